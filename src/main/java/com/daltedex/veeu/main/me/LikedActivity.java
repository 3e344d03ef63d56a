package com.daltedex.veeu.main.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.LikedBean;
import com.daltedex.veeu.network.bean.LikedListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AspectManager;
import unnamed.LikedActivityClickClosure;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The posts the signed-in user liked, newest first; an empty or failed answer shows the empty hint.
 */
public class LikedActivity extends VeeuActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * The adapter reads this list directly. It is filled only by the response callback.
     */
    final List<VeeuPostBean> posts = new ArrayList<>();
    RecyclerView list;
    TextView emptyView;

    static {
        // The AspectJ static join point for onClick. The signature strings must match the onClick
        // declared below.
        Factory factory = new Factory("LikedActivity.java", LikedActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.me.LikedActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_commented);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_center_tab_name_likes);
        findViewById(R.id.iv_back).setOnClickListener(this);
        emptyView = findViewById(R.id.tv_empty);
        list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<LikedVideoViewHolder>() {
            @Override
            public LikedVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LikedVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liked_commented, parent, false));
            }

            @Override
            public void onBindViewHolder(LikedVideoViewHolder holder, int position) {
                holder.bindView(posts.get(position));
            }

            @Override
            public int getItemCount() {
                return posts.size();
            }
        });
        VeeuApiService.getLiked(new Callback<LikedListBean>() {
            @Override
            public void onResponse(Call<LikedListBean> call, Response<LikedListBean> response) {
                // The response can arrive after the screen started closing, so views are left
                // alone then.
                if (isFinishing()) {
                    return;
                }
                // A failed status, a null body or a null list adds no rows, and then the empty
                // hint shows.
                if (response.isSuccessful() && response.body() != null && response.body().getLikes() != null) {
                    for (LikedBean liked : response.body().getLikes()) {
                        // Null entries and entries without a doc are skipped.
                        if (liked != null && liked.getDoc() != null) {
                            posts.add(liked.getDoc());
                        }
                    }
                    list.getAdapter().notifyDataSetChanged();
                }
                // Set on every response, so a successful answer with no usable posts also shows
                // the hint.
                emptyView.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<LikedListBean> call, Throwable t) {
                // A network failure always shows the empty hint, because the list was never
                // filled.
                if (!isFinishing()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        // onClick does no work itself. The around advice receives a closure that leads to
        // handleClick.
        AspectManager.aspectOf().aroundClick(new LikedActivityClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The body of onClick. The back button is the only view given this listener, so it closes the
     * screen.
     */
    public static final void handleClick(LikedActivity activity, View v, JoinPoint joinPoint) {
        activity.finish();
    }
}

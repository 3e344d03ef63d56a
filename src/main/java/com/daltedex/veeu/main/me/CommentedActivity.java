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
import com.daltedex.veeu.network.bean.CommentedBean;
import com.daltedex.veeu.network.bean.CommentedListBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AspectManager;
import unnamed.CommentedActivityClickClosure;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The comments the signed-in user wrote, newest first, each with its post; an empty or failed answer shows the empty hint.
 */
public class CommentedActivity extends VeeuActivity implements View.OnClickListener {
    /**
     * Built once in the static block for onClick and passed with each click to AspectManager.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    final List<CommentedBean> comments = new ArrayList<>();
    RecyclerView list;
    TextView emptyView;

    static {
        Factory factory = new Factory("CommentedActivity.java", CommentedActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.me.CommentedActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_commented);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.commented_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        emptyView = findViewById(R.id.tv_empty);
        list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<CommentedViewHolder>() {
            @Override
            public CommentedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CommentedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_liked_commented, parent, false));
            }

            @Override
            public void onBindViewHolder(CommentedViewHolder holder, int position) {
                holder.bindView(comments.get(position));
            }

            @Override
            public int getItemCount() {
                return comments.size();
            }
        });
        VeeuApiService.getCommented(new Callback<CommentedListBean>() {
            @Override
            public void onResponse(Call<CommentedListBean> call, Response<CommentedListBean> response) {
                // The answer can arrive after the screen was closed, so views are not touched
                // then.
                if (isFinishing()) {
                    return;
                }
                // A failed call, a null body or a null list adds nothing. comments is only
                // appended to and never cleared.
                if (response.isSuccessful() && response.body() != null && response.body().getComments() != null) {
                    comments.addAll(response.body().getComments());
                    list.getAdapter().notifyDataSetChanged();
                }
                // The hint follows the list after any answer, successful or not, so an empty list
                // always shows it.
                emptyView.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<CommentedListBean> call, Throwable t) {
                if (!isFinishing()) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click goes to AspectManager.aroundClick together with its join point rather than
        // being acted on here. performClick holds the action itself.
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new CommentedActivityClickClosure(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * The only view wired to this activity's onClick is the back arrow, so any click closes the
     * screen.
     */
    public static final void performClick(CommentedActivity activity, View v, JoinPoint joinPoint) {
        activity.finish();
    }
}

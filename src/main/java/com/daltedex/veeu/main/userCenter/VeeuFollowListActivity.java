package com.daltedex.veeu.main.userCenter;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuUserBaseBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowerBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowingBean;
import com.daltedex.veeu.widget.FollowButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CircleTransform;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The users a user follows (route "user_following") or that follow the user ("user_follower"),
 * for the "userId" extra. Each row opens that user's page and has a follow button for the viewer.
 */
public class VeeuFollowListActivity extends VeeuActivity {
    /**
     * Following and follower rows are both kept as UserFollowingInfoBean, because show takes
     * either result.
     */
    final List<VeeuUserFollowingBean.UserFollowingInfoBean> users = new ArrayList<>();
    /**
     * Holds the viewer's follow choices from this screen, keyed by user id. They override the
     * loaded is_follow, so rebound or recycled rows show the latest choice.
     */
    final Map<String, Boolean> followState = new HashMap<>();
    RecyclerView list;
    TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liked_commented);
        Uri data = getIntent().getData();
        // Missing data or path means the following list. Any path not ending in "user_following"
        // shows followers.
        boolean following = data == null || data.getPath() == null || data.getPath().endsWith("user_following");
        String userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.tv_title)).setText(following ? R.string.user_center_following : R.string.user_center_followers);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        emptyView = findViewById(R.id.tv_empty);
        list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FollowAdapter());
        // An empty or "not_login" id sends no request and shows the empty view straight away.
        if (TextUtils.isEmpty(userId) || "not_login".equals(userId)) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        if (following) {
            VeeuApiService.getUserFollowing(userId, new Callback<VeeuUserFollowingBean>() {
                @Override
                public void onResponse(Call<VeeuUserFollowingBean> call, Response<VeeuUserFollowingBean> response) {
                    // An error status, a null body, or a failure all become show(null), which
                    // leaves any rows as they are.
                    show(response.isSuccessful() && response.body() != null ? response.body().getFollows() : null);
                }

                @Override
                public void onFailure(Call<VeeuUserFollowingBean> call, Throwable t) {
                    show(null);
                }
            });
        } else {
            VeeuApiService.getUserFollower(userId, new Callback<VeeuUserFollowerBean>() {
                @Override
                public void onResponse(Call<VeeuUserFollowerBean> call, Response<VeeuUserFollowerBean> response) {
                    show(response.isSuccessful() && response.body() != null ? response.body().getFans() : null);
                }

                @Override
                public void onFailure(Call<VeeuUserFollowerBean> call, Throwable t) {
                    show(null);
                }
            });
        }
    }

    /**
     * Rows with a null entry or user are dropped, so onBindViewHolder can call getUser() without a
     * check. Results are appended, never replaced.
     */
    void show(List<VeeuUserFollowingBean.UserFollowingInfoBean> result) {
        // The reply can land after the user has left.
        if (isFinishing()) {
            return;
        }
        if (result != null) {
            for (VeeuUserFollowingBean.UserFollowingInfoBean info : result) {
                if (info != null && info.getUser() != null) {
                    users.add(info);
                }
            }
            list.getAdapter().notifyDataSetChanged();
        }
        // Emptiness is judged on all collected rows, so a null result after earlier rows does not
        // show the empty view.
        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Shows the new state at once and goes back to the old one if the request fails. */
    void toggleFollow(FollowButton button, String userId, boolean follow) {
        button.stopLoading();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Offline, the button goes back to the opposite of the tapped state, followState is
            // left alone, and nothing is sent.
            button.setChecked(!follow);
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        // The new state shows before the request and is rolled back below if the request fails or
        // is rejected.
        button.setChecked(follow);
        followState.put(userId, follow);
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    followState.put(userId, !follow);
                    button.setChecked(!follow);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                followState.put(userId, !follow);
                button.setChecked(!follow);
            }
        };
        if (follow) {
            VeeuApiService.follow(userId, callback);
        } else {
            VeeuApiService.unfollow(userId, callback);
        }
    }

    class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.veeu_followers_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VeeuUserFollowingBean.UserFollowingInfoBean info = users.get(position);
            VeeuUserBaseBean user = info.getUser();
            ((TextView) holder.itemView.findViewById(R.id.veeu_fans_item_sender)).setText(user.getNickname());
            Glide.with(VeeuFollowListActivity.this).load(user.getProfile_picture_url())
                    .placeholder(R.drawable.default_placeholder_head)
                    .bitmapTransform(new CircleTransform(VeeuFollowListActivity.this))
                    .into((ImageView) holder.itemView.findViewById(R.id.veeu_fans_item_logo));
            FollowButton followBtn = holder.itemView.findViewById(R.id.follow_btn);
            // A null user id never counts as self. The button is hidden for the viewer's own row
            // and when logged out.
            boolean self = user.getUser_id() != null && user.getUser_id().equals(PreferenceStore.getInstance().getUserId());
            followBtn.setVisibility(VeeuApiService.isLogIn() && !self ? View.VISIBLE : View.GONE);
            Boolean followed = followState.get(user.getUser_id());
            // A choice made on this screen wins over the server's is_follow.
            followBtn.setChecked(followed != null ? followed : info.isIs_follow());
            // Set on every bind so a recycled button acts for the user now shown.
            followBtn.setOnCheckedListener(checked -> toggleFollow(followBtn, user.getUser_id(), checked));
            holder.itemView.setOnClickListener(v -> VeeuIntentMaker.openUserProfile(VeeuFollowListActivity.this,
                    user.getUser_id(), user.getNickname(), user.getProfile_picture_url()));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}

/*
 * Binds channels into rows that each show a round icon, a name and a follow toggle. Tapping the
 * icon opens the channel. Tapping the toggle follows or unfollows optimistically: the icon flips
 * at once, then an API request is sent. Only on a successful response do the channel's if_follow
 * flag and FollowCache change; an error response or a network failure flips the icon back. Each
 * toggle also logs an app-link click and records a behavior event.
 */
package com.daltedex.veeu.main.home;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CategoryBean;
import com.daltedex.veeu.tracker.EventLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.UserInfoManager;
import unnamed.CommunityNavigationTracker;
import unnamed.FollowCache;
import unnamed.BehaviorReporter;
import unnamed.ViewUtils;
import unnamed.AppLinkLogger;
import unnamed.NetworkChecker;
import unnamed.ToastUtil;
import unnamed.CircleTransform;

import veeu.watch.funny.video.vlog.moment.R;

public class CommunityRecycleAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference; getItemCount reads its size on every call.
     */
    private ArrayList<CategoryBean.Channel> channels;
    private String logTag = getClass().getSimpleName();

    public CommunityRecycleAdapter(ArrayList<CategoryBean.Channel> channels) {
        this.channels = channels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_list_item, parent, false);
        return new CommunityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind replaces the listeners left by an earlier binding of a recycled row, so each
        // click uses this position's channel.
        CategoryBean.Channel channel = channels.get(position);
        holder.itemView.findViewById(R.id.community_list_item_portrait).setOnClickListener(view -> {
            CommunityNavigationTracker.openChannel(channel.getChannel_id(), channel.getChannel_name(), channel.getChannel_icon_url(), channel.getFan_count());
        });
        ImageView followIv = holder.itemView.findViewById(R.id.community_list_item_state);
        TextView channelNameTv = holder.itemView.findViewById(R.id.community_list_item_name);

        // The initial icon follows the channel's own flag, which changes only after a server
        // success.
        int followIconId = channel.if_follow ? R.drawable.veeu_user_followed : R.drawable.veeu_user_unfollowed;
        followIv.setImageResource(followIconId);
        followIv.setOnClickListener(v -> {
            AppLinkLogger.logClick(ViewUtils.getActivity(v), v.getTag(), System.currentTimeMillis());

            // The direction is decided by the flag, not by the icon, so a row whose icon was just
            // flipped optimistically still acts on the last confirmed state.
            if (!channel.isIf_follow()) {
                followChannel(followIv, channel);
            } else {
                unfollowChannel(followIv, channel);
            }
        });
        channelNameTv.setText(String.valueOf(channel.channel_name));
        ImageView headView = holder.itemView.findViewById(R.id.community_list_item_portrait_img);
        Context context = headView.getContext();
        // The image load is skipped when the host Activity is finishing, so the row keeps whatever
        // image it had before.
        if (context != null && !(context instanceof Activity && ((Activity) context).isFinishing()))
            Glide.with(context).load(channel.channel_icon_url)
                    .placeholder(R.drawable.default_placeholder_head).crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).listener(new RequestListener<String, GlideDrawable>() {
                // Returning false lets Glide handle the failure itself, so the placeholder stays.
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                // Returning false lets Glide set the loaded drawable on headView as usual.
                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).into(headView);
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    /**
     * Holds no view references; onBindViewHolder looks up the views on every bind.
     */
    class CommunityViewHolder extends RecyclerView.ViewHolder {
        public CommunityViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Requires a network connection and a logged-in user. Otherwise it shows a toast or starts
     * login with request code 1002, and nothing else changes.
     */
    private void followChannel(ImageView iv, CategoryBean.Channel
            channel) {
        Context context = iv.getContext();
        if (!NetworkChecker.isConnected(context)) {
            ToastUtil.show(context, context.getString(R.string.no_internet_connection));
            return;
        }

        if (!VeeuApiService.isLogIn()) {
            UserInfoManager.requestLogin(ViewUtils.getActivity(iv), 1002);
            return;
        }

        // The optimistic flip happens before the request, so the user sees the change at once.
        showFollowedState(iv);

        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    // The flag and the cache are updated only on a 2xx response; any other status
                    // just restores the unfollowed icon.
                    channel.setIf_follow(true);
                    FollowCache.getInstance().add(channel.getChannel_id());
                } else {
                    showUnfollowedState(iv);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showUnfollowedState(iv);
            }
        };
        VeeuApiService.followChannel(channel.getChannel_id(), callback);
        // The follow event is recorded as soon as the request is sent, whatever the server later
        // answers.
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "community";
        followData.target_id = channel.channel_id;
        // The class name of the activity that hosts the icon is the page name recorded with the
        // event.
        BehaviorReporter.getInstance().recordFollow(null, followData, ViewUtils.getActivity(iv).getClass().getName(), System.currentTimeMillis());
    }

    private void showFollowedState(ImageView iv) {
        iv.setImageResource(R.drawable.veeu_user_followed);
    }

    private void showUnfollowedState(ImageView iv) {
        iv.setImageResource(R.drawable.veeu_user_unfollowed);
    }

    /**
     * 取消關注頻道
     */
    private void unfollowChannel(ImageView iv, CategoryBean.Channel channel) {
        // Only connectivity is checked here, with no login check; otherwise it mirrors
        // followChannel with the icon states swapped.
        Context context = iv.getContext();
        if (!NetworkChecker.isConnected(context)) {
            ToastUtil.show(context, context.getString(R.string.no_internet_connection));
            return;
        }
        showUnfollowedState(iv);
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    channel.setIf_follow(false);
                    FollowCache.getInstance().remove(channel.getChannel_id());
                } else {
                    showFollowedState(iv);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                showFollowedState(iv);
            }
        };
        VeeuApiService.unFollowChannel(channel.getChannel_id(), callback);
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "community";
        followData.target_id = channel.channel_id;
        BehaviorReporter.getInstance().recordUnfollow(null, followData, ViewUtils.getActivity(iv).getClass().getName(), System.currentTimeMillis());
    }
}

/*
 * Renders a community header and drives its follow and unfollow buttons. render fills in the name,
 * follower count and a circular portrait from a VeeuCommunityCenterHeaderItem. For a logged-in
 * user it then asks the server for the followed channels to choose which button to show. followOne
 * and unFollowOne switch the buttons at once, send the request, then confirm or revert by the
 * result and update FollowCache on success. All button changes go through showFollowBtn, and the
 * handlers read the headerItem that render stores.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuCommunityCenterHeaderItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuUserChannelListBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.FeedsLoginManager;
import unnamed.FollowCache;
import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.CircleTransform;

@Keep
public class VeeuCommunityCenterHolder extends BaseViewHolder {
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_communities_notification)
    Switch communitiesNotificationSwitch;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_name)
    TextView name;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_followers)
    TextView followersNum;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_portrait)
    ImageView portrait;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_follow_one)
    TextView followOne;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.community_center_following_one)
    TextView unFollowOne;

    /**
     * Set by render; the click handlers read its uid, so they must not fire before the first
     * render.
     */
    private VeeuCommunityCenterHeaderItem headerItem;
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String TAG = this.getClass().getSimpleName();
    public VeeuCommunityCenterHolder(View itemView, RecyclerView.Adapter adapter) {
        super(itemView, adapter);

    }
    @Override
    public void initView() {
        // Views are bound here rather than in the constructor, so every bound field is null until
        // initView has run.
        ButterKnife.bind(this, this.itemView);
    }
    @Override
    public void bindClickListener() {

    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
        // The item must be a VeeuCommunityCenterHeaderItem, or this cast throws.
        this.headerItem = ((VeeuCommunityCenterHeaderItem)item);
        name.setText(headerItem.getUserName());
        // This count is provisional: the lookup below overwrites it with the server's fan count
        // when the channel is among the user's followed channels.
        followersNum.setText(String.format(itemView.getContext().getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_community_followers), headerItem.getFanCount()));
        // The switch is reset to off on every render, so a recycled holder does not keep another
        // item's state.
        this.communitiesNotificationSwitch.setChecked(false);
        if(portrait != null) {
            Context portraitContext = portrait.getContext();
            // Loading happens only when the context is not an Activity, or is an Activity that is
            // not finishing. The follow-state lookup is nested here too, so when this check fails
            // the buttons keep their previous visibility.
            if (portraitContext != null && (!(portraitContext instanceof Activity) || !((Activity) portraitContext).isFinishing())) {
                // The listener casts the model back to String, so getIconUrl must supply a String.
                Glide.with(portraitContext).load(headerItem.getIconUrl()).crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext())).listener(new RequestListener() {

                    // Both callbacks return false, which lets Glide carry on with its default
                    // handling: showing any error drawable, or setting the image on the target.
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        return handleException(e, (String)model, target, isFirstResource);
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return handleResourceReady((GlideDrawable) resource, (String)model, target, isFromMemoryCache, isFirstResource);
                    }

                    public boolean handleException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Logger.warn(TAG, "glide onException");
                        return false;
                    }

                    public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                }).into(portrait);

                // A logged-out user always sees the follow button. For a logged-in user, the
                // button depends on whether this uid is among their followed channels.
                if (VeeuApiService.isLogIn()) {
                    VeeuApiService.getMeChannels(new Callback<VeeuUserChannelListBean>() {
                        @Override
                        public void onResponse(Call<VeeuUserChannelListBean> call, Response<VeeuUserChannelListBean> response) {
                            if (response.isSuccessful()) {
                                List<VeeuUserChannelListBean.VeeuUserChannelBean> list = response.body().getChannels();
                                boolean isFollowing = false;
                                // The linear search stops at the first channel_id equal to the
                                // header's uid, and a null uid never matches. For example, uid
                                // "c2" among channels c1, c2, c3 matches at index 1 and shows that
                                // channel's fan count.
                                for (int i = 0, size = list.size(); i < size; ++i) {
                                    if (headerItem.getUid() != null && headerItem.getUid().equals(list.get(i).getChannel_id())) {
                                        Logger.info(TAG, "find same channel id in following list");
                                        isFollowing = true;
                                        String temp = String.format(itemView.getContext().getResources()
                                                        .getString(com.daltedex.veeu.sdk.R.string.veeu_community_followers),
                                                list.get(i).getFan_count());
                                        followersNum.setText(temp);
                                        break;
                                    }
                                }
                                // No match leaves isFollowing false, so the follow button is
                                // shown.
                                showFollowBtn(isFollowing);
                            } else {
                                // An unsuccessful HTTP response and a network failure both fall
                                // back to showing the follow button.
                                Logger.info(TAG, "getMeFollowing channel failed");
                                showFollowBtn(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<VeeuUserChannelListBean> call, Throwable t) {
                            Logger.info(TAG, "getMeFollowing channel failed");
                            showFollowBtn(false);
                        }
                    });
                } else {
                    showFollowBtn(false);
                }
            }
        }
    }

    @OnClick()
    void followOne() {
        // This runs before the network check, so it happens even for taps that end at the offline
        // toast.
        MonitorAssist.onActivityCreate(ActivityUtils.getActivity(followOne), followOne.getTag(), System.currentTimeMillis());
        Context context = VeeuApplication.getAppContext();
        // Offline, the handler only shows a toast and leaves the buttons and server state
        // unchanged.
        if (!NetworkUtils.isNetworkAvailable(context)) {

            ToastUtils.showToast(context, context.getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
            return;

        }

        // A logged-out user gets the login popup and no request, and the follow button stays.
        if (!VeeuApiService.isLogIn()) {
            FeedsLoginManager.launchLoginPopup(ActivityUtils.getActivity(followOne), 0);
        } else {
            // The button switches to following before the request is sent, so the tap shows at
            // once; the callbacks below confirm or revert it.
            showFollowBtn(true);


            VeeuApiService.followChannel(headerItem.getUid(), new Callback<Void>() {
                @Override
                public void onResponse(Call call, retrofit2.Response response) {
                    // Only on success is the uid added to FollowCache. An HTTP error or a failure
                    // reverts to the follow button and leaves the cache untouched.
                    if (response.isSuccessful()) {
                        Logger.debug(TAG, response.code() + "");
                        showFollowBtn(true);
                        FollowCache.getInstance().addFollowing(headerItem.getUid());
                    } else {
                        showFollowBtn(false);
                        Logger.error(TAG, "follow fails:" + response.toString());
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    showFollowBtn(false);
                    Logger.error(TAG, "follow fails:" + t.toString());
                }
            });

            // The tracker event is sent right after the request is queued, without waiting for its
            // result, so it is recorded even if the follow later fails.
            final EventLog.FollowData followData = new EventLog.FollowData();
            followData.follow_type = "community";
            followData.target_id = headerItem.getUid();
            VeeuApplicationTracker.getIns().follow(null, followData, ActivityUtils.getActivity(followOne).getClass().getName(), System.currentTimeMillis());
        }
    }

    @OnClick()
    void unFollowOne() {
        MonitorAssist.onActivityCreate(ActivityUtils.getActivity(unFollowOne), unFollowOne.getTag(), System.currentTimeMillis());
        Context context = VeeuApplication.getAppContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {

            ToastUtils.showToast(context, context.getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
            return;
        }

        // This handler does not check login. It shows the follow button at once and reverts to
        // following if the request fails.
        showFollowBtn(false);
        VeeuApiService.unFollowChannel(headerItem.getUid(), new Callback<Void>() {
            @Override
            public void onResponse(Call call, Response response) {
                // On success the uid is removed from FollowCache; otherwise the following button
                // comes back.
                if (response.isSuccessful()) {
                    Logger.debug(TAG, response.code() + "");
                    showFollowBtn(false);
                    FollowCache.getInstance().removeFollowing(headerItem.getUid());
                } else {
                    showFollowBtn(true);
                    Logger.error(TAG, "follow fails:" + response.toString());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showFollowBtn(true);
                Logger.error(TAG, "follow fails:" + t.toString());
            }
        });

        // As with follow, the event is logged without waiting for the server's answer.
        final EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "community";
        followData.target_id = headerItem.getUid();
        VeeuApplicationTracker.getIns().unFollow(null, followData, ActivityUtils.getActivity(unFollowOne).getClass().getName(), System.currentTimeMillis());
    }

    @OnClick()
    void notification() {
    }

    /**
     * Exactly one of followOne and unFollowOne is visible after each call, and GONE takes the
     * other out of the layout.
     */
    private void showFollowBtn(boolean isFollowing) {
        if(isFollowing) {
            followOne.setVisibility(View.GONE);
            unFollowOne.setVisibility(View.VISIBLE);
        } else {
            followOne.setVisibility(View.VISIBLE);
            unFollowOne.setVisibility(View.GONE);
        }
    }

}

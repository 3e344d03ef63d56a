/*
 * Fills a profile header row in a RecyclerView from a VeeuOneCenterHeaderItem and keeps its follow
 * buttons in step with the server. initView binds the view fields and click handlers through
 * ButterKnife. render then shows the item's name and requests the user's counters; their response
 * starts downloadIcon, which caches the avatar as a file and draws it into the round portrait and
 * the header background. render also picks the button state: hidden on the viewer's own profile,
 * found by scanning the logged-in user's following list, or plain "follow". The click handlers
 * read mContext and headerItem, which only render sets, so render must run before any click.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.network.bean.VeeuUserFollowingBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CircleTransform;
import unnamed.ErrorReporter;
import unnamed.FeedsLoginManager;
import unnamed.FileSaver;
import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.PreferenceStore;
import unnamed.VeeuIntentMaker;
import unnamed.HeaderBackgroundTransform;

/**
 * Personal Center header bar, receive {@link VeeuOneCenterHeaderItem}
 */

@Keep
public class VeeuUserCenterHolder extends BaseViewHolder {

    @BindView(R.id.personal_center_name)
    TextView name;

    @BindView(R.id.personal_center_portrait)
    ImageView portrait;

    @BindView(R.id.personal_center_favorites)
    ViewGroup favorite;

    @BindView(R.id.personal_center_communities)
    ViewGroup community;

    @BindView(R.id.personal_center_following)
    ViewGroup following;

    @BindView(R.id.personal_center_followers)
    ViewGroup follower;

    @BindView(R.id.personal_center_follow_one)
    TextView followOne;

    @BindView(R.id.personal_center_following_one)
    TextView unFollowOne;

    @BindView(R.id.personal_center_communities_num)
    TextView communityNum;

    @BindView(R.id.personal_center_followers_num)
    TextView followersNum;

    @BindView(R.id.personal_center_following_num)
    TextView followingNum;

    @BindView(R.id.personal_center_favorites_num)
    TextView favoriteNum;

    @BindView(R.id.personal_center_header_bg)
    ImageView headerBg;

    /**
     * Set in render to true only when someone is logged in and the item's uid equals the logged-in
     * host user's id.
     */
    private boolean isHost;

    private Context mContext;
    /**
     * Item from the latest render call. The getMeFollowing callback and every click handler read
     * its uid.
     */
    private VeeuOneCenterHeaderItem headerItem;
    private String TAG = this.getClass().getSimpleName();

    public VeeuUserCenterHolder(View view, RecyclerView.Adapter adapter) {
        super(view, adapter);
    }

    @Override
    public void initView() {
        // Assigns the @BindView fields and @OnClick handlers from itemView. It must run before
        // render, which writes to those fields straight away.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void render(Context context, FeedsBaseItem baseItem) {
        super.render(context, baseItem);
        mContext = context;
        headerItem = (VeeuOneCenterHeaderItem) baseItem;
        name.setText(headerItem.getUserName());
        // Gives an immediate label from the item. It is overwritten when getUser answers with the
        // server's isIf_follow value.
        followOne.setText(headerItem.isFollow() ? R.string.vee_following : R.string.vee_follow);
        // The long press shows a copyable Uid dialog only when Logger.DEBUG is set. It returns
        // true in every case, so the long press is always consumed.
        portrait.setOnLongClickListener(v -> {
            if (Logger.DEBUG) {
                ToastUtils.showCopyDialog(mContext, "Uid", ((VeeuOneCenterHeaderItem) baseItem).getUid());
            }
            return true;
        });
        isHost = VeeuApiService.isLogIn() && headerItem.getUid().equals(VeeuApiService.getHostUser().getUser().getUser_id());
        // Asynchronous request whose callback fills the four counters. It also passes the
        // server-side uid and picture URL to downloadIcon.
        VeeuApiService.getUser(headerItem.getUid(), new Callback<VeeuUserBean>() {
            @Override
            public void onResponse(Call<VeeuUserBean> call, final Response<VeeuUserBean> response) {
                if (response.isSuccessful()) {
                    final VeeuUserBean veeuUserBean = response.body();
                    favoriteNum.setText(String.valueOf(veeuUserBean.getLike_count()));
                    communityNum.setText(String.valueOf(veeuUserBean.getFollow_channel_count()));
                    followingNum.setText(String.valueOf(veeuUserBean.getFollow_user_count()));
                    followersNum.setText(String.valueOf(veeuUserBean.getFan_count()));
                    followOne.setText(veeuUserBean.isIf_follow() ? R.string.vee_following : R.string.vee_follow);

                    // The uid from the response, not the item's uid, names the cached avatar file.
                    String uid = veeuUserBean.getUser().getUser_id();
                    String profilePictureUrl = veeuUserBean.getUser().getProfile_picture_url();

                    downloadIcon(context, uid, profilePictureUrl);
                } else {
                    Log.e(TAG, "error:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<VeeuUserBean> call, Throwable t) {
            }
        });
        // When the item's uid matches the stored user id, the profile is the viewer's own and both
        // buttons are hidden. The following list is then never fetched.
        if (headerItem.getUid().equals(PreferenceStore.getInstance().getUserId())) {
            hideFollowBtn();
        } else if (VeeuApiService.isLogIn()) {
            VeeuApiService.getMeFollowing(new Callback<VeeuUserFollowingBean>() {
                @Override
                public void onResponse(Call<VeeuUserFollowingBean> call, Response<VeeuUserFollowingBean> response) {
                    // Defaults to not followed, so an unsuccessful response still ends in
                    // showFollowBtn(false).
                    boolean followed = false;
                    if (response.isSuccessful()) {
                        List<VeeuUserFollowingBean.UserFollowingInfoBean> bean = response.body().getFollows();
                        int len = bean.size();
                        // Linear scan that stops at the first match. For example, with three
                        // follows and the match at index 1, followed becomes true after two checks
                        // and the loop breaks.
                        for (int i = 0; i < len; i++) {
                            if (headerItem.getUid() != null && headerItem.getUid().equals(bean.get(i).getUser().getUser_id())) {
                                Log.i(TAG, "find same uid in following list");
                                followed = true;
                                break;
                            }
                        }
                    } else {
                        Log.i(TAG, "getMeFollowing failed");
                    }
                    showFollowBtn(followed);
                }

                @Override
                public void onFailure(Call<VeeuUserFollowingBean> call, Throwable t) {
                    Log.i(TAG, "getMeFollowing failed");
                    showFollowBtn(false);
                }
            });
        } else {
            // Logged-out viewers always see the plain follow button. Tapping it opens the login
            // popup (see followOne).
            showFollowBtn(false);
        }
    }

    /**
     * Saves the avatar to externalCacheDir/VeeU/<uid>.jpg on a background thread, then loads that
     * file into both image views on the UI thread. For example, uid "42" gives VeeU/42.jpg.
     */
    private void downloadIcon(Context context, String uid, String url) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected File doInBackground(Void... params) {
                File cacheDir = context.getExternalCacheDir();
                File veeUDir = new File(cacheDir, "VeeU");
                // mkdirs creates the VeeU folder on first use so the copy target's parent exists.
                if (!veeUDir.exists()) {
                    veeUDir.mkdirs();
                }
                String imageName = uid + ".jpg";
                File imageFile = new File(veeUDir, imageName);
                // An existing file for this uid is reused without downloading, so a later URL for
                // the same uid is not fetched again.
                if (!imageFile.exists()) {
                    try {
                        // The download is skipped when the context is a finishing Activity. Any
                        // non-Activity context always goes ahead.
                        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                            FutureTarget<File> future =
                                    Glide.with(context).load(url).downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);

                            // future.get() blocks this worker thread until Glide finishes fetching
                            // the original-size file. Any exception here is reported, and the loop
                            // still returns imageFile even if nothing was written.
                            File cacheFile = future.get();
                            FileSaver.copyFile(cacheFile, imageFile);
                        }
                    } catch (Exception e) {
                        ErrorReporter.report(e);
                    }
                }
                return imageFile;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(File imageFile) {
                // Runs on the UI thread. portrait is checked because unbind sets the view fields
                // to null.
                if (portrait != null) {
                    Context localContext = portrait.getContext();
                    if (localContext != null && (!(localContext instanceof Activity) || !((Activity) localContext).isFinishing())) {
                        // Stays null if Glide.with throws, and in that case the portrait load is
                        // skipped.
                        RequestManager requestManager = null;

                        try {
                            requestManager = Glide.with(localContext);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }

                        if (requestManager != null) {
                            // Loads the cached file cropped to a circle with a cross-fade.
                            requestManager.load(imageFile)
                                    .crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                    .into(portrait);
                        }

                        if (headerBg != null) {
                            Context bgLocalContext = headerBg.getContext();
                            if (bgLocalContext != null && (!(bgLocalContext instanceof Activity) || !((Activity) bgLocalContext).isFinishing())) {
                                try {
                                    // If this second Glide.with throws, requestManager keeps the
                                    // portrait's manager from above, and that manager is then used
                                    // for the background.
                                    requestManager = Glide.with(bgLocalContext);
                                } catch (Exception e) {
                                    ErrorReporter.report(e);
                                }
                                if (requestManager != null) {
                                    // The same file is decoded as a bitmap and passed through
                                    // HeaderBackgroundTransform, built with the context from
                                    // render.
                                    requestManager
                                            .load(imageFile)
                                            .asBitmap()
                                            .transform(new HeaderBackgroundTransform(context, 80))
                                            .into(headerBg);
                                }
                            }
                        }
                    }
                }


            }

        }.execute();
    }

    /**
     * Exactly one of the two labels is visible afterward: unFollowOne when followed is true,
     * otherwise followOne.
     */
    private void showFollowBtn(boolean followed) {
        if (followed) {
            followOne.setVisibility(View.GONE);
            unFollowOne.setVisibility(View.VISIBLE);
        } else {
            unFollowOne.setVisibility(View.GONE);
            followOne.setVisibility(View.VISIBLE);
        }
    }

    /**
     * followOne becomes INVISIBLE, so it keeps its layout space. unFollowOne becomes GONE and
     * takes none.
     */
    private void hideFollowBtn() {
        unFollowOne.setVisibility(View.GONE);
        followOne.setVisibility(View.INVISIBLE);
    }

    /**
     * Left empty because every click is wired by the generated binding class.
     */
    @Override
    public void bindClickListener() {
    }

    @OnClick
    void lookupFavorites(ViewGroup group) {
    }

    @OnClick
    void lookupCommunities(View view) {
        // headerItem comes from render, so this needs render to have run on this holder.
        VeeuIntentMaker.openUserCommunity(view.getContext(), headerItem.getUid());
    }

    /**
     * Records the click, then checks the network, then the login state before following. The
     * button flips at once and the server result confirms or reverts it.
     */
    @OnClick
    void followOne() {
        MonitorAssist.recordClick(ActivityUtils.getActivity(followOne), followOne.getTag(), System.currentTimeMillis());
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
        } else {
            if (!VeeuApiService.isLogIn()) {
                FeedsLoginManager.launchLoginPopup(ActivityUtils.getActivity(followOne), 0);
            } else {
                // Optimistic switch to "following". The success path sets it again and both
                // failure paths revert it to "follow".
                showFollowBtn(true);
                VeeuApiService.follow(headerItem.getUid(), new Callback<Void>() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response.isSuccessful()) {
                            Log.d(TAG, response.code() + "");
                            showFollowBtn(true);
                            if (headerItem != null && !TextUtils.isEmpty(headerItem.getUid())) {
                                // Updates the shared user cache so other screens see the new
                                // follow flag. If the user is not cached, a record holding only
                                // the id is created.
                                PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(headerItem.getUid());
                                if (user == null) {
                                    user = new PickInfo.User();
                                    user.setUser_id(headerItem.getUid());
                                }
                                user.setIs_followed(true);
                                PostBeanRepository.getIns().setUserInfo(user);
                            }
                        } else {
                            showFollowBtn(false);
                            Logger.e(TAG, "follow fails:" + response.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable e) {
                        showFollowBtn(false);
                        Logger.e(TAG, "follow fails:" + e.toString());
                    }
                });

                // The tracking event is sent right after the request is queued, whatever its
                // result. The screen name here comes from mContext's class.
                EventLog.FollowData followData = new EventLog.FollowData();
                followData.follow_type = "user";
                followData.target_id = headerItem.getUid();
                VeeuApplicationTracker.getIns().follow(null, followData, mContext.getClass().getName(), System.currentTimeMillis());
            }
        }
    }

    /**
     * Mirrors followOne with the states swapped, but it has no login check. The tracking event
     * uses the class of the Activity hosting unFollowOne rather than mContext.
     */
    @OnClick
    void unfollowOne() {
        MonitorAssist.recordClick(ActivityUtils.getActivity(unFollowOne), unFollowOne.getTag(), System.currentTimeMillis());
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showToast(mContext, mContext.getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
        } else {
            // Optimistic switch to "follow". A failed response or error restores "following".
            showFollowBtn(false);
            VeeuApiService.unfollow(headerItem.getUid(), new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Logger.debug(TAG, "unfollow success :" + response.code());
                        // Writes is_followed=false into the same cache entry that followOne
                        // updates.
                        if (headerItem != null && !TextUtils.isEmpty(headerItem.getUid())) {
                            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(headerItem.getUid());
                            if (user == null) {
                                user = new PickInfo.User();
                                user.setUser_id(headerItem.getUid());
                            }
                            user.setIs_followed(false);
                            PostBeanRepository.getIns().setUserInfo(user);
                        }
                    } else {
                        showFollowBtn(true);
                        Logger.e(TAG, "unfollow fails:" + response.toString());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable e) {
                    showFollowBtn(true);
                    Logger.e(TAG, "unfollow fails:" + e.toString());
                }
            });

            EventLog.FollowData followData = new EventLog.FollowData();
            followData.follow_type = "user";
            followData.target_id = headerItem.getUid();
            VeeuApplicationTracker.getIns().unFollow(null, followData, ActivityUtils.getActivity(unFollowOne).getClass().getName(), System.currentTimeMillis());
        }
    }

    @OnClick
    void lookupFollowing(View view) {
        VeeuIntentMaker.openFollowingList(view.getContext(), headerItem.getUid());
    }

    @OnClick
    void lookupFollowers(View view) {
        VeeuIntentMaker.openFollowerList(view.getContext(), headerItem.getUid());
    }
}

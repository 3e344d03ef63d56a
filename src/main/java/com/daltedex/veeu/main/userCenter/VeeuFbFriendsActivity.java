/*
 * Shows the current user's Facebook friends, each row with a follow toggle. onCreate reads the
 * login type and the auth flag from the intent, then calls resolveFriendsFlow. That method either
 * shows the empty hint for non-Facebook logins, starts a Facebook login asking for the friends
 * permission, or fetches the list at once. After a login the token is posted to the server, and
 * only a successful post leads to fetchFriends. onActivityResult must forward results to the
 * callback manager for the login callback to fire. The three show* helpers each reveal one result
 * view, hide the others and the list, and stop the spinner.
 */
package com.daltedex.veeu.main.userCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.MeAuthBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuFriendsListBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;
import com.daltedex.veeu.widget.FollowButton;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.FeedsShareUtil;
import unnamed.Logger;
import unnamed.MonitorAssist;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuFbFriendsActivity extends VeeuActivity {

  /**
   * The runtime simple class name, used as the tag for every log call here, including those from
   * the adapter and the network callbacks.
   */
  String logTag = getClass().getSimpleName();
  @BindView(R.id.title_text) TextView titleView;
  @BindView(R.id.sub_title) TextView subTitle;
  @BindView(R.id.back) ImageView backView;
  @BindView(R.id.no_network_layout) LinearLayout noNetworkView;
  @BindView(R.id.network_error_layout) RelativeLayout networkErrorView;
  @BindView(R.id.loading_view) RelativeLayout loadingView;
  @BindView(R.id.loading_icon) ImageView loadingIcon;
  @BindView(R.id.empty_hint) TextView emptyHintView;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  private CallbackManager callbackManager;
  /**
   * When true, resolveFriendsFlow requests the Facebook friends permission before fetching. It is
   * false when the intent lacks the extra.
   */
  private boolean needFbFriendsAuth;
  /**
   * Only the two Facebook values go on to load friends, and the same string is sent with the token
   * in postFacebookAuth.
   */
  private String thirdPartyType;
  private String userId;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = getIntent().getStringExtra("userId");
    thirdPartyType = getIntent().getStringExtra("third_party_type");
    needFbFriendsAuth = getIntent().getBooleanExtra("need_fb_friends_auth", false);
    setContentView(R.layout.activity_find_friends);
    ButterKnife.bind(this);
    titleView.setText(getResources().getString(R.string.veeu_no_fb_friends_title));
    subTitle.setVisibility(View.VISIBLE);
    subTitle.setText(getResources().getString(R.string.veeu_invite_friends));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Runs after ButterKnife.bind because every branch touches bound views.
    resolveFriendsFlow();
  }

  @OnClick(R.id.back)
  void onClickBack() {
    finish();
  }

  @OnClick(R.id.invite_btn)
  void onClickInvite() {
    FeedsShareUtil.showShareDialogWithListener(this, VeeuConstant.INVITATION_URL, "", "", "", null, 2, null);
    VeeuApplicationTracker.getIns().clickFindFriendInvite(getClass().getName(), System.currentTimeMillis());
  }

  private void resolveFriendsFlow() {
    // A null type fails both equals checks and lands on the empty hint. For example,
    // "com.daltedex.phone.facebook" with needFbFriendsAuth false shows the spinner, then fetches.
    boolean isFbType = "com.daltedex.oauth2.facebook".equals(thirdPartyType) || "com.daltedex.phone.facebook".equals(thirdPartyType);
    if (!isFbType) {
      showEmptyHint();
      return;
    }
    // The flag is never reset here, so each retry with it set starts the Facebook login again.
    if (needFbFriendsAuth) {
      loginWithFacebook();
    } else {
      showLoading();
      fetchFriends();
    }
  }

  @OnClick(R.id.retry_btn)
  void onClickRetry() {
    // Both error layouts are hidden before the flow reruns, so whichever branch runs next starts
    // from a cleared screen.
    networkErrorView.setVisibility(View.GONE);
    noNetworkView.setVisibility(View.GONE);
    resolveFriendsFlow();
  }

  /**
   * Callers show the spinner first. When offline, no request is made, and showNoNetwork hides the
   * spinner again.
   */
  private void fetchFriends() {
    if (!NetworkUtils.isNetworkAvailable(this)) {
      showNoNetwork();
      return;
    }
    VeeuApiService.getMeFriends(new Callback<VeeuFriendsListBean>() {
      @Override
      public void onResponse(Call<VeeuFriendsListBean> call, Response<VeeuFriendsListBean> response) {
        // A successful status with no body is handled like an error code and ends on the retryable
        // network-error screen.
        if (response.isSuccessful() && response.body() != null) {
          List<VeeuFriendsListBean.FriendBean> friends = response.body().getFriends();
          Logger.d(logTag, "onResponse %d", friends.size());
          // An empty list shows the empty hint rather than an empty recycler.
          if (friends.size() > 0) {
            emptyHintView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new adapter is set on each successful fetch, so a retry replaces the previous rows
            // entirely.
            recyclerView.setAdapter(new MyAdapter(friends));
            hideLoading();
          } else {
            showEmptyHint();
          }
        } else {
          Logger.d(logTag, "onResponse error code: %d", response.code());
          showNetworkError();
        }
      }

      @Override
      public void onFailure(Call<VeeuFriendsListBean> call, Throwable t) {
        Logger.d(logTag, "onFailure %s", t.toString());
        showNetworkError();
      }
    });
  }

  private void loginWithFacebook() {
    // Kept in a field so onActivityResult can forward to it. It stays null until a login has been
    // started.
    callbackManager = CallbackManager.Factory.create();
    LoginManager loginManager = LoginManager.getInstance();
    // The login result comes back later through onActivityResult, so registering the callback
    // after starting the login still receives it.
    loginManager.logInWithReadPermissions(this, Arrays.asList("user_friends"));
    loginManager.registerCallback(callbackManager, new FacebookCallback() {
      @Override
      public void onSuccess(Object o) {
        // The callback is raw-typed, so the success value arrives as Object and is cast to
        // LoginResult.
        handleLoginResult((LoginResult) o);
      }

      @Override
      public void onCancel() {
        Logger.i(logTag, "facebookAuth onCancel");
        // A cancelled login ends on the empty hint, not the retry screen.
        showEmptyHint();
      }

      @Override
      public void onError(FacebookException error) {
        Logger.e(logTag, "facebookAuth onError");
        showEmptyHint();
      }

      public void handleLoginResult(LoginResult loginResult) {
        Logger.i(logTag, "facebookAuth onSuccess");
        // A null result leaves the current screen unchanged.
        if (loginResult != null) {
          AccessToken token = loginResult.getAccessToken();
          postFacebookAuth(thirdPartyType, token.getToken());
          // The post is asynchronous, so the spinner appears before its response is handled.
          showLoading();
        }
      }
    });
  }

  /**
   * Sends the login type and token. On success it stores IS_AUTH_FRIENDS as true and loads
   * friends. A rejected post shows the empty hint, while a transport failure shows the retryable
   * network-error screen.
   */
  private void postFacebookAuth(String thirdPartyType, String token) {
    MeAuthBean bean = new MeAuthBean();
    bean.setThirdparty_type(thirdPartyType);
    bean.setThirdparty_token(token);
    VeeuApiService.postMeAuth(bean, new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
          Logger.i(logTag, "post me extra success");
          PreferenceStore.getInstance().putBoolean("IS_AUTH_FRIENDS", true);
          fetchFriends();
        } else {
          Logger.e(logTag, "post me extra response not successful");
          showEmptyHint();
        }
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        Logger.e(logTag, "post me extra response onFailure");
        showNetworkError();
      }
    });
  }

  /**
   * Every path that finds nothing to show ends here: a non-Facebook login, a cancelled or failed
   * login, a rejected auth post, or an empty list.
   */
  private void showEmptyHint() {
    Logger.i(logTag, "get list empty");
    String emptyShowText = getResources().getString(R.string.veeu_no_fb_friends_hint);
    emptyHintView.setText(emptyShowText);
    emptyHintView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    noNetworkView.setVisibility(View.GONE);
    networkErrorView.setVisibility(View.GONE);
    hideLoading();
  }

  private void showNoNetwork() {
    Logger.e(logTag, "no network");
    noNetworkView.setVisibility(View.VISIBLE);
    networkErrorView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    emptyHintView.setVisibility(View.GONE);
    hideLoading();
  }

  private void showNetworkError() {
    Logger.e(logTag, "network error");
    networkErrorView.setVisibility(View.VISIBLE);
    noNetworkView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    emptyHintView.setVisibility(View.GONE);
    hideLoading();
  }

  /**
   * Paired with hideLoading, which every show* helper and the list path call to hide the
   * container.
   */
  private void showLoading() {
    loadingView.setVisibility(View.VISIBLE);
    AnimationUtil
        .createSpinAnimator(loadingIcon)
        .start();
  }

  private void hideLoading() {
    loadingIcon.clearAnimation();
    loadingView.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (callbackManager != null) {
      callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Holds the fetched list by reference and renders one row per friend.
   */
  class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    List<VeeuFriendsListBean.FriendBean> friends;

    public MyAdapter(List<VeeuFriendsListBean.FriendBean> friends) {
      this.friends = friends;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = getLayoutInflater().inflate(R.layout.veeu_followers_item, parent, false);
      return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
      VeeuFriendsListBean.FriendBean bean = friends.get(position);
      holder.mSender.setText(bean.getUser().getNickname());
      if (VeeuApiService.isLogIn()) {
        // The user's own row gets no follow button.
        if (PreferenceStore.getInstance().getUserId() != null && PreferenceStore.getInstance().getUserId().equals(bean.getUser().getUser_id())) {
          holder.followBtn.setVisibility(View.GONE);
        } else {
          boolean isFollowed = bean.isIs_follow();
          if (bean != null && bean.getUser() != null && !TextUtils.isEmpty(bean.getUser().getUser_id())) {
            PickInfo.User user = PostBeanRepository.getIns().getUserInfoByUserId(bean.getUser().getUser_id());
            if (user != null) {
              isFollowed = user.isIs_followed();
            }
          }
          // A row counts as followed per the cached repository entry when one exists, else per the
          // server flag. The cache can therefore override a stale list value.
          if (isFollowed) {
            holder.followBtn.setChecked(true);
          } else {
            holder.followBtn.setChecked(false);
          }
          holder.followBtn.setVisibility(View.VISIBLE);
        }
      } else {
        holder.followBtn.setVisibility(View.GONE);
      }

      // Glide.with needs a live activity, so the portrait load and everything after it are skipped
      // once the activity is no longer valid.
      if (!ActivityUtils.isActivityValid(VeeuFbFriendsActivity.this)) {
        return;
      }
      Glide.with(VeeuFbFriendsActivity.this).load(bean.getUser().getProfile_picture_url())
          .placeholder(R.drawable.default_placeholder_head)
          .bitmapTransform(new CircleTransform(VeeuFbFriendsActivity.this)).crossFade()
          .listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target,
                boolean isFirstResource) {
              Logger.e(logTag, "glide onException");
              return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target,
                boolean isFromMemoryCache, boolean isFirstResource) {
              return false;
            }
          })
          .into(holder.mPortrait);
      // followUser and unfollowUser read the target id back from this tag, so a recycled holder
      // acts on the row it was last bound to.
      holder.followBtn.setTag(bean.getUser().getUser_id());
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        void goToUserCenter(View v) {
          Logger.i(logTag, "go to user center: " + bean.getUser().getUser_id());
          String userId = bean.getUser().getUser_id();
          String userName = bean.getUser().getNickname();
          String portrait = bean.getUser().getProfile_picture_url();
          // Opens the profile with the id, nickname and picture URL of the row's friend.
          VeeuIntentMaker.openUserProfile(VeeuFbFriendsActivity.this, userId, userName, portrait);
        }

        @Override
        public void onClick(View v) {
          goToUserCenter(v);
        }
      });
      // String.valueOf turns a null id into the text "null".
      holder.itemView.setTag(String.valueOf(bean.getUser().getUser_id()));
    }

    @Override
    public int getItemCount() {
      return friends.size();
    }

    /**
     * Each holder wires its button once at creation. The user it acts on changes with every bind
     * through the button tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

      @BindView(R.id.veeu_fans_item_logo) ImageView mPortrait;
      @BindView(R.id.veeu_fans_item_sender) TextView mSender;
      @BindView(R.id.follow_btn) FollowButton followBtn;

      public ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // A checked state means follow and an unchecked one means unfollow.
        followBtn.setOnCheckedListener(checked -> {
          if (checked) {
            followUser();
          } else {
            unfollowUser();
          }
        });
      }

      /**
       * Logs a monitor event, then returns with a toast when offline. Otherwise it marks the
       * button checked before the request and reverts it on failure or a non-success response. On
       * success it stores the followed state in the shared repository, which onBindViewHolder
       * later prefers over the list's flag.
       */
      void followUser() {
        // The monitor label is the tag and the button text joined by "|". For example, user id 42
        // gives "42|" followed by the follow string.
        MonitorAssist.onActivityCreate(ActivityUtils.getActivity(followBtn),
            String.format("%s|%s", followBtn.getTag(), getResources().getString(R.string.fans_follow_btn)),
            System.currentTimeMillis());
        if (!NetworkUtils.isNetworkAvailable(VeeuFbFriendsActivity.this)) {
          ToastUtils.showToast(VeeuFbFriendsActivity.this, getString(R.string.no_internet_connection));
          return;
        }
        String userId = followBtn.getTag() == null ? null : followBtn.getTag().toString();
        Logger.i(logTag, "follow user: " + userId);
        followBtn.setChecked(true);
        VeeuApiService.follow(userId, new Callback<Void>() {
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            followBtn.stopLoading();
            Logger.i(logTag, "follow user onSuccess");
            if (!response.isSuccessful()) {
              followBtn.setChecked(false);
            } else {
              if (!TextUtils.isEmpty(userId)) {
                PickInfo.User userInfo = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                // With no cached entry, a minimal one carrying only the id is created so the
                // followed state can be stored.
                if (userInfo == null) {
                  userInfo = new PickInfo.User();
                  userInfo.setUser_id(userId);
                }
                userInfo.setIs_followed(true);
                PostBeanRepository.getIns().setUserInfo(userInfo);
              }
            }
          }

          @Override
          public void onFailure(Call<Void> call, Throwable t) {
            followBtn.stopLoading();
            Logger.e(logTag, "follow user onFailure");
            followBtn.setChecked(false);
          }
        });
        // The tracker event is sent right after the request, before its outcome is known.
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "user";
        followData.target_id = userId;
        VeeuApplicationTracker.getIns().follow(null, followData,
            VeeuFbFriendsActivity.this.getClass().getName(), System.currentTimeMillis());
      }

      /**
       * Mirrors followUser. It unchecks the button before the request, rechecks it on failure, and
       * on success stores the unfollowed state in the repository.
       */
      void unfollowUser() {
        MonitorAssist.onActivityCreate(ActivityUtils.getActivity(followBtn),
            String.format("%s|%s", followBtn.getTag(), getResources().getString(R.string.fans_unfollow_btn)),
            System.currentTimeMillis());
        if (!NetworkUtils.isNetworkAvailable(VeeuFbFriendsActivity.this)) {
          ToastUtils.showToast(VeeuFbFriendsActivity.this, getString(R.string.no_internet_connection));
          return;
        }
        String userId = followBtn.getTag() == null ? null : followBtn.getTag().toString();
        Logger.i(logTag, "unfollow user: " + userId);
        followBtn.setChecked(false);
        VeeuApiService.unfollow(userId, new Callback<Void>() {
          @Override
          public void onResponse(Call<Void> call, Response<Void> response) {
            followBtn.stopLoading();
            if (!response.isSuccessful()) {
              // The unfollow was not accepted, so the button goes back to followed.
              followBtn.setChecked(true);
            } else {
              Logger.i(logTag, "unfollow user onSuccess");
              if (!TextUtils.isEmpty(userId)) {
                PickInfo.User userInfo = PostBeanRepository.getIns().getUserInfoByUserId(userId);
                if (userInfo == null) {
                  userInfo = new PickInfo.User();
                  userInfo.setUser_id(userId);
                }
                userInfo.setIs_followed(false);
                PostBeanRepository.getIns().setUserInfo(userInfo);
              }
            }
          }

          @Override
          public void onFailure(Call<Void> call, Throwable t) {
            followBtn.stopLoading();
            Logger.e(logTag, "follow user onFailure");
            followBtn.setChecked(true);
          }
        });
        // As with follow, the event is logged regardless of how the request ends.
        EventLog.FollowData followData = new EventLog.FollowData();
        followData.follow_type = "user";
        followData.target_id = userId;
        VeeuApplicationTracker.getIns().unFollow(null, followData,
            VeeuFbFriendsActivity.this.getClass().getName(), System.currentTimeMillis());
      }
    }
  }
}

/*
 * Builds and fires Android intents that move the user between the app's own screens, plus local
 * broadcasts that announce account, upload, follow, reward and activity-result events. Most screen
 * helpers follow one pattern: a view intent with a fixed deep-link page URI, the app's own package
 * so only this app resolves it, and string-keyed extras that the target screen reads. Many then
 * launch with startActivityForResult when the context is an Activity, and with
 * FLAG_ACTIVITY_NEW_TASK otherwise. Methods without a context parameter, including every broadcast
 * sender, take the application context from AccountSession, so it must be set up before they are
 * called. Helpers that receive a live feed item also record it in PostInfoCache as the last
 * clicked item.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.bussiness.upload.SelectVideoActivity;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CampaignInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.VideoPlayer;
import com.daltedex.veeu.sdk.R;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class VeeuIntentMaker {

    /**
     * Checks whether an intent can be handled by any installed package.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        // A null context counts as unresolvable instead of throwing, so startIntentOrHome then
        // falls back to the home tab.
        if (context == null) {
            return false;
        } else {
            PackageManager mgr = context.getPackageManager();
            // MATCH_DEFAULT_ONLY limits the check to activities that accept the default category,
            // which are the ones startActivity can pick for an implicit intent.
            return mgr.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        }
    }

    /**
     * If intent is resolvable, just use it, otherwise open the home tab.
     */
    public static void startIntentOrHome(Context context, Intent intent) {
        // The caller's intent is changed in place. NEW_TASK lets any context start it, and the
        // view action plus this app's package mean a link no screen of this app handles goes to
        // the home tab rather than to another app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        final String pkgName = AccountSession.getContext().getPackageName();
        intent.setPackage(pkgName);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            // The fallback ignores the passed context and launches through the application context
            // held by AccountSession.
            openHomeTabDefault();
        }
    }

    /**
     * Opens the home tab and passes an inner sub index. CLEAR_TOP brings an existing home screen
     * forward and drops the screens above it. No NEW_TASK is set, so the caller should pass an
     * Activity context.
     */
    public static void openHomeTabWithSubIndex(Context cContext, int subIndex) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/home/tab");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.putExtra("tab_index", VeeuConstant.sTabHome);
        intent.putExtra("sub_index", subIndex);
        // setFlags replaces any flags set earlier rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cContext.startActivity(intent);
    }

    /**
     * Uses the same home-tab URI, but selects the discovery tab index and sends no sub index.
     */
    public static void openHomeTab(Context cContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/home/tab");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.putExtra("tab_index", VeeuConstant.sTabDiscovery);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cContext.startActivity(intent);
    }

    /**
     * The userId extra is passed as given, null included; the list screen decides what a missing
     * id means.
     */
    public static void openFollowingList(Context context, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/user_following");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    public static void openFollowerList(Context context, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/user_follower");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * The third party type and the needFbFriendsAuth flag are forwarded unchanged under their own
     * keys for the friends screen.
     */
    public static void openFindFriends(Context context, String userId, String thirdPartyType, boolean needFbFriendsAuth) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/find_friends");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("userId", userId);
        intent.putExtra("third_party_type", thirdPartyType);
        intent.putExtra("need_fb_friends_auth", needFbFriendsAuth);
        context.startActivity(intent);
    }

    public static void openRedeem(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/redeem");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        context.startActivity(intent);
    }

    public static void openUserCommunity(Context context, String userId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/user_community");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * A position of -1 means the PLAYED_POSITION extra is left out.
     */
    public static void openUserProfile(Context context, String userId, String userName, String avatar) {
        openUserPageWithPosition(context, userId, userName, avatar, -1);
    }

    public static void openUserPageWithPosition(Context context, String userId, String userName, String avatar, int position) {
        // When logged out, a fixed marker string replaces the user id, so the check below can
        // match only an empty userId.
        String loginUserId = "not_login";
        if (VeeuApiService.isLogIn()) {
            loginUserId = VeeuApiService.getHostUser().getUser().getUser_id();
        }
        // A user's own page is never opened here. For example, if the logged-in id is "42" and
        // userId is "42", the home tab opens at sub index 0 instead.
        if (TextUtils.isEmpty(userId) || TextUtils.equals(userId, loginUserId)) {
            openHomeTabWithSubIndex(context, 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("veeu://www.veeu.com/page/user");
            intent.setData(uri);
            intent.setPackage(context.getApplicationContext().getPackageName());
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("iconUrl", avatar);
            // Only non-negative positions are sent; the -1 from openUserProfile omits the extra.
            if (position > -1) {
                intent.putExtra("PLAYED_POSITION", position);
            }
            // From an Activity the page starts with request code 1234, so the result comes back to
            // that Activity. Other contexts need NEW_TASK and get no result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1234);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Unlike openUserPageWithPosition, there is no empty-id or own-id check and no position, so
     * this always opens the user page.
     */
    public static void openUserPageForResult(Context context, String userId, String userName, String avatar) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/user");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userName);
        intent.putExtra("iconUrl", avatar);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1234);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Targets SelectVideoActivity by class name in the activity's package rather than through a
     * page URI.
     */
    public static void openSelectVideo(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), "com.daltedex.veeu.bussiness.upload.SelectVideoActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Unlike the other helpers, no package is set, so any installed app that handles the URI may
     * open it. When none does, nothing happens.
     */
    public static void openUriIfResolvable(Context context, String uriStr) {
        Uri uri = Uri.parse(uriStr);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * A null context does nothing. The title extra is added only when non-empty, while url and
     * referFrom are always sent as given.
     */
    public static void openWebView(Context cContext, String title, String url, String referFrom) {
        if (cContext != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("veeu://www.veeu.com/page/webview");
            intent.setData(uri);
            intent.setPackage(cContext.getApplicationContext().getPackageName());
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            intent.putExtra("url", url);
            intent.putExtra("LAUNCH_WEB_FROM", referFrom);
            cContext.startActivity(intent);
        }
    }

    public static void openAccountWebView(Context cContext, String referFrom) {
        // The token is appended with a literal "?" followed by the stored access token, and the
        // empty title means no title extra is sent.
        openWebView(cContext, "", VeeuConstant.INCENTIVE_COINS_URL + "?access_token=" + PreferenceStore.getInstance().getAccessToken(), referFrom);
    }

    public static void openInviteFriends(Context cContext, String referFrom) {
        if (cContext != null) {
            Uri uri = Uri.parse(VeeuConstant.INVITATION_URL);
            // Each call's result is reassigned, so the parameters build up in order: access token,
            // then utm_source, then utm_campaign, which takes referFrom.
            uri = UrlParamParser.appendParamIfAbsent(uri, "access_token", PreferenceStore.getInstance().getAccessToken());
            uri = UrlParamParser.appendParamIfAbsent(uri, "utm_source", "veeuapp");
            uri = UrlParamParser.appendParamIfAbsent(uri, "utm_campaign", referFrom);

            // The title comes from a string resource, and the finished URI is passed as its string
            // form.
            openWebView(cContext, cContext.getResources().getString(R.string.veeu_invite_friends), uri.buildUpon().toString(), referFrom);
        }
    }

    /**
     * Opens the system content picker filtered to image MIME types. The pick is delivered to the
     * activity's onActivityResult under requestCode.
     */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null context throws only when Logger.DEBUG is set; otherwise the call returns without
     * doing anything.
     */
    public static void openCommentsWithItem(Context cContext, VeeuVideoItem item, int commentFrom, boolean needScroll) {
        if (cContext == null) {
            if (Logger.DEBUG) {
                throw new RuntimeException("cContext == null");
            }
            return;
        }
        // The live item goes into the shared cache, and a JSON snapshot of the same item travels
        // in the intent below.
        PostInfoCache.getInstance().setLastClickItem(item);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/comment");
        intent.setData(uri);
        intent.putExtra("doc_id", item.getPostBean().getDoc_id());
        intent.putExtra("COMMENT_FROM", commentFrom);
        // The played position is read from the item at the moment of the click.
        intent.putExtra("PLAYED_POSITION", item.getPlayedPosition());
        intent.putExtra("COMMENT_NEED_SCROLL", needScroll);
        intent.setPackage(cContext.getApplicationContext().getPackageName());

        // Player and view objects are left out of the serialized item
        Gson gson =
                new GsonBuilder()
                        .addSerializationExclusionStrategy(new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                                // No field is skipped by name; all exclusion is decided by the
                                // class check below.
                                return false;
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> aClass) {
                                // The check is exact class equality, so only fields declared as
                                // exactly VideoPlayer or View are skipped. A field declared as a
                                // View subclass does not match.
                                return aClass == VideoPlayer.class || aClass == View.class;
                            }
                        }).create();
        // The item travels as a JSON string, so the receiving screen has to parse it back with
        // Gson. It is a copy taken at click time.
        intent.putExtra("FEEDS_BASE_ITEM", gson.toJson(item));

        // An Activity receives the result under request code 1234.
        if (cContext instanceof Activity) {
            ((Activity)cContext).startActivityForResult(intent, 1234);
        } else {
            // A non-Activity context has no task of its own, so it needs NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cContext.startActivity(intent);
        }
    }

    /**
     * An empty docId does nothing. The screen gets only the id, no item or played position, and
     * NEW_TASK is always set because the page is never started for a result.
     */
    public static void openCommentsByDocId(Context cContext, String docId, int commentFrom, boolean needScroll) {
        if (cContext == null) {
            if (Logger.DEBUG) {
                throw new RuntimeException("cContext == null");
            }
            return;
        }
        if (!TextUtils.isEmpty(docId)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("veeu://www.veeu.com/page/comment");
            intent.setData(uri);
            intent.putExtra("doc_id", docId);
            intent.putExtra("COMMENT_FROM", commentFrom);
            intent.putExtra("COMMENT_NEED_SCROLL", needScroll);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(cContext.getApplicationContext().getPackageName());
            cContext.startActivity(intent);
        }
    }

    /**
     * NEW_TASK is always set, so any context can launch it.
     */
    public static void openGameCenter(Context cContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/game_center");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        cContext.startActivity(intent);
    }

    /**
     * As with the game center, NEW_TASK lets this work from any context.
     */
    public static void openPower12Play(Context cContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/power12_play");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        cContext.startActivity(intent);
    }

    /**
     * No NEW_TASK is set, so an Activity context is expected.
     */
    public static void openAutoPlaySettings(Context cContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/settings_auto_play");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        cContext.startActivity(intent);
    }

    /**
     * A missing item or post bean is logged rather than thrown. Otherwise the page opens with type
     * RELATED and no user or doc id.
     */
    public static void openRelatedVideos(Context context, VeeuVideoItem item, int from) {
        if (item != null && item.getPostBean() != null) {
            openImmerseVideo(context, item, null, null, VeeuConstant.FeedsType.RELATED, from);
        } else {
            Logger.e("VeeuIntentMaker", "Illegal arguments!!");
        }
    }

    /**
     * Only a non-empty userId launches; docId may be empty. No item is passed, so PostInfoCache is
     * left unchanged.
     */
    public static void openImmerseVideoByDoc(Context context, String userId,
                                             String docId, VeeuConstant.FeedsType type, int from) {
        if (!TextUtils.isEmpty(userId)) {
            openImmerseVideo(context, null, userId, docId, type, from);
        }
    }

    /**
     * Unlike openImmerseVideoInternal, this puts user_id, page_type and doc_id even when they are
     * null. Because type.name() is called, type must not be null.
     */
    private static void openImmerseVideo(Context cContext, VeeuVideoItem item,
                                         String userId, String docId, VeeuConstant.FeedsType type, int from) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/full_immerse_video");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        if (item != null && item.getPostBean() != null) {
            PostInfoCache.getInstance().setLastClickItem(item);
            intent.putExtra("PLAYED_POSITION", item.getPlayedPosition());
            // Here FEEDS_BASE_ITEM holds the post bean object itself, not JSON. This putExtra
            // overload compiles only because VeeuPostBean is Serializable or Parcelable.
            intent.putExtra("FEEDS_BASE_ITEM", item.getPostBean());
        }
        intent.putExtra("FROM", from);
        intent.putExtra("user_id", userId);
        intent.putExtra("page_type", type.name());
        intent.putExtra("doc_id", docId);
        if (cContext instanceof Activity) {
            ((Activity) cContext).startActivityForResult(intent, 1234);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cContext.startActivity(intent);
        }
    }

    /**
     * Note the parameter order: defaultTabIndex comes before from here, but after it in
     * openImmerseVideoPostForResult. A requestCode of -1 means a plain start.
     */
    public static void openImmerseVideoPost(Context context, VeeuPostBean post, int defaultTabIndex, int from,
                                            String referPage, String referBlock) {
        if (post == null) {
            Logger.e("VeeuIntentMaker", "Illegal arguments!!");
        } else {
            // User, doc id and page type are null, so those extras are skipped by
            // openImmerseVideoInternal.
            openImmerseVideoInternal(context, post, null, null, null, from, defaultTabIndex, -1, referPage, referBlock);
        }
    }

    /**
     * A negative requestCode also gives a plain start, because openImmerseVideoInternal asks for a
     * result only when the code is at least zero.
     */
    public static void openImmerseVideoPostForResult(Context context, VeeuPostBean post, int from, int defaultTabIndex,
                                                     int requestCode, String referPage, String referBlock) {
        if (post == null) {
            Logger.e("VeeuIntentMaker", "Illegal arguments!!");
        } else {
            openImmerseVideoInternal(context, post, null, null, null, from, defaultTabIndex, requestCode, referPage, referBlock);
        }
    }

    /**
     * Each optional extra is added only when present. A negative tab index, a null type and empty
     * strings leave their keys out entirely instead of storing nulls.
     */
    private static void openImmerseVideoInternal(Context context,
                                                 VeeuPostBean postBean,
                                                 String userId,
                                                 String docId,
                                                 VeeuConstant.FeedsType type,
                                                 int from,
                                                 int defaultTabIndex,
                                                 int requestCode,
                                                 String referPage,
                                                 String referBlock) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/full_immerse_video");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        if (postBean != null) {
            intent.putExtra("FEEDS_BASE_ITEM", postBean);
        }
        intent.putExtra("FROM", from);
        if(!TextUtils.isEmpty(userId)) {
            intent.putExtra("user_id", userId);
        }
        if (type != null) {
            intent.putExtra("page_type", type.name());
        }
        if(!TextUtils.isEmpty(docId)) {
            intent.putExtra("doc_id", docId);
        }
        if (defaultTabIndex >= 0) {
            intent.putExtra("default_tab_index", defaultTabIndex);
        }
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra("refer_page", referPage);
        }
        if (!TextUtils.isEmpty(referBlock)) {
            intent.putExtra("refer_block", referBlock);
        }
        // Example: requestCode 7 from an Activity returns a result under 7. A requestCode of -1
        // from an Activity is a plain start with no NEW_TASK. From any other context NEW_TASK is
        // set and requestCode is ignored.
        if (requestCode >= 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A playPosition of -1 leaves PLAYED_POSITION out.
     */
    public static void openImmerseNewsDefault(Context cContext, VeeuPostBean item, int from) {
        openImmerseNews(cContext, item, from, -1);
    }

    /**
     * A null item omits FEEDS_BASE_ITEM. From an Activity the result returns under 1234.
     */
    public static void openImmerseNews(Context cContext, VeeuPostBean item, int from, int playPosition) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/immerse_news");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        if (item != null) {
            intent.putExtra("FEEDS_BASE_ITEM", item);
        }
        intent.putExtra("FROM", from);
        if (playPosition > -1) {
            intent.putExtra("PLAYED_POSITION", playPosition);
        }
        if (cContext instanceof Activity) {
            ((Activity) cContext).startActivityForResult(intent, 1234);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cContext.startActivity(intent);
        }
    }

    /**
     * No NEW_TASK is set, so an Activity context is expected.
     */
    public static void openEditProfile(Context cContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/edit_profile");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        cContext.startActivity(intent);
    }

    /**
     * A null context does nothing. requestCode is used only when the context is an Activity;
     * otherwise the screen opens in a new task and no result returns.
     */
    public static void openEditVeeuId(Context cContext, int requestCode, String originText) {
        if (cContext != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("veeu://www.veeu.com/page/edit_veeu_id");
            intent.setData(uri);
            intent.setPackage(cContext.getApplicationContext().getPackageName());
            intent.putExtra("EXTRA_ORIGIN_TEXT", originText);
            if (cContext instanceof Activity) {
                ((Activity) cContext).startActivityForResult(intent, requestCode);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                cContext.startActivity(intent);
            }
        }
    }

    /**
     * LocalBroadcastManager delivers only inside this process, to receivers registered for the
     * same action string. Each sender below follows this pattern.
     */
    public static void sendUploadVideoBroadcast() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_UPLOAD_VIDEO"));
    }

    public static void broadcastPickVideo(String channelId, String channelTag, int rewardCount) {
        // When rewards are disabled nothing is sent. The channel id travels under doc_id and the
        // tag under hint.
        if (!FeatureSwitch.isRewardDisabled()) {
            Intent intent = new Intent("INTENT_ACTION_PICK_VIDEO");
            intent.putExtra("doc_id", channelId);
            intent.putExtra("hint", channelTag);
            intent.putExtra("reward_point", rewardCount);
            LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(intent);
        }
    }

    /**
     * The follow event carries the user's id and name for any receiver that updates its follow
     * state.
     */
    public static void broadcastFollow(String userId, String userName) {
        Intent intent = new Intent("INTENT_ACTION_FOLLOW");
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(intent);
    }

    public static void broadcastLoginSuccess() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_LOGIN_SUCCESS"));
    }

    public static void broadcastLogoutSuccess() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_LOGOUT_SUCCESS"));
    }

    public static void broadcastTokenInvalid() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_TOKEN_INVALID"));
    }

    public static void broadcastNeedLogin() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_NEED_LOGIN"));
    }

    /**
     * The original result intent is nested as a Parcelable extra under "data" and may be null.
     */
    public static void broadcastActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent = new Intent("INTENT_ACTION_ACTIVITY_RESULT");
        intent.putExtra("request_code", requestCode);
        intent.putExtra("result_code", resultCode);
        intent.putExtra("data", data);
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(intent);
    }

    public static void broadcastWatchVideo() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_WATCH_VIDEO"));
    }

    public static void broadcastInviteFriendWatchVideo() {
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(
                new Intent("INTENT_ACTION_INVITE_FRIEND_WATCH_VIDEO"));
    }

    /**
     * The amount goes under "point", while broadcastPickVideo uses "reward_point".
     */
    public static void broadcastReward(int rewardCount) {
        Intent intent = new Intent("INTENT_ACTION_REWARD");
        intent.putExtra("point", rewardCount);
        LocalBroadcastManager.getInstance(AccountSession.getContext()).sendBroadcast(intent);
    }

    /**
     * Routing is handed to PageRouter, which builds a page from the url and opens it with the
     * given activity.
     */
    public static void startPageFromActivity(Activity activity, String url) {
        PageRouter.getInstance().build(url).create().open(activity);
    }

    /**
     * Needs no caller context, because it uses the application context and sets NEW_TASK. That is
     * why startIntentOrHome can use it as its fallback.
     */
    public static void openHomeTabDefault() {
        Context cContext = AccountSession.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/home/tab");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.putExtra("tab_index", VeeuConstant.sTabHome);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cContext.startActivity(intent);
    }

    /**
     * A non-null uriString is started without a resolve check and with any handler. A null one
     * opens this app's store listing instead.
     */
    public static void openUriOrMarket(String uriString) {
        Context context = AccountSession.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (uriString != null) {
            intent.setData(Uri.parse(uriString));
            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // The market scheme is used only if an app resolves it; otherwise the store's https
            // page is started without a check.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Runs from the application context, so NEW_TASK is required.
     */
    public static void openCheckinRule() {
        Context context = AccountSession.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/checkin_rule");
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * There is no resolve check, and the intent is limited to this app's package. A URI that no
     * screen here handles throws ActivityNotFoundException.
     */
    public static void openUriDirect(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setPackage(context.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs only for a valid activity. Home sub tab 0 is launched first and SelectVideoActivity
     * second, so the selector is launched after home, under request code 233. A null campaign
     * omits the campaign_info JSON.
     */
    public static void openSelectVideoWithCampaign(Activity context, CampaignInfo campaignInfo) {
        if (ActivityUtils.isActivityValid(context)) {
            VeeuIntentMaker.openHomeTabWithSubIndex(context, 0);
            final Intent intent = new Intent(context, SelectVideoActivity.class);
            if (campaignInfo != null) {
                Gson gson = new Gson();
                intent.putExtra("campaign_info", gson.toJson(campaignInfo));
            }
            context.startActivityForResult(intent, 233);
        }
    }

    /**
     * Always sets NEW_TASK and sends no extras.
     */
    public static void openPickTotalRank(Context cContext, String referPage, String referBlock) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/pick_total_rank");
        intent.setData(uri);
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cContext.startActivity(intent);
    }

    /**
     * Refer extras are added only when non-empty, and NEW_TASK is always set. The two methods
     * below use the same pattern.
     */
    public static void openKolRank(Context cContext, String referPage, String referBlock) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/kol_rank");
        intent.setData(uri);
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra("refer_page", referPage);
        }
        if (!TextUtils.isEmpty(referBlock)) {
            intent.putExtra("refer_block", referBlock);
        }
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cContext.startActivity(intent);
    }

    public static void openTrendingVeeuer(Context cContext, String referPage, String referBlock) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/trending_veeuer");
        intent.setData(uri);
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra("refer_page", referPage);
        }
        if (!TextUtils.isEmpty(referBlock)) {
            intent.putExtra("refer_block", referBlock);
        }
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cContext.startActivity(intent);
    }

    public static void openVideoPickRank(Context cContext, String referPage, String referBlock) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/video_pick_rank");
        intent.setData(uri);
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra("refer_page", referPage);
        }
        if (!TextUtils.isEmpty(referBlock)) {
            intent.putExtra("refer_block", referBlock);
        }
        intent.setPackage(cContext.getApplicationContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cContext.startActivity(intent);
    }

    /**
     * Opens the featured ranking detail page.
     * @param context Caller context
     * @param campaignId campaign id
     * @param showMoreActivities show more activities or not
     * @param referPage refer page
     * @param referBlock refer block
     */
    public static void openFeaturedRankingDetail(Context context, String campaignId, boolean showMoreActivities, String referPage, String referBlock) {
        // The campaign id and the flag are always sent. From an Activity the result returns under
        // 1234.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("veeu://www.veeu.com/page/featured_ranking_detail");
        intent.setData(uri);
        intent.putExtra("CAMPAIGN_ID", campaignId);
        intent.putExtra("SHOW_MORE_ACTIVITIES", showMoreActivities);
        if (!TextUtils.isEmpty(referPage)) {
            intent.putExtra("refer_page", referPage);
        }
        if (!TextUtils.isEmpty(referBlock)) {
            intent.putExtra("refer_block", referBlock);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1234);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

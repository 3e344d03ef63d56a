/*
 * Builds share links for posts and invitations and sends them to Facebook, Twitter, WhatsApp,
 * LINE, SMS, email, the clipboard or an in-app QR page, logging tracking events along the way. The
 * dialog entry points open a ShareDialog whose listener sends each button to a per-channel method.
 * Each link channel checks its input, decorates the URL with buildShareUrl, records a tracker
 * event, passes the URL through ShareLinkFetcher and then starts an intent carrying text from
 * prependSharePrefix. Facebook shares store the SDK CallbackManager in a static field, and Twitter
 * launches use request code 10002. handleActivityResult serves both, so the hosting activity must
 * forward its onActivityResult to it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.daltedex.business.utils.Utils;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.facebook.CallbackManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

/**
 * All members are static. The only shared state is callbackManager, so the Facebook share started
 * last decides which manager receives every result forwarded by handleActivityResult.
 */
public class FeedsShareUtil {
    /**
     * Assigned only in the onCallbackManager overrides of the two Facebook share paths and never
     * cleared. It stays null until one of them stores a manager, and until then
     * handleActivityResult skips forwarding.
     */
    private static CallbackManager callbackManager;

    /**
     * Every result goes to the stored Facebook CallbackManager first, whatever the request code.
     * Only request code 10002, the code both Twitter paths pass to startActivityForResult, is
     * examined here. Any other code is left to the Facebook manager alone.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case 10002: {
                // Only RESULT_OK counts as success. Every other result code, cancel included, is
                // logged as a failure to both MonitorAssist and the tracker.
                if (resultCode == Activity.RESULT_OK) {
                    Logger.info("FeedsShareUtil", "shared success");
                    // The Twitter package presence is looked up through isAppInstalled with the
                    // context from AccountSession, at the moment the result arrives.
                    MonitorAssist.logThirdPartyShare(298, "success", "", isAppInstalled(AccountSession.getContext(), "com.twitter.android"), System.currentTimeMillis());
                    EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
                    shareInfo.share_platform = "twitter";
                    shareInfo.share_result = "success";
                    VeeuApplicationTracker.getIns().shareResult(shareInfo, System.currentTimeMillis());

                } else {
                    Logger.warn("FeedsShareUtil", "shared failed");
                    
                    EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
                    shareInfo.share_platform = "twitter";
                    // On this branch the tracker event also carries is_installed as 1 or 0,
                    // derived from the same package lookup.
                    shareInfo.is_installed = isAppInstalled(AccountSession.getContext(), "com.twitter.android") ? 1 : 0;
                    shareInfo.share_result = "failure";
                    VeeuApplicationTracker.getIns().shareResult(shareInfo, System.currentTimeMillis());
                    MonitorAssist.logThirdPartyShare(298, "failure", "", isAppInstalled(AccountSession.getContext(), "com.twitter.android"), System.currentTimeMillis());
                }
                break;
            }
        }
    }

    /**
     * Returns true both when the dialog was shown and when activity is null in a release build, so
     * true alone does not prove a dialog appeared. It returns false only for a null url. An empty
     * url passes this check, but every channel method it can reach returns early on an empty url.
     * scene goes straight to ShareDialog.
     */
    public static boolean showShareDialog(final Activity activity, int scene, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareDialog.ShareDialogListener listener, final ShareCallback callback) {
        Logger.debug("FeedsShareUtil", "doShare -- > editorName = [%s]", "com.facebook.katana");
        // A null activity throws in debug builds so the calling error is visible. Release builds
        // return without showing anything.
        if (activity == null) {
            if (Logger.isDebug) {
                throw new RuntimeException("cContext == null");
            }
            return true;
        }
        if (url == null) {
            return false;
        }

        // Each button runs the channel method with the captured arguments and then tells the
        // caller's optional listener. The listener fires even when the channel method returned
        // early because the network was down or the url was empty.
        new ShareDialog(activity, new ShareDialog.ShareDialogListener() {
            @Override
            public void onFacebook() {
                shareToFacebook2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onFacebook();
                }
            }

            @Override
            public void onTwitter() {
                shareToTwitter2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onTwitter();
                }
            }

            @Override
            public void onLine() {
                shareToLine2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onLine();
                }
            }

            @Override
            public void onWhatsApp() {
                // The dialog's WhatsApp route never sets NEED_SHARE_CALLBACK and passes no
                // ShareResultListener.
                shareToWhatsApp2(activity, url, docId, pageType, contentType, prefixType, callback, false, null);
                if (listener != null) {
                    listener.onWhatsApp();
                }
            }

            @Override
            public void onCopyLink() {
                copyLinkToClipboard(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onCopyLink();
                }
            }

            @Override
            public void onSms() {
                shareToSms2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onSms();
                }
            }

            @Override
            public void onEmail() {
                shareToEmail2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onEmail();
                }
            }

            @Override
            public void onQrCode() {
                shareByQrCode(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onQrCode();
                }
            }
        }, scene);
        return true;
    }
    
    /**
     * Shares a local image rather than a link. In the image methods, Twitter wraps url in a File
     * and WhatsApp parses it as a Uri. Here and in the shareImage methods docId comes before url,
     * the reverse of the link methods. TextUtils.isEmpty is used, so both null and empty urls
     * return false.
     */
    public static boolean shareInvitation(final Activity activity, final String docId, final String url, final String pageType, final String contentType, final ShareCallback callback) {
        if (activity == null) {
            if (Logger.isDebug) {
                throw new RuntimeException("cContext == null");
            }
            return true;
        }
        
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only the Facebook, Twitter and WhatsApp buttons start a share. The other handlers have
        // empty bodies, and there is no outer listener to notify.
        new ShareDialog(activity, new ShareDialog.ShareDialogListener() {
            @Override
            public void onFacebook() {
                shareImageToFacebook(activity, docId, url, pageType, contentType, callback);
            }

            @Override
            public void onTwitter() {
                shareImageToTwitter(activity, docId, url, pageType, contentType, callback);
            }

            @Override
            public void onLine() {
            }

            @Override
            public void onWhatsApp() {
                shareImageToWhatsApp(activity, docId, url, pageType, contentType, callback);
            }

            @Override
            public void onCopyLink() {
            }

            @Override
            public void onSms() {
            }

            @Override
            public void onEmail() {
            }

            @Override
            public void onQrCode() {
            }
        }, 2);
        return true;
    }

    /**
     * Fixes scene 1 and passes every other argument to showShareDialog unchanged.
     */
    public static boolean shareVideo(Activity activity, String url, String docId, String pageType, String contentType, int prefixType, ShareDialog.ShareDialogListener listener, ShareCallback callback) {
        return showShareDialog(activity, 1, url, docId, pageType, contentType, prefixType, listener, callback);
    }

    /**
     * videoRecommend is dereferenced before any check, so it must be non-null. A non-empty
     * utmCampaign adds utm_source and utm_campaign to the bean's share URL, and buildShareUrl
     * later extends utm_source with the channel code, so utm_source=veeuapp becomes
     * utm_source=veeuapp_wa for WhatsApp. prefixType is fixed at 1 and the flag at false.
     */
    public static boolean shareVideoPost(Activity activity, VeeuPostBean videoRecommend, ShareDialog.ShareDialogListener listener, ShareCallback callback, String utmCampaign) {
        String url = videoRecommend.getShare_url();
        if (!TextUtils.isEmpty(utmCampaign)) {
            // appendQueryParam returns a null or empty url unchanged, so a missing share URL still
            // reaches the null check in showShareDialogInternal, which then returns false.
            url = appendQueryParam(url, "utm_source", "veeuapp");
            url = appendQueryParam(url, "utm_campaign", utmCampaign);
        }
        return showShareDialogInternal(activity, url, videoRecommend.getDoc_id(), videoRecommend.getVideo_type(), videoRecommend.getContent_type(), listener, 1, callback, false);
    }

    /**
     * Matches shareVideoPost, except that the caller's flag reaches ShareDialog's four-argument
     * constructor instead of false.
     */
    public static boolean shareVideoPostFlagged(Activity activity, VeeuPostBean videoRecommend, ShareDialog.ShareDialogListener listener, ShareCallback callback, boolean flag, String utmCampaign) {
        String url = videoRecommend.getShare_url();
        if (!TextUtils.isEmpty(utmCampaign)) {
            url = appendQueryParam(url, "utm_source", "veeuapp");
            url = appendQueryParam(url, "utm_campaign", utmCampaign);
        }
        return showShareDialogInternal(activity, url, videoRecommend.getDoc_id(), videoRecommend.getVideo_type(), videoRecommend.getContent_type(), listener, 1, callback, flag);
    }


    /**
     * Opens the dialog with scene 3 and prefixType 1, and passes no ShareCallback and no outer
     * listener, so the caller gets no result. activity is not checked here: each channel method
     * checks it, but ShareDialog receives it as given.
     */
    public static void shareVideoBean(final Activity activity, VeeuPostBean videoRecommend) {
        final String url = videoRecommend.getShare_url();
        final String docId = videoRecommend.getDoc_id();
        final String pageType = videoRecommend.getVideo_type();
        final String contentType = videoRecommend.getContent_type();
        new ShareDialog(activity, new ShareDialog.ShareDialogListener() {
            @Override
            public void onFacebook() {
                shareToFacebook2(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onTwitter() {
                shareToTwitter2(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onLine() {
                shareToLine2(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onWhatsApp() {
                shareToWhatsApp2(activity, url, docId, pageType, contentType, 1, null, false, null);
            }

            @Override
            public void onCopyLink() {
                copyLinkToClipboard(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onSms() {
                shareToSms2(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onEmail() {
                shareToEmail2(activity, url, docId, pageType, contentType, 1, null);
            }

            @Override
            public void onQrCode() {
                shareByQrCode(activity, url, docId, pageType, contentType, 1, null);
            }
        }, 3);
    }

    /**
     * Routes the buttons the same way as showShareDialog, but uses scene 0 plus the flag for the
     * four-argument ShareDialog constructor. Note that listener comes before prefixType in this
     * parameter list.
     */
    private static boolean showShareDialogInternal(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final ShareDialog.ShareDialogListener listener, final int prefixType, final ShareCallback callback, boolean flag) {
        Logger.debug("FeedsShareUtil", "doShare -- > editorName = [%s]", "com.facebook.katana");
        if (activity == null) {
            if (Logger.isDebug) {
                throw new RuntimeException("cContext == null");
            }
            return true;
        }
        if (url == null) {
            return false;
        }

        // The flag is the only value here that varies per call and reaches ShareDialog.
        new ShareDialog(activity, new ShareDialog.ShareDialogListener() {
            @Override
            public void onFacebook() {
                shareToFacebook2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onFacebook();
                }
            }

            @Override
            public void onTwitter() {
                shareToTwitter2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onTwitter();
                }
            }

            @Override
            public void onLine() {
                shareToLine2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onLine();
                }
            }

            @Override
            public void onWhatsApp() {
                shareToWhatsApp2(activity, url, docId, pageType, contentType, prefixType, callback, false, null);
                if (listener != null) {
                    listener.onWhatsApp();
                }
            }

            @Override
            public void onCopyLink() {
                copyLinkToClipboard(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onCopyLink();
                }
            }

            @Override
            public void onSms() {
                shareToSms2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onSms();
                }
            }

            @Override
            public void onEmail() {
                shareToEmail2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onEmail();
                }
            }

            @Override
            public void onQrCode() {
                shareByQrCode(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onQrCode();
                }
            }
        }, 0, flag);
        return true;
    }

    /**
     * Routing matches showShareDialog, with scene fixed at 5 and listener placed before
     * prefixType, as in showShareDialogInternal.
     */
    public static boolean showShareDialogWithListener(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final ShareDialog.ShareDialogListener listener, final int prefixType, final ShareCallback callback) {
        Logger.debug("FeedsShareUtil", "doShare -- > editorName = [%s]", "com.facebook.katana");
        if (activity == null) {
            if (Logger.isDebug) {
                throw new RuntimeException("cContext == null");
            }
            return true;
        }
        if (url == null) {
            return false;
        }

        new ShareDialog(activity, new ShareDialog.ShareDialogListener() {
            @Override
            public void onFacebook() {
                shareToFacebook2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onFacebook();
                }
            }

            @Override
            public void onTwitter() {
                shareToTwitter2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onTwitter();
                }
            }

            @Override
            public void onLine() {
                shareToLine2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onLine();
                }
            }

            @Override
            public void onWhatsApp() {
                shareToWhatsApp2(activity, url, docId, pageType, contentType, prefixType, callback, false, null);
                if (listener != null) {
                    listener.onWhatsApp();
                }
            }

            @Override
            public void onCopyLink() {
                copyLinkToClipboard(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onCopyLink();
                }
            }

            @Override
            public void onSms() {
                shareToSms2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onSms();
                }
            }

            @Override
            public void onEmail() {
                shareToEmail2(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onEmail();
                }
            }

            @Override
            public void onQrCode() {
                shareByQrCode(activity, url, docId, pageType, contentType, prefixType, callback);
                if (listener != null) {
                    listener.onQrCode();
                }
            }
        }, 5);
        return true;
    }

    /**
     * @param channel 渠道
     */
    public static void shareInviteCodeTo(Activity activity, String channel, ShareCallback callback) {
        // Returns without sharing when the channel is empty, the activity is null, or no code is
        // stored under VEEU_HOST_INVITE_CODE. The code read here only gates the share:
        // buildShareUrl reads the same key again to add invite_code, while the message prefix
        // takes its code from the user-info JSON read by prependSharePrefix.
        if (TextUtils.isEmpty(channel) || activity == null) {
            return;
        }

        String inviteCode = PreferenceStore.getInstance().getString("VEEU_HOST_INVITE_CODE");
        if (TextUtils.isEmpty(inviteCode)) {
            Logger.error("FeedsShareUtil", "shareInviteCode no invite code.");
            return;
        }

        // Every channel shares this fixed URL with empty doc, page and content values and
        // prefixType 2, so each message text starts with the invitation prefix.
        String url = VeeuConstant.INVITATION_URL;
        // fb, wa, tt, sms, email and line match the platform codes their channel methods report.
        // more and more_invite open the full dialog with scenes 1 and 5. Unknown codes hit default
        // and do nothing.
        switch (channel) {
            case "fb":
                shareToFacebook2(activity, url, "", "", "", 2, callback);
                break;
            case "wa":
                shareToWhatsApp2(activity, url, "", "", "", 2, callback, false, null);
                break;
            case "tt":
                shareToTwitter2(activity, url, "", "", "", 2, callback);
                break;
            case "sms":
                shareToSms2(activity, url, "", "", "", 2, callback);
                break;
            case "email":
                shareToEmail2(activity, url, "", "", "", 2, callback);
                break;
            case "cp":
                copyLinkToClipboard(activity, url, "", "", "", 2, callback);
                break;
            case "more":
                showShareDialog(activity, 1, url, "", "", "", 2, null, callback);
                break;
            case "more_invite":
                showShareDialog(activity, 5, url, "", "", "", 2, null, callback);
                break;
            case "line":
                shareToLine2(activity, url, "", "", "", 2, callback);
                break;

            case "qr":
                shareByQrCode(activity, url, "", "", "", 2, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the text that goes into message bodies, the LINE URI and the clipboard. The code
     * comes from the JSON stored under VEEU_HOST_USER_INFO_WITH_INVITE_CODE at user.invite_code.
     * Type 1 returns url unchanged. Type 2 returns the veeu_share_prefix_2 resource formatted with
     * the code, followed by url. Any other type throws IllegalArgumentException, which the fetch
     * callbacks calling this do not catch.
     */
    private static String prependSharePrefix(String url, int prefixType, String contentType) {
        String userInfo = PreferenceStore.getInstance().getString("VEEU_HOST_USER_INFO_WITH_INVITE_CODE", "");
        String inviteCode = null;
        try {
            // Any failure in this block is caught and reported, leaving inviteCode null. That
            // includes a null map or user entry, or an invite_code that is not a String.
            Map map = JsonUtil.fromJson(userInfo, Map.class);
            if (map.containsKey("user")) {
                Map user = (Map) map.get("user");
                if (user.containsKey("invite_code")) {
                    inviteCode = (String) user.get("invite_code");
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }


        switch (prefixType) {
            case 1:
                break;
            case 2:
                // A missing code becomes an empty string so the prefix is still emitted, instead
                // of String.format writing the text null into it.
                if (inviteCode == null) {
                    inviteCode = "";
                }
                url = String.format(AccountSession.getContext().getResources().getString(R.string.veeu_share_prefix_2), inviteCode) + url;
                break;
            default:
                throw new IllegalArgumentException("share prefix type error !");
        }
        return url;
    }

    /**
     * Uses the same lookup and prefixType rules as prependSharePrefix, but returns only the
     * prefix, an empty string for type 1. This lets the Twitter path give text and link separately
     * to createShareIntent.
     */
    private static String getSharePrefix(int prefixType, String contentType) {
        String userInfo = PreferenceStore.getInstance().getString("VEEU_HOST_USER_INFO_WITH_INVITE_CODE", "");
        String inviteCode = null;
        try {
            Map map = JsonUtil.fromJson(userInfo, Map.class);
            if (map.containsKey("user")) {
                Map user = (Map) map.get("user");
                if (user.containsKey("invite_code")) {
                    inviteCode = (String) user.get("invite_code");
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        String prefix = null;
        switch (prefixType) {
            case 1:
                prefix = "";
                break;
            case 2:
                if (inviteCode == null) {
                    inviteCode = "";
                }
                prefix = String.format(AccountSession.getContext().getResources().getString(R.string.veeu_share_prefix_2), inviteCode);
                break;
            default:
                throw new IllegalArgumentException("share prefix type error !");
        }
        return prefix;
    }

    /**
     * Unlike the other link channels, there is no network check. The SMS event is tracked before
     * it checks whether any app handles smsto:, so the event is recorded even when only the
     * not-found toast follows. Both fetch outcomes report sms success to the callback before
     * starting the SMS app.
     */
    public static void shareToSms2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Built once, before tracking, with platform code sms. Its ts parameter holds the time of
        // this call, not of the later launch.
        final String shareUrl = buildShareUrl(activity, url, "sms", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToSms(docData, share, activity.getClass().getName(), System.currentTimeMillis());


        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare smsto: URI resolves only to SMS apps and leaves the recipient
        // blank. sms_body is the extra those apps read as the message text.
        intent.setData(Uri.parse("smsto:"));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {

                @Override
                public void onSuccess(String shortUrl) {
                    if (callback != null) {
                        callback.onResult("sms", true);
                    }
                    // The body is shareUrl with the prefix chosen by prefixType. An invalid
                    // prefixType throws here, inside the callback.
                    intent.putExtra("sms_body", prependSharePrefix(shareUrl, prefixType, contentType));
                    activity.startActivity(intent);
                }

                @Override
                public void onError(String originUrl) {
                    if (callback != null) {
                        callback.onResult("sms", true);
                    }
                    // The error path uses the fetcher's originUrl in place of shareUrl, and the
                    // callback has still been told true.
                    intent.putExtra("sms_body", prependSharePrefix(originUrl, prefixType, contentType));
                    activity.startActivity(intent);
                }

            });
        } else {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.veeu_sms_not_found));
        }
    }


    public static void shareByQrCode(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        Logger.debug("FeedsShareUtil", "shareByQrCode -- > mVideoCtid = [%s], url = [%s]", docId, url);
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        // Checked before tracking, so an offline attempt records no event and only shows the
        // network toast.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        EventLog.ShareInfo share = new EventLog.ShareInfo();
        share.share_type = "share_invitation";
        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;
        VeeuApplicationTracker.getIns().qrcodeShareViaQRCode(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        // Platform code qr ends up in the sp parameter and, if present, in utm_source.
        String shareUrl = buildShareUrl(activity, url, "qr", prefixType);
        ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {
            @Override
            public void onSuccess(String shortUrl) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Restricting the VIEW intent to this app's own package means the qrcode_invite
                // link opens one of the app's activities instead of a browser.
                intent.setPackage(activity.getApplicationContext().getPackageName());
                // The share URL goes into the code parameter of the in-app link after
                // UrlParamParser.encode: shareUrl on success, the fetcher's originUrl on error.
                intent.setData(UrlParamParser.builder("veeu", "www.shareapp.example", "/page/qrcode_invite").
                        addParam("code", UrlParamParser.encode(shareUrl)).
                        build());
                activity.startActivity(intent);
            }

            @Override
            public void onError(String originUrl) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage(activity.getApplicationContext().getPackageName());
                intent.setData(UrlParamParser.builder("veeu", "www.shareapp.example", "/page/qrcode_invite").
                        addParam("code", UrlParamParser.encode(originUrl)).
                        build());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Offline returns early with a toast, before tracking. ACTION_SENDTO with an address-less
     * mailto: resolves only to email apps, and the chooser titled Choose Email Client lets the
     * user pick one. The prefixed link goes in EXTRA_TEXT. Both fetch outcomes report email
     * success before the chooser opens.
     */
    public static void shareToEmail2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        final String shareUrl = buildShareUrl(activity, url, "email", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToEmail(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        // With no email app, only the not-found toast is shown and the callback hears nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {
                @Override
                public void onSuccess(String shortUrl) {
                    if (callback != null) {
                        callback.onResult("email", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(shareUrl, prefixType, contentType));
                    activity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
                }

                @Override
                public void onError(String originUrl) {
                    if (callback != null) {
                        callback.onResult("email", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(originUrl, prefixType, contentType));
                    activity.startActivity(Intent.createChooser(intent, "Choose Email Client"));
                }
            });
        } else {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.veeu_email_not_found));
        }
    }

    /**
     * Sends url, parsed as a Uri, as an image stream addressed only to the WhatsApp package. No
     * link decoration, prefix or fetch step applies. The read-permission flag lets WhatsApp open a
     * content Uri granted by this app. It records the same tracker event as the link share.
     */
    public static void shareImageToWhatsApp(final Activity activity, final String docId, final String url, final String pageType, final String contentType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToWhatsApp(docData, share, activity.getClass().getName(), System.currentTimeMillis());


        Uri uri = Uri.parse(url);
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Because setPackage pins WhatsApp, resolveActivity returns null when it is missing. The
        // callback hears wa success before startActivity, and the missing case only shows a toast.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (callback != null) {
                callback.onResult("wa", true);
            }
            activity.startActivity(intent);
        } else {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.veeu_whatsapp_not_found));
        }
    }

    /**
     * Both fetch outcomes report wa success to callback and listener after the launch. When
     * needShareCallback is true they also store NEED_SHARE_CALLBACK as true in preferences. Only
     * the not-installed branch reports false, and only to listener. Empty-url and offline exits
     * notify neither.
     */
    public static void shareToWhatsApp2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback, final boolean needShareCallback, final ShareResultListener listener) {
        Logger.debug("FeedsShareUtil", "shareToWhatsApp -- > mVideoCtid = [%s], url = [%s]", docId, url);
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        final String shareUrl = buildShareUrl(activity, url, "wa", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;
        VeeuApplicationTracker.getIns().shareToWhatsApp(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        // setFlags replaces any earlier flags with NEW_TASK alone. The intent is built before the
        // fetch, so the callbacks only add the text extra and launch.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {
                @Override
                public void onSuccess(String shortUrl) {
                    if (callback != null) {
                        callback.onResult("wa", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(shareUrl, prefixType, contentType));
                    activity.startActivity(intent);
                    if (needShareCallback) {
                        PreferenceStore.getInstance().putBoolean("NEED_SHARE_CALLBACK", true);
                    }
                    if (listener != null) {
                        listener.onResult("wa", true);
                    }
                }

                @Override
                public void onError(String originUrl) {
                    if (callback != null) {
                        callback.onResult("wa", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(originUrl, prefixType, contentType));
                    activity.startActivity(intent);
                    if (needShareCallback) {
                        PreferenceStore.getInstance().putBoolean("NEED_SHARE_CALLBACK", true);
                    }
                    if (listener != null) {
                        listener.onResult("wa", true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult("wa", false);
            }
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.veeu_whatsapp_not_found));
        }
    }

    /**
     * Calls shareToLineWithListener with needShareCallback false and no result listener.
     */
    public static void shareToLine2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        shareToLineWithListener(activity, url, docId, pageType, contentType, prefixType, callback, false, null);
    }
    public static void shareToLineWithListener(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback, final boolean needShareCallback, final ShareResultListener listener) {
        Logger.debug("FeedsShareUtil", "shareToLine -- > mVideoCtid = [%s], url = [%s]", docId, url);
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        final String shareUrl = buildShareUrl(activity, url, "line", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToLine(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("jp.naver.line.android");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {
                @Override
                public void onSuccess(String shortUrl) {
                    if (callback != null) {
                        callback.onResult("line", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(shareUrl, prefixType, contentType));
                    // The LINE URI embeds the prefixed shareUrl. On the error path below,
                    // originUrl takes its place.
                    Intent line = new Intent(Intent.ACTION_VIEW, buildLineUri(shareUrl, prefixType, contentType));
                    line.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(line);
                    if (needShareCallback) {
                        PreferenceStore.getInstance().putBoolean("NEED_SHARE_CALLBACK", true);
                    }
                    if (listener != null) {
                        listener.onResult("line", true);
                    }
                }

                @Override
                public void onError(String originUrl) {
                    if (callback != null) {
                        callback.onResult("line", true);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, prependSharePrefix(originUrl, prefixType, contentType));

                    Intent line = new Intent(Intent.ACTION_VIEW, buildLineUri(originUrl, prefixType, contentType));
                    line.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(line);
                    if (needShareCallback) {
                        PreferenceStore.getInstance().putBoolean("NEED_SHARE_CALLBACK", true);
                    }
                    if (listener != null) {
                        listener.onResult("line", true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onResult("line", false);
            }
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.veeu_line_not_found));
        }
    }

    private static Uri buildLineUri(String shareUrl, int prefixType, String contentType) {
        StringBuilder builder = new StringBuilder("line://msg/");
        builder.append("text/");
        try {
            builder.append(URLEncoder.encode(prependSharePrefix(shareUrl, prefixType, contentType), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
        }
        return Uri.parse(builder.toString());
    }

    /**
     * Hands the image url to AccountSession's social sharer. With no sharer configured, nothing
     * happens after tracking and the callback is never called. Outcomes are logged to
     * MonitorAssist and the tracker with share_type share_image, and cancel and error both report
     * false to the callback.
     */
    public static void shareImageToFacebook(final Activity activity, final String docId, final String url, final String pageType, final String contentType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        EventLog.DocData docData = new EventLog.DocData();
        shareInfo.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;
        VeeuApplicationTracker.getIns().shareToFacebook(docData, shareInfo, activity.getClass().getName(), System.currentTimeMillis());

        if (AccountSession.getSocialSharer() != null) {
            AccountSession.getSocialSharer().shareImage(activity, url, new FacebookShareCallback() {
                @Override
                public void onSuccess(String content) {
                    Logger.debug(getClass().getSimpleName(), "result = [%s]", content);
                    MonitorAssist.logThirdPartyShare(299, "success", content, isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    inner.share_type = "share_image";
                    inner.share_platform = "facebook";
                    inner.share_result = "success";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", true);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.debug(getClass().getSimpleName(), "onCancel");
                    MonitorAssist.logThirdPartyShare(299, "cancel", "onCancel", isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    inner.share_type = "share_image";
                    inner.share_platform = "facebook";
                    inner.share_result = "cancel";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", false);
                    }
                }

                @Override
                public void onError(String msg) {
                    Logger.debug(getClass().getSimpleName(), "error = [%s]", msg);
                    MonitorAssist.logThirdPartyShare(299, "error", "onError; msg : " + msg, isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    inner.share_type = "share_image";
                    inner.share_platform = "facebook";
                    inner.failure_reason = "error_message=" + msg;
                    inner.share_result = "failure";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", false);
                    }
                }

                // The sharer supplies its CallbackManager here. Storing it in the static field
                // lets handleActivityResult forward the Facebook activity result to it.
                @Override
                public void onCallbackManager(CallbackManager mCallbackManager) {
                    callbackManager = mCallbackManager;
                }
            });
        }
    }

    /**
     * Shares the decorated link through the social sharer directly, with no ShareLinkFetcher step
     * and no text prefix. Result events take share_type from prefixType: 1 gives share_video, 2
     * gives share_invitation, and any other value leaves it unset. Cancel and error report false
     * to the callback; success reports true.
     */
    public static void shareToFacebook2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        Logger.debug("FeedsShareUtil", "shareToFB -- > mVideoCtid = [%s], url = [%s]", docId, url);
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        // Platform code fb goes into the sp parameter and, when utm_source is present, is appended
        // to its value.
        final String shareUrl = buildShareUrl(activity, url, "fb", prefixType);

        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        EventLog.DocData docData = new EventLog.DocData();
        shareInfo.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;
        VeeuApplicationTracker.getIns().shareToFacebook(docData, shareInfo, activity.getClass().getName(), System.currentTimeMillis());

        if (AccountSession.getSocialSharer() != null) {
            AccountSession.getSocialSharer().shareLink(activity, shareUrl, new FacebookShareCallback() {
                @Override
                public void onSuccess(String content) {
                    Logger.debug(getClass().getSimpleName(), "result = [%s]", content);
                    MonitorAssist.logThirdPartyShare(299, "success", content, isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    switch (prefixType) {
                        case 1:
                            inner.share_type = "share_video";
                            break;
                        case 2:
                            inner.share_type = "share_invitation";
                            break;
                    }
                    inner.share_platform = "facebook";
                    inner.share_result = "success";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", true);
                    }
                }

                @Override
                public void onCancel() {
                    Logger.debug(getClass().getSimpleName(), "onCancel");
                    MonitorAssist.logThirdPartyShare(299, "cancel", "onCancel", isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    switch (prefixType) {
                        case 1:
                            inner.share_type = "share_video";
                            break;
                        case 2:
                            inner.share_type = "share_invitation";
                            break;
                    }
                    inner.share_platform = "facebook";
                    inner.share_result = "cancel";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", false);
                    }
                }

                @Override
                public void onError(String msg) {
                    Logger.debug(getClass().getSimpleName(), "error = [%s]", msg);
                    MonitorAssist.logThirdPartyShare(299, "error", "onError; msg : " + msg, isAppInstalled(AccountSession.getContext(), "com.facebook.katana"), System.currentTimeMillis());
                    EventLog.ShareInfo inner = new EventLog.ShareInfo();
                    switch (prefixType) {
                        case 1:
                            inner.share_type = "share_video";
                            break;
                        case 2:
                            inner.share_type = "share_invitation";
                            break;
                    }
                    inner.share_platform = "facebook";
                    inner.failure_reason = "error_message=" + msg;
                    inner.share_result = "failure";
                    VeeuApplicationTracker.getIns().shareResult(inner, System.currentTimeMillis());
                    if (callback != null) {
                        callback.onResult("fb", false);
                    }
                }

                @Override
                public void onCallbackManager(CallbackManager mCallbackManager) {
                    callbackManager = mCallbackManager;
                }
            });
        }

    }

    /**
     * Looks the package up with flags 0. A NameNotFoundException means the package is not
     * installed, leaves packageInfo null and gives false; debug builds also report that exception.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                Logger.debug("FeedsShareUtil", "packageInfo = [%s]", packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                if (Logger.isDebug) {
                    ErrorReporter.report(e);
                }
            }
        } catch (Throwable ignored) {
            // any other failure: decided by whether the lookup already succeeded
        }
        return packageInfo != null;
    }

    /**
     * url must be a local file path. It is wrapped in a File and turned into a content Uri through
     * FileProvider with this authority. The authority must match a provider declared in the
     * manifest whose paths cover the file, or getUriForFile throws IllegalArgumentException, which
     * is not caught here. With no sharer or a null intent, nothing is launched and the callback is
     * not called.
     */
    public static void shareImageToTwitter(final Activity activity, final String docId, final String url, final String pageType, final String contentType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToTwitter(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        final Intent intent;
        Uri uri = FileProvider.getUriForFile(activity, "veeu.watch.funny.video.vlog.moment.file_provider", new File(url));
        if (AccountSession.getSocialSharer() != null) {
            intent = AccountSession.getSocialSharer().createImageShareIntent(activity, uri);
        } else {
            intent = null;
        }
        if (intent != null) {
            if (callback != null) {
                callback.onResult("tt", true);
            }
            try {
                // Request code 10002 routes the outcome to handleActivityResult, which logs the
                // Twitter success or failure. The callback was already told true before this
                // launch, and launch exceptions are discarded.
                activity.startActivityForResult(intent, 10002);
            } catch (ActivityNotFoundException ignored) {
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Unlike the other text channels, the prefix from getSharePrefix and the link are passed
     * separately to createShareIntent. Both fetch outcomes build and launch the intent inside
     * runOnUiThread, and both report tt success before the launch. An ActivityNotFoundException is
     * logged to MonitorAssist instead of propagating.
     */
    public static void shareToTwitter2(final Activity activity, final String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, activity.getResources().getString(R.string.biu_send_comment_network_error));
            return;
        }

        final String shareUrl = buildShareUrl(activity, url, "tt", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().shareToTwitter(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {

            @Override
            public void onError(String originUrl) {
                activity.runOnUiThread(() -> {
                    // The error path gives createShareIntent the fetcher's originUrl in place of
                    // shareUrl, as the other channels do.
                    Intent tweet = AccountSession.getSocialSharer() != null ? AccountSession.getSocialSharer().createShareIntent(activity, originUrl, getSharePrefix(prefixType, contentType)) : null;
                    if (tweet != null) {
                        if (callback != null) {
                            callback.onResult("tt", true);
                        }
                        try {
                            activity.startActivityForResult(tweet, 10002);
                        } catch (ActivityNotFoundException e) {
                            MonitorAssist.logCatchException("FeedsShareUtil", e);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String shortUrl) {
                activity.runOnUiThread(() -> {
                    Intent tweet = AccountSession.getSocialSharer() != null ? AccountSession.getSocialSharer().createShareIntent(activity, shareUrl, getSharePrefix(prefixType, contentType)) : null;
                    if (tweet != null) {
                        if (callback != null) {
                            callback.onResult("tt", true);
                        }
                        try {
                            activity.startActivityForResult(tweet, 10002);
                        } catch (ActivityNotFoundException e) {
                            MonitorAssist.logCatchException("FeedsShareUtil", e);
                        }
                    }
                });
            }

        });

    }

    /**
     * Copies the prefixed link to the clipboard and shows the copied toast on the UI thread, with
     * no network check. buildShareUrl calls getPackageName on the activity, so activity must be
     * non-null by this line.
     */
    public static void copyLinkToClipboard(final Activity activity, String url, final String docId, final String pageType, final String contentType, final int prefixType, final ShareCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final String shareUrl = buildShareUrl(activity, url, "cp", prefixType);

        EventLog.ShareInfo share = new EventLog.ShareInfo();

        EventLog.DocData docData = new EventLog.DocData();
        share.shared_doc_id = docId;
        docData.page_type = pageType;
        docData.content_type = contentType;
        docData.doc_id = docId;

        VeeuApplicationTracker.getIns().copyLink(docData, share, activity.getClass().getName(), System.currentTimeMillis());

        ShareLinkFetcher.fetch(shareUrl, new ShareLinkFetcher.FetchCallback() {

            @Override
            public void onSuccess(String shortUrl) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        // The clipboard service is taken from AccountSession's context, not the
                        // activity. setText on this ClipboardManager replaces the current clip.
                        ClipboardManager clipboard = (ClipboardManager) AccountSession.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

                        clipboard.setText(prependSharePrefix(shareUrl, prefixType, contentType));
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.copied));
                        if (callback != null) {
                            callback.onResult("sms", true);
                        }
                    });
                }
            }


            @Override
            public void onError(String originUrl) {
                if (activity != null) {
                    activity.runOnUiThread(() -> {
                        ClipboardManager clipboard = (ClipboardManager) AccountSession.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(prependSharePrefix(originUrl, prefixType, contentType));
                        ToastUtils.showToast(activity, activity.getResources().getString(R.string.copied));
                        if (callback != null) {
                            callback.onResult("sms", true);
                        }
                    });
                }
            }

        });


    }

    /**
     * Adds tracking parameters through appendParamIfAbsent, in this order: flag=dividend only for
     * prefixType 1; invite_code when one is stored; then u (user id), os=adr, sp (platform code),
     * ts (current millis) and pkg (package name); and d, the CursorCloser.md5 of the device
     * identifier, when one exists. Because ts changes on every call, two builds from the same url
     * differ.
     */
    public static String buildShareUrl(Context context, String url, String platform, int prefixType) {
        Uri u = Uri.parse(url);
        if (prefixType == 1) {
            u = UrlParamParser.appendParamIfAbsent(u, "flag", "dividend");
        }
        // Read on every call. An empty or missing stored code adds no invite_code parameter.
        String inviteCode = PreferenceStore.getInstance().getString("VEEU_HOST_INVITE_CODE");
        if (!TextUtils.isEmpty(inviteCode)) {
            u = UrlParamParser.appendParamIfAbsent(u, "invite_code", inviteCode);
        }
        u = UrlParamParser.appendParamIfAbsent(u, "u", PreferenceStore.getInstance().getUserId());
        u = UrlParamParser.appendParamIfAbsent(u, "os", "adr");
        u = UrlParamParser.appendParamIfAbsent(u, "sp", platform);
        u = UrlParamParser.appendParamIfAbsent(u, "ts", String.valueOf(System.currentTimeMillis()));
        u = UrlParamParser.appendParamIfAbsent(u, "pkg", context.getPackageName());
        String deviceId = Utils.getIdentifier(context);
        if (deviceId != null) {
            u = UrlParamParser.appendParamIfAbsent(u, "d", CursorCloser.md5(deviceId));
        }
        // u is turned into text here so the utm_source rewrite below can work on the string.
        url = u.buildUpon().toString();
        // tag an existing utm_source with the share platform
        if (!TextUtils.isEmpty(u.getQueryParameter("utm_source"))) {
            // The decoded utm_source value gets an underscore and the platform code appended. For
            // utm_source=veeuapp and platform tt, the query then holds utm_source=veeuapp_tt.
            String us = u.getQueryParameter("utm_source") + "_" + platform;
            try {
                // replaceAll rewrites every utm_source= run up to the next & or the end. If it
                // throws PatternSyntaxException, the error is reported and the url is returned
                // without the rewrite.
                url = url.replaceAll("(utm_source=[^&]*)", "utm_source=" + us);
            } catch (PatternSyntaxException e) {
                ErrorReporter.report(e);
            }
        }

        return url;
    }

    /**
     * Returns a null or empty url unchanged. Otherwise it parses the url, adds key=value through
     * appendParamIfAbsent and turns the result back into a string.
     */
    public static String appendQueryParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return UrlParamParser.appendParamIfAbsent(Uri.parse(url), key, value).buildUpon().toString();
    }

    /**
     * Receives a platform code and a success flag. Most channels report true as soon as the target
     * is launched, not when the user finishes sharing. Only the Facebook paths report false, on
     * cancel or error.
     */
    public interface ShareCallback {
        void onResult(String platform, boolean success);
    }
    /**
     * Within this class, only shareToWhatsApp2 and shareToLineWithListener take one. Unlike
     * ShareCallback, it also hears false when the target app cannot be resolved.
     */
    public interface ShareResultListener {
        void onResult(String platform, boolean success);
    }
    
}

/*
 * Resolves an ad deep link at launch and broadcasts it to the app. fetchDeferredLink asks the
 * Facebook SDK asynchronously for deferred app-link data. Its callback hands the resulting URI,
 * the first-launch flag and the fetch time to reportDeepLink. reportDeepLink stores the link's
 * query parameters in PreferenceStore, logs them and posts an AppLinkBean on the msg_ad_deep_link
 * LiveEventBus channel; the bean is empty when no URI was found. The failure path in
 * fetchDeferredLink also posts an empty bean, so listeners receive a message in both the normal
 * and the failure case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.daltedex.business.bbase;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.network.bean.AppLinkBean;
import com.facebook.applinks.AppLinkData;

import java.util.ArrayList;

public class AdLinkUtil {


    public static void fetchDeferredLink(final Activity mActivity, final Boolean  firstLaunch, final Intent intent)
    {
        try {
            // Taken before the request so the callback can report how many milliseconds the SDK
            // took to answer.
            final long startTime = System.currentTimeMillis();
            // The SDK needs a Context: the AccountSession one is preferred and the activity's
            // application context is the fallback. The result arrives later in the handler below,
            // not when this call returns.
            AppLinkData.fetchDeferredAppLinkData( AccountSession.getContext() != null ?  AccountSession.getContext() : mActivity.getApplicationContext(),
                    new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(final AppLinkData appLinkData) {

                           // Falls back to the link known to the business SDK when Facebook returns nothing
                           final Uri targetUri =  appLinkData == null ? bbase.applink().getTargetUri() : appLinkData.getTargetUri();
                            reportDeepLink(targetUri, firstLaunch, "facebook", System.currentTimeMillis() - startTime);

                        }
                    }
            );
        } catch (Exception e) {
            MonitorAssist.logCatchException("ADLinkUtil", e);
            // Posting an empty bean means msg_ad_deep_link listeners still receive a message when
            // the request cannot be started.
            LiveEventBus.get().with("msg_ad_deep_link", AppLinkBean.class).post(new AppLinkBean());
        }

    }

    private static void reportDeepLink(Uri targetUri, boolean firstLaunch, String chanel, long duration )
    {

        // Stored on every call, even when no link was found.
        PreferenceStore.getInstance().put("first_install", firstLaunch);
        AppLinkBean appLinkBean = new AppLinkBean();

        if (targetUri != null )
        {
            String deepLink =  targetUri.toString();
            // getQueryParameter returns null for a missing parameter, so a link without a campaign
            // parameter stores and reports null for it.
            String doc_id = targetUri.getQueryParameter("doc_id");
            String source = targetUri.getQueryParameter("source");
            String champaign = targetUri.getQueryParameter("campaign");
            String ad_set = targetUri.getQueryParameter("adset");
            String ad = targetUri.getQueryParameter("ad");

            long total_load_time = DateUtils.elapsedSince("fb_start");

            PreferenceStore.getInstance().put("deep_link", deepLink);
            PreferenceStore.getInstance().put("doc_id", doc_id);
            PreferenceStore.getInstance().put("source", source);
            PreferenceStore.getInstance().put("campaign", champaign);
            PreferenceStore.getInstance().put("adset", ad_set);
            PreferenceStore.getInstance().put("ad", ad);
            PreferenceStore.getInstance().put("fb_interface_load_time", duration);
            PreferenceStore.getInstance().put("fb_cold_start_time", total_load_time);
            PreferenceStore.getInstance().put("need_reissue_deep_link", true);
            PreferenceStore.getInstance().put("ad_time_stamp", System.currentTimeMillis());

            appLinkBean.setDeeplink(deepLink);
            appLinkBean.setDoc_id(doc_id);
            appLinkBean.setSource(source);
            appLinkBean.setChampaign(champaign);
            appLinkBean.setAd_set(ad_set);
            appLinkBean.setAd(ad);
            appLinkBean.setLoad_time(duration);
            appLinkBean.setTotal_load_time(total_load_time);
            appLinkBean.setFirstLaunch(firstLaunch);

            Logger.logFormat("ADLinkUtil", "deepLink = %s, doc_id = %s", deepLink, doc_id);
            MonitorAssist.logActivateAdditionalInfo(deepLink,doc_id, source, champaign, ad_set, ad, duration, total_load_time, firstLaunch, false);

            // The diversion and the flag reset run only for a first launch whose link carries a
            // non-empty doc_id. chanel picks which first-launch preference is cleared, and any
            // value other than facebook or google clears none.
            if (!TextUtils.isEmpty(doc_id) && firstLaunch) {

                ArrayList<String> data = new ArrayList<>();
                data.add("DIV_FLOATINGWINDOW_SHOW");
                bbase.ezalter().triggerDiversion(data);

                if ("facebook".equals(chanel))
                {
                    PreferenceStore.getInstance().put("FIRST_LAUNCH_APP_FROM_FB_LINK",false);

                }else if ("google".equals(chanel) )
                {
                    PreferenceStore.getInstance().put("FIRST_LAUNCH_APP_FROM_GOOGLE_LINK",false);
                }


            }
        }

        // Runs whether or not a link was found; with a null URI the bean is posted with none of
        // its fields set.
        LiveEventBus.get().with("msg_ad_deep_link", AppLinkBean.class).post(appLinkBean);
    }

}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Services the host app supplies to the SDK; passed in through AccountSession.init.
 */
public interface HostDelegate {
    String getUserId();

    void login(Activity activity, String source, LoginCallback callback);

    void loginWithPermissions(Activity activity, String permissions, LoginCallback callback);

    boolean isDebug();

    /**
     * Returns def when the host has no value for key.
     */
    boolean getBoolConfig(String key, boolean def);

    boolean requestAd(FetchCallback callback);

    void trackEvent(String event);

    Intent buildViewIntent(Context context, Uri url);

    /**
     * Builds an intent that shares the given video from the given channel.
     */
    Intent buildShareIntent(Context context, String video_id, String channelName);

    String getVersionName();

    int getVersionCode();

    String getAppKey();

    void initialize();

    String translate(String src, String tgtLanguage);

    /**
     * Whether the host lets the SDK show ads at all.
     */
    boolean isAdEnabled();
}

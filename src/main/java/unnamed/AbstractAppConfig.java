/*
 * Gives AppConfig implementations fixed default answers; getToken and getRegion are left to
 * subclasses, which is why the class is abstract. The app name and version are read live through
 * AppContext and ApiClientInfo, while the other methods return constants, echo the caller's
 * default, or do nothing.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public abstract class AbstractAppConfig implements AppConfig {
    @Override
    public String getUserId() {
        return "no_user";
    }

    @Override
    public String getAppName() {
        Context context = AppContext.getContext();
        // Without a registered Context the name is an empty string instead of a
        // NullPointerException.
        if (context == null) return "";
        return context.getPackageName();
    }

    @Override
    public String getAppVersion() {
        // ApiClientInfo yields 0 when the package lookup fails, so the result is then "0".
        return String.valueOf(ApiClientInfo.getVersionCode());
    }

    @Override
    public String getEzAlterValue(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public String getExperimentMark() {
        return "";
    }

    @Override
    public String getChannelCode() {
        return "000000";
    }

    @Override
    public String getRecommendChannel() {
        return "000000";
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getAdsVersion() {
        return "null";
    }

    @Override
    public void recordUsage(String system, String label, Map<String, Object> params) {
    }
}

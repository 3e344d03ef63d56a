/*
 * AppConfig with fixed constant answers and the TEST region; AppContext uses it until setAppConfig
 * installs a host configuration. Experiment lookups return the caller's default, the experiment
 * mark is empty, and usage events are discarded, so library code can run without host setup.
 */
package unnamed;

import com.daltedex.lamech.common.Region;

import java.util.Map;

public class FakeAppConfig implements AppConfig {
    @Override
    public String getToken() {
        return "null";
    }

    @Override
    public String getUserId() {
        return "no_user";
    }

    @Override
    public String getAppName() {
        return "fake";
    }

    @Override
    public String getAppVersion() {
        return "0";
    }

    @Override
    public Region getRegion() {
        // While this config is active, ApiClientInfo.getBaseUrl resolves to this region's host.
        return Region.TEST;
    }

    @Override
    public String getEzAlterValue(String diversion, String defaultValue) {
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

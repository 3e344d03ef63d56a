/*
 * Supplies the ads module with the app's account, region, channel and experiment values, drawing
 * on PreferenceStore, the AccountSession host and bbase. The methods that go through the host
 * return an empty string when no host is set.
 */
package unnamed;

import com.daltedex.business.bbase;
import com.daltedex.lamech.common.Region;

import java.util.Map;

/**
 * Veeu implementation for ads business module
 */
public class VeeuAdsConfig extends AbstractAppConfig {

    @Override
    public String getToken() {
        return PreferenceStore.getInstance().getToken();
    }

    @Override
    public String getUserId() {
        return PreferenceStore.getInstance().getUserId();
    }

    @Override
    public String getAppName() {
        return "veeu.watch.funny.video.vlog.moment";
    }

    @Override
    public Region getRegion() {
        // Fixed to US whatever the account.
        return Region.US;
    }

    @Override
    public String getEzAlterValue(String s, String s1) {
        return AccountSession.getHost() != null ? AccountSession.getHost().translate(s, s1) : "";
    }

    @Override
    public String getExperimentMark() {
        return AccountSession.getHost() != null ? AccountSession.getHost().getExperimentMark() : "";
    }

    @Override
    public void recordUsage(String s, String s1, Map<String, Object> map) {
        // Events with a null map are dropped, and any exception from the recorder is swallowed, so
        // recording never throws to the ads module.
        if (map != null) {
            try {
                UsageRecorder.recordEvent(s, s1, map);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getAdsVersion() {
        return "2.1.8";
    }

    @Override
    public String getRecommendChannel() {
        return bbase.getRecommendChannelCode();
    }

    @Override
    public boolean isVip() {
        return bbase.ibc().isVip();
    }

    @Override
    public String getChannelCode() {
        return bbase.getChannelCode();
    }
}

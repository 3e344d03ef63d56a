/*
 * Host application settings the library reads: identity, version, region, experiment values,
 * channel codes, VIP status and a hook for forwarding usage events.
 */
package unnamed;

import com.daltedex.lamech.common.Region;

import java.util.Map;

public interface AppConfig {
    String getToken();

    String getUserId();

    String getAppName();

    String getAppVersion();

    Region getRegion();

    String getEzAlterValue(String diversion, String defaultValue);

    String getExperimentMark();

    String getChannelCode();

    String getRecommendChannel();

    boolean isVip();

    String getAdsVersion();

    void recordUsage(String system, String label, Map<String, Object> params);
}

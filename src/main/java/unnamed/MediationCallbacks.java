package unnamed;

import com.eldedor.android.mediation.api.IMediationDataCollector;

import java.util.Map;

/**
 * Takes the mediation's data records: ordinary ones go to the host app's recorder, internal ones
 * to the ad layer's own usage report.
 */
class MediationCallbacks implements IMediationDataCollector {
    private final AdConfig config;
    private final UsageReporter usageReporter;

    MediationCallbacks(AdConfig config, UsageReporter usageReporter) {
        this.config = config;
        this.usageReporter = usageReporter;
    }

    @Override
    public void recordData(String eventName, Map<String, Object> data) {
        // Passed on unchanged to the host app's recorder through the config.
        config.recordData(eventName, data);
    }

    @Override
    public void recordInternalData(String eventName, Map<String, Object> data) {
        // Internal events never reach the host app's recorder; they go only into the ad layer's
        // usage report.
        usageReporter.recordEvent(eventName, data);
    }
}

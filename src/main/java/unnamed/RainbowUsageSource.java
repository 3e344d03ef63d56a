package unnamed;

import com.daltedex.tark.rainbow_usage.RainbowUasgeHelper;

import java.util.Map;

/**
 * Ad lifecycle usage of the mediation: sent to the host as rainbow data and to the usage reporter.
 */
class RainbowUsageSource implements RainbowUasgeHelper.RainbowUsageAssist {
    private final AdConfig config;
    private final UsageReporter reporter;

    RainbowUsageSource(AdConfig config, UsageReporter reporter) {
        this.config = config;
        this.reporter = reporter;
    }

    @Override
    public void recordUsage(String action, Map<String, Object> values) {
        // Each action goes to both sinks, config first; an exception there stops the reporter from
        // getting it.
        config.recordRainbowData(action, values);
        reporter.recordEvent(action, values);
    }
}

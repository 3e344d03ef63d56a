package unnamed;

import java.util.Map;

/**
 * Where the mediation's extra modules send their usage: on to the usage reporter.
 */
class UsageSink {
    private final AdConfig config;
    private final UsageReporter reporter;

    /**
     * Action and values go on to the reporter unchanged; nothing is filtered or added here.
     */
    UsageSink(AdConfig config, UsageReporter reporter) {
        this.config = config;
        this.reporter = reporter;
    }

    void record(String action, Map<String, Object> values) {
        reporter.recordEvent(action, values);
    }
}

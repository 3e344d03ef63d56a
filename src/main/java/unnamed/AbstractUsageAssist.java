package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the usage recorder, handed to UsageRecorder.init. Subclasses supply the context,
 * debug flag and channel; the rest have defaults they may override.
 */
public abstract class AbstractUsageAssist {
    public abstract Context getContext();

    protected abstract boolean isDebugMode();

    protected abstract void onActiveChanged(boolean active);

    protected abstract void onInitialized();

    protected abstract String getChannel();

    /**
     * Default upload host. Subclasses override it to use another.
     */
    protected String getServerAddress() {
        return "usa-usage.ime.example";
    }

    protected int getHttpPort() {
        return 80;
    }

    /**
     * Follows getHttpPort, so overriding that changes both.
     */
    protected int getServerPort() {
        return getHttpPort();
    }

    protected int getHttpTimeout() {
        // 15000 ms is 15 s. It is used for both connect and read unless those are overridden.
        return 15000;
    }

    protected int getConnectTimeout() {
        return getHttpTimeout();
    }

    protected int getReadTimeout() {
        return getHttpTimeout();
    }

    protected int getHttpRetryTimes() {
        return 3;
    }

    /** Where recorded events wait for upload; UsageRecorder.init rejects a missing folder. */
    protected File getFolder() {
        return getContext().getFilesDir();
    }

    /** The upload control XML, looked up in the files directory and then in the assets. */
    protected String getStrategyFileName() {
        return "usage_control.xml";
    }

    protected String getControlFileName() {
        // Follows the strategy file name, so overriding either method changes the name used.
        return getStrategyFileName();
    }

    /** Inline control XML that takes the place of the file; null when there is none. */
    protected String getControlContent() {
        return null;
    }

    /** Period of the upload alarm in milliseconds, or -1 for no alarm. */
    protected long getAlarmInterval() {
        // 30 × 60 × 1000 = 1,800,000 ms, i.e. 30 minutes.
        return 30 * 60 * 1000L;
    }

    /** Further hosts tried, in order, when the server address fails. */
    protected List<String> getProxyAddresses() {
        // A new empty list on each call means no fallback hosts.
        return new ArrayList<>();
    }

    protected boolean shouldUploadImmediately() {
        return false;
    }

    protected boolean isTimeCalibrationEnabled() {
        return true;
    }

    protected long getCalibrationInterval() {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, i.e. one day.
        return 24 * 60 * 60 * 1000L;
    }
}

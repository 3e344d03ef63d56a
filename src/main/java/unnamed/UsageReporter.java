package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.PushAnalyzeInfo;
import com.daltedex.lamech.push.upload.PushStage;
import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.daltedex.lamech.push.upload.RecStatus;

import java.util.Map;

/**
 * Records a push reception stage in two ways: as a delayed server upload and as an immediate local
 * usage record.
 */
public class UsageReporter {
    private static final String TAG = UsageReporter.class.getSimpleName();

    public static void reportRecStatus(@NonNull RecStatus recStage, @Nullable RecStatus.Info recInfo,
                                       PushAnalyzeInfo analyzeInfo) {
        // When the module is disabled, nothing is queued or recorded.
        if (!AppContext.isEnabled()) {
            return;
        }

        PushStatusUsageRequest request = new PushStatusUsageRequest(
                PushStage.REC,
                recStage.getContent(),
                recInfo == null ? null : recInfo.getContent(),
                analyzeInfo
        );
        PendingUsageStore.getInstance().schedule(request);
        // The local record is written at once, whatever the upload delay turns out to be.
        recordUsage(request.toUsageMap());
    }

    public static void recordUsage(Map<String, Object> map) {
        // Failures while recording are logged and swallowed, so reporting never breaks the caller.
        try {
            TLog.i(TAG, "recordUsage: request.map: " + map);
            AppContext.getLamech().recordUsage(
                    "usage_cloud_cos_push",
                    "cos_push",
                    map);
        } catch (Exception e) {
            TLog.d(TAG, "usage exception: " + e.toString());
        }
    }
}

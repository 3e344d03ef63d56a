package com.eldedor.android.mediation.sdk.config;

import android.support.annotation.VisibleForTesting;

import com.eldedor.android.mediation.StringCodec;
import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.sdk.FunctionConfigRequestEvent;
import com.eldedor.android.mediation.sdk.MediationManager;
import com.eldedor.android.mediation.utility.DeviceInfoUtils;
import com.eldedor.android.mediation.utility.Logger;
import com.eldedor.android.mediation.utility.TimeUtils2;

import java.util.concurrent.TimeUnit;

/**
 * The class checks whether a FunctionConfig request is worth triggering or not.
 * It checks the number of previous requests and the time since the last one.
 */

public class RequestThrottle {
    private static final int REQUEST_CYCLE = 7;
    private IMaterialSettings materialSettings;

    static final long SHORT_INTERVAL = TimeUnit.MINUTES.toMillis(5);
    static final long MEDIUM_INTERVAL = TimeUnit.MINUTES.toMillis(20);
    static final long LONG_INTERVAL = TimeUnit.HOURS.toMillis(1);

    @VisibleForTesting
    static boolean sForcedAvailable = false;
    @VisibleForTesting
    static boolean sForcedResult = false;

    public RequestThrottle(IMaterialSettings materialSettings) {
        this.materialSettings = materialSettings;
    }

    public boolean shouldRequest(int packageId) {
        if (! isAvailable()) {
            return false;
        }

        boolean shouldRequest = false;
        long now = TimeUtils2.now();

        long lastRequestTime = materialSettings.getFunctionConfigLastRequestTime(packageId);

        int requestTimes = materialSettings.getFunctionConfigRequestTimes(packageId);

        if (requestTimes == 0) {
            shouldRequest = true;
        } else {
            int cycle = requestTimes % REQUEST_CYCLE;
            switch (cycle) {
                case 0:
                    if (now - lastRequestTime >= LONG_INTERVAL) {
                        shouldRequest = true;
                    } else if (MediationManager.sDebugMode) {
                        Logger.debug(new FunctionConfigRequestEvent(packageId),
                                StringCodec.decode("")
                        );
                    }
                    break;
                case 4:
                case 6:
                    if (now - lastRequestTime >= MEDIUM_INTERVAL) {
                        shouldRequest = true;
                    } else if (MediationManager.sDebugMode) {
                        Logger.debug(new FunctionConfigRequestEvent(packageId),
                                StringCodec.decode("")
                        );
                    }
                    break;
                case 1:
                case 2:
                case 3:
                case 5:
                    if (now - lastRequestTime >= SHORT_INTERVAL) {
                        shouldRequest = true;
                    } else if (MediationManager.sDebugMode) {
                        Logger.debug(new FunctionConfigRequestEvent(packageId),
                                StringCodec.decode("")
                        );
                    }
                    break;
            }
        }
        return shouldRequest;
    }

    boolean isAvailable() {
        if (sForcedAvailable) {
            return sForcedResult;
        }
        return DeviceInfoUtils.isAvailable(MediationManager.sHostContext);
    }
}

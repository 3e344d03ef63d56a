// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import java.util.Map;

public interface IMediationDataCollector {
    void recordData(String eventName, Map<String, Object> data);

    void recordInternalData(String eventName, Map<String, Object> data);
}

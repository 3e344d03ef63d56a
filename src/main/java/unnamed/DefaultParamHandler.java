/*
 * Compares freshly prefetched default parameters with the stored ones and marks each differing
 * name as ADD, MODIFY or DELETE. EzalterProcessor builds it with the prefetch map and its current
 * map and calls computeChanges once. A non-empty result goes to DiversionReporter. Both maps are
 * only read.
 */
package unnamed;

import android.text.TextUtils;

import com.daltedex.ezalter.ChangedDefaultParam;

import java.util.HashMap;

class DefaultParamHandler {
    private final HashMap<String, String> prefetchParams;
    private final HashMap<String, String> currentParams;

    DefaultParamHandler(HashMap<String, String> prefetchParams, HashMap<String, String> currentParams) {
        this.prefetchParams = prefetchParams;
        this.currentParams = currentParams;
    }

    HashMap<String, ChangedDefaultParam> computeChanges() {
        HashMap<String, ChangedDefaultParam> changedDefaultParamHashMap = new HashMap<>();
        EzalterLog.logDebug("DefaultParamHandler",
                "handleDefaultParamChange: mPrefetchResult=[%s]", prefetchParams.toString());
        EzalterLog.logDebug("DefaultParamHandler",
                "handleDefaultParamChange: mCurrentResult=[%s]", currentParams.toString());
        // ADD && MODIFY
        for (String paramName : prefetchParams.keySet()) {
            String paramValueNew = prefetchParams.get(paramName);
            String paramValueCurrent = currentParams.get(paramName);
            if (paramValueCurrent == null) {
                changedDefaultParamHashMap.put(paramName,
                        new ChangedDefaultParam(paramName, paramValueNew, ChangedDefaultParam.ChangeType.ADD));
                continue;
            }
            if (TextUtils.equals(paramValueNew, paramValueCurrent))
                continue;
            changedDefaultParamHashMap.put(paramName,
                    new ChangedDefaultParam(paramName, paramValueNew, ChangedDefaultParam.ChangeType.MODIFY));
        }
        // DELETE
        for (String paramName : currentParams.keySet()) {
            // A name in both maps with different values was already marked MODIFY by the first
            // loop, and putting it again under the same key leaves the result unchanged. A name
            // whose prefetched value is null is overwritten here with DELETE, carrying the stored
            // value.
            String paramValueNew = prefetchParams.get(paramName);
            String paramValueCurrent = currentParams.get(paramName);
            if (paramValueNew == null) {
                changedDefaultParamHashMap.put(paramName,
                        new ChangedDefaultParam(paramName, paramValueCurrent, ChangedDefaultParam.ChangeType.DELETE));
                continue;
            }
            if (!TextUtils.equals(paramValueNew, paramValueCurrent)) {
                changedDefaultParamHashMap.put(paramName,
                        new ChangedDefaultParam(paramName, paramValueNew, ChangedDefaultParam.ChangeType.MODIFY));
            }
        }
        return changedDefaultParamHashMap;
    }
}

/*
 * Carries the outcome of one prefetch call, experiment metas and default parameters, on top of
 * TimedOperation, which receives the codes and message through finish.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class PrefetchResult extends TimedOperation {
    /**
     * Shared by all instances and bumped by every fillResult, so getTypeCode returns how many
     * prefetch results have been filled so far, not a fixed code.
     */
    private static int count = 0;

    ArrayList<ExpMeta> expMetas;
    HashMap<String, String> defaultParams;

    public PrefetchResult(String address, int networkType) {
        super(address, networkType);
    }

    @Override
    String getTypeName() {
        return "prefetch";
    }

    @Override
    int getTypeCode() {
        return count;
    }

    public PrefetchResult fillResult(int httpResponseCode, int resultCode, String errorMessage,
                                     ArrayList<ExpMeta> expMetas, HashMap<String, String> defaultParams) {
        // Null inputs become empty collections, so callers can iterate without checks.
        if (expMetas == null) {
            this.expMetas = new ArrayList<>();
        } else {
            this.expMetas = expMetas;
        }
        if (defaultParams == null) {
            this.defaultParams = new HashMap<>();
        } else {
            this.defaultParams = defaultParams;
        }
        count++;
        this.finish(httpResponseCode, resultCode, errorMessage);
        return this;
    }

    @Override
    public String toString() {
        return "PrefetchResult{" +
                "httpResponseCode=" + resultCode +
                ", resultCode=" + resultSubCode +
                ", errorMessage='" + resultMessage + '\'' +
                ", expMetas=" + expMetas +
                ", defaultParams=" + defaultParams +
                '}';
    }
}

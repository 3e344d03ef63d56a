/*
 * Carries the per-experiment results of one sync call on top of TimedOperation. fillResult turns a
 * null list into an empty one and passes the codes to finish.
 */
package unnamed;

import java.util.ArrayList;

public class SyncExpResult extends TimedOperation {
    /**
     * Kept apart from PrefetchResult's counter; every fillResult increments it, and getTypeCode
     * returns the running value.
     */
    private static int count = 0;

    ArrayList<SyncExpResultDetail> exps;

    public SyncExpResult(String address, int networkType) {
        super(address, networkType);
    }

    @Override
    String getTypeName() {
        return "sync_exp";
    }

    @Override
    int getTypeCode() {
        return count;
    }

    public SyncExpResult fillResult(int httpResponseCode, int resultCode, String errorMessage,
                                    ArrayList<SyncExpResultDetail> exps) {
        if (exps == null) {
            this.exps = new ArrayList<>();
        } else {
            this.exps = exps;
        }
        count++;
        this.finish(httpResponseCode, resultCode, errorMessage);
        return this;
    }

    @Override
    public String toString() {
        return "SyncExpResult{" +
                "httpResponseCode=" + resultCode +
                ", resultCode=" + resultSubCode +
                ", errorMessage='" + resultMessage + '\'' +
                ", exps=" + exps +
                '}';
    }
}

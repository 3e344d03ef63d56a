/*
 * Pairs a push-status usage request with the time at which it is planned to be sent, and Gson
 * writes them as the "plan" and "data" fields. Equality and hashing cover both fields, so a set
 * keeps one entry per request and time.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.daltedex.lamech.push.upload.PushStatusUsageRequest;
import com.google.gson.annotations.SerializedName;

public class PendingUsage {
    /**
     * Absolute time in epoch milliseconds, which PendingUsageStore.schedule sets to the current
     * time plus a random delay.
     */
    @SerializedName("plan")
    private long planMillis;
    @SerializedName("data")
    private PushStatusUsageRequest request;

    public PendingUsage(long planMillis, @NonNull PushStatusUsageRequest request) {
        this.planMillis = planMillis;
        this.request = request;
    }

    public long getPlanMillis() {
        return planMillis;
    }

    public PushStatusUsageRequest getRequest() {
        return request;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PendingUsage)) {
            return false;
        }
        PendingUsage pd = (PendingUsage) o;
        return planMillis == pd.planMillis && request.equals(pd.request);
    }

    @Override
    public int hashCode() {
        // The 64-bit time is folded into 32 bits by XORing its halves, the same mix Long.hashCode
        // uses, and is then combined with the request hash.
        return (int) (planMillis ^ (planMillis >>> 32)) * 31 + request.hashCode();
    }

    /**
     * Validity comes from the request alone. loadPending keeps an entry read back from storage
     * only if this holds.
     */
    boolean isValid() {
        return request.isValid();
    }
}

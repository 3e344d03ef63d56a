/*
 * When both AbstractAdViewAdapter.zzb and zza return non-null for the wrapped adapter, zzt takes
 * the Bundle from zzb(adapter).zzba() and passes it to zza(adapter).zzc; otherwise it does
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.zza;

public final class AdViewRewardBridge extends zza {
    private final AbstractAdViewAdapter adapter;

    public AdViewRewardBridge(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    public final void zzt() {
        if (AbstractAdViewAdapter.zzb(this.adapter) != null && AbstractAdViewAdapter.zza(this.adapter) != null) {
            Bundle reward = AbstractAdViewAdapter.zzb(this.adapter).zzba();
            AbstractAdViewAdapter.zza(this.adapter).zzc(reward);
        }
    }
}

/*
 * A deprecated interface that adds no members to NetworkExtras and only provides a narrower type.
 */
package unnamed;

import com.google.android.gms.ads.mediation.NetworkExtras;

@Deprecated
public interface LegacyNetworkExtras extends NetworkExtras {
}

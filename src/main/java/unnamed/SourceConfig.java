package unnamed;

import com.eldedor.android.mediation.api.StripSize;

/**
 * A material source the host asked for before the mediation was ready, replayed once it is.
 * sourceType: 1 embedded, 2 popup, 3 strip, 4 incentive.
 */
class SourceConfig {
    /**
     * A plain holder with no defaults: the ints start at 0 and stripSize is null until set.
     */
    int spaceId;
    int showArea;
    StripSize stripSize;
    int sourceType;
    boolean internalSpace;
}

/*
 * Maps a type code to a strategy: 0 and 1 each give a new instance, and any other value returns
 * null.
 */
package unnamed;

import android.support.annotation.Nullable;

public class StrategyFactory {

    @Nullable
    public Strategy create(int type) {
        if (type == 0) {
            return new PrimaryStrategy();
        } else if (type == 1) {
            return new SecondaryStrategy();
        } else {
            return null;
        }

    }

}

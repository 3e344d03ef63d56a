/*
 * Immutable pair of a required Route and an optional argument Bundle, both set at construction;
 * getArgs may return null.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class RouteEntry {

    private final Route route;

    private final Bundle args;

    RouteEntry(@NonNull Route route, @Nullable Bundle args) {
        this.route = route;
        this.args = args;
    }

    @NonNull
    public Route getRoute() {
        return route;
    }

    @Nullable
    public Bundle getArgs() {
        return args;
    }
}

/*
 * Carries a navigation destination id plus an optional target and an optional Bundle of arguments.
 * The id is fixed at construction, while the target and arguments can be replaced later through
 * their setters.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;

public final class NavigationRequest {
    @IdRes
    private final int destinationId;
    private NavigationTarget destination;
    private Bundle arguments;


    public NavigationRequest(@IdRes int destinationId) {
        // The shorter constructors chain to the full one and fill a missing target or missing
        // arguments with null.
        this(destinationId, null);
    }

    public NavigationRequest(@IdRes int destinationId, @Nullable NavigationTarget destination) {
        this(destinationId, destination, null);
    }

    public NavigationRequest(@IdRes int destinationId, @Nullable NavigationTarget destination,
                             @Nullable Bundle arguments) {
        this.destinationId = destinationId;
        this.destination = destination;
        this.arguments = arguments;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public void setDestination(@Nullable NavigationTarget destination) {
        this.destination = destination;
    }

    @Nullable
    public NavigationTarget getDestination() {
        return destination;
    }

    /**
     * Null when no arguments were supplied, so callers must check.
     */
    @Nullable
    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(@Nullable Bundle arguments) {
        this.arguments = arguments;
    }
}

/*
 * Keeps the AdConfig given at construction as a ClickListener.
 */
package unnamed;

class ReferenceHolder implements RemoteConfigStore.ClickListener {
    private AdConfig placement;

    ReferenceHolder(AdConfig placement) {
        this.placement = placement;
    }
}

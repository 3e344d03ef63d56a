/*
 * Callbacks for an ad view being displayed, hidden or dismissed; each one receives the affected
 * view.
 */
package unnamed;

public interface AdStateListener {
    void onAdDisplayed(com.applovin.impl.adview.cn view);

    void onAdHidden(com.applovin.impl.adview.cn view);

    void onAdDismissed(com.applovin.impl.adview.cn view);
}

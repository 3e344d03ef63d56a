/*
 * The host's requestAd reports back through this, with a placement id.
 */
package unnamed;

public interface FetchCallback {
    public void onFetchSuccess(String placeId);
}

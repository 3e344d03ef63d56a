package unnamed;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationInterstitialAdapter;

@Deprecated
public interface InterstitialAdFailureListener {
    /**
     * Receives the interstitial adapter that failed and the error code it reported.
     */
    void onFailedToReceiveAd(MediationInterstitialAdapter<?, ?> adapter, AdRequest.ErrorCode errorCode);
}

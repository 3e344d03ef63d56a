package unnamed;

import android.support.annotation.NonNull;

import com.mopub.common.MoPubAdvancedBidder;

import java.util.List;

/*
 * Interface for receiving a callback when Advanced Bidders have been initialized.
 */
public interface AdvancedBiddersInitializedListener {
    /**
     * Receives the initialized bidders. The list is declared non-null.
     */
    void onAdvancedBiddersInitialized(@NonNull List<MoPubAdvancedBidder> advancedBidders);
}

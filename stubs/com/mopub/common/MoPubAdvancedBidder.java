// Stand-in for the MoPub SDK (not served by any registry): an advanced bidder; none exist here.
package com.mopub.common;

public interface MoPubAdvancedBidder {
}

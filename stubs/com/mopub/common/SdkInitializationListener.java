// Stand-in for the MoPub SDK (not served by any registry): told when SDK initialisation is done.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}

// Stand-in for the sampling SDK API (com.eldedor.android.sampling), not served by any registry: told when a batch of sampled events was sent or thrown away.
package com.eldedor.android.sampling.api;

public interface ISamplingListener {
    void onSampleSent(String eventName, int count, int size);

    void onSampleDiscard(String eventName, int count, int size);
}

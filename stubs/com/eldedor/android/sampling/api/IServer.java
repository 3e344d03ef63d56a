// Stand-in for the sampling SDK API (com.eldedor.android.sampling), not served by any registry: the sampling server the host app names, and its auth token.
package com.eldedor.android.sampling.api;

public interface IServer {
    String getServerAddress();

    String getAuthToken();
}

// Stand-in for the sampling SDK's upload API (com.eldedor.android.sampling), not served by any registry: the sampling service's endpoint is not known, so the method carries no HTTP annotation and Retrofit refuses to call it (UploadClient then reports the upload as failed).
package com.eldedor.android.sampling.http;

import retrofit2.Call;

import unnamed.SamplingRequest;
import unnamed.ServerReply;

public interface TPService {
    Call<ServerReply> postSamplingData(String authCookie, SamplingRequest request);
}

// Stand-in for the Lamech push SDK's server API (only the calls made); the paths are the stand-in's own.
package com.daltedex.lamech.push.network;

import com.daltedex.lamech.push.upload.PushStatusUsageRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LamechApi {
    @POST("push/status")
    Call<Void> uploadPushStatus(@Body PushStatusUsageRequest request);
}

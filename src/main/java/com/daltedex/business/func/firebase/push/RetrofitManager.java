package com.daltedex.business.func.firebase.push;

import com.daltedex.business.utils.DavinciHelper;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the push API, on the Davinci host. Calls declared as Observable run
 * when subscribed and fail with HttpException on a non-2xx answer (retrofit's RxJava2 adapter).
 */
public class RetrofitManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static RetrofitManager sInstance;
    private final Retrofit mRetrofit;

    /**
     * The base url is read from DavinciHelper once, when the first instance is built.
     */
    public static synchronized RetrofitManager getInstance() {
        if (sInstance == null) {
            sInstance = new RetrofitManager();
        }
        return sInstance;
    }

    private RetrofitManager() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(DavinciHelper.getScheme() + DavinciHelper.getDomain() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public static RequestBody getRequestBody(Map<String, Object> params) {
        // A new Gson on each call. A null map is written as the text null.
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}

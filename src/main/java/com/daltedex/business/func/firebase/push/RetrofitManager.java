package com.daltedex.business.func.firebase.push;

import com.daltedex.business.utils.DavinciHelper;
import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the push API, on the Davinci host. Calls declared as Observable run
 * synchronously when subscribed and fail with HttpException on a non-2xx answer.
 */
public class RetrofitManager {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static RetrofitManager sInstance;
    private final Retrofit mRetrofit;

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
                .addCallAdapterFactory(new ObservableAdapterFactory())
                .build();
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public static RequestBody getRequestBody(Map<String, Object> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }

    private static final class ObservableAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, Observable<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public Observable<Object> adapt(final Call<Object> call) {
                    return Observable.fromCallable(() -> {
                        Response<Object> response = call.clone().execute();
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new HttpException(response);
                        }
                        return response.body();
                    });
                }
            };
        }
    }
}

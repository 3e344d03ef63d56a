/*
 * Sends one event batch to the server configured in SamplingManager using Retrofit. upload checks
 * its arguments and readiness, then queues a ServerUploadTask on one shared thread. The task
 * builds the encrypted SamplingRequest, lazily creates the Retrofit instance and TPService from
 * the server address and caches both, then runs the call synchronously. A failure at any step
 * records a message and codes. onPostExecute calls exactly one callback method. The address is
 * read only until the service is cached, while the auth token is read on every upload.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eldedor.android.sampling.api.IServer;
import com.eldedor.android.sampling.http.TPService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadClient {

    private static final String TAG = UploadClient.class.getSimpleName();
    private static Retrofit retrofit;
    private static TPService service;

    private static ExecutorService executor;
    private static ExecutorService getExecutor(){
        if (executor==null){
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private static Retrofit createRetrofit() {
        // Returns null without caching when no server or address is set, so a later call can try
        // again once one is configured.
        if (retrofit == null) {
            IServer server = SamplingManager.getInstance().getServer();
            if (server==null || TextUtils.isEmpty(server.getServerAddress())){
                return null;
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(server.getServerAddress())
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    private static TPService getService(){
        if (service==null){
            Retrofit retrofit = createRetrofit();
            if (retrofit!= null) {

                service = retrofit.create(TPService.class);
            }
        }
        return service;
    }


    public static void upload(String eventName, String content, UploadCallback callback) {
        // Null arguments return silently, and no callback is made.
        if (eventName == null || content == null || callback == null) {
            return ;
        }

        if (!SamplingManager.getInstance().isReady()) {
            // Reported at once with both codes 0, without using the background thread.
            callback.onFailure("NOT_INIT", 0, 0);
            return ;
        }

        new ServerUploadTask(eventName, content, callback).executeOnExecutor(getExecutor());
    }


    static class ServerUploadTask extends AsyncTask<Object, Object, Object> {

        private String type;
        private String info;
        private UploadCallback callback;

        private String errorMessage;
        private int httpCode = 0;
        private int errorCode = 0;
        SamplingResponse samplingResponse;

        @Override
        protected Object doInBackground(Object[] objects) {
            return uploadInBackground(objects);
        }


        public ServerUploadTask(String type, String info, UploadCallback callback) {
            this.type = type;
            this.info = info;
            this.callback = callback;
        }

        protected Boolean uploadInBackground(Object... params) {
            IServer server = SamplingManager.getInstance().getServer();
            // Checked on each upload. A missing token fails with NULL_TOKEN before any request is
            // built.
            if (server==null || TextUtils.isEmpty(server.getAuthToken())){
                errorMessage = "NULL_TOKEN";
                return false;
            }
            // For example, a token "abc" gives "auth_token=abc", which is passed as the first
            // argument to postSamplingData.
            String auth = String.format("auth_token=%s", server.getAuthToken());
            Call<ServerReply> call;
            SamplingRequest request;
            try {
                // Any failure while serialising or encrypting becomes REQUEST_DATA.
                request = SamplingRequest.create(type, info);
            } catch (Throwable throwable) {
                request = null;
            }
            if (request==null){
                errorMessage = "REQUEST_DATA";
                return false;
            }
            try {
                TPService service = getService();
                if (service == null) {
                    errorMessage = "EMPTY_SERVICE";
                    return false;
                }

                // Exceptions while creating the service or building the call end up as INTERNAL,
                // because call stays null.
                call = service.postSamplingData(auth, request);
            } catch (Throwable throwable) {
                call = null;
            }
            if (call==null){
                errorMessage = "INTERNAL";
                return false;
            }
            try {
                // Blocks on the task's background thread. A non-2xx response fails with its
                // message and HTTP code. A 2xx response with a nonzero error_code fails with that
                // code. A 2xx response with no body fails with error code 0.
                Response<ServerReply> response = call.execute();
                if (response != null) {
                    errorMessage = response.message();
                    httpCode = response.code();
                    if (response.isSuccessful()){
                        ServerReply serverReply = response.body();
                        if (serverReply != null) {
                            this.errorCode = serverReply.errorCode;
                            if (errorCode == 0) {
                                // Decryption and parsing happen here, on the background thread. A
                                // parse exception is caught below and turns the upload into a
                                // failure.
                                samplingResponse = serverReply.parseSamplingResponse();
                                return true;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // httpCode keeps its last value, which is 0 if the exception came before any
                // response.
                errorMessage = e.getMessage();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // uploadInBackground returns a Boolean on every path, so the cast and unboxing cannot
            // meet null.
            if ((Boolean)result){
                callback.onSuccess(samplingResponse);
            } else {
                callback.onFailure(errorMessage, httpCode, errorCode);
            }
        }
    }

}

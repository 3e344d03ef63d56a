/*
 * Uploads a picture file to S3, then records its public URL on the user's account. init must run
 * first so that the lazily built TransferUtility exists. upload sends the file under a key derived
 * from HashUtil's result. On COMPLETED, notifyServer passes the URL and nickname to
 * VeeuApiService.updateUserInfo. A successful update chains to getHostUser, whose body reaches
 * TransferCallback.onTransferFinish, while a failure reported at any of the three steps calls
 * onTransferError. createImageFile separately makes a temporary JPEG file to hold a picture.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuUserBean;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadUtil {
    /**
     * Static instances built on first use and shared by every caller; each is created from the
     * first caller's application context.
     */
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static AmazonS3Client s3Client;
    private static TransferUtility transferUtility;

    public static void init(Context context){
        transferUtility = getTransferUtility(context);
    }

    public static void upload(final String filePath,final String nickname,final String pictureType, final TransferCallback callback) {
        Logger.debug("AWS", "upload");
        // Without init the upload is abandoned and the callback is never called; an empty path
        // also returns silently.
        if (transferUtility == null) {
            Log.e("AWS", "set up first!!");
            return;
        }
        if (TextUtils.isEmpty(filePath))
            return;

        File file = new File(filePath);

        final String md5 = HashUtil.hashFile(file);
        String key = null;
        String url = null;

        // Key and URL share the same path under the bucket, for example
        // profile_picture/<hash>.jpg, so the URL sent to the server names the uploaded object.
        if ("login_profile_picture".equals(pictureType)){
            key = "profile_picture/" + md5 + ".jpg";
            url ="https://s3-us-west-1.amazonaws.com/example-media-bucket/profile_picture/"+md5+".jpg";
        }else if("me_cover_picture".equals(pictureType)) {
            key = "cover_picture/" + md5 + ".jpg";
            url ="https://s3-us-west-1.amazonaws.com/example-media-bucket/cover_picture/"+md5+".jpg";
        }

        // url is reassigned above, so the anonymous listener needs a final copy to capture.
        final String finalUrl = url;
        final TransferObserver observer = transferUtility.upload(key, file);
        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {

                Logger.info("phone-log-in","UploadUtil.onStateChanged()  state=" + state);
                // Only COMPLETED moves on to the server update; every other state is just logged.
                if (TransferState.COMPLETED == state) {
                    notifyServer(finalUrl,nickname,pictureType,callback);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Logger.info("phone-log-in","UploadUtil.onProgressChanged()  ");
            }

            @Override
            public void onError(int id, Exception ex) {
                Logger.error("phone-log-in","UploadUtil.onError()  ");
                if (callback != null){
                    callback.onTransferError();
                }
            }

        });
    }

    private static void notifyServer(String url,String nickname,String pictureType,final TransferCallback callback){
        Logger.info("phone-log-in","UploadUtil.notifyServer()  url="+url+",nickname="+nickname);

        // The bean carries only the URL field for this picture type, plus the nickname; the
        // request uses the stored token.
        UserInfoBean userInfoBean = new UserInfoBean();
        if ("login_profile_picture".equals(pictureType)){
            userInfoBean.setProfile_picture_url(url);
        }else if("me_cover_picture".equals(pictureType)){
            userInfoBean.setCover_picture_url(url);
        }
        userInfoBean.setNickname(nickname);

        VeeuApiService.updateUserInfo(userInfoBean, new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response !=null && response.isSuccessful()){
                    // Success is not reported yet; the callback waits until the host user has been
                    // fetched.
                    getHostUser(callback);
                    Logger.info("phone-log-in","UploadUtil.notifyServer().onResponse()  successful ,body="+response.body());
                }else {
                    Logger.error("phone-log-in","UploadUtil.notifyServer().onResponse()  failed");
                    if (callback != null){
                        callback.onTransferError();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                Logger.error("phone-log-in","UploadUtil.notifyServer().onFailure  error="+t);
                if (callback != null){
                    callback.onTransferError();
                }
            }
        },PreferenceStore.getInstance().getToken());
    }
    private static void getHostUser(final TransferCallback callback){
        VeeuApiService.getHostUser(new Callback<VeeuUserBean>() {
            @Override
            public void onResponse(Call<VeeuUserBean> call, Response<VeeuUserBean> response) {
                if (response !=null && response.isSuccessful()){

                    if (callback != null){
                        // The body is passed on as is, so onTransferFinish can receive null when
                        // the response had no body.
                        VeeuUserBean me = response.body();
                        callback.onTransferFinish(me);
                    }

                    Logger.info("phone-log-in","UploadUtil.getMe().onResponse()  successful ,body="+response.body());

                }else {
                    Logger.error("phone-log-in","UploadUtil.getMe().onResponse()  failed");
                    if (callback != null){
                        callback.onTransferError();
                    }
                }
            }

            @Override
            public void onFailure(Call<VeeuUserBean> call, Throwable t) {
                Logger.error("phone-log-in","UploadUtil.getMe().onFailure()  t="+t);
                if (callback != null){
                    callback.onTransferError();
                }
            }
        });
    }
    /**
     * Tries the public Pictures directory first, then the app's private files directory, and
     * returns null when both fail. The current time in milliseconds is the name prefix, and
     * createTempFile adds its own digits and .jpg to create a file that does not exist yet.
     */
    public static File createImageFile(Context context) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        File targetFile = null;
        File targetDir = null;
        targetDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        try {
            targetFile = File.createTempFile(timeStamp, ".jpg", targetDir);
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
        // Null here means the first attempt threw; that failure has already been reported.
        if (targetFile == null) {
            targetDir = context.getFilesDir();
            try {
                targetFile = File.createTempFile(timeStamp, ".jpg", targetDir);
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
        return targetFile;
    }
    private static CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        // Created once; Cognito is addressed in us-east-1, while the S3 client below uses
        // us-west-1.
        if (credentialsProvider == null) {
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "YOUR_COGNITO_IDENTITY_POOL_ID", // identity pool id
                    Regions.fromName("us-east-1")); // Region
        }
        return credentialsProvider;
    }
    private static AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            // Up to 3 retries, and 5 * 60 * 1000 = 300000 ms (five minutes) for both the
            // connection and the socket timeout, over HTTPS.
            clientConfiguration.setMaxErrorRetry(3);
            clientConfiguration.setConnectionTimeout(5 * 60 * 1000);
            clientConfiguration.setSocketTimeout(5 * 60 * 1000);
            clientConfiguration.setProtocol(Protocol.HTTPS);
            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()), clientConfiguration);
            s3Client.setRegion(Region.getRegion(Regions.fromName("us-west-1")));
        }
        return s3Client;
    }
    /**
     * Gets an instance of the TransferUtility which is constructed using the
     * given Context
     *
     * @param context any context; its application context is used
     * @return a TransferUtility instance
     */
    public static TransferUtility getTransferUtility(Context context) {
        // Later calls return the cached instance whatever context they pass. The default bucket is
        // the one named in the URLs that upload builds.
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket("example-media-bucket")
                    .build();
        }

        return transferUtility;
    }
    /**
     * onTransferFinish follows only a completed upload, a successful update and a successful
     * host-user fetch; onTransferError covers a failure reported at any of those steps. Both are
     * skipped when the callback is null.
     */
    public interface TransferCallback {
        void onTransferFinish(VeeuUserBean veeuUserBean);

        void onTransferError();
    }
}

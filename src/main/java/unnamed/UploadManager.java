/*
 * Uploads a local video and its cover image to Amazon S3 through one shared TransferUtility, then
 * registers the post with the app's API. setUp must run first, because it creates the transfer
 * utility, notification manager and notification builder that uploadVideo relies on. uploadVideo
 * records a placeholder VeeuPostBean in uploadingPosts and broadcasts it, then chains listeners:
 * the finished video upload starts the cover upload, and that in turn calls postVideoInfo. Each
 * stage rewrites one notification keyed by the transfer id and posts bus events carrying the bean
 * and its status. getUploadingPosts matches placeholders against the utility's upload transfers,
 * and cancelUploads stops everything.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.PostVideoInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.reward.TaskManagerService;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadManager {

    /**
     * Process-wide singletons, each built once on first use by its getter below and then shared by
     * every upload.
     */
    private static AmazonS3Client s3Client;
    private static CognitoCachingCredentialsProvider credentialsProvider;
    /**
     * A non-null value is what uploadVideo checks before it starts; setUp and getTransferUtility
     * are the only places in this class that assign it.
     */
    private static TransferUtility transferUtility;
    /**
     * Assigned only in setUp, so setUp must have run before uploadVideo, postVideoInfo or their
     * listeners post notifications.
     */
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;

    /*package*/ static ArrayList<VeeuPostBean> uploadingPosts = new ArrayList<>();

    /**
     * Call once before any upload. Each uploadVideo call builds its own Notification from this
     * shared builder and then replaces that notification's content view.
     */
    public static void setUp(Context context) {
        transferUtility = UploadManager.getTransferUtility(context);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = NotificationUtils.createPlayer(context, 1, false, 20).createBuilder(context);
        notificationBuilder.setSmallIcon(R.mipmap.app_logo);
    }

    /**
     * Returns null and uploads nothing when setUp has not run, when postItem or its video item is
     * null, or when a frame must be pulled from the video but context is null or a finishing
     * Activity. Otherwise it starts the video upload and returns its observer, whose listeners
     * drive the rest of the chain. When the item has no thumbnail path, the caller must be off the
     * main thread.
     */
    public static TransferObserver uploadVideo(Context context, PostItem postItem) {
        if (transferUtility == null) {
            Log.e("AWS", "set up first!!");
            return null;
        }
        if (postItem == null) return null;

        Logger.d("AWS", "upload");

        TransferObserver observer = null;
        if (postItem.getVideoItem() == null) return observer;
        // build() gives each upload its own Notification; its content view is swapped for the
        // custom layout so the listeners can set the title and progress on it.
        Notification notification = notificationBuilder.build();
        notification.contentView = new RemoteViews(context.getPackageName(), veeu.watch.funny.video.vlog.moment.R.layout.item_notification);

        // A one-element array lets the try block assign the bitmap; it stays null if decoding
        // returns nothing or Glide throws.
        final Bitmap[] bitmap = {null};
        String filePath = "";
        if (postItem.getVideoItem().getThumb() != null)
            filePath = postItem.getVideoItem().getThumb().getThumbPath();

        // A stored thumbnail file is decoded directly; a frame is taken from the video itself only
        // when there is none.
        if (!TextUtils.isEmpty(filePath)) {
            bitmap[0] = BitmapFactory.decodeFile(filePath);
        } else {
            try {
                // Returns before touching Glide or starting any transfer, so a closing screen
                // leaves no upload or placeholder behind.
                if (context == null || context instanceof Activity && ((Activity) context).isFinishing())
                    return null;
                // get() blocks until the frame is decoded, so this branch must not run on the main
                // thread. The frame is sized to the platform's notification large icon.
                bitmap[0] = Glide.with(context)
                        .load(postItem.getVideoItem().getPath())
                        .asBitmap()
                        .centerCrop()
                        .into(context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
                                context.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height)).get();
            } catch (InterruptedException e) {
                // An interrupted or failed load only leaves the bitmap null, and the upload still
                // goes ahead without a picture in the notification.
                ErrorReporter.report(e);
            } catch (ExecutionException e) {
                ErrorReporter.report(e);
            }
        }

        if (bitmap[0] != null)
            notification.contentView.setImageViewBitmap(com.daltedex.veeu.sdk.R.id.video_thumbnail, bitmap[0]);

        notification.contentView.setImageViewBitmap(com.daltedex.veeu.sdk.R.id.video_thumbnail, bitmap[0]);

        // The bar starts at 0 of 100; both progress listeners later write integer percentages on
        // this same scale.
        notification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);

        File videoFile = new File(postItem.getVideoItem().getPath());
        // The object key comes from the file's content hash: a hash h gives ugc_raw/h.mp4, so
        // identical files share one key. postVideoInfo rebuilds the public URL from the same hash,
        // so the two formats must change together.
        final String md5 = HashUtil.hashFile(videoFile);
        String fileUploadPath = "ugc_raw/" + md5 + ".mp4";
        // The upload goes to the default bucket set in getTransferUtility. The observer's id is
        // reused below as both the bean's upload_unique_id and the notification id.
        observer = transferUtility.upload(fileUploadPath, videoFile);

        final TransferObserver finalObserver = observer;
        final PostItem tmpPostItem = postItem;
        final int transferId = finalObserver.getId();
        // Placeholder post shown while uploading; its cover and video fields hold local absolute
        // paths, not server URLs.
        final VeeuPostBean tmpVeeuPostBean = new VeeuPostBean();
        tmpVeeuPostBean.setUpload_unique_id(transferId);
        VideoItem tmpVideoItem = postItem.getVideoItem();
        tmpVeeuPostBean.setTitle(tmpPostItem.getTitle());
        tmpVeeuPostBean.setUpload_video_tag(tmpPostItem.getTag());
        tmpVeeuPostBean.setUpload_video_item(tmpVideoItem);
        if (tmpVideoItem.getThumb() != null && !TextUtils.isEmpty(tmpVideoItem.getThumb().getThumbPath())) {
            File preUploadImgFile = new File(tmpVideoItem.getThumb().getThumbPath());
            List<String> imgUrlList = new ArrayList<>();
            imgUrlList.add(preUploadImgFile.getAbsolutePath());
            tmpVeeuPostBean.setCover_img_urls(imgUrlList);
        }
        if (videoFile != null && videoFile.exists()) {
            tmpVeeuPostBean.setVideo_url(videoFile.getAbsolutePath());
        }
        tmpVeeuPostBean.setContent_type("short_video");
        // The bean's status moves from 10910 here, to 10911 on video progress, to 10912 on any
        // failure, and to 10913 once the API accepts the post.
        tmpVeeuPostBean.setUpload_status(10910);
        tmpVeeuPostBean.setDebug_info("");
        // Counts start at zero. Campaign info is copied so that postVideoInfo can later read the
        // campaign id back from this bean.
        PickInfo pick_info = new PickInfo();
        pick_info.setToday_picked_count(0);
        pick_info.setPicked_count(0);
        //campaign info
        if (tmpPostItem.getCampaignInfo() != null) {
            pick_info.setCampaign_info(tmpPostItem.getCampaignInfo());
        }
        // User fields are copied only when cached user info exists. postVideoInfo checks the same
        // cache again before sending.
        HostUserInfo hostUserInfo = PostInfoCache.getInstance().getUserInfo();
        if (hostUserInfo != null && hostUserInfo.getUser() != null) {
            PickInfo.User user = new PickInfo.User();
            user.setUser_id(hostUserInfo.getUser().getUser_id());
            user.setNickname(hostUserInfo.getUser().getNickname());
            user.setProfile_picture_url(hostUserInfo.getUser().getProfile_picture_url());
            user.setVip_level(hostUserInfo.getUser().getVip_level());
            pick_info.setUser(user);
        }
        tmpVeeuPostBean.setPick_info(pick_info);
        // The newest upload goes to the front, so getUploadingPosts lists the most recent first.
        // The event lets screens show the post before any progress arrives.
        uploadingPosts.add(0, tmpVeeuPostBean);
        LiveEventBus.get().with("msg_upload_video_event", VeeuPostBean.class).post(tmpVeeuPostBean);
        // Every callback below changes this one Notification and re-posts it under transferId, so
        // the most recent call decides what the user sees.
        final Notification tmpNotification = notification;

        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                Logger.log("AWS", "onStateChanged: " + id + ", " + state);


                // Only COMPLETED moves the chain forward; every other state, including a failed
                // one, is only logged here.
                if (TransferState.COMPLETED == state && postItem != null && postItem.getVideoItem() != null) {
                    //upload cover image first

                    String thumbPath = "";
                    if (postItem.getVideoItem().getThumb() != null)
                        thumbPath = postItem.getVideoItem().getThumb().getThumbPath();
                    // Without a thumbnail path the publish time is stamped now. On the cover path
                    // it is stamped only after the cover upload completes, just before
                    // postVideoInfo reads it as publish_ts.
                    if (TextUtils.isEmpty(thumbPath)) {
                        postItem.setTimestamp(System.currentTimeMillis());
                    }

                    File thumbFile = new File(thumbPath);
                    // no cover image: post the video info without a thumbnail
                    if (!thumbFile.exists()) {
                        // autoMd5 is null here, which makes postVideoInfo skip the thumbnails
                        // block.
                        postVideoInfo(context, transferId, tmpNotification, postItem, md5, null, tmpVeeuPostBean);
                        MonitorAssist.logUpload("image", "notifyApiServer", "No thumbnail", System.currentTimeMillis());
                        Logger.e("AWS", "No thumbnail, return!!");
                    } else {
                        // The cover key uses the same content-hash scheme, ugc_raw/<hash>.jpg,
                        // which postVideoInfo turns into the thumbnail URL.
                        final String autoMd5 = HashUtil.hashFile(thumbFile);

                        String fileUploadPath2 = "ugc_raw/" + autoMd5 + ".jpg";
                        // The cover upload's observer is neither returned nor linked to a bean.
                        // Only this listener ties it to the video's notification and bean, through
                        // the captured transferId and tmpVeeuPostBean.
                        transferUtility.upload(fileUploadPath2, thumbFile).setTransferListener(new TransferListener() {
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                //After upload both video and cover picture, then post the video info to the api
                                Logger.log("AWS", "==== onStateChanged: " + id + ", " + state);
                                if (TransferState.COMPLETED == state) {
                                    postItem.setTimestamp(System.currentTimeMillis());
                                    postVideoInfo(context, transferId, tmpNotification, postItem, md5, autoMd5, tmpVeeuPostBean);
                                }
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                                // This is the same calculation as the video progress below, but it
                                // reports cover progress, so the bar starts again from 0 after the
                                // video finishes. The bean's progress is not updated here.
                                float percentage = (float) bytesCurrent / (float) bytesTotal;
                                float percentageValue = (percentage * 100f);
                                Logger.log("AWS", "==== ID:" + id + " bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + percentageValue + "%");

                                // FLAG_NO_CLEAR keeps the notification through the user's
                                // clear-all action while a transfer runs; the final callbacks
                                // switch to FLAG_AUTO_CANCEL.
                                tmpNotification.flags = Notification.FLAG_NO_CLEAR;

                                tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_uploading) + (int) percentageValue + "%");
                                tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, (int) percentageValue, false);
                                notificationManager.notify(transferId, tmpNotification);

                            }

                            @Override
                            public void onError(int id, Exception ex) {
                                Logger.log("AWS", "==== onError:" + id + " Ex: " + ex.getMessage());
                                tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;

                                tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_rejected));
                                tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);
                                notificationManager.notify(transferId, tmpNotification);

                                // A cover failure fails the whole post: postVideoInfo is never
                                // called, and the failure is recorded under the image category
                                // with no reason field.
                                if (tmpVeeuPostBean != null)
                                    tmpVeeuPostBean.setUpload_status(10912);
                                LiveEventBus.get().with("msg_upload_video_failed_event", VeeuPostBean.class).post(tmpVeeuPostBean);
                                MonitorAssist.logUpload("image", "failure", ex.toString(), System.currentTimeMillis());
                                EventLog.DocData videoData = new EventLog.DocData();
                                videoData.post_video_result = "failure";
                                VeeuApplicationTracker.getIns().postVideoResult(videoData, System.currentTimeMillis());
                            }
                        });

                    }
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Example: 5,242,880 of 20,971,520 bytes gives 0.25, shown as 25%. If bytesTotal
                // is 0, the float division gives NaN or Infinity, and the int casts turn these
                // into 0 or Integer.MAX_VALUE.
                float percentage = (float) bytesCurrent / (float) bytesTotal;
                float percentageValue = (percentage * 100f);
                Logger.log("AWS", "ID:" + id + " bytesCurrent: " + bytesCurrent + " bytesTotal: " + bytesTotal + " " + percentageValue + "%");

                tmpNotification.flags = Notification.FLAG_NO_CLEAR;
                tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_uploading) + (int) percentageValue + "%");
                tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, (int) percentageValue, false);
                notificationManager.notify(transferId, tmpNotification);
                // Every progress callback sets the status to 10911 and posts the same shared bean
                // object again.
                if (tmpVeeuPostBean != null) {
                    tmpVeeuPostBean.setUpload_progress(percentageValue);
                }
                if (tmpVeeuPostBean != null) {
                    tmpVeeuPostBean.setUpload_status(10911);
                }

                LiveEventBus.get().with("msg_upload_progress_changed", VeeuPostBean.class).post(tmpVeeuPostBean);

            }

            @Override
            public void onError(int id, Exception ex) {
                Logger.log("AWS", "onError:" + id + " Ex: " + ex.getMessage());
                // Final state: the notification becomes dismissible and shows the rejected text
                // with an empty bar.
                tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;
                tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_rejected));
                tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);
                notificationManager.notify(transferId, tmpNotification);
                if (tmpVeeuPostBean != null) {
                    tmpVeeuPostBean.setUpload_status(10912);
                }

                LiveEventBus.get().with("msg_upload_video_failed_event", VeeuPostBean.class).post(tmpVeeuPostBean);
                MonitorAssist.logUpload("video", "failure", ex.toString(), System.currentTimeMillis());
                EventLog.DocData videoData = new EventLog.DocData();
                videoData.post_video_result = "failure";
                // For video failures the transfer id, not the exception, is recorded as the
                // failure reason.
                videoData.upload_doc_failed_reason = String.valueOf(id);
                VeeuApplicationTracker.getIns().postVideoResult(videoData, System.currentTimeMillis());
            }
        });

        return observer;
    }

    /**
     * Built once from the application context, so the cached provider holds no Activity; later
     * calls ignore their context.
     */
    private static CognitoCachingCredentialsProvider getCredentialsProvider(Context context) {
        if (credentialsProvider == null) {
            // Initialize the Amazon Cognito credentials provider
            credentialsProvider = new CognitoCachingCredentialsProvider(
                    context.getApplicationContext(),
                    "us-east-1:00000000-0000-0000-0000-000000000000", // Identity Pool ID
                    Regions.fromName("us-east-1") // Region
            );
        }
        return credentialsProvider;
    }

    /**
     * Three retries and 300,000 ms (5 minute) connect and socket timeouts over HTTPS. The client's
     * region is set separately from the credentials provider's.
     */
    private static AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            final ClientConfiguration clientConfig = new ClientConfiguration();
            clientConfig.setMaxErrorRetry(3);
            clientConfig.setConnectionTimeout(300000);
            clientConfig.setSocketTimeout(300000);
            clientConfig.setProtocol(Protocol.HTTPS);

            s3Client = new AmazonS3Client(getCredentialsProvider(context.getApplicationContext()), clientConfig);
            s3Client.setRegion(Region.getRegion(Regions.fromName("us-west-1")));
        }
        return s3Client;
    }

    /**
     * The first call fixes the client and the default bucket. Every later call, including the one
     * from setUp, returns that same instance whatever context it is given.
     */
    public static TransferUtility getTransferUtility(Context context) {
        if (transferUtility == null) {
            transferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .defaultBucket("sample-bucket")
                    .build();
        }
        return transferUtility;
    }


    /**
     * Builds the metadata request from postItem and the two content hashes, then sends it: md5
     * names the video object, and autoMd5 names the cover or is null when no cover was uploaded.
     * If any argument or the video item is null, it returns without changing the notification or
     * the bean. Results are reported through the notification under transferId, the bean's status
     * and bus events.
     */
    public static void postVideoInfo(final Context context, final int transferId, final Notification tmpNotification, PostItem postItem,
                                     String md5, String autoMd5, final VeeuPostBean tmpVeeuPostBean) {
        // notify api server
        if (context == null)
            return;
        if (tmpNotification == null) return;
        if (postItem == null) return;
        if (tmpVeeuPostBean == null) return;
        if (postItem.getVideoItem() == null) return;
        PostVideoInfo postVideoInfo = new PostVideoInfo();

        // Both user_id and publisher_id come from the stored user id, while the publisher name
        // comes from the cached profile.
        postVideoInfo.setLocale(Locale.getDefault().toString());
        postVideoInfo.setUser_id(PreferenceStore.getInstance().getUserId());
        postVideoInfo.setPublisher_id(PreferenceStore.getInstance().getUserId());
        // Reads the timestamp that uploadVideo's listener set just before calling here.
        postVideoInfo.setPublish_ts(postItem.getTimestamp());
        postVideoInfo.setTag(new String[]{postItem.getTag()});
        postVideoInfo.setTitle(postItem.getTitle());
        postVideoInfo.setTimestamp(System.currentTimeMillis());
        postVideoInfo.setRegion("");

        if (tmpVeeuPostBean.getPick_info() != null && tmpVeeuPostBean.getPick_info().getCampaign_info() != null)
            postVideoInfo.setCampaign_id(tmpVeeuPostBean.getPick_info().getCampaign_info().getCampaign_id());

        HostUserInfo hostUserInfo = PostInfoCache.getInstance().getUserInfo();
        // A missing profile stops before any request: the notification shows rejected, but the
        // bean's status and the bus are left untouched.
        if (hostUserInfo == null || hostUserInfo.getUser() == null) {
            Logger.d("PostVideo", "userJSON empty ");
            tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;
            tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_rejected));
            tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);
            notificationManager.notify(transferId, tmpNotification);
            return;
        }

        //publisher_icon
        postVideoInfo.setPublisher(hostUserInfo.getUser().getNickname());
        PostVideoInfo.PublisherIcon publisherIcon = new PostVideoInfo.PublisherIcon();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header: it returns no bitmap and
        // only fills outWidth and outHeight.
        options.inJustDecodeBounds = true;
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable. In that case, or
        // when no cached avatar file exists, the icon carries only its URL.
        if (cacheDir != null && cacheDir.exists()) {
            cacheDir = new File(cacheDir, "VeeU");
            File iconFile = new File(cacheDir, hostUserInfo.getUser().getUser_id() + ".jpg");
            if (iconFile.exists()) {
                final String iconMd5 = HashUtil.hashFile(iconFile);
                BitmapFactory.decodeFile(iconFile.getAbsolutePath(), options);
                publisherIcon.setWidth(options.outWidth);
                publisherIcon.setHeight(options.outHeight);
                // The ratio is width over height, so 200 x 100 gives 2.0. A zero height gives 0
                // rather than Infinity or NaN.
                publisherIcon.setRatio(options.outHeight == 0 ? 0 : (float) options.outWidth / (float) options.outHeight);
                publisherIcon.setMd5(iconMd5);
                publisherIcon.setNorm_name(iconMd5 + ".jpg");
                publisherIcon.setSize(iconFile.length());
            }
        }
        publisherIcon.setIcon_url(hostUserInfo.getUser().getProfile_picture_url());
        postVideoInfo.setPublisher_icon(publisherIcon);

        //video info
        VideoItem videoItem = postItem.getVideoItem();
        //thumbnail
        if (autoMd5 != null) {
            // autoMd5 is non-null only when this is called from the cover-upload callback. The
            // dimensions come from the thumb's metadata, not from the uploaded file.
            PostVideoInfo.Thumbnail thumbnail = new PostVideoInfo.Thumbnail();
            int width = videoItem.getThumb().getWidth();
            int height = videoItem.getThumb().getHeight();
            thumbnail.setWidth(width);
            thumbnail.setHeight(height);
            thumbnail.setRatio(height == 0 ? 0 : (float) width / (float) height);
            thumbnail.setMd5(autoMd5);
            thumbnail.setNorm_name(autoMd5 + ".jpg");
            // This URL is built from the same ugc_raw/<hash>.jpg key used for the cover upload.
            thumbnail.setThumbnail_url("https://s3-us-west-1.amazonaws.com/sample-bucket/ugc_raw/" + autoMd5 + ".jpg");
            thumbnail.setSize(new File(videoItem.getThumb().getThumbPath()).length());
            postVideoInfo.setThumbnails(thumbnail);
        }

        PostVideoInfo.VideoInfo videoInfo = new PostVideoInfo.VideoInfo();
        videoInfo.setDuration(videoItem.getDuration());
        videoInfo.setNorm_name(md5 + ".mp4");
        videoInfo.setVideo_height(videoItem.getHeight());
        videoInfo.setVideo_width(videoItem.getWidth());
        // Example: a 1080 x 1920 video gives 0.5625; a zero height gives 0.
        videoInfo.setRatio(videoItem.getHeight() == 0 ? 0 : (float) videoItem.getWidth() / (float) videoItem.getHeight());
        videoInfo.setSize(videoItem.getSize());
        // Must match the ugc_raw/<hash>.mp4 key that uploadVideo uploaded to.
        videoInfo.setVideo_url("https://s3-us-west-1.amazonaws.com/sample-bucket/ugc_raw/" + md5 + ".mp4");
        videoInfo.setMd5(md5);

        postVideoInfo.setVideo(videoInfo);

        // The callbacks run after the request returns and update the notification and bean
        // captured here.
        VeeuApiService.postVideo(postVideoInfo, new Callback<PostVideoInfo>() {
            @Override
            public void onResponse(Call<PostVideoInfo> call, Response<PostVideoInfo> response) {
                Logger.d("PostVideo", "onResponse " + response.isSuccessful());
                // Only a 2xx response counts as success; any other status gets the same rejected
                // handling as a network failure.
                if (response.isSuccessful()) {
                    tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_success));
                    tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 100, false);
                    // Tapping the finished notification opens the home screen on the tab given by
                    // VeeuConstant.sTabMe, sub tab 0, marked as coming from an upload.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("veeu://www.sample.example/page/home/tab"));
                    intent.putExtra("tab_index", VeeuConstant.sTabMe);
                    intent.putExtra("sub_index", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("from", "upload");
                    // Request code 0 with FLAG_UPDATE_CURRENT means successful uploads share one
                    // PendingIntent, and each success refreshes its extras instead of creating a
                    // new one.
                    tmpNotification.contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationManager.notify(transferId, tmpNotification);
                    if (tmpVeeuPostBean != null) {
                        PostVideoInfo postVideoInfo = response.body();
                        tmpVeeuPostBean.setUpload_status(10913);
                        if (postVideoInfo != null) {
                            // The server's doc id is stored on the bean; a null body leaves it
                            // unset.
                            tmpVeeuPostBean.setDoc_id(postVideoInfo.getDoc_id());
                        }
                    }
                    LiveEventBus.get().with("msg_upload_video_success_event", VeeuPostBean.class).post(tmpVeeuPostBean);
                    MonitorAssist.logUpload("veeu_server", "success", "HTTP status  code = " + response.code(), System.currentTimeMillis());
                    EventLog.DocData videoData = new EventLog.DocData();
                    videoData.post_video_result = "success";
                    VeeuApplicationTracker.getIns().postVideoResult(videoData, System.currentTimeMillis());
                    // Reported on every successful post.
                    TaskManagerService.getInstance().commitTask(context, "daily_upload_first_video_01");
                } else {
                    tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_rejected));
                    tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);
                    notificationManager.notify(transferId, tmpNotification);
                    if (tmpVeeuPostBean != null)
                        tmpVeeuPostBean.setUpload_status(10912);
                    LiveEventBus.get().with("msg_upload_video_failed_event", VeeuPostBean.class).post(tmpVeeuPostBean);
                    try {
                        // errorBody().string() can throw IOException. If it does, neither this log
                        // nor the tracker call runs, although the notification and failure event
                        // have already been sent.
                        MonitorAssist.logUpload("veeu_server", "failure", "HTTP status  code = " + response.code() + " reason : " + response.errorBody().string(), System.currentTimeMillis());
                        EventLog.DocData videoData = new EventLog.DocData();
                        videoData.post_video_result = "failure";
                        VeeuApplicationTracker.getIns().postVideoResult(videoData, System.currentTimeMillis());
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<PostVideoInfo> call, Throwable t) {
                // Network or conversion errors end up here and get the same rejected handling as a
                // non-2xx response.
                Logger.d("PostVideo", "onFailure ");
                tmpNotification.flags = Notification.FLAG_AUTO_CANCEL;
                tmpNotification.contentView.setTextViewText(veeu.watch.funny.video.vlog.moment.R.id.upload_progress_title, AccountSession.getContext().getString(com.daltedex.veeu.sdk.R.string.veeu_upload_rejected));
                tmpNotification.contentView.setProgressBar(veeu.watch.funny.video.vlog.moment.R.id.upload_progressbar, 100, 0, false);
                notificationManager.notify(transferId, tmpNotification);
                if (tmpVeeuPostBean != null)
                    tmpVeeuPostBean.setUpload_status(10912);
                LiveEventBus.get().with("msg_upload_video_failed_event", VeeuPostBean.class).post(tmpVeeuPostBean);
                MonitorAssist.logUpload("veeu_server", "failure", t.toString(), System.currentTimeMillis());
                EventLog.DocData videoData = new EventLog.DocData();
                videoData.post_video_result = "failure";
                VeeuApplicationTracker.getIns().postVideoResult(videoData, System.currentTimeMillis());
            }
        });

    }

    /**
     * Returns null when the utility is not set up or when there are no upload transfers or no
     * placeholders. Otherwise it returns, in uploadingPosts order, each placeholder whose
     * upload_unique_id equals the id of an upload transfer the utility lists; this list may be
     * empty.
     */
    public static ArrayList<VeeuPostBean> getUploadingPosts() {
        List<TransferObserver> observers = getUploadTransfers();
        ArrayList<VeeuPostBean> uploadingPostsFinal = null;
        if (observers != null && observers.size() > 0 && uploadingPosts != null && uploadingPosts.size() > 0) {
            uploadingPostsFinal = new ArrayList<>();
            for (VeeuPostBean uploadingPostBean : uploadingPosts) {
                if (uploadingPostBean == null) {
                    continue;
                }
                for (TransferObserver observer : observers) {
                    if (observer == null) {
                        continue;
                    }
                    int transferId = observer.getId();
                    if (transferId == uploadingPostBean.getUpload_unique_id()) {
                        uploadingPostsFinal.add(uploadingPostBean);
                    }
                }
            }
        }
        return uploadingPostsFinal;
    }

    //停止所有upload任务包括后续待upload的任务
    public static void cancelUploads() {
        // Clears the placeholders, cancels upload transfers, then clears notifications. cancelAll
        // removes every notification this app has posted, not only the upload ones.
        if (uploadingPosts != null) {
            uploadingPosts.clear();
        }
        if (transferUtility != null)
            transferUtility.cancelAllWithType(TransferType.UPLOAD);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }

    /**
     * Returns null before setup, otherwise the upload records that the utility lists.
     */
    public static List<TransferObserver> getUploadTransfers() {
        List<TransferObserver> temp = null;
        if (transferUtility != null)
            temp = transferUtility.getTransfersWithType(TransferType.UPLOAD);
        return temp;
    }

}

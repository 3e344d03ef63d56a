/*
 * Singleton that scans MediaStore for MP4 videos off the main thread and delivers the list on the
 * main thread. loadVideos submits a job to a cached thread pool. The job queries videos
 * newest-modified first, keeps those with nonzero width and height whose file exists, and looks up
 * each one's thumbnail. It logs one-time monitor events when thumbnails are missing or unusable.
 * The list then travels through a main-looper Handler as message 517 to listener.onLoaded. The
 * listener is read when the message is handled, not when loadVideos is called.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.daltedex.veeu.bussiness.upload.VideoThumbnail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaStoreManager {

    private static final MediaStoreManager instance = new MediaStoreManager();
    /**
     * Cached pool: overlapping loadVideos calls can run on separate threads, and each posts its
     * own list.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Only one listener is kept; setListener replaces the previous one, and null suppresses
     * delivery.
     */
    private VideoLoadListener listener;
    /**
     * Bound to the main looper, so onLoaded runs on the UI thread whichever worker posted the
     * result.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 517:
                    Logger.info("MediaStoreManager", "===============end query===============");
                    if (listener != null) {
                        // msg.obj is the worker's list; it may be empty, or partial if the scan
                        // stopped on an error.
                        listener.onLoaded((List<VideoItem>) msg.obj);
                    }
                    break;
            }
        }
    };

    private MediaStoreManager() {
    }

    public static MediaStoreManager getInstance() {
        return instance;
    }

    public void setListener(VideoLoadListener listener) {
        this.listener = listener;
    }

    public void loadVideos() {
        Logger.debug("MediaStoreManager", "notifyChange");
        executor.submit(new Runnable() {
            @Override
            public void run() {

                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                String[] columns = new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED};

                // MIME type must equal the first argument, and duration must fall in the inclusive
                // range of the other two, in milliseconds: 1 to 600 * 1000 = 600000, that is, up
                // to ten minutes.
                String where = MediaStore.Video.Media.MIME_TYPE
                        + "=? and " + MediaStore.Video.Media.DURATION
                        + ">=? and " + MediaStore.Video.Media.DURATION + "<=?";

                String[] whereArgs = new String[]{"video/mp4", String.valueOf(1), String.valueOf(600 * 1000)};

                // If the query returns a null cursor, nothing is posted and the listener is not
                // called.
                Cursor cursor = AccountSession.getContext().getContentResolver().query(
                        uri, columns, where, whereArgs,
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC");

                if (cursor != null) {
                    Logger.debug("MediaStoreManager", "===============start query===============");
                    List<VideoItem> videoItemList = new ArrayList<VideoItem>();
                    try {
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                            int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                            long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));

                            // Rows with zero width or height, or whose file no longer exists, are
                            // skipped entirely.
                            if (width != 0 && height != 0 && new File(path).exists()) {
                                if (size < 0) {
                                    Logger.warn("MediaStoreManager", "this video size < 0 ;" + path);
                                    //到文件里面再次读取size
                                    size = new File(path).length();
                                }

                                String[] thumbColumns = new String[]{
                                        MediaStore.Video.Thumbnails._ID,
                                        MediaStore.Video.Thumbnails.HEIGHT,
                                        MediaStore.Video.Thumbnails.WIDTH,
                                        MediaStore.Video.Thumbnails.DATA,
                                };

                                // One thumbnail query per kept video, matched on VIDEO_ID; only
                                // the first row is used.
                                Cursor thumbCursor = AccountSession.getContext().getContentResolver().query(
                                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                        thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=?",
                                        new String[]{id + ""}, null);

                                // Starts as an empty thumbnail so the video is still added when no
                                // thumbnail row exists.
                                VideoThumbnail videoThumbnail = new VideoThumbnail();
                                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                    String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                    int thumbWidth = thumbCursor.getInt(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.WIDTH));
                                    int thumbHeight = thumbCursor.getInt(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.HEIGHT));
                                    videoThumbnail = new VideoThumbnail(thumbPath, thumbWidth, thumbHeight);
                                }

                                // Each of the three monitor events is logged only while its
                                // PreferenceStore flag is false, and the flag is set right after.
                                // Later scans therefore skip it.
                                if ((thumbCursor == null || thumbCursor.getCount() <= 0) && !PreferenceStore.getInstance().getBoolean("no_thumbnail", false)) {
                                    MonitorAssist.logReservedEvent("no_thumbnail", System.currentTimeMillis());
                                    PreferenceStore.getInstance().putBoolean("no_thumbnail", true);
                                }

                                // A path that is set but points to a missing or empty file counts
                                // as invalid_thumbnail_file; an empty path counts as
                                // invalid_thumbnail_path.
                                if (!TextUtils.isEmpty(videoThumbnail.getThumbPath())) {
                                    File thumbFile = new File(videoThumbnail.getThumbPath());
                                    if ((!thumbFile.exists() || thumbFile.length() <= 0) && !PreferenceStore.getInstance().getBoolean("invalid_thumbnail_file", false)) {
                                        MonitorAssist.logReservedEvent("invalid_thumbnail_file", System.currentTimeMillis());
                                        PreferenceStore.getInstance().putBoolean("invalid_thumbnail_file", true);
                                    }
                                } else if (!PreferenceStore.getInstance().getBoolean("invalid_thumbnail_path", false)) {
                                    MonitorAssist.logReservedEvent("invalid_thumbnail_path", System.currentTimeMillis());
                                    PreferenceStore.getInstance().putBoolean("invalid_thumbnail_path", true);
                                }

                                videoItemList.add(new VideoItem(id, path, videoThumbnail, duration, width, height, size));

                                // Closed for each video once its values have been copied into the
                                // VideoThumbnail.
                                if (thumbCursor != null) {
                                    thumbCursor.close();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An Exception or Error ends the loop and is reported, and the videos
                        // collected so far are still posted below.
                        ErrorReporter.report(e);
                    } catch (Error e) {
                        ErrorReporter.report(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    // Message.obtain takes a pooled Message; the code 517 must match the case in
                    // handleMessage.
                    Message m = Message.obtain();
                    m.what = 517;
                    m.obj = videoItemList;
                    handler.sendMessage(m);
                }
            }
        });
    }
}

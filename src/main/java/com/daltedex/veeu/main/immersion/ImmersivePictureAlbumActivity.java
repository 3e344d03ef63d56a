/*
 * Shows the images of one gallery post, passed in the launching intent, in a horizontal pager that
 * can be dragged out to close the screen. onCreate builds matching URL and title lists from the
 * post. The pager adapter loads each page with Glide, records its load time in bufferTimes and
 * marks success in pictureLoaded. The page listener and onPause/onResume share currentIndex,
 * lastIndex, pageStartTime and stopWatch to report how long each page stayed visible. Share and
 * save first check pictureLoaded, then run a background task that downloads the image again and
 * reaches the activity only through a weak reference.
 */
package com.daltedex.veeu.main.immersion;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.widget.FlingOutViewPager;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.photo.PhotoView;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.StopWatch;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.FeedsShareUtil;
import unnamed.FileSaver;
import unnamed.PermissionUtil;
import unnamed.ImmersiveAlbumInnerClickListener;
import unnamed.ImmersiveAlbumClickListener;
import unnamed.ScaleChangeListener;
import unnamed.ImmersiveAlbumSecondClickListener;
import unnamed.StatusBarHelper;
import unnamed.Logger;
import unnamed.ToastUtils;

public class ImmersivePictureAlbumActivity extends VeeuActivity {
    private ImageView shareButton;
    private ImageView saveButton;
    private TextView titleText;
    /**
     * Filled in step with imageTitles in onCreate, so index i of one list matches index i of the
     * other; both are indexed by pager position.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> imageTitles = new ArrayList<>();
    private TextView pageIndexText;
    private FlingOutViewPager viewPager;
    private Context context;
    private View wholeView;
    /**
     * Stays -1 if onCreate returns early for a missing post, which makes onResume and onPause skip
     * all stay-time reporting; otherwise it is set to 0 at the end of onCreate.
     */
    private int currentIndex = -1;
    /**
     * Previously selected page, shifted from currentIndex in onPageSelected; -1 means no page has
     * been left yet.
     */
    private int lastIndex = -1;
    private StopWatch stopWatch;
    private VeeuVideoItem videoItem;

    /**
     * Milliseconds each page's Glide request took, success or failure; -1 means that page's
     * request has not finished yet.
     */
    private long[] bufferTimes;
    /**
     * Set only by a successful load, so share and save refuse pages that are still loading or
     * failed.
     */
    private boolean[] pictureLoaded;
    /**
     * Wall-clock time at which the current page became visible; the stay time reported is now
     * minus this value.
     */
    private long pageStartTime = 0;

    /**
     * Reads the post, builds the lists and views, wires the adapter and listeners, then starts
     * timing page 0 itself, because the pager gives no page-selected callback for the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        stopWatch = new StopWatch();
        // Runs before setContentView so the layout is laid out under the immersive status bar.
        applyImmersiveStatusBar();
        setContentView(veeu.watch.funny.video.vlog.moment.R.layout.layout_immersive_picture_album);
        Intent intent = getIntent();
        VeeuPostBean bean = intent.getParcelableExtra("FEEDS_BASE_ITEM");
        // Without a post the method stops here: the lists stay empty, currentIndex stays -1 and no
        // listeners are attached.
        if (bean == null) { return; }
        videoItem = new VeeuVideoItem(bean);
        videoItem.setPageType(VeeuConstant.FeedsType.RELATED);
        // Entries without an image are skipped entirely, so titles and URLs stay aligned; an entry
        // with an image but null text still adds a null title.
        if(bean.getContent() != null) {
            for (VeeuPostBean.ImageGalleryContent content : bean.getContent()) {
                if(content.getImage() != null) {
                    imageTitles.add(content.getText());
                    imageUrls.add(content.getImage().getUrl());
                }
            }
        }
        // Sized only after the lists are complete, one flag per shown image.
        pictureLoaded = new boolean[imageUrls.size()];
        titleText = findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_immersion_picture_title);
        titleText.setText(imageTitles.size() > 0 ? imageTitles.get(0) : "");
        shareButton = findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_immersion_album_share);
        shareButton.setOnClickListener(new ImmersiveAlbumSecondClickListener(this));
        if (shareButton != null) {
            shareButton.setVisibility(View.VISIBLE);
        }
        saveButton = findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_immersion_album_save);
        saveButton.setOnClickListener(new ImmersiveAlbumClickListener(this));
        wholeView = findViewById(veeu.watch.funny.video.vlog.moment.R.id.whole);
        pageIndexText = findViewById(veeu.watch.funny.video.vlog.moment.R.id.picture_index);
        // The page counter is shown only for albums with more than one image.
        pageIndexText.setVisibility((imageUrls != null && imageUrls.size() > 1) ? View.VISIBLE : View.GONE);
        viewPager = findViewById(veeu.watch.funny.video.vlog.moment.R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager rebuild every page when the adapter is
                // notified of a data change, instead of keeping the old views.
                return POSITION_NONE;
            }

            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Each page inflates its own layout and PhotoView and starts its own Glide
                // request; the view is tagged with its position so the drag handler can find the
                // visible page.
                View view = LayoutInflater.from(context).inflate(veeu.watch.funny.video.vlog.moment.R.layout.immersive_single_picture_item, container, false);
                final ProgressBar progressBar = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.veeu_immersive_picture_loading);
                PhotoView photoView = view.findViewById(com.compat.R.id.image);
                // The pager only asks for positions below getCount, which is imageUrls.size(), so
                // index equals position here; for example, position 3 in a 5-image album gives 3 %
                // 5 = 3.
                final int index = position % imageUrls.size();
                if (isFinishing()) {
                    return null;
                }
                // Captured per request; with a start of 1000 ms and a ready callback at 1350 ms,
                // bufferTimes for that page becomes 350.
                final long startTime = System.currentTimeMillis();
                Glide.with(ImmersivePictureAlbumActivity.this)
                        .load(imageUrls.get(index))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                // On failure the time is still recorded, but the spinner stays
                                // visible and pictureLoaded stays false, so this page cannot be
                                // shared or saved.
                                bufferTimes[position] = System.currentTimeMillis() - startTime;

                                EventLog.PlayOrPageStayInfo duration = new EventLog.PlayOrPageStayInfo();
                                duration.buffer_time = bufferTimes[position];
                                Logger.debug("ImmersivePictureAlbum", "onException " + position + " ,bufferEndPicture " + duration);
                                VeeuApplicationTracker.getIns().bufferEndPicture(DocDataProvider.getDocData(videoItem), duration, position, false, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Hides the spinner and marks the page as loaded, which is the
                                // only place share and save become possible for it.
                                bufferTimes[position] = System.currentTimeMillis() - startTime;
                                progressBar.setVisibility(View.GONE);
                                pictureLoaded[position] = true;

                                EventLog.PlayOrPageStayInfo duration = new EventLog.PlayOrPageStayInfo();
                                duration.buffer_time = bufferTimes[position];
                                Logger.debug("ImmersivePictureAlbum", "onResourceReady " + position + " ,bufferEndPicture " + duration);
                                VeeuApplicationTracker.getIns().bufferEndPicture(DocDataProvider.getDocData(videoItem), duration, position, true, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(photoView);
                // Sent after the request is issued and paired with the bufferEndPicture call in
                // the listener, whose success flag tells the two outcomes apart.
                VeeuApplicationTracker.getIns().bufferStartPicture(DocDataProvider.getDocData(videoItem), position, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                // The position tag is matched by findViewWithTag(currentIndex) in the drag handler
                // below; both sides are boxed Integers compared by value.
                photoView.setTag(position);
                photoView.setOnClickListener(new ImmersiveAlbumInnerClickListener(new ImmersivePictureAlbumActivity$1(ImmersivePictureAlbumActivity.this)));

                // Only the end of a pinch is reported. A final scale above 1 counts as zoom-in,
                // with the scale in the first ZoomInfo slot; any other value, including exactly 1,
                // counts as zoom-out with the scale in the second slot. For example, 2.5 gives
                // zoomInGalleryPage, while 0.8 gives zoomOutGalleryPage.
                photoView.setOnScaleChangeListener(new ScaleChangeListener() {
                    @Override
                    public void onScaleChanged(float scaleFactor, float focusX, float focusY) {

                    }

                    @Override
                    public void onScaleEnd(float onScaleEnd) {
                        Logger.debug("ImmersivePictureAlbum", "onScaleEnd onScaleEnd = " + onScaleEnd);
                        if (onScaleEnd > 1) {
                            VeeuApplicationTracker.getIns().zoomInGalleryPage(DocDataProvider.getDocData(videoItem), position, new EventLog.ZoomInfo(onScaleEnd, null), ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                        } else {
                            VeeuApplicationTracker.getIns().zoomOutGalleryPage(DocDataProvider.getDocData(videoItem), position, new EventLog.ZoomInfo(null, onScaleEnd), ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem so pages scrolled out of the pager's
                // range are detached.
                container.removeView((View) object);
            }

            public final void onBackgroundClick(View view) {
                ImmersivePictureAlbumActivity.this.finish();
            }
        });
        // On every page change, reports the stay on the page being left and restarts timing for
        // the new one.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                lastIndex = currentIndex;
                currentIndex = position;
                // The counter is 1-based: selecting position 2 in a 5-image album formats 3 and 5
                // into the string resource.
                pageIndexText.setText(String.format(getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_index), position + 1, imageUrls.size()));
                // Guarded because imageTitles and the pager can only disagree if the lists were
                // filled unevenly; an empty title is shown instead.
                titleText.setText(position >= 0 && position < imageTitles.size() ? imageTitles.get(position) : "");

                // Because onCreate sets currentIndex to 0, the first swipe finds lastIndex 0 and
                // reports the stay on the first page.
                if (lastIndex >= 0) {
                    long stopWatchStayTime = 0;
                    // The stopwatch is stopped only if running, so its stay time is 0 when it was
                    // never started.
                    if (stopWatch != null && stopWatch.isStarted()) {
                        stopWatch.stop();
                        stopWatchStayTime = stopWatch.getTime();
                    }
                    EventLog.PlayOrPageStayInfo duration = new EventLog.PlayOrPageStayInfo();
                    // Two measures of the same stay are sent: plain wall-clock difference and the
                    // stopwatch time.
                    duration.subtraction_stay_time = System.currentTimeMillis() - pageStartTime;
                    duration.stop_watch_stay_time = stopWatchStayTime;
                    // Reports -1 when the page being left never finished loading.
                    duration.buffer_time = bufferTimes[lastIndex];
                    Logger.debug("ImmersivePictureAlbum", "onPageSelected ,galleryPageToStopPlay : " + duration + "   ,lastSelectIndex = " + lastIndex);
                    VeeuApplicationTracker.getIns().galleryPageToStopPlay(DocDataProvider.getDocData(videoItem), duration, lastIndex, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                }

                // Restarts both timers for the new page before the start event is sent.
                if (currentIndex >= 0) {
                    pageStartTime = System.currentTimeMillis();
                    if (stopWatch != null) {
                        stopWatch.reset();
                        stopWatch.start();
                    }
                    VeeuApplicationTracker.getIns().galleryPageToStartPlay(DocDataProvider.getDocData(videoItem), currentIndex, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Follows the fling-out drag: the background fades and all overlay controls hide as soon
        // as a drag begins.
        viewPager.setPositionListener(new FlingOutViewPager.PositionListener() {
            @Override
            public void onPositionChanged(int state, int scrollX, float dragFraction, float yOffset, float extraOffset) {
                // Alpha is 1 minus the drag fraction over black; a fraction of 0.25 gives alpha
                // 0.75, which toArgb turns into 0xBF000000.
                int color = toArgb((1 - dragFraction), 0, 0, 0);
                wholeView.setBackgroundColor(color);
                titleText.setVisibility(dragFraction > 0 ? View.GONE : View.VISIBLE);
                if (imageUrls.size() > 1) {
                    // Single-image albums keep the counter hidden even when the drag ends.
                    pageIndexText.setVisibility(dragFraction > 0 ? View.GONE : View.VISIBLE);
                } else {
                    pageIndexText.setVisibility(View.GONE);
                }
                shareButton.setVisibility(dragFraction > 0 ? View.GONE : View.VISIBLE);
                saveButton.setVisibility(dragFraction > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onDragFinished() {
                // Completing the fling-out drag closes the screen; finish also suppresses the exit
                // animation.
                ImmersivePictureAlbumActivity.this.finish();
            }
        });
        // Keep the gesture in the photo while it is zoomed and not yet at the edge in the drag direction
        viewPager.setDisallowInterruptHandler(direction -> {
            // Returning false hands the gesture to the pager; a missing view for the current
            // index, such as one not yet created, lets the pager take it.
            final PhotoView currentView = (PhotoView) viewPager.findViewWithTag(currentIndex);
            if (currentView == null) {
                return false;
            }
            RectF displayRect = currentView.getDisplayRect();
            // Without a display rect or a vertical direction there is nothing to keep in the
            // photo.
            if (displayRect == null || FlingOutViewPager.MoveDirection.NONE == direction) {
                return false;
            }
            boolean isUpward = direction == FlingOutViewPager.MoveDirection.DOWN_TO_UP;
            boolean isDownward = direction == FlingOutViewPager.MoveDirection.UP_TO_DOWN;
            // The edges are compared by exact float equality between the image's drawn rectangle
            // and the view's bounds.
            boolean bottomReachEdge = displayRect.bottom == currentView.getBottom();
            boolean topReachEdge = displayRect.top == currentView.getTop();
            boolean interrupt = true;
            // For example, at scale 2 moving up with the image bottom below the view bottom, none
            // of these conditions hold, so true is returned; at scale exactly 1.0f the pager
            // always gets the gesture.
            if (currentView.getScale() == 1.0f
                    || (isUpward && bottomReachEdge)
                    || (isDownward && topReachEdge)) {
                interrupt = false;
            }
            return interrupt;
        });
        // Set here because the page listener does not fire for the first page.
        pageIndexText.setText(String.format(getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_index), 1, imageUrls.size()));
        // Zero animations make the screen appear without a transition; finish does the same on
        // close.
        overridePendingTransition(0, 0);
        currentIndex = 0;

        // Allocated after the adapter so each page has a slot; -1 marks a request that has not
        // finished.
        bufferTimes = new long[imageUrls.size()];
        for (int i = 0; i < bufferTimes.length; i++) {
            bufferTimes[i] = -1;
        }
        // Starts timing for page 0; the matching start event is sent from onResume, which follows
        // onCreate.
        pageStartTime = System.currentTimeMillis();
        if (stopWatch != null) {
            stopWatch.reset();
            stopWatch.start();
        }
    }

    /**
     * For an empty album currentIndex is 0 and pictureLoaded has length 0, so 0 >= 0 shows the
     * failure toast instead of indexing out of range.
     */
    public final void onShareClick(View view) {
        if(currentIndex >= pictureLoaded.length || !pictureLoaded[currentIndex]) {
            ToastUtils.show(this, getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_share_failed));
            return;
        }
        shareImage(imageUrls.get(currentIndex));
    }

    /**
     * Without both storage permissions it only requests them with request code 0 and returns; the
     * save then happens in onRequestPermissionsResult, which calls saveImage directly.
     */
    public final void onSaveClick(View view) {
        if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || !PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionUtil.requestPermissions(this, permissionList, 0);
            return;
        }
        // Same loaded check as sharing, reached only when the permissions are already held.
        if(currentIndex >= pictureLoaded.length || !pictureLoaded[currentIndex]) {
            ToastUtils.show(this, getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_save_failed));
            return;
        }
        saveImage(imageUrls.get(currentIndex));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // overridePendingTransition must follow finish to replace the closing animation; zeros
        // mean none.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentIndex >= 0) {
            pageStartTime = System.currentTimeMillis();
            if (stopWatch != null) {
                stopWatch.reset();
                stopWatch.start();
            }
            VeeuApplicationTracker.getIns().galleryPageToStartPlay(DocDataProvider.getDocData(videoItem), currentIndex, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        // Closes the visible page's stay when the screen leaves the foreground; onResume then
        // opens a new stay for the same page.
        super.onPause();
        if (currentIndex >= 0) {
            long stopWatchStayTime = 0;
            if (stopWatch != null && stopWatch.isStarted()) {
                stopWatch.stop();
                stopWatchStayTime = stopWatch.getTime();
            }
            EventLog.PlayOrPageStayInfo duration = new EventLog.PlayOrPageStayInfo();
            duration.subtraction_stay_time = System.currentTimeMillis() - pageStartTime;
            duration.stop_watch_stay_time = stopWatchStayTime;
            // Bounds-checked because an empty album has currentIndex 0 but a zero-length
            // bufferTimes; -1 is reported then.
            duration.buffer_time = currentIndex < bufferTimes.length ? bufferTimes[currentIndex] : -1;
            Logger.debug("ImmersivePictureAlbum", "onPause ,galleryPageToStopPlay : " + duration + "   ,selectIndex = " + currentIndex);
            VeeuApplicationTracker.getIns().galleryPageToStopPlay(DocDataProvider.getDocData(videoItem), duration, currentIndex, ImmersivePictureAlbumActivity.class.getName(), System.currentTimeMillis());
        }
    }

    /**
     * Request code 0 comes from onSaveClick and maps to saving; 1 maps to sharing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, does nothing; otherwise only
        // the first entry, the read permission in onSaveClick's list, decides.
        if (grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 0) {
                    saveImage(imageUrls.get(currentIndex));
                } else if (requestCode == 1) {
                    shareImage(imageUrls.get(currentIndex));
                }
            } else {
                if (requestCode == 0) {
                    ToastUtils.show(this, getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_save_failed));
                } else if (requestCode == 1) {
                    ToastUtils.show(this, getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_share_failed));
                }
            }
        }
    }

    /**
     * Each channel in 0..1 is scaled to 0..255 with +0.5 rounding and shifted into place; a=1
     * gives 255, so toArgb(1, 0, 0, 0) is opaque black, 0xFF000000, which is negative as an int.
     */
    private static int toArgb(float a, float r, float g, float b) {
        return (int) ((a) * 255.0f + 0.5f) << 24 |
                (int) ((r) * 255.0f + 0.5f) << 16 |
                (int) ((g) * 255.0f + 0.5f) << 8  |
                (int) ((b) * 255.0f + 0.5f);
    }

    /**
     * Starts the background download and logs the share click at once, before the download or
     * share has happened.
     */
    private void shareImage(String img) {
        ShareImageTask downloadShareImageTask = new ShareImageTask(this, videoItem.getPostBean().getDoc_id(), videoItem.getPostBean().getVideo_type(), videoItem.getPostBean().getContent_type());
        downloadShareImageTask.execute(img);
        EventLog.ShareInfo shareInfo = new EventLog.ShareInfo();
        shareInfo.shared_doc_id = videoItem.getPostBean().getDoc_id();
        VeeuApplicationTracker.getIns().clickShare(shareInfo, getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Logs the save click at once; the outcome is reported separately by showSaveResult when the
     * task ends.
     */
    private void saveImage(String img) {
        SaveImageTask downloadSaveImageTask = new SaveImageTask(this, videoItem.getPostBean().getDoc_id());
        downloadSaveImageTask.execute(img);
        EventLog.SaveInfo saveInfo = new EventLog.SaveInfo();
        saveInfo.saved_doc_id = videoItem.getPostBean().getDoc_id();
        VeeuApplicationTracker.getIns().clickSave(saveInfo, getClass().getName(), System.currentTimeMillis());
    }

    /**
     * Immersive mode is applied only from API level 19 upward.
     */
    private void applyImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarHelper.setImmersive(this);
        }
    }

    /**
     * Holds the activity weakly so the task does not keep a closed screen alive, and checks it
     * again on each thread before use.
     */
    static class ShareImageTask extends AsyncTask<String, Void, File> {
        private final WeakReference<ImmersivePictureAlbumActivity> activityRef;
        private final String docId;
        private final String videoType;
        private final String contentType;

        ShareImageTask(ImmersivePictureAlbumActivity activity, String docId, String videoType, String contentType) {
            activityRef = new WeakReference<>(activity);
            this.docId = docId;
            this.videoType = videoType;
            this.contentType = contentType;
        }

        @Override
        protected File doInBackground(String... param) {
            // Runs off the main thread, which the blocking Glide get() call inside downloadImage
            // requires.
            return downloadImage(param);
        }

        @Override
        protected void onPostExecute(File result) {
            // Runs on the main thread after doInBackground, so sharing can start UI.
            shareDownloadedFile(result);
        }

        protected File downloadImage(String... params) {
            final ImmersivePictureAlbumActivity activity = activityRef.get();
            File fileWithExtension = null;
            // Returns null when the screen is gone, which shareDownloadedFile then ignores.
            if (activity == null || activity.isFinishing()) {
                return fileWithExtension;
            }
            try {
                long start = System.currentTimeMillis();
                File file = Glide.with(activity)
                        .load(params[0])
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                // Set to the cache file first, so if the rename fails the file without an
                // extension is shared; on success "abc.0" becomes "abc.0.jpg" in the same folder.
                fileWithExtension = file;
                File fileExtension = new File(file.getParentFile(), file.getName() + ".jpg");
                boolean success = file.renameTo(fileExtension);
                Logger.debug("robin", "fetch pic: " + (System.currentTimeMillis() - start));
                if (success) {
                    fileWithExtension = fileExtension;
                }
            } catch (Exception e) {
                // Any failure is only logged; the result is null if the download failed, or the
                // cache file if the error came later.
                Logger.e("ImmersivePictureAlbum", e.getMessage());
            }
            return fileWithExtension;
        }

        /**
         * A null file or a closed screen ends the share silently, with no toast.
         */
        protected void shareDownloadedFile(File file) {
            if (file == null) {
                return;
            }
            final ImmersivePictureAlbumActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            FeedsShareUtil.shareInvitation(activity, docId, file.getAbsolutePath(), videoType, contentType, null);
        }
    }

    /**
     * Downloads the image through Glide and copies it into the public Pictures folder, reporting
     * the outcome as a toast and a tracker event.
     */
    static class SaveImageTask extends AsyncTask<String, Void, Boolean> {
        private final WeakReference<ImmersivePictureAlbumActivity> activityRef;
        private final String savedDocId;

        SaveImageTask(ImmersivePictureAlbumActivity activity, String docId) {
            activityRef = new WeakReference<>(activity);
            savedDocId = docId;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            return saveToGallery(urls);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showSaveResult(result);
        }

        /**
         * Returns false for a closed screen, a missing downloaded file or any exception, and true
         * otherwise, including when the target already exists.
         */
        protected Boolean saveToGallery(String... params) {
            final ImmersivePictureAlbumActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }
            try {
                long start = System.currentTimeMillis();
                File sourceFile = Glide.with(activity)
                        .load(params[0])
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                Logger.debug("robin", "fetch pic: " + (System.currentTimeMillis() - start));

                if (!sourceFile.exists()) {
                    return false;
                }
                // The album folder lives under the public Pictures directory and is created on
                // first save.
                File parentFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                File albumDir = new File(parentFile, "VeeU");
                if (!albumDir.exists()) {
                    albumDir.mkdirs();
                }
                // Dots are stripped from the cache file name before adding ".jpg", so "abc.0"
                // becomes "abc0.jpg"; the same cache file always maps to the same target.
                File targetFile = new File(albumDir, sourceFile.getName().replace(".", "") + ".jpg");
                // An existing target is neither copied nor rescanned, so saving the same image
                // twice still reports success.
                if(!targetFile.exists()) {
                    FileSaver.copyFile(sourceFile, targetFile);
                    // The media scanner broadcast makes gallery apps list the new file.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(targetFile.getPath()))));
                }
            } catch (Exception e) {
                Logger.e("ImmersivePictureAlbum", e.getMessage());
                return false;
            }
            return true;
        }

        /**
         * When the screen is gone it returns before both the toast and the saveResult event.
         */
        protected void showSaveResult(Boolean result) {
            final ImmersivePictureAlbumActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (result) {
                ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_save));
            } else {
                ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.veeu_pic_album_save_failed));
            }

            EventLog.SaveInfo saveInfo = new EventLog.SaveInfo();
            saveInfo.saved_doc_id = savedDocId;
            // The tracker receives the outcome as the text "success" or "failure".
            saveInfo.save_result = result ? "success" : "failure";
            VeeuApplicationTracker.getIns().saveResult(saveInfo, System.currentTimeMillis());
        }
    }

}

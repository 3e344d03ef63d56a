package com.daltedex.veeu.bussiness.upload;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.upload.PostVideoActivity;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

import unnamed.AspectManager;
import unnamed.MediaStoreManager;
import unnamed.SelectVideoActivityClickInvoker;
import unnamed.VideoLoadListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * First step of an upload: the phone's mp4 videos (newest first) in a grid, with a first cell that
 * records a new one. Picking a video opens PostVideoActivity; a finished post closes this screen
 * with RESULT_OK for the caller's request code 233. A "campaign_info" extra (JSON) is passed on.
 */
public class SelectVideoActivity extends VeeuActivity implements View.OnClickListener, VideoLoadListener {
    /**
     * These request codes are local to this screen; onActivityResult and
     * onRequestPermissionsResult tell the results apart by them.
     */
    static final int REQUEST_POST = 1;
    static final int REQUEST_RECORD = 2;
    static final int REQUEST_PERMISSION = 3;
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * The adapter reads this same list, so onLoaded refills it in place instead of replacing it.
     */
    final List<VideoItem> videos = new ArrayList<>();
    SelectVideoAdapter adapter;
    TextView emptyView;

    static {
        Factory factory = new Factory("SelectVideoActivity.java", SelectVideoActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.bussiness.upload.SelectVideoActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        findViewById(R.id.iv_back).setOnClickListener(this);
        emptyView = findViewById(R.id.tv_no_video);
        GridView grid = findViewById(R.id.gv_videos);
        adapter = new SelectVideoAdapter(this, videos);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new SelectVideoActivity$1(this));
        // Set before any load starts, so the result reaches this screen. It is cleared in
        // onDestroy.
        MediaStoreManager.getInstance().setListener(this);
        // With the permission already granted, loading starts at once; otherwise it waits for the
        // grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            MediaStoreManager.getInstance().loadVideos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty grantResults, as when the request is cancelled, counts as denied and shows
            // the empty text.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MediaStoreManager.getInstance().loadVideos();
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoaded(List docInfos) {
        // A load that finishes after the screen is closing is ignored.
        if (isFinishing()) {
            return;
        }
        videos.clear();
        for (Object item : docInfos) {
            // An element that is not a VideoItem throws ClassCastException here.
            videos.add((VideoItem) item);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Grid position 0 is the record cell; the videos follow. */
    void onVideoChosen(int position) {
        // A null item opens nothing.
        VideoItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        VeeuApplicationTracker.getIns().selectVideoForUpload(getClass().getName(), System.currentTimeMillis());
        Intent intent = new Intent(this, PostVideoActivity.class);
        intent.putExtra("video_item", item);
        // Passed on as it is, and is null when the caller sent none.
        intent.putExtra("campaign_info", getIntent().getStringExtra("campaign_info"));
        startActivityForResult(intent, REQUEST_POST);
    }

    void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // With no app able to record video, the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_RECORD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_POST && resultCode == RESULT_OK) {
            // Passes the finished post back to the caller and closes this screen. A cancelled post
            // keeps the grid open.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            // Reloads so the new recording appears in the grid; the listener set in onCreate
            // receives it.
            MediaStoreManager.getInstance().loadVideos();
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the singleton manager keeps no reference to this activity.
        MediaStoreManager.getInstance().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager.aspectOf().aroundClick(new SelectVideoActivityClickInvoker(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
    }

    /**
     * iv_back is the only view that registers this activity as its click listener, so any click
     * here closes the screen.
     */
    public static final void handleClick(SelectVideoActivity activity, View v, JoinPoint joinPoint) {
        activity.finish();
    }
}

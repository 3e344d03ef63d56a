package com.daltedex.veeu.main.upload;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.bussiness.upload.VideoItem;
import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CampaignInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.PostItem;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.UploadManager;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Second step of an upload: the chosen video ("video_item"), a title, one tag (from the recent tags
 * or SelectTagActivity) and, for a campaign upload ("campaign_info" JSON), the campaign with its
 * event terms to accept. Posting hands the video to UploadManager and closes with RESULT_OK.
 */
public class PostVideoActivity extends VeeuActivity {
    /**
     * Request code for SelectTagActivity, checked in onActivityResult.
     */
    static final int REQUEST_TAG = 1;
    VideoItem videoItem;
    CampaignInfo campaignInfo;
    EditText titleInput;
    TextView tagView;
    CheckBox termsCheck;
    /**
     * Current tag without the leading '#'; null or empty means no tag.
     */
    String tag;
    /**
     * Backs the recent tags grid. The item listener indexes it by grid position, so its order must
     * match the grid's.
     */
    final List<String> recentTags = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_video);
        videoItem = getIntent().getParcelableExtra("video_item");
        // There is nothing to post without a video, so the screen closes before any view is set
        // up.
        if (videoItem == null) {
            finish();
            return;
        }
        String campaignJson = getIntent().getStringExtra("campaign_info");
        if (!TextUtils.isEmpty(campaignJson)) {
            // Malformed JSON makes Gson throw here.
            campaignInfo = new Gson().fromJson(campaignJson, CampaignInfo.class);
        }
        titleInput = findViewById(R.id.et_post_title);
        tagView = findViewById(R.id.tv_post_tag);
        termsCheck = findViewById(R.id.cb_event_terms);
        ImageView cover = findViewById(R.id.iv_post_cover);
        String thumbPath = videoItem.getThumb() != null ? videoItem.getThumb().getThumbPath() : null;
        // Without a thumbnail path, the video file itself is loaded as the cover.
        Glide.with(this).load(new File(TextUtils.isEmpty(thumbPath) ? videoItem.getPath() : thumbPath)).centerCrop().into(cover);

        View campaignGroup = findViewById(R.id.ll_campaign);
        if (campaignInfo != null) {
            ((TextView) findViewById(R.id.tv_campaign_title)).setText(campaignInfo.getTitle());
            // A campaign preselects its tag; the user may still change or clear it.
            tag = campaignInfo.getTag_name();
        } else {
            campaignGroup.setVisibility(View.GONE);
        }
        showTag();

        // Stored as one string of tags joined by newlines, newest first. Empty pieces are skipped,
        // so an empty store gives no tags.
        String saved = PreferenceStore.getInstance().getString("RECENT_UPLOAD_TAGS", "");
        for (String recent : saved.split("\n")) {
            if (!TextUtils.isEmpty(recent)) {
                recentTags.add(recent);
            }
        }
        GridView recentGrid = findViewById(R.id.gv_recent_tags);
        recentGrid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, recentTags));
        recentGrid.setOnItemClickListener(new PostVideoActivity$9(this));

        findViewById(R.id.iv_back).setOnClickListener(new PostVideoActivity$2(this));
        findViewById(R.id.tv_post).setOnClickListener(new PostVideoActivity$3(this));
        findViewById(R.id.tv_choose_tag).setOnClickListener(new PostVideoActivity$5(this));
        findViewById(R.id.iv_clear_tag).setOnClickListener(new PostVideoActivity$7(this));
        cover.setOnClickListener(new PostVideoActivity$8(this));
        findViewById(R.id.iv_remove_campaign).setOnClickListener(new PostVideoActivity$10(this));
        findViewById(R.id.tv_event_terms).setOnClickListener(new PostVideoActivity$11(this));
    }

    void showTag() {
        tagView.setText(TextUtils.isEmpty(tag) ? getString(R.string.post_video_no_tag) : "#" + tag);
    }

    void setTag(String newTag) {
        tag = newTag;
        showTag();
    }

    /** A title is required, and a campaign upload needs the event terms accepted. */
    void post() {
        // A title of only spaces counts as empty.
        String title = titleInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(this, getString(R.string.post_video_empty_title));
            return;
        }
        // The checks run title, terms, login, then network. Each failure stops the post and leaves
        // the screen open.
        if (campaignInfo != null && !termsCheck.isChecked()) {
            ToastUtil.show(this, getString(R.string.post_video_accept_terms));
            return;
        }
        if (!VeeuApiService.isLogIn()) {
            VeeuIntentMaker.broadcastNeedLogin();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        PostItem postItem = new PostItem(title, tag, videoItem, System.currentTimeMillis());
        // Null when there is no campaign or it was removed.
        postItem.setCampaignInfo(campaignInfo);
        // Off the main thread, as the re-upload does: without a thumbnail it waits for a frame.
        FeedsManager.getIns().getExecutorService().submit(() -> UploadManager.uploadVideo(getApplicationContext(), postItem));
        // Reached only by a post that passed every check, so only such posts add to the recent
        // tags.
        rememberTag();
        VeeuIntentMaker.sendUploadVideoBroadcast();
        setResult(RESULT_OK);
        // RESULT_OK means the upload was started, not that it finished.
        finish();
    }

    /** The last five tags used are offered again next time. */
    private void rememberTag() {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // Removing first keeps each tag once. For example, reusing c in [a,b,c,d,e] gives
        // [c,a,b,d,e]; adding f instead gives [f,a,b,c,d] after the trim.
        recentTags.remove(tag);
        recentTags.add(0, tag);
        while (recentTags.size() > 5) {
            recentTags.remove(recentTags.size() - 1);
        }
        PreferenceStore.getInstance().putString("RECENT_UPLOAD_TAGS", TextUtils.join("\n", recentTags));
    }

    void chooseTag() {
        startActivityForResult(new Intent(this, SelectTagActivity.class), REQUEST_TAG);
    }

    /** Plays the chosen video in the phone's player. */
    void preview() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the media store entry by id, so videoItem.getId() must be a media store video id.
        // The type is always given as mp4.
        intent.setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoItem.getId()), "video/mp4");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app to play it, the click does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** Posts the video on its own, outside the campaign. */
    void removeCampaign() {
        // The tag the campaign preselected stays, and the terms check no longer applies.
        campaignInfo = null;
        findViewById(R.id.ll_campaign).setVisibility(View.GONE);
    }

    void openEventTerms() {
        VeeuIntentMaker.openWebView(this, getString(R.string.post_video_event_terms), VeeuConstant.LEGAL_EVENT_TERMS_URL, "post_video");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAG && resultCode == RESULT_OK && data != null) {
            // A reply without a tag extra clears the tag.
            setTag(data.getStringExtra("tag_name"));
        }
    }
}

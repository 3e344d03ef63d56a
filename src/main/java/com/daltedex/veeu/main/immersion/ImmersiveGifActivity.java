package com.daltedex.veeu.main.immersion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ImmersiveVideoPlayer;

import unnamed.DismissCallback;
import unnamed.ImmersiveGifClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * A GIF post (the "FEEDS_BASE_ITEM" extra) played full screen, with a close button.
 */
public class ImmersiveGifActivity extends VeeuActivity {
    private ImmersiveVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immersive_gif);
        VeeuPostBean post = getIntent() != null ? getIntent().getParcelableExtra("FEEDS_BASE_ITEM") : null;
        if (post == null) {
            finish();
            return;
        }
        // Reuses the last clicked feed item only when it has the same doc id. A missing or
        // different item is replaced by a new one for this post.
        VeeuVideoItem item = PostInfoCache.getInstance().getLastClickItem();
        if (item == null || item.getPostBean() == null || !TextUtils.equals(item.getPostBean().getDoc_id(), post.getDoc_id())) {
            item = new VeeuVideoItem(post);
        }
        findViewById(R.id.img_gif_close).setOnClickListener(new ImmersiveGifClickListener(this));
        videoPlayer = findViewById(R.id.gif_video_player);
        // Both player callbacks do nothing here; closing goes through onCloseClick.
        videoPlayer.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onReset() {
            }
        });
        videoPlayer.setVideoSource(item, post.getDoc_id());
    }

    public final void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is null when onCreate finished early without a post.
        if (videoPlayer != null) {
            videoPlayer.playIfIdle();
        }
    }

    @Override
    protected void onDestroy() {
        // Reset before super.onDestroy, while the activity is still intact.
        if (videoPlayer != null) {
            videoPlayer.reset();
        }
        super.onDestroy();
    }
}

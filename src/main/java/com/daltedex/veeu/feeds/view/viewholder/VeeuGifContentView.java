/*
 * Shows a GIF post as a video player in the feed and opens the full-screen GIF page when tapped.
 * render runs the base render, then addVideoLayout inflates the layout and binds the
 * ListVideoPlayer. initVideo then sizes the player, hands it the item and registers this view as
 * its player callback and progress listener. Each VideoPlayerCallback event is passed on to
 * mPlayerCallback, which the holder supplies through setVideoPlayerCallbackListener. onPrepared
 * stores a playing flag in lastVideoMuteState that onCompletion reads, and onAutoCompletion asks
 * the player to play again if it is idle.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.immersion.ImmersiveGifActivity;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.ListVideoPlayer;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.MonitorAssist;
import unnamed.Logger;
import unnamed.PickUtils;
import unnamed.PlayerManager;
import unnamed.ProgressListener;
import unnamed.ToastUtils;
import unnamed.VideoPlayerCallback;

@Keep
public class VeeuGifContentView extends VeeuPostContentView implements VideoPlayerCallback, ProgressListener {

    ListVideoPlayer mVideoPlayer;
    /**
     * Target for forwarded player events; it is null until the holder sets it, and every forward
     * checks for null.
     */
    private VideoPlayerCallback mPlayerCallback;

    /**
     * Holds PlayerManager.isPlaying() as read in onPrepared; while it is false, onPrepared moves
     * the player into its playing state and onCompletion into its buffering state.
     */
    private boolean lastVideoMuteState;

    public VeeuGifContentView(Context context, int contentId) {
        super(context, contentId);
    }

    @Override
    public void render(@NonNull VeeuVideoItem item) {
        super.render(item);
        if (item != null && item.getPostBean() != null) {
            addVideoLayout();
            initVideo();
        }
    }

    private void addVideoLayout() {
        View contentLayout = inflate(mAttachActivity,
            veeu.watch.funny.video.vlog.moment.R.layout.veeu_single_post_content_gif, mContentViewGroup);
        mVideoPlayer = (ListVideoPlayer) contentLayout.findViewById(com.daltedex.veeu.login.R.id.video_player);
        mVideoPlayer.setOnClickListener((v) -> {
            gotoImmersion(v);
        });
    }

    @Override
    protected int getProgressPercent() {
        // Returns 0 when the player is not bound yet, otherwise the player's own percentage.
        return mVideoPlayer != null ? mVideoPlayer.getProgressPercent() : 0;
    }

    @Override
    protected void setVideoPlayerCallbackListener(VideoPlayerCallback listener) {
        mPlayerCallback = listener;
    }

    private void initVideo() {
        // The item keeps a reference to this player, and the post bean becomes the player's tag,
        // which gotoImmersion later reads.
        item.setVideoPlayer(mVideoPlayer);
        if (mVideoPlayer != null) {
            mVideoPlayer.setVideoPlayerCallbackListener(this);
            mVideoPlayer.setProgressListener(this);
        }
        mVideoPlayer.setTag(item.getPostBean());

        // Falls back to 640 by 360 unless video_ratio holds exactly two positive values.
        int w = 640;
        int h = 360;
        List<Integer> video_ratio = item.getPostBean().getVideo_ratio();
        if (video_ratio != null && video_ratio.size() == 2 && video_ratio.get(0) > 0 && video_ratio.get(1) > 0) {
            w = video_ratio.get(0);
            h = video_ratio.get(1);
        }

        w = w < h ? h : w; // 取较长的边
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();

        WindowManager wm = (WindowManager)mVideoPlayer.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int maxWith = displayMetrics.widthPixels;
        // The height uses the longer side as divisor with integer math. For example, a 1080 px
        // screen with 640 by 360 gives 1080 * 360 / 640 = 607, while a 720 by 1280 portrait
        // becomes 1280 by 1280 and a square 1080.
        int calc_height =  maxWith * h / w;
        layoutParams.height = calc_height;

        mVideoPlayer.setLayoutParams(layoutParams);
        // The computed size is stored on the item, with the full screen width as the width.
        item.setVideoHeight(calc_height);
        item.setVideoWidth(maxWith);

        mVideoPlayer.setVideoSource(item, "ShortVideo");

        mVideoPlayer.setOnLongClickListener(v -> {
            VeeuPostBean postBean = item.getPostBean();
            ToastUtils.showDebugDialog(mAttachActivity, "debug info", postBean);
            return true;
        });

        mVideoPlayer.setOnMuteIntercepter(() -> {
            // disable mute/unmute
            return true;
        });

        mVideoPlayer.setShowTimeTicking(false);
        mVideoPlayer.setPromptPlayRes(R.drawable.icon_mov_giif, com.daltedex.veeu.login.R.drawable.biu_icon_pause, com.daltedex.veeu.login.R.drawable.veeu_loading_white, R.drawable.icon_mov_giif);
        // Both mute states use the same GIF label, so the mute control shows that label whatever
        // its state.
        mVideoPlayer.setMuteRes(veeu.watch.funny.video.vlog.moment.R.drawable.label_gif, veeu.watch.funny.video.vlog.moment.R.drawable.label_gif, 0);
        mVideoPlayer.setMuteSize(ViewGroup.LayoutParams.WRAP_CONTENT, 24);
        mVideoPlayer.onStateAutoComplete();
    }

    @Override
    public void onStartPlay(int currentPosition) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onStartPlay(currentPosition);
        }
    }

    @Override
    public void onPrepared(int position, int duration) {
        // Captured before forwarding; when nothing is playing, the player is then put in its
        // playing state.
        lastVideoMuteState = PlayerManager.getInstance().isPlaying();
        if (mPlayerCallback != null) {
            mPlayerCallback.onPrepared(position, duration);
        }

        if (mVideoPlayer != null && !lastVideoMuteState) {
            mVideoPlayer.onStatePlaying();
        }
    }

    @Override
    public void onAutoCompletion(int position, int duration) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onAutoCompletion(position, duration);
        }
        // After the callback runs, the player is asked to play if it is idle, so playback can
        // start again after the end.
        if (mVideoPlayer != null) {
            mVideoPlayer.playIfIdle();
        }
    }

    @Override
    public void onCompletion(int position, int duration, long playedPosition) {
        // The played position is saved on the item before the callback runs, so listeners can read
        // it.
        item.setPlayedPosition(playedPosition);

        if (mPlayerCallback != null) {
            mPlayerCallback.onCompletion(position, duration, playedPosition);
        }

        if (mVideoPlayer != null && !lastVideoMuteState) {
            mVideoPlayer.onStateBuffering();
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onError(what, extra);
        }
    }

    @Override
    public void onRestoreFromFullScreen(int position, int duration, boolean justRecordPlayedPosition) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onRestoreFromFullScreen(position, duration, justRecordPlayedPosition);
        }
    }

    @Override
    public void onEnterFullScreen() {
        if (mPlayerCallback != null)
            mPlayerCallback.onEnterFullScreen();
    }

    @Override
    public void onTouchVideoPlayer(int x, int y) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onTouchVideoPlayer(x, y);
        }
    }

    @Override
    public void onBufferStart(int code, long speed, long percent) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onBufferStart(code, speed, percent);
        }
    }

    @Override
    public void onBufferEnd(int code, long speed, long percent, long time) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onBufferEnd(code, speed, percent, time);
        }
    }

    @Override
    public void onSwitchVideoSource(int index, VeeuPostBean.VideoInfo newVideoSource) {
        if (mPlayerCallback != null) {
            mPlayerCallback.onSwitchVideoSource(index, newVideoSource);
        }
    }

    @Override
    public void onPlayProgress(long position, long totalTime, final long bufferedPosition) {
        // Progress drives only the pick tip, and only while the pick button is shown; it is not
        // forwarded to mPlayerCallback.
        if (pickBtn == null || !pickBtn.isShown()) {
            return;
        }
        PickUtils.showTipsBeforePick(mParentBottom, position, getAdapterPosition(), pickBtn, null);
    }

    public void gotoImmersion(View v) {
        // Reports a pause to the monitor with the player's tag before leaving, then notifies the
        // item click callback with type 3, caches the item and starts ImmersiveGifActivity with
        // the post bean.
        MonitorAssist.onActivityPause(ActivityUtils.getActivity(mVideoPlayer), mVideoPlayer.getTag(), System.currentTimeMillis());
        Logger.debug(VeeuGifContentView.this.getClass().getSimpleName(), "mVideoPlayer clicked");
        if (mItemClickCallback != null) {
            mItemClickCallback.onItemClick(3);
        }

        PostInfoCache.getInstance().setLastClickItem(item);
        Intent intent = new Intent(mAttachActivity, ImmersiveGifActivity.class);
        intent.putExtra("FEEDS_BASE_ITEM", item.getPostBean());
        mAttachActivity.startActivity(intent);
    }
}

package com.daltedex.veeu.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.DateUtils;
import unnamed.PlayerManager;
import unnamed.PlayerTask;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * The player of a feed card: the video with a state prompt in the middle, a mute button and,
 * optionally, the time left.
 */
public class ListVideoPlayer extends VideoPlayer {
    private ViewGroup surfaceContainer;
    private ImageView prompt;
    private ImageView mute;
    private TextView timeText;
    private int playRes;
    private int pauseRes;
    private int loadingRes;
    private int replayRes;
    private int muteOffRes;
    private int muteOnRes;
    private boolean showTimeTicking = true;
    private MuteIntercepter muteIntercepter;

    private static JoinPoint.StaticPart muteClickJoinPoint;

    static {
        Factory factory = new Factory("ListVideoPlayer.java", ListVideoPlayer.class);
        muteClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.player.ListVideoPlayer$$Lambda$0", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Returns true to keep the mute button from changing the sound.
     */
    public interface MuteIntercepter {
        boolean intercept();
    }

    public ListVideoPlayer(Context context) {
        super(context);
    }

    public ListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        surfaceContainer = findViewById(R.id.list_player_surface);
        prompt = findViewById(R.id.list_player_prompt);
        mute = findViewById(R.id.list_player_mute);
        timeText = findViewById(R.id.list_player_time);
        mute.setOnClickListener(v -> {
            JoinPoint joinPoint = Factory.makeJP(muteClickJoinPoint, this, this, v);
            AspectManager.aspectOf().aroundClick(new PlayerTask(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        });
    }

    /**
     * A tap on the mute button: the sound of every player is switched, unless intercepted.
     */
    public static final void handleClick(ListVideoPlayer player, View view, JoinPoint joinPoint) {
        if (player.muteIntercepter != null && player.muteIntercepter.intercept()) {
            return;
        }
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        } else {
            PlayerManager.getInstance().start();
        }
        player.refreshMute();
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_video_player;
    }

    @NonNull
    @Override
    protected ViewGroup getTextureViewContainer() {
        return surfaceContainer;
    }

    public void setOnMuteIntercepter(MuteIntercepter muteIntercepter) {
        this.muteIntercepter = muteIntercepter;
    }

    public void setShowTimeTicking(boolean show) {
        showTimeTicking = show;
        timeText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPromptPlayRes(int play, int pause, int loading, int replay) {
        playRes = play;
        pauseRes = pause;
        loadingRes = loading;
        replayRes = replay;
    }

    public void setMuteRes(int off, int on, int background) {
        muteOffRes = off;
        muteOnRes = on;
        if (background != 0) {
            mute.setBackgroundResource(background);
        }
        refreshMute();
    }

    /**
     * Size of the mute button in dp; a negative size is a layout constant such as WRAP_CONTENT.
     */
    public void setMuteSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = mute.getLayoutParams();
        params.width = width < 0 ? width : (int) (width * density);
        params.height = height < 0 ? height : (int) (height * density);
        mute.setLayoutParams(params);
    }

    @Override
    protected void setUiWithStateAndScreen(int state) {
        super.setUiWithStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_PREPARING:
            case CURRENT_STATE_BUFFERING_PLAYING:
                onStateBuffering();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            default:
                onStateError();
                break;
        }
    }

    public void onStatePlaying() {
        showPrompt(0);
    }

    public void onStateBuffering() {
        showPrompt(loadingRes);
    }

    public void onStateAutoComplete() {
        showPrompt(replayRes);
    }

    /**
     * Stopped or paused: the prompt offers to play.
     */
    public void onStateError() {
        showPrompt(playRes);
    }

    private void showPrompt(int res) {
        prompt.setVisibility(res == 0 ? GONE : VISIBLE);
        if (res != 0) {
            prompt.setImageResource(res);
        }
        refreshMute();
    }

    public void refreshMute() {
        int res = PlayerManager.getInstance().isPlaying() ? muteOffRes : muteOnRes;
        if (res != 0) {
            mute.setImageResource(res);
        }
    }

    @Override
    protected void dispatchProgress(int progress, int secondaryProgress, long currentPosition, long duration) {
        super.dispatchProgress(progress, secondaryProgress, currentPosition, duration);
        if (showTimeTicking) {
            timeText.setText(DateUtils.formatDuration(duration - currentPosition));
        }
    }
}

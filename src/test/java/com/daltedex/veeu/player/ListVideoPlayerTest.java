package com.daltedex.veeu.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.ImageView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

import unnamed.PlayerManager;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * A video card of the feed, played as the feed list plays the item most in view.
 */
@RunWith(RobolectricTestRunner.class)
public class ListVideoPlayerTest {

    /** Renders a card for the post and activates its item; returns the card's player once it settles. */
    private static ListVideoPlayer play(String url, int settledState) throws InterruptedException {
        VeeuActivity host = Robolectric.buildActivity(VeeuActivity.class).setup().get();
        VeeuVideoContentView card = new VeeuVideoContentView(host, 9);
        host.setContentView(card);
        VeeuPostBean post = new VeeuPostBean();
        post.setDoc_id("v1");
        post.setVideo_url(url);
        VeeuVideoItem item = new VeeuVideoItem(post);
        item.setPageType(VeeuConstant.FeedsType.FOR_YOU);
        card.render(item);
        item.setActive();
        ListVideoPlayer player = (ListVideoPlayer) item.getVideoPlayer();
        assertEquals(VideoPlayer.CURRENT_STATE_PREPARING, player.getState());
        // Nothing draws here on a GPU, so the texture view's surface is handed over as a window would.
        PlayerManager.getInstance().textureView.getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        for (int i = 0; i < 100 && player.getState() != settledState; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(settledState, player.getState());
        return player;
    }

    @Test
    public void aPreparedVideoPlaysWithItsLengthAndNoPrompt() throws Exception {
        String url = "http://127.0.0.1/v1.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ListVideoPlayer player = play(url, VideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(8000, player.getTotalDuration());
        assertEquals(View.GONE, player.findViewById(R.id.list_player_prompt).getVisibility());
    }

    /** A volume key unmutes the playing card through its item: the sound comes on and the card keeps playing. */
    @Test
    public void unMuteTurnsTheSoundOnAndTheCardKeepsPlaying() throws Exception {
        String url = "http://127.0.0.1/v2.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ListVideoPlayer player = play(url, VideoPlayer.CURRENT_STATE_PLAYING);
        PlayerManager.getInstance().start();
        assertTrue(player.getVideoItem().unMute());
        assertFalse(PlayerManager.getInstance().isPlaying());
        assertEquals(VideoPlayer.CURRENT_STATE_PLAYING, player.getState());
        assertEquals(View.GONE, player.findViewById(R.id.list_player_prompt).getVisibility());
        assertEquals(R.drawable.feed_vol_on, shadowOf(((ImageView) player.findViewById(R.id.list_player_mute)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void muteTurnsTheSoundOffAndShowsItOnTheMuteButton() throws Exception {
        String url = "http://127.0.0.1/v3.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(8000, 0));
        ListVideoPlayer player = play(url, VideoPlayer.CURRENT_STATE_PLAYING);
        PlayerManager.getInstance().stop();
        assertTrue(player.getVideoItem().mute());
        assertTrue(PlayerManager.getInstance().isPlaying());
        assertEquals(R.drawable.feed_vol_off, shadowOf(((ImageView) player.findViewById(R.id.list_player_mute)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSourceThatCannotBeOpenedShowsThePlayPromptAndDropsTheSurface() throws Exception {
        String url = "http://127.0.0.1/gone.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
        ListVideoPlayer player = play(url, VideoPlayer.CURRENT_STATE_ERROR);
        ImageView prompt = player.findViewById(R.id.list_player_prompt);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(R.drawable.biu_icon_play, shadowOf(prompt.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((android.view.ViewGroup) player.findViewById(R.id.list_player_surface)).getChildCount());
    }
}

package unnamed;

import android.view.View;

import com.daltedex.veeu.player.ImmersiveVideoPlayer;

/**
 * A tap on the player's error view plays the video again once the network is back.
 */
public class ErrorRetryListener implements View.OnClickListener {
    private final ImmersiveVideoPlayer player;

    public ErrorRetryListener(ImmersiveVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        // A tap while offline does nothing, so the error view stays until a tap with network.
        if (NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.setVisibility(View.GONE);
            player.playIfIdle();
        }
    }
}

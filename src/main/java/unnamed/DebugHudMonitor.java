package unnamed;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Developer overlay of a player (only with the video debug switch on): the video's id, how long
 * it took to prepare and whether a player is attached.
 */
public class DebugHudMonitor {
    private final TextView text;
    private final String docId;
    private long prepareDuration;
    private IjkMediaPlayer mediaPlayer;

    public DebugHudMonitor(Context context, TableLayout table, VeeuVideoItem item) {
        text = new TextView(context);
        docId = item.getPostBean().getDoc_id();
        // A null table leaves the text view detached; its text still updates but is never seen.
        if (table != null) {
            table.addView(text);
        }
        show();
    }

    public void setMediaPlayer(IjkMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        show();
    }

    public void setPrepareDuration(long prepareDuration) {
        this.prepareDuration = prepareDuration;
        show();
    }

    /**
     * Every setter redraws all three lines, so each shows the latest values. The prepare time
     * reads 0 until it is set.
     */
    private void show() {
        text.setText(String.format("doc %s\nprepare %d ms\nplayer %s", docId, prepareDuration, mediaPlayer != null ? "attached" : "none"));
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal banner list to one card at a time and moves on to the next card every
 * interval, wrapping to the first after the last.
 */
public class BannerSnapHelper extends PagerSnapHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private long interval = 3000;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // No move with fewer than two cards or while the list is off the window, but the next
            // tick is still scheduled.
            if (recyclerView != null && recyclerView.getAdapter() != null
                    && recyclerView.getAdapter().getItemCount() > 1 && recyclerView.isAttachedToWindow()) {
                // Wraps past the last card, e.g. with 5 cards, position 4 goes to (4 + 1) % 5 = 0.
                snapTo((getCurrentPosition() + 1) % recyclerView.getAdapter().getItemCount(), true);
            }
            // Reposts itself every time; only attachToRecyclerView removes it.
            handler.postDelayed(this, interval);
        }
    };

    public void setInterval(long interval) {
        // The tick already pending keeps its old delay; the new interval applies from the next
        // one.
        this.interval = interval;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Dropped before reposting so attaching twice does not start a second loop; attaching null
        // just stops it.
        handler.removeCallbacks(autoScroll);
        if (recyclerView != null) {
            handler.postDelayed(autoScroll, interval);
        }
    }

    public int getCurrentPosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return 0;
        }
        View snapView = findSnapView(recyclerView.getLayoutManager());
        // 0 when nothing is snapped, the same as the first card.
        return snapView == null ? 0 : recyclerView.getLayoutManager().getPosition(snapView);
    }

    public void snapTo(int position, boolean smooth) {
        if (recyclerView == null || position < 0) {
            return;
        }
        if (smooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}

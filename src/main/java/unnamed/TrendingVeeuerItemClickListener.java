package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.TrendingVeeuerAdapter;

/**
 * Row click of the trending veeuer list; the position is the one bound with the row.
 */
public final class TrendingVeeuerItemClickListener implements View.OnClickListener {
    private final TrendingVeeuerAdapter adapter;
    private final int position;

    public TrendingVeeuerItemClickListener(TrendingVeeuerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, so a row rebound at another position
        // needs a new listener.
        adapter.onItemClick(position, view);
    }
}

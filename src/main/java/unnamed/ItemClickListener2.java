package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.TrendingVeeuerAdapter;

/**
 * Row click of the trending veeuer list; the position is the one bound with the row.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    private final TrendingVeeuerAdapter adapter;
    /**
     * Captured when the listener is made; a row moved without a rebind still reports this
     * position.
     */
    private final int position;

    public ItemClickListener2(TrendingVeeuerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}

package unnamed;

import android.view.View;

import com.daltedex.veeu.main.trending.adapter.FeaturedDailyPickAdapter;

/**
 * Row click of the featured daily pick list; the position is the one bound with the row.
 */
public final class UserClickListener implements View.OnClickListener {
    private final FeaturedDailyPickAdapter adapter;
    /**
     * Fixed when the row is bound, so a row bound to another position needs a new listener.
     */
    private final int position;

    public UserClickListener(FeaturedDailyPickAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onUserClicked(position, view);
    }
}

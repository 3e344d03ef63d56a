package unnamed;

import android.view.View;

import com.daltedex.veeu.main.immersion.view.widget.AbsFullScreenVideoListView;

/**
 * Retry button of the immersive list's fetch error view.
 */
public final class RetryListener implements View.OnClickListener {
    private final AbsFullScreenVideoListView listView;

    public RetryListener(AbsFullScreenVideoListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        listView.onRetry(view);
    }
}

package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.feeds.view.widget.FeedsListView;

/**
 * Top bar of a profile-style list: once the header's name view (nameViewId) scrolls out of sight,
 * the bar appears with that name as its title; the refresh button reloads the list.
 */
public class TopBarController {
    private final FeedsListView feedsListView;
    private final ImageView refreshButton;
    private final ViewGroup topBar;
    private final TextView topBarTitle;
    private final int nameViewId;

    /**
     * Held in a field so detach removes the same listener instance that attach added.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            update(recyclerView);
        }
    };

    public TopBarController(FeedsListView feedsListView, ImageView refreshButton, ViewGroup topBar,
                            TextView topBarTitle, int nameViewId) {
        this.feedsListView = feedsListView;
        this.refreshButton = refreshButton;
        this.topBar = topBar;
        this.topBarTitle = topBarTitle;
        this.nameViewId = nameViewId;
    }

    /** Without a list (no user id) the bar stays hidden and nothing is watched. */
    public void attach() {
        // Hidden first, so without a list the bar never appears.
        topBar.setVisibility(View.GONE);
        if (feedsListView == null) {
            return;
        }
        feedsListView.getRecyclerView().addOnScrollListener(scrollListener);
        refreshButton.setOnClickListener(v -> feedsListView.resetAndRefresh());
    }

    public void detach() {
        if (feedsListView != null) {
            feedsListView.getRecyclerView().removeOnScrollListener(scrollListener);
        }
        // Cleared even without a list, so the button does not keep a reference to this controller.
        refreshButton.setOnClickListener(null);
    }

    private void update(RecyclerView recyclerView) {
        // Null once the header row is no longer a child of the list, for example after it is
        // scrolled away and recycled. The bar then shows and keeps the last title it was given.
        View nameView = recyclerView.findViewById(nameViewId);
        boolean nameVisible = false;
        if (nameView != null && nameView.isShown()) {
            int[] name = new int[2];
            int[] bar = new int[2];
            nameView.getLocationInWindow(name);
            topBar.getLocationInWindow(bar);
            // Compared in window coordinates: the name counts as visible while its bottom edge is
            // below the bar's bottom edge. Example: name at y 300 with height 40 against a bar at
            // y 0 with height 120 gives 340 > 120, so the bar stays hidden.
            nameVisible = name[1] + nameView.getHeight() > bar[1] + topBar.getHeight();
            if (nameView instanceof TextView) {
                // Copied on every scroll while the name is found, so the title follows any change
                // to the header text.
                topBarTitle.setText(((TextView) nameView).getText());
            }
        }
        topBar.setVisibility(nameVisible ? View.GONE : View.VISIBLE);
    }
}

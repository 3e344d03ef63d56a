package unnamed;

import android.view.View;

import com.daltedex.veeu.main.docdetail.VideoPickTrendingFragment;
import com.daltedex.veeu.main.notification.AnnouncementFragment;

/**
 * Click of the retry button of the announcement list or of a video's pick ranking.
 */
public final class RetryClickListener implements View.OnClickListener {
    private final AnnouncementFragment announcementFragment;
    private final VideoPickTrendingFragment pickTrendingFragment;

    public RetryClickListener(AnnouncementFragment fragment) {
        this.announcementFragment = fragment;
        this.pickTrendingFragment = null;
    }

    public RetryClickListener(VideoPickTrendingFragment fragment) {
        this.announcementFragment = null;
        this.pickTrendingFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (announcementFragment != null) {
            announcementFragment.onRetryClick(view);
        } else {
            pickTrendingFragment.onRetryClick(view);
        }
    }
}

package unnamed;

import android.view.View;

import com.daltedex.veeu.main.notification.AnnouncementAdapter;

/**
 * Click of an announcement title, which folds or unfolds the announcement's text.
 */
public final class ToggleClickListener implements View.OnClickListener {
    private final AnnouncementAdapter.AnnouncementViewHolder holder;

    public ToggleClickListener(AnnouncementAdapter.AnnouncementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.toggleExpand(view);
    }
}

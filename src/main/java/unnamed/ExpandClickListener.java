package unnamed;

import android.view.View;

import com.daltedex.veeu.main.notification.AnnouncementAdapter;

/**
 * Click of the expand button an announcement's text.
 */
public final class ExpandClickListener implements View.OnClickListener {
    private final AnnouncementAdapter.AnnouncementViewHolder holder;

    public ExpandClickListener(AnnouncementAdapter.AnnouncementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.expand(view);
    }
}

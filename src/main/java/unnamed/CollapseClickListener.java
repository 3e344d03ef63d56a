package unnamed;

import android.view.View;

import com.daltedex.veeu.main.notification.AnnouncementAdapter;

/**
 * Click of the collapse button an announcement's text.
 */
public final class CollapseClickListener implements View.OnClickListener {
    private final AnnouncementAdapter.AnnouncementViewHolder holder;

    public CollapseClickListener(AnnouncementAdapter.AnnouncementViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.collapse(view);
    }
}

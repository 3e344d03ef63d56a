package unnamed;

import android.view.View;

import com.daltedex.veeu.main.activity.ActivityViewHolder;
import com.daltedex.veeu.network.bean.ActivityBean;

/**
 * Click of an activity row, handed to the holder with the activity bound when it was set.
 */
public final class AvatarClickListener implements View.OnClickListener {
    private final ActivityViewHolder holder;
    private final ActivityBean activityBean;

    public AvatarClickListener(ActivityViewHolder holder, ActivityBean activityBean) {
        // The bean is fixed when the listener is made, so a row bound to another activity needs a
        // new listener.
        this.holder = holder;
        this.activityBean = activityBean;
    }

    @Override
    public void onClick(View view) {
        holder.onAvatarClick(activityBean, view);
    }
}

package unnamed;

import android.view.View;

import com.daltedex.veeu.main.activity.ActivityViewHolder;

/**
 * Click of the undo button of a hidden activity row.
 */
public final class UndoClickListener implements View.OnClickListener {
    private final ActivityViewHolder holder;

    public UndoClickListener(ActivityViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click, with its view, to the holder that owns the row.
        holder.onUndoClick(view);
    }
}

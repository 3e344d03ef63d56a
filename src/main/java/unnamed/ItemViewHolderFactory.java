package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;

/**
 * Builds the holder for one view type of a ranking or campaign list.
 */
public interface ItemViewHolderFactory {
    /**
     * Called for each view type the list needs; returns the holder for that type.
     */
    BaseViewHolder createViewHolder(String from, String block, int viewType, ViewGroup parent, RecyclerView.Adapter adapter);
}

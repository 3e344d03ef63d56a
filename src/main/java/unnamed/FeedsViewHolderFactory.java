package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Makes the view holders of a feed page for each item view type, and binds partial updates
 * (payloads) to them. Each feed page supplies its own.
 */
public interface FeedsViewHolderFactory {
    BaseViewHolder createViewHolder(String from, String block, int viewType, ViewGroup parent, RecyclerView.Adapter adapter);

    /**
     * Empty payloads mean a full bind rather than a partial update.
     */
    void bindViewHolder(BaseViewHolder holder, int position, List<Object> payloads);
}

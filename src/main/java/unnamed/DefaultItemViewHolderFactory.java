package unnamed;

import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.daltedex.veeu.main.discovery.holder.DefaultViewHolder;
import com.daltedex.veeu.main.discovery.holder.RankCampaignViewHolder;
import com.daltedex.veeu.main.discovery.holder.RankTopPickViewHolder;
import com.daltedex.veeu.main.discovery.holder.RankTopUserViewHolder;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Holders of the trending rank strip: 3 featured campaign, 1 top pick, 2 trending users; any
 * other type gets an empty Space.
 */
public class DefaultItemViewHolderFactory implements ItemViewHolderFactory {

    @Override
    public BaseViewHolder createViewHolder(String from, String block, int viewType, ViewGroup parent, RecyclerView.Adapter adapter) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The numbers must match the view types the rank adapter reports; the cases are not in
        // numeric order.
        switch (viewType) {
            case 3:
                // Every rank holder gets "f_1" whatever from and block say; both arguments are
                // ignored.
                return new RankCampaignViewHolder("f_1", inflater.inflate(R.layout.item_rank_campaign, parent, false), adapter);
            case 1:
                return new RankTopPickViewHolder("f_1", inflater.inflate(R.layout.item_rank_top_pick, parent, false), adapter);
            case 2:
                return new RankTopUserViewHolder("f_1", inflater.inflate(R.layout.item_rank_top_user, parent, false), adapter);
            default:
                // An unknown type gets an empty Space instead of failing, so that row shows
                // nothing.
                return new DefaultViewHolder(new Space(parent.getContext()), adapter);
        }
    }
}

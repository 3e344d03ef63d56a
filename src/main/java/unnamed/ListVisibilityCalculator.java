/*
 * Picks, among the feed items whose rows are on screen, the video item whose player view has the
 * largest visibility percentage. getVisibleItem maps the visible adapter range to list indices,
 * measures each valid item through its ViewHolder and collects the items above zero.
 * findMostVisible then keeps the highest VeeuVideoItem. setData replaces the whole item list.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.sdk.R;

import java.util.ArrayList;
import java.util.List;

public class ListVisibilityCalculator {

    private List<? extends FeedsBaseItem> items = new ArrayList<>();
    private String tag = "ListVisibilityCalculator";

    public ListVisibilityCalculator(List<? extends FeedsBaseItem> items) {
        this.items = items;
    }

    public void setData(ArrayList<? extends FeedsBaseItem> items){
        this.items = items;
        Logger.info(this.getClass().getSimpleName(),"setData()");
    }

    public boolean isEmpty(){
        return items.isEmpty();
    }

    public FeedsBaseItem getVisibleItem(RecyclerView list,int firstVisibleItem, int lastVisibleItem) {
        List<Pair<FeedsBaseItem, Integer>> activeItems = new ArrayList<>();

        // List index i sits at adapter position i + 1. Example: adapter positions 3 to 5 give
        // indices 2 to 4. A first position of 0 stays index 0, so adapter position 0 is never
        // measured.
        int previousFirst = getPreviousIndex(firstVisibleItem);
        int nextLast = getPreviousIndex(lastVisibleItem);
        try {
            for (int i = previousFirst; i <= nextLast && i < items.size(); ++i) {
                FeedsBaseItem item = items.get(i);
                if (!item.isValidForVisibilityCalculate())
                    continue;

                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(getNextIndex(i));
                if (holder == null) continue;

                View playerView = holder.itemView.findViewById(R.id.video_player);
                if (playerView == null){
                    Log.d(tag,"index="+i+",no view id:video_player ~~~");
                }
                // When the row has no video_player view, the whole row is measured instead.
                if (playerView == null)
                    playerView = holder.itemView;
                int visibilityPercents = item.getVisibilityPercents(playerView);
                if (visibilityPercents > 0) {
                    activeItems.add(new Pair<>(item, visibilityPercents));
                }
            }
        } catch (Exception e) {
           if(Logger.enabled){
               ErrorReporter.report(e);
           }
        }

        return findMostVisible(activeItems);
    }

    private FeedsBaseItem findMostVisible(List<Pair<FeedsBaseItem, Integer>> activeItems) {
        int mostVisiblePercents = 0;
        FeedsBaseItem activeItem = null;

        if (activeItems.size() == 0) {
            return null;
        }
        for (Pair<FeedsBaseItem, Integer> item : activeItems) {
            // Strictly greater keeps the earlier item on ties. Non-video items are never chosen,
            // so the result can be null even when candidates exist.
            if (item.second > mostVisiblePercents && (item.first instanceof VeeuVideoItem)) {
                mostVisiblePercents = item.second;
                activeItem = item.first;
            }
        }

        return activeItem;
    }

    private int getPreviousIndex(int index) {
        return index - 1 >= 0 ? index - 1 : index;

    }

    private int getNextIndex(int index) {
        return index + 1;
    }
}

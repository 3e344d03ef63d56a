package unnamed;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableGroup;

/**
 * Listener which gets notified for changes to the expanded/collapsed state of {@link
 * ExpandableGroup}
 */
public interface GroupExpandListener {


    /**
     * Called after a group changes to expanded.
     */
    void onGroupExpanded(ExpandableGroup group);


    void onGroupCollapsed(ExpandableGroup group);
}

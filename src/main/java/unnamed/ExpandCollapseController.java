/*
 * Flips the expanded flag of one group in a shared ExpandableList and reports the matching flat
 * range to an ExpandableChangeListener. toggleGroup resolves a flat position to its group, then
 * expands or collapses that group. The controller writes the list's own expandedFlags, so each
 * toggle changes the row counts and position math the list computes afterwards.
 */
package unnamed;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableGroup;

/**
 * Controls the state of expand / collapse of groups within an {@link ExpandableList}.
 */
public class ExpandCollapseController<T extends ExpandableGroup, U> {

    /** The list of expandable toggle groups. */
    private ExpandableList<T, U> expandableList;

    /** A callback to get data set position changed events. */
    private ExpandableChangeListener listener;

    public ExpandCollapseController(ExpandableList list,
                                    ExpandableChangeListener listener) {
        this.expandableList = list;
        this.listener = listener;
    }

    /**
     * The flag is set before the listener runs, so a listener that reads the list sees the new
     * state. The range starts one row after the header: for a header at flat 2 with 4 children,
     * rows 3 through 6 are reported.
     */
    private void collapseGroup(ExpandableListPosition elg) {
        expandableList.expandedFlags.set(elg.groupPos, false);


        if (listener != null) {
            listener.onItemRangeRemoved(
                    expandableList.getFlatPositionOf(elg) + 1,
                    expandableList.groups.get(elg.groupPos).getItemCount());
        }
    }

    private void expandGroup(ExpandableListPosition elg) {
        expandableList.expandedFlags.set(elg.groupPos, true);

        if (listener != null) {
            listener.onItemRangeInserted(
                    expandableList.getFlatPositionOf(elg) + 1,
                    expandableList.groups.get(elg.groupPos).getItemCount());
        }
    }

    /**
     * The group must be in the list, because indexOf returns -1 otherwise and get(-1) throws.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        int groupIndex = expandableList.groups.indexOf(group);
        return expandableList.expandedFlags.get(groupIndex);
    }

    public boolean isPositionExpanded(int flPos) {
        ExpandableListPosition elp = expandableList.getExpandableListPosition(flPos);
        return expandableList.expandedFlags.get(elp.groupPos);
    }

    public boolean toggleGroup(int flatPos) {
        ExpandableListPosition elp = expandableList.getExpandableListPosition(flatPos);
        boolean expanded = expandableList.expandedFlags.get(elp.groupPos);
        if (expanded) {
            collapseGroup(elp);
        } else {
            expandGroup(elp);
        }
        // Returns the state before the toggle, so true means the group has just been collapsed.
        return expanded;
    }
}

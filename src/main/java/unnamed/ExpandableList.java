/*
 * Maps a list of groups onto the row positions of a list view, keeping a parallel expandedFlags
 * list with one Boolean per group. An expanded group takes one row for its header plus one per
 * child; a collapsed group takes one row, or two when it has children. getExpandableListPosition
 * walks the groups forward and subtracts these sizes to turn a flat row into a group or child
 * position, and the flat-position methods add up the sizes of earlier groups to go the other way.
 * Groups must be added through addGroup or addGroups so the flags stay aligned with the groups.
 */
package unnamed;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A object which represents the current state of the RecyclerView, including
 * which {@link ExpandableGroup}s are expanded and collapsed.
 *
 * @param <T> The type of the {@link ExpandableGroup}
 * @param <U> The type of the children of the {@link ExpandableGroup}
 */
public class ExpandableList<T extends ExpandableGroup, U> {

    /** The list of {@link ExpandableGroup}s */
    public List<T> groups;

    /** The current state of each group */
    public List<Boolean> expandedFlags;

    /**
     * The given list is stored as is, and every group starts collapsed.
     */
    public ExpandableList(List<T> groups) {
        this.groups = groups;

        expandedFlags= new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            expandedFlags.add(false);
        }
    }

    private int getGroupFlatSize(int groupPos) {
        if (expandedFlags.get(groupPos)) {
            return groups.get(groupPos).getItemCount() + 1;
        }
        // Example: a collapsed group with 3 children takes 2 rows and one with no children takes 1
        // row; an expanded group with 3 children takes 4 rows.
        return (groups.get(groupPos).getItemCount() > 0) ? 2 : 1;
    }

    /**
     * New groups start collapsed, and each flag is inserted at the same index as its group so both
     * lists stay aligned. Nothing happens if either list is null.
     */
    public void addGroup(int position, T group) {
        if (groups != null && expandedFlags != null) {
            groups.add(position, group);
            expandedFlags.add(position, false);
        }
    }

    public void addGroups(int position, List<T> add) {
        if (groups != null && expandedFlags != null) {
            groups.addAll(position, add);

            for (int i = 0; i < add.size(); i++) {
                expandedFlags.add(position + i, false);
            }
        }
    }

    /**
     * groupFlatPos may be any row of the group, header or child, because it is first resolved to
     * its group; the item is appended at the end of that group's items. The returned position is a
     * pooled instance.
     */
    public ExpandableListPosition addChildItem(int groupFlatPos, U addItem) {
        ExpandableListPosition elp = getExpandableListPosition(groupFlatPos);
        List<U> children = getExpandableGroup(elp).getItems();
        children = (children == null) ? new ArrayList<>() : children;
        children.add(addItem);
        return elp;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += getGroupFlatSize(i);
        }
        return count;
    }

    /**
     * Example with A expanded with 2 children (3 rows), B collapsed and empty (1 row) and C
     * collapsed with 3 children (2 rows): flat 0 is A's header; flat 2 leaves 2, below 3, so it is
     * A's child 1; flat 3 leaves 0 at B, so it is B's header; flat 5 leaves 1, below 2, so it is
     * C's child 0.
     */
    public ExpandableListPosition getExpandableListPosition(int flatPosition) {
        int groupIndex = 0;
        int leftOver = flatPosition;

        // type 999 marks a group position, type 1 a child position
        while (groupIndex < groups.size()) {
            int size = getGroupFlatSize(groupIndex);
            if (leftOver == 0) {
                return ExpandableListPosition.obtain(999, groupIndex, -1,
                        flatPosition);
            }

            if (leftOver < size) {
                return ExpandableListPosition.obtain(1, groupIndex,
                        leftOver - 1, flatPosition);
            }

            leftOver -= size;
            groupIndex++;
        }

        // Once every group has been walked, a position equal to the group count maps to the header
        // of group flatPosition - 1, and any other position throws; in the example above flat 6
        // throws because there are only 3 groups.
        if (flatPosition == groups.size()) {
            return ExpandableListPosition.obtain(999, flatPosition - 1, -1,
                    flatPosition);
        }

        throw new RuntimeException("Unknown state");
    }

    /**
     * Adds up the rows of all earlier groups, which gives the flat row of this group's header; the
     * child position is ignored.
     */
    public int getFlatPositionOf(ExpandableListPosition groupFlatPos) {
        int groupIndex = groupFlatPos.groupPos;
        int flatPos = 0;

        for (int i = 0; i < groupIndex; i++) {
            flatPos += getGroupFlatSize(i);
        }
        return flatPos;
    }

    public int getFlatPositionOfGroup(int groupItemPos){
        int index = 0, count=0;
        while(index < groupItemPos){
            count += getGroupFlatSize(index);
            index++;
        }
        return count;
    }

    /**
     * A group that is not in the list gives index -1, so the loop is skipped and 0 is returned.
     */
    public int getGroupFlatPosition(ExpandableGroup group) {
        final int index = groups.indexOf(group);
        int groupFlatPos = 0;

        for (int i = 0; i < index; i++) {
            groupFlatPos += getGroupFlatSize(i);
        }

        return groupFlatPos;
    }

    public ExpandableGroup getExpandableGroup(ExpandableListPosition elp) {
        int groupIndex = elp.groupPos;
        return groups.get(groupIndex);
    }

    @Override
    public String toString() {
        return "ExpandableList{" +
                "groups=" + groups +
                ", expandedGroupIndexes=" + expandedFlags +
                '}';
    }

}

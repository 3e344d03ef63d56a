package unnamed;

import java.util.ArrayList;

/**
 * An object which represents any position within an ExpandableList.
 */
public class ExpandableListPosition {

    /** A pool of instances to reduce object allocation (GC) */
    private static ArrayList<ExpandableListPosition> pool = new ArrayList<>(5);

    /**
     * Clears every field so reused instances carry no old values; obtain() then sets them all
     * again.
     */
    private void reset() {
        groupPos = 0;
        childPos = 0;
        flatListPos = 0;
        type = 0;
    }

    private ExpandableListPosition() {
    }

    /** The position within the list of groups */
    public int groupPos;

    /** The position within the group. -1 if the position is a group */
    public int childPos;

    /** The flat position within the flattened ExpandableList */
    int flatListPos;

    /** The type of this position: 999 for a group, 1 for a child */
    public int type;

    /**
     * type is 999 for a group or 1 for a child; childPos is -1 for groups.
     */
    public static ExpandableListPosition obtain(int type, int groupPos,
                                                int childPos, int flatListPos) {
        ExpandableListPosition elp = obtainFromPool();
        elp.type = type;
        elp.groupPos = groupPos;
        elp.childPos = childPos;
        elp.flatListPos = flatListPos;
        return elp;
    }

    private static ExpandableListPosition obtainFromPool() {
        // Access to the pool is locked because it is a static list shared across threads.
        synchronized (pool) {
            if (pool.size() > 0) {
                ExpandableListPosition posToReturn = pool.remove(0);
                posToReturn.reset();
                return posToReturn;
            } else {
                return new ExpandableListPosition();
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ExpandableListPosition that = (ExpandableListPosition) o;

        if (groupPos != that.groupPos)
            return false;
        if (childPos != that.childPos)
            return false;
        if (flatListPos != that.flatListPos)
            return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        int result = groupPos;
        result = 31 * result + childPos;
        result = 31 * result + flatListPos;
        result = 31 * result + type;
        return result;
    }

    @Override
    public String toString() {
        return "ExpandableListPosition{" +
                "groupPos=" + groupPos +
                ", childPos=" + childPos +
                ", flatListPos=" + flatListPos +
                ", type=" + type +
                '}';
    }

}

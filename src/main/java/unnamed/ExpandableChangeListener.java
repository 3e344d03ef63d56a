package unnamed;

/**
 * A callback for when flat item ranges of an ExpandableList are inserted or removed.
 */
public interface ExpandableChangeListener {

    /**
     * position is the first flat index of the inserted range.
     */
    public void onItemRangeInserted(int position, int itemCount);

    public void onItemRangeRemoved(int position, int itemCount);
}

package com.daltedex.veeu.feeds.view.expandable_recyclerview;

import java.util.List;

/**
 * A titled group of child items shown by ExpandableRecyclerViewAdapter.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        // The list is kept as passed, not copied, so later changes to it change the group.
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }

    public int getItemCount() {
        // A null list counts as zero children.
        return items == null ? 0 : items.size();
    }

    /**
     * View type of the group row; subclasses with several row layouts override it.
     */
    public int getViewType() {
        return 0;
    }
}

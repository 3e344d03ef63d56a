package com.daltedex.veeu.main.comments.model.item;

import com.daltedex.veeu.feeds.view.expandable_recyclerview.ExpandableGroup;

import java.util.List;

/**
 * A comment shown as a group of the comment list: the comment itself, its replies as the group's
 * items, the title of the section it is in, and the view type of its row.
 */
public class Comment extends ExpandableGroup<Comment> {
    /**
     * Null until setItem is called; the constructor does not set it.
     */
    private CommentItem item;
    private int viewType;

    /**
     * The replies become the group's items, and groupTitle is the title of the section.
     */
    public Comment(String groupTitle, List<Comment> replies, int viewType) {
        super(groupTitle, replies);
        this.viewType = viewType;
    }

    public CommentItem getItem() {
        return item;
    }

    public void setItem(CommentItem item) {
        this.item = item;
    }

    /**
     * Returns the same value as getTitle.
     */
    public String getGroupTitle() {
        return getTitle();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

package com.daltedex.veeu.main.comments.model.item;

import java.util.ArrayList;

/**
 * One page of a post's comments: the featured ones, all others, and the viewer's own.
 */
public class CommentsList {
    /**
     * Any of the three lists may be null.
     */
    private ArrayList<Comment> topCommentsList;
    private ArrayList<Comment> allCommentsList;
    private ArrayList<Comment> meCommentsList;

    public ArrayList<Comment> getTopCommentsList() {
        return topCommentsList;
    }

    public void setTopCommentsList(ArrayList<Comment> topCommentsList) {
        this.topCommentsList = topCommentsList;
    }

    public ArrayList<Comment> getAllCommentsList() {
        return allCommentsList;
    }

    public void setAllCommentsList(ArrayList<Comment> allCommentsList) {
        this.allCommentsList = allCommentsList;
    }

    public ArrayList<Comment> getMeCommentsList() {
        return meCommentsList;
    }

    public void setMeCommentsList(ArrayList<Comment> meCommentsList) {
        this.meCommentsList = meCommentsList;
    }

    /**
     * Comments of the three lists together.
     */
    public int getCommentsCount() {
        // Counts top-level comments only, not their replies, and a null list counts as 0. For
        // example, with 2 top comments, 5 others and a null own list, the count is 7.
        return size(topCommentsList) + size(allCommentsList) + size(meCommentsList);
    }

    private static int size(ArrayList<Comment> list) {
        return list != null ? list.size() : 0;
    }
}

/*
 * Wraps a list of comment records; the list is stored and returned by reference and stays null
 * until set.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class CommentedListBean {
    private List<CommentedBean> comments;

    public List<CommentedBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentedBean> comments) {
        this.comments = comments;
    }

    @Override
    public String toString() {
        return "CommentedListBean{" +
                "comments=" + comments +
                '}';
    }
}

package com.daltedex.veeu.network.bean;

/**
 * A new comment: sent with its content and doc, answered with the new comment id.
 */
public class PostCommentBean {
    private String doc_id;
    private String comment_content;
    /**
     * This is null until the reply fills it. The request side sets only doc_id and the content.
     */
    private String comment_id;

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_id() {
        return comment_id;
    }
}

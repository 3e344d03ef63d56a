package com.daltedex.veeu.main.comments.model.item;

import java.util.ArrayList;
import java.util.Date;

/**
 * One comment or reply as read from the server: text, time, author, likes and replies.
 */
public class CommentItem {
    private String id;
    private String content;
    /**
     * postTime and dateTime are set separately; neither is derived from the other here.
     */
    private String postTime;
    private Date dateTime;
    private CommentUser user;
    private String doc_publisher;
    private String root_comment_id;
    private boolean liked;
    /**
     * The counts are not tied to the liked and disliked flags here; callers keep them in step.
     */
    private int likeCount;
    private boolean disliked;
    private int dislikeCount;
    /**
     * firstInGroup, adapter_position and dislikeCount have setters but no getters.
     */
    private boolean firstInGroup;
    private int adapter_position;
    /**
     * Null until setReply is called.
     */
    private ArrayList<CommentItem> reply;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public CommentUser getUser() {
        return user;
    }

    public void setUser(CommentUser user) {
        this.user = user;
    }

    public String getDoc_publisher() {
        return doc_publisher;
    }

    public void setDoc_publisher(String doc_publisher) {
        this.doc_publisher = doc_publisher;
    }

    public String getRoot_comment_id() {
        return root_comment_id;
    }

    public void setRoot_comment_id(String root_comment_id) {
        this.root_comment_id = root_comment_id;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setFirstInGroup(boolean firstInGroup) {
        this.firstInGroup = firstInGroup;
    }

    public void setAdapter_position(int adapter_position) {
        this.adapter_position = adapter_position;
    }

    public ArrayList<CommentItem> getReply() {
        return reply;
    }

    public void setReply(ArrayList<CommentItem> reply) {
        this.reply = reply;
    }
}

package com.daltedex.veeu.main.comments.model.item;

/**
 * Author of a comment; rootUserId is the author of the top comment of its thread.
 */
public class CommentUser {
    /**
     * Every field is null until its setter runs.
     */
    private String nickName;
    private String profileUrl;
    private String userId;
    /**
     * For a top comment, this is the comment's own author.
     */
    private String rootUserId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRootUserId() {
        return rootUserId;
    }

    public void setRootUserId(String rootUserId) {
        this.rootUserId = rootUserId;
    }
}

package com.daltedex.veeu.network.bean;

/**
 * Body of POST feedback: the topic picked on the feedback screen, the text and an optional contact.
 */
public class FeedbackInfo {
    private String type;
    private String content;
    private String contact;

    /**
     * The contact is optional, so it may be null here.
     */
    public FeedbackInfo(String type, String content, String contact) {
        this.type = type;
        this.content = content;
        this.contact = contact;
    }
}

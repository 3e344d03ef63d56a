/*
 * Holds one comment record: its id, content type, the id and an embedded copy of the post it
 * belongs to, an int target type, the comment text and a nickname. It is a plain mutable holder
 * with no validation, so every field stays null (or 0 for target_type) until set. toString prints
 * every field except id, for logging.
 */
package com.daltedex.veeu.network.bean;

public class CommentedBean {
    private String id;
    private String content_type;
    private String doc_id;
    /**
     * Embedded post kept beside doc_id; the two setters update them independently, so nothing here
     * keeps them in agreement.
     */
    private VeeuPostBean doc;
    private int target_type;
    private String comment_content;
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public VeeuPostBean getDoc() {
        return doc;
    }

    public void setDoc(VeeuPostBean doc) {
        this.doc = doc;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    @Override
    public String toString() {
        return "CommentedBean{" +
                "comment_content='" + comment_content + '\'' +
                ", doc_id='" + doc_id + '\'' +
                ", doc=" + doc +
                ", target_type=" + target_type +
                ", nickname='" + nickname + '\'' +
                ", content_type='" + content_type + '\'' +
                '}';
    }
}

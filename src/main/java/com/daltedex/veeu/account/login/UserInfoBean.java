package com.daltedex.veeu.account.login;

/**
 * Body of the user-info PATCH: only the fields that are set are sent, and the server echoes the
 * updated values.
 */
public class UserInfoBean {
    /**
     * Every field starts as null. Per the class comment, a field left null is not sent, so the
     * server keeps its current value for it.
     */
    private String nickname;
    private String email;
    private String profile_picture_url;
    private String cover_picture_url;
    private String gender;
    /**
     * birthday and gender are plain Strings, so their format is whatever the caller passes and the
     * server accepts.
     */
    private String birthday;
    private String personalized_signature;
    private String veeu_id;

    public String getNickname() {
        return nickname;
    }

    /**
     * The setters store the value as given, with no trimming or checking.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public String getCover_picture_url() {
        return cover_picture_url;
    }

    public void setCover_picture_url(String cover_picture_url) {
        this.cover_picture_url = cover_picture_url;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPersonalized_signature() {
        return personalized_signature;
    }

    public void setPersonalized_signature(String personalized_signature) {
        this.personalized_signature = personalized_signature;
    }

    public String getVeeu_id() {
        return veeu_id;
    }

    public void setVeeu_id(String veeu_id) {
        this.veeu_id = veeu_id;
    }
}

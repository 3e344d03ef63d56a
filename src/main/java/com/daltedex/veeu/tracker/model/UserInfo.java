/*
 * Plain holder for a single public uploader id string.
 */
package com.daltedex.veeu.tracker.model;

public class UserInfo {

    public UserInfo() {
    }

    public String uploader_id;

}

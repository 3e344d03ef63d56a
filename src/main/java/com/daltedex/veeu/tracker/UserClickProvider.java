/*
 * Describes a click on a user's avatar or name for ClickProviderMaster: click type 0, element id
 * "user", and a UserInfo holding the uploader id given at construction.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.tracker.model.UserInfo;

public class UserClickProvider extends ClickProviderMaster {

    private UserInfo userInfo = new UserInfo();

    public UserClickProvider(String uploader_id) {
        userInfo.uploader_id = uploader_id;
    }

    @Override
    protected Integer getClickType() {
        return 0;
    }

    @Override
    protected String getClickElId() {
        return "user";
    }

    @Override
    protected Object getClickInfo() {
        return userInfo;
    }

}

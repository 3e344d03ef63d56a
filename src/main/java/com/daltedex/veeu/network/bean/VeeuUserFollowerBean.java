package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Reply of users/{user_id}/fans: the user's followers, each with whether the viewer follows them.
 */
public class VeeuUserFollowerBean {
    /**
     * This reuses the following list's item type, under the key fans.
     */
    private List<VeeuUserFollowingBean.UserFollowingInfoBean> fans;

    public List<VeeuUserFollowingBean.UserFollowingInfoBean> getFans() {
        return fans;
    }
}

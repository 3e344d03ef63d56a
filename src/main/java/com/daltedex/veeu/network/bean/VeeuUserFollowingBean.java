package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Users followed by a user.
 */
public class VeeuUserFollowingBean {
    private List<UserFollowingInfoBean> follows;

    public List<UserFollowingInfoBean> getFollows() {
        return follows;
    }

    public static class UserFollowingInfoBean {
        private VeeuUserBaseBean user;

        public VeeuUserBaseBean getUser() {
            return user;
        }
    }
}

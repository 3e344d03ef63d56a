package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Reply of users/{user_id}/follows and me/follows: the users followed, each with whether the
 * viewer follows them.
 */
public class VeeuUserFollowingBean {
    private List<UserFollowingInfoBean> follows;

    public List<UserFollowingInfoBean> getFollows() {
        return follows;
    }

    /**
     * is_follow is false when the key is absent.
     */
    public static class UserFollowingInfoBean {
        private VeeuUserBaseBean user;
        private boolean is_follow;

        public VeeuUserBaseBean getUser() {
            return user;
        }

        public boolean isIs_follow() {
            return is_follow;
        }
    }
}

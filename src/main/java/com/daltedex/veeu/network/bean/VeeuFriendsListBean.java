package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * The user's friends from the linked third-party account.
 */
public class VeeuFriendsListBean {
    /**
     * FriendBean has the same shape as VeeuUserFollowingBean.UserFollowingInfoBean but is a
     * separate type.
     */
    private List<FriendBean> friends;

    public List<FriendBean> getFriends() {
        return friends;
    }

    public static class FriendBean {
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

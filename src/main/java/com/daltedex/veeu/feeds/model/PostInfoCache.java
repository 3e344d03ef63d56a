/*
 * Holds in memory, for the whole process, what feed screens share: the last clicked item and bean,
 * host user info, per-user post lists and per-user pick timestamps. NewsFetchManager reads the
 * pick timestamps when requesting PICK and LIKED pages. Post lists are keyed by user id joined
 * with the feed type, and liked posts use the host user's id from getUserInfo(). Nothing is
 * persisted, and the maps are plain HashMaps with no locking.
 */
package com.daltedex.veeu.feeds.model;

import android.text.TextUtils;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.LikedBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PostInfoCache {

    private VeeuVideoItem mLastClickItem;
    private VeeuPostBean mLastClickItemBean;
    private HostUserInfo mUserInfo;
    /**
     * This field is volatile so that the double-checked locking in getInstance() never publishes a
     * partly built instance.
     */
    private static volatile PostInfoCache sInstence;
    /**
     * Keys are user_id + feedsType, built with the enum's toString; with the default toString,
     * user "42" and PICK give "42PICK".
     */
    private HashMap<String, List<VeeuPostBean>> mUserPostMap = new HashMap<String, List<VeeuPostBean>>();
    private HashMap<String, Long> mUserPickTs = new HashMap<>();

    private void VideoInfoCach() {

    }

    /**
     * 保证只有一个实例对象。
     */
    public static PostInfoCache getInstance() {
        // The unlocked check skips synchronizing once the instance exists, and the check inside
        // the lock stops two threads from both creating one.
        if (sInstence == null) {
            synchronized (PostInfoCache.class) {
                if (sInstence == null) {
                    sInstence = new PostInfoCache();
                }
            }
        }
        return sInstence;
    }

    public void setLastClickItem(VeeuVideoItem item) {
        mLastClickItem = item;
        // item must be non-null. Storing it also replaces the separately set last-click bean.
        mLastClickItemBean = item.getPostBean();
    }

    public void setLastClickItemBean(VeeuPostBean bean) {
        mLastClickItemBean = bean;
    }

    public VeeuVideoItem getLastClickItem() {
        return mLastClickItem;
    }

    public VeeuPostBean getLastClickItemBean() {
        return mLastClickItemBean;
    }

    public HostUserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(HostUserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public void addUserPost(String user_id, VeeuConstant.FeedsType feedsType, List<VeeuPostBean> posts) {
        if (posts != null) {
            // Keeps only non-null posts whose doc id is non-empty and whose content type equals
            // "short_video", ignoring case.
            List<VeeuPostBean> list = new LinkedList<VeeuPostBean>();
            for (VeeuPostBean post : posts) {
                if(post == null){
                    continue;
                }
                String docId = post.getDoc_id();
                if (!TextUtils.isEmpty(docId) &&
                        ("short_video").equalsIgnoreCase(post.getContent_type())) {
                    list.add(post);
                }
            }
            // An existing list is appended to, so loading more pages grows it and duplicates are
            // kept. An empty filtered list still creates the key.
            if (mUserPostMap.containsKey(user_id + feedsType)) {
                List<VeeuPostBean> postList = mUserPostMap.get(user_id + feedsType);
                postList.addAll(list);
                mUserPostMap.put(user_id + feedsType, postList);
            } else {
                mUserPostMap.put(user_id + feedsType, list);
            }

        }
    }

    public List<VeeuPostBean> getUserPost(String user_id, VeeuConstant.FeedsType feedsType) {
        return mUserPostMap.get(user_id + feedsType);
    }

    public void removeUserPost(String user_id, VeeuConstant.FeedsType feedsType) {
        mUserPostMap.remove(user_id + feedsType);
    }

    public void removeUserPost(String user_id, VeeuConstant.FeedsType feedsType, String docId) {
        if (mUserPostMap.containsKey(user_id + feedsType)) {
            List<VeeuPostBean> postList = mUserPostMap.get(user_id + feedsType);
            if (postList != null) {
                int size = postList.size();
                for (int i = 0; i < size; i++) {
                    VeeuPostBean bean = postList.get(i);
                    if (bean != null && TextUtils.equals(docId, bean.getDoc_id())) {
                        // Only the first matching doc id is removed, and the break stops the loop
                        // before the removal shifts later indexes.
                        postList.remove(i);
                        break;
                    }
                }
            }
        }
    }


    public void addUserLikedPost(List<LikedBean> list) {
        // Requires setUserInfo with a user to have been called first. Unlike addUserPost, this
        // replaces the whole list and does not check doc ids.
        String user_id = getUserInfo().getUser().getUser_id();
        List<VeeuPostBean> docList = new LinkedList<VeeuPostBean>();
        for (LikedBean bean : list) {
            VeeuPostBean post = bean.getDoc();
            if (("short_video").equalsIgnoreCase(post.getContent_type())){
                    docList.add(post);
            }
        }
        mUserPostMap.put(user_id + VeeuConstant.FeedsType.LIKED, docList);
    }

    public void removeUserLikedPost() {
        String user_id = getUserInfo().getUser().getUser_id();
        mUserPostMap.remove(user_id + VeeuConstant.FeedsType.LIKED);
    }

    public void addUserPickTs(String user_id, long ts) {
        mUserPickTs.put(user_id, ts);
    }

    /**
     * Returns 0 for an unknown user, and that 0 is sent as the timestamp in pick and like
     * requests.
     */
    public long getUserPickTs(String user_id) {
        if (mUserPickTs.containsKey(user_id)) {
            return mUserPickTs.get(user_id);
        } else {
            return 0;
        }
    }
}

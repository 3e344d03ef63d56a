/*
 * Process-wide store that keeps posts, users, comments and the latest login result in LiveData
 * holders and merges their changes into one observable stream. setPostBean and setUserInfo add
 * entries to the maps inside a single shared DocsInfo. setCommentInfo adds to a comment map, and
 * setLoginOption replaces the login value. Each change reaches the merger as a one-key map tagged
 * DOCS_INFO, COMMENTS_INFO or LOGIN_OPTION, so observers of getDataSource must check which key is
 * present. The setters use setValue, so they must run on the main thread.
 */
package com.daltedex.veeu.network.datasync;

import android.text.TextUtils;

import com.daltedex.veeu.main.comments.model.item.CommentItem;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;

import unnamed.Logger;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;

public class PostBeanRepository {
    /**
     * These three keys tag each map the merger emits; an emitted map only ever holds one of them.
     */
    public static final String LOGIN_OPTION = "login_option";
    public static final String DOCS_INFO = "docs_info";
    public static final String COMMENTS_INFO = "comments_info";

    /**
     * Volatile so the double-checked locking in getIns publishes a fully constructed instance to
     * other threads.
     */
    private static volatile PostBeanRepository INSTANCE = null;

    /**
     * Created as a MediatorLiveData, but no sources are ever added to it, so it only changes
     * through the setValue calls in this class.
     */
    private MutableLiveData<DocsInfo> mSyncInfo = new MediatorLiveData<>();
    private MutableLiveData<HashMap<String, CommentItem>> mCommentsInfo = new MutableLiveData<>();
    private MutableLiveData<LoginResultOption> mLoginOption = new MutableLiveData<>();
    /**
     * Standard MediatorLiveData behaviour: its sources are only observed while the merger has
     * active observers. Values set while nobody observes are still kept in the source holders and
     * remain readable through the getters.
     */
    private MediatorLiveData<HashMap<String, Object>> mLiveDataMerger = new MediatorLiveData<>();

    /**
     * Locks only when no instance exists yet, then checks again inside the lock so two racing
     * threads cannot each create one.
     */
    public static PostBeanRepository getIns() {
        if (INSTANCE == null) {
            synchronized (PostBeanRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PostBeanRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The constructor is public, so an instance built with new has its own holders and shares
     * nothing with the one from getIns().
     */
    public PostBeanRepository() {
        // Each source change is forwarded to the merger as a single-entry map.
        mLiveDataMerger.addSource(mSyncInfo, postInfo -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(DOCS_INFO, postInfo);
            mLiveDataMerger.setValue(hashMap);
        });
        mLiveDataMerger.addSource(mCommentsInfo, commentInfos -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            // Comment maps are put under their own key, apart from login results.
            hashMap.put(COMMENTS_INFO, commentInfos);
            mLiveDataMerger.setValue(hashMap);
        });
        mLiveDataMerger.addSource(mLoginOption, loginResultOption -> {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(LOGIN_OPTION, loginResultOption);
            mLiveDataMerger.setValue(hashMap);
        });
    }

    public MediatorLiveData<HashMap<String, Object>> getDataSource() {
        return mLiveDataMerger;
    }

    public void setLoginOption(LoginResultOption loginResultOption) {
        Logger.log(PostBeanRepository.class, "setLoginOption = [%s]", loginResultOption);
        // A null option is ignored, so this method cannot clear a previously stored login result.
        if (loginResultOption != null && mLoginOption != null) {
            mLoginOption.setValue(loginResultOption);
        }
    }

    public LoginResultOption getLoginOption() {
        return mLoginOption != null ? mLoginOption.getValue() : null;
    }

    /**
     * Entries are keyed by getId(), so a comment with an id already present replaces the earlier
     * one. The same map is changed in place and set again, so observers receive one growing map
     * object.
     */
    public void setCommentInfo(CommentItem commentItem) {
        Logger.log(PostBeanRepository.class, "setCommentInfo = [%s]", commentItem);
        if (commentItem != null && mCommentsInfo != null) {
            HashMap<String, CommentItem> infos = mCommentsInfo.getValue();
            if (infos == null) {
                infos = new HashMap<>();
            }
            infos.put(commentItem.getId(), commentItem);
            mCommentsInfo.setValue(infos);
        }
    }

    /**
     * Returns null when no comment has been stored yet or the id is unknown.
     */
    public CommentItem getCommentInfoById(String commentId) {
        return mCommentsInfo != null && mCommentsInfo.getValue() != null ? mCommentsInfo.getValue().get(commentId) : null;
    }

    /**
     * Example: the first call with doc id "a" on an empty holder creates a new DocsInfo whose docs
     * map is {a}. A later call with "b" adds to that same map and sets the same DocsInfo again, so
     * observers see {a, b} and any users already stored are kept. The doc id itself is not checked
     * here.
     */
    public void setPostBean(VeeuPostBean postBean) {
        Logger.log(PostBeanRepository.class, "postBean = [%s]", postBean);
        if (postBean != null) {
            if (mSyncInfo.getValue() != null) {
                HashMap<String, VeeuPostBean> docs = mSyncInfo.getValue().getDocs();
                // This covers a DocsInfo first created by setUserInfo, which has users but no docs
                // map yet.
                if (docs == null) {
                    docs = new HashMap<>();
                }
                docs.put(postBean.getDoc_id(), postBean);
                DocsInfo docsInfo = mSyncInfo.getValue();
                docsInfo.setDocs(docs);
                mSyncInfo.setValue(docsInfo);
            } else {
                HashMap<String, VeeuPostBean> docs = new HashMap<>();
                docs.put(postBean.getDoc_id(), postBean);
                DocsInfo docsInfo = new DocsInfo();
                docsInfo.setDocs(docs);
                mSyncInfo.setValue(docsInfo);
            }
        }
    }

    /**
     * Mirrors setPostBean for users keyed by getUser_id(). A user id already stored is
     * overwritten, and existing docs in the shared DocsInfo are kept.
     */
    public void setUserInfo(PickInfo.User user) {
        Logger.log(PostBeanRepository.class, "userInfo = [%s]", user);
        if (user != null) {
            if (mSyncInfo.getValue() != null) {
                HashMap<String, PickInfo.User> users = mSyncInfo.getValue().getUsers();
                if (users == null) {
                    users = new HashMap<>();
                }
                users.put(user.getUser_id(), user);
                DocsInfo docsInfo = mSyncInfo.getValue();
                docsInfo.setUsers(users);
                mSyncInfo.setValue(docsInfo);
            } else {
                HashMap<String, PickInfo.User> users = new HashMap<>();
                users.put(user.getUser_id(), user);
                DocsInfo docsInfo = new DocsInfo();
                docsInfo.setUsers(users);
                mSyncInfo.setValue(docsInfo);
            }
        }
    }

    /**
     * Returns null for an empty id, when no DocsInfo exists, or when the docs map is missing or
     * empty. Otherwise it returns the stored post or null for an unknown id. Every lookup is
     * logged.
     */
    public VeeuPostBean getDocById(String docId) {
        Logger.log(PostBeanRepository.class, "docId = [%s]", docId);
        return !TextUtils.isEmpty(docId) && mSyncInfo != null && mSyncInfo.getValue() != null
                && mSyncInfo.getValue().getDocs() != null && mSyncInfo.getValue().getDocs().size() > 0 ?
                mSyncInfo.getValue().getDocs().get(docId) : null;
    }

    /**
     * Looks up users the same way getDocById looks up posts, returning null under the same
     * conditions.
     */
    public PickInfo.User getUserInfoByUserId(String userId) {
        Logger.log(PostBeanRepository.class, "userId = [%s]", userId);
        return !TextUtils.isEmpty(userId) && mSyncInfo != null && mSyncInfo.getValue() != null
                && mSyncInfo.getValue().getUsers() != null && mSyncInfo.getValue().getUsers().size() > 0 ?
                mSyncInfo.getValue().getUsers().get(userId) : null;
    }
}

package com.daltedex.veeu.main.userCenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;

import java.util.ArrayList;
import java.util.List;

import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * One tab of a user page (uploads, picks, likes, big-VIP feed). Arguments: "userId", "tab_name"
 * and "center_type" (1 someone else's page, 2 the signed-in user's own page).
 */
public abstract class BaseUserCenterFragment extends VeeuFragment {
    /**
     * 1 (someone else's page) unless "center_type" says otherwise.
     */
    protected int centerType = 1;
    protected String tabName;
    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments userId and tabName stay null.
        if (args != null) {
            userId = args.getString("userId");
            tabName = args.getString("tab_name");
            centerType = args.getInt("center_type", 1);
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Reloads the tab's first page. */
    public abstract void loadData();

    /** Loads the posts of the given user when the tab needs a refresh. */
    public void loadPosts(String userId) {
        // The id is stored first so loadData() reads the new one.
        setUserId(userId);
        loadData();
    }

    /** Called when the viewer follows or unfollows this page's user. */
    public void setFollowed(boolean followed) {
        onFollowStateChanged(followed);
    }

    /** Tabs that cache posts of this user update the follow flag those posts carry. */
    protected void onFollowStateChanged(boolean followed) {
    }

    /** Drops missing posts. */
    protected List<VeeuPostBean> filterPosts(List<VeeuPostBean> posts) {
        // Always a new list, never null; the input is left untouched. A post with an empty doc_id
        // counts as missing.
        List<VeeuPostBean> result = new ArrayList<>();
        if (posts != null) {
            for (VeeuPostBean post : posts) {
                if (post != null && !TextUtils.isEmpty(post.getDoc_id())) {
                    result.add(post);
                }
            }
        }
        return result;
    }

    /**
     * Drops missing posts and, with useCache, shows the newer copy of a post that another screen
     * already put into PostBeanRepository (after a like or pick there). That copy takes the list's
     * own pick info, which only the list's answer carries (a pick's activity and countdown).
     */
    protected List<VeeuPostBean> filterPostsWithCache(List<VeeuPostBean> posts, boolean useCache) {
        List<VeeuPostBean> result = filterPosts(posts);
        if (useCache) {
            for (int i = 0; i < result.size(); i++) {
                VeeuPostBean cached = PostBeanRepository.getIns().getDocById(result.get(i).getDoc_id());
                if (cached != null) {
                    // The list's pick info overwrites the cached one even when it is null.
                    cached.setPick_info(result.get(i).getPick_info());
                    result.set(i, cached);
                }
            }
        }
        return result;
    }

    /** The small corner mark of a grid cell telling what kind of post it is; 0 for a plain video. */
    public static class DrawableResolver {
        /**
         * A null or unknown type gives 0, no mark.
         */
        public static int resolveDrawable(String contentType) {
            if ("gallery".equals(contentType)) {
                return R.drawable.uc_mark_gallery;
            } else if ("gif".equals(contentType)) {
                return R.drawable.uc_mark_gif;
            } else if ("single_image_news".equals(contentType)) {
                return R.drawable.uc_mark_image;
            }
            return 0;
        }
    }

    /** Opens the post full screen inside this user's list of the given type. */
    protected void openPost(BaseUserCenterFragment fragment, VeeuPostBean post, VeeuConstant.FeedsType type,
                            int from, String referPage, String referBlock) {
        // Does nothing for a null post or a fragment no longer attached to an activity.
        if (post == null || fragment.getActivity() == null) {
            return;
        }
        // Set before opening so the full-screen page can find the tapped post.
        PostInfoCache.getInstance().setLastClickItemBean(post);
        // Uses the given fragment's activity and user id, not this one's.
        VeeuIntentMaker.openImmerseVideoByDoc(fragment.getActivity(), fragment.getUserId(), post.getDoc_id(), type, from);
    }
}

package com.daltedex.veeu.main.comments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.CommentsVideoPlayer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AspectManager;
import unnamed.CommentsActivityClickListener;
import unnamed.CommentsActivityHandleClickClosure;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Comment page of one post (the "comment" page link): the post's video on top and its comments
 * below. The post is the last clicked item when its doc id matches the "doc_id" extra, otherwise
 * it is loaded by that id.
 */
public class CommentsActivity extends VeeuActivity implements View.OnClickListener {
    private static final String TAG = "CommentsActivity";
    /**
     * Built once in the static block and passed with every click to the aspect.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    private CommentsVideoPlayer videoPlayer;
    private ViewGroup commentsContainer;
    private View errorLayout;
    private CommentsView commentsView;
    private String docId;

    static {
        Factory factory = new Factory("CommentsActivity.java", CommentsActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.main.comments.CommentsActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        videoPlayer = findViewById(R.id.comments_video_player);
        commentsContainer = findViewById(R.id.comments_container);
        errorLayout = findViewById(R.id.ll_comments_error);
        findViewById(R.id.img_comments_back).setOnClickListener(new CommentsActivityClickListener(this));
        findViewById(R.id.tv_comments_retry).setOnClickListener(this);
        // Null when there is no intent or no "doc_id" extra.
        docId = getIntent() != null ? getIntent().getStringExtra("doc_id") : null;
        loadPost();
    }

    private void loadPost() {
        // Hidden first so that a retry starts without the error showing.
        errorLayout.setVisibility(View.GONE);
        VeeuVideoItem item = PostInfoCache.getInstance().getLastClickItem();
        // TextUtils.equals also matches two nulls, so a cached post without a doc id is shown when
        // no id was passed.
        if (item != null && item.getPostBean() != null && TextUtils.equals(item.getPostBean().getDoc_id(), docId)) {
            showPost(item);
            return;
        }
        // With no id and no matching cached item, the error shows at once and no request is made.
        if (TextUtils.isEmpty(docId)) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        VeeuApiService.getDocInfoById(docId, null, new Callback<VeeuDocListBean>() {
            @Override
            public void onResponse(Call<VeeuDocListBean> call, Response<VeeuDocListBean> response) {
                // A response that comes after the page has closed is dropped.
                if (!ActivityUtils.isAlive(CommentsActivity.this)) return;
                VeeuDocListBean body = response != null && response.isSuccessful() ? response.body() : null;
                // Only the first doc of the list is shown.
                if (body != null && body.getDoc_list() != null && !body.getDoc_list().isEmpty()) {
                    // The player's records name the page the post is played on.
                    VeeuVideoItem fetched = new VeeuVideoItem(body.getDoc_list().get(0));
                    fetched.setPageType(VeeuConstant.FeedsType.COMMENT);
                    showPost(fetched);
                } else {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<VeeuDocListBean> call, Throwable t) {
                Logger.error(t);
                if (ActivityUtils.isAlive(CommentsActivity.this)) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showPost(VeeuVideoItem item) {
        VeeuPostBean post = item.getPostBean();
        if (getIntent() != null) {
            // The "PLAYED_POSITION" extra overrides the item's position; without it the item keeps
            // its own.
            item.setPlayedPosition(getIntent().getLongExtra("PLAYED_POSITION", item.getPlayedPosition()));
        }
        videoPlayer.setVideoItem(item, post.getDoc_id());
        // A post with video gives the player its source; one without (a gallery) shows no player, only its comments.
        videoPlayer.setVisibility(TextUtils.isEmpty(post.getVideo_url()) ? View.GONE : View.VISIBLE);
        if (videoPlayer.getVisibility() == View.VISIBLE) videoPlayer.setVideoSource(item, post.getDoc_id());
        // A retry or a later load replaces the comments view instead of stacking a second one.
        if (commentsView != null) {
            commentsContainer.removeView(commentsView);
        }
        commentsView = new CommentsView(this, post);
        commentsContainer.addView(commentsView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void onBackButtonClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The click runs inside AspectManager's around advice. The closure carries the activity,
        // the view and the join point.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectManager.aspectOf().aroundClick(new CommentsActivityHandleClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only retry is handled here; the back button has its own listener.
     */
    public static void handleClick(CommentsActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.tv_comments_retry) {
            activity.loadPost();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only after a post has been shown, and only for a post with video.
        if (commentsView != null && videoPlayer.getVisibility() == View.VISIBLE) {
            videoPlayer.playIfIdle();
        }
    }

    @Override
    protected void onDestroy() {
        // The comments view is null when no post was ever shown.
        if (commentsView != null) {
            commentsView.dismissDialog();
            commentsView.clearScrollListeners();
        }
        // The player is reset before super.onDestroy.
        videoPlayer.reset();
        super.onDestroy();
    }
}

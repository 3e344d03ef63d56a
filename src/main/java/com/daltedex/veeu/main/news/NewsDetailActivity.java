package com.daltedex.veeu.main.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.model.NewsFeedsFlow;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CommentsListDialog;
import unnamed.FeedsCallback;
import unnamed.FeedsFetcher;
import unnamed.Logger;
import unnamed.NewsDetailClickListenerA;
import unnamed.NewsDetailClickListenerB;
import unnamed.NumberFormatter;
import unnamed.PickCallback;
import unnamed.PickUtils;
import unnamed.RecommendNewsListAdapter;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * One news post (the "FEEDS_BASE_ITEM" extra): its page in a web view, like, comment, share and
 * pick buttons, and related news below that open in a new page.
 */
public class NewsDetailActivity extends VeeuActivity implements FeedsCallback {
    private static final String TAG = "NewsDetailActivity";

    VeeuPostBean postBean;
    ImageView loveIcon;
    TextView loveCount;
    ListView recommendList;
    RecommendNewsListAdapter recommendAdapter;
    private TextView titleView;
    private TextView sourceView;
    private TextView commentCount;
    private WebView webView;
    private View errorLayout;
    private FeedsFetcher feedsFetcher;

    /**
     * A finished pick stores the post and commits the pick task.
     */
    final PickCallback.PickDialogCallback pickStateCallback = (followed, pickCount, rewardPoints, hint, initPoints) -> {
        Logger.info(TAG, "pick done, count = [%s]", pickCount);
        // The item is built from postBean as it stands when the pick finishes, and is tagged with
        // this page.
        PickUtils.commitPickTask(this, access$10300(this, postBean));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // A missing intent or extra leaves postBean null, which bindPost turns into the error
        // layout.
        postBean = getIntent() != null ? getIntent().getParcelableExtra("FEEDS_BASE_ITEM") : null;

        recommendList = findViewById(R.id.lv_news_recommend);
        // Inflated with the list as parent but not attached, so the list's layout params apply;
        // addHeaderView attaches it.
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_detail, recommendList, false);
        titleView = header.findViewById(R.id.tv_news_title);
        sourceView = header.findViewById(R.id.tv_news_source);
        webView = header.findViewById(R.id.wv_news_content);
        webView.setWebViewClient(new WebViewClient());
        // Added before setAdapter, as older ListView versions require. It has null data and is not
        // selectable, so item clicks on it find no post.
        recommendList.addHeaderView(header, null, false);
        recommendAdapter = new RecommendNewsListAdapter(this);
        recommendList.setAdapter(recommendAdapter);
        recommendList.setOnItemClickListener(new NewsDetailActivity$3(this));

        loveIcon = findViewById(R.id.iv_news_like);
        loveCount = findViewById(R.id.tv_news_like_count);
        commentCount = findViewById(R.id.tv_news_comment_count);
        errorLayout = findViewById(R.id.ll_news_error);
        findViewById(R.id.iv_news_back).setOnClickListener(new NewsDetailClickListenerB(this));
        findViewById(R.id.btn_news_retry).setOnClickListener(new NewsDetailClickListenerA(this));
        findViewById(R.id.ll_news_like).setOnClickListener(new NewsDetailActivityClosure6(this));
        findViewById(R.id.ll_news_comment).setOnClickListener(new NewsDetailActivityClosure7(this));
        findViewById(R.id.ll_news_share).setOnClickListener(new NewsDetailActivity$7(this));
        findViewById(R.id.ll_news_pick).setOnClickListener(new NewsDetailActivityClosure9(this));

        feedsFetcher = new FeedsFetcher(this);
        // Runs last because it touches the views found above.
        bindPost();
    }

    private void bindPost() {
        // An empty content URL counts as no post. Retry runs this again on the same postBean; the
        // intent is not read again.
        if (postBean == null || TextUtils.isEmpty(postBean.getContent_url())) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        errorLayout.setVisibility(View.GONE);
        titleView.setText(postBean.getTitle());
        sourceView.setText(postBean.getPublisher_name());
        loveIcon.setSelected(postBean.isIs_liked());
        loveIcon.setImageResource(postBean.isIs_liked() ? R.drawable.list_like_pre : R.drawable.list_like);
        loveCount.setText(NumberFormatter.formatCount(postBean.getLike_count()));
        commentCount.setText(NumberFormatter.formatCount(postBean.getComment_count()));
        webView.loadUrl(postBean.getContent_url());
        // Every successful bind asks for related news again, and the result replaces the list.
        feedsFetcher.fetch(VeeuConstant.FeedsType.NEWS_DETAIL, postBean.getDoc_id(), 0, 10, new HashMap<String, String>());
    }

    public final void onErrorRetryClick(View view) {
        bindPost();
    }

    public final void onBackClick(View view) {
        finish();
    }

    /**
     * Opens the comments of the post in a sheet over the page.
     */
    void showCoinDialog() {
        new CommentsListDialog(this, postBean, null);
    }

    /**
     * Opens a related news post.
     */
    void openRecommend(VeeuPostBean post) {
        // A null post opens nothing.
        if (post != null) {
            unnamed.VeeuIntentMaker.openImmerseNewsDefault(this, post, 1105);
        }
    }

    /**
     * Wraps the post in a video item tagged as a news detail page, with this activity's class name
     * as the page.
     */
    static VeeuVideoItem access$10300(NewsDetailActivity activity, VeeuPostBean post) {
        VeeuVideoItem item = new VeeuVideoItem(post);
        item.setPageType(VeeuConstant.FeedsType.NEWS_DETAIL);
        item.setPage(activity.getClass().getName());
        return item;
    }

    /**
     * Tells the open lists that the post was liked or unliked.
     */
    static void access$12800(NewsDetailActivity activity, boolean liked, String docId) {
        // Only receivers registered with LocalBroadcastManager in this process get it. The extra
        // carries the post's doc id.
        Intent intent = new Intent(liked ? "INTENT_ACTION_LIKE" : "INTENT_ACTION_UNLIKE");
        intent.putExtra("EXTRA_TARGET_ID", docId);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public void onFeedsListSuccess(NewsFeedsFlow feedsFlow) {
        // A null flow or list yields an empty list, which clears any related news shown before.
        List<VeeuPostBean> posts = new ArrayList<>();
        if (feedsFlow != null && feedsFlow.getNewsItemList() != null) {
            for (FeedsBaseItem item : feedsFlow.getNewsItemList()) {
                // Only video items that carry a post are kept, in the order received.
                if (item instanceof VeeuVideoItem && ((VeeuVideoItem) item).getPostBean() != null) {
                    posts.add(((VeeuVideoItem) item).getPostBean());
                }
            }
        }
        recommendAdapter.setItems(posts);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedsListError() {
        // On error the related list keeps what it showed before.
        Logger.info(TAG, "no related news");
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed here, so nothing may use it after this call.
        webView.destroy();
        super.onDestroy();
    }
}

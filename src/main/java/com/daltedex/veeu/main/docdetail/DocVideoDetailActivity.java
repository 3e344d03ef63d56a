package com.daltedex.veeu.main.docdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.docdetail.widget.CountDownView;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailBottomLinearLayout;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailTabLayout;
import com.daltedex.veeu.main.docdetail.widget.VideoDetailViewPager;
import com.daltedex.veeu.main.me.DescriptionFragment;
import com.daltedex.veeu.network.bean.IncentivePointPickBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.player.DetailPageVideoPlayer;

import unnamed.DialogFactory;
import unnamed.NumberFormatter;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Detail page of a video post (the "FEEDS_BASE_ITEM" extra): the player on top and three panels
 * below, description (0), comments (1) and pick ranking (2). The countdown over the player
 * replays the video.
 */
public class DocVideoDetailActivity extends VeeuActivity {

    /**
     * Told when picks bought for this post arrive.
     */
    public interface PurchaseCallback {
        void onPurchase(IncentivePointPickBean pickCountBean);
    }

    VideoDetailViewPager mVideoDetailPager;
    VideoDetailTabLayout mTabLayout;
    DetailPageVideoPlayer mVideoPlayer;
    ImageView mClickToFinish;
    ImageView mClickToShowOption;
    VideoDetailBottomLinearLayout mDescriptionAndCommentLayout;
    View mAddLikesHint;
    FrameLayout mLoadingLayout;
    ImageView mLoadingIcon;
    FrameLayout playLayout;
    RelativeLayout countdownLayout;
    CountDownView countDownView;
    TextView nextVideoTitleTextView;
    ViewGroup replayView;
    FrameLayout upperPartLayout;
    ImageView nextVideoThumbView;
    ImageView countDownFinishView;

    private VeeuPostBean postBean;
    private VeeuVideoItem videoItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_video_detail);
        ButterKnife.bind(this);
        // Nothing below can be bound without a post, so the page closes at once.
        postBean = getIntent() != null ? getIntent().getParcelableExtra("FEEDS_BASE_ITEM") : null;
        if (postBean == null) {
            finish();
            return;
        }
        videoItem = new VeeuVideoItem(postBean);
        mLoadingLayout.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.GONE);
        nextVideoTitleTextView.setText(postBean.getTitle());
        mVideoPlayer.setVideoSource(videoItem, postBean.getVideo_url());

        // The order must match showPanel and the tab positions: 0 description, 1 comments, 2
        // ranking.
        final Fragment[] panels = new Fragment[]{new DescriptionFragment(), new VideoDetailCommentFragment(), new VideoPickTrendingFragment()};
        // The same Bundle instance is given to all three panels.
        Bundle args = new Bundle();
        args.putParcelable("FEEDS_BASE_ITEM", postBean);
        args.putInt("FROM", getIntent().getIntExtra("FROM", 0));
        args.putString("DOC_ID", postBean.getDoc_id());
        for (Fragment panel : panels) {
            panel.setArguments(args);
        }
        mVideoDetailPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the prebuilt fragment for the position. Its index must stay within
                // panels.
                return panels[position];
            }

            @Override
            public int getCount() {
                return panels.length;
            }
        });
        // Keeps all three panels alive, so switching tabs never destroys and rebuilds one.
        mVideoDetailPager.setOffscreenPageLimit(panels.length);
        // A tab tap moves the pager; the pager does not update the tab here.
        mTabLayout.setOnTabSelectCallback((position, v) -> mVideoDetailPager.setCurrentItem(position));
        // An out-of-range extra is ignored by showPanel, leaving the pager on page 0.
        showPanel(getIntent().getIntExtra("default_tab_index", 0));
    }

    /**
     * Shows one of the panels: 0 description, 1 comments, 2 pick ranking.
     */
    public void showPanel(int index) {
        // The bounds are tied to the three panels built in onCreate.
        if (index < 0 || index > 2) {
            return;
        }
        mVideoDetailPager.setCurrentItem(index);
        mTabLayout.setSelectedItem(index);
    }

    public final void onClickFinishActivity(View v) {
        finish();
    }

    public final void onClickShowOption(View v) {
        DialogFactory.showDetailMenu(v, postBean.getDoc_id(), postBean, this::finish);
    }

    /**
     * Likes the post from the hint and hides the hint.
     */
    public final void addToLikes(View v) {
        // Counts the like once. A second tap only hides the hint, with no second increment.
        if (!postBean.isIs_liked()) {
            postBean.setIs_liked(true);
            postBean.setLike_count(postBean.getLike_count() + 1);
            NumberFormatter.markLiked(postBean.getDoc_id());
        }
        mAddLikesHint.setVisibility(View.GONE);
    }

    public final void onCountDown(View v) {
        replay();
    }

    /**
     * Stops the countdown before hiding it, so it cannot fire after the video restarts.
     */
    public void replay() {
        countDownView.stop();
        countdownLayout.setVisibility(View.GONE);
        mVideoPlayer.startPlayVideo();
    }

    /**
     * Same as replay, but the player is not restarted.
     */
    public void countDownFinish() {
        countDownView.stop();
        countdownLayout.setVisibility(View.GONE);
    }
}

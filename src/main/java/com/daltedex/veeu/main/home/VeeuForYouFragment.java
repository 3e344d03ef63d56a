/*
 * The For You home tab fragment. createFeedsView builds a view-holder factory that maps the
 * adapter's view-type numbers to holders: an error card, grid post views for several types, an ad
 * card, and an empty Space fallback. It wraps that factory in the VeeuForYouFragment$2 page and
 * adds a refresh listener that stores a new home page id and pushes it to the page. The base
 * fragment calls createFeedsView from onCreateView and adds the returned page to its container.
 * The fragment also clears the follow-based tab-refresh flag whenever it becomes visible, and it
 * resumes autoplay after a permission result.
 */
package com.daltedex.veeu.main.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridItemAdViewHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentHolder;
import com.daltedex.veeu.feeds.view.gridview.VeeuGridPostContentView;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.ErrorContentViewHolder;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.sdk.R;

import java.util.List;

import unnamed.FeedsViewHolderFactory;

public class VeeuForYouFragment extends VeeuHomeFragment {

    @Override
    protected FeedsGridPage createFeedsView() {
        FeedsViewHolderFactory feedsViewHolderFactory = new FeedsViewHolderFactory() {
            @Override
            public BaseViewHolder createViewHolder(final String videoOrigin, final String actionSrc, int viewType, ViewGroup parent, RecyclerView.Adapter adapter) {
                BaseViewHolder feedHolder = null;
                switch (viewType) {
                    // Type 0 inflates the server error layout into an ErrorContentViewHolder.
                    case 0:
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biu_feeds_server_work_error, parent, false);
                        feedHolder = new ErrorContentViewHolder(view, adapter);
                        break;
                    // Types 9, 17, 18 and 21 all build the same holder and view class, and they
                    // pass the same arguments except viewType, so only the view itself can vary by
                    // type.
                    case 9: {
                        VeeuGridPostContentView postContentView = new VeeuGridPostContentView(parent.getContext(), videoOrigin, actionSrc, "page_id_key_home", viewType);
                        feedHolder = new VeeuGridPostContentHolder(postContentView, adapter);
                        break;
                    }

                    case 17: {
                        VeeuGridPostContentView postContentView = new VeeuGridPostContentView(parent.getContext(), videoOrigin, actionSrc, "page_id_key_home", viewType);
                        feedHolder = new VeeuGridPostContentHolder(postContentView, adapter);
                        break;
                    }

                    case 18: {
                        VeeuGridPostContentView postContentView = new VeeuGridPostContentView(parent.getContext(), videoOrigin, actionSrc, "page_id_key_home", viewType);
                        feedHolder = new VeeuGridPostContentHolder(postContentView, adapter);
                        break;
                    }
                    case 21:
                        VeeuGridPostContentView postContentView = new VeeuGridPostContentView(parent.getContext(), videoOrigin, actionSrc, "page_id_key_home", viewType);
                        feedHolder = new VeeuGridPostContentHolder(postContentView, adapter);
                        break;
                    // The ad card is tagged with FOR_YOU, "foryou" and the home page id that is
                    // current when this holder is created.
                    case 101:
                        View adView = LayoutInflater.from(parent.getContext())
                                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.ad_base_cardview_layout, parent, false);
                        feedHolder = new VeeuGridItemAdViewHolder(adView, adapter, VeeuConstant.FeedsType.FOR_YOU, "foryou", VeeuApplication.getUuid("page_id_key_home"));
                        break;
                    // Any unlisted view type gets an empty Space, so an unexpected type renders
                    // nothing instead of leaving the holder null.
                    default:
                        feedHolder = new DefaultViewHolder(new Space(parent.getContext()), adapter);
                        break;
                }
                return feedHolder;
            }

            @Override
            public void bindViewHolder(BaseViewHolder holder, int itemPosition, List<Object> payloads) {
                if (holder instanceof VeeuGridPostContentHolder) {
                    ((VeeuGridPostContentHolder) holder).bindPayloads(itemPosition, payloads);
                }
            }
        };

        // The fragment's class name serves as the page's tag.
        FeedsGridPage feedsGridPage = new VeeuForYouFragment$2(this, getClass().getName(), feedsViewHolderFactory);
        // On refresh, the new id is saved first and the page is then told to update its id. The
        // page's getPageId reads this same home key.
        feedsGridPage.setOnRefreshListener(() -> {
            VeeuApplication.saveUuid("page_id_key_home");
            feedsGridPage.updatePageId();
        });
        return feedsGridPage;
    }

    @Override
    VeeuConstant.FeedsType getFeedsType() {
        return VeeuConstant.FeedsType.FOR_YOU;
    }

    @Override
    protected String getBannerPosition() {
        return "foryou_invisible_header";
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs after the base visibility handling and resets the flag that a forced-show broadcast
        // may have set. clickToRefreshEnabled is left as it is.
        enableClickByFollowing = false;
    }

    /**
     * Returns false when there is no list or no active video, rather than failing.
     */
    public boolean isVideoPlayingOrPausing() {
        return null != feedsList && null != feedsList.getCurrentActiveVideo() &&
                feedsList.getCurrentActiveVideo().isPlayingOrPausing();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Autoplay resumes only when the list exists, the fragment is visible and no video is
        // already playing or paused, so a running video is not restarted.
        if (feedsList != null && isVisible() && !isVideoPlayingOrPausing()) {
            feedsList.autoPlayVisibleVideo();
        }
    }

}

/*
 * Supplies the pages of a horizontally paged video banner, each page shown at 80% of the pager's
 * width. instantiateItem inflates a fresh holder, and bindItem loads the item's thumbnail through
 * Glide and sets its title and click handler. The inflated view itself is the page key that
 * isViewFromObject checks. The first bind of position 0 reports one impression and adds the post's
 * doc id to a set callers read through getReportedDocIds. release drops the list, context and
 * listener, after which getCount reports zero pages.
 */
package com.daltedex.veeu.main.digetst;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DigestBannerClickListener;
import unnamed.DigestTracker;
import unnamed.BannerItemClickListener;
import unnamed.ActivityUtils;
import unnamed.FeatureSwitch;
import unnamed.Logger;

public class DigestBannerAdapter extends PagerAdapter {
    private Set<String> reportedDocIds = new HashSet<>();
    private Context context;
    private BannerItemClickListener listener;
    private boolean firstImpressionPending = true;
    private List<FeedsBaseItem> items = new ArrayList<>();

    private View primaryItem;

    /**
     * Holds one page's views. A new holder is inflated for every instantiateItem call, with no
     * view reuse between pages.
     */
    class ItemViewHolder {
        CircleImageView thumbnailView;
        TextView titleView;
        View itemView;

        ItemViewHolder(Context context, int layout) {
            // Inflated without a parent, so the layout root's layout_* attributes are not applied;
            // the pager supplies its own parameters when instantiateItem adds the view.
            itemView = LayoutInflater.from(context).inflate(layout, null);
            if (itemView != null) {
                bindViews(itemView);
            }
        }

        private void bindViews(View parentView) {
            thumbnailView = parentView.findViewById(com.daltedex.veeu.sdk.R.id.video_thumbnail);
            titleView = parentView.findViewById(com.daltedex.veeu.sdk.R.id.video_title);
        }
    }

    public DigestBannerAdapter(Context context, BannerItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<FeedsBaseItem> getItems() {
        return items;
    }

    public Set<String> getReportedDocIds() {
        return reportedDocIds;
    }

    /**
     * Appends after the current last item, so existing positions keep their items.
     */
    public void addItems(List<FeedsBaseItem> list) {
        items.addAll(items.size(), list);
    }

    private void bindItem(int position, ItemViewHolder holder) {
        FeedsBaseItem item = items.get(position);
        // Null or non-video items leave the page inflated but with no image, title or click
        // handler.
        if (item == null || !item.isVideoItem()) {
            return;
        }

        VeeuVideoItem videoItem = (VeeuVideoItem) item;
        if (videoItem != null) {
            VeeuPostBean postBean = videoItem.getPostBean();
            if (postBean == null) {
                return;
            }
            String mCoverImg = null;
            // The switch picks the URL: getMediumThumbnailUrl with argument 480, or else the first
            // cover URL. An empty or missing cover list leaves the URL null and skips loading.
            if (FeatureSwitch.getEnableOptimizeThumbnailsLoading()) {
                Logger.log(getClass().getSimpleName(), "loading optimize");
                mCoverImg = postBean.getMediumThumbnailUrl(480);
            } else {
                Logger.log(getClass().getSimpleName(), "loading original");
                List<String> coverImgs = postBean.getCover_img_urls();
                if (coverImgs != null && coverImgs.size() > 0) {
                    mCoverImg = coverImgs.get(0);
                }
            }

            // Loading also needs a context that ActivityUtils.isContextValid accepts, since the
            // Glide request is started from that context.
            if (!TextUtils.isEmpty(mCoverImg) && ActivityUtils.isContextValid(context)) {
                Glide.with(context).load(mCoverImg).centerCrop()
                        .placeholder(com.daltedex.veeu.sdk.R.color.biu_main_navigation_text)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return handleException(e, model, target, isFirstResource);
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return handleResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                            }

                            public boolean handleException(Exception e, String model, Target<GlideDrawable> target, boolean
                                    isFirstResource) {
                                return false;
                            }

                            // The title is made visible only once a non-null drawable arrives.
                            // Returning false from both callbacks lets Glide go on to set the
                            // image or apply its own failure handling.
                            public boolean handleResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean
                                    isFromMemoryCache, boolean isFirstResource) {
                                if (resource != null) {
                                    holder.titleView.setVisibility(View.VISIBLE);
                                }
                                return false;
                            }
                        }).into(holder.thumbnailView);
            }

            holder.titleView.setText(postBean.getTitle());

            // 列表item点击事件
            holder.itemView.setOnClickListener(new DigestBannerClickListener(this, position, postBean));

            // The flag is cleared after the first report, so rebinding position 0 later, when the
            // pager recreates that page, does not report it again.
            if (firstImpressionPending && position == 0) {
                DigestTracker.getInstance().reportRollingVideoImpression(position, reportedDocIds, item, holder.itemView, ActivityUtils.getPageType(holder.itemView), System.currentTimeMillis());
                reportedDocIds.add(postBean.getDoc_id());
                firstImpressionPending = false;
            }

        }
    }

    /**
     * Forwards the click to the listener given at construction, and does nothing once release has
     * cleared it.
     */
    public final void dispatchItemClick(int position, VeeuPostBean postBean, View view) {
        if (listener != null) {
            listener.onItemClick(position, postBean);
        }
    }

    /**
     * Call only when the pager no longer needs pages: getCount then returns 0, and items, context
     * and listener are all null.
     */
    public void release() {
        reportedDocIds = null;

        items = null;
        context = null;
        listener = null;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 80% of the pager width, so part of the neighbouring page shows beside
        // the current one.
        return 0.8f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ItemViewHolder holder = new ItemViewHolder(context, veeu.watch.funny.video.vlog.moment.R.layout.item_digest_video_banner);
        bindItem(position, holder);
        container.addView(holder.itemView);
        return holder.itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, so removing it undoes that addView.
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager reports its current page here, and getPrimaryItem exposes it to callers.
        primaryItem = (View) object;
    }

    public View getPrimaryItem() {
        return primaryItem;
    }
}

/*
 * Shows a horizontal list of up to three ranking cards (featured, pick, trending) built from a
 * TrendingFragment.RankItem. bindData wraps each non-null ranking in a BaseItem tagged with a view
 * type and gives the list to the inner RankItemAdapter. That adapter creates holders through an
 * ItemViewHolderFactory and draws each one with BaseViewHolder.render. When
 * TrendingFragment.active is set and all three cards exist, bindData runs a one-time timed scroll
 * to the last card and back through CustomSGLayoutManager, whose speed depends on speedFactor only
 * while that flag is set. trackImpressions reports one impression per card, with 1-based positions
 * in the same order as the cards.
 */
package com.daltedex.veeu.main.discovery.holder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.adapter.BaseRecyclerViewAdapter;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.discovery.TrendingFragment;
import com.daltedex.veeu.main.discovery.holder.bean.BaseItem;
import com.daltedex.veeu.main.discovery.holder.core.BaseViewHolder;
import com.daltedex.veeu.network.bean.FeaturedRanking;
import com.daltedex.veeu.network.bean.PickRankBean;
import com.daltedex.veeu.network.bean.TrendingRankBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.tracker.model.TrendingInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultItemViewHolderFactory;
import unnamed.ItemViewHolderFactory;
import unnamed.Logger;

public class ScrollRankViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept as a field so the timed scroll can lower the speed factor between its two passes.
     */
    private CustomSGLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * The RankItem accepted by bindData; it stays null until then, and trackImpressions does
     * nothing while it is null.
     */
    private TrendingFragment.RankItem rankData;

    private final String referPage;

    /**
     * Passed into each impression's action info: 0 on the first trackImpressions call after
     * construction, 1 on every later call.
     */
    private int impressionIndex;

    private RankItemAdapter adapter;

    public ScrollRankViewHolder(View v, String referPage) {
        super(v);
        this.referPage = referPage;

        recyclerView = v.findViewById(R.id.recycler_view);
        layoutManager = new CustomSGLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The factor is divided by the screen's densityDpi to give milliseconds per pixel. For
        // example, at 480 dpi, 370/480 ≈ 0.77 ms per pixel.
        layoutManager.setSpeedFactor(370.0F);

        adapter = new RankItemAdapter(v.getContext(), new DefaultItemViewHolderFactory());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Casts every holder to BaseViewHolder and every item to BaseItem, so the factory must produce
     * BaseViewHolder subclasses and setItems must receive BaseItem objects.
     */
    class RankItemAdapter extends BaseRecyclerViewAdapter {

        private Context context;
        ItemViewHolderFactory viewHolderFactory;

        public RankItemAdapter(Context context, ItemViewHolderFactory viewHolderFactory) {
            super(new ArrayList<>());

            this.context = context;
            this.viewHolderFactory = viewHolderFactory;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // Goes through logAttached, which logs and then calls the base class's attach
            // handling.
            logAttached((BaseViewHolder) holder);
        }

        public void logAttached(@NonNull BaseViewHolder holder) {
            Logger.log("xxxxxx" ,"1111111111111111111111111111111");
            super.onViewAttachedToWindow(holder);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @NonNull
        public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder holder = null;

            // Without a factory this falls back to a DefaultViewHolder around an empty Space view.
            // The factory gets empty strings for its first two arguments, plus the view type.
            holder = viewHolderFactory != null ? viewHolderFactory.createViewHolder("", "",
                    viewType, parent, this) : new DefaultViewHolder(new Space(parent.getContext()), this);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            renderItem((BaseViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            renderItemWithPayloads((BaseViewHolder) holder, position, payloads);
        }

        public void renderItem(@NonNull BaseViewHolder holder, int position) {
            BaseItem data = (BaseItem) getItem(position);
            // A null item is skipped, so the holder's views keep whatever they last rendered.
            if (data != null) {
                holder.render(context, data, position);
            }
        }

        /**
         * Renders the full item the same way as renderItem; the payload list is not consulted.
         */
        public void renderItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
            BaseItem data = (BaseItem) getItem(position);
            if (data != null) {
                holder.render(context, data, position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            BaseItem item = (BaseItem) getItem(position);
            // Returns 0 for a missing item; otherwise the type set in bindData: 1 for pick, 2 for
            // trending, 3 for featured.
            return item != null ? item.getItemViewType() : 0;
        }

    }

    public void bindData(TrendingFragment.FeedItem data) {
        // Only a RankItem is accepted, and only once: when the adapter already holds items, later
        // calls return early and the first cards stay in place.
        if (!(data instanceof TrendingFragment.RankItem) || adapter.getItemCount() > 0) {
            return;
        }

        this.rankData = (TrendingFragment.RankItem) data;

        PickRankBean pickRankBean = this.rankData.getPickRanking();
        TrendingRankBean trendingRankBean = this.rankData.getTrendingRanking();
        FeaturedRanking featuredRanking = this.rankData.getFeaturedRanking();

        // Cards are ordered featured, pick, trending, and a missing ranking is skipped, so
        // positions shift. For example, with no featured ranking, pick sits at 0 and trending at
        // 1.
        List<BaseItem> items = new ArrayList<>(3);
        if (featuredRanking != null) {
            BaseItem<FeaturedRanking> featured1 = new BaseItem<>();
            featured1.setT(featuredRanking);
            featured1.setItemViewType(3);

            items.add(featured1);
        }

        if (pickRankBean != null) {
            BaseItem<PickRankBean> pickItem = new BaseItem<>();
            pickItem.setT(pickRankBean);
            pickItem.setItemViewType(1);

            items.add(pickItem);
        }

        if (trendingRankBean != null) {
            BaseItem<TrendingRankBean> trendingItem = new BaseItem<>();
            trendingItem.setT(trendingRankBean);
            trendingItem.setItemViewType(2);
            items.add(trendingItem);
        }

        adapter.setItems(items);

        // The scroll runs only when there are three cards, because it targets position 2.
        if(!TrendingFragment.active || adapter.getItemCount() <= 2){
            return;
        }

        // Scroll to the last item and back once, then clear the flag.
        recyclerView.postDelayed(() -> {
            // The forward scroll starts 1000 ms after binding. The return scroll starts 1400 ms
            // later at factor 350, which is slightly faster since it means fewer ms per pixel. The
            // flag clears 1200 ms after that, 3600 ms after binding in total.
            recyclerView.smoothScrollToPosition(2);

            recyclerView.postDelayed(() -> {
                layoutManager.setSpeedFactor(350);
                recyclerView.smoothScrollToPosition(0);


                recyclerView.postDelayed(() -> {
                    // Clearing the flag makes later smooth scrolls on every CustomSGLayoutManager
                    // use the stock speed.
                    TrendingFragment.active = false;
                }, 1200);
            }, 1400);
        }, 1000);

    }

    public void trackImpressions(Activity context, int pos) {
        if (rankData == null) {
            return;
        }
        List<TrendingInfo> infos = new ArrayList<>();
        // Counts from 1 and advances only when an entry is added. For example, without a featured
        // ranking, pick gets position 1 and trending gets 2.
        int startPosition = 1;

        if(rankData.getFeaturedRanking() != null){
            TrendingInfo featured = new TrendingInfo();
            featured.channelId = "campaign_test";
            featured.postBean = rankData.getFeaturedRanking().getDoc();
            featured.position = startPosition ++;

            infos.add(featured);
        }

        if(rankData.getPickRanking() != null){
            // A pick ranking that is neither a daily doc pick nor a daily user pick adds no
            // impression.
            if(rankData.getPickRanking().isDailyDocPick()){
                TrendingInfo pick = new TrendingInfo();
                pick.channelId = "toppick";
                pick.postBean = rankData.getPickRanking().getDoc();
                pick.position = startPosition ++;
                infos.add(pick);
            }else if(rankData.getPickRanking().isDailyUserPick()){
                // This entry and the trending entry leave postBean null, so their rec_reason is
                // null.
                TrendingInfo bigv = new TrendingInfo();
                bigv.channelId = "toppick_vietnam";
                bigv.position = startPosition ++;
                infos.add(bigv);
            }
        }

        if(rankData.getTrendingRanking() != null){
            TrendingInfo trending = new TrendingInfo();
            trending.channelId = "trending_veeuer";
            trending.position = startPosition++;
            infos.add(trending);
        }

        for(TrendingInfo info : infos){
            // Each impression uses the trending page id, the activity's refer data only when
            // context is a VeeuActivity, and the current time.
            VeeuApplicationTrackerV3.impr(new LogV3DataProvider.Builder(info.position,
                    VeeuApplication.getUuid("page_id_key_trending"),
                    "trending", info.channelId,
                    (context instanceof VeeuActivity) ? ((VeeuActivity) context).getPagerReferData() : null)
                    .setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(info.postBean),
                    LogV3DataProvider.processDocId(info.postBean)))
                    .setAction_info(new LogV3DataProvider.OtherBlockImpressionActionInfo(impressionIndex))
                    .setRec_reason(info.postBean != null ? info.postBean.getRec_reason() : null)
                    .get(), System.currentTimeMillis());
        }
        // After the first report, every later report carries index 1.
        impressionIndex = 1;
    }

    /**
     * A LinearLayoutManager whose smoothScrollToPosition builds a scroller driven by speedFactor
     * while TrendingFragment.active is true, and otherwise defers to the stock behaviour.
     */
    public class CustomSGLayoutManager extends LinearLayoutManager {
        private float speedFactor;
        public CustomSGLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
            if(TrendingFragment.active){
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(recyclerView.getContext()) {
                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                                // The result is milliseconds per pixel, so a larger speedFactor
                                // means a slower scroll; a factor of 0 would give 0.
                                float value = speedFactor / displayMetrics.densityDpi;
                                Logger.log("pokertest", String.format("position=%s, dpi=%s, value=%s",
                                        position, displayMetrics.densityDpi, value));

                                return value;
                            }
                        };

                // The target must be set before startSmoothScroll so the scroller knows where to
                // stop.
                linearSmoothScroller.setTargetPosition(position);

                startSmoothScroll(linearSmoothScroller);
            }else{
                super.smoothScrollToPosition(recyclerView, state, position);
            }
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            Logger.log("xxxxxx" ,"xxxxxx");
            super.onLayoutChildren(recycler, state);
        }

        public void setSpeedFactor(float speedFactor) {
            // The new value is read only when a scroller created after this call computes its
            // speed.
            this.speedFactor = speedFactor;
        }
    }

}

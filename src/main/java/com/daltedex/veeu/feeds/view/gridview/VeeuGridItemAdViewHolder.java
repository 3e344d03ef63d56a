/*
 * Holds one ad row in the grid feed. initView finds the frame that receives the ad. When render is
 * given an AdBaseItem, it inflates a material wrapper and hands it to
 * AdFetchManager.showEmbeddedAd. Along with it go the frame, a custom grid ad layout, the row
 * position, and the source and channel from the constructor. Any other item gets only the base
 * render.
 */
package com.daltedex.veeu.feeds.view.gridview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.business.func.hades.BBaseMaterialViewCompat;
import com.daltedex.veeu.ad.AdCustomBaseView;
import com.daltedex.veeu.ad.AdFetchManager;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.AdBaseItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuGridItemAdViewHolder extends BaseViewHolder{
    private FrameLayout adViewFrame;          //广告容器
    private AdBaseItem adItem;//信息流广告
    private VeeuConstant.FeedsType feedsType;//信息流类型
    private String adSource;
    private String adChannel;

    public VeeuGridItemAdViewHolder(View itemView, RecyclerView.Adapter adapter, VeeuConstant.FeedsType feedsType, String source, String channel) {
        super(itemView, adapter);
        this.feedsType = feedsType;
        this.adSource = source;
        this.adChannel = channel;
    }


    @Override
    public void initView() {
        adViewFrame = itemView.findViewById(R.id.adview_frame);
    }

    @Override
    public void render(Context context, FeedsBaseItem item) {
        super.render(context, item);
        if (item instanceof AdBaseItem) {
            adItem = (AdBaseItem) item;
            // Inflated with the frame as parent but not attached, so it takes the frame's layout
            // params without being added. If none result, it defaults to full width and wrapped
            // height.
            BBaseMaterialViewCompat adViewWrapper = (BBaseMaterialViewCompat) LayoutInflater.from(context).inflate(R.layout.ad_item_material, adViewFrame, false);
            if (adViewWrapper.getLayoutParams() == null) {
                adViewWrapper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The position is reduced by one to leave out the header row that the grid wrapper
            // places at position 0.
            AdFetchManager.showEmbeddedAd(adItem, adViewWrapper, adViewFrame,
                    new AdCustomBaseView(R.layout.item_grid_ad_layout), getAdapterPosition()-1 ,adSource,adChannel);

        }
    }

    @Override
    public void bindClickListener() {

    }
}

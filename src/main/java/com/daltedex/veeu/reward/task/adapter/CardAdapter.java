/*
 * Shows banner cards in an endlessly looping RecyclerView strip. getItemCount reports
 * Integer.MAX_VALUE, and bindBanner maps each adapter position onto the banner list by modulo, so
 * the same banners repeat. createBannerHolder inflates a card and fits its width with the shared
 * spacer. bindBanner pads the card, loads its image through Glide with rounded corners, and
 * attaches a BannerClickListener built from this adapter, the holder, the position and the banner.
 * onBannerClick scrolls the strip to the tapped card and opens its URL. setItems must supply the
 * list for cards to show images.
 */
package com.daltedex.veeu.reward.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.VeeuOperationBean;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.BannerClickListener;
import unnamed.DisplayUtil;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.RecyclerItemSpacer;
import unnamed.VeeuIntentMaker;

public class CardAdapter extends RecyclerView.Adapter
{
    /**
     * Replaced wholesale by setItems, which may leave it null, so bindBanner checks for both null
     * and empty before indexing.
     */
    private List<VeeuOperationBean.Banners> items = new ArrayList<>();
    /**
     * One spacer serves every card: it fixes the width when a holder is created and the padding on
     * each bind.
     */
    private RecyclerItemSpacer spacer = new RecyclerItemSpacer();

    /**
     * The constructor's context, used only for launching intents on click; image loading uses the
     * image view's own context instead.
     */
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindBanner((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createBannerHolder(parent, viewType);
    }

    public CardAdapter(Context context)
    {
        this.context = context;
    }

    public void setItems(List<VeeuOperationBean.Banners> items)
    {
        this.items = items;
    }

    public ViewHolder createBannerHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_banner_card, parent, false);
        spacer.fitItemWidth(parent, view);
        return new ViewHolder(view);
    }

    public void bindBanner(final ViewHolder holder, final int position)
    {
        // Padding is applied even when there are no banners, and it is computed against the huge
        // item count rather than the list size.
        spacer.applyItemPadding(holder.itemView, position, getItemCount());

        if (items != null && items.size() > 0)
        {
            // With 3 banners, adapter position 7 gives 7 % 3 = 1, the second banner, so the list
            // wraps around.
            final VeeuOperationBean.Banners banner = items.get(position % items.size());

            if (banner != null)
            {
                if (holder.imageView == null)
                {
                    return;
                }
                Context context = holder.imageView.getContext();
                // The image load is skipped when the view has no context or belongs to an Activity
                // that is already finishing.
                if (context == null || context instanceof Activity && ((Activity) context).isFinishing())
                {
                    return;
                }
                // The corner radius is 4 dp converted to pixels, with no margin.
                Glide.with(context)
                        .load(banner.getMaterial_url())
                        .crossFade()
                        .bitmapTransform(new RoundedCornersTransformation(VeeuApplication.getAppContext(), DisplayUtil.dpToPx(4.0F), 0))
                        .listener(new RequestListener<String, GlideDrawable>()
                        {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                            {
                                Logger.d("GifHeaderParser", "glide onException");
                                ErrorReporter.report(e);
                                // Returning false means the listener does not consume the failure,
                                // so Glide still notifies the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                            {
                                return false;
                            }
                        })
                        .into(holder.imageView);
            }
            // A fresh listener is attached on every bind, so it always carries the current
            // position and banner.
            holder.itemView.setOnClickListener(new BannerClickListener(this, holder, position, banner));
        }
    }

    public final void onBannerClick(final ViewHolder holder, final int position,
                                    final VeeuOperationBean.Banners banners, final View v)
    {
        // This cast requires the card view to be a direct child of the RecyclerView.
        final RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
        recyclerView.smoothScrollToPosition(position);
        // Only http and https links go through the resolvable-URI path; any other non-null value is set as
        // the data of a bare intent.
        if (!TextUtils.isEmpty(banners.getUrl()) && (URLUtil.isHttpsUrl(banners.getUrl()) || URLUtil.isHttpUrl(banners.getUrl())))
        {
            VeeuIntentMaker.openUriIfResolvable(context, banners.getUrl());
        }
        else if (banners.getUrl() != null)
        {
            // An empty URL fails the first test but is non-null, so it also reaches this branch.
            Intent intent = new Intent();
            intent.setData(Uri.parse(banners.getUrl()));
            VeeuIntentMaker.startIntentOrHome(context, intent);
        }
    }


    // Effectively endless so the banners loop.
    @Override
    public int getItemCount()
    {
        return Integer.MAX_VALUE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;

        public ViewHolder(View view)
        {
            super(view);
            // Looked up once per holder; bindBanner skips image loading if the layout has no such
            // view.
            imageView = (ImageView) view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.banner_image);
        }
    }
}

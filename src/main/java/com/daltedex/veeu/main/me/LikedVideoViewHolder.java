package com.daltedex.veeu.main.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * One row of LikedActivity: the liked post's cover, title and author; a tap opens the post.
 */
public class LikedVideoViewHolder extends RecyclerView.ViewHolder {
    private final ImageView coverImage;
    private final TextView titleText;
    private final TextView authorText;

    public LikedVideoViewHolder(View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.iv_video_cover);
        titleText = itemView.findViewById(R.id.tv_video_title);
        authorText = itemView.findViewById(R.id.tv_video_author2);
    }

    /**
     * doc must not be null; it is read without a check.
     */
    public void bindView(VeeuPostBean doc) {
        titleText.setText(doc.getTitle());
        authorText.setText(doc.getPublisher_name());
        // Only the first cover URL is used. A null or empty list is guarded against before
        // indexing.
        String cover = doc.getCover_img_urls() != null && !doc.getCover_img_urls().isEmpty() ? doc.getCover_img_urls().get(0) : "";
        Glide.with(coverImage.getContext()).load(cover).placeholder(R.drawable.default_video_background).into(coverImage);
        // A new listener on every bind, so a recycled row opens its current post and not an
        // earlier one.
        itemView.setOnClickListener(new LikedVideoViewHolder$2(this, doc));
    }
}

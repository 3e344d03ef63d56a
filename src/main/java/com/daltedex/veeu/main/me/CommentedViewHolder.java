/*
 * Binds one commented-post row in a list. Views are looked up once in the constructor and reused
 * on every bind. bindView checks the comment and its post, then fills the comment line with a
 * styled nickname and reply and shows either a title with its author or the author alone. It then
 * loads the first cover image with Glide and installs a click listener that carries the current
 * comment and post. The listener calls back through accessTrackClick to log the click with the
 * row's list position.
 */
package com.daltedex.veeu.main.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.main.BaseViewHolder;
import com.daltedex.veeu.network.bean.CommentedBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.List;

import unnamed.CommentUtils;
import unnamed.DisplayUtil;
import unnamed.Logger;
import veeu.watch.funny.video.vlog.moment.R;

public class CommentedViewHolder extends BaseViewHolder {
	public static final String TAG = CommentedViewHolder.class.getSimpleName();
	
	private ImageView coverImage;
	private TextView  videoTitle;
	private TextView  commentText;
	private TextView  titleText;
	private TextView  authorText;
	
	/**
	 * Static bridge so the click listener class can reach the private trackClick.
	 */
	static void accessTrackClick(CommentedViewHolder holder, VeeuPostBean bean) {
		holder.trackClick(bean);
	}
	
	public CommentedViewHolder(View itemView){
		super(itemView);
		initViews(itemView);
	}
	
	private void initViews(View itemView){
		if(itemView == null){
			Logger.e(TAG, "LikedCommentViewHolder.initView() itemView is null ");
			return;
		}
		
		coverImage = (ImageView) itemView.findViewById(R.id.iv_video_cover);
		videoTitle = (TextView) itemView.findViewById(R.id.tv_video_title);
		commentText = (TextView) itemView.findViewById(R.id.tv_name_and_comment);
		titleText = (TextView) itemView.findViewById(R.id.tv_video_title2);
		authorText = (TextView) itemView.findViewById(R.id.tv_video_author2);
	}
	
	public void bindView(final CommentedBean commentBean) {
		// A null comment or post returns before any view changes, so the row keeps what its
		// previous bind set, including the old click listener.
		if(commentBean == null) {
			Logger.e(TAG, "LikedCommentViewHolder.onBindViewHolder()  commentBean is null");
			return;
		}
		VeeuPostBean doc = commentBean.getDoc();
		if(doc == null) {
			Logger.e(TAG, "CommentedViewHolder.onBindViewHolder()  doc is null");
			return;
		}
		
		String coverUrl = "";
		List<String> coverImgUrls = doc.getCover_img_urls();
		// Only the first cover URL is used; with a null or empty list coverUrl stays empty and is
		// still passed to Glide.
		if(coverImgUrls != null && coverImgUrls.size() > 0) {
			coverUrl = coverImgUrls.get(0);
		}
		
		Spannable str = buildSpannable(commentBean);
		commentText.setText(str);
		
		String authorName = doc.getPublisher_name();
		String title = doc.getTitle();
		// A non-empty title selects the two-line layout with title and author; otherwise the
		// single videoTitle view shows the author name instead.
		if(!TextUtils.isEmpty(title)){
			videoTitle.setVisibility(View.GONE);
			authorText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.VISIBLE);
			titleText.setText(title);
			authorText.setText(authorName);
		} else {
			videoTitle.setVisibility(View.VISIBLE);
			authorText.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			videoTitle.setText(authorName);
		}
		
		//load image
		Context context = coverImage.getContext();
		// Returning here also skips setting the listener at the end of this method, so the row
		// keeps whatever click listener it had before.
		if(context == null || (context instanceof Activity && ((Activity)context).isFinishing())) return;
		
		Glide.with(context)
			 .load(coverUrl)
			 .placeholder(R.drawable.default_video_background)
			 .crossFade()
			 .listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					Logger.d(TAG, "glide onException");
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					return false;
				}
			})
			.into(coverImage);
		
		// A fresh listener on each bind captures this row's comment and post, replacing the one
		// left from an earlier bind of a recycled row.
		itemView.setOnClickListener(new CommentedViewHolder$2(this, commentBean, doc));
	}
	
	private void trackClick(VeeuPostBean bean) {
    	EventLog.DocData data = new EventLog.DocData();
    	data.rec_reason = bean.getRec_reason();
		data.editor_score = bean.getEditor_score();
		// Read when the click is tracked, so it reflects the row's adapter position at that moment
		// rather than at bind time.
		data.position_at_list = getAdapterPosition();
		data.video_duration = bean.getDuration();
		data.doc_id = bean.getDoc_id();
		data.page_type = VeeuConstant.FeedsType.COMMENTED.toString();
		data.content_type = bean.getContent_type();
        VeeuApplicationTracker.getIns().clickCommentedDoc(data, this.getClass().getName(), System.currentTimeMillis());
    }
	
	private Spannable buildSpannable(CommentedBean commentBean) {
		String nickname = commentBean.getNickname();
		if(TextUtils.isEmpty(nickname)) {
			// A blank nickname becomes a single space, so the text and the style spans still have
			// a first character.
			nickname = " ";
		}
		String comment = commentBean.getComment_content();
		String[] unpackStr = CommentUtils.unpackNicknameAndComment(comment);
		
		StringBuffer sb = new StringBuffer(nickname);
		// With no unpacked parts the text is the nickname alone, and the size and bold span
		// then stops at its end.
		if(unpackStr != null) {
			if(unpackStr[0] != null) {
				sb.append(" " + '@' + unpackStr[0]);
			} else {
				sb.append(":");
			}
			if(unpackStr[1] != null) {
				// The comment body follows after one space when present; with no '@' name the ':'
				// comes first, so "Ann" with body "hi" gives "Ann: hi".
				sb.append(" " + unpackStr[1]);
			}
		}
		
		String nameCommentStr = sb.toString();
		
		Spannable str = new SpannableStringBuilder(nameCommentStr);
		// For nickname "Ann" and unpacked name "Bob" the text is "Ann @Bob", start is 4, and the
		// blue span runs from 4 to 8, covering the '@' and the name.
		int start = nameCommentStr.indexOf("@");
		if(unpackStr != null && unpackStr[0] != null) {
			str.setSpan(new ForegroundColorSpan(Color.parseColor("#476EE6")),
					start, start + unpackStr[0].length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		if(!TextUtils.isEmpty(nickname)) {
			// Size and bold cover the nickname plus one character, the separator space or ':'
			// appended after it when present, so "Ann" styles indices 0 to 4.
			int nameEnd = Math.min(nickname.length() + 1, str.length());
			str.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(14.0F)),0, nameEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			str.setSpan(new StyleSpan(Typeface.BOLD),0, nameEnd,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return str;
	}
}

/*
 * Feeds a RecyclerView from one pick-ranking result, turning each entry in the bean's user list
 * into a row whose view type the entry itself supplies. A title row shows today's and total pick
 * counts and opens the bean's deeplink on tap. A top-three row builds one card per entry in that
 * entry's nested list, and any other row shows a single ranked user. All holders are inner classes
 * that read the shared pickRankingBean field, so setPickRanking and clearPickRanking change what
 * each row shows at its next bind. Taps on users open their profile through VeeuIntentMaker.
 */
package com.daltedex.veeu.main.docdetail;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.DocPickRankingBean;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.CircleTransform;
import unnamed.DisplayUtil;
import unnamed.Logger;
import unnamed.NumberFormatter;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoPickRankAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;

    /**
     * Shared by all holders; null means no rows, as getItemCount then returns 0.
     */
    private DocPickRankingBean pickRankingBean;
    private VeeuActivity activity;

    /**
     * The activity supplies the inflater, the resources and the context for navigation; binding is
     * skipped once ActivityUtils reports it not alive.
     */
    public VideoPickRankAdapter(VeeuActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    // View types come from DocPickRankInfo.getView_type(): 226 title, 227 top three, 228 other ranks
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case DocPickRankingBean.DocPickRankInfo.TITLE:
                viewHolder = new DocPickRankTitleHolder(inflater.inflate(R.layout.item_video_pick_rank_title, parent, false));
                break;
            case DocPickRankingBean.DocPickRankInfo.TOP_THREE:
                viewHolder = new TopThreeChildHolder(inflater.inflate(R.layout.item_doc_picker_top_three, parent, false));
                break;
            case DocPickRankingBean.DocPickRankInfo.OTHER:
                viewHolder = new OtherRankingHolder(inflater.inflate(R.layout.item_video_pick_other, parent, false));
                break;
            // Unknown types, including the -1 from getItemViewType, fall back to an ordinary
            // ranked row.
            default:
                viewHolder = new OtherRankingHolder(inflater.inflate(R.layout.item_video_pick_other, parent, false));
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are left unbound if the activity is no longer alive.
        if (!ActivityUtils.isAlive(activity)) {
            return ;
        }
        switch (getItemViewType(position)) {
            case DocPickRankingBean.DocPickRankInfo.TITLE:
                // The instanceof checks skip binding when the holder's class does not match the
                // type, rather than throwing on the cast.
                if (holder instanceof DocPickRankTitleHolder) {
                    ((DocPickRankTitleHolder) holder).bindData();
                }
                break;
            case DocPickRankingBean.DocPickRankInfo.TOP_THREE:
                if (holder instanceof TopThreeChildHolder) {
                    ((TopThreeChildHolder) holder).bindTopThree(position);
                }
                break;
            case DocPickRankingBean.DocPickRankInfo.OTHER:
                if (holder instanceof OtherRankingHolder) {
                    ((OtherRankingHolder) holder).bindData(position);
                }
                break;
            default:
                // Matches the fallback in onCreateViewHolder, so a -1 row gets an
                // OtherRankingHolder, whose bindData then does nothing for a null entry.
                if (holder instanceof OtherRankingHolder) {
                    ((OtherRankingHolder) holder).bindData(position);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the user list, title and top-three entries included.
        return pickRankingBean != null && pickRankingBean.getUser_list() != null ? pickRankingBean.getUser_list().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the list end and null entries report -1; for example, position 5 on a
        // 5-entry list yields -1.
        if (pickRankingBean != null && pickRankingBean.getUser_list() != null && pickRankingBean.getUser_list().size() > position) {
            DocPickRankingBean.DocPickRankInfo info = pickRankingBean.getUser_list().get(position);
            if (info != null) {
                return info.getView_type();
            } else {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Afterwards getItemCount returns 0, and the RecyclerView is told to redraw at once.
     */
    public void clearPickRanking(){
        pickRankingBean = null;
        notifyDataSetChanged();
    }


    /**
     * Stores a new DocPickRankingBean built from the argument's getters, hasTopThree included; a
     * null argument keeps whatever was set before.
     */
    public void setPickRanking(DocPickRankingBean pickRankingBean) {
        Logger.logForClass(VideoPickRankAdapter.class, "add pickRankingBean = [%s]", pickRankingBean);
        if (pickRankingBean != null) {
            this.pickRankingBean = new DocPickRankingBean(pickRankingBean.getPicked_count(), pickRankingBean.getToday_picked_count(), pickRankingBean.getUser_list(), pickRankingBean.getRank(), pickRankingBean.getHint_deeplink(), pickRankingBean.hasTopThree());
        }
    }

    /**
     * Header row with today's and total pick counts; the whole row is clickable.
     */
    public class DocPickRankTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.today_pick_tv)
        TextView todayPickCount;
        @BindView(com.daltedex.veeu.login.R.id.divider)
        View mDivider;
        @BindView(R.id.total_pick_tv)
        TextView totalPickCount;

        public DocPickRankTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Set once per holder; it reads pickRankingBean at click time, so it follows later
            // setPickRanking calls.
            view.setOnClickListener(this::onClickPickRankList);
        }

        private void onClickPickRankList(View v) {
            Logger.logForClass(VideoPickRankAdapter.class, "onClickPickRankList mPickRanking = [%s]", pickRankingBean);
            // No bean or an empty deeplink makes the tap do nothing.
            if (pickRankingBean == null || TextUtils.isEmpty(pickRankingBean.getHint_deeplink())) {
                return;
            }

            Intent rankingIntent = new Intent();
            // The deeplink string becomes the intent's data URI, with no action or component set,
            // and the intent is then passed to VeeuIntentMaker.startIntentOrHome.
            rankingIntent.setData(Uri.parse(pickRankingBean.getHint_deeplink()));
            VeeuIntentMaker.startIntentOrHome(activity,rankingIntent);
        }

        public void bindData() {
            if (pickRankingBean != null) {
                // A negative count leaves the text, and for today's count the divider too, at the
                // layout's default visibility; zero and above are shown, formatted by
                // NumberFormatter.formatCount.
                if (pickRankingBean.getToday_picked_count() >= 0) {
                    todayPickCount.setVisibility(View.VISIBLE);
                    mDivider.setVisibility(View.VISIBLE);
                    todayPickCount.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.detail_today_pick, NumberFormatter.formatCount(pickRankingBean.getToday_picked_count())));
                }
                if (pickRankingBean.getPicked_count() >= 0) {
                    totalPickCount.setVisibility(View.VISIBLE);
                    // The total is cast to int before formatting.
                    totalPickCount.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.detail_total_pick, NumberFormatter.formatCount((int) pickRankingBean.getPicked_count())));
                }
            }
        }
    }

    /**
     * Row for a single ranked user.
     */
    public class OtherRankingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_trending_ranking)TextView rank;
        @BindView(R.id.img_user_icon)ImageView userIcon;
        @BindView(R.id.view_bigv_logo)View bigV;
        @BindView(R.id.tv_user_nick_name)TextView nickName;
        @BindView(R.id.tv_pick_count)TextView pickCount;

        public OtherRankingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(int position) {
            // Returns without touching the views when the position has no entry, so a reused
            // holder keeps its previous content in that case.
            if (pickRankingBean == null || pickRankingBean.getUser_list() == null || pickRankingBean.getUser_list().size() <= position) {
                return;
            }

            DocPickRankingBean.DocPickRankInfo info = pickRankingBean.getUser_list().get(position);
            if (info != null) {
                // The displayed rank is offset by two when the bean has a top-three row: position
                // 2 shows "4." with it and "2." without.
                rank.setText(String.format("%s.", pickRankingBean.hasTopThree() ? position + 2 : position));
                // Glide loads through the application context, so the request is not tied to the
                // activity's lifecycle; the placeholder shows until the avatar arrives.
                Glide.with(activity.getApplicationContext())
                        .load(info.getProfile_picture_url())
                        .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                        .crossFade()
                        .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                        .into(userIcon);
                nickName.setText(info.getNickname());
                bigV.setVisibility(info.isVerified() ? View.VISIBLE : View.GONE);
                pickCount.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.pick_count, NumberFormatter.formatCount(info.getPicked_count())));
                // The listener is replaced on each bind so a recycled row opens the profile of the
                // user it now shows.
                itemView.setOnClickListener(v -> openUserProfile(info, v));
            }
        }

        public void openUserProfile(DocPickRankingBean.DocPickRankInfo info, View v) {
            VeeuIntentMaker.openUserProfile(activity, info.getUser_id(),info.getNickname(),info.getProfile_picture_url());
        }
    }


    /**
     * Row that lays out the top-ranked users as cards inside mTopThreeLayout, one per nested
     * entry.
     */
    public class TopThreeChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top_three_layout)LinearLayout mTopThreeLayout;

        public TopThreeChildHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindTopThree(int position) {
            if (pickRankingBean == null) {
                return;
            }

            if (mTopThreeLayout != null) {
                // Cleared first so a recycled holder does not keep cards from a previous bind.
                mTopThreeLayout.removeAllViews();
            }

            ArrayList<DocPickRankingBean.DocPickRankInfo> infoList = pickRankingBean.getUser_list();
            if (infoList == null || infoList.size() <= position) {
                return;
            }

            DocPickRankingBean.DocPickRankInfo topThreeInfo = pickRankingBean.getUser_list().get(position);
            // The cards come from this entry's own getTop_three() list, not from neighbouring
            // rows.
            if (topThreeInfo != null && topThreeInfo.getTop_three() != null && topThreeInfo.getTop_three().size() > 0) {
                for (int index = 0, count = topThreeInfo.getTop_three().size(); index < count; index++) {
                    DocPickRankingBean.DocPickRankInfo info = topThreeInfo.getTop_three().get(index);
                    // Null entries are skipped but still use up an index, so the badge and margin
                    // follow the list index.
                    if (info != null) {
                        // Inflated without a parent, so the card has no layout params until the
                        // addView below.
                        View childItem = inflater.inflate(R.layout.item_doc_picker_top_three_child, null);
                        ImageView userIcon = (ImageView) childItem.findViewById(R.id.img_user_icon);
                        ImageView rankingIcon = (ImageView) childItem.findViewById(R.id.view_ranking);
                        TextView nickName = (TextView) childItem.findViewById(R.id.tv_user_nick_name);
                        View bigV = childItem.findViewById(R.id.view_bigv_logo);
                        TextView pickCount = (TextView) childItem.findViewById(R.id.tv_pick_count);
                        Glide.with(activity.getApplicationContext())
                                .load(info.getProfile_picture_url())
                                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                                .crossFade()
                                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                                .into(userIcon);
                        // Only indices 0, 1 and 2 get a rank badge; a fourth or later card keeps
                        // whatever the child layout defines.
                        switch (index) {
                            case 0:
                                rankingIcon.setImageResource(R.drawable.discovery_pick_rank1);
                                break;
                            case 1:
                                rankingIcon.setImageResource(R.drawable.discovery_pick_rank2);
                                break;
                            case 2:
                                rankingIcon.setImageResource(R.drawable.discovery_pick_rank3);
                                break;
                        }
                        nickName.setText(info.getNickname());
                        bigV.setVisibility(info.isVerified() ? View.VISIBLE : View.GONE);
                        pickCount.setText(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.pick_count, NumberFormatter.formatCount(info.getPicked_count())));
                        mTopThreeLayout.addView(childItem);

                        // Must follow addView: the LinearLayout assigns its default params, which
                        // extend MarginLayoutParams, and that makes this cast valid.
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childItem.getLayoutParams();
                        // Three cards share the screen width minus dpToPx(39); for example, with
                        // widthPixels 1080 and dpToPx(39) returning 117, the width is (1080 - 117)
                        // / 3 = 321 and the height is (int)(321 * 1.2293578) = 394.
                        layoutParams.width = (DisplayUtil.getCachedDisplayMetrics().widthPixels - DisplayUtil.dpToPx(39)) / 3;
                        layoutParams.height = (int) (layoutParams.width * 1.2293578f);
                        // Each card except the last gets a right margin of dpToPx(6) to separate
                        // it from the next; the last keeps its inflated margins.
                        if (index < topThreeInfo.getTop_three().size() - 1) {
                            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, DisplayUtil.dpToPx(6), layoutParams.bottomMargin);
                            childItem.requestLayout();
                        }
                        // Each card's listener captures its own info, so a tap opens that card's
                        // user.
                        childItem.setOnClickListener(v -> openUserProfile(info, v));
                    }
                }
            }
        }

        /**
         * Opens the profile with the user's id, nickname and avatar URL, the same call as
         * OtherRankingHolder.openUserProfile.
         */
        public void openUserProfile(DocPickRankingBean.DocPickRankInfo info, View v) {
            VeeuIntentMaker.openUserProfile(activity, info.getUser_id(),info.getNickname(),info.getProfile_picture_url());
        }
    }
}

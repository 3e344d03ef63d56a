/*
 * Binds one row of the activity feed from an ActivityBean. render fills the relative time, the
 * title, the avatar, the type icon and the click handlers, or shows a grey undo state when the
 * bean is flagged hidden. Click listener objects call back into the public on...Click methods. An
 * item click opens a profile, a deep link or a web page, or fetches a document by id and opens it
 * in a full-screen viewer. The options button opens a bottom popup whose hide button flags the
 * bean, asks the AdapterCallback to start removal and shows undo; undo reverses this. The fields
 * activity, activityType and position are set by render and read by every later handler, so a row
 * must be rendered before it is clicked.
 */
package com.daltedex.veeu.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.constraint.Group;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.BaseViewHolder;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ActivityBean;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.others.R;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityItemClickListener;
import unnamed.ActivityPopupWindow;
import unnamed.AdapterCallback;
import unnamed.ActivityUtils;
import unnamed.AvatarClickListener;
import unnamed.CircleTransform;
import unnamed.DateUtil;
import unnamed.DisplayUtil;
import unnamed.Logger;
import unnamed.OptionsClickListener;
import unnamed.PreferenceStore;
import unnamed.UndoClickListener;
import unnamed.VeeuIntentMaker;

public class ActivityViewHolder extends BaseViewHolder implements ActivityPopupWindow.ItemClickListener {

    private TextView titleView;
    private TextView timeView;
    private ImageView avatarView;
    private ImageView tagView;
    private ImageView optionsView;
    private Group activityGroup;
    private Group undoGroup;
    private View rootView;
    private TextView undoView;

    /**
     * The bean from the last render call; openDocument's response logging, hideActivity and
     * undoHide read it rather than a clicked bean.
     */
    private ActivityBean activity;
    private String activityType;
    private AdapterCallback listener;
    /**
     * Adapter position captured in render and passed to startRemoval when the row is hidden.
     */
    private int position;
    /**
     * Views are looked up once through ids from three different R classes; an id missing from the
     * row layout leaves its field null, and only the two Groups are null-checked later.
     */
    public ActivityViewHolder(View itemView, AdapterCallback listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        timeView = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_time);
        avatarView = itemView.findViewById(com.daltedex.veeu.login.R.id.iv_avatar);
        tagView = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.iv_tag);
        optionsView = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.iv_options);
        activityGroup = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.group_activity);
        undoGroup = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.group_undo);
        rootView = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.activity_root);
        undoView = itemView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_undo);
        this.listener = listener;
    }

    /**
     * The bean, type and position are stored before any early return, so the click handlers see
     * this row even when binding stops. A null bean or an empty nickname returns without touching
     * any view, so a recycled holder keeps its previous content. A hidden bean switches to the
     * undo state and skips the rest of binding, including the click listeners.
     */
    public void render(ActivityBean activityBean, int pos) {
        activity = activityBean;
        activityType = activityBean != null ? activityBean.getActivity_type() : null;
        position = pos;
        if (activityBean == null) {
            Logger.debug("activitiess", "ActivityViewHolder.render() activity bean is null");
            return;
        }
        if (TextUtils.isEmpty(activityBean.getNickname())) {
            Logger.debug("activitiess", "ActivityViewHolder.render() no nick name");
            return;
        }
        if (activityBean.isHide()) {
            showUndoState(true);
            return;
        } else {
            showUndoState(false);
        }

        // getTime is passed to Date, so it is read as epoch milliseconds.
        timeView.setText(DateUtil.formatRelative(new Date(activityBean.getTime())));

        setOverviewText(activityBean, titleView);

        loadAvatar(activityBean, avatarView);

        setActivityIcon(tagView, activityBean.getActivity_type());

        optionsView.setOnClickListener(new OptionsClickListener(this, activityBean));

        undoView.setOnClickListener(new UndoClickListener(this));

        itemView.setOnClickListener(new ActivityItemClickListener(this, activityBean));

        // Avatars of system, invite and prize rows get no profile listener and are made
        // non-clickable; every other type opens the user profile from the bean.
        if ("system".equals(activityType) || "invite".equals(activityType) || "prize".equals(activityType)) {
            avatarView.setClickable(false);
        } else {
            avatarView.setOnClickListener(new AvatarClickListener(this , activityBean));
        }
    }

    public final void onOptionsClick(ActivityBean activityBean, View view) {
        showHideWindow(itemView, activityBean);
    }

    public final void onUndoClick(View view) {
        undoHide();
    }

    /**
     * Every document-backed type (pick, upload, like, share, news_share, comment) goes through
     * openDocument; like first calls resetPending on the adapter callback. system opens its deep
     * link only when one is present, follow opens the user's profile, and prize or any unlisted
     * type does nothing.
     */
    public final void onItemClick(ActivityBean activityBean, View view) {
        String type = activityBean.getActivity_type();
        switch (type) {
            case "pick":
            case "upload":
                openDocument(type, activityBean.getDoc_id());
                break;
            case "like":
                if (listener != null) {
                    listener.resetPending();
                }
                openDocument(type, activityBean.getDoc_id());
                break;
            case "share":
            case "news_share":
                openDocument(type, activityBean.getDoc_id());
                break;
            case "comment":
                openDocument(type, activityBean.getDoc_id());
                break;
            case "system":
                if (activityBean != null && !TextUtils.isEmpty(activityBean.getDeeplink())) {
                    Intent systemIntent = new Intent();
                    systemIntent.setData(Uri.parse(activityBean.getDeeplink()));
                    VeeuIntentMaker.startIntentOrHome(itemView.getContext(), systemIntent);
                }
                break;
            case "follow":
                String userId = activityBean.getUser_id();
                String nickName = activityBean.getNickname();
                String avatar = activityBean.getIcon_url();
                VeeuIntentMaker.openUserProfile(itemView.getContext(), userId, nickName, avatar);
                break;
            case "invite":
                // The token and tab are appended after a '?', so a weblink W becomes
                // W?access_token=<token>&tab=1; a weblink that already carries a query string
                // would get a second '?'.
                String url = activityBean.getWeblink() + "?access_token=" + PreferenceStore.getInstance().getAccessToken() + "&tab=1";
                VeeuIntentMaker.openWebView(itemView.getContext(), null, url, "activities");
                break;
            case "prize":
            default:
                break;
        }
    }

    public final void onAvatarClick(ActivityBean activityBean, View view) {
        String userId = activityBean.getUser_id();
        String nickName = activityBean.getNickname();
        String avatar = activityBean.getIcon_url();
        VeeuIntentMaker.openUserProfile(itemView.getContext(), userId, nickName, avatar);
    }

    /**
     * An empty or null id does nothing. Otherwise the loading indicator is switched on, the
     * document list is requested by id, and the entry whose id matches is opened. Its content type
     * is mapped through CHANNEL_TYPE_IDS: 9, 17 and 18 open the immersive video post, and 21 opens
     * the immersive news view. The indicator is switched off in both callbacks.
     */
    private void openDocument(String type, String docId) {
        if (!TextUtils.isEmpty(docId)) {
            listener.onLoadingChanged(true);
            VeeuApiService.getDocInfoById(docId, null, new Callback<VeeuDocListBean>() {
                @Override
                public void onResponse(Call<VeeuDocListBean> call, Response<VeeuDocListBean> response) {
                    Logger.debug("activitiess", "response code = [%s]", response.code());
                    if (response.isSuccessful()) {
                        VeeuDocListBean bean = response.body();
                        List<VeeuPostBean> docList = bean.getDoc_list();
                        if (docList != null) {
                            for (VeeuPostBean doc : docList) {
                                if (docId.equals(doc.getDoc_id())) {
                                    // Mapped values other than 9, 17, 18 and 21 open nothing, but
                                    // the click is still logged below.
                                    switch (VeeuConstant.CHANNEL_TYPE_IDS.get(doc.getContent_type())) {
                                        case 9:
                                        case 17:
                                        case 18:
                                            VeeuVideoItem api = new VeeuVideoItem(doc);
                                            // Both branches of this switch make the same call, so
                                            // comment and the other types open the video the same
                                            // way.
                                            switch (type) {
                                                case "comment":
                                                    VeeuIntentMaker.openImmerseVideoPost(itemView.getContext(), api.getPostBean(), 0,
                                                            6, "activities", "");
                                                    break;
                                                default:
                                                    VeeuIntentMaker.openImmerseVideoPost(itemView.getContext(), api.getPostBean(), 0,
                                                            6, "activities", "");
                                                    break;
                                            }
                                            break;
                                        case 21:
                                            VeeuIntentMaker.openImmerseNewsDefault(itemView.getContext(), doc, 6);
                                            break;
                                    }

                                    // The log reads the holder's current activity field when the
                                    // response arrives. If the holder was rebound while the
                                    // request was in flight, the event describes the newly bound
                                    // row rather than the one clicked.
                                    EventLog.ActivitiesInfo info = new EventLog.ActivitiesInfo();
                                    info.activity_id = ActivityViewHolder.this.activity.getActivity_id();
                                    info.activity_type = ActivityViewHolder.this.activity.getActivity_type();
                                    info.create_time = ActivityViewHolder.this.activity.getCreate_time();
                                    info.doc_id = ActivityViewHolder.this.activity.getDoc_id();
                                    info.icon_url = ActivityViewHolder.this.activity.getIcon_url();
                                    info.nickname = ActivityViewHolder.this.activity.getNickname();
                                    info.overview_string = ActivityViewHolder.this.activity.getOverview_string();
                                    info.user_id = ActivityViewHolder.this.activity.getUser_id();
                                    VeeuApplicationTracker.getIns().clickActivitiesMessage(info, getClass().getName(),
                                            System.currentTimeMillis());
                                }
                            }
                        }
                    }
                    // Reached for both successful and unsuccessful HTTP responses, so the
                    // indicator turned on above is turned off.
                    listener.onLoadingChanged(false);
                }

                @Override
                public void onFailure(Call<VeeuDocListBean> call, Throwable t) {
                    Logger.error("activitiess", "Failure");
                    listener.onLoadingChanged(false);
                }
            });
        }
    }

    /**
     * Reverses hideActivity: it clears the bean's hidden flag so a later render shows the normal
     * row, restores the row, cancels the adapter's pending removal and logs the undo.
     */
    private void undoHide() {
        if (activity != null) activity.setHide(false);
        showUndoState(false);
        if (listener != null) {
            listener.cancelPending();
        }
        VeeuApplicationTracker.getIns().clickUndoHideActivitiesMessage(this.getClass().getName(), System.currentTimeMillis());
    }

    /**
     * share and news_share map to the same drawable, and system and prize both use the official
     * one. An unknown or null type leaves res at 0 and the ImageView is not touched, so a recycled
     * row keeps its previous icon.
     */
    private void setActivityIcon(ImageView imageView, String activityType) {
        int res = 0;
        if ("comment".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_commend;
        } else if ("follow".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_followers;
        } else if ("like".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_like;
        } else if ("system".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_official;
        } else if ("pick".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_pick;
        } else if ("share".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_share;
        } else if ("invite".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_invite;
        } else if ("news_share".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_share;
        } else if ("prize".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_official;
        } else if ("upload".equals(activityType)) {
            res = veeu.watch.funny.video.vlog.moment.R.drawable.icon_activities_upload;
        }

        if (res != 0) {
            imageView.setImageResource(res);
        }
    }

    /**
     * The popup previews the same bean with the same binding helpers. It fills the width, is 192
     * dp tall and is anchored at the bottom of the activity's decor view. The holder is registered
     * as its item listener, so the popup's buttons arrive in onWindowItemClick. The popup being
     * shown is then logged.
     */
    private void showHideWindow(View parent, ActivityBean activityBean) {
        Activity activity = ActivityUtils.getActivity(parent);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(activity)
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.hide_activity_window, null);
        bindHideWindow(contentView, activityBean);
        ActivityPopupWindow mQQPopWindow = new ActivityPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(192.0F), activity);
        mQQPopWindow.setOnItemClickListener(this);
        mQQPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        reportHideWindowShown(activityBean);
    }

    /**
     * Copies the same eight bean fields as the item-click log in openDocument, here taken from the
     * bean passed in.
     */
    private void reportHideWindowShown(ActivityBean activityBean) {
        EventLog.ActivitiesInfo info = new EventLog.ActivitiesInfo();
        info.activity_id = activityBean.getActivity_id();
        info.activity_type = activityBean.getActivity_type();
        info.create_time = activityBean.getCreate_time();
        info.doc_id = activityBean.getDoc_id();
        info.icon_url = activityBean.getIcon_url();
        info.nickname = activityBean.getNickname();
        info.overview_string = activityBean.getOverview_string();
        info.user_id = activityBean.getUser_id();
        VeeuApplicationTracker.getIns().showHideActivitiesMessageWindow(info, this.getClass().getName(),
                System.currentTimeMillis());
    }

    /**
     * Does nothing unless both the inflated view and the bean are non-null.
     */
    private void bindHideWindow(View contentView, ActivityBean activityBean) {
        if (contentView != null && activityBean != null) {
            ImageView avatar = contentView.findViewById(com.daltedex.veeu.login.R.id.iv_avatar);
            ImageView icon = contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.iv_tag);
            TextView title = contentView.findViewById(R.id.tv_title);
            setOverviewText(activityBean, title);
            loadAvatar(activityBean, avatar);
            setActivityIcon(icon, activityBean.getActivity_type());
        }
    }

    // Bolds the part between '{' and '}' and removes the braces.
    private void setOverviewText(ActivityBean activityBean, TextView textView) {
        // Every occurrence of the literal word "nickname" in the template is replaced by the
        // user's nickname before the braces are searched.
        String overview = activityBean.getOverview_string().replace("nickname", activityBean.getNickname());
        Spannable spannable = new SpannableStringBuilder(overview);
        int rightIndex = overview.indexOf("}");
        int leftIndex = overview.indexOf("{");
        // Only the first '{' and the first '}' are used. Without both, the raw template is shown,
        // so the nickname substitution above does not appear in that case.
        if (leftIndex != -1 && rightIndex != -1) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), leftIndex, rightIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            SpannableStringBuilder ssb = (SpannableStringBuilder) spannable;
            // The right brace is replaced first, so leftIndex still points at '{'; removing '{'
            // first would shift '}' one place left. Example: "{Ann} liked" gives left 0 and right
            // 4, bold over 0..4; '}' becomes a space, giving "{Ann  liked", then '{' is removed,
            // giving "Ann  liked" with the bold span now covering "Ann".
            ssb.replace(rightIndex, rightIndex + 1, " ");
            ssb.replace(leftIndex, leftIndex + 1, "");
            textView.setText(ssb);
        } else {
            textView.setText(activityBean.getOverview_string());
        }
    }

    /**
     * Nothing is loaded for a null context or an Activity that is finishing, so Glide is never
     * started for an activity on its way out. Otherwise the icon URL is loaded circle-cropped,
     * with a default head placeholder shown while it loads.
     */
    private void loadAvatar(ActivityBean activityBean, ImageView imageView) {
        Context context = imageView.getContext();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        Glide.with(context)
                .load(activityBean.getIcon_url())
                .crossFade()
                .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .into(imageView);
    }

    /**
     * Returns without changes if either Group is missing. In the undo state the background turns
     * grey, the activity views are hidden and the row stops taking clicks. In the normal state the
     * background colour is 0 (fully transparent) and the row is clickable again.
     */
    private void showUndoState(boolean undo) {
        if (undoGroup == null || activityGroup == null) return;
        if (undo) {
            undoGroup.setVisibility(View.VISIBLE);
            activityGroup.setVisibility(View.GONE);
            rootView.setBackgroundColor(Color.parseColor("#FFD5D5D5"));
            itemView.setClickable(false);
        } else {
            undoGroup.setVisibility(View.GONE);
            activityGroup.setVisibility(View.VISIBLE);
            rootView.setBackgroundColor(0);
            itemView.setClickable(true);
        }
    }

    /**
     * Returns true for the hide and close buttons and false for any other view id. Close only logs
     * the event.
     */
    @Override
    public boolean onWindowItemClick(View view) {
        boolean handled = true;
        switch (view.getId()) {
            case veeu.watch.funny.video.vlog.moment.R.id.tv_hide:
                hideActivity();
                break;
            case R.id.iv_close:
                VeeuApplicationTracker.getIns().closeHideActivitiesMessageWindow(ActivityViewHolder.this.getClass().getName(),
                        System.currentTimeMillis());
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Flags the bean as hidden so that a later render of this bean goes straight to the undo
     * state. It then asks the adapter to start removing the item at the stored position, passing
     * its id, and switches the row to undo.
     */
    private void hideActivity() {
        if (activity != null) activity.setHide(true);
        if (listener != null) listener.startRemoval(position, activity.getActivity_id());
        showUndoState(true);
    }
}

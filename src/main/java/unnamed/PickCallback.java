/*
 * Bottom-sheet dialog for picking a post. It inflates the pick layout, applies the dark or light
 * theme, restores the share toggles from preferences, and shows itself from the constructor unless
 * the host activity is finishing or destroyed. Once shown, it fills in the cached user's name,
 * portrait and VIP label, and attaches the pick and close listeners, which reach into its
 * package-private fields. PickResponseCallback delivers the pick result to a PickDialogCallback, a
 * typed comment is posted after the pick response, and every dismiss is reported to the tracker.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltedex.business.bbase;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.feeds.model.PostInfoCache;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.PostCommentBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import veeu.watch.funny.video.vlog.moment.R;

public class PickCallback extends VeeuDialog {
    private View dialogView;

    /**
     * These package-private views are read and changed by PickButtonListener and
     * PickResponseCallback.
     */
    View pickButton;
    View pickLoading;
    View pickText;
    EditText editComments;

    private TextView authorName;
    private ImageView authorPortrait;
    private TextView vipTextView;
    private ImageView closeButton;
    /**
     * Share toggles; their checked states feed getSelectedPlatforms, the rewarded share count and
     * the saved preferences.
     */
    ToggleButton shareFacebook;
    ToggleButton shareLine;
    ToggleButton shareTwitter;
    ToggleButton shareWhatsApp;
    ToggleButton followCheck;

    /**
     * Used here only to build tracker doc data.
     */
    VeeuVideoItem videoItem;
    /**
     * The post being picked; if it is null, a pick click does nothing and postComment sends
     * nothing.
     */
    VeeuPostBean post;
    private TextView shareTitle;
    private TextView pickTip;

    /**
     * May be null; PickResponseCallback checks it before reporting a result.
     */
    PickDialogCallback resultListener;
    Activity activity;
    /**
     * Dark mode removes the window dim, switches to dark colors and uses the white close icon.
     */
    private boolean darkMode;

    /**
     * Receives a successful pick's result: whether follow was checked, the picked count, reward
     * points that may be null, a hint, and a list of initial reward points.
     */
    public interface PickDialogCallback {
        void onPickResult(boolean followerChecked, int pickCount, Integer rewardPoints, String hint, List<Integer> initPoints);
    }

    /**
     * All setup, including show(), runs here, so the caller gets either a visible dialog or, when
     * the activity is going away, an unshown dialog with no listeners.
     */
    public PickCallback(Activity context, VeeuVideoItem videoItem, VeeuPostBean post, PickDialogCallback resultListener, boolean darkMode) {
        super(context);
        this.activity = context;
        this.videoItem = videoItem;
        this.post = post;
        this.resultListener = resultListener;
        this.darkMode = darkMode;
        List<String> options = new ArrayList<>();
        options.add("DIV_REWARD_SHARED_COUNT");
        // The DIV_REWARD_SHARED_COUNT diversion is triggered before initView reads
        // FeatureSwitch.getRewardBySharedCount.
        bbase.ezalter().triggerDiversion(options);
        this.setName(PickCallback.class.getName());
        initView();
    }

    /**
     * Views are found and styled before setContentView; user info and listeners are bound only
     * after show(), so a dialog built for a finishing activity never reacts to clicks.
     */
    private void initView() {
        getWindow().setBackgroundDrawableResource(com.daltedex.veeu.login.R.color.biu_transparent);
        if (darkMode) {
            getWindow().setDimAmount(0.F);
        }
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(com.daltedex.veeu.login.R.style.ActionSheetDialogAnimation);
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pick_post, null);

        authorName = dialogView.findViewById(R.id.author_name);
        authorPortrait = dialogView.findViewById(R.id.author_portrait);
        vipTextView = dialogView.findViewById(R.id.vip_tv);

        closeButton = dialogView.findViewById(R.id.close_iv);
        editComments = dialogView.findViewById(R.id.edit_comments);
        shareTitle = dialogView.findViewById(R.id.share_title);
        shareFacebook = dialogView.findViewById(R.id.share_selector_fb);
        shareLine = dialogView.findViewById(R.id.share_selector_line);
        shareTwitter = dialogView.findViewById(R.id.share_selector_tt);
        shareWhatsApp = dialogView.findViewById(R.id.share_selector_wa);
        followCheck = dialogView.findViewById(R.id.check_follow_picker);
        pickButton = dialogView.findViewById(R.id.pick_btn);
        pickLoading = dialogView.findViewById(R.id.pick_loading);
        pickText = dialogView.findViewById(R.id.pick_tv);
        pickTip = dialogView.findViewById(R.id.pick_tip);
        if(null != pickTip) {
            // The tip is hidden when rewards are disabled.
            pickTip.setVisibility(FeatureSwitch.isRewardDisabled() ? View.GONE : View.VISIBLE);
        }


        // The title mentions coins only under the same switch that makes PickButtonListener count
        // platforms.
        if(FeatureSwitch.getRewardBySharedCount()) {
            shareTitle.setText(com.daltedex.veeu.sdk.R.string.pick_also_share_and_get_coins);
        } else {
            shareTitle.setText(com.daltedex.veeu.sdk.R.string.pick_also_share);
        }

        if (darkMode) {
            dialogView.setBackground(activity.getResources().getDrawable(R.drawable.shape_pick_post_dark_bg));

            authorName.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_main_textColor));
            vipTextView.setBackgroundResource(R.drawable.shape_pick_vip_bg_ead_dark);

            editComments.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_main_textColor));
            editComments.setHintTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_hint_textColor));

            shareTitle.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_sub_textColor));

            followCheck.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_sub_textColor));

            pickTip.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_dark_sub_textColor));

            closeButton.setImageResource(R.drawable.icon_close_white_small);
        } else {
            dialogView.setBackground(activity.getResources().getDrawable(R.drawable.shape_pick_post_bg));

            authorName.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_main_textColor));
            vipTextView.setBackgroundResource(R.drawable.shape_pick_vip_bg_99a);

            editComments.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_main_textColor));
            editComments.setHintTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_hint_textColor));

            shareTitle.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_sub_textColor));

            followCheck.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_sub_textColor));

            pickTip.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_light_sub_textColor));
            closeButton.setImageResource(R.drawable.icon_close_dark_small);
        }

        // Facebook defaults to checked on first use, while the other three use getFlag with no
        // default given; all four are saved again on each pick. Follow always starts unchecked.
        shareFacebook.setChecked(PreferenceStore.getInstance().getBoolean("PICK_SHARE_FB_2", true));
        shareLine.setChecked(PreferenceStore.getInstance().getFlag("PICK_SHARE_LINE_2"));
        shareTwitter.setChecked(PreferenceStore.getInstance().getFlag("PICK_SHARE_TWITTER_2"));
        shareWhatsApp.setChecked(PreferenceStore.getInstance().getFlag("PICK_SHARE_WHATSAPP_2"));
        followCheck.setChecked(false);

        setContentView(dialogView);
        // isDestroyed exists only from API 17, hence the version check; below API 17 the whole
        // condition is false and the dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                (activity.isFinishing() || activity.isDestroyed())) {
            Logger.debug("PickCommentPostDialog", "activity is Destroyed");
        } else {
            show();
            // Sets full width and content height on the window after it is shown.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(lp);
            bindUserInfo();
            bindClickListeners();
        }
    }


    /**
     * Uses the cached host user info rather than the post itself; when that info is null, the name
     * and portrait keep their layout defaults, but the VIP label is still set.
     */
    private void bindUserInfo() {
        HostUserInfo userInfo = PostInfoCache.getInstance().getUserInfo();
        if (userInfo != null) {
            authorName.setText(userInfo.getUser().getNickname());
            // Without a usable portrait view or activity, the VIP label is left untouched as well
            if (authorPortrait == null || activity == null || activity instanceof Activity && activity.isFinishing()) {
                return;
            }
            // Glide loads the picture into the portrait with a placeholder and a circular
            // transform; both listener methods return false, so Glide handles failures and results
            // in its usual way.
            Glide.with(activity).load(userInfo.getUser().getProfile_picture_url())
                    .load(userInfo.getUser().getProfile_picture_url())
                    .placeholder(com.daltedex.veeu.login.R.drawable.default_placeholder_head)
                    .crossFade()
                    .bitmapTransform(new CircleTransform(activity))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                            Logger.debug("PickCommentPostDialog", "glide onException");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFirstResource, boolean isFromMemoryCache) {
                            return false;
                        }
                    }).into(authorPortrait);
        }

        // The stored level, or -1 when none is stored, is passed to VipLabelHelper.getVipLabel for
        // the label text.
        int vip = PreferenceStore.getInstance().getInt("current_vip_level", -1);
        vipTextView.setText(VipLabelHelper.getVipLabel(vip));
    }

    /**
     * Each listener keeps a reference to this dialog so it can reach its views, post and result
     * listener.
     */
    private void bindClickListeners() {
        if (pickButton != null) {
            pickButton.setOnClickListener(new PickButtonListener(this));
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonListener(this));
        }
    }

    /**
     * Sends only when there is a post and non-empty text. On a successful response, the post's
     * comment count goes up by one (for example 4 becomes 5) and the post is stored in
     * PostBeanRepository; failures are only logged.
     */
    void postComment(String comment) {
        if (post != null && !TextUtils.isEmpty(comment)) {
            String docId = post.getDoc_id();
            PostCommentBean bean = new PostCommentBean();
            bean.setComment_content(comment);
            VeeuApiService.postCommentToDoc(docId, bean, new Callback<PostCommentBean>() {
                @Override
                public void onResponse(Call<PostCommentBean> call, Response<PostCommentBean> response) {
                    Logger.info("PickCommentPostDialog", "postComment: " + response.isSuccessful());
                    if (response != null && response.isSuccessful() && post != null) {
                        post.setComment_count(post.getComment_count() + 1);
                        PostBeanRepository.getIns().setPostBean(post);
                    }
                }

                @Override
                public void onFailure(Call<PostCommentBean> call, Throwable t) {
                    Logger.info("PickCommentPostDialog", "postComment fail");
                }
            });
        }
    }

    /**
     * Returns codes in the fixed order fb, line, tt, wa; for example, Line and WhatsApp checked
     * gives [line, wa]. An empty list makes PickResponseCallback skip the share screen.
     */
    ArrayList<String> getSelectedPlatforms() {
        ArrayList<String> selectedPlatforms = new ArrayList<>();
        if (shareFacebook.isChecked()) {
            selectedPlatforms.add("fb");
        }
        if (shareLine.isChecked()) {
            selectedPlatforms.add("line");
        }
        if (shareTwitter.isChecked()) {
            selectedPlatforms.add("tt");
        }
        if (shareWhatsApp.isChecked()) {
            selectedPlatforms.add("wa");
        }
        return selectedPlatforms;
    }

    /**
     * Every dismissal, whether from the close button or after a pick response, also sends a
     * close-window event with the current time.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        VeeuApplicationTracker.getIns().closePickWindow(DocDataProvider.getDocData(videoItem),
                activity.getClass().getName(),
                System.currentTimeMillis());
    }

}

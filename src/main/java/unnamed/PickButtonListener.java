/*
 * Handles the Pick button in the PickCallback dialog. Each click goes through
 * AspectManager.aroundOnClick as an AspectJ closure, which then runs handlePickClick. That method
 * checks the network and the post, shows a spinner, saves the four share toggles, counts the
 * chosen platforms when sharing is rewarded, and sends the pick request with a
 * PickResponseCallback that later hides the spinner and dismisses the dialog. It reads the
 * dialog's package-private views directly, so it relies on initView having bound them, and it logs
 * each click to the tracker.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import veeu.watch.funny.video.vlog.moment.R;

class PickButtonListener implements View.OnClickListener {

    /**
     * Built once in the static initializer and shared by all clicks.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory jptersection = new Factory("PickCommentPostDialog.java", PickButtonListener.class);
        clickJoinPoint = jptersection.makeSJP("method-execution", jptersection.makeMethodSig("1", "onClick", "com.daltedex.veeu.reward.pick.PickCommentPostDialog$2", "android.view.View", "v", "", "void"), 222);
    }


    final PickCallback callback;

    PickButtonListener(PickCallback callback) {
        this.callback = callback;
    }

    // The click is routed through the aspect, which then runs handlePickClick
    @Override
    public void onClick(final View v) {
        JoinPoint jointPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectManager aspectManager = AspectManager.aspectOf();
        Object[] args = {this, v, jointPoint};
        // The args order must match the casts in PickButtonClickAction.run.
        aspectManager.aroundOnClick(new PickButtonClickAction(args).linkClosureAndJoinPoint(69648));
    }

    static final void handlePickClick(PickButtonListener _this, View v, JoinPoint joinPoint) {
        // With no network, a toast is shown and nothing else happens: no spinner, no request and
        // no tracking.
        if (!NetworkUtils.isNetworkAvailable(_this.callback.activity)) {
            String title = _this.callback.activity.getResources().getString(R.string.no_internet_connection);
            ToastUtils.showToast(_this.callback.activity, title);
            return;
        }
        // A null post ends the click silently, before the button is disabled and before any
        // tracking.
        if (_this.callback.post == null) {
            return;
        }
        _this.callback.pickLoading.setVisibility(View.VISIBLE);
        _this.callback.pickText.setVisibility(View.INVISIBLE);
        AnimationUtil.startSpin(_this.callback.pickLoading);
        // PickCallback.initView reads these stored choices to preset the toggles the next time the
        // dialog opens.
        PreferenceStore.getInstance().putBoolean("PICK_SHARE_FB_2", _this.callback.shareFacebook.isChecked());
        PreferenceStore.getInstance().putBoolean("PICK_SHARE_LINE_2", _this.callback.shareLine.isChecked());
        PreferenceStore.getInstance().putBoolean("PICK_SHARE_TWITTER_2", _this.callback.shareTwitter.isChecked());
        PreferenceStore.getInstance().putBoolean("PICK_SHARE_WHATSAPP_2", _this.callback.shareWhatsApp.isChecked());
        // Number of selected share platforms, only counted when sharing is rewarded
        int num = 0;
        // Example: with the switch on and Facebook and Line checked, num is 2; with the switch
        // off, num stays 0 whatever is checked.
        if (FeatureSwitch.getRewardBySharedCount()) {
            if (_this.callback.shareFacebook.isChecked()) {
                num++;
            }
            if (_this.callback.shareLine.isChecked()) {
                num++;
            }
            if (_this.callback.shareTwitter.isChecked()) {
                num++;
            }
            if (_this.callback.shareWhatsApp.isChecked()) {
                num++;
            }
        }
        // Blocks a second pick while the request is pending; PickResponseCallback dismisses the
        // dialog rather than making the button clickable again.
        _this.callback.pickButton.setClickable(false);
        if (_this.callback.post != null && _this.callback.post.getPick_info() != null) {
            PickInfo pickInfo = _this.callback.post.getPick_info();
            boolean followed;
            followed = _this.callback.followCheck.isChecked();
            // Notify-follower is always sent as true. Without pick info no request is
            // made, yet the click is still tracked below.
            VeeuApiService.pickUp(pickInfo.getUser().getUser_id(), _this.callback.post.getDoc_id(), true, followed, num, new PickResponseCallback(_this, followed, true));
        }

        EventLog.DocPickInfo docPickInfo = new EventLog.DocPickInfo();
        // post is known to be non-null here, as a missing post returns early above.
        docPickInfo.doc_id = _this.callback.post.getDoc_id();
        // Platform codes in toggle order, for example [fb, tt] when Facebook and Twitter are
        // checked.
        docPickInfo.selected_platforms_to_share = _this.callback.getSelectedPlatforms();
        // Matches the notify-follower value of true that is always sent in the request.
        docPickInfo.notify_follower = 1;
        docPickInfo.follow_picker = _this.callback.followCheck.isChecked() ? 1 : 0;
        EventLog.CommentData commentData = new EventLog.CommentData();
        // Set to 1 when the comment box exists and holds text, else 0; the comment itself is
        // posted only after the pick response.
        commentData.comment_at_pick = (null != _this.callback.editComments && !TextUtils.isEmpty(_this.callback.editComments.getText())) ? 1 : 0;
        VeeuApplicationTracker.getIns().clickPick(docPickInfo, DocDataProvider.getDocData(_this.callback.videoItem), commentData, _this.callback.activity.getClass().getName(), System.currentTimeMillis());
    }

}

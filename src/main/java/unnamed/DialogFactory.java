/*
 * Builds, shows and handles the app's dialogs: video and detail menus, report and delete
 * confirmations, pick-delete prompts, color-ball betting confirm and result, and the pick-exchange
 * dialog. Each show method inflates a layout, wraps it with one of the window helpers (a centered
 * dialog at 80% of screen width, a full-width dialog the caller must show, or a bottom-anchored
 * action sheet), and attaches listener objects that hold the dialog and callbacks. The
 * package-private static handlers perform the actions: they dismiss the dialog, notify callbacks,
 * and call VeeuApiService with Retrofit callbacks. The rating and level-up dialogs are not shown
 * here but enqueued on DialogManager as beans. The exchange-pick dialog keeps its plus, minus and
 * redeem state only in view visibility and the EditText, and a TextWatcher recomputes that state
 * on every edit.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.dialog.bean.LevelUpDialogBean;
import com.daltedex.veeu.main.dialog.bean.RatingDialogBean;
import com.daltedex.veeu.main.docdetail.DocVideoDetailActivity;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterLikesFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterPickFragment;
import com.daltedex.veeu.main.userCenter.fragment.UserCenterSegmentedPickFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.IncentivePointPickBean;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only static members and no fields, so dialogs share no state here; each listener object and
 * anonymous callback carries the dialog, views and callbacks it needs.
 */
public class DialogFactory {

    /**
     * If the activity is not alive, this returns before inflating anything. Both options get the
     * same listener and dialog, so the caller tells them apart from the view passed to its
     * onClick.
     */
    public static void showPhotoChooser(Activity activity, final ViewClickListener listener) {
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.me_bg_photo_chooser, null);
        Dialog dialog = createActionSheetDialog(activity, view, DialogKeys.meCoverPicChooseDialog);

        view.findViewById(R.id.tv_select_from_photo).setOnClickListener(
                new DialogDelegateClickListener(listener, dialog)
        );
        view.findViewById(R.id.tv_selected).setOnClickListener(
                new DialogDelegateSecondClickListener(listener, dialog)
        );
    }

    /**
     * The listener runs before dismiss(), so it still sees the dialog open. A null listener is
     * skipped, but the dialog is still dismissed.
     */
    static final void onPhotoChooserClick(ViewClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * Same order as onPhotoChooserClick: notify the optional listener with the tapped view, then
     * dismiss.
     */
    static final void onVideoChooserClick(ViewClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * The video item and its post bean must be non-null, because the doc id is read before
     * anything is inflated. Unlike most show methods here, this one does not check whether the
     * host activity is alive.
     */
    public static void showImmersiveMenu(View context, VeeuVideoItem videoItem, DeleteCallback callback) {
        String docId = videoItem.getPostBean().getDoc_id();

        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_immersive_menu, null);
        Dialog dialog = createDialog(context.getContext(), view, DialogKeys.menuImmersive);
        // createDialogAt turns off cancel-on-outside-touch, so this call re-enables it and a tap
        // outside closes the immersive menu.
        dialog.setCanceledOnTouchOutside(true);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.not_interested).setOnClickListener(
                new NotInterestedClickListener(callback, dialog, context, docId, videoItem));
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.report).setOnClickListener(
                new ReportAndDismissClickListener(context, docId, callback, dialog, videoItem));
    }

    /**
     * Bottom action sheet with share and report rows. The debug and copy-author-id rows appear
     * only when the checks below pass.
     */
    public static void showDetailMenu(View context, String docId, VeeuPostBean venteBean, DeleteCallback callback) {
        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.dialog_video_detail_menu, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.reportOnly);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.share).setOnClickListener(
                new ShareMenuClickListener(dialog, context, venteBean)
        );
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.report).setOnClickListener(
                new ReportClickListener(dialog, context, docId, callback)
        );

        // When debug_info is null, the debug row keeps whatever visibility the layout declares.
        // Otherwise it is shown only if the object's string form is non-empty and not exactly
        // "{}". For example, an empty JSON object hides the row.
        Object debugInfo = venteBean.getDebug_info();
        if (debugInfo != null) {
            String debugInfoStr = debugInfo.toString();
            View debugInfoView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.debug_info);
            if (!TextUtils.isEmpty(debugInfoStr) && !debugInfoStr.equals("{}")) {
                debugInfoView.setVisibility(View.VISIBLE);
                debugInfoView.setOnClickListener(
                        new DebugInfoClickListener(venteBean, dialog)
                );
            } else {
                debugInfoView.setVisibility(View.GONE);
            }
        }

        // Controlled by a debug preference flag. Even with the flag on, the row stays at its
        // layout default when the author id is empty.
        boolean showCopyAuthorId = PreferenceStore.getInstance().getBoolean("debug_show_copy_author_id");
        if (showCopyAuthorId) {
            View viewCopyAuthorID = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.copy_author_id);
            TextView tv_author_id = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.author_id_tv);
            String authorId = venteBean.getUser_id();
            if (!TextUtils.isEmpty(authorId)) {
                // For an author id of 42, the label reads "Copy Author Id: 42".
                tv_author_id.setText(String.format("Copy Author Id: %s", authorId));
                viewCopyAuthorID.setVisibility(View.VISIBLE);
                viewCopyAuthorID.setOnClickListener(
                        new CopyAuthorIdClickListener(context, authorId)
                );
            }
        }
    }

    /**
     * The dialog is dismissed before the null check, so the menu closes even when there is no
     * anchor view to share from.
     */
    static final void onShareClick(Dialog dialog, View context, VeeuPostBean venteBean, View view) {
        dialog.dismiss();
        if (context == null) {
            return;
        }
        FeedsShareUtil.shareVideoPost(
                ActivityUtils.getActivity(context),
                venteBean,
                null, null,
                "share_doc_detail"
        );
    }

    /**
     * The menu closes first, and only then does the report sheet open, so two sheets never stack.
     * The delete callback is forwarded to showReportDialog.
     */
    static final void onReportClick(Dialog dialog, View context, String docId, DeleteCallback callback, View view) {
        dialog.dismiss();
        if (context == null) {
            return;
        }
        showReportDialog(context, docId, callback);
    }

    /**
     * Opens the debug dialog for the whole post bean, using the activity resolved from the tapped
     * view, then closes the menu.
     */
    static final void onDebugInfoClick(VeeuPostBean venteBean, Dialog dialog, View view) {
        ToastUtil.showDebugDialog(ActivityUtils.getActivity(view), "debug info", venteBean);
        dialog.dismiss();
    }

    /**
     * If the clipboard service is unavailable, nothing is copied and no toast is shown. The clip
     * is labelled author_id.
     */
    static final void onCopyAuthorIdClick(View context, String authorId, View view) {
        ClipboardManager clipboardManager =
                (ClipboardManager) ActivityUtils.getActivity(context).getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("author_id", authorId);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(ActivityUtils.getActivity(context), "已经复制", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same debug-info rule as showDetailMenu applies to the post bean of the video item.
     * fromScene must be non-null, because equals is called on it.
     */
    public static void showVideoMenu(View context, VeeuVideoItem videoItem, String fromScene, DeleteCallback callback) {
        String docId = videoItem.getPostBean().getDoc_id();

        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_menu, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.menu);
        Object debugInfo = videoItem.getPostBean().getDebug_info();
        if (debugInfo != null) {
            String debugInfoStr = debugInfo.toString();
            View debugInfoView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.debug_info);
            if (!TextUtils.isEmpty(debugInfoStr) && !debugInfoStr.equals("{}")) {
                debugInfoView.setVisibility(View.VISIBLE);
                debugInfoView.setOnClickListener(
                        new VideoDebugInfoClickListener(videoItem, dialog)
                );
            } else {
                debugInfoView.setVisibility(View.GONE);
            }
        }
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.not_interested).setOnClickListener(
                new ReportNotInterestedListener(callback, dialog, context, docId, videoItem));
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.report).setOnClickListener(
                new ReportVideoClickListener(context, docId, callback, dialog, videoItem));

        View rateBtn = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.rate_video);
        rateBtn.setOnClickListener(
                new ManualActionClickListener(context, videoItem, dialog)
        );
        // The rate button is visible only for the exact scene string "full_immersive". Every other
        // scene hides it, although its click listener is attached either way.
        if (fromScene.equals("full_immersive")) {
            rateBtn.setVisibility(View.VISIBLE);
        } else {
            rateBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Same as onDebugInfoClick, but takes the bean from the video item.
     */
    static final void onVideoDebugInfoClick(VeeuVideoItem videoItem, Dialog dialog, View view) {
        ToastUtil.showDebugDialog(ActivityUtils.getActivity(view), "debug info", videoItem.getPostBean());
        dialog.dismiss();
    }

    /**
     * Package-private and reached from onReportClick after the menu is dismissed. The report
     * button's listener receives the radio group, so it can read the chosen reason when tapped
     * rather than at build time.
     */
    static void showReportDialog(View context, String docId, DeleteCallback callback) {
        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_report, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.report);
        view.findViewById(com.daltedex.veeu.login.R.id.btn_cancel).setOnClickListener(
                new DismissDialogClickListener(dialog)
        );
        RadioGroup radioGroup = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.group_reason);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.btn_report).setOnClickListener(
                new ReportReasonClickListener(dialog, context, radioGroup, docId)
        );
    }

    /**
     * Bottom sheet with one delete row. Confirming goes through onDeleteConfirmClick with the same
     * dialog, callback and doc id.
     */
    public static void showDeleteDialog(View context, String docId, DeleteCallback callback) {
        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_delete, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.delete);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.dialog_delete).setOnClickListener(
                new DeleteClickListener(dialog, callback, context, docId)
        );
    }

    /**
     * The callback fires before the network check and before the request, so the caller updates
     * its UI at once whether or not the server delete later succeeds.
     */
    static final void onDeleteConfirmClick(Dialog dialog, DeleteCallback callback, View context, String docId, View view) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAction();
        }
        // With no network, only a toast is shown; the local callback has already run.
        if (!NetworkUtil.isNetworkAvailable(context.getContext())) {
            ToastUtil.showToast(context.getContext(), context.getContext().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
        } else {
            // The server result is only logged. A failure does not undo the callback's local
            // change.
            VeeuApiService.deleteHostUserDoc(docId, new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Logger.d("DialogManager", " success!");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Logger.d("DialogManager", " fail!");
                }
            });
        }
    }

    /**
     * Report-only sheet for another user's video. Its one row gets the video item along with the
     * doc id and callback.
     */
    public static void showOtherUserReportDialog(View context, String docId,
                                                 VeeuVideoItem videoItem, DeleteCallback callback) {
        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_other_user_dialog_report, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.reportOnly);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.report).setOnClickListener(
                new ReportOnlyClickListener(dialog, context, docId, callback, videoItem)
        );
    }

    /**
     * Reuses the same layout and dialog key as showOtherUserReportDialog, but for a post bean. The
     * bean is not passed to the listener.
     */
    public static void showOtherUserPostReportDialog(View context, String docId,
                                                     VeeuPostBean venteBean, DeleteCallback callback) {
        View view = LayoutInflater.from(context.getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_other_user_dialog_report, null);
        Dialog dialog = createActionSheetDialog(context.getContext(), view, DialogKeys.reportOnly);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.report).setOnClickListener(
                new DismissAndActionClickListener(dialog, context, docId, callback)
        );
    }

    /**
     * Enqueued only while RATING_DONE is false and RATING_COUNT, defaulting to 0, is below 5. For
     * example, count 4 enqueues and count 5 does not. The dialog is shown later by DialogManager,
     * not here.
     */
    public static void showRatingDialog(Context context) {
        if (!PreferenceStore.getInstance().getBoolean("RATING_DONE")
                && PreferenceStore.getInstance().getInt("RATING_COUNT", 0) < 5) {
            RatingDialogBean bean = new RatingDialogBean(context, 11);
            DialogManager.getInstance().enqueue(bean);
        }
    }

    /**
     * Centered dialog shifted with a y offset of -100 in window layout coordinates.
     */
    public static Dialog createDialog(Context context, View view, String name) {
        return createDialogAt(context, view, name, -100);
    }

    /**
     * Returns the dialog already showing. Outside taps do not cancel it unless the caller turns
     * that back on, as showImmersiveMenu does.
     */
    public static Dialog createDialogAt(Context context, View view, String name, int y) {
        VeeuDialog dialog = new VeeuDialog(context);
        dialog.setName(name);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window attributes are read and changed after show(), so width, height and y take
        // effect on the displayed window.
        dialog.show();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.y = y;
        // Width is 80% of the screen, truncated. For example, 1080 px wide gives 864 px, and 1081
        // px gives 864 as well.
        params.width = (int) (width * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Unlike the other two helpers, this one never calls show(), so the caller must show the
     * returned dialog itself.
     */
    public static Dialog createFullWidthDialog(Context context, View view, String name) {
        VeeuDialog dialog = new VeeuDialog(context);
        dialog.setName(name);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * Bottom sheet: full width, content height, gravity BOTTOM, with the action-sheet window
     * animation. Cancel-on-outside-touch is left at the dialog's default, and the dialog is
     * already showing on return.
     */
    public static Dialog createActionSheetDialog(Context context, View view, String name) {
        VeeuDialog dialog = new VeeuDialog(context);
        dialog.setName(name);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setWindowAnimations(com.daltedex.veeu.login.R.style.ActionSheetDialogAnimation);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /**
     * A null bean does nothing. Otherwise the bean is enqueued with the VIP data and the switch
     * flag, and DialogManager decides when it appears.
     */
    public static void showLevelUpVipDialog(
            VeeuPointVipBean veeuPointVipBean,
            Activity activity,
            boolean needSwitchToForyou
    ) {
        if (veeuPointVipBean != null) {
            Logger.i("DialogManager", "showLevelUpVip vipBean = [%s]", veeuPointVipBean);
            LevelUpDialogBean bean = new LevelUpDialogBean(activity, 6);
            bean.postLevelUpBean = veeuPointVipBean;
            bean.needSwitchToForyou = needSwitchToForyou;
            DialogManager.getInstance().enqueue(bean);
        }
    }

    /**
     * Returns null, and shows nothing, if either set is null or the activity is finishing or
     * destroyed. Otherwise it returns the dialog, which is already showing.
     */
    public static Dialog showBettingConfirmDialog(
            String totalCost,
            String winnings,
            HashSet ballSet,
            HashSet<String> evenAndOddSet,
            Activity activity,
            ConfirmCallback callback) {
        if (ballSet == null) {
            return null;
        }

        if (evenAndOddSet == null) {
            return null;
        }

        Logger.i("DialogManager", "showBettingConfirmDialog, ballSet.size = [%s], evenAndOddSet.size = [%s]",
                ballSet.size(), evenAndOddSet.size(), android.R.attr.level);

        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // the isFinishing check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_color_ball_bet_comfirm, null);
        Dialog dialog = createActionSheetDialog(activity, view, DialogKeys.betConfirm);

        LinearLayout llBallsOnLine0 = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.ll_ball_betting_on_line0);
        LinearLayout llBallsOnLine1 = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.ll_ball_betting_on_line1);

        Iterator it = ballSet.iterator();
        int index = 0;

        // Each ball entry goes through String.valueOf and then Integer.valueOf, so the raw set may
        // hold Integers or numeric strings. A non-numeric entry throws NumberFormatException,
        // which is not caught here.
        List sortedList = new ArrayList();
        while (it.hasNext()) {
            sortedList.add(Integer.valueOf(String.valueOf(it.next())));
        }

        // Sorted numerically, not as text. For example, {12, 3, 7} is shown as 3, 7, 12, not 12,
        // 3, 7.
        Collections.sort(sortedList);
        it = sortedList.iterator();
        while (it.hasNext()) {
            View ballView = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_selected_ball, null);
            // Six balls fit a row. For example, if the screen is 1080 px, 32dp is 96 px and 15dp
            // is 45 px, the size is (1080 - 96) / 6 - 45 = 164 - 45 = 119 px, using integer
            // division.
            int ballSize = (DisplayUtil.getCachedDisplayMetrics().widthPixels - DisplayUtil.dpToPx(32F)) / 6 - DisplayUtil.dpToPx(15f);
            int ballMarginRight;
            // Indexes 0 and 6 open a row and use the left layout with a 9dp right margin. Index 5
            // and the last ball use the right layout, also with 9dp. Every other ball gets 18dp.
            if (index == 0 || index == 6) {
                ballView = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_selected_ball_left, null);
                ballMarginRight = DisplayUtil.dpToPx(9f);
            } else if (index == ballSet.size() - 1 || index == 5) {
                ballView = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.item_selected_ball_right_margin5, null);
                ballMarginRight = DisplayUtil.dpToPx(9f);
            } else {
                ballMarginRight = DisplayUtil.dpToPx(18f);
            }
            String ballNumber = String.valueOf(it.next());
            TextView tvBallNumber = ballView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_selected_ball_number);
            tvBallNumber.setText(ballNumber);

            Logger.d("DialogManager", "ballWidth = [%s], ballNumber = [%s]", ballSize, ballNumber);

            // The cell width includes the right margin, while the number text stays a ballSize
            // square.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ballSize + ballMarginRight, ballSize);
            ballView.setLayoutParams(layoutParams);
            tvBallNumber.getLayoutParams().width = ballSize;
            tvBallNumber.getLayoutParams().height = ballSize;
            // Indexes 0 to 5 fill the first row and 6 to 11 the second, and each row becomes
            // visible only once it gets a ball. Balls from index 12 on are inflated but never
            // added.
            if (index < 6) {
                llBallsOnLine0.setVisibility(View.VISIBLE);
                llBallsOnLine0.addView(ballView);
            } else if (index < 12) {
                llBallsOnLine1.setVisibility(View.VISIBLE);
                llBallsOnLine1.addView(ballView);
            }
            index++;
        }

        TextView tvEven = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_parity_even);
        TextView tvOdd = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_parity_odd);

        Iterator iterator = evenAndOddSet.iterator();
        while (iterator.hasNext()) {
            String parityStr = (String) iterator.next();
            Logger.d("DialogManager", "parity = [%s]", parityStr);
            // The match ignores case, so "EVEN" also counts. Each parity shows its label and that
            // label's parent container, so a parity not in the set stays at the layout's default
            // visibility.
            if ("even".equalsIgnoreCase(parityStr)) {
                tvEven.setVisibility(View.VISIBLE);
                ((View) tvEven.getParent()).setVisibility(View.VISIBLE);
            }
            if ("odd".equalsIgnoreCase(parityStr)) {
                tvOdd.setVisibility(View.VISIBLE);
                ((View) tvOdd.getParent()).setVisibility(View.VISIBLE);
            }
        }

        TextView tvBetTotalCost = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_total_cost);
        TextView tvBetEstimatedWinings = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_estimated_winnings);

        tvBetTotalCost.setText(totalCost);

        tvBetEstimatedWinings.setText(winnings);
        // Confirm and close each receive both the dialog and the callback, so either one can
        // dismiss the dialog and report the choice.
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_confirm).setOnClickListener(new DismissAndConfirmClickListener(dialog, callback));
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.img_close).setOnClickListener(new DismissAndCancelClickListener(dialog, callback));
        return dialog;
    }

    /**
     * If the activity is not alive, this returns after logging.
     */
    public static void showBetResultDialog(boolean success, String description, Activity activity, ToggleCallback callback) {
        Logger.i("DialogManager", "showBetResultDialog; result = [%s], text = [%s]", success, description);

        if (!ActivityUtils.isAlive(activity)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);

        View view = inflater.inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_color_ball_bet_result, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.betResult);
        // Neither an outside tap nor the back key closes this dialog. The OK button's listener,
        // which gets the dialog, callback and result flag, is the way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView resultView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_result);
        resultView.setText(success ? activity.getResources().getString(R.string.veeu_color_ball_bet_result_success)
                : activity.getResources().getString(R.string.veeu_color_ball_bet_result_failed));
        TextView detailView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_result_detail);
        // An empty or null description hides the detail line completely instead of leaving a blank
        // line.
        if (TextUtils.isEmpty(description)) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setText(description);
        }
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_bet_result_ok).setOnClickListener(
                new DismissAndToggleClickListener(dialog, callback, success)
        );
    }

    /**
     * This overload is for the pick fragment's listener. Keep goes to onKeepAutoPlayClick; the
     * other button removes the pick through onGotoSettingClick.
     */
    public static void showDeletePick(Activity activity, @StringRes int stringRes, String docId, UserCenterPickFragment.PickDeleteListener listener) {
        Logger.i("DialogManager", "showDeletePickDialog");
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_delete_pick, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.confirmDeleteDocDialog);
        TextView dialogTitle = view.findViewById(R.id.update_description);
        dialogTitle.setText(stringRes);
        view.findViewById(R.id.tv_keep_auto_play).setOnClickListener(
                new PickKeepAutoPlayClickListener(dialog, listener)
        );
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(
                new PickGotoSettingClickListener(dialog, docId, listener)
        );
    }

    /**
     * Dismisses only if the dialog is still showing, then reports the cancel whether or not it was
     * dismissed here.
     */
    static final void onKeepAutoPlayClick(Dialog dialog, UserCenterPickFragment.PickDeleteListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCancelDelete();
        }
    }

    /**
     * The whole action runs only while the dialog is showing, and the dismiss comes first. A
     * second tap after dismissal therefore sends no second request.
     */
    static final void onGotoSettingClick(Dialog dialog, String docId, UserCenterPickFragment.PickDeleteListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // When offline, only a toast appears, and neither confirm nor dismissed is sent to the
            // listener.
            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                ToastUtil.showToast(v.getContext(), v.getResources().getString(com.daltedex.veeu.login.R.string.biu_net_error));
            } else {
                VeeuApiService.deletePick(docId, new Callback<PickInfo>() {
                    @Override
                    public void onResponse(Call<PickInfo> call, Response<PickInfo> response) {
                        if (listener != null) {
                            listener.onConfirmDelete();
                        }
                    }

                    @Override
                    public void onFailure(Call<PickInfo> call, Throwable t) {
                        Logger.i("DialogManager", "Api->deletePick()->onFailure");
                        if (listener != null) {
                            listener.onDeleteDismissed();
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as the pick version, but for the segmented pick fragment's listener, with the
     * alive check written out inline.
     */
    public static void showSegmentedDeletePick(Activity activity, @StringRes int stringRes, String docId, UserCenterSegmentedPickFragment.DeleteConfirmListener listener) {
        Logger.i("DialogManager", "showDeletePickDialog");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_delete_pick, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.confirmDeleteDocDialog);
        TextView dialogTitle = view.findViewById(R.id.update_description);
        dialogTitle.setText(stringRes);
        view.findViewById(R.id.tv_keep_auto_play).setOnClickListener(new SegmentedKeepAutoPlayClickListener(dialog, listener));
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(new SegmentedGotoSettingClickListener(dialog, docId, listener));
    }

    static final void onSegmentedKeepAutoPlayClick(Dialog dialog, UserCenterSegmentedPickFragment.DeleteConfirmListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCancelDelete();
        }
    }

    /**
     * Uses the same deletePick request as onGotoSettingClick, but a failure reports
     * onDialogDismiss.
     */
    static final void onSegmentedGotoSettingClick(Dialog dialog, String docId, UserCenterSegmentedPickFragment.DeleteConfirmListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                ToastUtil.showToast(v.getContext(), v.getResources().getString(com.daltedex.veeu.login.R.string.biu_net_error));
            } else {
                VeeuApiService.deletePick(docId, new Callback<PickInfo>() {
                    @Override
                    public void onResponse(Call<PickInfo> call, Response<PickInfo> response) {
                        if (listener != null) {
                            listener.onConfirmDelete();
                        }
                    }

                    @Override
                    public void onFailure(Call<PickInfo> call, Throwable t) {
                        Logger.i("DialogManager", "Api->deletePick()->onFailure");
                        if (listener != null) {
                            listener.onDialogDismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * This overload takes the likes fragment's listener. Its confirm path unlikes the doc instead
     * of deleting a pick.
     */
    public static void showDeletePick(Activity activity, @StringRes int stringRes, String docId, UserCenterLikesFragment.DeleteActionListener listener) {
        Logger.i("DialogManager", "showDeletePickDialog");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_delete_pick, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.confirmDeleteDocDialog);
        TextView dialogTitle = view.findViewById(R.id.update_description);
        dialogTitle.setText(stringRes);
        view.findViewById(R.id.tv_keep_auto_play).setOnClickListener(new LikesKeepAutoPlayClickListener(dialog, listener));
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(new LikesGotoSettingClickListener(dialog, docId, listener));
    }

    static final void onLikesKeepAutoPlayClick(Dialog dialog, UserCenterLikesFragment.DeleteActionListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onDeleteCancelled();
        }
    }

    /**
     * Runs only while the dialog is showing. Any HTTP reply counts as onDeleteConfirmed; a
     * transport failure reports onDeleteSkipped.
     */
    static final void onLikesGotoSettingClick(Dialog dialog, String docId, UserCenterLikesFragment.DeleteActionListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                ToastUtil.showToast(v.getContext(), v.getResources().getString(com.daltedex.veeu.login.R.string.biu_net_error));
            } else {
                // The false flag sends the like event as an unlike for this doc.
                VeeuApiService.likeDocEvent(false, docId, new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (listener != null) {
                            listener.onDeleteConfirmed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger.i("DialogManager", "Api->deletePick()->onFailure");
                        if (listener != null) {
                            listener.onDeleteSkipped();
                        }
                    }
                });
            }
        }
    }

    /**
     * Same dialog as showDeletePick for the pick fragment, but its confirm path deletes the user's
     * own post through deleteHostUserDoc.
     */
    public static void showPickFragmentDeleteDialog(Activity activity, @StringRes int stringRes, String docId, UserCenterPickFragment.PickDeleteListener listener) {
        Logger.i("DialogManager", "showDeletePickDialog");
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_delete_pick, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.confirmDeleteDocDialog);
        TextView dialogTitle = view.findViewById(R.id.update_description);
        dialogTitle.setText(stringRes);
        view.findViewById(R.id.tv_keep_auto_play).setOnClickListener(
                new PickFragmentKeepAutoPlayClickListener(dialog, listener)
        );
        view.findViewById(R.id.tv_goto_setting).setOnClickListener(
                new PickFragmentGotoSettingClickListener(dialog, docId, listener)
        );
    }

    /**
     * Dismisses if showing, then reports the cancel to the pick listener.
     */
    static final void onPickKeepAutoPlayClick(Dialog dialog, UserCenterPickFragment.PickDeleteListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCancelDelete();
        }
    }

    /**
     * Runs only while the dialog is showing. Any HTTP reply reports onConfirmDelete, and a
     * transport failure reports onDeleteDismissed.
     */
    static final void onDeletePostGotoSettingClick(Dialog dialog, String docId, UserCenterPickFragment.PickDeleteListener listener, View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (!NetworkUtil.isNetworkAvailable(v.getContext())) {
                ToastUtil.showToast(v.getContext(), v.getResources().getString(com.daltedex.veeu.login.R.string.biu_net_error));
            } else {
                VeeuApiService.deleteHostUserDoc(docId, new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (listener != null) {
                            listener.onConfirmDelete();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        Logger.i("DialogManager", "Api->deletePost()->onFailure");
                        if (listener != null) {
                            listener.onDeleteDismissed();
                        }
                    }
                });
            }
        }
    }

    /**
     * Centered dialog with one authorize button. That button's listener gets the dialog, the
     * callback and the activity.
     */
    public static void showLocationPermissionDialog(VeeuActivity activity, ActionCallback redeemCallback) {
        Logger.i("DialogManager", "showLocationPermissionDialog");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.dialog_location_permission, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.locationPermissionDialog);

        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_to_auth).setOnClickListener(
                new RedeemClickListener(dialog, redeemCallback, activity)
        );
    }

    /**
     * Bottom sheet with re-upload and delete rows. Both pass the tapped view to the same listener,
     * then close the sheet.
     */
    public static void showUploadFailedDialog(Activity activity, ViewClickListener listener) {
        Logger.i("DialogManager", "clickToShowUploadFailedDialog");
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.video_upload_failed_chooser, null);
        Dialog dialog = createActionSheetDialog(activity, view, DialogKeys.videoUploadFailedDialog);
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_re_upload).setOnClickListener(
                new ReUploadClickListener(listener, dialog)
        );
        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_delete_upload_video).setOnClickListener(
                new DeleteUploadClickListener(listener, dialog)
        );
    }

    /**
     * Listener first, then dismiss. A null listener still closes the sheet.
     */
    static final void onReUploadClick(ViewClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * Same order as onReUploadClick, for the delete row.
     */
    static final void onDeleteUploadClick(ViewClickListener listener, Dialog dialog, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        dialog.dismiss();
    }

    /**
     * Returns null without showing anything if the activity is dead or pickBean is null. Otherwise
     * it returns the showing dialog, with the counter at 0 and redeem disabled until a positive
     * number is entered.
     */
    public static Dialog showExchangePickDialog(VeeuActivity activity, IncentivePointPickBean pickBean, String docId, String source, DocVideoDetailActivity.PurchaseCallback purchaseCallback) {
        Logger.i("DialogManager", "exchangePickDialog");
        if (!ActivityUtils.isAlive(activity) || pickBean == null) {
            return null;
        }
        View view = LayoutInflater.from(activity).inflate(veeu.watch.funny.video.vlog.moment.R.layout.veeu_dialog_exchange_pick, null);
        Dialog dialog = createDialog(activity, view, DialogKeys.exchangePickDialog);
        if (dialog == null) {
            return null;
        }
        // Turns back on the outside-tap cancel that createDialogAt disabled.
        dialog.setCanceledOnTouchOutside(true);
        TextView remainingPickTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_remaining_pick);
        // The remaining count fills the format placeholder of the today_remaining_pick string. The
        // rate and limit are passed as format arguments to pick_exchange.
        remainingPickTextView.setText(String.format(activity.getResources().getString(R.string.today_remaining_pick), pickBean.getRemaining_count()));
        TextView pickExchangeRateTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_pick_exchange_rate);
        pickExchangeRateTextView.setText(activity.getResources().getString(R.string.pick_exchange, pickBean.getExchange_rates(), pickBean.getExchange_limit()));
        TextView exchangeDescriptionTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_exchange_description);
        String descriptionStr = String.format(activity.getResources().getString(R.string.exchange_pick_description),
                MessageFormat.format("{0}", pickBean.getCurrent_point()),
                MessageFormat.format("{0}", pickBean.getEquivalent_picks()));

        // Current points and equivalent picks are formatted with MessageFormat in the default
        // locale, so grouping separators can appear and count toward the highlighted length.
        SpannableStringBuilder builder = new SpannableStringBuilder(descriptionStr);
        if (DateUtil.isEnglish()) {
            try {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.veeu_orange));
                // The first orange span starts at index 9 and covers the length of the formatted
                // points. For example, points 120 gives the range 9 to 12. The second starts just
                // after the first "buy " and covers the picks. Any out-of-range span is caught and
                // reported, and the text then shows without those colors.
                builder.setSpan(redSpan, 9, 9 + String.valueOf(MessageFormat.format("{0}", pickBean.getCurrent_point())).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                int start = descriptionStr.indexOf("buy ") + 4;
                builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.veeu_orange)), start, start + String.valueOf(MessageFormat.format("{0}", pickBean.getEquivalent_picks())).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        exchangeDescriptionTextView.setText(builder);

        // Each control is a pair of views, one enabled and one disabled, with exactly one of each
        // pair visible. Minus starts disabled. Plus starts enabled only when both equivalent picks
        // and the exchange limit are above 0.
        View subDisable = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.view_sub_disable);
        subDisable.setVisibility(View.VISIBLE);
        View subEnable = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.view_sub_enable);
        subEnable.setVisibility(View.GONE);
        View addDisable = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.view_add_disable);
        addDisable.setVisibility((pickBean.getEquivalent_picks() > 0 && pickBean.getExchange_limit() > 0) ? View.GONE : View.VISIBLE);
        View addEnable = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.view_add_enable);
        addEnable.setVisibility((pickBean.getEquivalent_picks() > 0 && pickBean.getExchange_limit() > 0) ? View.VISIBLE : View.GONE);

        EditText pickNumberEditText = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_exchange_pick);
        // Starts at "0". This setText runs before the TextWatcher is attached, so it does not
        // trigger the checks below.
        pickNumberEditText.setText(String.valueOf(0));
        TextView redeemNowDisableTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_redeem_now_disable);
        redeemNowDisableTextView.setVisibility(View.VISIBLE);
        TextView redeemNowEnableTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_redeem_now_enable);
        redeemNowEnableTextView.setVisibility(View.GONE);
        // Only the enabled redeem view has a click handler, so redeem works only while the
        // TextWatcher keeps it visible.
        redeemNowEnableTextView.setOnClickListener(new RedeemNowClickListener(pickNumberEditText, activity, redeemNowEnableTextView, docId, source, dialog, purchaseCallback));

        TextView completeTaskTextView = view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.tv_complete_task);
        completeTaskTextView.setOnClickListener(new CompleteTaskClickListener(activity, dialog));

        view.findViewById(veeu.watch.funny.video.vlog.moment.R.id.img_close_dialog).setOnClickListener(new CloseDialogClickListener(activity, dialog));

        // On focus, a lone "0" is cleared so typing replaces it instead of adding to it. The
        // cursor always moves to the end.
        pickNumberEditText.setOnFocusChangeListener((v, isFocus) -> {
            if (isFocus) {
                if (pickNumberEditText.length() == 1 && "0".equals(pickNumberEditText.getText().toString())) {
                    pickNumberEditText.setText("");
                }
                pickNumberEditText.setSelection(pickNumberEditText.length());
            }
        });
        pickNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // With no equivalent picks or no exchange limit, every control shows its
                    // disabled state whatever the user typed.
                    if (pickBean.getEquivalent_picks() <= 0 || pickBean.getExchange_limit() <= 0) {
                        addEnable.setVisibility(View.GONE);
                        subEnable.setVisibility(View.GONE);
                        addDisable.setVisibility(View.VISIBLE);
                        subDisable.setVisibility(View.VISIBLE);

                        redeemNowDisableTextView.setVisibility(View.VISIBLE);
                        redeemNowEnableTextView.setVisibility(View.GONE);
                        return;
                    }
                    // Empty text, such as right after focus clears the "0", throws
                    // NumberFormatException. It is caught and reported below, and the button
                    // states stay as they were.
                    int number = Integer.valueOf(pickNumberEditText.getText().toString());
                    if (number > 0) {
                        redeemNowDisableTextView.setVisibility(View.GONE);
                        redeemNowEnableTextView.setVisibility(View.VISIBLE);

                        subDisable.setVisibility(View.GONE);
                        subEnable.setVisibility(View.VISIBLE);
                        // Plus stays enabled only while the number is below both caps. For
                        // example, with 5 equivalent picks and a limit of 3, the number 2 keeps
                        // plus on and 3 turns it off.
                        if (number < pickBean.getEquivalent_picks() && number < pickBean.getExchange_limit()) {
                            addEnable.setVisibility(View.VISIBLE);
                            addDisable.setVisibility(View.GONE);
                        } else {
                            addEnable.setVisibility(View.GONE);
                            addDisable.setVisibility(View.VISIBLE);

                            subEnable.setVisibility(View.VISIBLE);
                            subDisable.setVisibility(View.GONE);
                        }
                    } else {
                        redeemNowDisableTextView.setVisibility(View.VISIBLE);
                        redeemNowEnableTextView.setVisibility(View.GONE);

                        // At exactly 0, minus turns off and plus on. No other value below 1
                        // changes the plus or minus state.
                        if (number == 0) {
                            subDisable.setVisibility(View.VISIBLE);
                            subEnable.setVisibility(View.GONE);

                            addEnable.setVisibility(View.VISIBLE);
                            addDisable.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e);
                } catch (Error e) {
                    ErrorReporter.report(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String content = pickNumberEditText.getText().toString();
                    // Drops one leading zero. Typing 5 after "0" gives "05", which becomes "5".
                    // That edit runs the watcher again.
                    if (!TextUtils.isEmpty(content) && content.startsWith("0") && (content.length() > 1)) {
                        s.replace(0, 1, "");
                    }

                    // content still holds the text from before the zero was stripped, but
                    // Integer.valueOf("05") is 5, so the bounds check gives the same result.
                    int number = Integer.valueOf(content);
                    // Clamps to the smaller cap. For example, with limit 3 and 5 equivalent picks,
                    // entering 7 is replaced by "3". That setText runs the watcher again, and the
                    // value is now in range.
                    if (number > pickBean.getExchange_limit() || number > pickBean.getEquivalent_picks()) {
                        pickNumberEditText.setText(String.valueOf(Math.min(pickBean.getExchange_limit(), pickBean.getEquivalent_picks())));
                    }
                    // Keeps focus and the cursor at the end after the programmatic edits above.
                    pickNumberEditText.requestFocus();
                    pickNumberEditText.setSelection(pickNumberEditText.length());
                } catch (Exception e) {
                    ErrorReporter.report(e);
                } catch (Error e) {
                    ErrorReporter.report(e);
                }
            }
        });

        // Minus and plus only change the text. The TextWatcher then does the clamping and
        // visibility updates.
        subEnable.setOnClickListener(new SubClickListener(activity, pickNumberEditText, addEnable, addDisable, subEnable));

        addEnable.setOnClickListener(new AddClickListener(activity, pickBean, pickNumberEditText, subEnable, subDisable, addEnable));
        return dialog;
    }

    /**
     * Does nothing unless the field parses to a number above 0. A parse failure is reported and
     * leaves the number at 0.
     */
    static final void onRedeemClick(EditText pickNumberEditText, VeeuActivity activity, TextView redeemNowEnableTextView, String docId, String source, Dialog dialog, DocVideoDetailActivity.PurchaseCallback purchaseCallback, View v) {
        int number = 0;
        try {
            number = Integer.valueOf(pickNumberEditText.getText().toString());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        if (number > 0) {
            // When offline with a live activity, this shows a toast and sends no request.
            if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext()) && ActivityUtils.isAlive(activity)) {
                ToastUtil.showToast(activity, activity.getResources().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
                return;
            }

            // The button is made non-clickable while the request is in flight, so repeated taps
            // cannot send duplicate purchases. Each callback path below turns it back on, except
            // the dead-activity return in onResponse.
            redeemNowEnableTextView.setClickable(false);

            VeeuApiService.putComboPick(docId, number, source, new Callback<IncentivePointPickBean>() {
                @Override
                public void onResponse(Call<IncentivePointPickBean> call, Response<IncentivePointPickBean> response) {
                    Logger.i("putComboPick", "response = [%s]", response);
                    // If the activity died while the request ran, the result is dropped and the
                    // button is left non-clickable along with the dead screen.
                    if (!ActivityUtils.isAlive(activity)) {
                        return;
                    }
                    redeemNowEnableTextView.setClickable(true);
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        IncentivePointPickBean pickCountBean = response.body();
                        if (pickCountBean == null || !ActivityUtils.isAlive(activity)) {
                            return;
                        }
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The dialog closes first. Then the new purchased count is posted on the
                        // msg_video_picked_count event, narrowed to int, before the purchase
                        // callback receives the full bean.
                        LiveEventBus.get().with("msg_video_picked_count", Integer.TYPE).post((int) pickCountBean.getPurchased_count());

                        if (purchaseCallback != null) {
                            purchaseCallback.onPurchase(pickCountBean);
                        }
                    } else {
                        // For an error reply, the message field of the JSON error body is shown as
                        // a toast. A missing or unparsable body is reported instead of shown.
                        try {
                            String errorBody = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(errorBody);
                            String message = jsonObject.optString("message");
                            ToastUtil.showToast(activity, message);
                        } catch (Exception e1) {
                            ErrorReporter.report(e1);
                        }

                    }
                }

                @Override
                public void onFailure(Call<IncentivePointPickBean> call, Throwable t) {
                    Logger.e(t);
                    // A transport failure turns the button back on even when the activity has
                    // died; the toast is shown only while the activity is alive.
                    redeemNowEnableTextView.setClickable(true);
                    if (ActivityUtils.isAlive(activity)) {
                        ToastUtil.showToast(activity, activity.getResources().getString(veeu.watch.funny.video.vlog.moment.R.string.no_internet_connection));
                    }
                }
            });
        }
    }

    /**
     * Does nothing once the activity is dead, so no dismiss is attempted on a window that has
     * gone.
     */
    static final void dismissIfShowing(VeeuActivity activity, Dialog dialog, View view) {
        if (ActivityUtils.isAlive(activity)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * While the activity is alive, this closes the dialog if it is showing and opens the home tab.
     * Otherwise it does nothing.
     */
    static final void onUploadCloseClick(VeeuActivity activity, Dialog dialog, View v) {
        if (ActivityUtils.isAlive(activity)) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            VeeuIntentMaker.openHomeTab((Context) activity);
        }
    }

    /**
     * Vibrates for 50 ms while the activity is alive, and treats an empty field as 0.
     */
    static final void onMinusClick(VeeuActivity activity, EditText pickNumberEditText, View addEnable, View addDisable, View subEnable, View v) {
        try {
            if (ActivityUtils.isAlive(activity)) {
                ViewAnimHelper.vibrate(activity, 50L);
            }
            String pickNumberStr = TextUtils.isEmpty(pickNumberEditText.getText().toString()) ? "0" : pickNumberEditText.getText().toString();
            // Plus is always turned back on, since lowering the number leaves room to add.
            int num = Integer.valueOf(pickNumberStr) - 1;
            addEnable.setVisibility(View.VISIBLE);
            addDisable.setVisibility(View.GONE);
            // For example, "3" becomes "2". At "0" the result -1 is replaced by "0" and the
            // enabled minus view is hidden; the TextWatcher, fired by setText, then shows the
            // disabled minus.
            if (num >= 0) {
                pickNumberEditText.setText(String.valueOf(num));
            } else {
                pickNumberEditText.setText(String.valueOf(0));
                subEnable.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Error e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Returns after the vibration when there are no equivalent picks or no limit, so the field
     * does not change.
     */
    static final void onPlusClick(VeeuActivity activity, IncentivePointPickBean pickBean, EditText pickNumberEditText, View subEnable, View subDisable, View addEnable, View v) {
        try {
            if (ActivityUtils.isAlive(activity)) {
                ViewAnimHelper.vibrate(activity, 50L);
            }
            // Reads an empty field as 0 before adding one.
            if (pickBean.getEquivalent_picks() <= 0 || pickBean.getExchange_limit() <= 0) {
                return;
            }
            String pickNumberStr = TextUtils.isEmpty(pickNumberEditText.getText().toString()) ? "0" : pickNumberEditText.getText().toString();
            int num = Integer.valueOf(pickNumberStr) + 1;
            subEnable.setVisibility(View.VISIBLE);
            subDisable.setVisibility(View.GONE);
            if (num <= 0 && num > pickBean.getExchange_limit()) {
                pickNumberEditText.setText(String.valueOf(Math.min(pickBean.getExchange_limit(), pickBean.getEquivalent_picks())));
                addEnable.setVisibility(View.GONE);
            } else {
                // The raw incremented value is written, and afterTextChanged clamps it. For
                // example, with limit 3, "3" becomes "4" here and then "3" again.
                pickNumberEditText.setText(String.valueOf(num));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Error e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * onDeleteConfirmClick calls onAction before the server delete is sent and whatever its
     * result.
     */
    public interface DeleteCallback {
        void onAction();
    }

    /**
     * to tell view was clicked
     */
    public interface ViewClickListener {
        /**
         * onPhotoChooserClick, onVideoChooserClick, onReUploadClick and onDeleteUploadClick call
         * this with the tapped view before dismissing their dialog.
         */
        void onClick(View view);
    }

}

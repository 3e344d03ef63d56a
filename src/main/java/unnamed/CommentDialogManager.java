/*
 * Shows and drives comment dialogs for a post. showCommentInputDialogWithInfo builds a bottom
 * input dialog whose post button leads through CommentSendClickListener and onSendClick to
 * postComment. postComment sends a reply or a top-level comment and reports back through toasts,
 * tracking events and a CommentsListView callback. deleteComment opens a centred confirm dialog:
 * its cancel button reaches dismissDialog, and its confirm button gets a
 * ConfirmDeleteClickListener, while onConfirmDeleteClick closes the dialog and calls
 * requestDeleteComment. The single instance from getInstance keeps loadingDialog and
 * pendingLoginRetry between calls, so every caller shares these fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.main.comments.model.item.Comment;
import com.daltedex.veeu.main.immersion.CommentInputEditText;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.PostCommentBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.network.datasync.PostBeanRepository;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.LogV3DataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.tracker.VeeuApplicationTrackerV3;
import com.daltedex.veeu.util.AnimationUtil;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import veeu.watch.funny.video.vlog.moment.R;

public class CommentDialogManager {

    /**
     * Spinner dialog shown while a post request is in flight. Whether it is showing is the guard
     * in postComment against a second send. dismissLoading always sets it back to null, so the
     * next showLoading builds a new Dialog for whichever activity is passed.
     */
    private Dialog loadingDialog;

    /**
     * Token of the most recent post attempt made while logged out. Each login observer compares it
     * by reference, and it is set back to null once a retry has been taken.
     */
    private Object pendingLoginRetry;

    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile CommentDialogManager instance = null;

    private CommentDialogManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from creating two managers.
     */
    public static CommentDialogManager getInstance() {
        if (instance == null) {
            synchronized (CommentDialogManager.class) {
                if (instance == null) {
                    instance = new CommentDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the activity is not alive. Otherwise delegates with no comment info, so
     * the hint is not overridden and commentId in postComment stays null.
     */
    public VeeuDialog showCommentInputDialog(final VeeuActivity activity, final VeeuPostBean postBean, final CommentsListPresenter.CommentsListView callback) {
        Logger.info(TAG, "showCommentInputDialog");
        VeeuDialog dialog = null;
        if (ActivityUtils.isAlive(activity)) {
            dialog = showCommentInputDialogWithInfo(activity, postBean, null, callback);
        }
        return dialog;
    }

    /**
     * Returns null, without inflating anything, when the activity is null or not alive; otherwise
     * returns the dialog already showing. commentInfo is optional: hint_content is read here, and
     * postComment reads comment_id, author_nick_name, group_title, root_comment_author and
     * author_user_id from the same map.
     */
    public VeeuDialog showCommentInputDialogWithInfo(final VeeuActivity activity, final VeeuPostBean postBean, final HashMap<String, String> commentInfo, final CommentsListPresenter.CommentsListView callback) {
        Logger.info(TAG, "showCommentInputDialog commentInfo = [%s]", commentInfo);
        VeeuDialog dialog = null;
        if (activity == null || !ActivityUtils.isAlive(activity)) {
            return dialog;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_immersive_input_comment, null);

        dialog = new VeeuDialog(activity, com.daltedex.veeu.sdk.R.style.comment_input_dialog);
        dialog.setName(DialogKeys.commentEditTextDialog);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // The window is reshaped after show: full width, height wrapping the content, anchored to
        // the bottom, and a dim amount of 0 so the screen behind is not darkened.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0f;
        dialog.getWindow().setAttributes(layoutParams);

        CommentInputEditText editText = view.findViewById(R.id.et_immersive_comment);
        if (commentInfo != null) {
            String hintContent = commentInfo.get("hint_content");
            // An empty or missing hint_content keeps the layout's own hint.
            if (!TextUtils.isEmpty(hintContent)) {
                editText.setHint(hintContent);
            }
        }
        TextView postButton = view.findViewById(R.id.tv_post_comment);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (activity != null) {
                    if (s.length() > 0) {
                        postButton.setAlpha(1.0f);
                        postButton.setClickable(true);
                    } else {
                        postButton.setAlpha(0.3f);
                        postButton.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Effectively final copy of dialog, which is assigned twice above and so cannot be
        // captured by the lambdas below.
        final VeeuDialog dialog0 = dialog;

        // Captures this manager and every argument, so a tap calls onSendClick with the same post,
        // info and callback this dialog was opened with.
        postButton.setOnClickListener(new CommentSendClickListener(this, dialog, editText, postBean, activity, commentInfo, callback));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);

        // The focus result is logged and passed to MonitorAssist; a failed request does not stop
        // the rest of the setup.
        boolean isRequestFocusSuccess = editText.requestFocus();
        Logger.info(TAG, "requestFocus = [%s]", isRequestFocusSuccess);
        MonitorAssist.onVisibilityChange(isRequestFocusSuccess);

        // The keyboard is requested from a runnable posted to the post button, so it runs after
        // this method has returned rather than while the dialog is being built. Without an
        // InputMethodManager no request is made.
        postButton.post(() -> {
            if (activity != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                Logger.info(TAG, "InputMethodManager = [%s]", imm);
                MonitorAssist.onConfigChange(imm != null);

                boolean showKeyboardResult;
                if (imm != null) {
                    showKeyboardResult = imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    Logger.info(TAG, "showKeyboardResult = [%s]", showKeyboardResult);
                    MonitorAssist.onFeedsToggle(showKeyboardResult);
                }
            }
        });

        // Hiding the keyboard also closes the input dialog, if it is still showing.
        editText.setOnKeyBoardHideListener(() -> {
            if (dialog0 != null && dialog0.isShowing()) {
                dialog0.dismiss();
            }
        });


        // A second dismissal trigger: the listener added to the TextInputWatcher around the edit
        // text closes the dialog if it is still showing.
        TextInputWatcher textInputWatcher = new TextInputWatcher(editText);
        textInputWatcher.addListener(() -> {
            if (dialog0 != null && dialog0.isShowing()) {
                dialog0.dismiss();
            }
        });
        return dialog;

    }


    final void onSendClick(VeeuDialog dialog, CommentInputEditText editText, VeeuPostBean postBean, VeeuActivity activity, HashMap commentInfo, CommentsListPresenter.CommentsListView callback, View view) {
        // Nothing happens, and no message is shown, when the dialog, edit text, text, post or
        // activity is null, or when the text is empty.
        if (dialog != null && editText != null && editText.getText() != null && postBean != null && activity != null && (editText.getText().toString().length() > 0)) {
            postComment(dialog, editText, activity, editText.getText().toString(), postBean, commentInfo, callback);
        }
    }

    /**
     * Checks run in this order. A dead activity does nothing. A logged-out user gets a one-shot
     * retry registered and the login popup opened. With no network, a failure toast is shown. A
     * showing loading dialog means an earlier send is pending, so the tap is only logged. A null
     * post does nothing. Otherwise the loading dialog is shown, and a comment_id accepted by
     * CommentUtils.isNotEmpty sends a reply to that comment; any other id sends a top-level
     * comment on the post's doc id. Both paths log attempt and success tracking events.
     */
    public void postComment(final Dialog dialog, final EditText editText, final VeeuActivity activity, String content, final VeeuPostBean postBean, final HashMap<String, String> commentInfo, final CommentsListPresenter.CommentsListView callback) {
        if (ActivityUtils.isAlive(activity)) {
            if (VeeuApiService.isLogIn()) {
                String commentId = null;
                if (NetworkUtils.isConnected(VeeuApplication.getAppContext())) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        Logger.warn(TAG, "正在发布评论");
                    } else {
                        if (postBean != null) {
                            // Loading is shown before the request and is dismissed in each
                            // callback, whether or not the activity is still alive.
                            showLoading(activity);

                            if (commentInfo != null) {
                                commentId = commentInfo.get("comment_id");
                            }
                            // Reply path, taken when CommentUtils.isNotEmpty accepts the
                            // comment_id read from commentInfo.
                            if (CommentUtils.isNotEmpty(commentId)) {
                                String authorNickName = commentInfo.get("author_nick_name");
                                // The text sent is CommentUtils.formatMention of the replied-to
                                // author's nickname and the typed content. On success, the new
                                // Comment carries that formatted text, not the raw content.
                                String comment_content = CommentUtils.formatMention(authorNickName, content);
                                Logger.warn(TAG, "packNicknameAndComment = [%s]", comment_content);
                                // An empty result from the mention formatting shows a failure
                                // toast and sends nothing. The loading dialog shown above is
                                // closed on this path.
                                if (TextUtils.isEmpty(comment_content)) {
                                    dismissLoading();
                                    ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                                } else {
                                    // Final so the callback can read the sent text back when it
                                    // builds the Comment for the list.
                                    final PostCommentBean postCommentBean = new PostCommentBean();
                                    postCommentBean.setComment_content(comment_content);
                                    postCommentBean.setDoc_id(postBean.getDoc_id());
                                    VeeuApiService.replyComment(commentId, postCommentBean, new Callback<PostCommentBean>() {
                                        @Override
                                        public void onResponse(Call<PostCommentBean> call, Response<PostCommentBean> response) {
                                            Logger.info(TAG, "replyComment response = [%s]", response);
                                            // The loading dialog is closed first, whatever the
                                            // response or the activity state.
                                            dismissLoading();
                                            // A null response, or an activity that is no longer
                                            // alive, ends here with no toast and no callback.
                                            if (response != null) {
                                                if (ActivityUtils.isAlive(activity)) {
                                                    dismissLoading();
                                                    if (response.isSuccessful()) {
                                                        ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_success));
                                                        hideSoftInput(activity, editText, dialog);

                                                        // The list callback and the success tracking event
                                                        // both need the response body, which holds the id
                                                        // the server gave the new comment. Without a body,
                                                        // only the toast and the dialog close happen.
                                                        if (callback != null && response.body() != null) {
                                                            String newCommentId = response.body().getComment_id();
                                                            if (commentInfo != null) {
                                                                // The reply Comment gets the formatted text,
                                                                // group_title, the new id, the parent comment_id and
                                                                // root_comment_author. generateComment may return
                                                                // null, and then the list is not told.
                                                                Comment comment = CommentUtils.generateComment(postCommentBean.getComment_content(), commentInfo.get("group_title"), newCommentId, commentInfo.get("comment_id"), commentInfo.get("root_comment_author"));
                                                                if (comment != null) {
                                                                    callback.onPostSuccess(comment);
                                                                }
                                                            }
                                                            // Unlike the attempt event logged when the request
                                                            // is sent, this success event carries the new
                                                            // comment id, and 1 rather than 0 as the third
                                                            // CommentActionInfo argument. The reply info holds
                                                            // the parent comment_id and author_user_id.
                                                            LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(null, activity.getPageId(), "detail", "halfplay", activity.getPagerReferData());
                                                            VeeuApplicationTrackerV3.comment(builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(postBean), LogV3DataProvider.processDocId(postBean)))
                                                                    .setAction_info(new LogV3DataProvider.CommentActionInfo(1,
                                                                    newCommentId, 1, new LogV3DataProvider.CommentActionInfo.ReplyInfo(commentInfo != null ? commentInfo.get("comment_id") : null, commentInfo != null ? commentInfo.get("author_user_id") : null))).get(), System.currentTimeMillis());
                                                        }
                                                    } else {
                                                        // Any non-2xx response gives the failure toast and
                                                        // onPostFailure.
                                                        ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                                                        if (callback != null) {
                                                            callback.onPostFailure();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<PostCommentBean> call, Throwable t) {
                                            dismissLoading();
                                            if (ActivityUtils.isAlive(activity)) {
                                                ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                                                if (callback != null) {
                                                    callback.onPostFailure();
                                                }
                                            }
                                        }
                                    });

                                    // Attempt events are logged on every reply send, whatever its
                                    // result, to both trackers. The second tracker gets the
                                    // replied-to comment id wrapped in CommentReplyData.
                                    LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(null, activity.getPageId(), "detail", "halfplay", activity.getPagerReferData());

                                    VeeuApplicationTrackerV3.comment(builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(postBean), LogV3DataProvider.processDocId(postBean)))
                                            .setAction_info(new LogV3DataProvider.CommentActionInfo(1, null, 0, new LogV3DataProvider.CommentActionInfo.ReplyInfo(commentInfo != null ? commentInfo.get("comment_id") : null, commentInfo != null ? commentInfo.get("author_user_id") : null))).get(), System.currentTimeMillis());
                                    VeeuApplicationTracker.getIns().replyComment(DocDataProvider.getDocData(postBean), new EventLog.CommentReplyData(commentId), activity.getClass().getName(), System.currentTimeMillis());
                                }
                            } else {
                                // Top-level path: the raw typed content is posted to the post's
                                // doc id, with no mention formatting.
                                final PostCommentBean postCommentBean = new PostCommentBean();
                                postCommentBean.setComment_content(content);
                                VeeuApiService.postCommentToDoc(postBean.getDoc_id(), postCommentBean, new Callback<PostCommentBean>() {
                                    @Override
                                    public void onResponse(Call<PostCommentBean> call, Response<PostCommentBean> response) {
                                        dismissLoading();
                                        // Here the activity check comes before the null-response
                                        // check; either one failing ends the callback with no
                                        // toast and no callback.
                                        if (ActivityUtils.isAlive(activity)) {
                                            if (response != null) {
                                                dismissLoading();
                                                Logger.info(TAG, "response = [%s]", response.toString());

                                                if (response.isSuccessful()) {
                                                    ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_success));
                                                    hideSoftInput(activity, editText, dialog);

                                                    if (postBean != null) {
                                                        // The comment count is raised locally, for example
                                                        // from 12 to 13. The updated post is then stored in
                                                        // PostBeanRepository and posted on the
                                                        // msg_post_comment_success channel.
                                                        postBean.setComment_count(postBean.getComment_count() + 1);
                                                        PostBeanRepository.getIns().setPostBean(postBean);
                                                        if (ActivityUtils.isAlive(activity)) {
                                                            LiveEventBus.get().with("msg_post_comment_success", VeeuPostBean.class).post(postBean);
                                                        }
                                                    }

                                                    if (callback != null && response.body() != null) {
                                                        String commentId = response.body().getComment_id();
                                                        // Where the reply path passes group_title, the
                                                        // parent id and root_comment_author, this call
                                                        // passes the comments label string, null and the
                                                        // nickname from PreferenceStore.
                                                        Comment comment = CommentUtils.generateComment(postCommentBean.getComment_content(), activity.getResources().getString(com.daltedex.veeu.sdk.R.string.comments), commentId, null, PreferenceStore.getInstance().getNickName());
                                                        if (comment != null) {
                                                            callback.onPostSuccess(comment);
                                                        }
                                                        LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(null, activity.getPageId(), "detail", "halfplay", activity.getPagerReferData());
                                                        // Success event for a top-level comment: 0 as the
                                                        // first CommentActionInfo argument instead of the
                                                        // reply path's 1, then the new comment id, 1, and no
                                                        // reply info.
                                                        VeeuApplicationTrackerV3.comment(builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(postBean), LogV3DataProvider.processDocId(postBean)))
                                                                .setAction_info(new LogV3DataProvider.CommentActionInfo(0, commentId, 1, null)).get(), System.currentTimeMillis());
                                                    }
                                                } else {
                                                    ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                                                    if (callback != null) {
                                                        callback.onPostFailure();
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<PostCommentBean> call, Throwable t) {
                                        // On a transport failure: loading closed, failure toast,
                                        // then onPostFailure.
                                        dismissLoading();
                                        ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                                        if (callback != null) {
                                            callback.onPostFailure();
                                        }
                                    }
                                });
                                // Attempt events for a top-level send are logged whatever the
                                // result: CommentActionInfo(0, null, 0, null), plus the second
                                // tracker's postComment.
                                LogV3DataProvider.Builder builder = new LogV3DataProvider.Builder(null, activity.getPageId(), "detail", "halfplay", activity.getPagerReferData());

                                VeeuApplicationTrackerV3.comment(builder.setDoc_data(new LogV3DataProvider.V3DocData(LogV3DataProvider.processUserId(postBean), LogV3DataProvider.processDocId(postBean)))
                                        .setAction_info(new LogV3DataProvider.CommentActionInfo(0, null, 0, null)).get(), System.currentTimeMillis());
                                VeeuApplicationTracker.getIns().postComment(DocDataProvider.getDocData(postBean), activity.getClass().getName(), System.currentTimeMillis());
                            }
                        }
                    }
                } else {
                    // Offline: only a failure toast, with no loading dialog, no request and no
                    // callback.
                    ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                }
            } else {
                // retry posting once, for the latest tap only, after the user has logged in
                final Object retryToken = new Object();
                pendingLoginRetry = retryToken;
                // Any non-null value on msg_login_success_event, true or false, triggers the
                // retry. Example: two taps while logged out register observers with tokens A and
                // then B. pendingLoginRetry ends as B, so only B's observer matches, clears the
                // field and reposts, while A's does nothing.
                LiveEventBus.get().with("msg_login_success_event", Boolean.class).observe(activity, isLoginStateTransferSuccess -> {
                    if (isLoginStateTransferSuccess != null && pendingLoginRetry == retryToken) {
                        pendingLoginRetry = null;
                        if (ActivityUtils.isAlive(activity)) {
                            // The retry goes through postComment from the top, so the alive,
                            // login, network and in-progress checks all apply again.
                            postComment(dialog, editText, activity, content, postBean, commentInfo, callback);
                        }
                    }
                });
                // Opens the login popup; the observer registered above performs the send when the
                // login event arrives.
                FeedsLoginManager.launchLoginPopup(activity, 1005);
            }
        }
    }

    /**
     * Results of requestDeleteComment, delivered only while the activity is alive:
     * onCommentDeleted for a 2xx response, and onDeleteFailed for any other response or a
     * transport failure.
     */
    public interface CommentActionCallback {
        void onCommentDeleted();

        void onDeleteFailed();
    }

    private static final String TAG = "CommentDialogManager";


    /**
     * Used after a successful post on both paths. It clears the text and closes the input dialog,
     * then hides the keyboard using the edit text's window token if the activity is still alive.
     */
    private void hideSoftInput(Activity context, EditText editText, Dialog dialog) {
        Logger.info(TAG, "hideSoftInput");
        if (editText != null) {
            editText.setText("");
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (context != null && ActivityUtils.isAlive(context)) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Logger.info(TAG, "InputMethodManager = [%s]", imm);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }

    }


    /**
     * Shows a dialog with a transparent window background that an outside touch does not cancel.
     * It then sets the width to 80% of the screen width (for example 864 pixels on a
     * 1080-pixel-wide screen), wraps the height and sets the y offset to -100. Returns the dialog
     * already showing.
     */
    public static Dialog createCenteredDialog(Context context, View layout, String dialog_name) {
        VeeuDialog result = new VeeuDialog(context);
        result.setName(dialog_name);
        result.setContentView(layout);
        result.setCanceledOnTouchOutside(false);
        result.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        result.show();
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = result.getWindow().getAttributes();
        layoutParams.y = -100;
        layoutParams.width = (int) (screenWidth * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        result.getWindow().setAttributes(layoutParams);
        return result;
    }


    /**
     * Three outcomes. An alive activity with no network gets the no-connection toast. An alive
     * activity with a non-empty id gets the confirm dialog. Anything else, including a dead
     * activity or an empty id, does nothing.
     */
    public void deleteComment(String commentId, String authorUserId, VeeuActivity activity, final CommentActionCallback callback) {
        Logger.info(TAG, "delete comment commentId = [%s] ", commentId);
        if (ActivityUtils.isAlive(activity) && !NetworkUtils.isConnected(activity.getApplicationContext())) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.no_internet_connection));
        } else if (!TextUtils.isEmpty(commentId) && ActivityUtils.isAlive(activity)) {
            Dialog dialog = null;

            try {
                View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_comment, null);

                dialog = createCenteredDialog(activity, layout, DialogKeys.deleteCommentDialog);
                layout.findViewById(R.id.tv_cancel_delete).setOnClickListener(new CommentCancelClickListener(dialog));
                // The confirm listener gets this manager, the dialog and the delete arguments, the
                // same values onConfirmDeleteClick takes.
                layout.findViewById(R.id.tv_confirm_delete).setOnClickListener(new ConfirmDeleteClickListener(this, dialog, commentId, authorUserId, activity, callback));

            } catch (Exception e) {
                ErrorReporter.report(e);
            } catch (Error e) {
                ErrorReporter.report(e);
            }
        }

    }

    /**
     * Reached from CommentCancelClickListener.performClick; closes the dialog only if it is
     * non-null and showing.
     */
    static final void dismissDialog(Dialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the confirm dialog before the delete request is sent; the request shows no loading
     * dialog.
     */
    final void onConfirmDeleteClick(Dialog dialog, String commentId, String authorUserId, VeeuActivity activity, CommentActionCallback callback, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        requestDeleteComment(commentId, authorUserId, activity, callback);
    }

    private void requestDeleteComment(String commentId, String authorUserId, VeeuActivity activity, CommentActionCallback callback) {
        // An empty or null id sends nothing and calls neither callback method.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        VeeuApiService.deleteComment(commentId, authorUserId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (ActivityUtils.isAlive(activity)) {
                    // A null response reports nothing to the callback.
                    if (response == null) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        if (callback != null) {
                            callback.onCommentDeleted();
                        }
                        ToastUtils.show(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.post_comment_success));
                    } else {
                        if (callback != null) {
                            callback.onDeleteFailed();
                        }
                        // The error body is parsed as JSON and its message field is shown as a
                        // toast. Any exception, such as a missing or non-JSON body, is reported
                        // instead, and by then onDeleteFailed has already been called.
                        try {
                            String errorMsg = response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(errorMsg);
                            String msg = jsonObject.optString("message");
                            ToastUtils.show(activity, msg);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A transport failure is always logged; onDeleteFailed and the failure toast
                // follow only while the activity is alive.
                Logger.error(t);
                if (ActivityUtils.isAlive(activity)) {
                    if (callback != null) {
                        callback.onDeleteFailed();
                    }
                    ToastUtils.show(activity, activity.getString(com.daltedex.veeu.sdk.R.string.post_comment_failed));
                }
            }
        });

    }


    /**
     * Does nothing for a dead activity, leaving loadingDialog null. Otherwise it reuses the
     * current dialog or makes one, inflates a fresh loading view into it each time, shows it and
     * starts the spin animation. Any Exception or Error is reported, not thrown.
     */
    private void showLoading(VeeuActivity activity) {
        if (ActivityUtils.isAlive(activity)) {
            if (loadingDialog == null) {
                loadingDialog = new Dialog(activity, com.daltedex.veeu.sdk.R.style.TransparentDialog);
            }
            try {
                View view = LayoutInflater.from(activity).inflate(com.daltedex.veeu.sdk.R.layout.loading_view, null);
                loadingDialog.setContentView(view);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
                View loadingImage = view.findViewById(com.daltedex.veeu.sdk.R.id.iv_loading);
                AnimationUtil.startSpin(loadingImage);
            } catch (Exception e) {
                ErrorReporter.report(e);
            } catch (Error e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * The finally block nulls the field even if dismiss throws, so the next showLoading builds a
     * new dialog. A repeated call finds null and does nothing, so the back-to-back calls in the
     * post callbacks have no extra effect.
     */
    private void dismissLoading() {

        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Error e) {
            ErrorReporter.report(e);
        } finally {
            loadingDialog = null;
        }
    }
}

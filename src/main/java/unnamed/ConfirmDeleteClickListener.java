package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;

/**
 * Confirm button of the delete-comment dialog.
 */
final class ConfirmDeleteClickListener implements View.OnClickListener {
    private final CommentDialogManager manager;
    private final Dialog dialog;
    /**
     * Both ids are fixed when the dialog is built, so the confirm acts on that comment even if the
     * list changes meanwhile.
     */
    private final String commentId;
    private final String authorUserId;
    private final VeeuActivity activity;
    private final CommentDialogManager.CommentActionCallback callback;

    ConfirmDeleteClickListener(CommentDialogManager manager, Dialog dialog, String commentId, String authorUserId,
                               VeeuActivity activity, CommentDialogManager.CommentActionCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.commentId = commentId;
        this.authorUserId = authorUserId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The clicked view goes last.
        manager.onConfirmDeleteClick(dialog, commentId, authorUserId, activity, callback, view);
    }
}

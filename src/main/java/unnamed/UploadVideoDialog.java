/*
 * Shows a centered, full-width dialog offering to upload a video; the upload button reaches
 * onUploadNowClicked through UploadVideoClickListener, and the close icon gets a
 * ViewClickListener. onUploadNowClicked dismisses the dialog and, only if the activity is still
 * alive, opens the home tab at sub-index 0 and starts SelectVideoActivity for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.bussiness.upload.SelectVideoActivity;

import veeu.watch.funny.video.vlog.moment.R;

public class UploadVideoDialog extends VeeuDialog {
    /**
     * Kept as an Activity because startActivityForResult is an Activity method; the result goes to
     * that activity with request code 233, not to this dialog.
     */
    private final Activity activity;

    public UploadVideoDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.layout_upload_video_dialog);
        getWindow().setBackgroundDrawableResource(com.daltedex.veeu.login.R.color.biu_transparent);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(com.daltedex.veeu.login.R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.tv_upload_now).setOnClickListener(new UploadVideoClickListener(this));
        findViewById(R.id.close_iv).setOnClickListener(new ViewClickListener(this));
    }

    final void onUploadNowClicked(View v) {
        dismiss();
        // The dismiss above runs in every case; the home tab request is issued before the picker
        // is started.
        if (ActivityUtils.isAlive(activity)) {
            VeeuIntentMaker.openHomeTabWithSubIndex((Context) activity, 0);
            activity.startActivityForResult(new Intent(activity, SelectVideoActivity.class), 233);
        }
    }

    /**
     * Only dismisses the dialog.
     */
    final void onCloseClicked(View v) {
        dismiss();
    }
}

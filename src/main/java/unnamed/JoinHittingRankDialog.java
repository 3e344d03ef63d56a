/*
 * Shows a centered, full-width dialog with a tips text and a got-it button. Clicking the button
 * dismisses the dialog and then calls the OnConfirmListener if one is set; the click reaches
 * onGotItClicked through JoinHittingRankClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuDialog;

import veeu.watch.funny.video.vlog.moment.R;

public class JoinHittingRankDialog extends VeeuDialog {
    private final String tips;

    private OnConfirmListener confirmListener;

    public JoinHittingRankDialog(Context context, String tips) {
        super(context);
        // Assigned before initViews runs, because initViews copies it into the text view.
        this.tips = tips;
        setContentView(R.layout.layout_join_hitting_rank_dialog);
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
        ((TextView)findViewById(R.id.tv_tips)).setText(tips);
        findViewById(R.id.tv_got_it).setOnClickListener(new JoinHittingRankClickListener(this));
    }

    final void onGotItClicked(View v) {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * The listener is read at click time, so it can be set after the dialog is built; a later call
     * replaces it.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

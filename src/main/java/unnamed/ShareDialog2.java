package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The share panel: one row per channel. It shows as soon as it is built; a tap closes it and tells
 * the listener which channel was chosen. scene says where it was opened from.
 */
public class ShareDialog2 extends Dialog {

    public interface ShareDialogListener {
        void onFacebook();

        void onTwitter();

        void onLine();

        void onWhatsApp();

        void onCopyLink();

        void onSms();

        void onEmail();

        void onQrCode();
    }

    private final ShareDialogListener listener;
    final int scene;

    public ShareDialog2(Activity activity, ShareDialogListener listener, int scene) {
        super(activity);
        this.listener = listener;
        this.scene = scene;
        setContentView(R.layout.dialog_share2);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] ids = {R.id.share_facebook, R.id.share_twitter, R.id.share_line, R.id.share_whatsapp,
                R.id.share_copy_link, R.id.share_sms, R.id.share_email, R.id.share_qr_code};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this::onChannelClick);
        }
        if (ActivityUtils.isAlive(activity)) {
            show();
        }
    }

    private void onChannelClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.share_facebook) {
            listener.onFacebook();
        } else if (id == R.id.share_twitter) {
            listener.onTwitter();
        } else if (id == R.id.share_line) {
            listener.onLine();
        } else if (id == R.id.share_whatsapp) {
            listener.onWhatsApp();
        } else if (id == R.id.share_copy_link) {
            listener.onCopyLink();
        } else if (id == R.id.share_sms) {
            listener.onSms();
        } else if (id == R.id.share_email) {
            listener.onEmail();
        } else if (id == R.id.share_qr_code) {
            listener.onQrCode();
        }
    }
}

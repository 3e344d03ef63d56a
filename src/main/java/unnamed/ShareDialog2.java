package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;

/**
 * Builds and shows a bottom share sheet from the constructor; the shareType picks the layout and
 * click handler.
 */
public class ShareDialog2 extends TrackedAlertDialog {

	/** The share items a sheet may hold, cancel last; each layout holds some of them. */
	private static final int[] ITEM_IDS = {R.id.tv_share_fb, R.id.tv_share_whatsapp, R.id.tv_share_twitter,
			R.id.tv_share_line, R.id.tv_share_link, R.id.tv_share_sms, R.id.tv_share_email, R.id.tv_share_qrcode,
			R.id.tv_share_cancle};

	private ShareDialogListener listener;
	/**
	 * Only the constructor that takes it sets it; the other leaves the light theme.
	 */
	private boolean darkTheme;

	public ShareDialog2(Context context, ShareDialogListener shareActionListener, int shareType) {
		this(context, shareActionListener, shareType, false);
	}

	/**
	 * darkTheme is set before the switch because showThemedFeedbackDialog reads it.
	 */
	public ShareDialog2(Context context, ShareDialogListener shareActionListener, int shareType, boolean darkTheme) {
		super(context);
		this.listener = shareActionListener;
		this.darkTheme = darkTheme;
		// 2 image, 3 gif, 1 and 5 more options, 0 and 4 themed sheet; any other value gives a
		// dialog that is never shown.
		switch (shareType) {
			case 2:
				setPageName(DialogKeys.typeShareImgDialog);
				inflateSheet(R.layout.veeu_dialog_img_feedback_share, new FeedbackShareClickListener(this));
				showSheet();
				break;
			case 3:
				setPageName(DialogKeys.typeShareGifDialog);
				inflateSheet(R.layout.veeu_dialog_gif_feedback_share, new GifShareClickListener(this));
				showSheet();
				break;
			case 1:
			case 5:
				setPageName(DialogKeys.typeShareMoreDialog);
				// Type 5 uses the QR-code layout; type 1 uses the plain more layout.
				inflateSheet(shareType == 5 ? R.layout.veeu_dialog_more_qrcode_share
						: R.layout.veeu_dialog_more_feedback_share, new MoreShareClickListener(this));
				showSheet();
				break;
			case 0:
			case 4:
				setPageName(DialogKeys.typeShareDialog);
				showThemedFeedbackDialog(shareType);
				break;
			default:
				break;
		}
	}

	/**
	 * Puts the sheet at the bottom of the screen and wires each share item that its layout holds.
	 */
	private View inflateSheet(int layoutId, View.OnClickListener clickListener) {
		getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		View view = LayoutInflater.from(getContext()).inflate(layoutId, null);
		// Zero padding so the inflated layout fills the dialog window.
		setView(view, 0, 0, 0, 0);
		for (int id : ITEM_IDS) {
			View item = view.findViewById(id);
			if (item != null) {
				item.setOnClickListener(clickListener);
			}
		}
		return view;
	}

	/**
	 * A destroyed activity cannot show a dialog. The size is set after show(), so the sheet spans
	 * the full width and wraps its height.
	 */
	private void showSheet() {
		if (!ActivityUtils.isActivityAlive(getContext())) {
			Logger.warn("VeeuShareDialog", "activity is Destroyed");
			return;
		}
		show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}

	private void showThemedFeedbackDialog(int shareType) {
		if (darkTheme) {
			// The dark theme turns off the dim behind the sheet.
			getWindow().setDimAmount(0f);
		}
		// The no-twitter layout has no twitter view.
		View view = inflateSheet(PackageUtil.isFeatureDisabled() ? R.layout.veeu_dialog_feedback_share_no_twitter
				: R.layout.veeu_dialog_feedback_share, new ThemedShareClickListener(this));
		// The QR-code entry shows only for type 4; type 0 hides it.
		View qrCode = view.findViewById(R.id.tv_share_qrcode);
		if (qrCode != null) {
			qrCode.setVisibility(shareType == 4 ? View.VISIBLE : View.GONE);
		}
		// Colors and drawables come from the application context's resources.
		final Resources resources = getContext().getApplicationContext().getResources();
		view.setBackground(resources.getDrawable(darkTheme ? R.drawable.biu_share_dialog_dark_bg : R.drawable.biu_share_dialog_bg));
		int textColor = resources.getColor(darkTheme ? R.color.veeu_dark_sub_textColor2 : R.color.veeu_light_sub_textColor2);
		for (int id : ITEM_IDS) {
			View item = view.findViewById(id);
			if (item instanceof TextView) {
				((TextView) item).setTextColor(textColor);
			}
		}
		view.findViewById(R.id.divider).setBackgroundColor(
				resources.getColor(darkTheme ? R.color.veeu_dark_divider_color : R.color.veeu_light_divider_color));
		showSheet();
	}

	final void onFeedbackShareItemClick(View v) {
		onShareItemClick(v);
	}

	final void onGifShareItemClick(View v) {
		onShareItemClick(v);
	}

	final void onMoreShareItemClick(View v) {
		onShareItemClick(v);
	}

	/**
	 * Dismisses on every click, cancel included; cancel then matches no branch and calls no
	 * listener. A hidden or missing view never calls this.
	 */
	final void onShareItemClick(View v) {
		dismiss();
		if (listener != null) {
			int i = v.getId();
			if (i == R.id.tv_share_fb) {
				listener.onFacebook();
			} else if (i == R.id.tv_share_whatsapp) {
				listener.onWhatsApp();
			} else if (i == R.id.tv_share_twitter) {
				listener.onTwitter();
			} else if (i == R.id.tv_share_line) {
				listener.onLine();
			} else if (i == R.id.tv_share_link) {
				listener.onCopyLink();
			} else if (i == R.id.tv_share_sms) {
				listener.onSms();
			} else if (i == R.id.tv_share_email) {
				listener.onEmail();
			} else if (i == R.id.tv_share_qrcode) {
				listener.onQrCode();
			}
		}
	}

	public interface ShareDialogListener {
		void onFacebook();
		void onWhatsApp();
		void onTwitter();
		void onLine();
		void onCopyLink();
		void onSms();
		void onEmail();
		void onQrCode();
	}
}

package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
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
public class ShareDialog extends TrackedAlertDialog {

	/**
	 * May be null; clicks then only dismiss.
	 */
	private ShareDialogListener listener;
	/**
	 * Only the constructor that takes it sets it; the other leaves the light theme.
	 */
	private boolean darkTheme;

	/**
	 * Builds and shows the sheet inside the constructor, so the listener must be ready before
	 * construction. Callers get a dialog already on screen, or an unshown one if the activity is
	 * gone.
	 */
	public ShareDialog(Context context, ShareDialogListener shareActionListener, int shareType) {
		super(context);
		listener = shareActionListener;
		// 2 image, 3 gif, 1 and 5 more options, 0 and 4 themed sheet; any other value gives a
		// dialog that is never shown.
		switch (shareType) {
			case 2:
				setPageName(DialogKeys.typeShareImgDialog);
				showFeedbackDialog();
				break;
			case 3:
				setPageName(DialogKeys.typeShareGifDialog);
				showGifDialog();
				break;
			case 1:
			case 5:
				setPageName(DialogKeys.typeShareMoreDialog);
				showMoreDialog(shareType);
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
	 * Same as the other constructor but also takes darkTheme, set before the switch because
	 * showThemedFeedbackDialog reads it.
	 */
	public ShareDialog(Context context, ShareDialogListener shareActionListener, int shareType, boolean darkTheme) {
		super(context);
		this.listener = shareActionListener;
		this.darkTheme = darkTheme;
		// Same mapping as the other constructor; a change to one must be made in both.
		switch (shareType) {
			case 2:
				setPageName(DialogKeys.typeShareImgDialog);
				showFeedbackDialog();
				break;
			case 3:
				setPageName(DialogKeys.typeShareGifDialog);
				showGifDialog();
				break;
			case 1:
			case 5:
				setPageName(DialogKeys.typeShareMoreDialog);
				showMoreDialog(shareType);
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

	//bottom of the screen
	private void showFeedbackDialog() {
		// A transparent window lets the layout's own background shape the sheet.
		getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		// Inflated without a parent, so layout params on the root of the layout file are not
		// applied.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.veeu_dialog_img_feedback_share, null);
		// Zero padding so the inflated layout fills the dialog window.
		setView(view, 0, 0, 0, 0);

		// One listener serves every button; the click handler tells them apart by view id.
		View.OnClickListener clickListener = new FeedbackShareClickListener(this);

		View fb = view.findViewById(R.id.tv_share_fb);
		// Each button is wired only if its layout has it, so layouts may leave any out.
		if (fb != null) {
			fb.setOnClickListener(clickListener);
		}
		View whatsapp = view.findViewById(R.id.tv_share_whatsapp);
		if (whatsapp != null) {
			whatsapp.setOnClickListener(clickListener);
		}
		View twitter = view.findViewById(R.id.tv_share_twitter);
		if (twitter != null) {
			twitter.setOnClickListener(clickListener);
		}
		View cancel = view.findViewById(R.id.tv_share_cancle);
		if (cancel != null) {
			cancel.setOnClickListener(clickListener);
		}
		// A destroyed activity cannot show a dialog; on older API levels the check is skipped and
		// show() is called.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !ActivityUtils.isActivityAlive(getContext())) {
			// The dialog stays built but is never shown.
			Logger.warn("VeeuShareDialog", "activity is Destroyed");
		} else {
			show();

			// The size is set after show(), so the bottom sheet spans the full width and wraps its
			// height.
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}
	}

	final void onFeedbackShareItemClick(View v) {
		// Dismisses on every click, cancel included; cancel then matches no branch and calls no
		// listener.
		dismiss();
		if (listener != null) {
			int viewId = v.getId();
			if (viewId == R.id.tv_share_fb) {
				listener.onFacebook();
			} else if (viewId == R.id.tv_share_whatsapp) {
				listener.onWhatsApp();
			} else if (viewId == R.id.tv_share_twitter) {
				listener.onTwitter();
			}
		}
	}

	//bottom of the screen
	private void showGifDialog() {
		// Same steps as showFeedbackDialog with the gif layout and GifShareClickListener.
		getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.veeu_dialog_gif_feedback_share, null);
		setView(view, 0, 0, 0, 0);

		View.OnClickListener clickListener = new GifShareClickListener(this);

		View fb = view.findViewById(R.id.tv_share_fb);
		if (fb != null) {
			fb.setOnClickListener(clickListener);
		}
		View whatsapp = view.findViewById(R.id.tv_share_whatsapp);
		if (whatsapp != null) {
			whatsapp.setOnClickListener(clickListener);
		}
		View twitter = view.findViewById(R.id.tv_share_twitter);
		if (twitter != null) {
			twitter.setOnClickListener(clickListener);
		}
		View cancel = view.findViewById(R.id.tv_share_cancle);
		if (cancel != null) {
			cancel.setOnClickListener(clickListener);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !ActivityUtils.isActivityAlive(getContext())) {
			Logger.warn("VeeuShareDialog", "activity is Destroyed");
		} else {
			show();

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}
	}

	final void onGifShareItemClick(View v) {
		// Dismisses on every click; cancel and unknown ids call no listener.
		dismiss();
		if (listener != null) {
			int viewId = v.getId();
			if (viewId == R.id.tv_share_fb) {
				listener.onFacebook();
			} else if (viewId == R.id.tv_share_whatsapp) {
				listener.onWhatsApp();
			} else if (viewId == R.id.tv_share_twitter) {
				listener.onTwitter();
			}
		}
	}

	//bottom of the screen
	private void showMoreDialog(int shareType) {
		// Serves types 1 and 5; the layout decides which of the eight share buttons exist.
		getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		int resId = R.layout.veeu_dialog_more_feedback_share;
		// Type 5 uses the QR-code layout; type 1 uses the plain more layout.
		if(shareType == 5) {
			resId = R.layout.veeu_dialog_more_qrcode_share;
		}

		View view = LayoutInflater.from(getContext()).inflate(resId, null);
		setView(view, 0, 0, 0, 0);

		View.OnClickListener clickListener = new MoreShareClickListener(this);

		View fb = view.findViewById(R.id.tv_share_fb);
		if (fb != null) {
			fb.setOnClickListener(clickListener);
		}
		View whatsapp = view.findViewById(R.id.tv_share_whatsapp);
		if (whatsapp != null) {
			whatsapp.setOnClickListener(clickListener);
		}
		View twitter = view.findViewById(R.id.tv_share_twitter);
		if (twitter != null) {
			twitter.setOnClickListener(clickListener);
		}
		View line = view.findViewById(R.id.tv_share_line);
		if (line != null) {
			line.setOnClickListener(clickListener);
		}
		View link = view.findViewById(R.id.tv_share_link);
		if (link != null) {
			link.setOnClickListener(clickListener);
		}
		View sms = view.findViewById(R.id.tv_share_sms);
		if (sms != null) {
			sms.setOnClickListener(clickListener);
		}
		View email = view.findViewById(R.id.tv_share_email);
		if (email != null) {
			email.setOnClickListener(clickListener);
		}
		View qrCode = view.findViewById(R.id.tv_share_qrcode);
		if (qrCode != null) {
			qrCode.setOnClickListener(clickListener);
		}
		View cancel = view.findViewById(R.id.tv_share_cancle);
		if (cancel != null) {
			cancel.setOnClickListener(clickListener);
		}
		// Unlike the other dialogs, this check runs on every API level.
		if (!ActivityUtils.isActivityAlive(getContext())) {
			Logger.warn("VeeuShareDialog", "activity is Destroyed");
		} else {
			show();

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}
	}

	/**
	 * Covers every id the more layouts may hold; cancel only dismisses.
	 */
	final void onMoreShareItemClick(View v) {
		dismiss();
		if (listener != null) {
			int viewId = v.getId();
			if (viewId == R.id.tv_share_fb) {
				listener.onFacebook();
			} else if (viewId == R.id.tv_share_whatsapp) {
				listener.onWhatsApp();
			} else if (viewId == R.id.tv_share_twitter) {
				listener.onTwitter();
			} else if (viewId == R.id.tv_share_line) {
				listener.onLine();
			} else if (viewId == R.id.tv_share_link) {
				listener.onCopyLink();
			} else if (viewId == R.id.tv_share_sms) {
				listener.onSms();
			} else if (viewId == R.id.tv_share_email) {
				listener.onEmail();
			} else if (viewId == R.id.tv_share_qrcode) {
				listener.onQrCode();
			}
		}
	}

	//bottom of the screen
	private void showThemedFeedbackDialog(int shareType) {
		// Serves types 0 and 4 and is the only sheet that reads darkTheme.
		getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
		if (darkTheme) {
			// The dark theme turns off the dim behind the sheet.
			getWindow().setDimAmount(0f);
		}
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

		int resIdForLayout = R.layout.veeu_dialog_feedback_share;
		// The no-twitter layout has no twitter view, so twitter stays null there.
		if (PackageUtil.isFeatureDisabled()) {
			resIdForLayout = R.layout.veeu_dialog_feedback_share_no_twitter;
		}
		View view = LayoutInflater.from(getContext()).inflate(resIdForLayout, null);
		setView(view, 0, 0, 0, 0);

		View.OnClickListener clickListener = new ThemedShareClickListener(this);

		// Found as TextView because the theme colors are set on them below; a view with one of
		// these ids that is not a TextView throws ClassCastException.
		TextView fb = (TextView) view.findViewById(R.id.tv_share_fb);
		if (fb != null) {
			fb.setOnClickListener(clickListener);
		}
		TextView whatsapp = (TextView) view.findViewById(R.id.tv_share_whatsapp);
		if (whatsapp != null) {
			whatsapp.setOnClickListener(clickListener);
		}
		TextView twitter = (TextView) view.findViewById(R.id.tv_share_twitter);
		if (twitter != null) {
			twitter.setOnClickListener(clickListener);
		}
		TextView line = (TextView) view.findViewById(R.id.tv_share_line);
		if (line != null) {
			line.setOnClickListener(clickListener);
		}
		TextView link = (TextView) view.findViewById(R.id.tv_share_link);
		if (link != null) {
			link.setOnClickListener(clickListener);
		}
		TextView sms = (TextView) view.findViewById(R.id.tv_share_sms);
		if (sms != null) {
			sms.setOnClickListener(clickListener);
		}
		TextView email = (TextView) view.findViewById(R.id.tv_share_email);
		if (email != null) {
			email.setOnClickListener(clickListener);
		}

		TextView qrCode = (TextView) view.findViewById(R.id.tv_share_qrcode);
		if (qrCode != null) {
			// The QR-code entry shows and takes clicks only for type 4; type 0 hides it.
			if(shareType == 4) {
				qrCode.setVisibility(View.VISIBLE);
				qrCode.setOnClickListener(clickListener);
			}else {
				// GONE also frees the entry's space in the layout.
				qrCode.setVisibility(View.GONE);
			}
		}
		TextView cancel = (TextView) view.findViewById(R.id.tv_share_cancle);
		if (cancel != null) {
			cancel.setOnClickListener(clickListener);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !ActivityUtils.isActivityAlive(getContext())) {
			Logger.warn("VeeuShareDialog", "activity is Destroyed");
		} else {
			// The divider is looked up only on the path that shows the dialog.
			View divider = view.findViewById(R.id.divider);

			// Colors and drawables come from the application context's resources.
			final Context context = getContext().getApplicationContext();
			final Resources resources = context.getResources();
			if (darkTheme) {
				// Every view is used without a null check here, so the chosen layout must hold all
				// of them, divider included.
				view.setBackground(resources.getDrawable(R.drawable.biu_share_dialog_dark_bg));
				fb.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				whatsapp.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				twitter.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				line.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				link.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				sms.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				email.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));
				qrCode.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));

				cancel.setTextColor(resources.getColor(R.color.veeu_dark_sub_textColor2));

				divider.setBackgroundColor(resources.getColor(R.color.veeu_dark_divider_color));

			} else {
				// The light branch also serves the three-argument constructor, where darkTheme
				// stays false.
				view.setBackground(resources.getDrawable(R.drawable.biu_share_dialog_bg));
				fb.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				whatsapp.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				twitter.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				line.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				link.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				sms.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				email.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				qrCode.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));

				cancel.setTextColor(resources.getColor(R.color.veeu_light_sub_textColor2));
				divider.setBackgroundColor(resources.getColor(R.color.veeu_light_divider_color));

			}

			// Colors are set before show(), so the sheet appears already themed.
			show();

			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}
	}

	/**
	 * A hidden or missing view never calls this, so only ids that were wired reach the listener.
	 */
	final void onShareItemClick(View v) {
		// dismiss comes first, so the sheet is gone before any listener call.
		dismiss();
		if (listener != null) {
			int viewId = v.getId();
			if (viewId == R.id.tv_share_fb) {
				listener.onFacebook();
			} else if (viewId == R.id.tv_share_whatsapp) {
				listener.onWhatsApp();
			} else if (viewId == R.id.tv_share_twitter) {
				listener.onTwitter();
			} else if (viewId == R.id.tv_share_line) {
				listener.onLine();
			} else if (viewId == R.id.tv_share_link) {
				listener.onCopyLink();
			} else if (viewId == R.id.tv_share_sms) {
				listener.onSms();
			} else if (viewId == R.id.tv_share_email) {
				listener.onEmail();
			} else if (viewId == R.id.tv_share_qrcode) {
				listener.onQrCode();
			}
		}
	}

	/**
	 * One callback per share target; cancel has none.
	 */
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

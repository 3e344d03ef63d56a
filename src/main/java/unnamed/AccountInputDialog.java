/*
 * Shows a centered dialog where the user enters the account a redeemed prize should be paid to,
 * with the label, input hint and an optional outside link chosen by the prize's type. The
 * constructor reads the type and label from the prize, and initViews then inflates the layout,
 * wires the listeners and shows the dialog at once unless the activity is finishing or destroyed.
 * Each click or checkbox change goes through a small listener class that calls back into this
 * dialog's package-private methods and fields. On submit, the input is checked with isValidEmail
 * or isValidPhone. The terms checkbox is stored under "redeem_terms_check", and its state decides
 * whether submit is enabled.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.base.VeeuDialog;
import com.daltedex.veeu.login.R;
import com.daltedex.veeu.network.bean.PrizeBean;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.regex.Pattern;

public class AccountInputDialog extends VeeuDialog {
    private TextView accountLabel;
    private TextView prizeNameView;
    /**
     * These three views are package-private because SubmitClickListener, SubmitCallback and
     * TermsCheckListener read them directly to run validation and to toggle the busy state.
     */
    EditText accountInput;
    TextView submitButton;
    ImageView loadingView;
    private TextView thirdAccountLink;
    private CheckBox termsCheckBox;
    private TextView termsText2;
    private TextView termsText3;
    private ImageView closeView;
    private View contentView;

    /**
     * SubmitClickListener and SubmitCallback read these fields to pick the validation rule, build
     * the tracker event and show the result, so they must stay set for the dialog's lifetime.
     */
    Activity activity;
    String prizeType;
    String prizeTitle;
    PrizeBean prize;

    /**
     * prize.getPrize_type() is called unguarded, so a null prize throws here. Because initViews
     * runs from the constructor, constructing the dialog also shows it.
     */
    public AccountInputDialog(Activity activity, PrizeBean prize) {
        super(activity);
        this.activity = activity;
        this.prize = prize;
        prizeType = prize.getPrize_type();
        prizeTitle = RedeemHelper.getAccountLabel(this.activity, prizeType);
        setName(AccountInputDialog.class.getName());
        initViews();
    }

    /**
     * Field initializers run after super(activity) but before the constructor body, so this
     * listener and submitListener already exist when initViews attaches them. Assigning them any
     * later would attach null.
     */
    private CompoundButton.OnCheckedChangeListener termsCheckListener = new TermsCheckListener(this);

    private void initViews() {
        getWindow().setBackgroundDrawableResource(R.color.biu_transparent);
        getWindow().setGravity(Gravity.CENTER);

        contentView = LayoutInflater.from(getContext())
                .inflate(veeu.watch.funny.video.vlog.moment.R.layout.dialog_redeem_account_input, null);
        accountLabel = (TextView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.account_label);
        prizeNameView = (TextView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.prize_name);
        accountInput = (EditText) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.account_input);
        submitButton = (TextView) contentView.findViewById(R.id.submit_btn);
        loadingView = (ImageView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.bind_loading);
        thirdAccountLink = (TextView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.third_account_link);
        termsCheckBox = (CheckBox) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.terms_checkbox);
        termsText2 = (TextView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.terms_text_2);
        termsText3 = (TextView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.terms_text_3);
        closeView = (ImageView) contentView.findViewById(veeu.watch.funny.video.vlog.moment.R.id.close_iv);

        prizeNameView.setText(prize.getDisplay_name());
        accountLabel.setText(prizeTitle);

        // A null prizeType fails both string checks without throwing and falls to the last branch.
        // Only the two phone-number types show the outside link, and its text is formatted with
        // prizeTitle.
        if ("paypal".equals(prizeType)) {
            thirdAccountLink.setVisibility(View.GONE);
            accountInput.setHint(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_input_account_hint));
        } else if ("truemoney".equals(prizeType) || "momo".equals(prizeType)) {
            thirdAccountLink.setVisibility(View.VISIBLE);
            thirdAccountLink.setText(String.format(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_third_account_link), prizeTitle));
            accountInput.setHint(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_input_phone_hint));
        } else {
            thirdAccountLink.setVisibility(View.GONE);
            accountInput.setHint(activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_redeem_input_amazon_hint));
        }

        // The saved state is restored before the listener is attached, so restoring it does not
        // fire TermsCheckListener and rewrite the preference.
        termsCheckBox.setChecked(PreferenceStore.getInstance().getBoolean("redeem_terms_check", false));
        termsCheckBox.setOnCheckedChangeListener(termsCheckListener);
        // Submit starts enabled only if the box is checked. After this, TermsCheckListener keeps
        // the two in step.
        submitButton.setEnabled(termsCheckBox.isChecked());
        submitButton.setOnClickListener(submitListener);
        closeView.setOnClickListener(new CloseClickListener(this));

        setCanceledOnTouchOutside(false);
        setContentView(contentView);

        // Activity.isDestroyed needs API 17, so below that level the whole condition is false and
        // show runs anyway. On an early return the dialog is never shown and bindListeners never
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (activity.isFinishing() || activity.isDestroyed())) {
            Logger.d("AccountInputDialog", "activity is Destroyed");
            return;
        }

        show();
        // The window size is set after show: full width, with height wrapping the inflated
        // content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        bindListeners();
    }

    private View.OnClickListener submitListener = new SubmitClickListener(this);

    /**
     * Reached only from CloseClickListener.handleClick.
     */
    final void onCloseClick(View view) {
        dismiss();
    }

    /**
     * A link handler is set only for the two types whose link initViews made visible. Every other
     * type leaves the hidden link with no handler.
     */
    private void bindListeners() {
        if ("truemoney".equals(prizeType)) {
            thirdAccountLink.setOnClickListener(new TruemoneyLinkClickListener(this));
        } else if ("momo".equals(prizeType)) {
            thirdAccountLink.setOnClickListener(new MomoLinkClickListener(this));
        }

        termsText2.setOnClickListener(new TermsClickListener(this));
        termsText3.setOnClickListener(new SecondTermsClickListener(this));
    }

    /**
     * Hands a fixed link to VeeuIntentMaker, then reports the click to the tracker with this class
     * name and the current time in milliseconds.
     */
    final void onTruemoneyLinkClick(View v) {
        VeeuIntentMaker.openUriIfResolvable(activity, "http://d.truemoney.com/2hvJCdj");
        VeeuApplicationTracker.getIns().clickTruemoneyLink(AccountInputDialog.class.getName(), System.currentTimeMillis());
    }

    final void onMomoLinkClick(View v) {
        VeeuIntentMaker.openUriIfResolvable(activity, "http://bit.ly/2WciQq5");
        VeeuApplicationTracker.getIns().clickMoMoLink(AccountInputDialog.class.getName(), System.currentTimeMillis());
    }

    /**
     * onSecondTermsClick makes the same call, so both terms texts open the same page with the same
     * title and tag.
     */
    final void onTermsClick(View v) {
        VeeuIntentMaker.openWebView(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_setting_event_terms), VeeuConstant.LEGAL_EVENT_TERMS_URL, "event_terms");
    }

    final void onSecondTermsClick(View v) {
        VeeuIntentMaker.openWebView(activity, activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_setting_event_terms), VeeuConstant.LEGAL_EVENT_TERMS_URL, "event_terms");
    }

    boolean isValidEmail(String email) {
        Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9]+([._\\-]*[a-zA-Z0-9])*@([a-zA-Z0-9]+[-a-zA-Z0-9]*[a-zA-Z0-9]+.){1,63}[a-zA-Z0-9]+$");
        return emailPattern.matcher(email).matches();
    }

    // A leading 0 followed by nine digits
    boolean isValidPhone(String phone) {
        // matches() needs exactly ten ASCII digits. "0812345678" passes, while "812345678" (no
        // leading 0) and "08123456789" (eleven digits) fail.
        Pattern phonePattern = Pattern.compile("^0\\d{9}$");
        return phonePattern.matcher(phone).matches();
    }
}

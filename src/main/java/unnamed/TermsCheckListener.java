/*
 * Persists the terms checkbox and keeps the submit button enabled in step with it.
 * onCheckedChanged boxes the flag, builds a join point and a TermsCheckAction whose state order is
 * listener, button, flag, join point, and passes it to aroundCheckedChanged. handleCheckedChanged
 * writes the flag under "redeem_terms_check", which initViews reads when the next dialog opens,
 * and sets submit enabled to match.
 */
package unnamed;

import android.widget.CompoundButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final AccountInputDialog dialog;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("AccountInputDialog.java", TermsCheckListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCheckedChanged", "com.daltedex.veeu.main.redeem.AccountInputDialog$1",
                "android.widget.CompoundButton:boolean", "buttonView:isChecked", "", "void"), 151);
    }

    TermsCheckListener(AccountInputDialog dialog) {
        this.dialog = dialog;
    }

    static final void handleCheckedChanged(TermsCheckListener listener, CompoundButton buttonView, boolean isChecked, JoinPoint joinPoint) {
        PreferenceStore.getInstance().putBoolean("redeem_terms_check", isChecked);
        // With the box unchecked, submit is disabled, so SubmitClickListener cannot run.
        listener.dialog.submitButton.setEnabled(isChecked);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, buttonView, Conversions.booleanObject(isChecked));
        AspectManager aspectManager = AspectManager.getInstance();
        Object[] state = {this, buttonView, Conversions.booleanObject(isChecked), joinPoint};
        // The aspect decides whether the handler runs
        aspectManager.aroundCheckedChanged(new TermsCheckAction(state).linkClosureAndJoinPoint(69648));
    }
}

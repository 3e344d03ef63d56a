/*
 * Closes the current dialog, opens the report dialog for a stored view, value and delete callback,
 * and records a report event for a video item. The click passes through ClickAspect and
 * DismissReportClosure before onClickBody runs. The tracking event comes from the item's doc data,
 * the name of the activity class that hosts the stored view, and the current time.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.DocDataProvider;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class DismissReportClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View view;
    final String value;
    final DialogFactory.DeleteCallback callback;
    /**
     * Used only to build the doc data for the tracking event; it is not passed to the report
     * dialog.
     */
    final VeeuVideoItem item;

    DismissReportClickListener(Dialog dialog, View view, String value, DialogFactory.DeleteCallback callback,
            VeeuVideoItem item) {
        this.dialog = dialog;
        this.view = view;
        this.value = value;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the click aspect
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] state = {this, v, joinPoint};
        aspect.aroundClick(new DismissReportClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The order is dismiss, then show the report dialog, then track. The event is recorded right
     * when the report dialog opens, before the user picks anything in it. The dialog and view must
     * be non-null, because both are used unchecked.
     */
    static final void onClickBody(DismissReportClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
        DialogFactory.showReportDialog(listener.view, listener.value, listener.callback);
        // The activity is looked up from the stored view, not from the clicked one, and only its
        // class name is sent, with the wall-clock time in milliseconds.
        VeeuApplicationTracker.getIns()
                .report(DocDataProvider.getDocData(listener.item), ActivityUtils.getActivity(listener.view)
                        .getClass().getName(), System.currentTimeMillis());
    }

    /**
     * The null initializer has to run before the static block, so this declaration must stay above
     * it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPoint();

    }

    private static void initJoinPoint() {
        Factory factory = new Factory("DialogManager.java", DismissReportClickListener.class);

        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.report.DialogManager$9",
                        "android.view.View", "view", "", "void"), 430);
    }

}

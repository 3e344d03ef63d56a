/*
 * Dialog button listener whose click is routed through AspectManager.aroundOnClick before its body
 * runs. onClick wraps the call in a join point and a CopyDebugClickClosure. When the advice
 * proceeds, the closure calls copyToClipboard, which puts the stored title and message on the
 * clipboard as plain text, shows a short toast and dismisses the dialog. If the advice does not
 * proceed, nothing is copied.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class CopyDebugClickListener implements DialogInterface.OnClickListener {
    /**
     * Built once in the static block and shared by every join point this class creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Context context;
    final String title;
    final String message;

    static {
        initStaticPart();
    }

    // Builds the static join point part describing the intercepted onClick
    private static void initStaticPart() {
        Factory factory = new Factory("ToastUtil.java", CopyDebugClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.util.ToastUtil$2", "android.content.DialogInterface:int",
                "dialog:which", "", "void"), 86);
    }

    CopyDebugClickListener(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * Static, so the closure can call it with the listener passed in explicitly. The title becomes
     * the clip's label and the message its text.
     */
    final static void copyToClipboard(CopyDebugClickListener copyClickListener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        ClipboardManager clipboard = (ClipboardManager) copyClickListener.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(copyClickListener.title, copyClickListener.message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(copyClickListener.context, "已经复制", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The join point records this listener as both this and target, with the dialog and the
        // boxed button index as arguments.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
        AspectManager manager = AspectManager.getInstance();
        // The slot order here must match the casts in CopyDebugClickClosure.run.
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = dialog;
        state[2] = Conversions.intObject(which);
        state[3] = joinPoint;
        manager.aroundOnClick((new CopyDebugClickClosure(state)).linkClosureAndJoinPoint(69648));
    }
}

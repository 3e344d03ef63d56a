package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Same pattern as CopyClickListener, for the debug dialog's copy button; only the signature and
 * the closure class differ.
 */
final class CopyDebugClickListener implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final Context context;
    final String title;
    final String message;

    static {
        initStaticPart();
    }

    // Builds the static join point part describing the intercepted onClick
    private static void initStaticPart() {
        JoinPointFactory factory = new JoinPointFactory("ToastUtil.java", CopyDebugClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClick", "com.daltedex.veeu.util.ToastUtil$2", "android.content.DialogInterface:int",
                "dialog:which", "", "void"), 86);
    }

    CopyDebugClickListener(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * The join point is not used. A missing clipboard service would throw here.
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
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, dialog, ArgUnboxer.toObject(which));
        AspectManager manager = AspectManager.getInstance();
        // The index layout must match CopyDebugClickClosure.run.
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = dialog;
        state[2] = ArgUnboxer.toObject(which);
        state[3] = joinPoint;
        manager.aroundOnClick((new CopyDebugClickClosure(state)).linkClosureAndJoinPoint(69648));
    }
}

package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Handler for the "跳转" button; it opens the post's video URL through an ACTION_VIEW intent, routed
 * via the aspect.
 */
final class JumpClickListener implements DialogInterface.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final VeeuPostBean bean;
    final Context context;

    static {
        initStaticPart();
    }

    // Builds the static join point part describing the intercepted onClick
    private static void initStaticPart() {
        Factory factory = new Factory("ToastUtil.java", JumpClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.util.ToastUtil$3", "android.content.DialogInterface:int",
                "dialog:which", "", "void"), 97);
    }

    JumpClickListener(VeeuPostBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    /**
     * The dialog is not dismissed here. A missing URL, or one no app handles, does nothing;
     * startActivity still throws if the context is not an activity and no new-task flag is set.
     */
    final static void openVideoUrl(JumpClickListener copyClickListener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        String videoUrl = copyClickListener.bean.getVideo_url();
        if (videoUrl == null) {
            return;
        }
        Uri content_url = Uri.parse(videoUrl);
        intent.setData(content_url);
        try {
            copyClickListener.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app can open this URL; nothing to do.
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
        AspectManager manager = AspectManager.getInstance();
        // The index layout must match JumpClickClosure.run.
        Object[] state = new Object[4];
        state[0] = this;
        state[1] = dialog;
        state[2] = Conversions.intObject(which);
        state[3] = joinPoint;
        manager.aroundOnClick((new JumpClickClosure(state)).linkClosureAndJoinPoint(69648));
    }
}

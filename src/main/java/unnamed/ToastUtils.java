/*
 * Shows user feedback in three forms. Dialogs have buttons that copy text or open a video link,
 * toasts are centered and built from one custom layout, and views are added directly to an
 * activity's window for a set time. Dialog buttons use click listeners whose clicks pass through
 * AspectManager before they act. Toasts and timed views first check ActivityUtils.isAlive, and the
 * timed views check it again before removal. Errors while adding or removing a window view go to
 * ErrorReporter instead of being thrown.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

public class ToastUtils {

    /**
     * Called right after showViewForDuration removes its view. It is not called if the activity
     * has died by then or if removal throws.
     */
    public interface DismissCallback{
        void onRemoved();
    }

    /**
     * The positive button copies the title and message and dismisses the dialog. The dialog is
     * tracked under the clipboard key.
     */
    public static void showCopyDialog(Context context, String title, String message) {
        TrackedAlertDialog dialog = new TrackedAlertDialog(context, DialogKeys.clipboardDialog);
        dialog.setMessage(message);
        dialog.setTitle(title);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "复制", new CopyClickListener(context, title, message));
        dialog.show();
    }

    /**
     * A null post or null debug info shows nothing. Debug text that is empty or "{}" instead
     * shows, in debug mode only, a copy dialog with the post's user id and doc id.
     */
    public static void showDebugDialog(Context context, String title, VeeuPostBean post) {
        if(post != null && post.getDebug_info() != null) {
            String message = post.getDebug_info().toString();
            if(!TextUtils.isEmpty(message) && !message.equals("{}")) {
                // Every comma becomes a line break, so text such as {a=1, b=2} shows {a=1 on one
                // line and " b=2}" on the next.
                message = message.replaceAll(",", "\n");
                TrackedAlertDialog dialog = new TrackedAlertDialog(context, DialogKeys.clipboardDialog);
                dialog.setMessage(message);
                dialog.setTitle(title);
                // The copy button copies the reformatted text, not the original toString output.
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "复制", new CopyDebugClickListener(context, title, message));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "跳转", new JumpClickListener(post, context));
                dialog.show();
            } else {
                if (Logger.debugMode) {
                    // Requires the post's pick info and its user to be non-null.
                    showCopyDialog(context, "Debug Message", String.format("uid: %s\ndocId: %s", post.getPick_info().getUser().getUser_id(), post.getDoc_id()));
                }
            }
        }
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, int messageRes) {
        showToast(context, messageRes);
    }

    /**
     * A null context is ignored, and the string id is resolved before delegating.
     */
    public static void showToast(Context context, int messageRes) {
        if (context != null) {
            showToast(context, context.getString(messageRes));
        }
    }

    /**
     * Shows nothing for a context that is not alive or for a null message. Both branches inflate
     * the same layout with white text, centered, for a short duration. API levels from N up to but
     * not including O use CustomToast, and all other levels use the platform Toast.
     */
    public static void showToast(Context context, String message) {
        if (ActivityUtils.isAlive(context) && message != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N&&Build.VERSION.SDK_INT <Build.VERSION_CODES.O) {
                CustomToast toast=CustomToast.makeText(context,"",Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = LayoutInflater.from(context).inflate(R.layout.comment_toast_view, null);
                TextView textView=view.findViewById(R.id.toast_text);
                WindowManager manager = (WindowManager) AccountSession.getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                textView.setText(message);
                toast.setView(view);
                textView.setTextColor(Color.WHITE);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }else {
                Toast toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                View view = LayoutInflater.from(context).inflate(R.layout.comment_toast_view, null);
                TextView textView=view.findViewById(R.id.toast_text);
                WindowManager manager = (WindowManager) AccountSession.getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                manager.getDefaultDisplay().getMetrics(outMetrics);
                textView.setText(message);
                toast.setView(view);
                textView.setTextColor(Color.WHITE);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }


        }
    }

    // Adds the view as a window overlay and removes it again after the given delay
    public static void showViewForDuration(final Activity activity,
                                           final View view,final long showTimed, final DismissCallback dismissCallback) {

        // A null activity or view returns at once, without scheduling anything.
        if (activity == null || view == null) {
            return;
        }

        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // The overlay never takes key focus and may extend past the screen edges. It is centered
        // with a fixed size of 132 by 190 dp.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DisplayUtil.dpToPx(132);
        layoutParams.height = DisplayUtil.dpToPx(190);
        // Nothing is added or scheduled for an activity that is not alive.
        if (ActivityUtils.isAlive(activity)) {
            try {
                windowManager.addView(view, layoutParams);
                AnimationUtil.scaleInFadeIn(view, 200, null);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            // Removal is scheduled whether or not addView succeeded. A failure on removal goes to
            // ErrorReporter and skips the callback.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the activity has died by then, the view is left in place and the callback
                    // does not run.
                    if (ActivityUtils.isAlive(activity)) {
                        try {
                            view.clearAnimation();
                            windowManager.removeView(view);
                            if (dismissCallback != null) {
                                dismissCallback.onRemoved();
                            }
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
            }, showTimed);
        }
    }

    // Adds the view as a wrap-content window overlay and removes it again after the given delay
    public static void showViewTimed(final Activity activity,
                                           final View view, final long showTimed) {

        if (activity == null || view == null) {
            return;
        }
        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.CENTER;
        // Wrap-content lets the view size itself, unlike the fixed 132 by 190 dp window in
        // showViewForDuration.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (ActivityUtils.isAlive(activity)) {
            try {
                windowManager.addView(view, layoutParams);
                AnimationUtil.scaleInFadeIn(view, 200, null);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
            // Removal is scheduled whether or not addView succeeded, and nothing is notified
            // afterwards.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ActivityUtils.isAlive(activity)) {
                        try {
                            view.clearAnimation();
                            windowManager.removeView(view);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                }
            }, showTimed);
        }
    }

    /**
     * Behaves the same as showToast(Context, int): it ignores a null context, resolves the string
     * and delegates.
     */
    public static void showToastRes(Context context, @StringRes int strRes) {
        if(context != null) {
            String message = context.getString(strRes);
            showToast(context, message);
        }
    }
}

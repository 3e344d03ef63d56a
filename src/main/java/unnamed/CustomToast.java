package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The Toast that ToastUtils uses on API 24-25. It has no view of its own, so the text is not
 * shown; callers set their own view.
 */
public class CustomToast extends Toast {

    public CustomToast(Context context) {
        super(context);
    }

    /**
     * The text argument is ignored and only the duration is set, so a view must be set before
     * showing.
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        CustomToast toast = new CustomToast(context);
        toast.setDuration(duration);
        return toast;
    }
}

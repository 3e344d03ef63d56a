package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.daltedex.veeu.base.VeeuActivity;

/**
 * Finds the activity behind a view or context and tells whether it is still usable.
 */
public class ActivityUtils {

    /**
     * Unwraps the context down to its activity; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // A null or plain base context ends the loop with null. An application context unwraps
        // without ever matching Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivity(view.getContext());
    }

    /**
     * Same result as getActivity(View).
     */
    public static Activity findActivity(View view) {
        return getActivity(view);
    }

    public static Activity getActivityFromView(View view) {
        return getActivity(view);
    }

    /**
     * False for a null context and for an activity that is finishing or destroyed; any other
     * context is alive.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        Activity activity = getActivity(context);
        if (activity == null) {
            // Application, service and other non-activity contexts always count as alive.
            return true;
        }
        // isDestroyed exists only from API 17. Below that, only isFinishing is checked.
        return !activity.isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * This and the next four methods all return isAlive's result.
     */
    public static boolean isActivityAlive(Context context) {
        return isAlive(context);
    }

    public static boolean isActive(Context context) {
        return isAlive(context);
    }

    public static boolean isActivityValid(Context context) {
        return isAlive(context);
    }

    public static boolean isContextValid(Context context) {
        return isAlive(context);
    }

    public static boolean isValidContext(Context context) {
        return isAlive(context);
    }

    /**
     * The page id of the VeeuActivity the view is in, or "none".
     */
    public static String getPageType(View view) {
        Activity activity = getActivity(view);
        // "none" is also returned for a null view or a non-VeeuActivity.
        return activity instanceof VeeuActivity ? ((VeeuActivity) activity).getPageId() : "none";
    }

    public static int getAttrResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed. An unresolved attribute leaves
        // resourceId at 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }

    /**
     * The theme attribute's colour when it is a colour, else the resource it points to.
     */
    public static int getColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        // Here the result is a resource id, not a colour, and the caller must resolve it. An
        // unresolved attribute gives 0.
        return value.resourceId;
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getColorAttr(context, attr);
    }
}

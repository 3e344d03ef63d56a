package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewParent;

import androidx.navigation.R;

import java.lang.ref.WeakReference;

/**
 * Static helpers that store a NavController in a view tag and find it by walking up the view tree.
 */
public final class ViewNavUtil {

    /**
     * Find a NavController given a View. This walks up the view hierarchy through
     * the current View's parents until it finds a NavController.
     *
     * @param view the view to locate the navigation controller from
     * @return the located NavController
     * @throws IllegalStateException if the given View does not have
     * a NavController set
     */
    @NonNull
    public static NavController findNavController(@NonNull View view) {
        // Lookup starts at the view itself, so a controller set on this view wins over any
        // ancestor's.
        NavController navController = findNavControllerInParents(view);
        if (navController == null) {
            throw new IllegalStateException("View " + view + " does not have a"
                    + " NavController set");
        }
        return navController;
    }

    /**
     * Set the {@link NavController} associated with the given View.
     *
     * @param view the view to associate with the navigation controller
     * @param navController the navigation controller to associate with view
     */
    public static void setNavController(@NonNull View view, @Nullable NavController navController) {
        // Passing null clears the tag, so lookups from this view continue on to its ancestors.
        view.setTag(R.id.nav_controller_view_tag, navController);
    }

    /**
     * Walks up the view hierarchy through the current View's parents until it finds
     * a NavController.
     *
     * @param view the view to locate the navigation controller from
     * @return the located NavController, or null if one was not found
     */
    @Nullable
    private static NavController findNavControllerInParents(@NonNull View view) {
        // Stays null if no view up to the root holds a controller.
        NavController navController = null;
        View parent = view;
        while (parent != null) {
            navController = getNavControllerFromTag(parent);
            if (navController != null) {
                break;
            }
            ViewParent p = parent.getParent();
            // The walk stops at the first parent that is not a View, such as the root's
            // ViewParent.
            parent = (p instanceof View ? (View) p : null);
        }
        return navController;
    }

    /**
     * The tag may hold a WeakReference or a NavController. A cleared reference or any other type
     * yields null.
     */
    @Nullable
    private static NavController getNavControllerFromTag(@NonNull View view) {
        Object object = view.getTag(R.id.nav_controller_view_tag);
        if (object instanceof WeakReference) {
            //noinspection unchecked
            return ((WeakReference<NavController>) object).get();
        } else if (object instanceof NavController) {
            return (NavController) object;
        }
        return null;
    }
}

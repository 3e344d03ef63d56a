package unnamed;

import android.view.View;

/**
 * An item of a video list. The list makes the item with the largest visible share active and
 * deactivates the others.
 */
public interface VisibilityItem {
    int getVisibilityPercents(View view);

    boolean isValidForVisibilityCalculate();

    void deActivate();
}

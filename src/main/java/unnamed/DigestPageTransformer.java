package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks and fades the digest banner pages beside the current one.
 */
public class DigestPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (page == null) {
            return;
        }
        // Clamped so pages more than one width away stay at the minimum. For example, position 0.5
        // gives scale 0.925 and alpha 0.8.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}

/*
 * TimeInterpolator that also reports, through getLastValue, the input of its latest interpolation.
 */
package unnamed;

import android.animation.TimeInterpolator;

public interface ProgressInterpolator extends TimeInterpolator {
	
	public float getLastValue();
	
}

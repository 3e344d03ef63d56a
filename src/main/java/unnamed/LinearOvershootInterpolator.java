/*
 * Linear map 1.47x − 0.686, so 0.7 gives about 0.343 and 1 gives about 0.784. getLastValue returns
 * the last raw input, not the output.
 */
package unnamed;

public class LinearOvershootInterpolator implements ProgressInterpolator {

    private float lastValue = 0;
	
	@Override
    public float getInterpolation(float input) {
		this.lastValue = input;
	    return  1.4699999f * input - 0.686f;
    }

	@Override
	public float getLastValue() {
		return lastValue;
	}
	
}

package unnamed;

public class CubicThenLinearInterpolator implements ProgressInterpolator {

    private float lastValue = 0;
	
	@Override
    public float getInterpolation(float input) {
		// Stores the raw input, which getLastValue returns.
		this.lastValue = input;
		// Cubic below 0.7, then a straight line that meets the cubic at 0.7.
		return input < 0.7f ? (input * input * input)
				: 1.4699999f * input - 0.686f;
    }

	@Override
	public float getLastValue() {
		return lastValue;
	}
	
}

/*
 * A feature that is never eligible and does nothing when applied. Its constructor overwrites the
 * display state that the base class sets up.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public class ToastDrivenFeature extends PresentFeature {
	
	public ToastDrivenFeature(XmlPullParser parser) throws IllegalArgumentException {
		// The assignments come after the base constructor, so they replace whatever it parsed.
		super(parser);
		// reset the inherited display state
		shownCount = 0;
		weight = 0.0F;
		lastIndex = -1;
		mode = 2;
		target = null;
		firstShown = -1L;
		lastShown = -1L;
		maxShows = -1;
		index = -1;
	}
	
	@Override
	protected boolean isEligible(String packageName) {
		return false;
	}

	@Override
	protected void onApply() {

	}

}

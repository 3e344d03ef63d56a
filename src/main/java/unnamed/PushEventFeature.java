/*
 * A feature that is eligible for every package and does nothing when applied.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

public class PushEventFeature extends PresentFeature {

	public PushEventFeature(XmlPullParser parser) {
		super(parser);
	}

	@Override
	public boolean isEligible(String packageName) {
		return true;
	}

	@Override
	protected void onApply() {
		
	}
}

/*
 * Builds a feature from the element the parser currently sits on, choosing the subclass by the
 * element name. Each constructor reads its attributes from that same parser position. An empty or
 * unknown name, or a constructor that rejects its attributes, returns null, so callers must check
 * the result.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PresentFeatureFactory {

	public static PresentFeature create(XmlPullParser parser) throws XmlPullParserException, IOException {
		PresentFeature feature = null;
		// XmlPullParser gives null here unless it is positioned on a tag, which leads to the null
		// result.
		String featureType = parser.getName();
		if (AppRuntime.debug) {
			// The name is logged at error level, but only in debug builds.
			Log.e("PresentFeatureFactory", featureType);
		}
		// A constructor that throws IllegalArgumentException, such as a missing "app" attribute on
		// the sensitive features, falls through to a null result.
		try {
			if (!TextUtils.isEmpty(featureType)) {
				if (featureType.equals("promoApp")) {
					feature = new PromoAppFeature(parser);
				} else if (featureType.equals("keywordAppPromo")) {
					feature = new KeywordAppPromoFeature(parser);
				} else if (featureType.equals("newWordsUpdate")) {
					feature = new NewWordsUpdateFeature(parser);
				} else if (featureType.equals("periodicTask")) {
					feature = new PeriodicTaskFeature(parser);
				} else if (featureType.equals("personalEvent")) {
					feature = new PersonalEventFeature(parser);
				} else if (featureType.equals("pushEvent")) {
					feature = new PushEventFeature(parser);
				} else if (featureType.equals("appSensitivePromo")) {
					feature = new AppSensitivePromoFeature(parser);
				} else if (featureType.equals("appSensitiveUsage")) {
					feature = new AppSensitiveUsageFeature(parser);
				} else if (featureType.equals("updateProgram")) {
					feature = new UpdateProgramFeature(parser);
				} else if (featureType.equals("extensionPointFeature")) {
					feature = new ExtensionPointFeature(parser);
				} else if (featureType.equals("toastDriven")) {
					feature = new ToastDrivenFeature(parser);
				} else if (featureType.equals("intervalPromote")) {
					feature = new IntervalPromoteFeature(parser);
				}
			}
		} catch (IllegalArgumentException e) {
			// an invalid feature definition yields null
		}
		return feature;
	}
}

/*
 * Decides whether a promotion applies by matching the package that the badge service reports as
 * current against the patterns from the "app" attribute. The base promo checks must pass first,
 * and a match on any one pattern is enough.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xmlpull.v1.XmlPullParser;

public class AppSensitivePromoFeature extends PromoAppFeature {
	public String[] sensitivePackages;
	
	public AppSensitivePromoFeature(XmlPullParser parser) throws IllegalArgumentException {
		super(parser);
		String app = parser.getAttributeValue(null, "app");
		if (app == null) {
			throw new IllegalArgumentException("app");
		}
		// Each piece is a full regular expression, so "com\\.foo;com\\.bar.*" gives two patterns.
		// Dots must be escaped to match literally.
		sensitivePackages = app.split(";");
	}
	
	@Override
	public boolean isEligible(String packageName) {
		if (!super.isEligible(packageName)) {
			return false;
		}
		String currentPackage = null;
		try {
			currentPackage = AppRuntime.getInstance().getBadgeService().getCurrentPackage();
		} catch (RemoteException e) {
			ErrorReporter.report(e);
		}
		if (TextUtils.isEmpty(currentPackage)) {
			return false;
		} else {
			for (String sensitivePackage : sensitivePackages) {
				try {
					// Pattern.matches compiles the pattern on every call and needs the whole name
					// to match, so "com\\.foo" does not match "com.foo.bar".
					if (Pattern.matches(sensitivePackage, currentPackage)) {
						//如果两者匹配，返回true
						return true;
					}
				} catch (PatternSyntaxException e) {
					// A malformed pattern is skipped, so the remaining patterns can still match.
					continue;
				}
			}
		}
		return false;
	}
	
	@Override 
	protected void onApply() {
		super.onApply();
		StringBuffer sb = new StringBuffer();
		sb.append("sensitivePackageNames: ");
		for (String pkg : sensitivePackages) {
			sb.append(pkg).append(";");
		}
		sb.append("\n");
		// The list is built on every apply but logged only in debug builds.
		if (AppRuntime.debug)Log.i(getClass().getSimpleName(), sb.toString());
	}
}

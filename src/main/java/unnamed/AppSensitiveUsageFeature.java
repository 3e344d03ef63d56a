/*
 * Uses the same current-package pattern test as the promo variant, but skips the base eligibility
 * checks. Instead it requires the feature's own package to be installed with a versionCode above
 * version.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.xmlpull.v1.XmlPullParser;

public class AppSensitiveUsageFeature extends PromoAppFeature {
	
	public String[] sensitivePackages;
	
	public AppSensitiveUsageFeature(XmlPullParser parser) {
		super(parser);
		String app = parser.getAttributeValue(null, "app");
		if (app == null) {
			throw new IllegalArgumentException("app");
		}
		sensitivePackages = app.split(";");
	}
	
	@Override
	public boolean isEligible(String packageName) {
		// Looks up the packageName field, not the argument, so the argument has no effect on the
		// result.
		PackageInfo info = AppRuntime.getInstance().getPackageInfo(this.packageName);
		if (info == null) {
			return false;
		} else if (info.versionCode > version) {
			String currentPackage = null;
			try {
				currentPackage = AppRuntime.getInstance().getBadgeService().getCurrentPackage();
			} catch (RemoteException e) {
				// The reported exception leaves currentPackage null, which yields false below.
				ErrorReporter.report(e);
			}
			if (TextUtils.isEmpty(currentPackage)) {
				return false;
			} else {
				for (String sensitivePackage : sensitivePackages) {
					try {
						if (Pattern.matches(sensitivePackage, currentPackage)) {
							return true;
						}
					} catch (PatternSyntaxException e) {
						continue;
					}
				}
			}
		}
		return false;
	}

}

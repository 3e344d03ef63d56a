/*
 * Supplies the values for config params marked assign: locale, SDK level, a fixed data name and
 * the runtime domain. Any other name falls back to the base lookup, which returns null.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public class PresentationRequest extends RequestBuilder {
    public PresentationRequest(ConfigSource source) {
        super(source);
    }

    @Override
    protected Object lookupValue(String name) {
        String result = null;
        if ("locale".equals(name)) {
            Locale locale = Locale.getDefault();
            result = locale.getLanguage() + "-" + locale.getCountry();
            // For example, language en and country US become en-us.
            result = result.toLowerCase();
            return result;
        } else if ("api_level".equals(name)) {
            // Returned as an Integer, so the body field is a JSON number.
            return Build.VERSION.SDK_INT;
        } else if ("data_name".equals(name)) {
            return "Presentation";
        } else if ("domain_name".equals(name)) {
            return AppRuntime.getDomain();
        }
        return super.lookupValue(name);
    }
}

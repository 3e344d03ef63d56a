/*
 * Supplies country dialing data for login: the SIM's ISO country code, and a list of
 * CountryCodeSource entries parsed from the login_countries_all.json asset, which
 * findCountryByAbbreviation searches by two-letter code. Each lookup reads and parses the asset
 * again, and nothing is cached between calls.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.daltedex.veeu.account.login.AssetHelper;
import com.daltedex.veeu.account.login.CountryCodeSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeUtil {

    /**
     * Returns the SIM's ISO country code in upper case, so "us" becomes "US".
     */
    public static String getSimCountryCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimCountryIso().toUpperCase();

    }
    /**
     * Parses the whole asset again, then returns the first entry whose abbreviation matches,
     * ignoring case. An empty or null abbreviation, or no match, gives null.
     */
    @Nullable
    public static CountryCodeSource findCountryByAbbreviation(Context context, String abbreviation) {
        if (!TextUtils.isEmpty(abbreviation)) {
            List<CountryCodeSource> countryCodeSources = loadCountriesFromAssets(context);
            for (CountryCodeSource c : countryCodeSources) {
                if (c.getAbbreviation().equalsIgnoreCase(abbreviation)) {
                    return c;
                }
            }
        }
        return null;
    }
    /**
     * Returns null for a null context. Otherwise it returns a list that, after a JSONException,
     * holds only the entries read before the failure.
     */
    public static List<CountryCodeSource> loadCountriesFromAssets(Context context) {
        if (context == null) {
            Logger.d("PhoneNumberUtil", "getCountriesFromFile(), context is null");
            return null;
        }
        List<CountryCodeSource> lstCountries = new ArrayList<>();
        try {
            String jsonString = AssetHelper.getJson(context, "login_countries_all.json");
            JSONObject json = new JSONObject(jsonString);
            JSONArray jsonArray = json.getJSONArray("countries");
            for(int i = 0; i < jsonArray.length(); i++) {
                JSONArray subJsonArray = jsonArray.getJSONArray(i);
                // Each entry is an array of [code, alpha2, locale], and arrays of any other length
                // are skipped without logging.
                if (subJsonArray.length() == 3) {
                    String code = subJsonArray.getString(0);
                    if (code != null) {
                        // Dialing codes are normalised to carry a plus sign, so "44" is stored as
                        // "+44" while "+44" is kept as it is.
                        if (!code.contains("+")) {
                            code = "+" + code;
                        }
                    }
                    String alpha2 = subJsonArray.getString(1);
                    String locale = subJsonArray.getString(2);
                    CountryCodeSource country = new CountryCodeSource(locale, alpha2, code);
                    // Duplicates, as judged by CountryCodeSource equality, are dropped, so the
                    // first occurrence in file order is kept.
                    if (!lstCountries.contains(country)) {
                        lstCountries.add(country);
                        Logger.info("PhoneNumberUtil", "getCountriesFromFile(), country: " + locale +
                                ", abbreviation: " + alpha2 + ", code: " + code);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorReporter.report(e);
            Logger.e("PhoneNumberUtil", "getCountriesFromFile(), build error: " + e.getMessage());
        }
        return lstCountries;
    }
}

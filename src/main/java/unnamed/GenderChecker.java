/*
 * Accepts a gender string only if it is exactly "male", "female" or "other"; null, empty or
 * differently cased values such as "Male" return false.
 */
package unnamed;

import android.text.TextUtils;

public class GenderChecker {

    public static boolean isValidGender(String gender) {
        if (!TextUtils.isEmpty(gender)) {
            switch (gender) {
                case "male":
                case "female":
                case "other":
                    return true;
                default:
                    break;
            }
        }
        return false;
    }
}

/*
 * Maps profile tag strings to Android resource ids: a gender to its label drawable and a zodiac
 * sign to its name string. Both methods match exact lowercase keys and return 0 when the input is
 * null, empty or unmatched, so callers must treat 0 as no resource.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import veeu.watch.funny.video.vlog.moment.R;

public class UserTagMapper {

    @DrawableRes
    public static int getGenderIconRes(String gender) {
        // 0 is the not-found result: "other" or any unknown value, for example "Male", falls
        // through and returns 0.
        int iconRes = 0;
        if (!TextUtils.isEmpty(gender)) {
            switch (gender) {
                case "male":
                    iconRes = R.drawable.me_label_male;
                    break;
                case "female":
                    iconRes = R.drawable.me_label_female;
                    break;
                default:
                    break;
            }
        }
        return iconRes;
    }

    @StringRes
    public static int getZodiacNameRes(String zodiac) {
        int nameSrc = 0;
        // Both checks must pass before the switch; a switch on a null String would throw, which
        // the isEmpty check rules out.
        if (!TextUtils.isEmpty(zodiac) && EmptyChecker.isValid(zodiac)) {
            // There is no default branch: an unlisted sign such as "ophiuchus" leaves nameSrc at
            // 0.
            switch (zodiac) {
                case "aries":
                    // Zodiac names come from the sdk module's R, while the gender icons above use
                    // the app's R.
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_aries;
                    break;
                case "taurus":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_taurus;
                    break;
                case "gemini":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_gemini;
                    break;
                case "cancer":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_cancer;
                    break;
                case "leo":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_leo;
                    break;
                case "virgo":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_virgo;
                    break;
                case "libra":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_libra;
                    break;
                case "scorpio":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_scorpio;
                    break;
                case "sagittarius":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_sagittarius;
                    break;
                case "capricorn":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_capricorn;
                    break;
                case "aquarius":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_aquarius;
                    break;
                case "pisces":
                    nameSrc = com.daltedex.veeu.sdk.R.string.str_pisces;
                    break;
            }
        }
        return nameSrc;
    }
}

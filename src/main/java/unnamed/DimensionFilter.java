/*
 * Decides whether one string value satisfies a targeting dimension. Each matcher ANDs independent
 * checks: a set include list must contain the value, a set exclude list must not, and each set
 * bound must hold. A check whose list or bound is null passes, so a dimension with nothing set
 * matches any value. Numeric bounds compare both sides as long, and version bounds compare through
 * SDKVersion. A parse failure fails that check instead of throwing.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.daltedex.lamech.push.client.SDKVersion;
import com.daltedex.lamech.push.model.ComparableDimension;
import com.daltedex.lamech.push.model.Dimension;

import java.util.Arrays;

public class DimensionFilter {
    static boolean matchesBasic(@NonNull Dimension self, String another) {
        return isIncluded(another, self.getInclude())
                && isNotExcluded(another, self.getExclude());
    }

    /**
     * Example: with ge "10" and lt "20", the value "15" matches and "20" fails isLessThan. The
     * value "abc" fails isAtLeast because it cannot be parsed.
     */
    static boolean matchesComparable(@NonNull ComparableDimension self, String another) {
        return isIncluded(another, self.getInclude())
                && isNotExcluded(another, self.getExclude())
                && isAtLeast(another, self.getGe())
                && isAtMost(another, self.getLe())
                && isGreaterThan(another, self.getGt())
                && isLessThan(another, self.getLt());
    }

    /**
     * This runs the same chain as matchesComparable, but bounds are ordered by
     * SDKVersion.compareTo instead of by numeric value.
     */
    static boolean matchesVersion(@NonNull ComparableDimension self, String another) {
        return isIncluded(another, self.getInclude())
                && isNotExcluded(another, self.getExclude())
                && isVersionAtLeast(another, self.getGe())
                && isVersionAtMost(another, self.getLe())
                && isVersionGreaterThan(another, self.getGt())
                && isVersionLessThan(another, self.getLt());
    }

    private static boolean isIncluded(String anotherDim, String[] include) {
        // Membership is exact and case-sensitive, decided by String.equals through the list's
        // contains.
        return (include == null) || Arrays.asList(include).contains(anotherDim);
    }

    private static boolean isNotExcluded(String anotherDim, String[] exclude) {
        return (exclude == null) || !Arrays.asList(exclude).contains(anotherDim);
    }

    private static boolean isAtLeast(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return Long.parseLong(anotherDim) >= Long.parseLong(self);

        } catch (NumberFormatException exception) {
            // A null or non-numeric value lands here, because Long.parseLong throws
            // NumberFormatException for both. A non-numeric bound lands here as well.
            return false;
        }
    }

    private static boolean isAtMost(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return Long.parseLong(anotherDim) <= Long.parseLong(self);

        } catch (Exception exception) {
            // This catches every Exception, but the outcome matches isAtLeast, since parsing only
            // throws NumberFormatException.
            return false;
        }
    }

    private static boolean isGreaterThan(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return Long.parseLong(anotherDim) > Long.parseLong(self);

        } catch (NumberFormatException exception) {
            return false;
        }
    }

    private static boolean isLessThan(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return Long.parseLong(anotherDim) < Long.parseLong(self);

        } catch (Exception exception) {
            return false;
        }
    }

    private static boolean isVersionAtLeast(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            // An exception from parsing either side, or from comparing them, counts as no match.
            return SDKVersion.parse(anotherDim).compareTo(SDKVersion.parse(self)) >= 0;

        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isVersionAtMost(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return SDKVersion.parse(anotherDim).compareTo(SDKVersion.parse(self)) <= 0;

        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isVersionGreaterThan(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return SDKVersion.parse(anotherDim).compareTo(SDKVersion.parse(self)) > 0;

        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isVersionLessThan(String anotherDim, String self) {
        if (self == null) {
            return true;
        }
        try {
            return SDKVersion.parse(anotherDim).compareTo(SDKVersion.parse(self)) < 0;

        } catch (Exception e) {
            return false;
        }
    }
}

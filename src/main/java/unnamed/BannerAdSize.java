/*
 * An immutable wrapper around an AdSize, plus fixed instances for common dimensions. Width,
 * height, equality, hash and string form all delegate to the wrapped value.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

@Deprecated
public final class BannerAdSize {
    /**
     * FLUID wraps AdSize.FLUID itself. The other constants build a new AdSize from an explicit
     * width and height; for example, BANNER is 320 by 50.
     */
    public static final BannerAdSize FLUID = new BannerAdSize(AdSize.FLUID);
    public static final BannerAdSize BANNER = new BannerAdSize(320, 50, "mb");
    public static final BannerAdSize MEDIUM_RECTANGLE = new BannerAdSize(300, 250, "as");
    public static final BannerAdSize FULL_BANNER = new BannerAdSize(468, 60, "as");
    public static final BannerAdSize LEADERBOARD = new BannerAdSize(728, 90, "as");
    public static final BannerAdSize WIDE_SKYSCRAPER = new BannerAdSize(160, 600, "as");
    private final AdSize adSize;

    private BannerAdSize(int width, int height, String type) {
        this(new AdSize(width, height));
    }

    public BannerAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public final int getWidth() {
        return this.adSize.getWidth();
    }

    public final int getHeight() {
        return this.adSize.getHeight();
    }

    /**
     * Only another BannerAdSize can be equal, and only when the wrapped AdSize values are equal,
     * which keeps equals consistent with hashCode.
     */
    public final boolean equals(Object obj) {
        boolean result;
        if(!(obj instanceof BannerAdSize)) {
            result = false;
        } else {
            BannerAdSize other = (BannerAdSize)obj;
            result = this.adSize.equals(other.adSize);
        }

        return result;
    }

    public final int hashCode() {
        return this.adSize.hashCode();
    }

    public final String toString() {
        return this.adSize.toString();
    }
}

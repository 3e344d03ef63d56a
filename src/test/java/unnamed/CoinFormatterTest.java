package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoinFormatterTest {

    @Test
    public void groupsDigitsByThousandsKeepingInnerZeros() {
        assertEquals("7", CoinFormatter.formatNumber(7));
        assertEquals("1,000", CoinFormatter.formatNumber(1000));
        // Inner groups keep their zeros: 1002030 gives "002" and "030", not "2" and "30".
        assertEquals("1,002,030", CoinFormatter.formatNumber(1002030));
    }

    @Test
    public void appResourcesAreLoaded() {
        // Shows that the app's R strings resolve under this runner.
        assertEquals("Veeu", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}

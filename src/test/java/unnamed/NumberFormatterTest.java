package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void shortensThousandsAndMillionsCuttingToOneDecimal() {
        assertEquals("999", NumberFormatter.format(999));
        assertEquals("1K", NumberFormatter.format(1000));
        // Cut, not rounded: 1299 gives 1.2K, and 999999 gives 999.9K rather than 1000K.
        assertEquals("1.2K", NumberFormatter.format(1299));
        assertEquals("999.9K", NumberFormatter.format(999999));
        assertEquals("2M", NumberFormatter.format(2000000));
        assertEquals("3.4M", NumberFormatter.format(3456789));
    }
}

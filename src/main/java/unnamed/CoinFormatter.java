/*
 * Formats an int with a comma between each group of three digits. It works by recursion:
 * formatGroups takes off the lowest three digits, pads them with zeros when a higher group
 * remains, and passes the text built so far to the call for the next group up.
 */
package unnamed;

public class CoinFormatter {

    public static String formatNumber(int value) {
        return formatGroups(null, value);
    }

    private static String formatGroups(String prefix, int value) {
        // Example 1234567: the first call gives current 567 and next 1234. The second gives
        // "234,567" with next 1. The last call has next 0, so it returns "1,234,567".
        int current = value % 1000;
        int next = value / 1000;
        String cur = null;
        if (prefix != null) {
            if (next == 0) {
                cur = current + "," + prefix;
            } else if (current < 10) {
                cur = "00" + current + "," + prefix;
            } else if (current < 100) {
                cur = "0" + current + "," + prefix;
            } else {
                cur = current + "," + prefix;
            }
        } else {
            if (next == 0) {
                cur = String.valueOf(current);
            } else if (current < 10) {
                cur = "00" + current;
            } else if (current < 100) {
                cur = "0" + current;
            } else {
                cur = String.valueOf(current);
            }
        }
        if (next != 0) {
            return formatGroups(cur, next);
        } else {
            return cur;
        }
    }
}

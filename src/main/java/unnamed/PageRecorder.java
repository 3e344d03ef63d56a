/*
 * Starts a page record from a name, a timestamp, a gesId and a session id.
 */
package unnamed;

public interface PageRecorder {

    BaseRecord startPage(String name, long timestamp, long gesId, String sessionId);

    public final class Defaults {

        /**
         * Applies a default and then delegates: mask bit 8 replaces sessionId with null and other
         * bits are ignored. A non-null handler throws UnsupportedOperationException before
         * startPage is called.
         */
        public static BaseRecord
        startPage(PageRecorder pageRecorder,
                  String name,
                  long timestamp,
                  long gesId,
                  String sessionId,
                  int mask,
                  Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageRecord");
            }
            if ((mask & 8) != 0) {
                sessionId = null;
            }
            return pageRecorder.startPage(name, timestamp, gesId, sessionId);
        }
    }

}

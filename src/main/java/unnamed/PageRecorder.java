package unnamed;

public interface PageRecorder {

    BaseRecord startPage(String activity, long timestamp, long aDefault, String session);

    /**
     * Bit 8 of the mask sets sessionId to null; a non-null last argument throws.
     */
    public final class Defaults {

        public static BaseRecord
        startPage(PageRecorder pageRecorder,
                  String name,
                  long timestamp,
                  long gesId,
                  String sessionId,
                  int i,
                  Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageRecord");
            }
            if ((i & 8) != 0) {
                sessionId = null;
            }
            return pageRecorder.startPage(name, timestamp, gesId, sessionId);
        }
    }

}

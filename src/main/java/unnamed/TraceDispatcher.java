/*
 * Callbacks for trace events: page show and hide with origin and target details, session start,
 * restart, pause and end by name, and clicks with a view name, path id and page id. The Companion
 * holds static helpers that take a dispatcher, the arguments, an int mask and a handler. Each
 * helper sets to null the arguments whose mask bits are set and then calls the matching method.
 */
package unnamed;

public interface TraceDispatcher {

    void onPageShow(String name, String originName, String targetId, String originId);

    void onPageHide(String name, String originName, String targetId, String originId);

    void onSessionPause(String name);

    void onSessionStart(String name);

    void onSessionRestart(String name);

    void onSessionEnd(String name);

    void onClick(String clickViewName, String pathId ,String pageId);

    // Default-argument helpers: bits in the mask mark the arguments that fall back to null.
    public final class Companion {
        /**
         * Bit 2 clears originName, bit 4 clears targetId and bit 8 clears originId, while name is
         * always passed through. For example, mask 10 (2 + 8) keeps targetId and sets originName
         * and originId to null. A non-null handler throws before any call is made.
         */
        public static void onPageShow(TraceDispatcher traceDispatcher,
                                      String name,
                                      String originName,
                                      String targetId,
                                      String originId,
                                      int mask,
                                      Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageShow");
            }
            if ((mask & 2) != 0) {
                originName = null;
            }
            if ((mask & 4) != 0) {
                targetId = null;
            }
            if ((mask & 8) != 0) {
                originId = null;
            }
            traceDispatcher.onPageShow(name, originName, targetId, originId);
        }

        /**
         * Uses the same bit layout as onPageShow before calling onPageHide.
         */
        public static void onPageHide(TraceDispatcher traceDispatcher,
                                      String name,
                                      String originName,
                                      String targetId,
                                      String originId,
                                      int mask,
                                      Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPageHide");
            }
            if ((mask & 2) != 0) {
                originName = null;
            }
            if ((mask & 4) != 0) {
                targetId = null;
            }
            if ((mask & 8) != 0) {
                originId = null;
            }
            traceDispatcher.onPageHide(name, originName, targetId, originId);
        }

        /**
         * Only bit 4 matters here, and it clears pageId; clickViewName and pathId are always
         * passed through, so mask 4 and mask 6 behave the same.
         */
        public static void onClick(TraceDispatcher traceDispatcher,
                                   String clickViewName,
                                   String pathId,
                                   String pageId,
                                   int mask,
                                   Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onClick");
            }
            if ((mask & 4) != 0) {
                pageId = null;
            }
            traceDispatcher.onClick(clickViewName, pathId, pageId);
        }
    }
}

/*
 * Reports a kind and its string map by logging them at error level and then passing them to the
 * host callback as a usage_ubt record.
 */
package unnamed;

import java.util.Map;

public final class TraceReporter {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        /**
         * Entry point for callers that pass a mask: bit 4 replaces the extra string with an empty
         * one, so the log tag is plain Tracer.
         */
        public static void report(Companion companion,
                                  String kind,
                                  Map map2,
                                  String s,
                                  int i,
                                  Object o) {
            if (((i & 4) != 0))
                s = "";
            companion.report(kind, map2, s);
        }

        public final void report(String kind, Map<String, String> args, String extra) {
            AdLog.error("Tracer" + extra, kind + " " + args);
            // Requires AppContextHolder.init to have stored a callback.
            AppContextHolder.getTraceConfig().onUsageRecord("usage_ubt", kind, args);
        }
    }
}

/*
 * Keeps the current session id in a static field, which is empty until startSession runs.
 * startSession takes the id from the host callback and records the start time on SessionRecord.
 * reportSession sends a SESSION map for that id. The companion only forwards to the static getter.
 */
package unnamed;

public final class TraceConfig implements SessionLifecycle {

    private static String sessionId = "";

    public static final SessionTrackerCompanion Companion = new SessionTrackerCompanion(null);


    public static final class SessionTrackerCompanion {
        private SessionTrackerCompanion() {
        }

        public SessionTrackerCompanion(ConstructorMarker marker) {
            this();
        }

        public final String getSessionId() {
            return TraceConfig.getSessionId();
        }
    }

    public static final String getSessionId() {
        return sessionId;
    }

    @Override
    public void reportSession() {
        TraceReporter.Companion.report(TraceReporter.Companion, "SESSION", SessionRecord.companion.create(sessionId).toMap(), null, 4, null);
    }

    @Override
    public void startSession() {
        // Throws NullPointerException if AppContextHolder.init has not yet stored a callback.
        TracerCallback traceConfig = AppContextHolder.getTraceConfig();
        String sessionID = traceConfig.getSessionID();
        sessionId = sessionID;
        SessionRecord.companion.setCurrentSessionStart(System.currentTimeMillis());
    }
}

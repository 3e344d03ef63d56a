/*
 * Describes one whole session and turns it into a string map. A process-wide static
 * currentSessionStart, set through the static setter or Companion, holds the session's start time.
 * Companion.create later reads it, uses the current time as both end and timestamp, and takes the
 * duration as their difference. create uses whatever start was last set.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.Type;

import java.util.Map;

public final class SessionRecord {

    public static final Companion Companion = new Companion();
    private String recordId;
    private long gesId;
    private long startTime;
    private long endTime;
    private long duration;
    private String origin;
    /**
     * type is always SESSION and is left out of toMap, equals, hashCode and toString.
     */
    private final Type type;
    private long timeStamp;

    /**
     * The start is -1 until one is set. For example, with no start set and a current time of 5000,
     * create gives a duration of 5001.
     */
    private static long currentSessionStart = -1;


    /**
     * id and origin are null-checked, and duration is stored as given rather than recomputed.
     */
    public SessionRecord(String id, long gesId, long startTime, long endTime, long duration, String origin, long timeStamp) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        recordId = id;
        this.gesId = gesId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.origin = origin;
        this.timeStamp = timeStamp;
        type = Type.SESSION;
    }

    public static final void setCurrentSessionStart(long j) {
        currentSessionStart = j;
    }

    public static final long getCurrentSessionStart() {
        return SessionRecord.currentSessionStart;
    }

    /**
     * Builds seven entries, one per field except type, and every long becomes a decimal string.
     */
    public final Map<String, String> toMap() {
        return MapFactory.create(PairFactory.create("id", this.recordId), PairFactory.create("gesid", String.valueOf(this.gesId)), PairFactory.create("start_time", String.valueOf(this.startTime)), PairFactory.create("end_time", String.valueOf(this.endTime)), PairFactory.create("duration", String.valueOf(this.duration)), PairFactory.create("origin", this.origin), PairFactory.create("time_stamp", String.valueOf(this.timeStamp)));
    }

    /**
     * Compares the id, gesid, the three time longs, origin and timeStamp, and skips type because
     * it is constant.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SessionRecord) {
                SessionRecord sessionRecord = (SessionRecord) obj;
                if (Intrinsics.areEqual(this.recordId, sessionRecord.recordId)) {
                    if ((this.gesId == sessionRecord.gesId) && this.startTime == sessionRecord.startTime && this.endTime == sessionRecord.endTime && this.duration == sessionRecord.duration && Intrinsics.areEqual(this.origin, sessionRecord.origin)) {
                        if (this.timeStamp == sessionRecord.timeStamp) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same 31-multiplier chain over those fields, with timeStamp folded and added last
     * without a multiply.
     */
    public int hashCode() {
        String str = this.recordId;
        int hashCode = 31 * (str != null ? str.hashCode() : 0);
        hashCode = 31 * (hashCode + (int) (this.gesId ^ (this.gesId >>> 32)));
        hashCode = 31 * (hashCode + (int) (this.startTime ^ (this.startTime >>> 32)));
        hashCode = 31 * (hashCode + (int) (this.endTime ^ (this.endTime >>> 32)));
        hashCode = 31 * (hashCode + (int) (this.duration ^ (this.duration >>> 32)));
        hashCode = 31 * (hashCode + (this.origin != null ? this.origin.hashCode() : 0));
        return hashCode + (int) (this.timeStamp ^ (this.timeStamp >>> 32));
    }

    public String toString() {
        return "SessionRecord(id=" + this.recordId + ", gesid=" + this.gesId + ", start_time=" + this.startTime + ", end_time=" + this.endTime + ", duration=" + this.duration + ", origin=" + this.origin + ", time_stamp=" + this.timeStamp + ")";
    }

    public final static class Companion {
        private Companion() {
        }

        /**
         * The Companion accessors delegate to the static field, so both call styles read and write
         * the same value.
         */
        public final long getCurrentSessionStart() {
            return SessionRecord.getCurrentSessionStart();
        }

        public final void setCurrentSessionStart(long l) {
            SessionRecord.setCurrentSessionStart(l);
        }

        /**
         * sessionId becomes the record id. For example, with a start of 1000 set earlier and a
         * current time of 61000, the record gets startTime 1000, endTime and timeStamp 61000, and
         * duration 60000.
         */
        public final SessionRecord create(String sessionId) {
            Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
            long end = System.currentTimeMillis();
            long duration = end - currentSessionStart;
            long gesId = IdUtils.nextGlobalEventId();
            Tracer tracer = Tracer.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            return new SessionRecord(sessionId, gesId, currentSessionStart, end, duration, tracer.getOrigin().name(), end);
        }
    }


}

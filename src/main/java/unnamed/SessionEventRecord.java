/*
 * Holds one session-level event and turns it into a string map. Records come either from
 * toSessionEventRecord, which keeps a draft's id and timestamp, or from Factory.create, which
 * makes a new id and uses the current time. Unlike the page records, origin is stored as a plain
 * string. type is always EVENT and is left out of equals and hashCode.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;
import com.daltedex.matrix.tracer.data.Type;

import java.util.Map;

import kotlin.Pair;

public final class SessionEventRecord {

    private String recordId;
    private EventSubType subType;
    private long gesId;
    private String sessionId;
    private long timeStamp;
    private String origin;
    private String originName;
    private Type recordType;

    /**
     * Only session and origin are null-checked, so the id, sub type and origin name may be null.
     */
    public SessionEventRecord(String str, EventSubType eventSubType, long j, String str2, long j2, String str3, String str4) {
        Intrinsics.checkParameterIsNotNull(str2, "session");
        Intrinsics.checkParameterIsNotNull(str3, "origin");
        this.recordId = str;
        this.subType = eventSubType;
        this.gesId = j;
        this.sessionId = str2;
        this.timeStamp = j2;
        this.origin = str3;
        this.originName = str4;
        this.recordType = Type.EVENT;
    }

    /**
     * Builds eight entries. type and sub_type go through name() and getType(), with getType
     * guarded because subType may be null, and gesid and time_stamp become decimal strings.
     */
    public final Map<String, String> toMap() {
        Pair[] pairArr = new Pair[8];
        pairArr[0] = PairFactory.create("id", this.recordId);
        pairArr[1] = PairFactory.create("type", this.recordType.name());
        EventSubType eventSubType = this.subType;
        pairArr[2] = PairFactory.create("sub_type", eventSubType != null ? eventSubType.getType() : null);
        pairArr[3] = PairFactory.create("gesid", String.valueOf(this.gesId));
        pairArr[4] = PairFactory.create("session", this.sessionId);
        pairArr[5] = PairFactory.create("time_stamp", String.valueOf(this.timeStamp));
        pairArr[6] = PairFactory.create("origin", this.origin);
        pairArr[7] = PairFactory.create("origin_name", this.originName);
        return MapFactory.create(pairArr);
    }

    /**
     * Checks the reference first, then the class, then every field except the constant type, using
     * null-aware areEqual for objects and == for longs.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SessionEventRecord) {
                SessionEventRecord sessionEventRecord = (SessionEventRecord) obj;
                if (Intrinsics.areEqual(this.recordId, sessionEventRecord.recordId) && Intrinsics.areEqual(this.subType, sessionEventRecord.subType)) {
                    if ((this.gesId == sessionEventRecord.gesId) && Intrinsics.areEqual(this.sessionId, sessionEventRecord.sessionId)) {
                        if ((this.timeStamp == sessionEventRecord.timeStamp) && Intrinsics.areEqual(this.origin, sessionEventRecord.origin) && Intrinsics.areEqual(this.originName, sessionEventRecord.originName)) {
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
     * Folds seven fields in order, where each step adds a field and then multiplies by 31, and
     * originName is added last without a multiply. Nulls count as 0, and longs are folded by XOR
     * of their halves.
     */
    public int hashCode() {
        String str = this.recordId;
        int hashCode = 31 * (str != null ? str.hashCode() : 0);
        EventSubType eventSubType = this.subType;
        hashCode = 31 * (hashCode + (eventSubType != null ? eventSubType.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.gesId ^ (this.gesId >>> 32)));
        hashCode = 31 * (hashCode + (this.sessionId != null ? this.sessionId.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.timeStamp ^ (this.timeStamp >>> 32)));
        str = this.origin;
        hashCode = 31 * ((str != null ? str.hashCode() : 0) + hashCode);
        str = this.originName;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    public String toString() {
        return "SessionEventRecord(id=" + this.recordId + ", sub_type=" + this.subType + ", gesid=" + this.gesId + ", session=" + this.sessionId + ", time_stamp=" + this.timeStamp + ", origin=" + this.origin + ", origin_name=" + this.originName + ")";
    }

    /**
     * This is the static entry point, called as SessionEventRecord.Factory.create(...), and the
     * private constructor makes it the only instance.
     */
    public static final Factory Factory = new Factory();

    public final static class Factory {

        private Factory() {
        }

        /**
         * Builds a record without a draft. The id comes from IdUtils.generatePageName, the gesid
         * from IdUtils.nextGlobalEventId, the timestamp from the current clock, and the origin
         * from the Tracer singleton's enum name. sessionId must be non-null, while subType and
         * originName may be null.
         */
        public final SessionEventRecord create(EventSubType subType, String originName, String sessionId) {
            Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
            String recordId = IdUtils.generatePageName();
            long gesId = IdUtils.nextGlobalEventId();
            long currentTimeMillis = System.currentTimeMillis();
            Tracer tracer = Tracer.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
            return new SessionEventRecord(recordId, subType, gesId, sessionId, currentTimeMillis, tracer.getOrigin().name(), originName);
        }
    }

}

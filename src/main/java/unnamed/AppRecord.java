/*
 * Immutable value for one recorded event with its ids, type, sub type, name, path, page, gesid and
 * timestamp. toMap turns it into string pairs for reporting. equals and hashCode cover every field
 * and treat two nulls as equal. The second constructor fills in defaults chosen by mask bits and
 * then delegates to the first.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;
import com.daltedex.matrix.tracer.data.Type;

import java.util.Map;

public final class AppRecord {
    
    private final String recordId;

    private final String sessionId;

    private final Type type;

    private final EventSubType subType;

    private final String name;

    private final String pathId;

    private final String pageId;

    private final long gesid;

    private final long timestamp;

    public AppRecord(String recordId, String session, Type type,
                   EventSubType subType, String name, String pathId,
                   String pageId, long gesid, long eventTime) {
        this.recordId = recordId;
        sessionId = session;
        this.type = type;
        this.subType = subType;
        this.name = name;
        this.pathId = pathId;
        this.pageId = pageId;
        this.gesid = gesid;
        timestamp = eventTime;
    }

    // Bits 4 and 8 of the mask select the default type and sub type.
    public AppRecord(String recordId, String session, Type type,
                   EventSubType subType , String name, String pathId,
                   String pageId, long gesid, long eventTime, int mask ,
                   ConstructorMarker markerConstructor) {
        // For example, mask 12 sets both bits and gives EVENT and CLICK whatever was passed, while
        // mask 4 replaces only the type. Any other bits are ignored.
        this(recordId, session,
                ((mask  & 4) != 0 ? Type.EVENT : type) ,
                ((mask  & 8) != 0 ?  EventSubType.CLICK : subType),
                name, pathId, pageId, gesid, eventTime);
    }

    
    /**
     * pathId is written under xpath_id and sessionId under session. type and subType must be
     * non-null because name() and getType() are called on them. gesid and timestamp are written as
     * decimal strings.
     */
    public final Map<String, String>  toMap() {
        return MapFactory.mapOf(PairFactory.pairOf("id", recordId),
                PairFactory.pairOf("session", sessionId),
                PairFactory.pairOf("type", type.name()),
                PairFactory.pairOf("sub_type", subType.getType()),
                PairFactory.pairOf("xpath_id", pathId),
                PairFactory.pairOf("name", name),
                PairFactory.pairOf("page_id", pageId),
                PairFactory.pairOf("gesid", String.valueOf(gesid)),
                PairFactory.pairOf("timestamp", String.valueOf(timestamp)));
    }

    
    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once, and any object that is not an AppRecord, null
        // included, is unequal. Otherwise all nine fields must match.
        if (this != o) {
            if (o instanceof AppRecord) {
                AppRecord other = (AppRecord)o;
                if (!Checks.areEqual(recordId, other.recordId)
                        || !Checks.areEqual(sessionId, other.sessionId)
                        || !Checks.areEqual(type, other.type)
                        || !Checks.areEqual(subType, other.subType)
                        || !Checks.areEqual(name, other.name)
                        || !Checks.areEqual(pathId, other.pathId)
                        || !Checks.areEqual(pageId, other.pageId)
                        || !(gesid == other.gesid)
                        || !(timestamp == other.timestamp)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    
    @Override
    public final int hashCode() {
        // Combines the same fields that equals checks using a multiplier of 31, counting null as
        // 0, so equal records get equal hashes. Each long is folded to an int by XOR of its high
        // and low halves; e.g. 0x1_00000002 gives 1 ^ 2 = 3.
        int result = recordId != null ? recordId.hashCode() : 0;
        result = result * 31 + (sessionId != null ? sessionId.hashCode() : 0);
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + (subType != null ? subType.hashCode() : 0);
        result = result * 31 + (name != null ? name.hashCode() : 0);
        result = result * 31 + (pathId != null ? pathId.hashCode() : 0);
        result = result * 31 + (pageId != null ? pageId.hashCode() : 0);
        result = result * 31 + (int) (gesid ^ gesid >>> 32);
        result = result * 31 + (int) (timestamp ^ timestamp >>> 32);
        return result;
    }

    
    @Override
    public String toString() {

        // The text starts with ClickRecord and labels the path as path_id, while toMap uses the
        // key xpath_id for the same field.
        return "ClickRecord(id=" + recordId + ", session=" + sessionId
                + ", type=" + type + ", sub_type=" + subType
                + ", name=" + name + ", path_id=" + pathId
                + ", page_id=" + pageId + ", gesid=" + gesid
                + ", timestamp=" + timestamp + ")";
    }
}

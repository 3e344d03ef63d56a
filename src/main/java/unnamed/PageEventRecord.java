/*
 * Holds one finished in-page event and turns it into a string-keyed map. toPageEventRecord builds
 * it from a PageEventDraft, and its type is always EVENT. The class has no setters. toMap, equals,
 * hashCode and toString walk the same fields in the same order, and equals and hashCode leave out
 * type because it cannot differ between instances.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;
import com.daltedex.matrix.tracer.data.Origin;
import com.daltedex.matrix.tracer.data.Type;

import java.util.Map;

import kotlin.Pair;

public final class PageEventRecord {

    private String recordId;
    private EventSubType subType;
    private String name;
    private long gesId;
    private String sessionId;
    private Origin origin;
    private long timeStamp;
    private String targetId;
    private String originName;
    private String originId;
    private Type type;

    /**
     * Only session and origin are null-checked, so the id, sub type, name, target id and both
     * origin fields may be null.
     */
    public PageEventRecord(String str, EventSubType eventSubType, String str2, long j, String str3, Origin origin, long j2, String str4, String str5, String str6) {
        Intrinsics.checkParameterIsNotNull(str3, "session");
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        this.recordId = str;
        this.subType = eventSubType;
        this.name = str2;
        this.gesId = j;
        this.sessionId = str3;
        this.origin = origin;
        this.timeStamp = j2;
        this.targetId = str4;
        this.originName = str5;
        this.originId = str6;
        this.type = Type.EVENT;
    }

    public final Map<String, String> toMap() {
        // Builds eleven entries, one per field including the constant type. Numbers become decimal
        // strings through String.valueOf, so gesid 42 maps to "42".
        Pair[] pairArr = new Pair[11];
        pairArr[0] = PairFactory.create("id", this.recordId);
        pairArr[1] = PairFactory.create("type", this.type.name());
        EventSubType eventSubType = this.subType;
        // subType is the only nullable enum here, so it is guarded and yields a null value instead
        // of calling getType on null. origin needs no guard because the constructor rejects null.
        pairArr[2] = PairFactory.create("sub_type", eventSubType != null ? eventSubType.getType() : null);
        pairArr[3] = PairFactory.create("name", this.name);
        pairArr[4] = PairFactory.create("gesid", String.valueOf(this.gesId));
        pairArr[5] = PairFactory.create("session", this.sessionId);
        pairArr[6] = PairFactory.create("origin", this.origin.name());
        pairArr[7] = PairFactory.create("time_stamp", String.valueOf(this.timeStamp));
        pairArr[8] = PairFactory.create("target_id", this.targetId);
        pairArr[9] = PairFactory.create("origin_name", this.originName);
        pairArr[10] = PairFactory.create("origin_id", this.originId);
        return MapFactory.create(pairArr);
    }

    /**
     * The same reference returns true at once. Otherwise the other object must be a
     * PageEventRecord and every field except type must match, with Intrinsics.areEqual treating
     * two nulls as equal and the longs compared by value.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageEventRecord) {
                PageEventRecord pageEventRecord = (PageEventRecord) obj;
                if (Intrinsics.areEqual(this.recordId, pageEventRecord.recordId) && Intrinsics.areEqual(this.subType, pageEventRecord.subType) && Intrinsics.areEqual(this.name, pageEventRecord.name)) {
                    if ((this.gesId == pageEventRecord.gesId) && Intrinsics.areEqual(this.sessionId, pageEventRecord.sessionId) && Intrinsics.areEqual(this.origin, pageEventRecord.origin)) {
                        if ((this.timeStamp == pageEventRecord.timeStamp) && Intrinsics.areEqual(this.targetId, pageEventRecord.targetId) && Intrinsics.areEqual(this.originName, pageEventRecord.originName) && Intrinsics.areEqual(this.originId, pageEventRecord.originId)) {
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
     * Each field is added to the running value, which is then multiplied by 31, except originId,
     * which is added last without a multiply. Null fields count as 0.
     */
    public int hashCode() {
        int i = 0;
        String str = this.recordId;
        int hashCode = 31 * (str != null ? str.hashCode() : 0);
        EventSubType eventSubType = this.subType;
        hashCode = 31 * (hashCode + (eventSubType != null ? eventSubType.hashCode() : 0));
        str = this.name;
        hashCode = 31 * (hashCode + (str != null ? str.hashCode() : 0));
        // A long is folded by XOR of its high and low halves. For example, gesId 4294967297 has
        // high half 1 and low half 1, so it contributes 0.
        hashCode = 31 * (hashCode + (int) (this.gesId ^ (this.gesId >>> 32)));
        hashCode = 31 * (hashCode + (this.sessionId != null ? this.sessionId.hashCode() : 0));
        hashCode = 31 * (hashCode + (this.origin != null ? this.origin.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.timeStamp ^ (this.timeStamp >>> 32)));
        hashCode = 31 * (hashCode + (this.targetId != null ? this.targetId.hashCode() : 0));
        str = this.originName;
        hashCode = 31 * (hashCode + (str != null ? str.hashCode() : 0));
        str = this.originId;
        if (str != null) {
            i = str.hashCode();
        }
        return i + hashCode;
    }

    /**
     * The labels use the same snake_case keys as toMap, and type is omitted because it is always
     * EVENT.
     */
    public String toString() {
        return "PageEventRecord(id=" + this.recordId + ", sub_type=" + this.subType + ", name=" + this.name + ", gesid=" + this.gesId + ", session=" + this.sessionId + ", origin=" + this.origin + ", time_stamp=" + this.timeStamp + ", target_id=" + this.targetId + ", origin_name=" + this.originName + ", origin_id=" + this.originId + ")";
    }

}

/*
 * Holds one finished page view, with its identity, timing, origin and enclosing page, and exposes
 * it as a string map plus value-based equals, hashCode and toString. toPageRecord creates it from
 * a PageDraft, supplying type PAGE, sub type FULL_SCREEN_PAGE, a gesid, and a duration computed as
 * elapsed end minus start. All four methods cover the same fifteen fields in declaration order,
 * including recordType, so two records that differ only in type are unequal.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.Origin;
import com.daltedex.matrix.tracer.data.PageSubType;
import com.daltedex.matrix.tracer.data.Type;

import java.util.Map;

public final class PageRecord {

    private String recordId;
    private Type recordType;
    private PageSubType pageSubType;
    private String name;
    private long gesId;
    private String sessionId;
    private long startTime;
    private long endTime;
    private long duration;
    private Origin origin;
    private String target;
    private long timeStamp;
    private String targetId;
    private String originName;
    private String originId;

    /**
     * type, sub type, session, origin and target are null-checked and throw if null, while the id,
     * name, target id and both origin fields may be null. duration is stored as given and is not
     * recomputed from startTime and endTime.
     */
    public PageRecord(String str, Type type, PageSubType pageSubType, String str2, long j, String str3, long j2, long j3, long j4, Origin origin, String str4, long j5, String str5, String str6, String str7) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(pageSubType, "sub_type");
        Intrinsics.checkParameterIsNotNull(str3, "session");
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Intrinsics.checkParameterIsNotNull(str4, "target");
        this.recordId = str;
        this.recordType = type;
        this.pageSubType = pageSubType;
        this.name = str2;
        this.gesId = j;
        this.sessionId = str3;
        this.startTime = j2;
        this.endTime = j3;
        this.duration = j4;
        this.origin = origin;
        this.target = str4;
        this.timeStamp = j5;
        this.targetId = str5;
        this.originName = str6;
        this.originId = str7;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Builds fifteen entries in field order. recordType and origin render through name(),
     * pageSubType through getType(), and every long through String.valueOf, so a duration of 3000
     * becomes "3000". The constructor's null checks keep these calls off null fields, and nullable
     * strings such as name pass through unchanged.
     */
    public final Map<String, String> toMap() {
        return MapFactory.create(PairFactory.create("id", this.recordId), PairFactory.create("type", this.recordType.name()), PairFactory.create("sub_type", this.pageSubType.getType()), PairFactory.create("name", this.name), PairFactory.create("gesid", String.valueOf(this.gesId)), PairFactory.create("session", this.sessionId), PairFactory.create("start_time", String.valueOf(this.startTime)), PairFactory.create("end_time", String.valueOf(this.endTime)), PairFactory.create("duration", String.valueOf(this.duration)), PairFactory.create("origin", this.origin.name()), PairFactory.create("target", this.target), PairFactory.create("time_stamp", String.valueOf(this.timeStamp)), PairFactory.create("target_id", this.targetId), PairFactory.create("origin_name", this.originName), PairFactory.create("origin_id", this.originId));
    }

    /**
     * A record equals itself at once. Any other object must be a PageRecord with all fifteen
     * fields matching, where strings and enums use the null-aware Intrinsics.areEqual and longs
     * use ==.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageRecord) {
                PageRecord pageRecord = (PageRecord) obj;
                if (Intrinsics.areEqual(this.recordId, pageRecord.recordId) && Intrinsics.areEqual(this.recordType, pageRecord.recordType) && Intrinsics.areEqual(this.pageSubType, pageRecord.pageSubType) && Intrinsics.areEqual(this.name, pageRecord.name)) {
                    if (this.gesId == pageRecord.gesId && Intrinsics.areEqual(this.sessionId, pageRecord.sessionId)) {
                        if ((this.startTime == pageRecord.startTime) && this.endTime == pageRecord.endTime && this.duration == pageRecord.duration && Intrinsics.areEqual(this.origin, pageRecord.origin) && Intrinsics.areEqual(this.target, pageRecord.target)) {
                            if ((this.timeStamp == pageRecord.timeStamp) && Intrinsics.areEqual(this.targetId, pageRecord.targetId) && Intrinsics.areEqual(this.originName, pageRecord.originName) && Intrinsics.areEqual(this.originId, pageRecord.originId)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals over the same fields. The running value absorbs each field and is then
     * multiplied by 31, and originId is added last without a multiply. Nulls count as 0, and each
     * long is folded as (int)(v ^ (v >>> 32)), so a startTime of 0 contributes 0.
     */
    public int hashCode() {
        int i = 0;
        String str = this.recordId;
        int hashCode = 31 * (str != null ? str.hashCode() : 0);
        Type type = this.recordType;
        hashCode = 31 * (hashCode + (type != null ? type.hashCode() : 0));
        PageSubType pageSubType = this.pageSubType;
        hashCode = 31 * (hashCode + (pageSubType != null ? pageSubType.hashCode() : 0));
        hashCode = 31 * (hashCode + (this.name != null ? this.name.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.gesId ^ (this.gesId >>> 32)));
        hashCode = 31 * (hashCode + (this.sessionId != null ? this.sessionId.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.startTime ^ (this.startTime >>> 32)));
        hashCode = 31 * (hashCode + (int) (this.endTime ^ (this.endTime >>> 32)));
        hashCode = 31 * (hashCode + (int) (this.duration ^ (this.duration >>> 32)));
        hashCode = 31 * (hashCode + (this.origin != null ? this.origin.hashCode() : 0));
        hashCode = 31 * (hashCode + (this.target != null ? this.target.hashCode() : 0));
        hashCode = 31 * (hashCode + (int) (this.timeStamp ^ (this.timeStamp >>> 32)));
        str = this.targetId;
        hashCode = 31 * (hashCode + (str != null ? str.hashCode() : 0));
        hashCode = 31 * (hashCode + (this.originName != null ? this.originName.hashCode() : 0));
        str = this.originId;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    /**
     * The labels match the toMap keys, so logged text and the serialized map use the same field
     * names.
     */
    public String toString() {
        return "PageRecord(id=" + this.recordId + ", type=" + this.recordType + ", sub_type=" + this.pageSubType + ", name=" + this.name + ", gesid=" + this.gesId + ", session=" + this.sessionId + ", start_time=" + this.startTime + ", end_time=" + this.endTime + ", duration=" + this.duration + ", origin=" + this.origin + ", target=" + this.target + ", time_stamp=" + this.timeStamp + ", target_id=" + this.targetId + ", origin_name=" + this.originName + ", origin_id=" + this.originId + ")";
    }
}

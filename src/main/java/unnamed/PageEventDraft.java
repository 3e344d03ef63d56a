/*
 * Collects an in-page event's sub type, target id and origin fields before it is converted to a
 * PageEventRecord, and the constructor marks it as EVENT and stamps the current wall-clock time.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;
import com.daltedex.matrix.tracer.data.Type;

public final class PageEventDraft extends BaseRecord {

    private EventSubType subType;
    private String targetId;
    private String originName;
    private String originId;

    public PageEventDraft() {
        setType(Type.EVENT);
        setTimestamp(System.currentTimeMillis());
    }

    public final EventSubType getSubType() {
        return this.subType;
    }

    public final void setSubType(EventSubType eventSubType) {
        this.subType = eventSubType;
    }

    /**
     * toPageEventRecord reads targetId and also climbs this draft's parents to find a page with a
     * different name.
     */
    public final void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public final String getTargetId() {
        return this.targetId;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final String getOriginName() {
        return this.originName;
    }

    public final void setOriginId(String originId) {
        this.originId = originId;
    }

}

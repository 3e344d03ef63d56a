/*
 * Holds an event's sub type and origin name while it is being drafted, and the constructor stamps
 * the draft with the current wall-clock time through setTimestamp.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;

public final class EventDraft extends BaseRecord {

    private EventSubType subType;
    private String name;


    public EventDraft() {
        setTimestamp(System.currentTimeMillis());
    }


    public final EventSubType getSubType() {
        return this.subType;
    }

    public final void setSubType(EventSubType eventSubType) {
        this.subType = eventSubType;
    }

    public final String getOriginName() {
        return this.name;
    }

}

/*
 * Collects the timing and origin of one page view before it becomes a PageRecord. The constructor
 * marks the draft as PAGE and captures wall-clock and elapsed-realtime start values, and callers
 * fill in the rest through setters. toPageRecord then reads these values and takes the duration
 * from the two elapsed readings.
 */
package unnamed;

import android.os.SystemClock;

import com.daltedex.matrix.tracer.data.PageSubType;
import com.daltedex.matrix.tracer.data.Type;

public final class PageDraft extends BaseRecord {

    private long startTime;
    private PageSubType pageSubType;
    private String originName;
    private String originId;
    private long endElapsed;
    private long endTime;
    private long startElapsed;

    public PageDraft() {
        setType(Type.PAGE);
        setTimestamp(System.currentTimeMillis());
        // endTime is fixed to the construction timestamp and has no setter, so it always equals
        // getTimestamp() as it was read here.
        endTime = getTimestamp();
        // Elapsed realtime is monotonic, unlike currentTimeMillis, so the end-minus-start
        // difference is not affected by wall-clock changes.
        startElapsed = SystemClock.elapsedRealtime();
    }

    public final long getStartTime() {
        return startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    public final long getEndTime() {
        return this.endTime;
    }

    public final void setPageSubType(PageSubType pageSubType) {
        this.pageSubType = pageSubType;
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

    public final String getOriginId() {
        return this.originId;
    }

    public final void setEndElapsed(long endElapsed) {
        this.endElapsed = endElapsed;
    }

    public final long getEndElapsed() {
        return this.endElapsed;
    }

    public final long getStartElapsed() {
        return this.startElapsed;
    }
}

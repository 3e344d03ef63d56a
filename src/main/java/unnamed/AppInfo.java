/*
 * Record for a click event. Each new one is typed EVENT, stamped with its creation time in
 * milliseconds and given the CLICK sub type; the caller then sets the page and path ids.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;
import com.daltedex.matrix.tracer.data.Type;

public final class AppInfo extends BaseRecord {

    private String pageId;
    private String pathId;
    private EventSubType subType;

    public AppInfo() {
        setType(Type.EVENT);
        setTimestamp(System.currentTimeMillis());

        subType = EventSubType.CLICK;
    }



    public final String getPageId() {
        return pageId;
    }

    public final void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public final String getPathId() {
        return pathId;
    }

    public final void setPathId(String pathId) {
        this.pathId = pathId;
    }
}

/*
 * Creates full-screen page drafts and links them in a chain. Each new page records the session and
 * name of the page started before it as its origin; the first page gets null origins. The new
 * draft also becomes the registry's current node.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.PageSubType;

public final class PageRecorderImpl implements PageRecorder {
    
    private BaseRecord lastPageRecord;


    @Override
    public BaseRecord startPage(String name, long timestamp, long gesId, String sessionId) {
        PageDraft pageRecord = new PageDraft();
        pageRecord.setStartTime(timestamp);
        // The gesId argument is stored as the end elapsed time.
        pageRecord.setEndElapsed(gesId);
        pageRecord.setPageSubType(PageSubType.FULL_SCREEN_PAGE);
        pageRecord.setSession(sessionId);
        pageRecord.setName(name);
        pageRecord.setOriginId(lastPageRecord != null ? lastPageRecord.getSession() : null);
        pageRecord.setOriginName(lastPageRecord != null ? lastPageRecord.getName() : null);
        TraceNodeRegistry.Companion.setCurrentNode(pageRecord);
        // Stored after registering, so the next call links back to this page.
        lastPageRecord = pageRecord;

        return pageRecord;
    }
}

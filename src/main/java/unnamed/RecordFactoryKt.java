/*
 * Turns drafts and app info into finished records. Each record is stamped with the session id
 * passed in and a gesid from IdUtils.nextGlobalEventId. The page, page-event and session-event
 * records take their origin from the Tracer singleton, while the app record takes the AppInfo's
 * own origin. Page and page-event conversions first climb the draft's parent chain to find an
 * enclosing page, whose record id becomes the new record's targetId. toPageRecord can return null.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.Origin;
import com.daltedex.matrix.tracer.data.PageSubType;
import com.daltedex.matrix.tracer.data.Target;
import com.daltedex.matrix.tracer.data.Type;

/**
 * Create records
 */

public final class RecordFactoryKt {
    /**
     * When the mask has its 2 bit set, as with mask 2, target is replaced by Target.PAGE_TRANSFOR;
     * with mask 0 the caller's target is kept.
     */
    public static PageRecord toPageRecord$default(PageDraft pageDraft, String str, Target target, int i, Object obj) {
        if ((i & 2) != 0) {
            target = Target.PAGE_TRANSFOR;
        }
        return toPageRecord(pageDraft, str, target);
    }

    public static final PageRecord toPageRecord(PageDraft receiver$0, String sessionId, Target target) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Intrinsics.checkParameterIsNotNull(target, "target");
        // nearest enclosing page
        BaseRecord currentRoot = receiver$0.getParent();
        while (currentRoot != null) {
            if (currentRoot instanceof PageDraft) {
                break;
            }
            currentRoot = currentRoot.getParent();
        }
        // Returns null when the nearest page's id equals the draft's own id. Because areEqual
        // treats two nulls as equal, a draft with a null id and no enclosing page also gets null.
        if (Intrinsics.areEqual(receiver$0.getRecordId(), currentRoot != null ? currentRoot.getRecordId() : null)) {
            AdLog.error("Tracer", "id same");
            return null;
        }
        Tracer tracer = Tracer.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
        // The origin is read from the Tracer singleton at conversion time and is not stored on the
        // draft.
        Origin origin = tracer.getOrigin();
        Intrinsics.checkExpressionValueIsNotNull(origin, "Tracer.getInstance().origin");
        // Duration is end elapsed minus start elapsed, so a page that ends after it starts yields
        // a positive value; e.g. start 1000, end 4000 gives 3000. The parent id fills the
        // record's targetId, and the target's enum name fills its target field.
        return new PageRecord(receiver$0.getRecordId(), Type.PAGE, PageSubType.FULL_SCREEN_PAGE, receiver$0.getName(), IdUtils.nextGlobalEventId(), sessionId, receiver$0.getStartTime(), receiver$0.getEndTime(), receiver$0.getEndElapsed() - receiver$0.getStartElapsed(), origin, target.name(), receiver$0.getTimeStamp(), currentRoot != null ? currentRoot.getRecordId() : null, receiver$0.getOriginName(), receiver$0.getOriginId());
    }

    public static final PageEventRecord toPageEventRecord(PageEventDraft receiver$0, String sessionId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        // nearest enclosing page with a different name
        BaseRecord currentRoot = receiver$0.getParent();
        while (currentRoot != null) {
            // A parent page whose name equals the event's own name is skipped and the climb
            // continues. For example, with parent B named X and grandparent A named Y, an event
            // named X gets A's id.
            if ((currentRoot instanceof PageDraft) && !Intrinsics.areEqual(currentRoot.getName(), receiver$0.getName())) {
                break;
            }
            currentRoot = currentRoot.getParent();
        }
        Tracer tracer = Tracer.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
        Origin origin = tracer.getOrigin();
        Intrinsics.checkExpressionValueIsNotNull(origin, "Tracer.getInstance().origin");
        // The found page's record id, or null if there is none, goes into the record's target-id
        // slot.
        return new PageEventRecord(receiver$0.getRecordId(), receiver$0.getSubType(), receiver$0.getName(), IdUtils.nextGlobalEventId(), sessionId, origin, receiver$0.getTimeStamp(), currentRoot != null ? currentRoot.getRecordId() : null, receiver$0.getTargetId(), receiver$0.getOriginName());
    }

    /**
     * Takes the origin from the AppInfo instead of the Tracer and uses the current wall-clock
     * time.
     */
    public static final AppRecord toAppRecord(AppInfo receiver$0, String sessionId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        return new AppRecord(receiver$0.getId(), sessionId, null, null, receiver$0.getVersion(), receiver$0.getChannel(), receiver$0.getOrigin(), IdUtils.nextGlobalEventId(), System.currentTimeMillis(), 12, null);
    }

    /**
     * Keeps the draft's timestamp and origin name, but stores the Tracer origin as its enum name
     * string.
     */
    public static final SessionEventRecord toSessionEventRecord(EventDraft receiver$0, String sessionId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(sessionId, "sessionId");
        Tracer tracer = Tracer.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(tracer, "Tracer.getInstance()");
        return new SessionEventRecord(receiver$0.getRecordId(), receiver$0.getSubType(), IdUtils.nextGlobalEventId(), sessionId, receiver$0.getTimeStamp(), tracer.getOrigin().name(), receiver$0.getOriginName());
    }
}

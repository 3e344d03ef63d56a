/*
 * Sends prefetch and sync-experiment requests built from a RequestContext.
 */
package unnamed;

public interface RequestSender {
    PrefetchResult sendPrefetchRequest(RequestContext requestContext);
    SyncExpResult sendSyncExpRequest(RequestContext requestContext, SyncRequest syncReq);
}

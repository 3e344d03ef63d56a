/*
 * Turns trace callbacks into records. Session start and restart, page show and hide, and clicks
 * each build a new draft, give it a fresh id from IdGenerator.generatePageName and hand it to
 * TraceNodeRegistry as the current node, replacing the previous one. Session pause and end instead
 * report a map at once under the EVENT kind, using the session id held by TraceConfig.
 */
package unnamed;

import com.daltedex.matrix.tracer.data.EventSubType;

public final class EventReporterImpl implements TraceDispatcher {

    @Override
    public void onSessionStart(String name) {
        EventDraft event = new EventDraft();
        event.setSession(IdGenerator.generatePageName());
        event.setSubType(EventSubType.SESSION_START);
        TraceNodeRegistry.Companion.setCurrentNode(event);
    }

    @Override
    public void onSessionRestart(String name) {
        EventDraft event = new EventDraft();
        event.setSession(IdGenerator.generatePageName());
        event.setSubType(EventSubType.SESSION_RESTART);
        TraceNodeRegistry.Companion.setCurrentNode(event);
    }

    @Override
    public void onSessionPause(String name) {
        // The trailing arguments 4 and null select the reporter's default, an empty extra tag. The
        // map is built at once from the sub type, the given name and the current session id.
        TraceReporter.Companion.report(TraceReporter.Companion, "EVENT",
                SessionEventRecord.factory.create(EventSubType.SESSION_PAUSE, name, TraceConfig.Companion.getSessionId()).toMap(),
                null, 4, null);
    }

    @Override
    public void onSessionEnd(String name) {
        TraceReporter.Companion.report(TraceReporter.Companion, "EVENT",
                SessionEventRecord.factory.create(EventSubType.SESSION_END, name, TraceConfig.Companion.getSessionId()).toMap(),
                null, 4, null);
    }

    @Override
    public void onPageShow(String name, String originName, String targetId, String originId) {
        // Show and hide fill the same four fields. The session slot gets a newly generated id
        // rather than the shared session id, so each page event has its own id.
        PageEventDraft event = new PageEventDraft();
        event.setSubType(EventSubType.PAGE_SHOW);
        event.setSession(IdGenerator.generatePageName());
        event.setName(name);
        event.setOriginName(originName);
        event.setTargetId(targetId);
        event.setOriginId(originId);
        TraceNodeRegistry.Companion.setCurrentNode(event);
    }

    @Override
    public void onPageHide(String name, String originName, String targetId, String originId) {
        PageEventDraft event = new PageEventDraft();
        event.setSubType(EventSubType.PAGE_HIDE);
        event.setSession(IdGenerator.generatePageName());
        event.setName(name);
        event.setTargetId(targetId);
        event.setOriginName(originName);
        event.setOriginId(originId);
        TraceNodeRegistry.Companion.setCurrentNode(event);
    }

    @Override
    public void onClick(String clickViewName, String pathId, String pageId) {
        // AppInfo sets the CLICK sub type and the creation timestamp itself.
        AppInfo appInfo = new AppInfo();
        appInfo.setName(clickViewName);
        appInfo.setSession(IdGenerator.generatePageName());
        appInfo.setPageId(pageId);
        appInfo.setPathId(pathId);
        TraceNodeRegistry.Companion.setCurrentNode(appInfo);
    }
}

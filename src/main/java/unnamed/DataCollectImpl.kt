/*
 * Routes tracing calls from one shared instance to three lazily built collectors: event, session
 * and page. It also keeps the most recently created page record and the name of the last shown
 * page. Each shown page name is mapped to an id from IdUtils.generatePageName, so later hidden,
 * click and createPage calls for that name carry the same id. A name's id exists only after
 * onPageShown has run for it; before that, those calls pass null.
 */
package unnamed

import com.daltedex.matrix.tracer.data.EventSubType

class DataCollectImpl private constructor() : IEventCollect, IPageCollect, ISessionCollect {
    companion object {
        @Volatile
        private var instance: DataCollectImpl? = null

        /**
         * Double-checked locking: the volatile field is read once without a lock, and only when it
         * is null does the synchronized block read it again and create the instance, so concurrent
         * first callers all get the same object.
         */
        fun getInstance(): DataCollectImpl {
            var current = instance
            if (current != null) {
                return current
            }

            return synchronized(this) {
                current = instance
                if (current != null) {
                    current!!
                } else {
                    current = DataCollectImpl()
                    instance = current
                    current!!
                }
            }
        }
    }

    private var currentPage: BaseRecord? = null
    private var currentPageName: String? = null
    /**
     * Maps a page name to the id generated on its latest onPageShown; showing the same name again
     * overwrites the older id.
     */
    private val mPageIdName by lazy { HashMap<String, String>() }
    private val mEventCollector: IEventCollect by lazy { EventCollectorImpl() }
    private val mSessionCollector: ISessionCollect by lazy { TraceConfig() }
    private val mPageCollector: IPageCollect by lazy { PageCollectorImpl() }

    /**
     * Instead of showName, the last argument is the id stored by onPageShown, which is null for a
     * name never shown. The returned record becomes currentPage, whose name and id onPageShown and
     * onPageHidden pass on as the previous page.
     */
    override fun createPage(name: String, startTimestamp: Long, startElapsedTimestamp: Long, showName: String?): BaseRecord {
        return mPageCollector.createPage(name, startTimestamp, startElapsedTimestamp, mPageIdName[name])
            .also {
                currentPage = it
            }
    }

    override fun startEvent(name: String) {
        mEventCollector.startEvent(name)
    }

    override fun endEvent(name: String) {
        mEventCollector.endEvent(name)
    }

    /**
     * Both session callbacks pass a node name looked up from TraceNodeRegistry for a fixed
     * EventSubType rather than the given name.
     */
    override fun onSessionPaused(name: String?) {
        mEventCollector.onSessionPaused(TraceNodeRegistry.getNodeName(EventSubType.SESSION_PAUSE))
    }

    override fun onSessionEnded(name: String?) {
        mEventCollector.onSessionEnded(TraceNodeRegistry.getNodeName(EventSubType.SESSION_END))
    }

    override fun startSession() {
        mSessionCollector.startSession()
    }

    override fun endSession() {
        mSessionCollector.endSession()
    }

    override fun onPageShown(name: String, action: String?, pathId: String?, pageId: String?) {
        TraceLogger.getInstance().log("PAGE_SHOW: $name")
        // The also block runs before onPageShown is called, so currentPageName and the stored id
        // are already updated; the new id is the last argument, while currentPage still describes
        // the previously created page.
        mEventCollector.onPageShown(name, currentPage?.getPageName(), currentPage?.getPageId(), IdUtils.generatePageName().also {
            currentPageName = name
            mPageIdName[name] = it
        })
    }

    override fun onPageHidden(name: String, action: String?, pathId: String?, pageId: String?) {
        TraceLogger.getInstance().log("PAGE_HIDE: $name")
        mEventCollector.onPageHidden(name, currentPage?.getPageName(), currentPage?.getPageId(), mPageIdName[name])
    }

    override fun onClick(clickViewName: String, pathId: String, action: String?) {
        // The id is looked up through the name of the last shown page, not the clicked view; it is
        // null until some page has been shown.
        mEventCollector.onClick(clickViewName, pathId, currentPageName?.let { mPageIdName[it] })
    }
}

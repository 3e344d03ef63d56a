/*
 * Measures how long each Activity or annotated Fragment stays in the foreground and reports page,
 * event and session callbacks to the shared DataCollectImpl. Resume and pause callbacks only
 * record the resumed activity and post a debounced main-thread message. When that message runs,
 * the foreground page is recomputed; if it changed, the old page's timing ends and the new page's
 * timing starts. Start and stop callbacks drive the session: a stop schedules a delayed message
 * that ends the session unless another activity starts first, and the next start then opens a
 * fresh session.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * 页面查看时间统计
 */
class PageLifecycleTracker : ActivityLifecycleListener {
    /**
     * Weak references keep the tracker from holding the activity or the page alive; visiblePage is
     * the page whose timing is currently running.
     */
    private var resumedActivity: WeakReference<Activity>? = null
    private var visiblePage: WeakReference<Any?>? = null
    private val mVisibleFragments by lazy { HashSet<Fragment>() }
    private val mVisibleActivity by lazy { HashSet<Activity>() }
    /**
     * Resolved page names cached per class, shared by resolvePageName and getPageName.
     */
    private val mClassToName by lazy { HashMap<Class<*>, String>() }
    /**
     * Start times keyed by page name, wall-clock and elapsed-realtime, both handed to createPage
     * when that page's timing ends.
     */
    private val mStartTimeMap by lazy { HashMap<String, Long>() }
    private val mStartElapsedTimeMap by lazy { HashMap<String, Long>() }
    private val mCollectMgr by lazy { DataCollectImpl.getInstance() }
    /**
     * Runs on the main looper, so delayed messages and page recomputation happen on the UI thread.
     * A pause message means no activity started within pauseDelayMillis after a stop:
     * initialPending is reset so the next start opens a new session, then the session is ended and
     * flushed.
     */
    private val mMainHandler by lazy {
        Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            when (msg.what) {
                pauseMessageWhat -> {
                    initialPending = true
                    mCollectMgr.onSessionEnded(msg.obj as String)
                    flush()
                }
                updateMessageWhat -> handleUpdateActivePage()
            }

            true
        })
    }
    private var initialPending = true
    private val pauseMessageWhat = 0x38b82
    private val updateMessageWhat = 0x38b83
    /**
     * 30 * 1000 ms, so 30 seconds in the background before the session is ended.
     */
    private val pauseDelayMillis = 30 * 1000L
    private val tag = "DataAnalyzeImpl"


    override fun onActivityResumed(activity: Activity) {
        // A repeated resume of the same activity is ignored and schedules no extra page update.
        if (resumedActivity?.get() == activity) {
            AdLog.debug("TAG", "Same resumed activity,$activity")
        } else {
            resumedActivity = WeakReference(activity)

            updateActivePage(activity, "onActivityResume")
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause counts only for the activity recorded as resumed; pauses of other activities are
        // logged and dropped.
        if (resumedActivity?.get() != activity) {
            AdLog.debug("TAG", "non-resumed activity paused,$activity")
        } else {
            resumedActivity = null

            updateActivePage(activity, "onActivityPause")
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Cancels a pending session end, so returning within the delay keeps the current session.
        mMainHandler.removeMessages(pauseMessageWhat)
        // initialPending is true at construction and after each session end, so the first start
        // opens a session and starts an event; later starts end the event named after the started
        // activity.
        if (initialPending) {
            Tracer.getInstance().active = false
            mCollectMgr.startSession()
            initialPending = false
            mCollectMgr.startEvent(getPageName(activity::class.java))

        } else {
            Tracer.getInstance().active = true
            mCollectMgr.endEvent(getPageName(activity::class.java))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The page name travels in the message so onSessionEnded receives it after the delay; each
        // stop queues its own message, and any later start removes all of them.
        mCollectMgr.onSessionPaused(getPageName(activity::class.java))
        val msg = mMainHandler.obtainMessage(pauseMessageWhat).apply {
            obj = getPageName(activity.javaClass)
        }
        mMainHandler.sendMessageDelayed(msg, pauseDelayMillis)
    }

    fun flush() {
        mCollectMgr.endSession()
    }

    private fun updateActivePage(data: Any?, reason: String) {
        AdLog.error(tag, "updateActivePage, reason: $reason, data:$data")

        // Debounce: removing the queued update before posting a new one collapses bursts within
        // 100 ms, e.g. pause of A then resume of B, into one recomputation that sees the settled
        // state.
        mMainHandler.removeMessages(updateMessageWhat)
        mMainHandler.sendEmptyMessageDelayed(updateMessageWhat, 100)
    }

    private fun handleUpdateActivePage() {
        // The foreground page is the resumed activity unless a single user-visible fragment is
        // found; after a pause with no resume, both activity and page are null.
        val activity = resumedActivity?.get()
        var foregroundPage: Any? = activity
        val fragmentPage = findActiveFragment(activity) { isUserVisibleFragment(it) }
        fragmentPage?.let { foregroundPage = it }

        val oldPage = visiblePage?.get()
        AdLog.error(tag, "handleUpdateActivePage, old: $oldPage, new:$foregroundPage")
        // Re-showing the same page does nothing; switching from A to B ends and reports A before B
        // starts. When foregroundPage is null, only the old timing ends and visiblePage then
        // refers to null.
        if (foregroundPage != oldPage) {
            oldPage?.run {
                when (this) {
                    is Activity -> endPageTiming(resolvePageName(javaClass))
                    is Fragment -> endPageTiming(resolvePageName(javaClass))
                    else -> AdLog.debug(tag, "invalid page object $this")
                }
            }

            foregroundPage?.let {
                startPageTiming(resolvePageName(it::class.java))
            }
            visiblePage = WeakReference(foregroundPage)
        }
    }

    /**
     * Only AppCompatActivity is inspected, and only the top-level fragments of its support
     * FragmentManager; nested child fragments are not listed here.
     */
    private fun findActiveFragment(page: Activity?, predicate: (Fragment) -> Boolean): Fragment? {
        if (page is AppCompatActivity) {
            val fm = page.supportFragmentManager
            val visibleFragmentList = mutableListOf<Fragment>()
            for (fragment in fm.fragments) {
                if (predicate(fragment)) {
                    visibleFragmentList.add(fragment)
                    AdLog.debug(tag, "Active Fragment View:$fragment")
                }
            }

            // With several candidates, the decor view tree is searched, and the first view that is
            // a candidate's root view decides which fragment wins.
            if (visibleFragmentList.size >= 2) {
                // roughly check fragment in view hierarchy
                val root = page.window.decorView.rootView
                return findFragmentInView(root) { v -> visibleFragmentList.firstOrNull { v == it.view } }
            } else if (visibleFragmentList.size == 1) {
                return visibleFragmentList[0]
            }
        }

        return null
    }

    private fun findFragmentInView(view: View?, finder: (View) -> Fragment?): Fragment? {
        if (view == null) {
            return null
        } else {
            val result = finder(view)
            if (result != null) {
                return result
            }

            if (view is ViewGroup) {
                // Children are visited from last to first, so the sibling drawn last is checked
                // first; the search is depth-first and stops at the first match.
                for (i in view.childCount-1 downTo 0) {
                    val child = view.getChildAt(i)
                    val placeholder = findFragmentInView(child, finder)
                    if (placeholder != null) {
                        return placeholder
                    }
                }

                return null
            } else {
                return null
            }
        }
    }

    private fun isTrackableFragment(fragment: Fragment?): Boolean {
        // Fragments of Glide's request manager class are excluded explicitly; otherwise only
        // classes carrying the PageName annotation are tracked, and a null fragment never is.
        if (fragment?.javaClass?.name == "com.bumptech.glide.manager.SupportRequestManagerFragment") {
            return false
        } else if (fragment?.javaClass?.isAnnotationPresent(PageName::class.java) == true) {
            return true
        } else {
            return false
        }
    }

    /**
     * All conditions must hold: resumed, trackable, visible per isFragmentVisible, user-visible
     * hint set, and for a nested fragment a parent that is also hinted and visible; a top-level
     * fragment passes the last check through the ?: true default.
     */
    private fun isUserVisibleFragment(fragment: Fragment?): Boolean {
        return fragment?.isResumed == true
                && isTrackableFragment(fragment)
                && isFragmentVisible(fragment)
                && fragment.userVisibleHint == true
                && fragment.parentFragment?.let { it.userVisibleHint && isFragmentVisible(it) } ?: true
    }

    /**
     * Order: cached name, then a non-empty PageName annotation value, then the last segment of the
     * canonical name, e.g. a.b.HomeActivity gives HomeActivity; a name without dots is used whole.
     * The result is cached per class, while a null class yields an uncached empty string.
     */
    private fun resolvePageName(clazz: Class<*>?): String {
        return when {
            clazz == null -> ""
            mClassToName.containsKey(clazz) -> mClassToName.get(clazz)!!
            else -> {
                if (clazz.isAnnotationPresent(PageName::class.java)) {
                    clazz.getAnnotation(PageName::class.java).value
                        .takeIf { it.isNotEmpty() }
                        ?.apply {
                            mClassToName[clazz] = this
                            return this
                        }
                }

                // dropLastWhile removes trailing empty pieces, so the size check counts only real
                // segments.
                val pathSegments = clazz.canonicalName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

                val name = if (pathSegments.size > 1) pathSegments[pathSegments.size - 1] else clazz.canonicalName
                mClassToName[clazz] = name
                name
            }
        }
    }

    private fun startPageTiming(name: String) {
        // A name whose timing is already running is not restarted: its first timestamps stay and
        // no second onPageShown is sent.
        if (!mStartTimeMap.containsKey(name)) {
            val startTime = System.currentTimeMillis()
            val startElapsedTime = SystemClock.elapsedRealtime()

            mStartTimeMap[name] = startTime
            mStartElapsedTimeMap[name] = startElapsedTime

            mCollectMgr.onPageShown(name)
        }
    }

    private fun endPageTiming(name: String) {
        // Hidden and createPage are reported only for a name whose timing was started; removing
        // the wall-clock entry lets a later startPageTiming for that name begin anew.
        if (mStartTimeMap.containsKey(name) && mStartElapsedTimeMap.containsKey(name)) {
            mCollectMgr.onPageHidden(name)
            mCollectMgr.createPage(name, mStartTimeMap[name]!!, mStartElapsedTimeMap[name]!!)
            mStartTimeMap.remove(name)
        }
    }

    /**
     * Same resolution as resolvePageName for a non-null class and the same cache, so session
     * events and page timing use identical names for a class.
     */
    private fun getPageName(c: Class<*>): String {
        return when {
            mClassToName.containsKey(c) -> mClassToName.get(c)!!
            else -> {
                if (c.isAnnotationPresent(PageName::class.java)) {
                    c.getAnnotation(PageName::class.java).value
                        .takeIf { it.isNotEmpty() }
                        ?.apply {
                            mClassToName[c] = this
                            return this
                        }
                }

                val pathSegments = c.canonicalName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()

                val name = if (pathSegments.size > 1) pathSegments[pathSegments.size - 1] else c.canonicalName
                mClassToName[c] = name
                name
            }
        }
    }
}

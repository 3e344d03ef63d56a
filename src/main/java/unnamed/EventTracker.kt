/*
 * Turns a clicked View into an analytics click. It resolves the view's hierarchy path and tests it
 * against a table of path patterns in insertion order, so the first matching entry wins. It then
 * hands the matched event ID, or an empty one, plus the path to TraceDispatcher along with the
 * shared DataCollectImpl. One EventTracker is shared through a lazily created instance.
 */
package unnamed

import android.view.View

class EventTracker {
    companion object {
        /**
         * Volatile lets a thread reading instance outside the lock see a fully published object.
         * The second null check inside synchronized stops two racing callers from each creating a
         * tracker.
         */
        @Volatile
        private var instance: EventTracker? = null
        
        fun getInstance(): EventTracker {
            return instance ?: synchronized(this) {
                instance ?: EventTracker().also { instance = it }
            }
        }
    }
    
    /**
     * Resolved on first use, not when the tracker is constructed.
     */
    private val mCollectMgr: DataCollectImpl by lazy {
        DataCollectImpl.getInstance()
    }
    
    // View路径到事件ID的映射表 / Mapping path to event id
    private var eventPaths: Map<String, String> = mapOf(
        "MainWindow/ContentFrameLayout[0]#content/RelativeLayout[0]#null/FrameLayout[0]#tabContainer/WorkoutFragment[0]/RecyclerView[0]#program_recyclerview/FrameLayout[\\d+]#rootContainerFl" to "课程点击",
        "MainWindow/ContentFrameLayout[0]#content/RelativeLayout[0]#null/FrameLayout[0]#tabContainer/VideoFeedsFragment[1]/BiuListView[0]#null/RelativeLayout[0]#null/FrameLayout[0]#feeds_list_container_id/TRecyclerView[0]#recyclerview/RelativeLayout[\\d+]#null/FrameLayout[\\d+]#player_area/ListVideoPlayer[\\d+]#video_player" to "视频点击",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#null/AppCompatTextView[0]#btn_start" to "多课程页开始",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/LinearLayout[0]#null/RelativeLayout[0]#btn_go" to "多课程二级页|单课程页开始",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#view_container/ConstraintLayout[0]#null/AppCompatImageView[0]#img_btn_pause" to "运动暂停",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#view_container/ConstraintLayout[0]#null/FrameLayout[0]#btn_next" to "运动下一个",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#view_container/ConstraintLayout[0]#null/FrameLayout[0]#btn_prev" to "运动上一个",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#view_container/WorkoutPauseFragment[1]/AppCompatImageView[0]#img_btn_resume" to "运动暂停继续运动",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/FrameLayout[0]#view_container/WorkoutPauseFragment[1]/AppCompatImageView[0]#img_btn_stop" to "运动暂停停止运动",
        "MainWindow/FrameLayout[0]#content/RelativeLayout[0]#null/LinearLayout[0]#btnQuit" to "运动点击推迟运动",
        "MainWindow/FrameLayout[0]#content/RelativeLayout[0]#null/LinearLayout[0]#btnSnooze" to "点击推迟运动",
        "MainWindow/ContentFrameLayout[0]#content/LinearLayout[0]#null/ScrollView[0]#null/LinearLayout[0]#null/RelativeLayout[0]#achievement_bg/LinearLayout[0]#null/RelativeLayout[0]#btnShareContent" to "分享",
        "MainWindow/ContentFrameLayout[0]#content/FrameLayout[0]#null/FrameLayout[0]#null/LinearLayout[0]#view_premium_none_container/LinearLayout[0]#null/AppCompatTextView[0]#btn_purchase" to "内购",
    )
    
    fun reportViewClick(view: View) {
        val path = ViewPathResolver.resolve(view)
        // eventId is overwritten with each entry's ID before that entry is tested, so it holds a
        // real match only when matched is true.
        var eventId = ""
        var matched = false
        
        for ((p, id) in eventPaths) {
            val pattern = p.trim()
            eventId = id.trim()
            
            // 精确匹配（忽略大小写）
            if (pattern.equals(path, ignoreCase = true)) {
                matched = true
                break
            }
            
            // 正则匹配（忽略大小写），支持动态索引 (如 FrameLayout[\\d+])
            var regex = escapePathRegex(pattern)
            // containsMatchIn is unanchored, so a pattern matches if it appears anywhere in the
            // path. For example, the entry ending in FrameLayout[\d+]#rootContainerFl matches a
            // path ending ".../FrameLayout[3]#rootContainerFl". The Regex is rebuilt for each
            // entry on every click.
            if (Regex(regex, RegexOption.IGNORE_CASE).containsMatchIn(path)) {
                matched = true
                break
            }
        }
        
        // Without this reset, an unmatched path would be reported with the last table entry's ID.
        if (!matched) {
            eventId = ""
        }
        
        // Runs for every click, matched or not; unmatched clicks carry an empty event ID alongside
        // the raw path.
        TraceDispatcher.reportClick(mCollectMgr, eventId, path)
    }
    
    /**
     * Escaping the brackets makes "[0]" match the literal index text and turns "[\d+]" into
     * \[\d+\], which matches any numeric index. Other regex metacharacters such as "." or "|" pass
     * through unescaped.
     */
    public fun escapePathRegex(pattern: String): String {
        var s = pattern
        
        // 转义正则特殊字符
        s = s.replace("[", "\\[")
        s = s.replace("]", "\\]")
        s = s.replace("/", "\\/")
        
        // 保留 \\d 通配符
        s = s.replace("\\d", "\\d")

        return s
    }
}

/*
 * Keeps trace records as a parent chain built in arrival order and flushes it as report events.
 * attachNode links each new node above the previous root, so currentNode is the oldest record and
 * rootNode the newest. collectTrace walks from oldest to newest through getParent, reporting
 * pages, page events, clicks and session events. It then reports the newest node as a page
 * carrying a closing target and clears both references. The state lives in companion fields shared
 * process-wide.
 */
package unnamed

import com.daltedex.matrix.tracer.data.EventSubType
import com.daltedex.matrix.tracer.data.Target

class TraceNodeRegistry {
    companion object {
        private var rootNode: BaseRecord? = null
        private var currentNode: BaseRecord? = null

        fun getRootNode(): BaseRecord? {
            return rootNode
        }

        /**
         * Replaces only rootNode; currentNode keeps its value, so the next collectTrace walks from
         * it up to this new root.
         */
        fun setRootNode(baseBean: BaseRecord?) {
            rootNode = baseBean
        }

        /**
         * The first node becomes both currentNode and rootNode. Each later node takes the previous
         * root as its child, becomes that root's parent, and then becomes the root. currentNode
         * stays on the first node.
         */
        fun attachNode(node: BaseRecord?) {
            if (currentNode == null && rootNode == null) {
                currentNode = node
                rootNode = currentNode
            } else {
                node?.addChild(rootNode)
                rootNode?.setParent(node)
                rootNode = node
            }
        }

        fun collectTrace(eventType: EventSubType): String? {
            var name: String? = null
            val finaltarget =
                when (eventType) {
                    EventSubType.SESSION_END ->
                        Target.CLOSE

                    EventSubType.SESSION_PAUSE ->
                        Target.PAUSE

                    else -> {
                        Target.PAGE_TRANSFOR
                    }
                }
            // Example: attaching A, B, C makes C the parent of B and B the parent of A, with
            // currentNode A and rootNode C. The loop reports A, then B, and stops when it reaches
            // C.
            while (currentNode != rootNode) {
                if (currentNode is PageNode) {
                    val baseEvent = toPageRecord((currentNode as PageNode), TraceConfig.getSessionId())
                    // name ends up holding the most recently reported PageNode's name; a later
                    // page or the root page overwrites it.
                    baseEvent?.let { name = it.name }
                    TraceReporter.report(
                        "PAGE",
                        baseEvent?.toMap(),
                        "page"
                    )
                } else if (currentNode is PageEventNode) {
                    val pageEvent = currentNode as PageEventNode
                    val baseEvent = toPageEventRecord(pageEvent, TraceConfig.getSessionId())
                    TraceReporter.report(
                        "EVENT",
                        baseEvent.toMap(),
                        "event"
                    )
                } else if (currentNode is ClickNode) {
                    val appInfo = currentNode as ClickNode
                    val baseEvent = toAppRecord(appInfo, TraceConfig.getSessionId())
                    TraceReporter.report(
                        "EVENT",
                        baseEvent.toMap(),
                        "click"
                    )
                } else if (currentNode is SessionEventNode) {
                    val sessionEvent = currentNode as SessionEventNode
                    val baseEvent = toSessionEventRecord(sessionEvent, TraceConfig.getSessionId())
                    TraceReporter.report(
                        "EVENT",
                        baseEvent.toMap()
                    )
                }
                currentNode = currentNode?.getParent()
            }
            // After the loop currentNode equals rootNode. The root is reported only if it is a
            // PageNode; any other root type is not reported, yet the chain is still cleared.
            if (currentNode is PageNode) {
                val baseEvent = toPageRecord((currentNode as PageNode), TraceConfig.getSessionId(),finaltarget)
                baseEvent?.let { name = it.name }
                TraceReporter.report(
                    "PAGE",
                    baseEvent?.toMap()
                )
            }
            // Clearing both fields makes the next attachNode start a fresh chain with a new first
            // node.
            currentNode = null
            rootNode = null
            // Stays null when no PageNode produced a record during this flush.
            return name
        }
    }
}

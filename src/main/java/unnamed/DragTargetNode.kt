package unnamed

import androidx.compose.ui.draganddrop.`DragAndDropNode$onMoved$$inlined$firstDescendantOrNull$1`
import kotlin.jvm.internal.Ref

/**
 * Node that forwards drag events to the nested drag target found under the pointer,
 * or to [siblingNode] while there is none.
 */
class DragTargetNode : TriState(), ActionInstantiation, ActionEventType {
    /**
     * The nested node that currently receives the drag events.
     */
    @JvmField
    var childNode: DragTargetNode? = null

    override fun getNodeKey(): Any {
        return Logger6.THREE
    }

    /**
     * The node that receives the drag events while there is no [childNode].
     */
    @JvmField
    var siblingNode: DragTargetNode? = null

    @JvmField
    var timestamp: Long = 0

    /**
     * Drops both links so a detached node forwards nothing.
     */
    override fun detach() {
        childNode = null
        siblingNode = null
    }

    override fun onBytesTransferred(timeNs: Long) {
        timestamp = timeNs
    }

    /**
     * Forwards to [childNode], or to [siblingNode] when there is no child.
     *
     * @return the result of the node the event went to, false if there was none
     */
    fun forwardEntered(dragEvent: DragEvent2): Boolean {
        // Entry prefers the child; exit and end prefer the sibling and reach the child only when
        // there is no sibling.
        if (childNode == null) {
            val sibling = siblingNode
            return sibling?.forwardEntered(dragEvent) ?: false
        }
        return childNode!!.forwardEntered(dragEvent)
    }

    fun forwardExited(dragEvent: DragEvent2) {
        siblingNode?.forwardExited(dragEvent) ?: childNode?.forwardExited(dragEvent)
    }

    /**
     * Clears the nested chain depth-first, then forgets the child; siblingNode is kept.
     */
    fun clearTargets(dragEvent: DragEvent2) {
        siblingNode?.clearTargets(dragEvent)
        childNode?.clearTargets(dragEvent)
        childNode = null
    }

    /**
     * Keeps [childNode] while it still contains the drag position, otherwise looks for a
     * nested node that does and hands the event over to the new target.
     */
    fun updateTarget(dragEvent: DragEvent2) {
        // Captured before any change, so every branch below compares against the previous target.
        val current = childNode
        val newTarget: DragTargetNode? =
            if (current != null && current.containsPosition(dragEvent.dragPosition())) {
                current
            } else {
                // A detached node has no descendants to search, so there is no nested target.
                val found: ActionEventType? = if (!node.isAttached) {
                    null
                } else {
                    val ref = Ref.ObjectRef<ActionEventType?>()
                    visitDescendants(
                        this,
                        `DragAndDropNode$onMoved$$inlined$firstDescendantOrNull$1`(ref, this, dragEvent)
                    )
                    ref.element
                }
                // Any descendant matched here must be a DragTargetNode, or this cast throws.
                found as DragTargetNode?
            }

        if (newTarget != null && current == null) {
            // We have a new target but nobody is currently marked as target
            newTarget.forwardExited(dragEvent)
            newTarget.updateTarget(dragEvent)
            siblingNode?.clearTargets(dragEvent)
        } else if (newTarget == null && current != null) {
            // No nested target any more, hand the event over to the sibling node
            siblingNode?.let {
                it.forwardExited(dragEvent)
                it.updateTarget(dragEvent)
            }
            current.clearTargets(dragEvent)
        } else if (newTarget != current) {
            // The targets are different, clear the current target
            newTarget?.let {
                it.forwardExited(dragEvent)
                it.updateTarget(dragEvent)
            }
            current?.clearTargets(dragEvent)
        } else if (newTarget != null) {
            newTarget.updateTarget(dragEvent)
        } else {
            siblingNode?.updateTarget(dragEvent)
        }
        // Stored last, after the old target has been cleared and the new one updated.
        childNode = newTarget
    }

    fun forwardEnded(dragEvent: DragEvent2) {
        siblingNode?.forwardEnded(dragEvent) ?: childNode?.forwardEnded(dragEvent)
    }
}

/*
 * One callback class whose behavior is picked by kind, each branch writing into the shared
 * resultRef: 0 keeps a focusable, accessibility-reachable view that is not an EditText, 1 stores
 * the string, 2 stores a failed Result, and other kinds gather consumed insets into a list.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import kotlin.jvm.internal.Ref

class SwitchingCallback(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val kind: Int,
) : Callback4 {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val view = o as View
                // The null check makes the first matching view win; later matches are ignored.
                if (resultRef.element == null && view !is EditText && view.isFocusable && ViewFocusUtils.isAccessibilityReachable(view)) {
                    resultRef.element = view
                }
                return Unit
            }

            1 -> {
                val str = o as String
                resultRef.element = str
                return Unit
            }

            2 -> {
                val error = o as Throwable
                resultRef.element = Result.failure<Any?>(error)
                return Unit
            }

            else -> {
                val provider = o as ConsumedInsetsProvider
                val chatJobsAggregator = provider.consumedInsets
                // The first call creates the list and later calls append to that same list.
                var collected = resultRef.element as MutableList<Any?>?
                if (collected != null) {
                    collected.add(chatJobsAggregator)
                } else {
                    collected = mutableListOf(chatJobsAggregator)
                }
                resultRef.element = collected
                // Tells the traversal to skip this node's descendants but keep visiting the rest.
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
        }
    }
}

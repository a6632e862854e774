/*
 * Adds to PointerModifier one suspend call that takes a k node and a block.
 */
package unnamed

import androidx.compose.ui.node.k

interface NodeHandler : PointerModifier {
    suspend fun handleNode(node: k, block: () -> Unit): Unit
}

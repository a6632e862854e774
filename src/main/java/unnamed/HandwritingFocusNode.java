/*
 * Compose modifier node that records whether it has focus and hands pointer input to an inner
 * pointer node. The constructor builds that inner node around a handler object that receives this
 * node. It registers the inner node as a delegate and keeps it, so that pointer events and
 * end-of-input calls can be forwarded to it. handler stays mutable, so the callback can be swapped
 * without rebuilding the node.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.focus.FocusStateImpl;
import androidx.compose.ui.input.pointer.PointerEventPass;

public final class HandwritingFocusNode extends BaseModifierNode implements PointerInputHandler, FocusStateListener, FocusNode {

    /**
     * Updated on every focus state change, so it reflects the most recent callback.
     */
    public boolean isFocused;

    public Function0 handler;

    public final androidx.compose.ui.input.pointer.d pointerNode;

    public HandwritingFocusNode(Function0 handler) {
        this.handler = handler;
        androidx.compose.foundation.text.handwriting.a handwritingHandler = new androidx.compose.foundation.text.handwriting.a(this);
        PointerInputChange pointerInputChange = PointerInputDefaults.EMPTY;
        androidx.compose.ui.input.pointer.d pointerNode = new androidx.compose.ui.input.pointer.d(null, null, handwritingHandler);
        // The delegate registration and the stored field refer to the same instance, so forwarded
        // calls reach the node that was registered.
        delegate(pointerNode);
        this.pointerNode = pointerNode;
    }

    @Override
    public final void onPointerInputEnd() {
        this.pointerNode.B();
    }

    @Override
    public final void onFocusStateChanged(FocusStateImpl focusStateImpl) {
        this.isFocused = focusStateImpl.a();
    }

    // Widens the touch bounds by 10 horizontally and 40 vertically, in pixels.
    @Override
    public final long getTimeoutMillis() {
        // The 10 and 40 values are rounded to whole pixels through the density of the layout node
        // this node belongs to, so the packed bounds change with screen density.
        Density density = NodeTraversal.requireLayoutNode(this).density;
        BoundsExpansion.Companion.getClass();
        int emptyFlags = SessionConstants.EMPTY_FLAGS;
        return IntentFactory.packBounds(density.roundToPx(10.0f), density.roundToPx(40.0f), density.roundToPx(10.0f), density.roundToPx(40.0f));
    }

    @Override
    public final void onPointerEvent(PointerInputChange pointerInputChange, PointerEventPass pointerEventPass, long size) {
        // Each event, with its pass and size, is forwarded unchanged to the delegated pointer
        // node.
        this.pointerNode.w(pointerInputChange, pointerEventPass, size);
    }
}

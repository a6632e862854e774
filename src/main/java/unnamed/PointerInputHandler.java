/*
 * Pointer input callbacks built on NodeListener. A node change and a pointer reset both end the
 * current input through onPointerInputEnd. The other defaults report no interception, no
 * enablement, and a timeout taken from SessionConstants.EMPTY_SIZE.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEventPass;

public interface PointerInputHandler extends NodeListener {

    default boolean isInterceptingPointer() {
        return false;
    }

    @Override // unnamed.NodeListener
    default void onNodeChange() {
        onPointerInputEnd();
    }

    default boolean isPointerEnabled() {
        return false;
    }

    default long getTimeoutMillis() {
        int flags = SessionConstants.EMPTY_FLAGS;
        return SessionConstants.EMPTY_SIZE;
    }

    void onPointerEvent(PointerInputChange pointerInputChange, PointerEventPass pointerEventPass, long bounds);

    void onPointerInputEnd();

    default void onPointerReset() {
        onPointerInputEnd();
    }
}

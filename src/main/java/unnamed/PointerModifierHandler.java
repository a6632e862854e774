/*
 * Node listener that receives each pointer event with its dispatch pass, plus a reset signal.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerEventPass;

public interface PointerModifierHandler extends NodeListener {
    void onPointerReset();

    void onPointerEvent(ValueHolder6 pointerChange, PointerEventPass pointerEventPass);
}

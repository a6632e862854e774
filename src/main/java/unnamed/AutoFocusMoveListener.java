/*
 * Forwards camera autofocus-move events to a FrameCallback reached through the target, and kind
 * picks the route. Kind 0 casts the target to AutoFocusState, forwards to its callback and then
 * records the moving flag. Any other kind casts it to ZoomController and forwards to its
 * zoomState.
 */
package unnamed;

import android.hardware.Camera;

public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {
    public final int kind;
    public final Stoppable2 target;

    public AutoFocusMoveListener(final Stoppable2 target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAutoFocusMoving(final boolean moving, final Camera camera) {
        switch (kind) {
            case 0: {
                final AutoFocusState autoFocusState = (AutoFocusState) this.target;
                ((FrameCallback) autoFocusState.callback).handleFocusMoving(moving, camera);
                autoFocusState.moving = moving;
                return;
            }
            default: {
                ((FrameCallback) ((ZoomController) this.target).zoomState).handleFocusMoving(moving, camera);
                return;
            }
        }
    }
}

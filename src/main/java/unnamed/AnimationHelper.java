package unnamed;

import android.view.View;

import com.evvitia.roboform.uielements.canvas.AnimationViewWrapper;

/**
 * The PIN set-up dialog's animated area (SetPinCodeDialog's animation container): an animated
 * value is a colour, applied as the view's background.
 */
public final class AnimationHelper extends AnimationViewWrapper<View> {

    public AnimationHelper(View view) {
        super(view);
    }

    @Override
    public void applyValue(View view, int value) {
        view.setBackgroundColor(value);
    }

    @Override
    public void redraw(View view) {
        view.invalidate();
    }
}

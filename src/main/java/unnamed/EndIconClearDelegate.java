/*
 * End-icon handler whose detach step depends on the mode given at construction. Mode 0 removes the
 * layout's clear action, and the end icon's long-click listener and touch delegate. Every other
 * mode detaches with no change.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconClearDelegate extends EndIconHandler {
    public final int mode;

    public EndIconClearDelegate(EndIconLayout endIconLayout, int i) {
        super(endIconLayout);
        this.mode = i;
    }

    @Override
    public void onDetach() {
        switch (this.mode) {
            case 0:
                EndIconLayout layout = this.textFieldState;
                layout.clearAction = null;
                CheckableImageButton checkableImageButton = layout.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                ViewHelper.setTouchDelegate(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}

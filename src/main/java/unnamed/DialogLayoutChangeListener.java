/*
 * Layout-change listener that asks a BaseDialog to recompute its flow orientation whenever the
 * watched view's layout changes.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.util.BaseDialog;

public final class DialogLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final BaseDialog dialog;

    public DialogLayoutChangeListener(BaseDialog baseDialog, int i) {
        this.kind = i;
        this.dialog = baseDialog;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int kind = this.kind;
        BaseDialog baseDialog = this.dialog;
        // Every kind, including unknown values, makes the same call, and the old and new bounds
        // passed in are never read.
        switch (kind) {
            case 0:
                baseDialog.updateFlowOrientation();
                return;
            case 1:
                baseDialog.updateFlowOrientation();
                return;
            default:
                baseDialog.updateFlowOrientation();
                return;
        }
    }
}

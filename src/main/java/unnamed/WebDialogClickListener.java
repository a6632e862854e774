/*
 * Zoom buttons for a ZoomBottomSheetDialog. Kind 0 raises the zoom and any other kind lowers it,
 * by the dialog's zoomStep from the seek bar's current progress; either way the auto-dismiss is
 * scheduled again.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;

public final class WebDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final ZoomBottomSheetDialog dialog;
    public final ViewBindingBase zoomBar;

    public WebDialogClickListener(ZoomBottomSheetDialog dialog, ViewBindingBase zoomBar, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.zoomBar = zoomBar;
    }

    @Override
    public final void onClick(View view) {
        ViewBindingBase zoomBar = this.zoomBar;
        ZoomBottomSheetDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                // For example, progress 100 with zoomStep 10 asks for 110; nothing is clamped
                // here, so applyZoom receives the raw sum or difference.
                int newZoom = zoomBar.seekBar.getProgress() + dialog.zoomStep;
                dialog.applyZoom(newZoom);
                dialog.scheduleAutoDismiss();
                return;

            default:
                dialog.applyZoom(zoomBar.seekBar.getProgress() - dialog.zoomStep);
                dialog.scheduleAutoDismiss();
                return;
        }
    }
}

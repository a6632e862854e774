package unnamed;

import android.widget.SeekBar;

import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;

/**
 * One listener serving targets chosen by kind: any kind drives a ZoomBottomSheetDialog (kind 0, the
 * log screen's seek bar, is LogSeekBarListener). The target is cast per kind, so a mismatched pair throws
 * ClassCastException on the first callback.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default:
                ZoomBottomSheetDialog dialog = (ZoomBottomSheetDialog) target;
                // Only user drags change the zoom, and each drag step calls scheduleAutoDismiss.
                if (fromUser) {
                    dialog.applyZoom(progress);
                    dialog.scheduleAutoDismiss();
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            default:
                ((ZoomBottomSheetDialog) obj).scheduleAutoDismiss();
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            default:
                ((ZoomBottomSheetDialog) obj).scheduleAutoDismiss();
                break;
        }
    }
}

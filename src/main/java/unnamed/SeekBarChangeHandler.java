package unnamed;

import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.settings.logs.LogActivity;
import com.evvitia.roboform.web.dialog.ZoomBottomSheetDialog;

/**
 * One listener serving two targets chosen by kind: 0 scrolls a LogActivity, any other value drives
 * a ZoomBottomSheetDialog. The target is cast per kind, so a mismatched pair throws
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
            case 0:
                // Acts as a null check: a null seekBar throws NullPointerException here.
                seekBar.getClass();
                LogActivity activity = (LogActivity) target;
                // Scrolling happens only while isReady is false.
                if (!(activity.isReady)) {
                    int i = LogActivity.$r8$clinit;
                    TextView mLogText = activity.logText;
                    // An unset view ends the call with an exception instead of scrolling.
                    if (mLogText == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mLogText");
                        throw null;
                    }
                    ScrollView mScroll = activity.scrollView;
                    if (mScroll == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mScroll");
                        throw null;
                    }
                    // Map the 0..1000 seek position onto the log's line range
                    double lines = (mLogText.getLineCount() * progress) / 1000.0d;
                    // Example: 200 lines at progress 500 give 100.0 lines; with a line height of
                    // 40 px, y = 4000.
                    final double y = mLogText.getLineHeight() * lines;
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.logVerbose(
                            "SCROLLING!!",
                            "bringPointIntoView: lines = "
                                    + mLogText.getLineCount()
                                    + " offset = "
                                    + progress
                                    + " line = "
                                    + lines
                                    + " y = "
                                    + y);
                    // The pixel offset is truncated toward zero.
                    mScroll.smoothScrollTo(0, (int) y);
                }
                break;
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
            case 0:
                seekBar.getClass();
                break;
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
            case 0:
                seekBar.getClass();
                break;
            default:
                ((ZoomBottomSheetDialog) obj).scheduleAutoDismiss();
                break;
        }
    }
}

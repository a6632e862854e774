package com.evvitia.roboform.settings.logs;

import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.AuthLog;

/**
 * The log screen's seek bar listener: moving the seek bar scrolls the LogActivity's log to the
 * matching line.
 */
public final class LogSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LogActivity target;

    public LogSeekBarListener(LogActivity target) {
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Acts as a null check: a null seekBar throws NullPointerException here.
        seekBar.getClass();
        LogActivity activity = target;
        // Scrolling happens only while isReady is false.
        if (!(activity.isReady)) {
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
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
    }
}

package com.evvitia.roboform.settings.logs;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.util.BaseDialog;

/**
 * Shows a dialog on the LogActivity; run on the UI thread.
 */
public final class ShowLogDialogTask implements Runnable {
    public final LogActivity first;
    public final BaseDialog second;

    public ShowLogDialogTask(LogActivity first, BaseDialog second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        LogActivity logActivity = this.first;
        BaseDialog dialogRequest = this.second;
        // Only IllegalArgumentException from showing the dialog is logged and swallowed. Any
        // other exception propagates.
        try {
            logActivity.showDialogFragment(dialogRequest);
        } catch (IllegalArgumentException e) {
            RfLogger.logWithFlags(12, "showUiDialog", e.getMessage());
        }
    }
}

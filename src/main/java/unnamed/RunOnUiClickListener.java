/*
 * Click listener that runs a DownloadsUiTask through DownloadsActivity.runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.evvitia.roboform.web.download.DownloadsActivity;

public final class RunOnUiClickListener implements View.OnClickListener {

    public final int mode;
    public final DownloadsActivity activity;
    public final DownloadsUiTask action;

    public RunOnUiClickListener(DownloadsActivity activity, DownloadsUiTask action, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        DownloadsUiTask action = this.action;
        Activity activity = this.activity;
        // Every mode value reaches the same runOnUiThread call. Click callbacks arrive on the UI
        // thread, so runOnUiThread runs the task at once instead of posting it. DownloadsUiTask
        // must be a Runnable for this call to compile.
        switch (mode) {
            case 0:
                activity.runOnUiThread(action);
                return;
            case 1:
                activity.runOnUiThread(action);
                return;
            default:
                activity.runOnUiThread(action);
                return;
        }
    }

}

/*
 * Resumes MainActivity startup through its startup helper. Kind 0 continues directly, while any
 * other kind first logs that download notifications were denied.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                int stability = MainActivity.stability;
                mainActivity.getStartupHelper().continueStartup();
                return;
            // Both branches end in continueStartup, so startup goes on whatever the kind is; only
            // the log line differs.
            default:
                int stabilityValue = MainActivity.stability;
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                AppLogger.log("MainActivity", "Download notifications denied; continue in active-only mode");
                mainActivity.getStartupHelper().continueStartup();
                return;
        }
    }
}

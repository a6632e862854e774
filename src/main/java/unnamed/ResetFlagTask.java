/*
 * Timer task that sets Preferences.exitWarningShown back to false each time it runs.
 */
package unnamed;

import com.evvitia.roboform.preferences.Preferences;

import java.util.TimerTask;

public final class ResetFlagTask extends TimerTask {
    @Override
    public final void run() {
        Preferences.exitWarningShown = false;
    }
}

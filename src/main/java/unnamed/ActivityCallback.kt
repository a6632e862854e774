package unnamed

import android.content.Intent
import android.provider.Settings
import android.view.WindowManager
import androidx.core.content.edit
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * A ProtectedFragmentsActivity's observers (by kind):
 * 0 secureLockLiveData: while true the screen takes no touches (an operation such as a rename or a
 *   licence request is running) and the scrim covers it;
 * 1 unlockLiveData: true finishes the unlock (onUnlocked);
 * 2 a dialog's positive button, by dialog tag: the accessibility disclosure opens the
 *   accessibility settings;
 * 3 a dialog's negative button, by dialog tag: declining the accessibility disclosure records
 *   when and how often it was closed.
 */
class ActivityCallback(val activity: ProtectedFragmentsActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val locked = value == true
                if (locked) {
                    activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                } else {
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                activity.setScrimVisible(locked)
            }
            1 -> if (value == true) activity.onUnlocked()
            2 -> if (value == ACCESSIBILITY_DISCLOSURE_TAG) {
                val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            else -> if (value == ACCESSIBILITY_DISCLOSURE_TAG) {
                val prefs = Preferences.sharedPreferences
                prefs.edit {
                    putLong("PREF_LAST_CLOSED_TIME", System.currentTimeMillis())
                    putInt("PREF_NOTIFY_CLOSE", prefs.getInt("PREF_NOTIFY_CLOSE", 0) + 1)
                    putInt("PREF_SESSION_CLOSE", 0)
                }
            }
        }
    }

    companion object {
        const val ACCESSIBILITY_DISCLOSURE_TAG = "ACCESSIBILITY_DISCLOSURE_TAG"
    }
}

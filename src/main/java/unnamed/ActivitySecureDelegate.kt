package unnamed

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsReceiver

/**
 * The secure status check of one activity: [receiver] answers
 * com.evvitia.roboform.action_show_secure while the activity is resumed (registered in onResume,
 * removed in onPause).
 */
class ActivitySecureDelegate(val host: ProtectedFragmentsActivity) {
    val receiver = ProtectedFragmentsReceiver(2, host)
}

package unnamed

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.rf_access.AccessServiceListener

/**
 * Registers the service's listener for the app's local finish broadcasts; register returns the
 * Runnable that unregisters it.
 */
class ObserverRegistry(private val listener: AccessServiceListener) {
    fun register(): Runnable {
        val filter = IntentFilter().apply {
            addAction("com.evvitia.roboform.action_show_secure")
            addAction("com.evvitia.roboform.action_move_to_background")
            addAction("com.evvitia.roboform.action_finish")
        }
        val broadcasts = LocalBroadcastManager.getInstance(listener.service)
        broadcasts.registerReceiver(listener, filter)
        return Runnable { broadcasts.unregisterReceiver(listener) }
    }
}

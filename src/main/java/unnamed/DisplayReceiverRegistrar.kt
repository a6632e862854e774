package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.view.Display
import com.evvitia.roboform.rf_access.RFAccessService
import com.evvitia.roboform.rf_access.ScreenStateListener

/**
 * Follows whether the screen is on, from the screen broadcasts and the default display's state,
 * and tells the listener on each update. The service registers receiver and displayListener and
 * unregisters them in onUnbind.
 */
class DisplayReceiverRegistrar(
    val service: RFAccessService,
    private val listener: ScreenStateListener,
    private val onScreenOn: () -> Unit,
    private val onScreenOff: () -> Unit
) {
    var enabled: Boolean = true

    val displayManager: DisplayManager =
        service.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                Intent.ACTION_SCREEN_OFF -> enabled = false
                Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> enabled = true
                else -> return
            }
            update()
        }
    }

    val displayListener: DisplayManager.DisplayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {}

        override fun onDisplayChanged(displayId: Int) {
            if (displayId != Display.DEFAULT_DISPLAY) return
            val display = displayManager.getDisplay(Display.DEFAULT_DISPLAY)
            enabled = display == null || display.state != Display.STATE_OFF
            update()
        }
    }

    fun update() {
        if (enabled) onScreenOn() else onScreenOff()
        listener.onScreenStateChanged(enabled)
    }
}

package unnamed

import android.hardware.display.DisplayManager
import com.evvitia.roboform.qrcodescanner.QRScannerActivity

/** Tells the scanner when the rotation of the display it shows on changes. */
class DisplayStateListener(private val activity: QRScannerActivity) : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) {}

    override fun onDisplayRemoved(displayId: Int) {}

    override fun onDisplayChanged(displayId: Int) {
        @Suppress("DEPRECATION")
        val display = activity.windowManager.defaultDisplay ?: return
        if (display.displayId == displayId) {
            activity.onDisplayRotationChanged(display.rotation)
        }
    }
}

package com.evvitia.roboform

import android.os.SystemClock
import com.evvitia.lib_util.util.logs.RfLogger
import kotlin.math.abs

/**
 * At start, finds whether the device has rebooted since the app last started (the boot time,
 * wall clock minus time since boot, is kept in the app's preferences). Written from App's call.
 */
object DeviceRebootHandler {
    private const val PREFS = "device_reboot"
    private const val KEY_BOOT_TIME = "boot_time"

    @JvmStatic
    @Volatile
    var rebootedSinceLastStart = false
        private set

    @JvmStatic
    fun onDeviceReboot() {
        val context = App.appContext ?: return
        val prefs = context.getSharedPreferences(PREFS, 0)
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val stored = prefs.getLong(KEY_BOOT_TIME, 0L)
        // The two clocks drift by a few ms between starts; a boot more than a minute apart is a reboot.
        rebootedSinceLastStart = stored != 0L && abs(bootTime - stored) > 60_000L
        if (stored == 0L || rebootedSinceLastStart) {
            prefs.edit().putLong(KEY_BOOT_TIME, bootTime).apply()
        }
        if (rebootedSinceLastStart) {
            RfLogger.debug("MainApp", "device rebooted since the last start")
        }
    }
}

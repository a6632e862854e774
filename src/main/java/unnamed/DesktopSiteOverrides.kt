package unnamed

import android.content.Context
import com.evvitia.roboform.web.DesktopSiteModeOverrides

/**
 * The browser's per-site desktop-mode overrides as the settings screen reads them: the shared
 * holder (DataHolder3.lock) that loads them from and saves them to their encrypted preferences.
 * instance stays null until load has run once.
 */
class DesktopSiteOverrides private constructor(private val holder: DataHolder3) {

    /** Host -> override, as the desktop-site exceptions screen edits them. */
    fun getOverrides(): Map<*, *> = synchronized(holder) {
        HashMap((holder.extra as DesktopSiteModeOverrides).entries)
    }

    companion object {
        @Volatile
        @JvmStatic
        var instance: DesktopSiteOverrides? = null
            private set

        /** Reads the stored overrides (disk work: call it off the main thread). */
        @JvmStatic
        fun load(context: Context) {
            instance = DesktopSiteOverrides(DataHolder3.lock.getInstance(context))
        }
    }
}

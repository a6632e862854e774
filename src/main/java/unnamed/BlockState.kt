package unnamed

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib

/** Whether the vault's client is blocked by its account (the start then shows BlockedFragment). */
object BlockState {
    /** The native client-blocked status: 1 is blocked. */
    @JvmStatic
    fun isBlocked(): Boolean = RFlib.GetClientBlockedStatus(SibErrorInfo()) == 1
}

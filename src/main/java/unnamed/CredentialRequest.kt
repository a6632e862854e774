package unnamed

import android.app.Activity
import java.util.WeakHashMap

/**
 * A credential request (device credential or biometric enrolment screen) that an activity keeps
 * open, and the registry of them (ProtectedFragmentsActivity.startActivityForResult,
 * onActivityResult, onDestroy). While such a screen is launched, the request codes it was
 * launched under are kept on the request's [tracker] and, per activity and request code, in
 * [pendingByActivity]; a result or a failed launch drops them, and the activity's end releases
 * its requests.
 */
class CredentialRequest(val owner: Activity, val tracker: Tracker) {

    class Tracker(var token: Long?) {
        val requestCodes: MutableList<Int> = ArrayList()
    }

    fun release() {
        tracker.token = null
        tracker.requestCodes.clear()
        all.remove(this)
    }

    companion object {
        @JvmField
        val all: MutableList<CredentialRequest> = ArrayList()

        @JvmField
        val pendingByActivity: MutableMap<Activity, MutableMap<Int, List<PendingEntry>>> = WeakHashMap()

        /**
         * The result for requestCode came back: its entries are dropped.
         */
        @JvmStatic
        fun onActivityResult(activity: Activity, requestCode: Int) {
            val entries = pendingByActivity[activity]?.remove(requestCode) ?: return
            for (entry in entries) entry.request.tracker.requestCodes.remove(requestCode)
        }
    }
}

/**
 * One launch of a credential screen: the request, its token at launch time, the request code.
 */
class PendingEntry(val request: CredentialRequest, val token: Long, val requestCode: Int)

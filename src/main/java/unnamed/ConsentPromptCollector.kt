package unnamed

import android.app.Activity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.download.AppDownloadConsentHelper
import kotlinx.coroutines.flow.FlowCollector

/**
 * DispatchingCollector's kind 0: offers the network-consent dialog of the pending request to the
 * owner activity for each (network snapshot, current activity) pair.
 */
class ConsentPromptCollector(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : FlowCollector<Pair<AppDownloadNetworkSnapshot, Activity?>> {

    override suspend fun emit(value: Pair<AppDownloadNetworkSnapshot, Activity?>) {
        val snap = value.first
        val currentActivity = value.second
        val activity = owner as ProtectedFragmentsActivity
        val req = target as PendingConsentRequest?

        val pendingStore = AppDownloadConsentHelper.pendingDownloadId
        var dialog = activity.supportFragmentManager
            .findFragmentByTag("AppDownloadConsentDialog") as? CellularDownloadConsentDialog

        // Auto-proceed needs a request, the emitting activity being the owner, the session
        // unlocked, validated Wi-Fi, no VPN and no Data Saver restriction.
        val wifiAutoProceed = req != null &&
                currentActivity === activity &&
                SessionManager.getInstance().isUnlocked() &&
                snap.wifiValidated &&
                !snap.vpnActive &&
                !snap.dataSaverRestricted

        if (req != null && wifiAutoProceed) {
            val reqId = req.downloadId
            val adopted = dialog

            // True when no dialog is shown or the shown one is for this downloadId.
            val dialogMatchesPending = adopted == null ||
                    adopted.requireArguments().getLong("downloadId") == reqId

            // A dialog shown for another download is dismissed before this one is offered
            if (!dialogMatchesPending && adopted != null) {
                val adoptedId = adopted.requireArguments().getLong("downloadId")
                // The pending slot is cleared only if it still holds that dialog's id.
                adopted.dismissAfterChoice(true)
                pendingStore.compareAndSet(adoptedId, 0L)
            }

            if (dialogMatchesPending && adopted != null) {

                // The dialog for this request is already up; the slot is claimed only if
                // it is free.
                pendingStore.compareAndSet(0L, reqId)
            } else {
                val current = pendingStore.get()
                val held = current == 0L || current == reqId
                // The slot counts as held when free or already ours; a free slot must be
                // won by compareAndSet, so only one collector shows the dialog.
                val claimed = held && (current != 0L || pendingStore.compareAndSet(0L, reqId))

                if (claimed) {
                    runCatching {
                        AppDownloadConsentDialogs.newInstance(req).show(activity.supportFragmentManager,
                            "AppDownloadConsentDialog")
                        activity.supportFragmentManager.executePendingTransactions()
                    }.onFailure {
                        // Showing failed, so the claim is given back.
                        pendingStore.compareAndSet(reqId, 0L)

                    }
                }
            }
        } else {
            // Without auto-proceed any shown dialog is answered and its id freed from the
            // pending slot.
            dialog?.dismissAfterChoice(!activity.supportFragmentManager.isStateSaved)
            if (dialog != null) {
                pendingStore.compareAndSet(dialog.requireArguments().getLong("downloadId"), 0L)
            }
        }
    }
}

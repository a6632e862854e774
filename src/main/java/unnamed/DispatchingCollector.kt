package unnamed

import android.app.Activity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.download.AppDownloadConsentHelper

/**
 * Collector shared by several flows; [kind] selects what is done with each emitted value.
 */
class DispatchingCollector(
    val kind: Int,
    val owner: Any?,
    val target: Any?
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val pair = value as Pair<*, *>
                val snap = pair.first as AppDownloadNetworkSnapshot
                val currentActivity = pair.second as Activity
                val activity = owner as ProtectedFragmentsActivity
                val req = target as AppDownloadRequest?

                val pendingStore = AppDownloadConsentHelper.pendingDownloadId
                var dialog = activity.q()
                    .F("AppDownloadConsentDialog") as? CellularDownloadConsentDialog

                // Auto-proceed needs a request, the emitting activity being the owner, biometrics
                // available, validated Wi-Fi, no VPN and no Data Saver restriction.
                val wifiAutoProceed = req != null &&
                        currentActivity === activity &&
                        BiometricAvailability.getInstance().isAvailable() &&
                        snap.wifiValidated &&
                        !snap.vpnActive &&
                        !snap.dataSaverRestricted

                if (req != null && wifiAutoProceed) {
                    val reqId = req.downloadId
                    val adopted = dialog

                    // True when no dialog is shown or the shown one is for this downloadId.
                    val dialogMatchesPending = adopted == null ||
                            adopted.F0().getLong("downloadId") == reqId

                    // A dialog shown for another download is dismissed before this one is offered
                    if (!dialogMatchesPending && adopted != null) {
                        val adoptedId = adopted.F0().getLong("downloadId")
                        // The pending slot is cleared only if it still holds that dialog's id.
                        adopted.onConsentChoice(true)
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
                                AppDownloadConsentDialogs.newInstance(req).c1(activity.q(), "AppDownloadConsentDialog")
                            }.onFailure {
                                // Showing failed, so the claim is given back.
                                pendingStore.compareAndSet(reqId, 0L)

                            }
                        }
                    }
                } else {
                    // Without auto-proceed any shown dialog is answered and its id freed from the
                    // pending slot.
                    dialog?.onConsentChoice(!activity.q().T())
                    if (dialog != null) {
                        pendingStore.compareAndSet(dialog.F0().getLong("downloadId"), 0L)
                    }
                }
            }

            1 -> {
                val event = value as Callback3
                val mapDeps = owner as ArrayList<Any?>
                when (event) {
                    is EmptyListener -> mapDeps.add(event)
                    is ModelWrapper -> mapDeps.remove(event.delegate)
                }
                (target as MutableState2).setValue(mapDeps.isNotEmpty())
            }

            2 -> {
                val down = owner as ValueCollector
                val downscaled = value as Set<String>
                val headers = target as Array<String>

                // Case-insensitive intersection that keeps the spelling from headers.
                val outgoing = buildSet {
                    for (header in headers) {
                        for (signal in downscaled) {
                            if (header.equals(signal, ignoreCase = true)) {
                                add(header)
                            }
                        }
                    }
                }

                // Empty matches are not emitted downstream.
                if (outgoing.isNotEmpty()) {
                    down.emit(outgoing)
                }
            }

            else -> {
                val w = value as CollectedValue
                (owner as CollectedValueHandler).handle(target as HandlerKey, w)
                return
            }
        }
    }
}

/*
 * Handles one dialog-dismiss event with one of five cleanup routines chosen by type, each casting
 * target to the object it needs. Types 0 to 3 expect a biometric prompt dialog, a reference to a
 * pending task, a protected-fragments activity and a save-file dialog. Any other value treats
 * target as a WebChromeClient custom-view callback. Because the cast depends only on type, a
 * mismatched pair fails with ClassCastException at dismiss time, not at construction.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebChromeClient
import com.evvitia.roboform.dialog.savefile.SaveFileDialog
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlin.jvm.internal.Ref

/**
 * Dismiss listener whose behaviour is picked by [type].
 */
class DialogDismissListener2(
    val type: Int,
    val target: Any?
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (type) {
            0 -> {
                val dialog = target as dev.tornelor.biometric.compat.impl.dialogs.c
                dialog.b()
                val compat = dialog.a_2
                val callback = dialog.b
                val pending = dialog.i
                val messages = arrayOf<Any>("BiometricPromptGenericImpl.AbstractBiometricPromptCompat. dismissed.")
                // The log call runs only when BiometricLogConfig.enabled is set; the message array
                // is built either way.
                if (BiometricLogConfig.enabled) {
                    CommonUtils.log(1, "BiometricLogging", messages)
                }
                // Any state held in k has enabled switched off before the field is set to null, so
                // code still holding that object sees it disabled.
                val state = dialog.k
                if (state != null) {
                    state.enabled = false
                }
                dialog.k = null
                dialog.c()
                // The pending flag is cleared before cancelPending runs, so a second dismiss finds
                // it false and does not cancel again. onDismissed is called in both cases.
                if (pending.get()) {
                    pending.set(false)
                    callback.cancelPending()
                }
                callback.onDismissed()
                // Remove the leftover prompt fragment, if the host still holds it
                val host = compat.getHostActivity()
                if (host != null) {
                    val fragmentManager = host.getHostFragmentManager()
                    if (fragmentManager != null) {
                        val fragment =
                            fragmentManager.F("dev.tornelor.biometric.compat.impl.dialogs.BiometricPromptCompatDialogImpl")
                        if (fragment != null) {
                            // The host activity and its fragment manager are looked up again
                            // before the transaction is built. If either is now null, the fragment
                            // found above stays in place.
                            val currentHost = compat.getHostActivity()
                            if (currentHost != null) {
                                val manager = currentHost.getHostFragmentManager()
                                if (manager != null) {
                                    val transaction = FragmentTransactionRecord(manager)
                                    transaction.remove(fragment)
                                    transaction.commit()
                                }
                            }
                        }
                    }
                }
            }
            // Disposes the task held in the ref, if there is one, then sets the ref to null so a
            // later dismiss finds nothing to dispose.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<PendingTask?>
                val task = ref.element
                if (task != null) {
                    task.dispose()
                }
                ref.element = null
            }
            // dialogShown is cleared before onDialogClosed runs, so the activity already reads
            // false while it reacts.
            2 -> {
                val activity = target as ProtectedFragmentsActivity
                activity.dialogShown = false
                activity.onDialogClosed()
            }
            // Finishes the hosting activity only when getActivity() returns one; a detached dialog
            // is left alone.
            3 -> {
                val dialog = target as SaveFileDialog
                if (dialog.getActivity() != null) {
                    val activity: Activity? = dialog.getActivity()
                    if (activity != null) {
                        activity.finish()
                    }
                }
            }
            else -> (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        }
    }
}

/*
 * Maps fingerprint events onto the callbacks. Type 3 is ignored, and type 0 asks
 * LowSecureModeController on a background coroutine whether to fall back to low-secure mode. Type
 * 2 reports its error code, and anything else refreshes FingerprintProtection and reports either
 * unavailability or its status.
 */
package com.evvitia.roboform.fingerprint

import androidx.lifecycle.Observer
import com.evvitia.lib_util.AppLog
import com.evvitia.roboform.secure.FingerprintProtection
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FingerprintObserver(val callbacks: FingerprintCallbacks) : Observer<FingerprintEvent> {

    override fun onChanged(event: FingerprintEvent) {
        AppLog.debug("secure_presenter_tag", "fingerprint event $event")

        if (3 != event.type) {
            if (event.type == 0) {
                // The controller call runs off the main thread, and each outcome switches back to
                // Dispatchers.Main before calling the callbacks.
                GlobalScope.launch {
                    if (LowSecureModeController.getInstance().handleKeyStoreException(AndroidKeyStoreException())) {
                        withContext(Dispatchers.Main){
                            callbacks.onLowSecureMode()
                        }
                    } else {
                        withContext(Dispatchers.Main){
                            callbacks.onFingerprintUnavailable()
                        }
                    }
                }
            } else if (2 == event.type
                    && (event.errorCode != 3
                            || event.errorCode == 2)) {
                // Reached for type 2 with any error code other than 3; a type 2 event with code 3
                // falls through to the refresh branch below.
                callbacks.onFingerprintError(event.errorCode)
            } else {
                FingerprintProtection.getInstance().update()

                if (FingerprintProtection.getInstance().isUnavailable) {
                    callbacks.onFingerprintUnavailable()
                } else {
                    callbacks.onFingerprintStatus(FingerprintProtection.getInstance().status)
                }
            }
        }
    }
}

/*
 * Runs the audit's clearCompromised on the main dispatcher, whatever coroutine context calls it.
 */
package com.evvitia.roboform.passwordaudit

import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CompromisedHelper {

    companion object {

        /**
         * Suspends the caller until clearCompromised returns on the main thread.
         */
        suspend fun clear(passwordAudit: PasswordAuditImpl) {
            withContext(Dispatchers.Main) {
                passwordAudit.clearCompromised()
            }
        }
    }
}

/*
 * Calls turnOffRFAccessService with this activity and true, from a suspend function.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.rf_access.turnOffRFAccessService
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

suspend fun ProtectedFragmentsActivity.turnOffRfAccess() {
    turnOffRFAccessService(this, true)
}

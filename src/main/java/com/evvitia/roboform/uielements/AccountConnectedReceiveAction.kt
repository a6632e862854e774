/*
 * Hides the activity's splash screen once an account-connected event arrives.
 */
package com.evvitia.roboform.uielements

private suspend fun onAccountConnectedReceive(protectedFragmentsActivity: ProtectedFragmentsActivity) =
    protectedFragmentsActivity.hideSplash()

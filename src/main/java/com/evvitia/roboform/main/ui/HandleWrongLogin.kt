/*
 * On a wrong-login result, this logs an exception for the event, records in the data store that
 * authentication is needed, and locks the secure manager.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.preferences.DataStoreHelper
import unnamed.BiometricAvailability
import unnamed.Logger6

private suspend fun MainActivity.handleWrongLogin() {
    Logger6.logException(
        "MainActivity",
        Exception("MainActivity::onActivityResult RESULT_WRONG_LOGIN")
    )
    DataStoreHelper.setNeedAuth(this, true)
    with(BiometricAvailability.getSecureManager()) {
        lock()
    }
}

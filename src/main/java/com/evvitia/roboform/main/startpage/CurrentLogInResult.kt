/*
 * Reads the current log-in result from the login data store using the application context.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.preferences.RfLoginDataStore

internal suspend fun StartPageNativeBridgeManager.currentLogInResult(): Any? {
    return RfLoginDataStore.getCurrentLogInResult(webView.context.applicationContext)
}

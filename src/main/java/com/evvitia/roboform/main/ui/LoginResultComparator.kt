package com.evvitia.roboform.main.ui

import com.evvitia.roboform.setup.data.login.RfLogInResult

internal object LoginResultComparator {
    /** True when the incoming result is for another account or another server than the stored one. */
    fun isAccountOrServerChanged(current: RfLogInResult?, incoming: RfLogInResult): Boolean =
        current?.accountId != incoming.accountId || current?.serverUrl != incoming.serverUrl
}

package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences

fun FileSystemProvider.retrieveCreditCardListStep() {
    val identitiesWithCreditCardList: ArrayList<String> = ArrayList()
    val errorInfo = SibErrorInfo()

    // On failure the stored credit card list keeps its previous value and only the error is
    // logged.
    if (RFlib.GetIdentitiesWithCreditCard(identitiesWithCreditCardList, errorInfo)) {
        // toSet stores a copy, so later changes to the filled buffer do not reach preferences.
        Preferences.creditCards = identitiesWithCreditCardList.toSet()
    } else {
        RfLogger.log("FileSystemProvider", "DataSet::retrieveCreditCardList: $errorInfo")
    }
}

/*
 * Adds the view model's pending passkey to a login's passkey field and persists it. If the
 * passcard has no "Pass Keys$" field, one is created holding a new list with this passkey. If the
 * field exists, its list is decoded, extended and re-encoded. The passcard is then saved,
 * listeners are notified, the callback gets true and the progress and saved flags are updated.
 * Analytics comes last and only logs its own failures.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.R
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.AnalyticsSender
import java.net.URL

internal suspend fun WebPageViewModel.savePasskeyTo(passkeyItem: PasscardData) {
    var passKeys =
        passkeyItem.fields.firstOrNull { field -> field.name == "Pass Keys$"}
    if (passKeys == null) {
        var passkeysData = PasskeysStoredData()
        passkeysData.passkeyStoredDataList = mutableListOf(passkeyStoredData)
        var data = PasskeyHelper.encodePasskeysStoredData(passkeysData)
        passKeys = PasscardDataCommon.FieldData()
        passKeys.name = "Pass Keys$"
        passKeys.value = data
        passKeys.type = 1
        passkeyItem.fields.add(passKeys)
    }
    else {
        var passkeysData = PasskeyHelper.decodePasskeysStoredData(passKeys.value)
        // An unreadable field stops everything before the save, so no flag is changed and the
        // callback is not invoked here.
        if (passkeysData == null) throw Exception(app.getString(R.string.cm_Passkey_CannotDecode))
        passkeysData.passkeyStoredDataList.add(passkeyStoredData)
        passKeys.value = PasskeyHelper.encodePasskeysStoredData(passkeysData)
    }
    fileSystemProvider.savePasscard(passkeyItem, "" )
    fileSystemProvider.notifyItemChanged(passkeyItem.fileItem().path, false, true, "")
    savePasskeyCallback.invoke(true)
    uiState.passkeySavingProgress().value = false
    uiState.passkeySaved().value = true
    try {
        var url = if (passkeyItem.matchUrl.isEmpty())
        passkeyItem.gotoUrl else passkeyItem.matchUrl
        val baseUrl = URL(url)
        AnalyticsSender.getInstance().sendPasskeyEvent(
            AnalyticsSender.PasskeyEvent(
                AnalyticsSender.PasskeyEndpointType.RFBROWSER,
                AnalyticsSender.PasskeyType.PUBKEY, baseUrl.host
            )
        )
    } catch (th: Throwable) {
        // An empty or malformed URL throws from URL() and ends here without affecting the save.
        RfLogger.error("WebPageViewModel", th.message, th)
    }
}

/*
 * Stores a TOTP key in the passcard's TOTP field if it parses into parameters. It then saves and
 * reloads the passcard, sets the UI flags and reports the issuer to analytics.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filefragments.login.vm.SecureViewState
import com.evvitia.roboform.jscore.models.TotpSaveData
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.util.statistics.AnalyticsSender

suspend fun WebPageViewModel.saveTotpTo2(passcard: PasscardData, totpSaveData: TotpSaveData) {
    val fillData = SecureViewState.getTotpField(passcard)

    val totpParameters = TotpManager.getInstance().createTotpParameters(
        totpSaveData.totpKey,
        fillData.name
    )
    // A key that yields no parameters ends here. The callback gets false, an error event is posted
    // and the passcard is left unchanged.
    if (totpParameters == null) {
        saveTotpCallback(false)
        uiState.errorEvent.setValue(SibErrorInfo("TotpParameters is null"))
        return
    }
    // The raw key is written to the field, not the parsed parameters.
    fillData.value = totpSaveData.totpKey
    fileSystemProvider.savePasscard(passcard, "")
    val path = passcard.fileItem.path

    // Runs after savePasscard, so the reload of this path comes after the write.
    fileSystemProvider.reloadFileItem(path, false, true, "")

    saveTotpCallback(true)
    uiState.isSavingTotp.setValue(false)
    uiState.isTotpSaved.setValue(true)
    // A failure in analytics is only logged, so it cannot interrupt the save that has already
    // finished.
    runCatching {
        AnalyticsSender.getInstance().trackTotpAdded(AnalyticsSender.TOTPEndpointType.MANUAL, totpParameters.issuer)
    }.getOrElse {
        RfLogger.error("WebPageViewModel", it.message, it)
    }
}

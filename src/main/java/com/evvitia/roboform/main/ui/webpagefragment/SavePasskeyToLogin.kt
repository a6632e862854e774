/*
 * Starts saving to an existing login: marks saving in progress, loads the passcard with its tag
 * cleared, and hands it on. A null item only reports false.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon

internal suspend fun WebPageViewModel.savePasskeyToLogin(fileItem: FileItem?) {
    if (fileItem != null) {
        uiState.passkeySavingProgress().value = true
        var passkeyItem = PasscardDataCommon.fromFileItem(fileItem) as PasscardData
        passkeyItem.setTag("")
        savePasskeyToFile(passkeyItem)
    }
    else savePasskeyCallback.invoke(false)
}

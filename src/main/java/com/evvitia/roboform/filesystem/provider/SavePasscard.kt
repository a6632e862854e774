/*
 * Saves a passcard through the native library and, on success, starts the item bookkeeping in the
 * background while returning the native status code straight away.
 */
package com.evvitia.roboform.filesystem.provider

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun savePasscard(
    path: String,
    domain: String,
    password: String,
    key: String,
    certIssuer: String,
    fileType: FileType,
    startSync: Boolean,
    errorInfo: SibErrorInfo,
    provider: FileSystemProvider
): Int {
    val statusSaveCard = RFlib.passcardSave(
        path,
        domain,
        password,
        key,
        certIssuer,
        fileType.value(),
        startSync,
        false,
        errorInfo
    )
    // Only status 0 launches the follow-up, on the IO dispatcher in the app scope, so it can
    // outlive the caller and shares the same errorInfo object.
    if (statusSaveCard == 0) {
        App.appScope.launch(Dispatchers.IO) {
            savePasscardItem(path, fileType, errorInfo, provider)
        }
    }
    return statusSaveCard
}

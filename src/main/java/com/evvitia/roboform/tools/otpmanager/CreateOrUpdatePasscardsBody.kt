package com.evvitia.roboform.tools.otpmanager

import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.filesystem.provider.TotpData
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.filename.exceptions.ValidateNameException
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLog
import unnamed.StringIds
import unnamed.TotpFieldHelper
import unnamed.TotpItem2

/**
 * Imports the selected TOTP items as passcards. Unmatched items become new passcards and matched
 * items get their key replaced. It then waits for the TOTP list to show the new entries.
 */
internal suspend fun TotpManagerViewModel.createOrUpdatePasscardsBody(
    baseTotalCount: Int,
    selectedItems: List<TotpItem2>
) {
    // Only items that are matched and have a file leave the total unchanged. Example: base 10 with
    // three selected items, one of them matched, gives a totalCount of 12.
    var additionalCount = 0
    selectedItems.forEach { item ->
        if (!(item.matchedFile != null && item.action == TotpManagerViewModel.TOTPAction.MATCHED)) {
            additionalCount += 1
        }
    }

    val totalCount = baseTotalCount + additionalCount
    var doneCount = 0

    selectedItems.forEach { item ->
        try {
            val params = getParametersFor(item.matchesResult)
            val passcardData: PasscardData
            // A new passcard is built only when there is no file and the action isn't MATCHED.
            // Every other item takes the update branch below.
            if (item.matchedFile == null && item.action != TotpManagerViewModel.TOTPAction.MATCHED) {
                passcardData = buildPasscardData(params.login)
                var url = ""
                // Only the first domain is used. Without one, the name falls back to a localized
                // caption, or to an empty string when there is no context.
                val domain = item.matchesResult.domains.toList().firstOrNull()
                if (domain != null) {
                    url = "https://$domain"
                }
                val nameBuilder = fileNameBuilder
                val name = if (url.isNotEmpty()) {
                    RFlib.GetUrlDomain(url)
                } else {
                    App.appContext?.getString(StringIds.create_passcard_checkbox) ?: ""
                }
                nameBuilder.setName(name)
                nameBuilder.folderPath = ""
                nameBuilder.setFileType(FileType.PASSCARD)
                // If the derived name fails validation, the issuer is used instead. That second
                // name is not validated.
                try {
                    nameBuilder.validate()
                } catch (e: ValidateNameException) {
                    nameBuilder.setName(item.matchesResult.parameters.issuer)
                }

                // fileNameBuilder is the same object as nameBuilder, so this path carries the name
                // set above.
                passcardData.setFilePath(fileNameBuilder.fullPath)

                val totpKeyField = TotpFieldHelper.getTotpKeyField(passcardData)
                totpKeyField.value = params.totp.secret
                // Only fields already present under these names are replaced.
                for (field in passcardData.fields) {
                    if (field.name == "TOTP KEY$") {
                        replaceField(passcardData, totpKeyField)
                    }
                    if (field.name == "User ID$") {
                        val userIdField = PasscardDataCommon.FieldData()
                        userIdField.name = "User ID$"
                        userIdField.id = "User ID$"
                        userIdField.caption = ""
                        userIdField.type = 1
                        userIdField.value = params.login.userId
                        userIdField.currentInstance = false
                        userIdField.defaultVal = false
                        userIdField.empty = false
                        userIdField.hidden = false
                        replaceField(passcardData, userIdField)
                    }
                }
            } else {
                // The existing file is reopened and only its TOTP key is overwritten. Other fields
                // keep their stored values.
                passcardData = PasscardDataCommon.fromFileItem(item.matchedFile!!) as PasscardData
                passcardData.open(passcardData.filePath, "")
                TotpFieldHelper.getTotpKeyField(passcardData).value = params.totp.secret
            }

            // Retry saving every 250 ms for up to 5 seconds after the passcard was prepared
            val lastOkTime = System.currentTimeMillis()
            // The window starts after preparation, so building the passcard doesn't use up retry
            // time. Each failure is logged. If no save succeeds in time, the item is dropped
            // without being counted.
            while (System.currentTimeMillis() - lastOkTime <= 5000L) {
                try {
                    getFileSystemProvider().savePasscardData(passcardData, "", true)
                } catch (e: Throwable) {
                    AppLog.logException("TotpManagerViewModel", e)
                    delay(250L)
                    continue
                }
                // Counts successful saves only. A later analytics failure does not undo the count.
                doneCount += 1
                try {
                    // Checked again under the class lock so that concurrent callers create only
                    // one sender.
                    if (AnalyticsSender.mInstance == null) {
                        synchronized(AnalyticsSender::class.java) {
                            if (AnalyticsSender.mInstance == null) {
                                val context = App.appContext
                                    ?: dev.tornelor.common.contextprovider.a.b()
                                AnalyticsSender.mInstance = AnalyticsSender(context)
                            }
                        }
                    }
                    AnalyticsSender.mInstance!!.sendTotpEndpoint(
                        AnalyticsSender.TOTPEndpointType.IMPORT,
                        item.matchesResult.parameters.issuer
                    )
                } catch (e: Throwable) {
                    AppLog.logError("TotpManagerViewModel", e.message, e)
                }
                break
            }
        } catch (e: Throwable) {
            // A failure while preparing one item is logged, and the loop moves on to the next
            // item.
            AppLog.logException("TotpManagerViewModel", e)
        }
    }

    // Copied into a val so the launched coroutine captures a fixed count.
    val successCount = doneCount
    // Without an app context no toast is shown.
    App.appContext?.let { context ->
        viewModelScope.launch(Dispatchers.Main) {
            ShowSuccessLoginsToastJob(context, successCount).run()
        }
    }

    // While the view model is busy, keep reloading TOTP data until all expected items show up or 5 seconds pass
    val endWaiting = System.currentTimeMillis()
    while (busy.get() && System.currentTimeMillis() - endWaiting <= 5000L) {
        delay(250L)
        val loader = getFileSystemProvider().dataLoader
        val totpLiveData = loader.totpData
        loader.scheduleReload(ReloadData.TOTP)
        val items = (totpLiveData.currentValue() as TotpData?)?.items
        // A missing list counts as complete and ends the wait.
        val size = items?.size ?: totalCount
        if (size >= totalCount) {
            break
        }
        getFileSystemProvider().refresh()
    }
}

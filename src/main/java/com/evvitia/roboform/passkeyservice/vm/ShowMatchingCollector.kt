package com.evvitia.roboform.passkeyservice.vm

import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import unnamed.Logger

class ShowMatchingCollector(
    private val model: PasskeyViewModel,
    private val packageRequest: String,
    private val userId: String,
    private val handler: String,
) {
    suspend fun showMatching() {
        model.mView.showProgress.value = true

        val job = CreateCredentialsController.getMatchedItemsJob

        // A finished job is not rerun; its stored matches are read as they are.
        var matchedItems = if (job != null) {
            if (job.isActive) {
                // the completion handler is disposed right after it is registered
                job.invokeOnCompletion { e ->
                    logShowMatchingError(e)
                }.dispose()
                // Waits so the shared list is complete before it is read.
                job.join()
                CreateCredentialsController.matchedItems
            } else {
                CreateCredentialsController.matchedItems
            }
        } else {
            MatcherForNativeAutofill.findMatches(packageRequest)
        }

        // An empty userId keeps every match unfiltered.
        if (userId.isNotEmpty()) {
            matchedItems = matchedItems.mapNotNull { item ->
                val userId = item.loginInfo.userId ?: ""
                if (userId != this.userId) {
                    // Items with another non-empty user id are dropped; items without one stay
                    // only if their first passkey record has this user id and handler.
                    if (userId.isEmpty()) {
                        val filledCard = PasscardDataCommon.fromFileItem(item) as PasscardData
                        filledCard.decode(filledCard.encodedData, "")
                        val passkeyStoredData = filledCard.fields.firstNotNullOfOrNull { field ->
                            (field.resource?.data as PasskeysStoredData?)?.
                                    passkeyStoredDataList?.firstOrNull()
                        }
                        if (passkeyStoredData != null) {
                            if (passkeyStoredData.userID == this.userId && passkeyStoredData.handler == handler) {
                                item
                            } else null
                        } else null
                    } else null
                } else {
                    item
                }
            }
        }

        // With no match, the passkey is saved to a new login instead.
        if (!matchedItems.isEmpty()) {
            model.mView.showProgress.value = false
            model.mView.showMatchedItems.value = matchedItems
        } else {
            model.savePasskeyToNewLogin()
        }
        // Reset the shared results and job so the next call searches afresh.
        CreateCredentialsController.matchedItems.clear()
        CreateCredentialsController.getMatchedItemsJob?.cancel()
        CreateCredentialsController.getMatchedItemsJob = null
    }

    private fun logShowMatchingError(e: Throwable?) {
        Logger.log(
            12,
            "PasskeyMatchViewModel",
            "PasskeyMatchViewModel::showMatching: $e"
        )
    }
}

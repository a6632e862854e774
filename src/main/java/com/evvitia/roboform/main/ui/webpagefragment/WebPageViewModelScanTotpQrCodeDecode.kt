/*
 * Passes the first collected TOTP entry to the save handler, together with the paths of the items
 * that match the page URL.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import com.evvitia.roboform.jscore.TotpSaveHandler
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill

internal suspend fun decodeTotp(
    url: String,
    totpSaveHandler: TotpSaveHandler,
    totpParametersSet: MutableSet<TotpParameters>,
    model: WebPageViewModel
) {
    val root = MatcherForNativeAutofill.findMatchingItems(url)
        .map { it.path }

    // first() throws on an empty set. The caller launches this only after the set holds exactly
    // one entry.
    val totpParameters = totpParametersSet.first()
    totpSaveHandler.handleTotp(
        tabUrl = url,
        totpParameters = totpParameters,
        matchedFileGuids = root,
        topControllerID = model.tabId
    )
}

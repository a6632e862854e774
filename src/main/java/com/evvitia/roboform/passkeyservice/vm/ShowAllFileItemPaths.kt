/*
 * Returns the paths of stored items that match a link derived from the credential request's
 * source; with no source, an empty link is matched.
 */
package com.evvitia.roboform.passkeyservice.vm

import com.evvitia.roboform.passkeyservice.PasskeyServiceHelper
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill

suspend fun PasskeyViewModel.showAllFileItemPaths(): List<String> {
    val source = credentialRequest.source
    val link = source?.let { PasskeyServiceHelper.getLinkForMatching(it) } ?: ""
    return MatcherForNativeAutofill.findMatches(link).map { it.path }.toList()
}

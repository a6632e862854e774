/*
 * Serves parsed confirmation data from sync in three groups: shared, company and emergency. Each
 * public method switches to the IO dispatcher and runs one or two SharingJsonParser instances over
 * the requests in a ConfirmationScope. loadScope fills that scope from sync on first use and
 * reuses it afterwards.
 */
package com.evvitia.roboform.sync.confirmationrequest.api

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.sync.RFlibSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConfirmationScope
import unnamed.SharingJsonParser

class ConfirmationDataProvider {
    /**
     * Public, so callers can preset or clear it. Null makes the next request read from sync again.
     */
    var scope: ConfirmationScope? = null
    private val confirmationData: SharingJsonParser = SharingJsonParser(3)
    private val sharedData: SharingJsonParser = SharingJsonParser(2)
    private val companyData: SharingJsonParser = SharingJsonParser(0)
    private val emergencyData: SharingJsonParser = SharingJsonParser(1)

    private suspend fun getConfirmationData(parser: SharingJsonParser) =
        withContext(Dispatchers.IO) {
            // Each call reloads the parser from the cached requests, so repeated calls reparse the
            // requests but do not fetch them again.
            parser.load(loadScope().requests)
            // A null result becomes empty, so getAllSharedData can always concatenate the two
            // lists.
            parser.data.orEmpty()
        }

    /** The confirmation requests are read from sync once and kept in [scope] for every parser. */
    private suspend fun loadScope(): ConfirmationScope =
        scope ?: ConfirmationScope(RFlibSync.getConfirmationRequests(SibErrorInfo())).also { scope = it }

    suspend fun getAllSharedData() =
        withContext(Dispatchers.IO) {
            // Shared accounts come before shared files.
            getConfirmationData(confirmationData) + getConfirmationData(sharedData)
        }

    suspend fun getCompanyData() =
        withContext(Dispatchers.IO) {
            getConfirmationData(companyData)
        }

    suspend fun getEmergencyData() =
        withContext(Dispatchers.IO) {
            getConfirmationData(emergencyData)
        }
}

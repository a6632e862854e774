package com.evvitia.roboform.sync.confirmationrequest.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ConfirmationScope
import unnamed.SharingJsonParser

class ConfirmationDataProvider {
    var scope: ConfirmationScope? = null
    private val confirmationData: SharingJsonParser = SharingJsonParser(3)
    private val sharedData: SharingJsonParser = SharingJsonParser(2)
    private val companyData: SharingJsonParser = SharingJsonParser(0)
    private val emergencyData: SharingJsonParser = SharingJsonParser(1)

    /**
     * Returns an empty value instead of null when the parser holds no data, so callers never need
     * a null check.
     */
    private suspend fun getConfirmationData(parser: SharingJsonParser) =
        withContext(Dispatchers.IO) {
            parser.data.orEmpty()
        }

    /**
     * Each public getter switches to the IO dispatcher itself, so callers can invoke it from the
     * main thread.
     */
    suspend fun getAllSharedData() =
        withContext(Dispatchers.IO) {
            getConfirmationData(sharedData)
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

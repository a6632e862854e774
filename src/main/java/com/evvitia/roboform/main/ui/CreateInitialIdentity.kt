/*
 * Creates a first identity for the signed-in account, but only when the account's license info
 * state is OK. It names the identity after the account user name, or after the part of the email
 * before the at sign, and saves it with a person group holding the parsed name and the email. It
 * then adds the identity path to the file system provider's data set. Any error is shown as a
 * toast on the main thread.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.IdentityHelper
import unnamed.IdentityUtils2
import unnamed.ToastHelper

private suspend fun MainActivity.createInitialIdentity() {
    try {
        val licenseInfoState = accountLicenseInfoHelper
            .getAccountLicenseInfo(SibErrorInfo())
            .d() as AccountLicenseInfo?

        //check licenseInfoState before createInitialIdentity
        if (licenseInfoState?.licenseInfoState != LicenseInfoState.OK) {
            // Also returns when the license info is null, because null never equals OK.
            return
        }

        // Takes the first loaded country, and falls back to United States when the list is empty
        // or that country's name is null.
        val defaultCountryName =
            CountriesHelper.loadCountriesList(this@createInitialIdentity)
                .firstOrNull()?.name
                ?: "United States"

        val accountName = RFlib.getRFOAccountUserName(SibErrorInfo())
        val accountEmail = RFlib.getRFOAccountEmail(SibErrorInfo())

        val notNullAccountName =
            if (accountName.isEmpty()) accountEmail.substringBefore('@')
            else accountName

        val identityPath = FileItemFactory
            .buildFilePath("", notNullAccountName, FileType.IDENTITY)

        val createdIdentity = IdentityUtils2.createIdentity(
            defaultCountryName, "",
            identityPath, false,
            false
        )

        //create first group
        val dataSet =
            IdentityDataSet(arrayOf(GroupType.PERSON)).apply {
                // The name is parsed from accountName, not from the fallback, so it can be empty
                // here.
                addParsedName(
                    accountName,
                    defaultCountryName
                )

                if (!accountEmail.isBlank())
                    addValue(GroupType.PERSON, "Email", accountEmail)
            }

        IdentityHelper.saveIdentity(createdIdentity, dataSet)
        fileSystemProvider.putIdentityToDataSet(identityPath)

    } catch (exception: Throwable) {
        withContext(Dispatchers.Main) {
            ToastHelper.show(this@createInitialIdentity, exception.message)
        }
    }
}

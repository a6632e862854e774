/*
 * Holds the state of a login entry screen: setDataToView rebuilds the LoginItem rows from the
 * current passcard, and postVisibleItems filters them and posts them with an animate flag. That
 * filter depends on the show-password toggle, on whether the file system's item list is empty, and
 * on the password audit, which can hide the first row. Sync state flows both ways, from
 * onSyncChanged into the checkbox row and from that row back through toggleSync. initData
 * registers forever-observers that detach and onCleared remove.
 */
package com.evvitia.roboform.filefragments.login.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import bj.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.passwordaudit.PasswordAuditItems
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.statistics.AnalyticsSender
import il.LoginItem
import il.NoteField
import il.PasswordField
import il.TotpField
import il.CheckboxField
import jl.LoginItemsFactory
import mn.PasswordAuditUtils
import nn.AuditHelper
import xj.AppComponent

class LoginViewModel(application: Application) : LoginTotpViewModel(application) {

    lateinit var analyticsSender: AnalyticsSender
    lateinit var auditHelper: AuditHelper
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    private var showPassword = false
    private var itemsEmpty = false
    var inSync = false
        private set
    var typeIndex = 0
    private var items: List<LoginItem> = arrayListOf()

    private val auditObserver = Observer<PasswordAuditItems> { applyPasswordAudit(it) }

    private val itemsEmptyObserver = Observer<Boolean> {
        itemsEmpty = it
        postVisibleItems()
    }
    private var itemsEmptyData: LiveData<Boolean>? = null

    init {
        AppComponent.get().inject(this)
    }

    override fun onSyncChanged(sync: Boolean) {
        super.onSyncChanged(sync)
        inSync = sync
        // inSync is updated first, so a checkbox listener that compares the new value with inSync
        // sees no difference and does not toggle sync again.
        items.find { it.fieldType is CheckboxField }?.value =
            if (sync) "*" else ""
        postVisibleItems()
    }

    fun togglePasswordVisibility() {
        showPassword = !showPassword
        stateHolder.showPasswordState.postValue(showPassword)
        postVisibleItems()
    }

    override fun initData() {
        super.initData()

        fileSystemProvider.passwordAudit.observeForever(auditObserver)

        // Drop the observer on the previous mapped LiveData before building a new one, so repeated
        // initData calls leave a single observer; distinctUntilChanged reposts only when emptiness
        // flips.
        itemsEmptyData?.removeObserver(itemsEmptyObserver)
        itemsEmptyData = fileSystemProvider.itemsData.map { it.items.isEmpty() }
            .distinctUntilChanged()
            .also { it.observeForever(itemsEmptyObserver) }
    }


    override fun getPasscard(): PasscardData {
        // This view model never supplies a passcard this way; data arrives through onCommonLoaded
        // instead.
        throw IllegalStateException()
    }

    override fun onCommonLoaded(passcardDataCommon: PasscardDataCommon) {
        onPasscardLoaded(passcardDataCommon as PasscardData)
    }

    open fun onPasscardLoaded(passcardData: PasscardData) {

    }

    fun detach() {
        // The tracker is stopped only when passcardId is not -1L.
        if (passcardId != -1L) appServices.itemTrackers.forId(passcardId).tracker.stop()
        fileSystemProvider.passwordAudit.removeObserver(auditObserver)
        appServices.fileSystemProvider.updates.removeObserver(updateObserver)
        itemsEmptyData?.removeObserver(itemsEmptyObserver)
    }

    fun updateNote(note: String) {
        setNoteValue(note)
        onDataChanged()
    }

    fun onLicenseInfo(helper: AccountLicenseInfoHelper) {
        // The tracker starts only when the license is neither restricted nor blocked; otherwise
        // the screen is told a license is required.
        if (!helper.isRestricted() && !helper.isBlocked()) {
            appServices.itemTrackers.forId(passcardId).tracker.start(
                passcard,
                passcard.info()
            )
        } else {
            stateHolder.licenseRequired.postValue(Unit)
        }
    }

    override fun onCleared() {
        super.onCleared()
        fileSystemProvider.passwordAudit.removeObserver(auditObserver)
        itemsEmptyData?.removeObserver(itemsEmptyObserver)
    }

    fun setNoteValue(value: String) {
        // Writes the note both to its display row, if one exists, and to the passcard data that
        // saveData stores.
        items.find { it.fieldType is NoteField }?.value = value
        (currentData as PasscardData).note = value
    }

    fun postVisibleItems(animate: Boolean = false) {
        stateHolder.visibleItems.postValue(
            items.run {
                return@run ArrayList<LoginItem>().apply {
                    this@run.forEach {
                        // && binds tighter than ||, so an item is added when it is visible for the
                        // current itemsEmpty flag, or when passwords are shown and it is not a
                        // password field.
                        if (showPassword && (it.fieldType !is PasswordField) || (it.isVisible(itemsEmpty))) {
                            add(it)
                        }
                    }
                }
            } to animate
        )
    }

    override suspend fun saveData(animate: Boolean) {
        appServices.fileSystemProvider.savePasscard(
            currentData as PasscardData,
            saveTarget
        )
    }

    private fun applyPasswordAudit(data: PasswordAuditItems) {
        val path = passcard.path
        val show = !PasswordAuditUtils.isIgnored(data, path) && PasswordAuditUtils.hasIssues(data, path)

        // The first row is hidden unless the audit reports issues for this path and they are not
        // ignored.
        items.firstOrNull()?.fieldData?.hidden = !show
        postVisibleItems(true)
    }


    override fun setDataToView() {
        // Sync state is posted only when it differs from the cached value.
        fileSystemProvider.isInSync(passcard).also {
            if (it != inSync) {
                inSync = it
                stateHolder.syncState.postValue(it)
            }
        }

        stateHolder.data.postValue(currentData)

        val context = App.getAppContext()
        // Without an app context the list becomes empty and every later step works on no rows.
        items = (context?.let { LoginItemsFactory(it, passcard).createItems(currentData as PasscardData, inSync) }
            ?: arrayListOf()).toMutableList()

        var hasTotp = false
        for (item in items) {
            if (item.fieldType is TotpField && item.fieldData != null) {
                val totp: String
                val totpName: String
                // A row titled "empty_totp" posts a TOTP state with empty code and name.
                if (item.title == "empty_totp") {
                    totp = ""
                    totpName = ""
                } else {
                    totp = item.fieldData!!.value
                    totpName = item.fieldData!!.name
                }
                // TOTP state is reposted only when the field differs from the one already shown.
                if (currentTotpField != item.fieldData) {
                    stateHolder.totpState.postValue(
                        LoginStateHolder.TotpState(totp, totpName, item.fieldData!!)
                    )
                }
                hasTotp = true
                continue
            }
            if (item.fieldType !is CheckboxField) continue
            item.setOnValueChangedListener {
                // When restricted, the items are rebuilt from the saved data, which undoes the
                // toggle, and a license prompt is posted.
                if (accountLicenseInfoHelper.isRestricted()) {
                    setDataToView()
                    stateHolder.licenseRequired.postValue(Unit)
                } else if ((it.isNotEmpty()) != inSync) {
                    toggleSync()
                }
            }
            // stop once the checkbox item follows an already handled TOTP item
            if (hasTotp) break
        }

        // No TOTP row was found, so the TOTP section is marked empty.
        if (!hasTotp) setTotpEmpty(true)

        postVisibleItems()
    }

    companion object
}

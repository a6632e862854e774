/*
 * Loads one named instance of an identity file off the main thread and turns its fields into a
 * display list exposed through LiveData. Construction registers with the event bus and starts
 * decodeIdentity, which after a short delay reloads the file, decodes it, finds the instance by
 * group and instance name, and hands the built list and the instance to the two LiveData holders;
 * onCleared unregisters. While the list is built, separate month, day and year fields are merged
 * into one text field and card month/year pairs become one value, with the absorbed fields marked
 * type 7 so they are dropped.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.model.IdentityField
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.web.TabControl
import passwordaudit.PasswordAudit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import locale.LocaleHelper
import on.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class IdentityInstanceViewModel(
    app: Application,
    fileItemPath: String,
    val groupName: String,
    val instanceName: String
) : AndroidViewModel(app) {

    private val application = app
    var filePath = fileItemPath
        private set
    /**
     * Setting the file item also moves filePath to its path, so the two stay in step.
     */
    var fileItem: FileItem = FileItem.fromPath(fileItemPath)
        set(value) {
            field = value
            filePath = value.path
        }
    var identity = Identity.fromPath(fileItemPath)
        private set

    /**
     * Set only by decodeIdentity once the instance is found; reading it earlier throws, which is
     * why buildFieldItems checks isInitialized.
     */
    lateinit var instance: IdentityInstance
        private set

    lateinit var identityTabController: IdentityTabController
    lateinit var tabControl: TabControl
    lateinit var passwordAudit: PasswordAudit
    lateinit var fileSystemProvider: FileSystemProvider

    private val mutableFieldItems: MutableLiveData<List<IdentityFieldItem>> = MutableLiveData()
    val fieldItems: LiveData<List<IdentityFieldItem>> = mutableFieldItems

    private val mutableInstance: MutableLiveData<IdentityInstance> = MutableLiveData()
    val instanceData: LiveData<IdentityInstance> = mutableInstance

    init {
        EventBus.getInstance().register(this)

        // decodeIdentity returns at once; instance and the LiveData values arrive later from its
        // coroutine.
        decodeIdentity()
    }

    override fun onCleared() {
        EventBus.getInstance().unregister(this)
        super.onCleared()
    }

    // Joins the month, day and year fields into one text value on a single field
    private fun changeDateToNewFormat(fields: Array<String>, identityFields: List<IdentityField>) {
        val indexes = arrayOf(
            findIndexByField(identityFields, fields[0]),
            findIndexByField(identityFields, fields[1]),
            findIndexByField(identityFields, fields[2])
        )

        // The target defaults to the first of month, day or year that exists, or index 0 if none
        // do; a field already marked type 5 takes priority, the last such one winning.
        val field = indexes[0] ?: indexes[1] ?: indexes[2] ?: 0
        var result: IdentityField = identityFields[field]

        indexes.forEach {
            if (it != null && identityFields[it].type == 5) {
                result = identityFields[it]
            }
        }

        var value = ""
        indexes[0]?.let { index ->
            val dateField = identityFields[index]

            // The month is read as a two-digit number and written as the locale's short month
            // name; with month "03", day "14" and year "1990" the result is "Mar 14 1990" in
            // English. A month that fails to parse is logged and left out.
            val sdn = SimpleDateFormat("LLL", LocaleHelper.locale)
            val sd = SimpleDateFormat("MM", LocaleHelper.locale)
            try {
                value += sdn.format(sd.parse(dateField.value) ?: Calendar.getInstance())
            } catch (e: ParseException) {
                RfLogger.logError("IdentityInstanceFragment", "changeDateToNewFormat: e:$e")
            }
        }

        indexes[1]?.let {
            val day = identityFields[it].value
            // Empty day or year values add nothing, so a month alone gives just "Mar".
            if (day != "") {
                value += " $day"
            }
        }

        indexes[2]?.let {
            val year = identityFields[it].value
            if (year != "") {
                value += " $year"
            }
        }

        result.value = value
    }

    /**
     * Maps each card month field name to the year field whose value it absorbs.
     */
    private val cardDateFields = mapOf(
        "Card Expires Month" to "Card Expires Year",
        "Card ValidFrom Month" to "Card ValidFrom Year"
    )

    private fun reformatFormatDateForCard(dateField: IdentityField, identityFields: List<IdentityField>) {
        // Type 6 marks the month as handled, so later builds skip it in buildFieldItems.
        dateField.type = 6

        val indexYear = findIndexByField(identityFields, cardDateFields.getValue(dateField.name))

        indexYear?.let {
            val value = identityFields[indexYear].value

            // The length check stops a second append: month "07" with year "2027" becomes
            // "07/2027", and that seven-character value is left as is on the next pass.
            if (value != "" && dateField.value.length <= 2)
                dateField.value = dateField.value + "/" + value
        }
    }

    // Returns the index of the last field with the given name, or null if there is none
    private fun findIndexByField(fields: List<IdentityField>, fieldName: String): Int? {
        var cardYearField: Int? = null

        if (fields.lastIndex < 0)
            return cardYearField

        for (i in 0..fields.lastIndex) {
            if (fields[i].name == fieldName) {
                cardYearField = i
            }
            if (i == fields.lastIndex)
                break
        }

        return cardYearField
    }

    fun decodeIdentity() {
        viewModelScope.launch {
            // After the 250 ms delay the file is reloaded from filePath; a missing file, a loaded
            // file whose path differs, or no matching instance ends the coroutine without touching
            // the LiveData.
            delay(250)

            val rfFile = FileItem.loadFromPath(filePath) ?: return@launch
            val rfPath = rfFile.path
            if (rfPath == filePath) {
                fileItem = rfFile

                identity = Identity.fromPath(fileItem.path)
                identity.decode("")
                val instance = identity.findInstance(groupName, instanceName) ?: return@launch

                this@IdentityInstanceViewModel.instance = instance
                // A NullPointerException while building or passing on the values is logged instead
                // of ending the coroutine with an error.
                try {
                    mutableFieldItems.o(buildFieldItems())
                    mutableInstance.o(this@IdentityInstanceViewModel.instance)
                } catch (e: NullPointerException) {
                    RfLogger.logException("IdentityInstanceViewModel", e)
                }

            }
        }
    }


    fun refreshTabs() {
        // The controller is assigned from outside and may not be set yet; until then the call does
        // nothing.
        if (this::identityTabController.isInitialized) {
            identityTabController.refresh()
        }
    }

    // Fields of type 7 are left out of the list
    private fun buildFieldItems(): List<IdentityFieldItem> {
        val items = mutableListOf<IdentityFieldItem>()

        // Empty until decodeIdentity has set the instance.
        if (!this::instance.isInitialized)
            return items

        // Iterates a copy of the list while type changes go to the shared field objects, so a
        // sibling marked type 7 here is skipped when its turn comes.
        instance.fields.toList().forEach { item ->
            if (item.isHidden)
                return@forEach

            // Types 5 and 6 were already merged on an earlier build and skip the date handling.
            if (item.type != 5 && item.type != 6) {
                arrayOf(
                    arrayOf("Birth Month", "Birth Day", "Birth Year"),
                    arrayOf(
                        "Driver License Expires Month",
                        "Driver License Expires Day",
                        "Driver License Expires Year"
                    )
                ).forEach {
                    // The first group field met becomes type 5 and receives the merged text; every
                    // other field of the group found in the instance becomes type 7. For Birth
                    // Month "03", Birth Day "14", Birth Year "1990", Birth Month shows "Mar 14
                    // 1990" and the other two are dropped.
                    if (it.contains(item.name) && item.type != 7) {
                        it.forEach {
                            val index = findIndexByField(instance.fields, it)

                            if (item.name == it) {
                                item.type = 5
                            } else {
                                index?.let {
                                    instance.fields[it].type = 7
                                }
                            }
                        }
                        changeDateToNewFormat(it, instance.fields)
                    }
                }

                if (cardDateFields.containsKey(item.name)) {
                    reformatFormatDateForCard(item, instance.fields)
                } else if (cardDateFields.values.contains(item.name)) {
                    item.type = 7
                }
            }


            if (item.type != 7) {
                items.add(IdentityFieldItem(item, identity))
            }
        }

        return items
    }

    fun refreshTabsControl() {
        // Like refreshTabs, does nothing until tabControl has been assigned.
        if (this::tabControl.isInitialized) {
            tabControl.tabs.reload()
        }
    }

    fun hasSinglePasscard(): Boolean {
        // True only when the provider's identity data is present and holds exactly one item;
        // fileSystemProvider must be assigned before this is called.
        return (fileSystemProvider.identityLiveData.value?.items?.size == 1)
    }
}

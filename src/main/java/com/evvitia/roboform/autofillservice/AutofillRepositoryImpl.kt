/*
 * Builds the autofill suggestion datasets for one captured form: login entries from matched
 * passcards, person and location entries from identity and contact files, and credit card entries
 * from identity groups. getAutofillDatasets reads the form's hints, chooses which sources to query
 * and merges their results into a single map. Every map uses Integer keys as display positions,
 * counted from 0 with no gaps. Appends write to key map.size, so a merged map must keep its keys
 * 0..size-1 or an append would overwrite an entry. Label format and the number of card entries
 * depend on maxDatasets, fullLabels and showCardCode, so callers set these before asking for
 * datasets.
 */
package com.evvitia.roboform.autofillservice

import android.text.TextUtils
import android.util.Patterns

import androidx.annotation.Keep

import autofill.AutofillRepository

import images.ImageService

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.GroupType
import com.evvitia.lib_util.data.IdentityGroupType
import com.evvitia.lib_util.data.IdentityInstanceData
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filefragments.login.vm.ProgressTimerAnimator
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.GetAllItemsRequest
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.identity.Identity
import com.evvitia.roboform.rffs.identity.IdentityOperations
import com.evvitia.roboform.rffs.identity.model.IdentityInstance
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import com.evvitia.roboform.web.UrlUtils

import datasets.Dataset
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue

import passcards.CredentialsHelper

import kotlinx.coroutines.coroutineScope

import injection.ComponentProvider

/**
 * Every query reads the single AutofillStructure given at construction, and the card labels also
 * read its hints.
 */
class AutofillRepositoryImpl(private val structure: AutofillStructure) : AutofillRepository {

    init {
        // Injection fills the lateinit services below, so it has to finish before any method uses
        // imageService, identityTabController or fileSystemProvider.
        ComponentProvider.getComponent().inject(this)
    }

    lateinit var imageService: ImageService

    lateinit var identityTabController: IdentityTabController

    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Passed to computeDatasetLimit; null means no limit was given.
     */
    var maxDatasets: Int? = null
    /**
     * When true, cards get padded labels with the vault title, and passcard entries show the
     * item's full name instead of the login.
     */
    var fullLabels: Boolean = false
    /**
     * Lets buildCardLabel and buildPaddedCardLabel show the security code when the form asks for
     * one and has no date or name hints.
     */
    var showCardCode: Boolean = false
    var identity: Identity? = null

    override suspend fun getAutofillDatasets(groupPath: String): HashMap<Int, Dataset> {
        // Falls back to allHints when the primary hint list is empty, so forms without primary
        // hints can still be classified.
        val hints = structure.hints()
            .ifEmpty { structure.allHints() }

        return HashMap<Int, Dataset>().apply {

            val isLoginForm = containsLoginHints(hints)

            // Marks forms where at least one field reports type 1, which can receive passcards
            // even without login hints.
            val isLoginFormInBrowser = structure.autofillFields()
                .any { it.type() == 1 }

            if (isLoginForm) {
                //First checking Passcards for login hints
                putAll(getPasscardDatasets(structure))
            } else {
                // Person data is offered only when neither hint list mentions card fields, so a
                // name field on a card form is not filled from a contact.
                if (containsPersonHints(hints) && !containsCreditCardHints(structure.hints()) && !containsCreditCardHints(
                        structure.allHints()
                    )
                ) {
                    putAll(getIdentityDatasetsForGroup(GroupType.PERSON.groupName))
                }
            }

            if (containsLocationHints(hints)) {
                // Later sources use appendDatasets rather than putAll because each source numbers
                // its own results from 0 and would otherwise replace earlier entries.
                appendDatasets(getIdentityDatasetsForGroup(GroupType.LOCATION.groupName))
            }

            // Credit card datasets; when nothing was found so far, all hints are checked as well
            if (containsCreditCardHints(hints)) {
                appendDatasets(buildCreditCardDatasets(groupPath))
            } else if (isEmpty()) {
                if (containsCreditCardHints(structure.allHints())) {
                    putAll(buildCreditCardDatasets(groupPath))
                }
            }

            // Requires a non-empty matchUrl, since passcard matching is keyed on it.
            if (!isLoginForm && isLoginFormInBrowser && structure.matchUrl().isNotEmpty()) {
                //Passcards for login forms found without login hints
                appendDatasets(getPasscardDatasets(structure))
            }

        }
    }

    /**
     * Sorting keeps the other map's display order. For example, appending {0:C, 1:D} to {0:A, 1:B}
     * gives {0:A, 1:B, 2:C, 3:D}.
     */
    private fun HashMap<Int, Dataset>.appendDatasets(other: Map<Int, Dataset>) {
        other.toSortedMap().values.forEach { this[size] = it }
    }

    fun addFileItem(map: HashMap<Int, Dataset>, item: FileItem) {
        val dataset = buildFileItemDataset(item)
        RfLogger.logd(
            TAG,
            "add ${item.displayName()}"
        )
        // Assumes keys 0..size-1 are taken, so the item goes to the next free position.
        map[map.size] = dataset
    }

    /**
     * The login doubles as the subtitle, and a missing title, login or password becomes an empty
     * string. No TOTP is offered.
     */
    override fun buildPasscardDataset(pd: PasscardData): Dataset {
        val credentials = pd.credentials()
        return Dataset(
            FileType.PASSCARD,
            pd.title ?: "",
            credentials.login ?: "",
            "",
            "",
            buildLoginHints(credentials.login ?: "", credentials.password ?: "", "")
        )
    }

    /**
     * Adds a value only for hint keys the structure has a field for, so the dataset never names an
     * absent field.
     */
    fun buildCreditCardHints(data: CardData): HashMap<String, AutofillFieldValue> {

        return HashMap<String, AutofillFieldValue>().apply {
            if (structure.findAutofillId("creditCardNumber") != null) put(
                "creditCardNumber",
                AutofillFieldValue(data.number)
            )
            if (structure.findAutofillId("creditCardSecurityCode") != null) put("creditCardSecurityCode", AutofillFieldValue(data.cvv))
            if (structure.findAutofillId("creditCardExpirationMonth") != null) put(
                "creditCardExpirationMonth",
                AutofillFieldValue(data.month)
            )
            if (structure.findAutofillId("creditCardExpirationYear") != null) put(
                "creditCardExpirationYear",
                AutofillFieldValue(data.year)
            )
            if (structure.findAutofillId("name") != null) put("name", AutofillFieldValue(data.ownerName))
            // Joins month and a two-digit year. For example, month "07" with year "2027" gives
            // "07/27", while year "27" stays unchanged.
            if (structure.findAutofillId("creditCardExpirationDate") != null) put(
                "creditCardExpirationDate",
                AutofillFieldValue(
                    "" + data.month + "/" + if (data.year.length > 2) data.year.takeLast(2) else data.year
                )
            )

            // A count mismatch means some form field got no card value. It is logged as an error,
            // but the partial map is still returned.
            if (size != structure.autofillIds().size) {
                RfLogger.logError(
                    TAG,
                    IllegalStateException(
                        "CreditCard hintMap didn't match with autofillIds for '${structure.sourceName()}' / (${structure.matchUrl()})"
                    )
                )
            }
        }
    }

    /**
     * Maps identity field names to autofill hint keys. Fields with other names are ignored.
     */
    fun buildIdentityHints(instance: IdentityInstance): HashMap<String, AutofillFieldValue> {
        return HashMap<String, AutofillFieldValue>().apply {
            var address = ""
            instance.fields().forEach {
                when (it.name()) {
                    "Address Line 1" -> address = it.value()
                    "Address Line 2" -> address += " ${it.value()}"
                    "Zip Or PostCode" -> put("postalCode", AutofillFieldValue(it.value()))
                    "Email" -> put(
                        "emailAddress",
                        AutofillFieldValue(it.value())
                    )
                    "Phone" -> put(
                        "phone",
                        AutofillFieldValue(it.value())
                    )
                    "First Name" -> put("name", AutofillFieldValue(it.value()))
                }
            }
            // The postal address is added only when one of the address lines gave text.
            if (address.isNotEmpty()) put("postalAddress", AutofillFieldValue(address))
        }
    }

    /**
     * Holds the parsed values of one card instance. path is the identity path the card came from.
     */
    @Keep
    data class CardData(
        var title: String = "",
        var description: String = "",
        var path: String = "",
        var isCreditCard: Boolean = true,
        var type: String = "",
        var number: String = "",
        var cvv: String = "",
        var month: String = "",
        var year: String = "",
        var ownerName: String = ""
    )

    fun buildCardDataset(cardData: CardData): Dataset {
        return Dataset(
            FileType.IDENTITY,
            cardData.title,
            cardData.description,
            "",
            path = cardData.path,
            hintMap = buildCreditCardHints(cardData),
            icon = if (cardData.isCreditCard) IdentityOperations.getCardIcon(CreditCardType.getByString(cardData.type)) else null
        )
    }

    fun buildIdentityDataset(
        title: String,
        desc: String,
        identity: Identity,
        instance: IdentityInstance
    ): Dataset {
        // Uses the identity's own file type and path, so selecting the entry refers back to that
        // identity file.
        return Dataset(
            type = identity.fileInfo().fileType,
            name = title,
            desc = desc,
            "",
            path = identity.path,
            hintMap = buildIdentityHints(instance)
        )
    }

    fun buildLoginHints(
        username: String,
        password: String,
        totp: String
    ): HashMap<String, AutofillFieldValue> {
        return HashMap<String, AutofillFieldValue>().apply {
            // The same login string fills username, email and, if it looks like a phone number,
            // phone fields, because the form may ask for any of them.
            put("username", AutofillFieldValue(username))
            put(
                "emailAddress",
                AutofillFieldValue(username)
            )
            if (Patterns.PHONE.matcher(username).matches()) {
                put("phone", AutofillFieldValue(username))
            }
            put("password", AutofillFieldValue(password))
            // An empty string here means the item has no one-time code.
            put("totp", AutofillFieldValue(totp))
        }
    }

    override fun buildFileItemDataset(fileItem: FileItem): Dataset {
        // Spaces are removed from the current one-time code. For example, "123 456" becomes
        // "123456".
        val code = if (fileItem.hasOtp()) {
            ProgressTimerAnimator.getCode(fileItem).replace(" ", "")
        } else {
            ""
        }
        val (login, password) = CredentialsHelper.getCredentials(fileItem)
        // The icon's location string is stored as the dataset image.
        return Dataset(
            FileType.PASSCARD,
            fileItem.displayName(),
            if (fullLabels) fileItem.fullName() else login,
            imageService.iconFor(fileItem, true).source().location().asString(),
            path = fileItem.path,
            hintMap = buildLoginHints(login, password, code)
        )
    }

    // The map is returned once the search has filled it
    suspend fun getIdentityDatasetsForGroup(groupName: String): HashMap<Int, Dataset> {
        val result = HashMap<Int, Dataset>()
        // Errors of type SibErrorInfo end the scan but are only logged, so the caller gets the
        // identities collected up to that point.
        coroutineScope {
            try {
                val items = GetAllItemsRequest().requestAllItems(
                    arrayOf(
                        FileType.IDENTITY.ext(),
                        FileType.CONTACT.ext()
                    )
                )
                for (item in items) {
                    val identity = Identity.fromPath(item.path)
                    // Decodes with an empty string. Files that do not decode successfully are
                    // skipped without error.
                    if (identity.decode("") == PasscardDataCommon.DecodeResult.SUCCESS) {
                        addGroupInstances(groupName, result, identity)
                    }
                }
            } catch (info: SibErrorInfo) {
                RfLogger.logError(TAG, info)
            }
        }
        return result
    }

    suspend fun getPasscardDatasets(autofillStructure: AutofillStructure): HashMap<Int, Dataset> {
        val datasets = HashMap<Int, Dataset>()
        try {
            // The second argument to getMatches depends on whether the URL contains the WhatsApp
            // Business package name.
            val notWhatsapp = !autofillStructure.matchUrl().contains("com.whatsapp.w4b")
            var matches: List<FileItem> =
                MatcherForNativeAutofill.getMatches(autofillStructure.matchUrl(), notWhatsapp)

            //If no results, try the redirected domain
            if (matches.isEmpty() && notWhatsapp) {
                val redirectedDomain = UrlUtils.findRedirectedDomain(autofillStructure.matchUrl())
                matches = MatcherForNativeAutofill.getMatches(redirectedDomain)
            }

            for (match in matches) {
                addFileItem(datasets, match)
            }
        } catch (info: SibErrorInfo) {
            RfLogger.logError(TAG, info)
        }
        return datasets
    }

    /**
     * Reads one credit card instance into a labelled card dataset and adds it to map. It returns
     * whether the card has a number.
     */
    fun addCreditCardInstances(
        map: HashMap<Int, Dataset>,
        groupPath: String,
        data: IdentityInstanceData,
        isActiveVault: Boolean
    ): Boolean {
        var type = ""
        var number = ""
        var month = ""
        var year = ""
        var userName = ""
        var cvv = ""
        for (field in data.getFields()) {
            when (field.description) {
                // Reading the fields stops at the card user name
                "Card User Name" -> {
                    userName = field.value
                    break
                }
                "Card Type" -> type = field.value
                "Card Number" -> number = field.value
                "Card Expires Month" -> month = field.value
                "Card Expires Year" -> {
                    year = field.value
                    // Four-digit years are cut to two digits, for example "2027" becomes "27".
                    // Shorter or non-numeric years stay unchanged.
                    if (year.length >= 4 && TextUtils.isDigitsOnly(year)) {
                        year = year.takeLast(2)
                    }
                }
                "Card Validation Code" -> cvv = field.value
            }
        }
        val title = data.getName()
        val hasCardNumber = number.isNotEmpty()

        // For "4111111111111111" the ending is "…1111". A shorter number gives fewer digits, and
        // an empty number gives just "…".
        val lastDigits = number.takeLast(4)
        val cardEnding = "…$lastDigits"
        val card_desc =
            if (fullLabels) buildPaddedCardLabel(
                title,
                cardEnding,
                month,
                year,
                userName,
                cvv
            ) else buildCardLabel(cardEnding, month, year, userName, cvv)
        val data = CardData(
            title,
            card_desc,
            groupPath,
            true,
            type,
            number,
            cvv,
            month,
            year,
            userName
        )
        var dataset: Dataset? = null
        // A card from the active vault goes to position 0 so it is listed first. Other cards are
        // added at the end.
        if (isActiveVault) {
            dataset = buildCardDataset(data)
        } else {
            map[map.size] = buildCardDataset(data)
        }
        // The entry that was at 0 moves to the end. For example, {0:A, 1:B} plus an active card C
        // gives {0:C, 1:B, 2:A}.
        if (dataset != null) {
            val old = map[0]
            map[0] = dataset
            if (old != null) {
                map[map.size] = old
            }
        }
        return hasCardNumber
    }

    fun buildCardLabel(
        cardEnding: String,
        month: String,
        year: String,
        userName: String,
        cvv: String
    ): String {
        // Only the first matching case applies: date hints win over a name hint, and the code is
        // shown only when neither is present.
        val hints = structure.hints()
        //Build descriptive label
        val card_desc = when {
            containsCreditCardDateHints(hints) -> {
                "$cardEnding    $month/$year"
            }
            hints.contains("name") -> {
                "$cardEnding    $userName"
            }
            hints.contains("creditCardSecurityCode") && showCardCode -> {
                "$cardEnding    $month/$year   ($cvv)"
            }
            else -> "$cardEnding    $month/$year"
        }
        return card_desc
    }

    /**
     * Cuts or pads the title to exactly 7 characters so padded labels line up in the list.
     */
    fun buildPaddedCardLabel(
        title: String,
        cardEnding: String,
        month: String,
        year: String,
        userName: String,
        cvv: String
    ): String {
        //Build padded label
        val compareWidth: Int = 7
        val n = title.length
        val newTitle = if (n > compareWidth) {
            title.substring(0, compareWidth)
        } else {
            // Padding takes 7 - n of the eight spaces. For example, "Visa" becomes "Visa   ", and
            // a 7-character title gets no padding.
            title + "        ".substring(0, compareWidth - n)
        }
        val hints = structure.hints()
        //Build descriptive label
        val card_desc = when {
            containsCreditCardDateHints(hints) -> {
                "$newTitle $month/$year"
            }
            hints.contains("name") -> {
                "$newTitle $userName"
            }
            hints.contains("creditCardSecurityCode") && showCardCode -> {
                "$newTitle $cvv"
            }
            else -> "$newTitle$cardEnding"
        }
        return card_desc
    }

    fun buildCreditCardDatasets(groupPath: String): HashMap<Int, Dataset> {

        // An explicit group path limits the search to that one identity. Otherwise every path from
        // Preferences is searched.
        val paths = if (groupPath.isNotEmpty()) {
            listOf(groupPath)
        } else {
            Preferences.identityPaths()
        }
        val map = HashMap<Int, Dataset>()

        // Computes the limit with the debug flag set to true, so the fallback cap with full labels
        // is 5.
        val datasetLimit: Int =
            computeDatasetLimit(true, fullLabels, maxDatasets)


        paths.forEach { itemPath ->
            val info = SibErrorInfo()
            val groups = ArrayList<GroupData>()
            // Paths whose identity cannot be read are skipped, and no error is raised.
            if (RFlib.getIdentity(groups, itemPath, info)) {
                val activeVaultName =
                    identityTabController.getCurrentItem()?.path
                // Marks cards from the identity currently open in the identity tab, so
                // addCreditCardInstances places them first.
                val activeItem = (activeVaultName != null && activeVaultName == itemPath)

                val group = groups.firstOrNull { group -> group.getDefaultName() == IdentityGroupType.RF_STD_GROUP_CREDIT_CARD.value }
                group?.getInstances()?.toList()?.forEach { instance ->
                    if (map.size < datasetLimit) {
                        addCreditCardInstances(map, itemPath, instance, activeItem)
                    } else {
                        return map
                    }
                }
            }
        }
        return map
    }

    fun addGroupInstances(
        groupName: String,
        map: HashMap<Int, Dataset>,
        identity: Identity
    ) {
        val group = identity.findGroup(groupName)
        if (group != null) {
            val instances = group.instances()
            for (instance in instances) {
                // Every instance carries the identity title as its name. A description is set only
                // for groups that can hold several instances, to tell them apart.
                val name = identity.title ?: ""
                var desc = ""
                if (!group.isSingle()) {
                    instance.displayName()
                    desc = instance.displayName()
                }
                map[map.size] = buildIdentityDataset(name, desc, identity, instance)

            }
        }
    }

    companion object {
        private const val TAG = "AFTag AutofillRepositoryImpl"

        /**
         * Without fullLabels the limit is always 20. With it, 3 entries are reserved. For example,
         * maxDatasets 8 gives 5, while null or a value of 3 or less gives the fallback of 5 or 10.
         */
        fun computeDatasetLimit(
            ENABLE_DEBUG_LABELS: Boolean,
            fullLabels: Boolean,
            maxDatasets: Int?
        ): Int {
            return if (fullLabels) {
                var maxEntries = maxDatasets ?: Int.MAX_VALUE
                val noLimit = maxEntries == Int.MAX_VALUE
                maxEntries -= 3
                if (noLimit || maxEntries <= 0) {
                    if (ENABLE_DEBUG_LABELS) 5 else 10
                } else {
                    maxEntries
                }
            } else {
                20
            }
        }
    }
}

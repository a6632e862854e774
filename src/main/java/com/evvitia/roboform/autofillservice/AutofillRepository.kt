/*
 * Builds the lists of autofill suggestions (ItemData) for one form described by an
 * AutofillStructure, drawing on passcards, the person and location groups of identities, and
 * credit cards. getAutofillDatasets reads the structure's hint ids to pick sources. It then calls
 * getPasscardDatasets, getGroupDatasets and getCreditCardDatasets, which turn each stored record
 * into an ItemData through createItemDataset, addIdentityDataset or createCardDataset. Every
 * result is a HashMap keyed by position from 0, and merged maps are added at the current size so
 * the keys stay in order. compactLayout, maxDatasets and includeCvv are read while these methods
 * run, so callers set them first.
 */
package com.evvitia.roboform.autofillservice

import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.GroupType
import com.evvitia.lib_util.data.IdentityGroupType
import com.evvitia.lib_util.data.IdentityInstanceData
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import com.evvitia.roboform.web.UrlUtils
import unnamed.AppComponents2
import unnamed.AppLogger
import unnamed.CredentialExtractor
import unnamed.DrawableResources
import unnamed.ErrorLogger
import unnamed.ItemData
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue

/**
 * Serves one AutofillStructure; the init block takes the image service and identity tab controller
 * from AppComponents2, so that component must be ready before construction.
 */
class AutofillRepository(
    @get:VisibleForTesting
    val autofillStructure: AutofillStructure
) {
    /**
     * When true, card descriptions use a fixed-width title, passcard subtitles replace usernames,
     * and computeDatasetLimit honours maxDatasets instead of returning a flat 20.
     */
    @get:VisibleForTesting
    var compactLayout: Boolean = false

    /**
     * Null means no bound; it only affects the limit when compactLayout is true.
     */
    @get:VisibleForTesting
    var maxDatasets: Int? = null

    /**
     * Lets a card description show the CVV, and only when the ignored ids include
     * creditCardSecurityCode.
     */
    @get:VisibleForTesting
    var includeCvv: Boolean = false

    /**
     * Carries one card instance from getCreditCardDatasets into createCardDataset; isCreditCard
     * false gives an entry with no icon.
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

    companion object {
        /**
         * With fullLabels false the limit is always 20; with fullLabels true and no maxDatasets it
         * is 5 when ENABLE_DEBUG_LABELS is set and 10 otherwise. Callers pass compactLayout as
         * fullLabels.
         */
        fun computeDatasetLimit(
            ENABLE_DEBUG_LABELS: Boolean,
            fullLabels: Boolean,
            maxDatasets: Int?
        ): Int {
            return if (fullLabels) {
                var maxEntries = maxDatasets ?: Int.MAX_VALUE
                val noLimit = maxEntries == Int.MAX_VALUE
                // Three slots are held back from the reported maximum, so maxDatasets 8 gives 5
                // and maxDatasets 10 gives 7; a maximum of 3 or less drops to the 5 or 10
                // fallback.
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

        /**
         * Makes a passcard entry with the stored login as subtitle, no icon or path, and an empty
         * one-time code.
         */
        fun toPasscardDataset(passcardData: PasscardData): ItemData {
            val credentials = passcardData.getCredentials()

            return ItemData(
                FileType.PASSCARD,
                passcardData.title ?: "",
                credentials.login ?: "",
                "",
                "",
                buildLoginHints(credentials.login ?: "", credentials.password ?: "", "")
            )
        }

        /**
         * The login fills both the username and emailAddress keys, so either kind of field
         * receives it.
         */
        fun buildLoginHints(login: String, pwd: String, totp: String): HashMap<String, AutofillFieldValue> =
            hashMapOf<String, AutofillFieldValue>(
                "username" to AutofillFieldValue(login),
                "emailAddress" to AutofillFieldValue(login),
            ).apply {
                // phone is added only when the whole login matches the platform phone pattern; a
                // login such as 5550100 qualifies, a plain user name does not.
                if (Patterns.PHONE.matcher(login).matches()) put("phone", AutofillFieldValue(login))
                put("password", AutofillFieldValue(pwd))
                // password and totp are put even when empty, so the map always holds these keys.
                put("totp", AutofillFieldValue(totp))
            }
    }

    lateinit var imageService: FileImageService
    lateinit var identityTabController: IdentityTabController

    init {
        val component = AppComponents2.getComponent()
        imageService = component.fileImageServiceProvider.get()
        identityTabController = component.identityTabControllerProvider.get()
        component.fileSystemProviderProvider.get()
    }

    /**
     * If retrieveId is not empty, creates structure only for that Id. It is used when user selects dataset
     */
    suspend fun getAutofillDatasets(retrieveId: String): HashMap<Int, ItemData> {
        // an id with a passcard extension selects a single passcard dataset
        if (retrieveId.isNotEmpty()) {
            // An id without a dot gives an empty extension.
            val ext = retrieveId.substringAfterLast('.', "")
            if (FileType.getExtensionType(ext) == FileType.PASSCARD) {
                // A path that FileItemFactory cannot resolve returns an empty map at once instead
                // of falling through to the other sources.
                val fileItem = FileItemFactory.fromPath(retrieveId)
                    ?: return HashMap()
                val list = hashMapOf(
                    0 to createItemDataset(fileItem),
                )
                return list
            }
        }
        // The ignored ids serve as the hint list when there are any; the dataset ids are used only
        // when none are ignored.
        val ignoredHints = autofillStructure.ignoredIds.toList()
        val hints = ignoredHints.ifEmpty {
            autofillStructure.datasetIds.toList()
        }
        val datasets = HashMap<Int, ItemData>()

        val hasLoginForms = AutofillHelper.containsLoginHints(hints)
        // whether any field matcher reports type 1
        val hasTypeOneMatcher = autofillStructure.fieldMatchers.toList().any {
            it.matchType == 1
        }

        // Login and person sources exclude each other: person entries need no login hints and no
        // card hints in either id list, so a card form with a name field gets cards rather than
        // people.
        if (hasLoginForms) {
            datasets.putAll(getPasscardDatasets(autofillStructure))
        } else if (AutofillHelper.containsPersonHints(hints)
            && !AutofillHelper.containsCreditCardHints(autofillStructure.ignoredIds.toList())
            && !AutofillHelper.containsCreditCardHints(autofillStructure.datasetIds.toList())
        ) {
            // datasets is still empty here, so putAll keeps the keys starting at 0.
            datasets.putAll(getGroupDatasets(GroupType.PERSON.groupName))
        }
        if (AutofillHelper.containsLocationHints(hints)) {
            // Location entries follow any person entries, with keys continuing from the current
            // size.
            datasets.appendDatasets(getGroupDatasets(GroupType.LOCATION.groupName))
        }
        if (AutofillHelper.containsCreditCardHints(hints)) {
            // A non-empty retrieveId that was not a passcard path reaches here and becomes the
            // only card name read.
            datasets.appendDatasets(getCreditCardDatasets(retrieveId))
        } else {
            //If no Creditcard hints detected on forms - still try to show CC datasets
            if (datasets.isEmpty() && AutofillHelper.containsCreditCardHints(
                    autofillStructure.datasetIds.toList()
                )
            ) {
                // Runs only when nothing else was found, so putAll into the empty map keeps keys
                // from 0.
                datasets.putAll(getCreditCardDatasets(retrieveId))
            }
        }
        // No login hints: still offer passcards when a type 1 matcher and an address are present
        if (!hasLoginForms && hasTypeOneMatcher && autofillStructure.requestContext.getPageUrl()
                .isNotEmpty()
        ) {
            // These passcards come last, after any location and card entries.
            datasets.appendDatasets(getPasscardDatasets(autofillStructure))
        }

        return datasets
    }

    /**
     * Adds the other map's values in key order at the next free keys; with this holding keys 0 and
     * 1 and other holding 0:X and 1:Y, X lands at 2 and Y at 3.
     */
    private fun HashMap<Int, ItemData>.appendDatasets(other: Map<Int, ItemData>) {
        other.toSortedMap().values.forEach { this[size] = it }
    }

    /**
     * Reads each named identity's credit card group and turns every instance into an entry,
     * stopping once the limit is reached; entries from the identity open in the identity tab are
     * moved to key 0.
     */
    fun getCreditCardDatasets(retrieveId: String): HashMap<Int, ItemData> {
        val cardNames = ArrayList(
            if (retrieveId.isNotEmpty()) {
                listOf(retrieveId)
            } else {
                Preferences.creditCards
            }
        )
        val datasets = HashMap<Int, ItemData>()
        // The first argument is ENABLE_DEBUG_LABELS; with compactLayout false the limit is 20, and
        // with compactLayout true and no maxDatasets it is 5.
        val maxDatasetCount = computeDatasetLimit(true, compactLayout, maxDatasets)
        for (cardName in cardNames) {
            val identityInfo = SibErrorInfo()
            val groups = ArrayList<GroupData>()
            val identityRead = RFlib.getIdentity(groups, cardName, identityInfo)
            if (identityRead) {
                // A null identity item in the tab never matches, so no card is moved to the top.
                val isCurrentIdentity = identityTabController.identityItem?.path == cardName
                val ccGroup = groups.firstOrNull { groupData ->
                    groupData.defaultName ==
                        IdentityGroupType.RF_STD_GROUP_CREDIT_CARD.value
                }
                // An identity with no credit card group, or whose group has null instances, is
                // skipped.
                val instances = ccGroup?.instances ?: continue
                for (instancesData in instances.filterNotNull()) {
                    // The limit is checked before each instance, so the count never exceeds it,
                    // and the return leaves any remaining cards unread.
                    if (datasets.size >= maxDatasetCount) return datasets
                    var number = ""
                    var expMonth = ""
                    var expYear = ""
                    var cvv = ""
                    var type = ""
                    var owner = ""
                    for (fieldData in instancesData.fields.filterNotNull()) {
                        when (fieldData.description) {
                            "Card Number" -> {
                                number = fieldData.value
                            }
                            "Card Expires Month" -> {
                                expMonth = fieldData.value
                            }
                            "Card Expires Year" -> {
                                expYear = fieldData.value
                                // A year of four or more digits keeps its last two, so 2027
                                // becomes 27; a two-digit or non-numeric year stays as stored.
                                if (expYear.length >= 4 && TextUtils.isDigitsOnly(expYear)) {
                                    expYear = expYear.takeLast(2)
                                }
                            }
                            "Card Validation Code" -> {
                                cvv = fieldData.value
                            }
                            "Card User Name" -> {
                                // Fields listed after the user name in the instance, such as a
                                // later Card Type, stay empty for this entry.
                                owner = fieldData.value
                                // stops reading the remaining fields
                                break
                            }
                            "Card Type" -> {
                                type = fieldData.value
                            }
                        }
                    }
                    // Shows an ellipsis plus the last four digits, so 4111111111111111 becomes
                    // …1111; a number shorter than four digits is shown whole after the ellipsis.
                    val maskedNumber = "\u2026" + number.substring(if (number.length >= 4) number.length - 4 else 0, number.length)
                    val title = instancesData.name
                    // The ignored ids choose which detail the description shows next to the card.
                    val ignoredHints = autofillStructure.ignoredIds.toList()

                    val description = if (compactLayout) {
                        val titleLength = title.length
                        val suggestionMaxLength = 7
                        // title cut or padded to a fixed width
                        val shortTitle = if (titleLength > suggestionMaxLength) {
                            title.substring(0, suggestionMaxLength)
                        } else {
                            // Fixes the title at seven characters: Personal becomes Persona, and
                            // Visa gets three spaces to make Visa plus padding.
                            title + "        ".substring(0, suggestionMaxLength - titleLength)
                        }
                        when {
                            // Order matters: date hints win over a name id, which wins over the
                            // CVV, and the CVV variant also needs includeCvv; the fallback puts
                            // the masked number right after the padded title, as in Visa   …1111.
                            AutofillHelper.containsCreditCardDateHints(ignoredHints) -> {
                                "$shortTitle $expMonth/$expYear"
                            }
                            ignoredHints.contains("name") -> {
                                "$shortTitle $owner"
                            }
                            ignoredHints.contains("creditCardSecurityCode") && includeCvv -> {
                                "$shortTitle $cvv"
                            }
                            else -> {
                                "$shortTitle$maskedNumber"
                            }
                        }
                    } else {
                        when {
                            // The same order as the compact branch, with the masked number
                            // leading, as in …1111    12/27.
                            AutofillHelper.containsCreditCardDateHints(ignoredHints) -> {
                                "$maskedNumber    $expMonth/$expYear"
                            }
                            ignoredHints.contains("name") -> {
                                "$maskedNumber    $owner"
                            }
                            ignoredHints.contains("creditCardSecurityCode") && includeCvv -> {
                                "$maskedNumber    $expMonth/$expYear   ($cvv)"
                            }
                            else -> {
                                "$maskedNumber    $expMonth/$expYear"
                            }
                        }
                    }
                    // path is the identity name the card came from, so the entry points back to
                    // that identity.
                    val cardData = CardData(
                        title,
                        description,
                        cardName,
                        true,
                        type,
                        number,
                        cvv,
                        expMonth,
                        expYear,
                        owner
                    )
                    //move current identity to top of list
                    val dataset = if (isCurrentIdentity) {
                        createCardDataset(cardData)
                    } else {
                        // Entries from other identities are appended at the next key.
                        datasets[datasets.size] = createCardDataset(cardData)
                        null
                    }
                    if (dataset != null) {
                        // The current identity's entry takes key 0 and the old first entry moves
                        // to the end: with 0:A and 1:B, a current card C gives 0:C, 1:B, 2:A, and
                        // an empty map simply gets 0:C.
                        val top = datasets[0]
                        datasets[0] = dataset
                        if (top != null) {
                            datasets[datasets.size] = top
                        }
                    }
                }
            }
        }
        return datasets
    }

    /**
     * Maps the group name to the identity group type, then scans every identity for that group and
     * adds one entry per instance through addIdentityDataset.
     */
    fun getGroupDatasets(groupName: String): HashMap<Int, ItemData> {
        val datasets = HashMap<Int, ItemData>()

        val groupTypeStr = when (groupName) {
            GroupType.PERSON.groupName -> {
                IdentityGroupType.RF_STD_GROUP_PERSON.value
            }
            GroupType.LOCATION.groupName -> {
                IdentityGroupType.RF_STD_GROUP_LOCATION.value
            }
            else -> {
                // Any other group name returns an empty map before identities are read.
                return datasets
            }
        }
        // The first argument is false, so the limit is 20 with compactLayout false and 10 with
        // compactLayout true and no maxDatasets.
        val maxDatasetCount = computeDatasetLimit(false, compactLayout, maxDatasets)

        try {
            val identitiesList = RFlib.getIdentitiesWithAccessItemsPath(
                SibErrorInfo()
            )

            for (identityItem in identitiesList) {
                val listGroupData = ArrayList<GroupData>()
                if (RFlib.getIdentity(listGroupData, identityItem.path, SibErrorInfo())) {
                    val group = listGroupData.firstOrNull { groupData ->
                        groupData.defaultName == groupTypeStr
                    }
                    group?.instances?.filterNotNull()?.let { list ->
                        for (instancesData in list) {
                            // Checked before each instance, so the result never holds more than
                            // the limit.
                            if (datasets.size >= maxDatasetCount) return datasets
                            // An instance without usable fields adds nothing, so the entry count
                            // can stay below the instance count.
                            addIdentityDataset(datasets, identityItem.path, instancesData)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure while reading identities is logged, and the entries gathered so far are
            // still returned.
            ErrorLogger.logError("AFTag AutofillRepositoryImpl", throwable)
        }
        return datasets
    }

    suspend fun getPasscardDatasets(autofillStructure: AutofillStructure): HashMap<Int, ItemData> {
        val datasets = HashMap<Int, ItemData>()
        try {
            // Subdomain search is turned off for page urls that start with one fixed package
            // prefix, and for those the fallback lookup is skipped too.
            val searchForSubdomain = !autofillStructure.requestContext.getPageUrl().startsWith(
                "com.whatsapp.w4b"
            )

            val uri = autofillStructure.requestContext.getPageUrl()

            var logins = MatcherForNativeAutofill.getMatches(uri, searchForSubdomain)
            // fall back to a lookup by the cleaned address
            if (logins.isEmpty() && searchForSubdomain) {
                val cleanedString = UrlUtils.cleanUrl(autofillStructure.requestContext.getPageUrl())
                logins = MatcherForNativeAutofill.findMatches(cleanedString)
            }
            // Each match becomes one entry in the matcher's order, keyed 0, 1, 2 and so on.
            for (fileItem in logins) {
                val dataset = createItemDataset(fileItem)
                AppLogger.log("AFTag AutofillRepositoryImpl", "add ${fileItem.getDisplayName()}")

                datasets[datasets.size] = dataset
            }
        } catch (sibErrorInfo: SibErrorInfo) {
            // Only SibErrorInfo failures are caught here; entries made before the failure are
            // kept.
            ErrorLogger.logError("AFTag AutofillRepositoryImpl", sibErrorInfo)
        }
        return datasets
    }

    /**
     * Collects one person or location instance's fields by their description and appends an
     * identity entry holding only the hints the form has matchers for.
     */
    @VisibleForTesting
    fun addIdentityDataset(
        datasets: HashMap<Int, ItemData>,
        itemPath: String,
        instancesData: IdentityInstanceData
    ) {
        var fname = ""
        var lname = ""
        var email = ""
        var phone = ""
        var adr1 = ""
        var adr2 = ""
        var zip = ""

        for (fieldData in instancesData.fields.filterNotNull()) {
            when (fieldData.description) {
                "First Name" -> {
                    fname = fieldData.value
                }
                "Last Name" -> {
                    lname = fieldData.value
                }
                "Email" -> {
                    // Email and Phone keep the first value when an instance has several; the other
                    // fields keep the last.
                    if (email.isEmpty()) email = fieldData.value
                }
                "Phone" -> {
                    if (phone.isEmpty()) phone = fieldData.value
                }
                "Address Line 1" -> {
                    adr1 = fieldData.value
                }
                "Address Line 2" -> {
                    adr2 = fieldData.value
                }
                "Zip Or PostCode" -> {
                    zip = fieldData.value
                }
            }
        }

        // Joins the non-empty parts with a space, so Ann and Lee give Ann Lee and a lone last name
        // Lee gives Lee.
        val displayName = arrayListOf(fname, lname).filter { it.isNotEmpty() }.joinToString(" ")
        val address = arrayListOf(adr1, adr2).filter { it.isNotEmpty() }.joinToString(" ")

        val hintMap = hashMapOf<String, AutofillFieldValue>()

        // A value goes in only when it is non-empty and the structure has a matcher for that hint.
        autofillStructure.apply {
            if (displayName.isNotEmpty() && findFieldMatcher("name") != null)
                hintMap["name"] = AutofillFieldValue(displayName)
            if (fname.isNotEmpty() && findFieldMatcher("rf_first_name") != null)
                hintMap["rf_first_name"] = AutofillFieldValue(fname)
            if (lname.isNotEmpty() && findFieldMatcher("rf_last_name") != null)
                hintMap["rf_last_name"] = AutofillFieldValue(lname)
            if (email.isNotEmpty() && findFieldMatcher("emailAddress") != null)
                hintMap["emailAddress"] = AutofillFieldValue(email)
            if (phone.isNotEmpty() && findFieldMatcher("phone") != null)
                hintMap["phone"] = AutofillFieldValue(phone)
            if (address.isNotEmpty() && findFieldMatcher("postalAddress") != null)
                hintMap["postalAddress"] = AutofillFieldValue(address)
            if (zip.isNotEmpty() && findFieldMatcher("postalCode") != null)
                hintMap["postalCode"] = AutofillFieldValue(zip)
        }
        // An instance with no usable field adds nothing, so the map's size and keys stay
        // unchanged.
        if (hintMap.isEmpty()) return

        // The title falls back from the instance name to the display name and then to the email.
        val name = instancesData.name.ifEmpty {
            displayName.ifEmpty { email }
        }
        val groupTile = displayName.ifEmpty { email }
        datasets[datasets.size] = ItemData(
            FileType.IDENTITY,
            name,
            groupTile,
            "",
            itemPath,
            hintMap
        )
    }

    /**
     * Picks an icon from the card type and builds a hint value for each card hint the structure
     * has a matcher for; unlike addIdentityDataset, empty card values are still put.
     */
    fun createCardDataset(cardData: CardData): ItemData {
        val cardIconRes: Int?
        if (cardData.isCreditCard) {
            val cardType = CreditCardType.fromValue(cardData.type)
            // This when must cover every CreditCardType value, so a new type needs an icon here.
            cardIconRes = when (cardType) {
                CreditCardType.VISA -> {
                    DrawableResources.ic_visa_native
                }
                CreditCardType.MASTER_CARD -> {
                    DrawableResources.ic_master_card_native
                }
                CreditCardType.UATP -> {
                    DrawableResources.ic_uatp_native
                }
                CreditCardType.AMERICAN_EXPRESS -> {
                    DrawableResources.ic_american_express_native
                }
                CreditCardType.DINERS_CLUB -> {
                    DrawableResources.ic_diners_club_native
                }
                CreditCardType.DISCOVER -> {
                    DrawableResources.ic_discover_native
                }
                CreditCardType.JCB -> {
                    DrawableResources.ic_jcb_native
                }
                // The three Carte types share one icon.
                CreditCardType.CARTE_BANCAIRE,
                CreditCardType.CARTE_BLANCHE,
                CreditCardType.CARTE_BLEUE -> {
                    DrawableResources.ic_carte_bancaire_native
                }
                CreditCardType.UNION_PAY -> {
                    DrawableResources.ic_union_pay_native
                }
                CreditCardType.MAESTRO -> {
                    DrawableResources.ic_maestro_native
                }
                CreditCardType.MIR -> {
                    DrawableResources.ic_mir_native
                }
                CreditCardType.DELTA -> {
                    DrawableResources.ic_delta_native
                }
                CreditCardType.OTHER -> {
                    DrawableResources.ic_card_24
                }
            }
        } else {
            cardIconRes = null
        }

        val hintMap = hashMapOf<String, AutofillFieldValue>()

        autofillStructure.apply {
            if (findFieldMatcher("creditCardNumber") != null)
                hintMap["creditCardNumber"] = AutofillFieldValue(cardData.number)
            if (findFieldMatcher("creditCardSecurityCode") != null)
                hintMap["creditCardSecurityCode"] = AutofillFieldValue(cardData.cvv)
            if (findFieldMatcher("creditCardExpirationMonth") != null)
                hintMap["creditCardExpirationMonth"] = AutofillFieldValue(cardData.month)
            if (findFieldMatcher("creditCardExpirationYear") != null)
                hintMap["creditCardExpirationYear"] = AutofillFieldValue(cardData.year)
            if (findFieldMatcher("name") != null)
                hintMap["name"] = AutofillFieldValue(cardData.ownerName)
            if (findFieldMatcher("creditCardExpirationDate") != null)
                // A year of up to two characters is used as it is, so month 12 and year 27 give
                // 12/27; a longer year keeps its last two, so 2027 also gives 12/27.
                if (cardData.year.length <= 2) {
                    hintMap["creditCardExpirationDate"] =
                        AutofillFieldValue("${cardData.month}/${cardData.year}")
                } else {
                    // only the last two digits of the year
                    val shortYear = cardData.year.takeLast(2)
                    hintMap["creditCardExpirationDate"] =
                        AutofillFieldValue("${cardData.month}/$shortYear")
                }
        }
        // A hint count that differs from the number of parsed nodes is only logged; the entry is
        // still returned.
        if (hintMap.size != autofillStructure.parsedNodes.toTypedArray().size) {
            ErrorLogger.logError(
                "AFTag AutofillRepositoryImpl",
                IllegalStateException(
                    "CreditCard hintMap didn't match with autofillIds for '${autofillStructure.packageName}' / (${autofillStructure.requestContext.getPageUrl()})"
                )
            )
        }

        // The empty string fills the icon data slot, and the card image goes in the resource id
        // instead.
        return ItemData(
            FileType.IDENTITY,
            cardData.title,
            cardData.description,
            "",
            cardData.path,
            hintMap,
            cardIconRes
        )
    }

    /**
     * Turns a file item into a passcard entry with its login, password, a freshly generated
     * one-time code for passcards, and a logo icon.
     */
    fun createItemDataset(item: FileItem): ItemData {
        var totp = ""
        // Only passcards get a one-time code; any other file item keeps an empty totp.
        if (item.fileType == com.evvitia.roboform.filesystem.fileitem.FileType.PASSCARD) {
            val passcardData = PasscardDataCommon.fromFileItem(item) as PasscardData
            // The content must be loaded before the fields are searched for the stored key.
            passcardData.loadContent(passcardData.filePath, "")
            val originalTotpKey = passcardData.fields.firstOrNull { passcardDataItem ->
                passcardDataItem.name == "TOTP KEY$"
            }?.value
                ?: ""

            // The item's display name is passed as the default issuer for the key.
            val defaultIssuer = item.getDisplayName()
            val totpKeyInfo = originalTotpKey

            val parameters = TotpManager.instance.getParametersOrDefault(
                totpKeyInfo,
                defaultIssuer
            )
            // Null parameters leave totp empty; spaces are then removed, so a code shown as 123
            // 456 becomes 123456.
            totp = parameters?.run {
                TotpManager.instance.generateCode(this)
            }.orEmpty()
            totp = totp.replace(" ", "")
        }
        val (username, pwd) = CredentialExtractor.getCredentialPair(item)
        // Requests the logo form of the item's icon and takes its data as the entry icon.
        val icon = imageService.createRequest(item, true).run {
            type = FileImageRequest.Type.LOGO
            getIconData()
        }
        // The subtitle is the item's own subtitle in compact layout and the username otherwise.
        return ItemData(
            FileType.PASSCARD,
            item.getDisplayName(),
            if (compactLayout) item.subtitle() else username,
            icon,
            item.path,
            buildLoginHints(username, pwd, totp)
        )
    }
}

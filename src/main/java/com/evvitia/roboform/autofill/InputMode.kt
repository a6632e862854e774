/*
 * Classifies an input field into one of a fixed set of InputMode constants, so callers can tell
 * what kind of data the field expects. The ViewNode path checks an LRU cache first, then the
 * field's declared autofill hints and HTML attributes, and then parses the node with
 * NodeParserOreo and matches its id and hint text through getInputModeByIdOrHint. The
 * accessibility path parses with NodeParserA11y and then tries the hint text and the description
 * text in turn. Both paths share getInputModeByIdOrHint, which maps a tag name from
 * IdentitiesInputs to a mode and turns fields that look like search boxes into MODE_UNKNOWN.
 */
package com.evvitia.roboform.autofill

import android.app.assist.AssistStructure
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.autofill.a11y.NodeParserA11y
import com.evvitia.roboform.autofill.oreo.NodeParserOreo
import com.evvitia.roboform.autofill.tools.IdentitiesInputs
import com.evvitia.roboform.autofill.tools.InputModeTools
import com.evvitia.roboform.autofill.urls.WebViewDataListener
import java.util.Locale
import unnamed.AccessibilityNodeWrapper
import unnamed.AppLogger
import android.util.LruCache
import unnamed.LocalLogger

/**
 * Modes are compared by reference against the companion constants, so a new InputMode with an
 * existing tagName does not equal that constant.
 */
class InputMode(val tagName: String) {

    override fun toString(): String {
        return tagName
    }

    companion object {

        private const val TAG = "AFTag InputMode"

        /**
         * Every result returned by the lookups below is one of these shared instances or a parsed
         * node's own inputMode.
         */
        @JvmField var MODE_UNKNOWN = InputMode("unknown")
        @JvmField var MODE_SEARCH = InputMode("search")
        @JvmField var MODE_PLAINTEXT = InputMode("plaintext")
        @JvmField var MODE_TEXT = InputMode("text")
        @JvmField var MODE_URL = InputMode("url")
        @JvmField var MODE_EMAIL = InputMode("email")
        @JvmField var MODE_IM = InputMode("im")
        @JvmField var MODE_PHONE = InputMode("tel")
        @JvmField var MODE_NUMBER = InputMode("number")
        @JvmField var MODE_DATE = InputMode("date")
        @JvmField var CREDIT_CARD_DATE = InputMode("card_date")
        @JvmField var CREDIT_CARD_MONTH = InputMode("card_month")
        @JvmField var CREDIT_CARD_YEAR = InputMode("card_year")
        @JvmField var CREDIT_CARD_NUMBER = InputMode("card_number")
        @JvmField var CREDIT_CARD_CVV = InputMode("card_cvv")
        @JvmField var CREDIT_CARD_USER_NAME = InputMode("card_user_name")
        @JvmField var MODE_PERSON_NAME = InputMode("person_name")
        @JvmField var MODE_PERSON_FIRST_NAME = InputMode("person_first_name")
        @JvmField var MODE_PERSON_LAST_NAME = InputMode("person_last_name")
        @JvmField var MODE_ADDRESS = InputMode("address_line")
        @JvmField var MODE_POSTAL_CODE = InputMode("postal_code")
        @JvmField var MODE_TIME = InputMode("time")
        @JvmField var MODE_DATETIME = InputMode("datetime")
        @JvmField var MODE_PASSWORD = InputMode("password")
        @JvmField var MODE_TOTP = InputMode("totp")
        @JvmField var MODE_SUBMIT = InputMode("submit")
        @JvmField var MODE_CHECKBOX = InputMode("checkbox")
        @JvmField var MODE_RADIO = InputMode("radio")

        /**
         * Holds only the modes added in init, so values() leaves out search, card, person,
         * address, postal code and TOTP modes.
         */
        var values: MutableList<InputMode> = ArrayList<InputMode>()

        /**
         * Keyed by the string built in getInputMode, at most 500 entries, least recently used
         * evicted first; only the ViewNode path reads or fills it.
         */
        private val cache = LruCache<String, InputMode>(500)

        /**
         * Keys are lowercase, because getInputModeFromStandardHints lowercases each hint before
         * lookup; several card name parts all collapse to CREDIT_CARD_USER_NAME.
         */
        private val STANDARD_HINT_TO_MODE = mapOf(
            "cc-number" to CREDIT_CARD_NUMBER,
            "cc-exp" to CREDIT_CARD_DATE,
            "cc-exp-month" to CREDIT_CARD_MONTH,
            "cc-exp-year" to CREDIT_CARD_YEAR,
            "cc-csc" to CREDIT_CARD_CVV,
            "cc-name" to CREDIT_CARD_USER_NAME,
            "cc-given-name" to CREDIT_CARD_USER_NAME,
            "cc-family-name" to CREDIT_CARD_USER_NAME,
            "cc-additional-name" to CREDIT_CARD_USER_NAME,

            "email" to MODE_EMAIL,
            "username" to MODE_EMAIL,
            "tel" to MODE_PHONE,
            "tel-national" to MODE_PHONE,
            "current-password" to MODE_PASSWORD,
            "new-password" to MODE_PASSWORD,
            "one-time-code" to MODE_TOTP,

            "name" to MODE_PERSON_NAME,
            "given-name" to MODE_PERSON_FIRST_NAME,
            "family-name" to MODE_PERSON_LAST_NAME,
            "additional-name" to MODE_PERSON_NAME,
            "street-address" to MODE_ADDRESS,
            "address-line1" to MODE_ADDRESS,
            "address-line2" to MODE_ADDRESS,
            "address-line3" to MODE_ADDRESS,

            "postal-code" to MODE_POSTAL_CODE
        )

        /**
         * Keys are uppercase, matching the uppercased HTML attribute value used for lookup.
         */
        private val SERVER_HINT_TO_MODE = mapOf(
            "NAME_FIRST" to MODE_PERSON_FIRST_NAME,
            "NAME_LAST" to MODE_PERSON_LAST_NAME,
            "NAME_FULL" to MODE_PERSON_NAME,
            "NAME_MIDDLE" to MODE_PERSON_NAME,
            "HTML_TYPE_GIVEN_NAME" to MODE_PERSON_FIRST_NAME,
            "HTML_TYPE_FAMILY_NAME" to MODE_PERSON_LAST_NAME,
            "HTML_TYPE_NAME" to MODE_PERSON_NAME,
            "HTML_TYPE_ADDITIONAL_NAME" to MODE_PERSON_NAME,
            "COMPANY_NAME" to MODE_TEXT,

            "EMAIL_ADDRESS" to MODE_EMAIL,
            "HTML_TYPE_EMAIL" to MODE_EMAIL,

            "PHONE_HOME_WHOLE_NUMBER" to MODE_PHONE,
            "PHONE_HOME_CITY_AND_NUMBER" to MODE_PHONE,
            "HTML_TYPE_TEL" to MODE_PHONE,

            "ADDRESS_HOME_LINE1" to MODE_ADDRESS,
            "ADDRESS_HOME_LINE2" to MODE_ADDRESS,
            "ADDRESS_HOME_LINE3" to MODE_ADDRESS,
            "ADDRESS_HOME_STREET_ADDRESS" to MODE_ADDRESS,
            "HTML_TYPE_ADDRESS_LINE1" to MODE_ADDRESS,
            "HTML_TYPE_ADDRESS_LINE2" to MODE_ADDRESS,
            "HTML_TYPE_STREET_ADDRESS" to MODE_ADDRESS,

            "ADDRESS_HOME_ZIP" to MODE_POSTAL_CODE,
            "HTML_TYPE_POSTAL_CODE" to MODE_POSTAL_CODE,

            "CREDIT_CARD_NUMBER" to CREDIT_CARD_NUMBER,
            "HTML_TYPE_CREDIT_CARD_NUMBER" to CREDIT_CARD_NUMBER,
            "CREDIT_CARD_EXP_MONTH" to CREDIT_CARD_MONTH,
            "HTML_TYPE_CREDIT_CARD_EXP_MONTH" to CREDIT_CARD_MONTH,
            "CREDIT_CARD_EXP_2_DIGIT_YEAR" to CREDIT_CARD_YEAR,
            "CREDIT_CARD_EXP_4_DIGIT_YEAR" to CREDIT_CARD_YEAR,
            "HTML_TYPE_CREDIT_CARD_EXP_YEAR" to CREDIT_CARD_YEAR,
            "CREDIT_CARD_EXP_DATE" to CREDIT_CARD_DATE,
            "HTML_TYPE_CREDIT_CARD_EXP" to CREDIT_CARD_DATE,
            "CREDIT_CARD_VERIFICATION_CODE" to CREDIT_CARD_CVV,
            "HTML_TYPE_CREDIT_CARD_VERIFICATION_CODE" to CREDIT_CARD_CVV,
            "CREDIT_CARD_NAME_FULL" to CREDIT_CARD_USER_NAME,
            "HTML_TYPE_CREDIT_CARD_NAME_FULL" to CREDIT_CARD_USER_NAME
        )

        /**
         * Runs after the constants and maps above, because companion properties initialise in
         * declaration order.
         */
        init {
            values.add(MODE_UNKNOWN)
            values.add(MODE_PLAINTEXT)
            values.add(MODE_TEXT)
            values.add(MODE_URL)
            values.add(MODE_EMAIL)
            values.add(MODE_IM)
            values.add(MODE_PHONE)
            values.add(MODE_NUMBER)
            values.add(MODE_DATE)
            values.add(MODE_TIME)
            values.add(MODE_DATETIME)
            values.add(MODE_PASSWORD)
            values.add(MODE_SUBMIT)
            values.add(MODE_CHECKBOX)
            values.add(MODE_RADIO)

        }

        /**
         * Case-insensitive match on className or id; for example an id "SearchBox" returns true,
         * and a null node returns false.
         */
        private fun checkContainsSearch(node: ExternalViewNode?): Boolean {
            if (node == null) {
                return false
            }

            val className = node.className
            if (className != null && className.contains("search", true)) {
                return true
            }
            val id = node.id

            return id != null && id.contains("search", true)
        }

        /**
         * The first matching entry wins: declared autofill hints are tried in order before any
         * HTML attribute, and nothing is cached here.
         */
        private fun getInputModeFromStandardHints(node: AssistStructure.ViewNode?): InputMode {
            // A hint "CC-Number" becomes "cc-number" and returns CREDIT_CARD_NUMBER at once
            // through the non-local return.
            node?.autofillHints?.forEach { hint ->
                STANDARD_HINT_TO_MODE[hint?.lowercase(Locale.ROOT)]?.let { return it }
            }

            // Only attributes whose name contains "autofill-hints" and not "crowdsourcing" are
            // considered, case-insensitively.
            node?.htmlInfo?.attributes?.forEach { attribute ->
                if (attribute != null && attribute.first != null
                    && attribute.first.contains("autofill-hints", true)
                    && !attribute.first.contains("crowdsourcing", true)) {
                    // A null attribute value gives a null key, which finds no entry, so the loop
                    // moves on.
                    SERVER_HINT_TO_MODE[attribute.second?.uppercase(Locale.ROOT)]?.let { return it }
                }
            }

            // MODE_UNKNOWN signals the caller to go on to heuristic parsing.
            return MODE_UNKNOWN
        }

        /**
         * Steps run from cheapest to most expensive, and each found result is stored in the cache
         * before it is returned, so a repeat lookup for the same field skips the parsing.
         */
        fun getInputMode(packageName: String, node: AssistStructure.ViewNode?, listener: WebViewDataListener?, webSite: Boolean): InputMode {
            // The key combines package, autofill id, view id, input type, hint and autofill hints,
            // so two fields share a cache entry only when all of these match; a null node gives a
            // null key.
            val id: String? = node?.let { node ->
                packageName + "-" + (node.autofillId ?: "") + node.id + "-" + node.inputType + "-" + (node.hint ?: "") + "-" + (node.autofillHints?.toList() ?: "")
            }

            AppLogger.logDebug(TAG, "getInputMode: cache id= $id")
            // A null key looks up the empty string, and the code below never stores a value under
            // it.
            cache[id?:""]?.let { return it }

            //try to get from standard hints
            getInputModeFromStandardHints(node).let { mode ->
                if (mode != MODE_UNKNOWN) {
                    // Standard hints are treated as decisive, so parsing is skipped entirely when
                    // one matches.
                    id?.let { cache.put(it, mode) }
                    return mode
                }
            }

            AppLogger.logDebug(TAG, "getInputMode: NodeParserOreo $node " + "hint = ${node?.hint}>>")

            // The parsed node supplies the id and the inputMode that the fallbacks below rely on.
            val nodeParsed = NodeParserOreo.INSTANCE.parseWindowElementToNode(packageName, node, listener, webSite)

            var id_: String
            // The view's hint text is preferred; without one, the autofill hints joined with
            // spaces are used, or an empty string.
            id_ = node?.hint?: node?.autofillHints?.joinToString(" ")?:""
            var fromId = getInputModeByIdOrHint(nodeParsed, id_)

            // These modes are weak, generic results, so the hint text alone is tried again without
            // the parsed node; for example a MODE_TEXT result is reclassified from the hint.
            if (fromId == MODE_NUMBER || fromId == MODE_TEXT || fromId == MODE_PHONE || fromId == MODE_UNKNOWN) {
                AppLogger.logDebug(TAG, fromId.toString() + " for " + nodeParsed + "/" + node)

                id_ = node?.hint?: node?.autofillHints?.joinToString(" ")?:""

                fromId = getInputModeByIdOrHint(null, id_)
            }

            // The parsed node's own mode is used only when the id and hint matching found nothing
            // at all.
            val nodeMode = nodeParsed?.inputMode
            if (fromId == MODE_UNKNOWN && nodeMode != null && nodeMode!= MODE_UNKNOWN) {
                id?.let { cache.put(it, nodeMode) }
                return nodeMode
            }

            AppLogger.logDebug(TAG, "getInputMode: $fromId <<")

            // The result is cached when a key exists; either way fromId is returned.
            id?.let { cache.put(id, fromId) }?:return fromId
            return fromId
        }

        /**
         * Classifies by a parsed node's id, by free text in id, or by both; the text is compared
         * with the node's id to decide whether it counts as a separate hint.
         */
        fun getInputModeByIdOrHint(node: ExternalViewNode?, id: String = ""): InputMode {
            // With neither a node nor text there is nothing to match.
            if (node == null && id.isEmpty()) return MODE_UNKNOWN
            // With a node present its id takes precedence and the text becomes only a secondary
            // hint.
            val id1 = if (node == null) id else node.id ?: ""
            val name = IdentitiesInputs.getTagName(id1, node?.inputMode?:MODE_UNKNOWN)
            // Computed only when a node exists and the text differs from the node's id, so the
            // same string is not matched twice.
            val inputFromHint = if(node!= null && id != id1) IdentitiesInputs.getFromId(id, node.inputMode?:MODE_UNKNOWN) else null
            // Extra detail is written to the local log only in test builds and only when hint text
            // was given.
            if (AppCompanion.isTestBuild() && id.isNotEmpty()) {
                val logDbg = StringBuilder().append("InputMode::getInputModeByIdOrHint: id = ").append(id1).append("  hint = ").append(id).append("  tagName = ").append(name).append(" inputFromHint = ").append(inputFromHint).toString()
                LocalLogger.write(TAG, logDbg)
            }

            // A search tag name is the one case that yields MODE_SEARCH; every other search signal
            // below yields MODE_UNKNOWN.
            if (name == "SearchField") return MODE_SEARCH

            // A recognised tag name is cancelled when the hint text mentions search, so a box
            // labelled as a search for names is not filled.
            if (name != "unknown_field" && id.contains("search", true)) return MODE_UNKNOWN

            // Each recognised tag name maps to a fixed mode unless the node's class or id mentions
            // search; names not listed fall through to the hint and input-type checks.
            when (name) {
                "CreditCard_CardNumber" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        CREDIT_CARD_NUMBER
                    }
                }
                "CreditCard_ValidationCode" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        CREDIT_CARD_CVV
                    }
                }
                "CreditCard_CardUserName", "Person_FullName" -> {
                    if (checkContainsSearch(node)) {
                        return MODE_UNKNOWN
                    }
                    // A name-like id paired with an email-like hint is treated as an email field
                    // rather than a cardholder name.
                    return if (inputFromHint == MODE_EMAIL) {
                        MODE_EMAIL
                    } else {
                        CREDIT_CARD_USER_NAME
                    }

                }
                "CreditCard_Date" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        CREDIT_CARD_DATE
                    }
                }
                "CreditCard_Month" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        CREDIT_CARD_MONTH
                    }
                }
                "Person_Password" -> {
                    // Password detection is also suppressed when the node id contains the listed
                    // package fragment.
                    return if (checkContainsSearch(node) || (node?.id?.let { it.contains("whatsapp.w4b") } == true)) {
                        MODE_UNKNOWN
                    } else {
                        MODE_PASSWORD
                    }
                }
                "WebPerson_Email", "Business_Email", "Person_FavouriteLogin" -> {
                    if (checkContainsSearch(node)) return MODE_UNKNOWN
                    return MODE_EMAIL
                }
                "CreditCard_Year" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        CREDIT_CARD_YEAR
                    }
                }
                "Person_Totp" -> {
                    return if (checkContainsSearch(node)) {
                        MODE_UNKNOWN
                    } else {
                        MODE_TOTP
                    }
                }
            }
            // The separate hint text is consulted only after no recognised tag name settled the
            // result.
            if (inputFromHint != null && inputFromHint != MODE_UNKNOWN) return inputFromHint

            if (node != null) {
                // As a last resort a text input or text view keeps the node's own inputMode,
                // unless it looks like a search field.
                if (InputModeTools.isTextInput(node.inputMode, node.className)) {
                    return if (!checkContainsSearch(node)) node.inputMode ?: MODE_UNKNOWN else MODE_UNKNOWN
                }

                if (InputModeTools.isTextView(node.inputMode, node.className)) {
                    return if (!checkContainsSearch(node)) node.inputMode ?: MODE_UNKNOWN else MODE_UNKNOWN
                }
            }

            return MODE_UNKNOWN
        }

        /**
         * Returns a fresh array copy each call, so changes to it do not affect the values list.
         */
        @JvmStatic
        fun values(): Array<InputMode> {
            return values.toTypedArray()
        }

        /**
         * Accessibility counterpart of the ViewNode lookup; it has no cache and no standard-hint
         * step, and each later step replaces the result only when it finds a mode other than
         * MODE_UNKNOWN.
         */
        fun getInputMode(packageName: String, nodeInfo: AccessibilityNodeWrapper?, listener: WebViewDataListener?): InputMode {
            AppLogger.logDebug(TAG, "getInputMode: NodeParserA11y")
            val nodeParsed = NodeParserA11y.INSTANCE.parseWindowElementToNode(packageName, nodeInfo, listener)

            // Only the parsed node is used here, so its id drives the first classification.
            var result = getInputModeByIdOrHint(nodeParsed)
            val id_: CharSequence = nodeInfo?.getHintText() ?: ""
            // Hint text is tried when the id gave nothing or only generic text, and only if the
            // hint is non-empty.
            if ((result == MODE_UNKNOWN || result == MODE_TEXT) && id_.length > 0) {
                val fromHint = getInputModeByIdOrHint(null, id_.toString())
                if (fromHint != MODE_UNKNOWN) {
                    result = fromHint
                }
            }

            // some modes are refined by the node's metadata text
            if (AccessibilityInputModePolicy.shouldUseMetadataTextFallback(result)) {
                // The description text is classified without the node, and a missing description
                // becomes empty text, which returns MODE_UNKNOWN at once.
                val fromMetadata = getInputModeByIdOrHint(null, nodeInfo?.getDescription()?.toString() ?: "")
                if (fromMetadata != MODE_UNKNOWN) {
                    result = fromMetadata
                }
            }

            // Only known results are logged, so unmatched fields add no debug output.
            if (result != MODE_UNKNOWN) AppLogger.logDebug(TAG, "$result for ${nodeParsed}/$nodeInfo")

            return result
        }
    }
}

/*
 * Classifies an autofill field into an InputMode from several signals: the Android inputType bits
 * together with resource id, content description and package in getInputType; an accessibility
 * role bundle; a hint or id string; and a view class name. getInputModeFromBundle splits the role
 * text into words and hands each word to getInputModeById. That method drops ids that load as
 * classes and otherwise falls back to getInputModeByHint, which tries tag names and "overall
 * type:" phrases, then a credit-card word score, then exact hint words. The only shared state is
 * the stringInputMode set, which only grows. The keyword helpers containsPasswordStrings and
 * containsUserNameStrings feed both getInputType and checkForPassword.
 */
package com.evvitia.roboform.autofill.tools

import android.os.Bundle
import android.text.InputType
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.evvitia.roboform.autofill.ExternalViewNode
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.lib_util.util.logs.RfLogger.logVerbose

object InputModeTools {

    /**
     * Log tag passed to logVerbose in getInputType.
     */
    private const val TAG = "AFTag InputModeTools"
    /**
     * Marker that getInputType looks for inside idName; only the text after its first occurrence
     * is kept, e.g. "pkg:id-password_field" becomes "password_field".
     */
    private const val ID_DELIMITER = ":id-"

    // ids that turned out to be names of existing classes
    private val stringInputMode: MutableSet<String> = HashSet()

    // apps whose visible-password fields may hold the user id
    private val whiteAppUserIdVisiblePwrdList: Set<String> = HashSet(
        listOf(
            "me.proton.android.calendar",
            "com.usbank.mobilebanking",
            "ca.capitalone.enterprisemobilebanking",
            "com.pozitron.iscep"
        )
    )

    /**
     * Upgrades inputModeParam to MODE_PASSWORD only when all of these hold: the content
     * description is non-empty, the mode is non-null and not already password, isTextInput accepts
     * the mode and tag, and the description holds a password keyword. In every other case the
     * argument comes back unchanged, null included.
     */
    @JvmStatic
    fun checkForPassword(
        contentDescription: String?,
        inputModeParam: InputMode?,
        tagName: String?
    ): InputMode? {
        var inputMode: InputMode? = inputModeParam
        // Lowercased here and again inside containsPasswordStrings, so the casing of the
        // description never matters.
        val checkString = contentDescription?.lowercase()
        if (!checkString.isNullOrEmpty() && inputMode != null) {
            if (InputMode.MODE_PASSWORD != inputMode && InputModeTools.isTextInput(
                    inputMode,
                    tagName
                ) && containsPasswordStrings(checkString)
            ) {
                inputMode = InputMode.MODE_PASSWORD
            }
        }
        return inputMode
    }

    /**
     * True when the IdentitiesInputs built from the lowercased text reports "Person_Password", or
     * when the text contains one of the fixed substrings; "****" also counts, so masked text is a
     * password cue. Example: "Enter Passcode" becomes "enter passcode" and matches through "pass".
     */
    private fun containsPasswordStrings(checkString: String): Boolean {
        val str = checkString.lowercase()
        val ii = IdentitiesInputs(str, InputMode.MODE_UNKNOWN)
        return (ii.getType() == "Person_Password"
                || str.contains("pass") //pass password
                || str.contains("pswrd")
                || str.contains("pwrd")
                || str.contains("pwd")
                || str.contains("sifre") //şifre
                || str.contains("пароль")
                || str.contains("****"))
    }

    /**
     * Same shape as containsPasswordStrings, but for user-name cues. It is true when the
     * IdentitiesInputs type is one of the three listed types, or when the lowercased text contains
     * a listed substring; e.g. "Email or phone" matches through "email".
     */
    private fun containsUserNameStrings(checkString: String): Boolean {
        val str: String = checkString.lowercase()
        val ii: IdentitiesInputs = IdentitiesInputs(str, InputMode.MODE_UNKNOWN)
         return (when (ii.getType()) {
                "Person_FavouriteLogin",
                "Business_Email",
                "WebPerson_Email",
                ->  true

                else -> false
            } || str.contains("uname") //uname username
                    || str.contains("email")
                    || str.contains("usuario")
                    || str.contains("user id")
                    || str.contains("username"))

    }

    /**
     * Resolves a hint string in a fixed order and returns the first hit. The order is tag names
     * and "overall type:" phrases, then the best credit-card score, then whole-string hint words
     * compared ignoring case. An empty input, and an input that no step recognises, both give
     * MODE_UNKNOWN.
     */
    @JvmStatic
    fun getInputModeByHint(input: String?): InputMode {
        if (StringTool.isEmpty(input)) {
            return InputMode.MODE_UNKNOWN
        }

        val inputModeByTag = InputModeTools.getInputModeByTag(input)
        if (inputModeByTag != InputMode.MODE_UNKNOWN) {
            return inputModeByTag
        }

        // Scores the input against six credit-card hint names; each score is 0 unless enough words
        // matched, as matchInputHintCreditCard explains.
        val mode = mapOf(
           InputMode.CREDIT_CARD_MONTH to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardExpirationMonth"
            ),
           InputMode.CREDIT_CARD_YEAR to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardExpirationYear"
            ),
           InputMode.CREDIT_CARD_DATE to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardExpirationDate"
            ),
           InputMode.MODE_DATE to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardExpirationDay"
            ),
            InputMode.CREDIT_CARD_CVV to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardSecurityCode"
            ),
            InputMode.CREDIT_CARD_NUMBER to InputModeTools.matchInputHintCreditCard(
               input,
                "creditCardNumber"
            ),
        )

        // The map keeps insertion order, and maxByOrNull returns the first of equal maxima, so a
        // tie goes to the earlier entry. Example: "credit card expiration month" scores 4 for the
        // month hint and 0 for the year, date, day, code and number hints, so CREDIT_CARD_MONTH
        // wins.
        val hintInput = mode.maxByOrNull { it.value }

        // A top score of 0 means no credit-card hint matched, so the plain-word checks below run.
        if (hintInput != null && hintInput.value > 0) {
            return hintInput.key
        }


        // From here on the input must equal a hint word exactly, apart from case. "postalCode"
        // maps to MODE_NUMBER and "username" maps to MODE_EMAIL.
        if (InputModeTools.matchInputHint(
            input,
                "postalCode"
            )
        ) {
            return InputMode.MODE_NUMBER
        }

        if (InputModeTools.matchInputHint(input, "emailAddress", "username")) {
            return InputMode.MODE_EMAIL
        }

        // Only the exact word counts here, unlike containsPasswordStrings, which matches
        // substrings such as "pass" anywhere.
        if (InputModeTools.matchInputHint(input, "password")) {
            return InputMode.MODE_PASSWORD
        }

        if (InputModeTools.matchInputHint(input, "phone")) {
            return InputMode.MODE_PHONE
        }

        if (InputModeTools.matchInputHint(input, "totp")) {
            return InputMode.MODE_TOTP
        }

        if (InputModeTools.matchInputHint(input, "postalAddress", "name")) {
            return InputMode.MODE_TEXT
        }

        // Clickable roles map to MODE_SUBMIT.
        if (InputModeTools.matchInputHint(input, "image", "link", "button")) {
            return InputMode.MODE_SUBMIT
        }

        if (InputModeTools.matchInputHint(input, "entry", "textfield", "combobox", "search")) {
            return InputMode.MODE_TEXT
        }

        // "text" and "label" give MODE_PLAINTEXT. isTextView accepts that mode when the tag is
        // empty; isTextInput's list of text modes does not include it.
        if (InputModeTools.matchInputHint(input, "text", "label")) {
            return InputMode.MODE_PLAINTEXT
        }


        return InputMode.MODE_UNKNOWN
    }


    /**
     * Ids containing a dot are first tried as class names. One that loads with Class.forName is
     * remembered in stringInputMode and yields MODE_UNKNOWN on this call and on later calls,
     * without being loaded again. A dotted id that fails to load, and any id without a dot, goes
     * through getInputModeByHint.
     */
    @JvmStatic
    fun getInputModeById(id: String?): InputMode {
        if (StringTool.isEmpty(id)) {
            return InputMode.MODE_UNKNOWN
        }

        if (id != null && id.contains(".")) {
            //some id are the same as the package name and we don't need to do anything with this kind
            //it may raise ClassNotFoundException
            try {
                if (stringInputMode.contains(id))
                    return InputMode.MODE_UNKNOWN

                // Throws when no class of that name can be loaded; the catch below then lets the
                // id fall through to the hint lookup.
                Class.forName(id)
                // Only names that loaded are cached, so a name that fails is tried again on each
                // call.
                stringInputMode.add(id)
                return InputMode.MODE_UNKNOWN
            } catch (e: Throwable) {
                //do nothing
            }
        }

        return getInputModeByHint(id)
    }

    /**
     * Checks three things in order. First, an exact case-insensitive match with some InputMode's
     * tagName. Second, the phrases "overall type: password" and "overall type: email" anywhere in
     * the text. Third, "overall type: " followed by each HtmlFieldType name, in declaration order.
     */
    private fun getInputModeByTag(tag: String?): InputMode {

        InputMode.values()
            .forEach { if (it.tagName.equals(tag, true)) return it }


        val checkString = tag?.lowercase()
        if (checkString != null && checkString.contains("overall type: password", true)) {
            return InputMode.MODE_PASSWORD
        }

        if (tag?.lowercase()?.contains("overall type: email", true) == true) {
            return InputMode.MODE_EMAIL
        }

        // Example: a tag containing "Overall type: HTML_TYPE_TEL" returns MODE_PHONE. An entry
        // declared without an InputMode still stops the search when it matches, and returns
        // MODE_UNKNOWN.
        HtmlFieldType.entries.forEach {
            if (tag?.lowercase()?.contains("overall type: ${it.name}", true) == true) {
                return it.inputMode
            }
        }


        return InputMode.MODE_UNKNOWN
    }



    /**
     * Reads the accessibility role from the extras. The first key containing both
     * "AccessibilityNodeInfo" and "Role" is used: its value is split on spaces and each word is
     * passed to getInputModeById. The first word that gives a mode other than MODE_UNKNOWN wins.
     */
    @JvmStatic
    fun getInputModeFromBundle(bundle: Bundle?): InputMode {
        if (bundle == null) {
            return InputMode.MODE_UNKNOWN
        }

        for (key in bundle.keySet()) {
            // Skips keys that StringTool.isEmpty reports as empty.
            if (StringTool.isEmpty(key)) continue

            if (key.contains("AccessibilityNodeInfo") && key.contains("Role")) {
                // The value must be a CharSequence or null; the cast throws for any other type.
                val value = bundle[key] as CharSequence?

                if (value != null) {
                    val role = value.toString()
                    val roleList = StringTool.splitString(role, " ")

                    for (data in roleList) {
                        val mode = getInputModeById(data)
                        if (mode != InputMode.MODE_UNKNOWN) return mode

                    }

                    when(role.lowercase()){
                        "list",
                        "listitem",
                        "heading",


                        "banner",
                        "diagram",
                        "form",

                        "complementary",
                        "genericcontainer",
                        "paragraph",
                        "layouttable",
                        "graphic",
                        "progressindicator",
                        "region",
                        "section",

                        "iframe",
                        "frame",
                        "svg",
                        "status",
                        "iframepresentational",
                        "internal",
                        "svgroot",
                        "rootwebarea",
                        "leaf",
                        "navigation",
                        "landmark",
                        "main" ->{}
                    }


                }
                // only the first role key is examined
                break
            }

        }



        // Reached when there is no role key, when its value is null, or when none of its words
        // maps to a mode.
        return InputMode.MODE_UNKNOWN
    }

    /**
     * Classifies a native view from its inputType bits. The class (TYPE_MASK_CLASS) picks the
     * branch and the variation (TYPE_MASK_VARIATION) refines it. The id, content description and
     * package settle the number, visible-password and unclassed cases. hasFocus changes the result
     * only together with manualRequest, in the filter and remaining-text branches; elsewhere it is
     * only logged.
     */
    @JvmStatic
    fun getInputType(
        inputType: Int,
        idName: String?,
        contentDescription: String?,
        hasFocus: Boolean,
        manualRequest: Boolean,
        packageName: String
    ): InputModeType {
        // Example: TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD is 0x81, which gives class 0x1
        // and variation 0x80.
        val variation: Int = inputType and InputType.TYPE_MASK_VARIATION
        // Trims idName and keeps only the part after the first ":id-", trimmed again. An id
        // without the marker is kept whole, and null stays null.
        val id = idName?.trim()?.let {
            if (it.contains(ID_DELIMITER)) {
                val indexId = it.indexOf(ID_DELIMITER) + ID_DELIMITER.length
                it.substring(indexId).trim()
            } else {
                it
            }
        }
        when (inputType and InputType.TYPE_MASK_CLASS) {
            // Class 0 (TYPE_NULL) is handled like text. The email, URI, short-message and filter
            // variations return here; every other text variation leaves the when and is sorted by
            // the code after it.
            0, InputType.TYPE_CLASS_TEXT -> {
                if (isEmailVariation(variation)) {
                    val string =
                        "getInputType: MODE_EMAIL isFocused = $hasFocus manualRequest = $manualRequest"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_EMAIL)
                } else if (variation == InputType.TYPE_TEXT_VARIATION_URI) {
                    val string =
                        "getInputType: MODE_URL isFocused = $hasFocus manualRequest = $manualRequest"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_URL)
                } else if (variation == InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE) {
                    val string =
                        "getInputType: MODE_IM isFocused = $hasFocus manualRequest = $manualRequest"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_IM)
                } else if (variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    // Filter fields become a forced MODE_EMAIL only when autofill was requested
                    // manually on the focused field; otherwise they are MODE_TEXT.
                    if (manualRequest && hasFocus ) {
                        val string = "getInputType: id $id  TYPE_TEXT_VARIATION_FILTER isFocused: " +
                                "isFocused = $hasFocus manualRequest = $manualRequest"
                        logVerbose(TAG, string)
                        return InputModeType(
                            InputMode.MODE_EMAIL, true
                        )
                    } else {
                        return InputModeType(InputMode.MODE_TEXT)
                    }
                }
            }

            InputType.TYPE_CLASS_NUMBER -> {
                // Numeric password: a proper, non-numeric id decides between MODE_PASSWORD and
                // MODE_NUMBER by its password keywords, while a missing, all-digit or class-name
                // id keeps MODE_PASSWORD. Example: id "pwd_field" contains "pwd" and gives
                // MODE_PASSWORD.
                if (variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
                    val string =
                        "getInputType: id = $id InputType.TYPE_CLASS_NUMBER variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD"
                    logVerbose(TAG, string)
                    if (isProperID(id) && !isNumber(id)) {
                        if (containsPasswordStrings(
                                id ?: ""
                            )
                        ) {
                            return InputModeType(
                                InputMode.MODE_PASSWORD
                            )
                        } else
                            return InputModeType(
                                InputMode.MODE_NUMBER
                            )
                    }
                    return InputModeType(
                        InputMode.MODE_PASSWORD
                    )
                } else {
                    // Other numeric fields in packages on whiteAppUserIdVisiblePwrdList are
                    // returned as a forced MODE_EMAIL; in every other package they are
                    // MODE_NUMBER.
                    if (whiteAppUserIdVisiblePwrdList.contains(packageName)){
                        val string = "getInputType: MODE_EMAIL whitelisted $packageName"
                        logVerbose(TAG, string)
                        return InputModeType(
                            InputMode.MODE_EMAIL, true
                        )
                    }else {
                        return InputModeType(
                            InputMode.MODE_NUMBER
                        )
                    }
                }
            }

            InputType.TYPE_CLASS_DATETIME -> {
                var string: String
                // Only the date and time variations are told apart; every other datetime
                // variation, the plain one included, gives MODE_DATETIME.
                when (variation) {
                    InputType.TYPE_DATETIME_VARIATION_DATE -> {
                        string =
                            "getInputType: InputMode.MODE_DATE isFocused = $hasFocus manualRequest = $manualRequest"
                        logVerbose(TAG, string)
                        return InputModeType(InputMode.MODE_DATE)
                    }

                    InputType.TYPE_DATETIME_VARIATION_TIME -> {
                        string =
                            "getInputType: MODE_TIME isFocused = $hasFocus manualRequest = $manualRequest"
                        logVerbose(TAG, string)
                        return InputModeType(InputMode.MODE_TIME)
                    }

                    else -> {
                        string =
                            "getInputType: MODE_DATETIME isFocused = $hasFocus manualRequest = $manualRequest"
                        logVerbose(TAG, string)
                        return InputModeType(InputMode.MODE_DATETIME)
                    }
                }
            }

            InputType.TYPE_CLASS_PHONE -> {
                val string =
                    "getInputType: TYPE_CLASS_PHONE isFocused = $hasFocus manualRequest = $manualRequest"
                logVerbose(TAG, string)
                return InputModeType(InputMode.MODE_PHONE)
            }

            else -> {
                // Any other class value: a user-name cue in the content description wins as a
                // forced MODE_EMAIL. Failing that, only an id equal to EditText's full class name
                // gives MODE_TEXT.
                if (contentDescription != null && containsUserNameStrings(contentDescription)) {
                    val string =
                        "getInputType: id = $id isFocused = $hasFocus contentDescription = $contentDescription manualRequest = $manualRequest MODE_EMAIL"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_EMAIL, true)
                }

                val string =
                    "getInputType: id = $id isFocused = $hasFocus contentDescription = $contentDescription manualRequest = $manualRequest MODE_UNKNOWN"
                logVerbose(TAG, string)
                if (id == EditText::class.java.name) {
                    return InputModeType(InputMode.MODE_TEXT)
                } else {
                    return InputModeType(InputMode.MODE_UNKNOWN)
                }
            }
        }

        // only text inputs get here
        return if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            InputModeType(InputMode.MODE_PASSWORD)
        } else if (variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD){
            // Visible-password text is handled three ways. Automatic requests outside the list use
            // the id, then the content description. Manual requests outside the list get a forced
            // result from the id alone. Listed packages always get a forced MODE_EMAIL.
            val whitelisted = whiteAppUserIdVisiblePwrdList.contains(packageName)

            if (!whitelisted && !manualRequest) {
                // A usable id decides on its own: password keywords give MODE_PASSWORD and
                // anything else gives MODE_TEXT. The content description is consulted only when
                // the id is missing, all digits, or a class name.
                if (isProperID(id) && !isNumber(id)) {
                    if (containsPasswordStrings(
                            id ?: ""
                        )
                    ) {
                        val string =
                            "getInputType: id = $id containsPasswordStrings $id MODE_PASSWORD"
                        logVerbose(TAG, string)
                        return InputModeType(
                            InputMode.MODE_PASSWORD
                        )
                    }

                    val string =
                        "getInputType: id = $id isFocused=  $hasFocus manualRequest = $manualRequest getInputType: MODE_TEXT"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_TEXT)
                }

                // The MODE_EMAIL returned here is unforced, unlike the forced results of the
                // manual path below.
                if (!contentDescription.isNullOrEmpty() && containsUserNameStrings(contentDescription)) {
                    val string =
                        "getInputType: id $id isFocused = $hasFocus manualRequest = $manualRequest contentDescription = $contentDescription left: MODE_EMAIL visible password"
                    logVerbose(TAG, string)
                    return InputModeType(InputMode.MODE_EMAIL)
                }

                val string =
                    "getInputType: id $id isFocused = $hasFocus manualRequest = $manualRequest contentDescription = $contentDescription left: MODE_PASSWORD"
                logVerbose(TAG, string)
                // With no usable id and no user-name cue, the visible-password variation keeps its
                // password meaning.
                return InputModeType(InputMode.MODE_PASSWORD)
            }

            // Reached only on manual requests or for listed packages. Outside the list, a forced
            // MODE_EMAIL needs a proper id with a user-name cue, e.g. "login_username"; anything
            // else becomes a forced MODE_PASSWORD.
            if (!whitelisted && (!isProperID(id) || !containsUserNameStrings(id ?: ""))) {
                val string =
                    "getInputType: id = $id  MODE_PASSWORD isFocused: isFocused = $hasFocus manualRequest = false<"
                logVerbose(TAG, string)
                return InputModeType(InputMode.MODE_PASSWORD, true)
            }

            val string =
                "getInputType: id = $id  MODE_EMAIL isFocused: isFocused = $hasFocus manualRequest = $manualRequest<"
            logVerbose(TAG, string)
            // Listed packages always end here, whatever the id.
            return InputModeType(InputMode.MODE_EMAIL, true)

        } else{
            // Remaining text variations: a manual request on the focused field, or a user-name cue
            // in the content description, gives a forced MODE_EMAIL. Everything else is an
            // unforced MODE_TEXT.
            if (manualRequest && hasFocus ) {
                val string =
                    "getInputType: id $id  MODE_EMAIL isFocused = $hasFocus manualRequest = $manualRequest"
                logVerbose(TAG, string)
                return InputModeType(
                    InputMode.MODE_EMAIL, true
                )
            }
            if (!contentDescription.isNullOrEmpty() && containsUserNameStrings(contentDescription)) {
                val string =
                    "getInputType: id $id isFocused = $hasFocus manualRequest = $manualRequest contentDescription = $contentDescription left: MODE_EMAIL"
                logVerbose(TAG, string)
                return InputModeType(InputMode.MODE_EMAIL, true)
            }

            logVerbose("AFTag InputModeTools", "getInputType MODE_TEXT")
            InputModeType(InputMode.MODE_TEXT)
        }
    }

    /**
     * True for both the native and the web email-address variations.
     */
    private fun isEmailVariation(variation: Int): Boolean {
        return variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
    }

    /**
     * True only for a non-empty string made entirely of digit characters, e.g. "12345"; "12a" and
     * "" give false. Char.isDigit also accepts non-ASCII Unicode digits.
     */
    private fun isNumber(id: String?): Boolean {
        if (id.isNullOrEmpty()) {
            return false
        }
        for (i in id.indices) {
            if (!id[i].isDigit()) {
                return false
            }
        }
        return true
    }

    // an id is proper when it is not empty and is not the name of a class
    private fun isProperID(id: String?): Boolean {
        // Each call tries Class.forName again and catches any Throwable; unlike getInputModeById,
        // it does not store the result in stringInputMode.
        return if (id.isNullOrEmpty()) {
            false
        } else {
            try {
                Class.forName(id)
                false
            } catch (nnf: Throwable) {
                true
            }
        }
    }

    /**
     * With no tag, the mode alone decides, accepting password, text, email, phone, number and URL.
     * With a tag, the mode is ignored, and the tag must contain, ignoring case,
     * ClassLowerCaseName's name for EditText, AutoCompleteTextView or ViewGroup, or "javaclass". A
     * null mode gives false even when the tag would match.
     */
    @JvmStatic
    fun isTextInput(inputModeParam: InputMode?, tagName: String?): Boolean {
        if (inputModeParam == null) return false
        if (StringTool.isEmpty(tagName)) {
            return inputModeParam == InputMode.MODE_PASSWORD || inputModeParam == InputMode.MODE_TEXT || inputModeParam == InputMode.MODE_EMAIL
                    || inputModeParam == InputMode.MODE_PHONE || inputModeParam == InputMode.MODE_NUMBER || inputModeParam == InputMode.MODE_URL
                    || inputModeParam !in InputMode.values()
        }
        return (tagName != null
                && (tagName.contains(
            ClassLowerCaseName.INSTANCE.getSimpleNameInLC(EditText::class.java),
            true
        )
                || tagName.contains(
            ClassLowerCaseName.INSTANCE.getSimpleNameInLC(AutoCompleteTextView::class.java),
            true
        )
                || tagName.contains(
            ClassLowerCaseName.INSTANCE.getSimpleNameInLC(ViewGroup::class.java),
            true
        )
                || tagName.contains("javaclass", true)))
    }

    /**
     * Same split as isTextInput. Without a tag, only MODE_TEXT and MODE_PLAINTEXT count; with a
     * tag, the mode is ignored and the tag must contain ClassLowerCaseName's name for TextView,
     * ignoring case.
     */
    @JvmStatic
    fun isTextView(inputMode: InputMode?, tagName: String?): Boolean {
        if (inputMode == null) return false
        if (StringTool.isEmpty(tagName)) {
            return inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_PLAINTEXT
        }
        return (tagName != null
                && tagName.contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(TextView::class.java), true))
    }

    /**
     * True when the input equals any one of the hint words, ignoring case; an empty hint list
     * gives false.
     */
    private fun matchInputHint(input: String?, vararg hint: String): Boolean {
        for (name in hint) {
            if (InputModeTools.matchInputHint(input, name)) {
                return true
            }
        }
        return false
    }

    /**
     * Scores how many words of the input appear, ignoring case, inside a camel-case hint name. A
     * "-" is read as "_" only when no "_" is present, and the text is then split on "_" and on
     * spaces. Exactly three words that all match give Int.MAX_VALUE, so a short full match beats
     * any longer partial one.
     */
    private fun matchInputHintCreditCard(input: String?, hint: String): Int {
        var count = 0

        if (!input.isNullOrEmpty()) {
            val datePieces: List<String>
            val hintUpd = when {
                input.contains("-") && !input.contains("_") -> input.replace("-", "_")
                else -> input
            }

            datePieces = if (hintUpd.contains("_")) {
                val list = ArrayList<String>()
                hintUpd.split("_").forEach {
                    list.addAll(it.split(" "))
                }
                list
            } else {
                hintUpd.split(" ")
            }

            datePieces.forEach {
                if (hint.contains(it, true)) count++
            }

            // Example: "credit-card-number" splits into credit, card and number, all found inside
            // "creditCardNumber", so that hint scores Int.MAX_VALUE; the expiration hints score 2
            // and drop to 0.
            if (datePieces.size == 3 && count == 3)
                count = Int.MAX_VALUE

        }

        // Scores of 1 to 3 are dropped, so a couple of generic words such as "credit card" select
        // no hint.
        return if (count >= 4) count else 0
    }


    /**
     * Whole-string comparison ignoring case: "Password" matches "password" but "password1" does
     * not. An input that StringTool.isEmpty reports as empty never matches.
     */
    private fun matchInputHint(input: String?, hint: String): Boolean {
        return if (StringTool.isEmpty(input)) false
        else input.equals(hint, true)
    }

    /**
     * A null node gives a null mode, which isTextInput rejects.
     */
    @JvmStatic
    fun isTextInput(ven: ExternalViewNode?): Boolean {
        return isTextInput(ven?.inputMode, ven?.className)
    }


    /**
     * forced defaults to false; getInputType sets it on some of its manual-request, listed-package
     * and user-name branches and leaves it false everywhere else.
     */
    data class InputModeType(val mode: InputMode, val forced: Boolean = false)


    /**
     * getInputModeByTag matches each name as "overall type: " plus the name; entries given no
     * InputMode map to MODE_UNKNOWN.
     */
    enum class HtmlFieldType(
        val inputMode: InputMode = InputMode.MODE_UNKNOWN,
    ) {
        HTML_TYPE_UNSPECIFIED,
        HTML_TYPE_NAME,
        HTML_TYPE_HONORIFIC_PREFIX,
        HTML_TYPE_GIVEN_NAME,
        HTML_TYPE_ADDITIONAL_NAME,
        HTML_TYPE_FAMILY_NAME,
        HTML_TYPE_ORGANIZATION,

        HTML_TYPE_STREET_ADDRESS,
        HTML_TYPE_ADDRESS_LINE1,
        HTML_TYPE_ADDRESS_LINE2,
        HTML_TYPE_ADDRESS_LINE3,
        HTML_TYPE_ADDRESS_LEVEL1,
        HTML_TYPE_ADDRESS_LEVEL2,
        HTML_TYPE_ADDRESS_LEVEL3,
        HTML_TYPE_COUNTRY_CODE,
        HTML_TYPE_COUNTRY_NAME,
        HTML_TYPE_POSTAL_CODE,
        HTML_TYPE_FULL_ADDRESS,

        HTML_TYPE_CREDIT_CARD_NAME_FULL(InputMode.CREDIT_CARD_USER_NAME),
        HTML_TYPE_CREDIT_CARD_NAME_FIRST(InputMode.CREDIT_CARD_USER_NAME),
        HTML_TYPE_CREDIT_CARD_NAME_LAST(InputMode.CREDIT_CARD_USER_NAME),
        HTML_TYPE_CREDIT_CARD_NUMBER(InputMode.CREDIT_CARD_NUMBER),
        HTML_TYPE_CREDIT_CARD_EXP(InputMode.CREDIT_CARD_DATE),
        HTML_TYPE_CREDIT_CARD_EXP_MONTH(InputMode.CREDIT_CARD_MONTH),
        HTML_TYPE_CREDIT_CARD_EXP_YEAR(InputMode.CREDIT_CARD_YEAR),
        HTML_TYPE_CREDIT_CARD_VERIFICATION_CODE(InputMode.CREDIT_CARD_CVV),
        HTML_TYPE_CREDIT_CARD_TYPE(InputMode.MODE_TEXT),

        HTML_TYPE_TEL(InputMode.MODE_PHONE),
        HTML_TYPE_TEL_COUNTRY_CODE,
        HTML_TYPE_TEL_NATIONAL,
        HTML_TYPE_TEL_AREA_CODE,
        HTML_TYPE_TEL_LOCAL,
        HTML_TYPE_TEL_LOCAL_PREFIX,
        HTML_TYPE_TEL_LOCAL_SUFFIX,
        HTML_TYPE_TEL_EXTENSION,

        HTML_TYPE_EMAIL(InputMode.MODE_EMAIL),

        HTML_TYPE_TRANSACTION_AMOUNT,
        HTML_TYPE_TRANSACTION_CURRENCY,
        HTML_TYPE_ADDITIONAL_NAME_INITIAL,

        HTML_TYPE_CREDIT_CARD_EXP_DATE_2_DIGIT_YEAR,
        HTML_TYPE_CREDIT_CARD_EXP_DATE_4_DIGIT_YEAR,
        HTML_TYPE_CREDIT_CARD_EXP_2_DIGIT_YEAR,
        HTML_TYPE_CREDIT_CARD_EXP_4_DIGIT_YEAR,
        HTML_TYPE_UPI_VPA,
        HTML_TYPE_ONE_TIME_CODE(InputMode.MODE_TOTP),

        HTML_TYPE_UNRECOGNIZED,
    }
}

/*
 * Walks the view trees of an autofill request's AssistStructure and decides which views to fill,
 * or which values to read for saving. parse visits each window through parseLocked on the shared
 * coroutine dispatcher, keeps only views that pass isUsableView, and gives each an InputMode,
 * holding EditText-class views apart from other views. collectAllNodes then rewrites modes in a
 * fixed order: email detection first, then password renaming, then credit card fix-ups that depend
 * on which card fields exist. collectFillNodes maps the final modes to hints and save types,
 * feeding fillNodes and autofillStructure when filling, or formState when saving.
 */
package com.evvitia.roboform.autofillservice

import android.app.assist.AssistStructure
import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.annotation.Keep
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.autofill.AccessibilityInputModePolicy
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.oreo.WebViewDetector
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName
import com.evvitia.roboform.autofill.tools.IdentitiesInputs
import com.evvitia.roboform.autofill.urls.UrlHandler
import com.evvitia.roboform.autofillservice.data.AutofillCachedData
import com.evvitia.roboform.autofillservice.data.AutofillDataset
import com.evvitia.roboform.autofillservice.data.AutofillFieldValue
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import unnamed.FieldMatcher
import viewdump.ViewNodeDumps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds one structure's parse results; parseForFill or parseForSaving must run before
 * passwordFound, assistBlocked, formState or the fill nodes mean anything, and data may be null,
 * which leaves fillTotp false.
 */
class StructureParser(private val mStructure: AssistStructure, private val fillMode: Boolean, data:
AutofillCachedData? = null) {

    /**
     * The executor, dispatcher and scope are shared by every parser instance, so all tree walks in
     * the process run on the same pool.
     */
    companion object {
        private const val LOG_TAG = "AFTag StructureParser"

        /**
         * A work-stealing pool with a parallelism level of 100; parseLocked and every launch from
         * scope run on it.
         */
        private val executor: Executor = Executors.newWorkStealingPool(100)
        val dispatcher = executor.asCoroutineDispatcher()
        private val scope = CoroutineScope(dispatcher)

        /**
         * Decides whether a node may be classified: width and height are the root view's size, and
         * previousLeft/previousTop are the node's parent offset in root coordinates, as
         * accumulated by parseLocked.
         */
        fun isUsableView(viewNode: AssistStructure.ViewNode, width: Int, height: Int,
                         previousLeft: Int, previousTop: Int, checkMinSize: Boolean = true): Boolean {
            // Visible nodes pass this gate, and so do nodes whose id package starts with the
            // checked prefix whatever their visibility; all other nodes are rejected.
            if (viewNode.idPackage != null && viewNode.idPackage!!.startsWith("org.mozilla.") ||
                    viewNode.visibility == View.VISIBLE) {
                // A 1x1 node with no class name and no id is accepted before any size or position
                // check.
                if ((viewNode.className == null || viewNode.className!!.isEmpty()) &&
                        viewNode.id == View.NO_ID &&
                        viewNode.width == 1 &&
                        viewNode.height == 1) {
                    return true
                }
                // has no effect on the result
                if (viewNode.importantForAutofill != View.IMPORTANT_FOR_AUTOFILL_NO) {
                    viewNode.importantForAutofill
                }
                // With the default checkMinSize of true this branch always runs; the final return
                // true is reached only when checkMinSize is false and a side is zero.
                if ((viewNode.height != 0 && viewNode.width != 0) || checkMinSize) {
                    // Minimum size is 20 tall and 50 wide, so a 49-pixel-wide field is dropped
                    // even if on screen.
                    if (viewNode.height < 20) {
                        return false
                    }
                    if (viewNode.width < 50) {
                        return false
                    }
                    // Requires the node's box in root coordinates to overlap the root box; for
                    // example left 10, parent offset 100, width 60 and root width 1080 give 170 >
                    // 0 and 110 < 1080, so the horizontal test passes.
                    if (viewNode.left + previousLeft + viewNode.width > 0 &&
                            viewNode.left + previousLeft < width &&
                            viewNode.top + previousTop + viewNode.height > 0 &&
                            viewNode.top + previousTop < height) {
                        RfLogger.d(LOG_TAG, "view correct")
                        return true
                    }
                    return false
                }
                return true
            }
            return false
        }
    }

    /**
     * One chosen field for filling: the view, its save type and the hint string chosen in
     * collectFillNodes.
     */
    @Keep
    data class ViewNodeForFill(val viewNode: AssistStructure.ViewNode, val saveType: Int, val hint: String)
    /**
     * inputMode is var because collectAllNodes rewrites it after the tree walk, turning a text
     * node into email or a number node into a card field, for example.
     */
    @Keep
    data class TextViewNode(val viewNode: AssistStructure.ViewNode, var inputMode: InputMode)

    /**
     * Receives every classified node from parseLocked, both EditText and other classes, and is the
     * list searched by the fallback email step in collectAllNodes.
     */
    private val textViewNodes = ArrayList<TextViewNode>()
    /**
     * Filled only in fill mode by addFillNode; in save mode it stays empty.
     */
    private var fillNodes = ArrayList<ViewNodeForFill>()
    /**
     * Set only in collectFillNodes when a node is taken as a password, not when a password-mode
     * node becomes a card security code.
     */
    var passwordFound = false
        private set
    /**
     * Reset at the start of each parse and OR-ed over all windows, so one blocked root marks the
     * whole structure.
     */
    var assistBlocked = false
    /**
     * Receives a FieldMatcher for each fill node added; it is built with this parser and the
     * activity's package name.
     */
    val autofillStructure = AutofillStructure(mStructure.activityComponent.packageName, this)
    val formState = AutofillDataset()
    /**
     * WebViewDetector.scanForWebViews updates this handler during the walk, and getPageUrl and
     * InputMode.getInputMode read it afterwards.
     */
    val urlHandler = UrlHandler(data)
    val fillTotp: Boolean = data?.fillTotp ?: false

    /** The fill was asked for by the user (the service parses manual requests in fill mode). */
    val isManualRequest: Boolean get() = fillMode

    /** True when the service's last remembered structure came from this structure's package. */
    var isRepeatedRequest = false
        private set

    /**
     * Lets the caller set the repeated flag, which shouldRememberPackage reads.
     */
    fun setRepeatedRequest(repeated: Boolean) {
        isRepeatedRequest = repeated
    }

    /** A package is remembered once: a repeated request from it needs no new write. */
    fun shouldRememberPackage(): Boolean = !isRepeatedRequest

    fun getPageUrl(): String {
        val packageName = "android://" + autofillStructure.packageName
        return if (urlHandler.isWebViewBasedApp) {
            if (urlHandler.url.isNotEmpty()) urlHandler.url else packageName
        } else {
            packageName
        }
    }

    val isWebViewBasedApp: Boolean get() {
        return urlHandler.isWebViewBasedApp
    }


    /**
     * In fill mode the node becomes both a fill node and a FieldMatcher; in save mode only its
     * current text, or an empty string if it has none, is stored under the hint in formState.
     */
    private fun addFillNode(forFill: Boolean, node: AssistStructure.ViewNode, saveType: Int, hint: String, inputMode: InputMode) {
        if (forFill) {
            fillNodes.add(ViewNodeForFill(node, saveType, hint))
            autofillStructure.add(FieldMatcher(node, saveType, hint, inputMode))
        } else {
            // A null text is recorded as an empty value, so the hint is still present in the saved
            // form state.
            formState.addFieldValue(AutofillFieldValue(node.text?.toString() ?: "", hint))
        }
    }

    /**
     * Maps each node's final InputMode to a hint and save type; the order of the when branches
     * matters, because the first matching branch wins and nodes in no branch are skipped.
     */
    private fun collectFillNodes(textViewNode: LinkedHashSet<StructureParser.TextViewNode>,
                               passwordViewNodes: LinkedHashSet<AssistStructure.ViewNode>,
                               forFill: Boolean,
                               usernameFound: Boolean,
                               firstFieldIsForTotp: Boolean,
                               shouldAllowEmailOnly: Boolean) {
        // Computed once for the whole set, so a card number anywhere turns password-mode fields
        // without the text password variation into security codes and card-name fields into name
        // rather than username.
        val hasCardNumberField = textViewNode.any { it.inputMode == InputMode.CREDIT_CARD_NUMBER }
        // A local copy so the username branch takes only the first matching node per call; a
        // second call starts again from the passed value.
        var usernameFound1 = usernameFound
        for (fieldEntry in textViewNode) {
            val node = fieldEntry.viewNode
            val inputMode = fieldEntry.inputMode

            // Nodes whose hint or id entry contains list are ignored for packages whose name
            // contains the checked substring.
            if (autofillStructure.packageName.contains("trello")
                    && (node.hint?.contains("list") == true || node.idEntry?.contains("list") == true)) {
                continue
            }

            when {
                inputMode == InputMode.MODE_PASSWORD -> {
                    // Example: on a form with a card number, a password-mode field whose input
                    // type variation is not the text password variation, such as a numeric
                    // password, gets the creditCardSecurityCode hint with save type 4.
                    if (hasCardNumberField && (node.inputType and InputType.TYPE_MASK_VARIATION) !=
                            InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        RfLogger.d(LOG_TAG, "parse - add AUTOFILL_HINT_CREDIT_CARD_SECURITY_CODE")
                        addFillNode(forFill, node, 4, "creditCardSecurityCode", inputMode)
                    } else {
                        // Only this path marks the structure as holding a password.
                        passwordFound = true
                        RfLogger.d(LOG_TAG, "parse - add password forFill = $forFill")
                        addFillNode(forFill, node, 1, "password", inputMode)
                    }
                }
                // Email fields are used only when the accessibility policy in collectAllNodes
                // allowed email-only login forms; otherwise they are skipped entirely.
                inputMode == InputMode.MODE_EMAIL -> {
                    if (shouldAllowEmailOnly) {
                        RfLogger.d(LOG_TAG, "parse - add email forFill = $forFill")
                        addFillNode(forFill, node, 16, "emailAddress", inputMode)
                    }
                }
                // This branch comes before the TOTP fallback, so when a password exists the first
                // text, phone or number field becomes the username even if firstFieldIsForTotp is
                // true; later phone or number fields may then become TOTP.
                !usernameFound1 && passwordViewNodes.isNotEmpty()
                        && (inputMode == InputMode.MODE_TEXT || inputMode == InputMode.MODE_PHONE
                        || inputMode == InputMode.MODE_NUMBER) -> {
                    RfLogger.d(LOG_TAG, "parse - add username")
                    addFillNode(forFill, node, 8, "username", inputMode)
                    usernameFound1 = true
                }
                inputMode == InputMode.MODE_TOTP -> {
                    RfLogger.d(LOG_TAG, "parse - add totp")
                    addFillNode(forFill, node, 1, "totp", inputMode)
                }
                // With firstFieldIsForTotp, phone and number fields that were not taken as
                // username are all treated as one-time code fields.
                firstFieldIsForTotp && (inputMode == InputMode.MODE_PHONE || inputMode == InputMode.MODE_NUMBER) -> {
                    RfLogger.d(LOG_TAG, "parse - add totp attempt 2")
                    addFillNode(forFill, node, 1, "totp", inputMode)
                }
                inputMode == InputMode.CREDIT_CARD_NUMBER -> {
                    RfLogger.d(LOG_TAG, "parse - add AUTOFILL_HINT_CREDIT_CARD_NUMBER")
                    addFillNode(forFill, node, 4, "creditCardNumber", inputMode)
                }
                inputMode == InputMode.CREDIT_CARD_YEAR -> {
                    RfLogger.d(LOG_TAG, "parse - add AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_YEAR")
                    addFillNode(forFill, node, 4, "creditCardExpirationYear", inputMode)
                }
                inputMode == InputMode.CREDIT_CARD_MONTH -> {
                    RfLogger.d(LOG_TAG, "parse - add CREDIT_CARD_MONTH")
                    addFillNode(forFill, node, 4, "creditCardExpirationMonth", inputMode)
                }
                inputMode == InputMode.CREDIT_CARD_DATE -> {
                    RfLogger.d(LOG_TAG, "parse - add CREDIT_CARD_DATE")
                    addFillNode(forFill, node, 4, "creditCardExpirationDate", inputMode)
                }
                inputMode == InputMode.CREDIT_CARD_CVV -> {
                    RfLogger.d(LOG_TAG, "parse - add CREDIT_CARD_CVV")
                    addFillNode(forFill, node, 4, "creditCardSecurityCode", inputMode)
                }
                // Without a card number, a card-holder name field is treated as a username, except
                // in packages containing the checked substring, where it is skipped.
                inputMode == InputMode.CREDIT_CARD_USER_NAME -> {
                    if (hasCardNumberField) {
                        RfLogger.d(LOG_TAG, "parse - add AUTOFILL_HINT_NAME")
                        addFillNode(forFill, node, 4, "name", inputMode)
                    } else {
                        val packageName = mStructure.activityComponent.packageName
                        if (packageName.contains("com.whatsapp.w4b")) continue
                        RfLogger.d(LOG_TAG, "parse - add username2")
                        addFillNode(forFill, node, 8, "username", inputMode)
                        usernameFound1 = true
                    }
                }
                else -> continue
            }
        }

    }

    /**
     * Builds one space-separated string from the node's id, content description, hint, id entry,
     * id type, hint id entry and autofill hints, each followed by a space; id 7 with hint Email
     * and id entry login gives "7 Email login ".
     */
    fun AssistStructure.ViewNode.describeNode(): String {
        var description = id.toString() + " "
        if (contentDescription != null) {
            description = "$description$contentDescription "
        }
        if (hint != null) {
            description += hint + " "
        }
        if (idEntry != null) {
            description += idEntry + " "
        }
        if (idType != null) {
            description += idType + " "
        }
        // hintIdEntry exists only from API level 30, so older devices omit it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hintIdEntry != null) {
                description += hintIdEntry + " "
            }
        }
        val hints = autofillHints
        if (hints != null) {
            for (hint in hints) {
                description += "$hint "
            }
        }
        return description
    }

    /**
     * Asks the accessibility policy whether this node's mode and description count as a blocking
     * non-credential input.
     */
    private fun isBlockedInput(node: TextViewNode): Boolean {
        return AccessibilityInputModePolicy.isBlockingNonCredentialInput(
                node.inputMode,
                node.viewNode.describeNode()
        )
    }

    /**
     * forFill selects where collectFillNodes writes results; firstFieldIsForTotp enables the TOTP
     * fallback for phone and number fields.
     */
    fun parse(forFill: Boolean, firstFieldIsForTotp: Boolean) {
        val start = System.currentTimeMillis()
        RfLogger.d(LOG_TAG, "Parsing structure for ${mStructure.activityComponent}")

        // Local sets keep insertion order, which follows a pre-order tree walk and decides which
        // field becomes the first username or email.
        val textViewNodes = LinkedHashSet<TextViewNode>()
        val editTextViewNodes = LinkedHashSet<TextViewNode>()
        val passwordViewNodes = LinkedHashSet<AssistStructure.ViewNode>()
        // Cleared here so an earlier parse cannot leave the flag set.
        assistBlocked = false

        // Runs from finally, so timing and the collected nodes are logged even when collection
        // threw.
        fun logParsingResult() {
            val time = System.currentTimeMillis() - start
            val webView = urlHandler.isWebViewBasedApp
            val url = getPageUrl()
            val textViewNodesList = textViewNodes.map { "inputMode:" + it.inputMode + "," +
                    ViewNodeDumps.dump(it.viewNode) + "\n" }

            val editTextViewNodesList = editTextViewNodes.map { " " +
                    ViewNodeDumps.dump(it.viewNode) + "\n" }

            val passwordViewNodesList = passwordViewNodes.map { ViewNodeDumps.dump(it) + "\n" }

            RfLogger.d(LOG_TAG, "Parsing result: time=$time ms; \n " +
                    "webView = $webView \n " +
                    "url = $url \n " +
                    "textNodes = \n    $textViewNodesList; \n " +
                    "editTextNodes = \n    $editTextViewNodesList; \n" +
                    "passwordNodes = $passwordViewNodesList}")
        }

        // Does the walk, then rewrites modes; every later step reads the sets filled in the loop
        // below.
        fun collectAllNodes() {
            val windowNodeCount = mStructure.windowNodeCount

            for (index in 0 until windowNodeCount) {
                // runBlocking with joinAll makes each window finish its walk before the next
                // window starts and before any rewriting begins.
                runBlocking {
                    val windowNode = mStructure.getWindowNodeAt(index)
                    val rootNode = windowNode.rootViewNode

                    // Once true the flag stays true for the remaining windows.
                    assistBlocked = assistBlocked || rootNode.isAssistBlocked

                    val timeBeforeScan = System.currentTimeMillis()
                    // Runs before the walk so urlHandler already knows whether the app is web view
                    // based when InputMode.getInputMode reads it.
                    WebViewDetector.scanForWebViews(autofillStructure.packageName, rootNode, urlHandler, fillMode)

                    // This log job is not awaited and may run after parsing has moved on.
                    scope.launch(Dispatchers.Main) {
                        RfLogger.d(LOG_TAG, "rootNode = $rootNode; \n Web view-based = ${urlHandler.isWebViewBasedApp}")
                    }

                    // Starts the recursive walk at the root with zero offsets; the root's own
                    // width and height bound every descendant in isUsableView.
                    val jobMain = scope.launch {
                        parseLocked(textViewNodes, editTextViewNodes, passwordViewNodes, rootNode,
                                rootNode.width, rootNode.height, 0, 0)
                    }

                    joinAll(jobMain)
                }
            }

            // True when any non-EditText node is already in email mode, which skips both email
            // searches below.
            var usernameFound = textViewNodes.any { it.inputMode == InputMode.MODE_EMAIL }

            // With a password present but no email, looks for an EditText-class text, phone or
            // number node that getInputMode reclassifies as email when called with true as its
            // last argument.
            if (!usernameFound && passwordViewNodes.isNotEmpty()) {
                var node: TextViewNode? = null
                // Errors in this search are reported and do not stop the rest of collectAllNodes.
                runCatching {
                    val copyTextViewNodes = textViewNodes.toList()
                    node = copyTextViewNodes.firstOrNull { node ->
                        (node.inputMode == InputMode.MODE_TEXT || node.inputMode == InputMode.MODE_PHONE
                                || node.inputMode == InputMode.MODE_NUMBER)
                                && node.viewNode.className != null
                                && node.viewNode.className!!.contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true)
                                && InputMode.getInputMode(autofillStructure.packageName, node.viewNode,
                                urlHandler, true) == InputMode.MODE_EMAIL
                    }

                    // Fallback over every classified node, EditText ones included: the first one
                    // reclassified as email is added as a new email entry; since data class
                    // equality covers inputMode, it sits beside the view's existing entry.
                    if (node == null) {
                        try {
                            val nodeList = this@StructureParser.textViewNodes.filterNotNull()

                            for (currentNode in nodeList) {
                                try {
                                    val currentViewNode = currentNode.viewNode
                                    val className = currentViewNode.className

                                    if (className != null && className.contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true)
                                            && InputMode.getInputMode(autofillStructure.packageName, currentNode.viewNode, urlHandler, true) == InputMode.MODE_EMAIL) {
                                        // Adds to the local set rather than changing the found
                                        // node, and stops at the first match.
                                        textViewNodes.add(TextViewNode(currentViewNode, InputMode.MODE_EMAIL))
                                        break
                                    }
                                } catch (e: Throwable) {
                                    RfLogger.ReportException(LOG_TAG, e)
                                }
                            }
                        } catch (e: Throwable) {
                            RfLogger.ReportException(LOG_TAG, e)
                        }
                    }
                }.onFailure { RfLogger.ReportException(LOG_TAG, it) }

                // Applied only when the first search found a node, by mutating that entry in
                // place.
                node?.inputMode = InputMode.MODE_EMAIL
            }

            // HTML fallback: each node's HTML attributes are scanned, and the first node whose
            // first recognised attribute means email is switched to email.
            if (!usernameFound) {
                runCatching {
                    val nodeList = textViewNodes.toList()

                    for (node in nodeList) {
                        val nodesWithInputMode = LinkedHashSet<TextViewNode>()

                        // collectHtmlInputModes adds at most one entry, so firstNode is the only
                        // candidate checked.
                        collectHtmlInputModes(node.viewNode, nodesWithInputMode)

                        val firstNode = nodesWithInputMode.firstOrNull()

                        if (firstNode?.inputMode == InputMode.MODE_EMAIL) {
                            node.inputMode = InputMode.MODE_EMAIL
                            break
                        }
                    }
                }.onFailure { RfLogger.ReportException(LOG_TAG, it) }
            }

            // Flags for which card and password modes exist after the email steps; the fix-ups
            // below read and update them in this order.
            var passwordNodesFound = 0
            var cvvFound = false
            var creditCardUsernameFieldFound = false
            var creditCardMonthFieldFound = false
            var creditCardYearFieldFound = false
            var creditCardDateFieldFound = false
            var creditCardNumberFound = false

            for (textNode in textViewNodes) {
                when (textNode.inputMode) {
                    InputMode.CREDIT_CARD_NUMBER -> {
                        creditCardNumberFound = true
                    }
                    InputMode.CREDIT_CARD_USER_NAME -> {
                        creditCardUsernameFieldFound = true
                    }
                    InputMode.CREDIT_CARD_DATE -> {
                        creditCardDateFieldFound = true
                    }
                    InputMode.CREDIT_CARD_MONTH -> {
                        creditCardMonthFieldFound = true
                    }
                    InputMode.CREDIT_CARD_YEAR -> {
                        creditCardYearFieldFound = true
                    }
                    InputMode.CREDIT_CARD_CVV -> {
                        cvvFound = true
                    }
                    InputMode.MODE_PASSWORD -> {
                        ++passwordNodesFound
                    }
                    else -> {}
                }
            }

            // When several password fields exist, each may be renamed to a mode derived from its
            // description with "pwd" removed, but only while the running match count stays below
            // the total; with two password fields that both match another mode, the first is
            // renamed at index 1 and the second stays password because 2 is not below 2.
            if (passwordNodesFound > 0) {
                var index = 0
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.MODE_PASSWORD) {
                        // Removing "pwd" stops that substring from steering the id-based lookup
                        // back to password.
                        val describeNodeForInputMode = node.viewNode.describeNode().replace("pwd", "")
                        val fromId = IdentitiesInputs.getFromId(describeNodeForInputMode, InputMode.MODE_UNKNOWN)
                        if (fromId != InputMode.MODE_PASSWORD && fromId != InputMode.MODE_UNKNOWN && ++index < passwordNodesFound) {
                            node.inputMode = fromId
                        }
                    }
                }
            }

            // A lone month or lone year field is taken as a combined expiry date; both become
            // CREDIT_CARD_DATE only when exactly one of the two exists.
            if (creditCardMonthFieldFound && !creditCardYearFieldFound || (!creditCardMonthFieldFound && creditCardYearFieldFound)) {
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.CREDIT_CARD_MONTH || node.inputMode == InputMode.CREDIT_CARD_YEAR) {
                        node.inputMode = InputMode.CREDIT_CARD_DATE
                    }
                }
            }

            // Any month or year field counts as having an expiry date for the later checks, even
            // when both exist and were left separate.
            if (creditCardMonthFieldFound || creditCardYearFieldFound) {
                creditCardDateFieldFound = true
            }

            // A date and CVV but no card number: each focused EditText-class number field becomes
            // the card number.
            if (creditCardDateFieldFound && cvvFound && !creditCardNumberFound) {
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.MODE_NUMBER && node.viewNode.className != null && node.viewNode.className!!
                                    .contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true) &&
                            node.viewNode.isFocused) {
                        node.inputMode = InputMode.CREDIT_CARD_NUMBER
                        creditCardNumberFound = true
                    }
                }
            }

            // A card number and CVV but no date: each focused EditText-class number field becomes
            // the expiry date.
            if (creditCardNumberFound && cvvFound && !creditCardDateFieldFound) {
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.MODE_NUMBER && node.viewNode.className != null && node.viewNode.className!!
                                    .contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true) && node.viewNode.isFocused) {
                        node.inputMode = InputMode.CREDIT_CARD_DATE
                    }
                }
            }

            // A card number but no CVV: every number field, every TOTP field, each focused
            // EditText-class password field and each password field lacking the text password
            // variation becomes a CVV; the loop does not stop at the first.
            if (creditCardNumberFound && !cvvFound) {
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.MODE_NUMBER) {
                        node.inputMode = InputMode.CREDIT_CARD_CVV
                        cvvFound = true
                    } else if (node.inputMode == InputMode.MODE_PASSWORD && node.viewNode.className != null && node.viewNode.className!!
                                    .contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true) && node.viewNode.isFocused) {
                        node.inputMode = InputMode.CREDIT_CARD_CVV
                        cvvFound = true
                    } else if (node.inputMode == InputMode.MODE_TOTP) {
                        node.inputMode = InputMode.CREDIT_CARD_CVV
                        cvvFound = true
                    } else if (node.inputMode == InputMode.MODE_PASSWORD && (node.viewNode.inputType and InputType.TYPE_MASK_VARIATION)
                            != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                        node.inputMode = InputMode.CREDIT_CARD_CVV
                        cvvFound = true
                    }
                }
            }

            // Once card number and CVV exist without a card-holder field, every text or email node
            // that is an EditText or carries HTML info becomes a card-holder name.
            if (creditCardNumberFound && cvvFound && !creditCardUsernameFieldFound) {
                for (node in textViewNodes) {
                    if (node.inputMode == InputMode.MODE_TEXT || node.inputMode == InputMode.MODE_EMAIL) {
                        val className = node.viewNode.className
                        if (className != null && className.contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(android.widget.EditText::class.java), true)) {
                            node.inputMode = InputMode.CREDIT_CARD_USER_NAME
                        } else if (node.viewNode.htmlInfo != null) {
                            node.inputMode = InputMode.CREDIT_CARD_USER_NAME
                        }
                    }
                }
            }

            // Modes from both sets feed the email-only policy; email nodes are left out of the
            // blocked-input check so an email field cannot block itself.
            val textNodeInputModes = textViewNodes.map { it.inputMode }
            val editTextNodeInputModes = editTextViewNodes.map { it.inputMode }
            val hasBlockedTextInput = textViewNodes.any { it.inputMode != InputMode.MODE_EMAIL && isBlockedInput(it) }
            val hasBlockedEditTextInput = editTextViewNodes.any { it.inputMode != InputMode.MODE_EMAIL && isBlockedInput(it) }
            val shouldAllowEmailOnly = AccessibilityInputModePolicy.shouldAllowEmailOnlyLoginForm(
                    textNodeInputModes + editTextNodeInputModes,
                    hasBlockedTextInput || hasBlockedEditTextInput
            )

            // The first pass uses the non-EditText nodes; fill nodes found here decide whether the
            // EditText nodes are also used.
            collectFillNodes(textViewNodes, passwordViewNodes, forFill, usernameFound, firstFieldIsForTotp, shouldAllowEmailOnly)

            // The EditText pass runs when the first pass chose nothing or already chose a
            // password/TOTP, username or email field, the save types 1, 8 and 16; in save mode
            // fillNodes is empty, so it runs whenever EditText nodes exist.
            if (!editTextViewNodes.isEmpty()) {
                val fillNodeLost = fillNodes.filterNotNull().any { it.saveType == 1 || it.saveType == 16 || it.saveType == 8 }
                if (fillNodes.filterNotNull().isEmpty() || fillNodeLost) {
                    collectFillNodes(editTextViewNodes, passwordViewNodes, forFill, usernameFound, firstFieldIsForTotp, shouldAllowEmailOnly)
                }
            }
        }

        // Only IllegalStateException is caught here; other exceptions leave parse after the result
        // has been logged.
        try {
            collectAllNodes()
        } catch (e: IllegalStateException) {
            RfLogger.ReportException(LOG_TAG, e)
        } finally {
            logParsingResult()
        }
    }

    /**
     * Entry point for a fill request; results land in fillNodes and autofillStructure.
     */
    fun parseForFill(firstFieldIsForTotp: Boolean = false) {
        parse(true, firstFieldIsForTotp)
    }

    /**
     * Entry point for a save request; values land in formState and TOTP fallback is off.
     */
    fun parseForSaving() {
        parse(false, false)
    }

    /**
     * Classifies this node, then recurses into its children; width and height stay the root's size
     * while the offsets grow by each parent's position minus its scroll.
     */
    private suspend fun parseLocked(textViewNodes: LinkedHashSet<TextViewNode>,
                                    editTextViewNodes: LinkedHashSet<TextViewNode>,
                                    passwordViewNodes: LinkedHashSet<AssistStructure.ViewNode>,
                                    node: AssistStructure.ViewNode,
                                    width: Int, height: Int, previousLeft: Int, previousTop: Int) {
        // Each child call is awaited in turn, so nodes are added in pre-order and the shared sets
        // get one node at a time.
        withContext(dispatcher) {
            // An unusable node is not classified, but its children are still visited with updated
            // offsets.
            if (isUsableView(node, width, height, previousLeft, previousTop)) {
                val inputMode = InputMode.getInputMode(autofillStructure.packageName, node, urlHandler, false)
                if (inputMode == InputMode.MODE_PASSWORD) {
                    passwordViewNodes.add(node)
                }
                if (inputMode != InputMode.MODE_UNKNOWN) {
                    val textViewNode = TextViewNode(node, inputMode)
                    val className = node.className
                    if (className != null && className.contains(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(EditText::class.java), true)) {
                        editTextViewNodes.add(textViewNode)
                    } else {
                        textViewNodes.add(textViewNode)
                    }
                    // Every classified node also goes to the class-level list used by the fallback
                    // email search.
                    this@StructureParser.textViewNodes.add(textViewNode)
                } else {
                    // When the view itself gives no mode, its HTML attributes may still yield one,
                    // and the result goes into the non-EditText set.
                    collectHtmlInputModes(node, textViewNodes)
                }
            }
            // Offsets add the parent's left and top and subtract its scroll; a parent at left 0
            // scrolled by 200 shifts its children 200 pixels left.
            for (index in 0 until node.childCount) {
                parseLocked(textViewNodes, editTextViewNodes, passwordViewNodes, node.getChildAt(index),
                        width, height, previousLeft + node.left - node.scrollX, previousTop + node.top - node.scrollY)
            }
        }
    }

    /**
     * Adds at most one entry: the node paired with the mode of its first HTML attribute value that
     * maps to a known mode; nodes without HTML info add nothing.
     */
    private fun collectHtmlInputModes(node: AssistStructure.ViewNode, nodes: LinkedHashSet<StructureParser.TextViewNode>) {
        val htmlInfo = node.htmlInfo ?: return

        htmlInfo.attributes?.forEach { attribute ->
            val value = attribute.second
            // An empty or null attribute value is skipped and the scan goes on to the remaining
            // attributes.
            if (value.isNullOrEmpty()) return@forEach

            // Attribute values are matched without an id, by value alone.
            val inputMode = InputMode.getInputModeByIdOrHint(null, value)

            if (inputMode != InputMode.MODE_UNKNOWN) {
                nodes.add(TextViewNode(node, inputMode))
                // Returns from collectHtmlInputModes itself, not only the lambda, so later
                // attributes are not examined.
                return
            }
        }
    }
}

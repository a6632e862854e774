/*
 * Turns accessibility nodes into ExternalViewNode records that carry a class name, a sanitized id
 * and an inferred input mode. getInputType infers the mode through a chain of InputModeTools
 * lookups, and getId supplies the id used by both the inference and the record.
 * parseWindowElementToNode classifies the node from its class name and mode. In web-view based
 * apps that have no URL yet, it also passes URL text found in the app's own title or URL views to
 * the listener. Only nodes that InputModeTools counts as text inputs are returned, and getTexts
 * gathers a node's visible strings for the URL search.
 */
package com.evvitia.roboform.autofill.a11y

import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.autofill.ExternalViewNode
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName
import com.evvitia.roboform.autofill.tools.InputModeTools
import com.evvitia.roboform.autofill.tools.StringTool
import com.evvitia.roboform.autofill.urls.WebViewDataListener
import ls.NodeInfo

object NodeParserA11y {

    /**
     * Texts are collected in the order text, hint, content description; each is added only if
     * StringTool.isEmpty rejects it as empty, so the list may hold from zero to three entries,
     * including duplicates.
     */
    fun getTexts(node: NodeInfo?): ArrayList<String> {
        val texts = ArrayList<String>()
        var text = node?.text()?.toString() ?: ""
        if (!StringTool.isEmpty(text)) {
            texts.add(text)
        }
        text = A11yNodeHelper.getHintFromNode(node)?.toString() ?: ""
        if (!StringTool.isEmpty(text)) {
            texts.add(text)
        }
        text = node?.contentDescription()?.toString() ?: ""
        if (!StringTool.isEmpty(text)) {
            texts.add(text)
        }
        texts.removeAll(listOf(""))

        return texts
    }

    /**
     * The password flag wins outright; otherwise the first non-unknown mode from raw input type,
     * then id, then extras is used, and every result, unknown included, is passed through
     * checkForPassword with the id and class name.
     */
    private fun getInputType(node: NodeInfo): InputMode
    {
        if (node.isPassword) {
            return InputMode.MODE_PASSWORD
        }
        var mode = InputMode.MODE_UNKNOWN
        val viewID = getId(node)
        val className = node.className()?.toString()
        val rawInputMode = node.inputType()
        val hint = node.hintText().toString()
        val isFocused = node.isFocused
        val text = node.editableText()?.toString() ?: ""

        val inputType =
            InputModeTools.getInputType(
                rawInputMode,
                viewID,
                hint,
                isFocused,
                false,
                text
            )
        if (inputType.mode != InputMode.MODE_UNKNOWN) {
            mode = inputType.mode
            return InputModeTools.checkForPassword(viewID, mode, className)
        }
        mode = InputModeTools.getInputModeById(viewID)
        if (mode != InputMode.MODE_UNKNOWN) {
            return InputModeTools.checkForPassword(viewID, mode, className)
        }
        val bundle = node.extras()
        mode = InputModeTools.getInputModeFromBundle(bundle)
        if (mode != InputMode.MODE_UNKNOWN) {
            return InputModeTools.checkForPassword(viewID, mode, className)
        }

        return InputModeTools.checkForPassword(viewID, InputMode.MODE_UNKNOWN, className)
    }

    /**
     * When there is no resource id, the class name stands in as the id, so the result is null only
     * when both are empty.
     */
    private fun getId(node: NodeInfo): String? {
        var id = node.viewIdResourceName()
        if (StringTool.isEmpty(id) && node.className() != null) {
            val className = node.className().toString()
            id = className
        }
        if (StringTool.isEmpty(id)) {
            return null
        }
        // Sanitizes the id: for example "com.app:id/user name" becomes "com.app:id-user_name",
        // with apostrophes turned into backticks.
        return id?.replace("'", "`")
            ?.replace(" ", "_")?.replace("/", "-")
    }

    fun isTextInput(node: NodeInfo?): Boolean {
        if (node == null) {
            return false
        }

        val inputMode = getInputType(node)
        return InputModeTools.isTextInput(inputMode, node.className()?.toString())
    }

    fun parseWindowElementToNode(
        pkg: String,
        node: NodeInfo?,
        listener: WebViewDataListener?
    ): ExternalViewNode?
    {
        if (node == null) {
            return null
        }
        val className = node.className()?.toString()
        val viewID = getId(node)
        var inputMode: InputMode = getInputType(node)

        var externalViewNode: ExternalViewNode? = null

        // Class-based classification runs only when a class name is present; otherwise control
        // goes to the fallback below.
        if (!StringTool.isEmpty(className)) {
            if (StringTool.isEmpty(viewID)) {
                RfLogger.logError("ElementParserA11y", " emptyID - $node")
                return null
            }

            // Only the last dotted segment is used, lowercased; for example
            // "android.widget.EditText" gives "edittext".
            val classNameParts = StringTool.splitString(className!!, ".")
            val classNameLC = classNameParts[classNameParts.size - 1].lowercase()

            // The branches are tried in order and the first match wins, so a class whose last
            // segment contains the Button name is treated as submit before the checkbox and radio
            // tests are reached.
            if (InputModeTools.isTextInput(inputMode, classNameLC)) {
                // The class looks like a text field but the mode is still unknown, so MODE_TEXT is
                // the default before the password check.
                if (inputMode == InputMode.MODE_UNKNOWN) {
                    inputMode = InputModeTools.checkForPassword(viewID, InputMode.MODE_TEXT, className)
                }
                externalViewNode = ExternalViewNode(
                    className,
                    inputMode,
                    viewID
                )
            }
            else if (inputMode == InputMode.MODE_SUBMIT || classNameLC.contains(
                    ClassLowerCaseName.getSimpleNameInLC(Button::class.java)
                )
            ) {
                if (inputMode == InputMode.MODE_UNKNOWN) {
                    inputMode = InputModeTools.checkForPassword(viewID, InputMode.MODE_SUBMIT, className)
                }
                externalViewNode = ExternalViewNode(
                    className,
                    inputMode,
                    viewID
                )
            }
            else if (inputMode == InputMode.MODE_CHECKBOX || classNameLC.contains(
                    ClassLowerCaseName.getSimpleNameInLC(CheckBox::class.java)
                )
            ) {
                if (inputMode == InputMode.MODE_UNKNOWN) {
                    inputMode = InputModeTools.checkForPassword(viewID, InputMode.MODE_CHECKBOX, className)
                }
                externalViewNode = ExternalViewNode(
                    className,
                    inputMode,
                    viewID
                )
            }
            else if (inputMode == InputMode.MODE_RADIO || classNameLC.contains(
                    ClassLowerCaseName.getSimpleNameInLC(RadioButton::class.java)
                )
            ) {
                if (inputMode == InputMode.MODE_UNKNOWN) {
                    inputMode = InputModeTools.checkForPassword(viewID, InputMode.MODE_RADIO, className)
                }
                externalViewNode = ExternalViewNode(
                    className,
                    inputMode,
                    viewID
                )
            }
        }
        // No branch matched, or there was no class name: clickable or long-clickable nodes default
        // to submit and all others to plaintext, each still run through checkForPassword.
        if (externalViewNode == null) {
            if (StringTool.isEmpty(viewID)) {
                RfLogger.logError("ElementParserA11y", " emptyID - $node")
                return null
            }
            if (inputMode == InputMode.MODE_UNKNOWN) {
                inputMode = if (node.isClickable || node.isLongClickable) {
                    InputModeTools.checkForPassword(viewID, InputMode.MODE_SUBMIT, className)
                } else {
                    InputModeTools.checkForPassword(viewID, InputMode.MODE_PLAINTEXT, className)
                }
            }
            externalViewNode = ExternalViewNode(
                className,
                inputMode,
                viewID
            )
        }

        if (externalViewNode.inputMode != InputMode.MODE_UNKNOWN && listener != null) {
            // URL sniffing applies only while the listener reports a web-view based app without a
            // known URL.
            if (listener.isWebViewBasedApp && listener.url.isNullOrEmpty()) {
                // The prefix is "pkg:id" without a slash because getId turned "/" into "-"; for
                // example "com.app:id/url_bar" becomes "com.app:id-url_bar", which matches
                // "com.app:id" for pkg "com.app".
                if (externalViewNode.id?.lowercase()?.startsWith(
                        String.format(
                            "%s:id",
                            pkg.lowercase()
                        )
                    ) == true
                ) {
                    // A URL-mode field, or an id containing "title" or "url", is treated as the
                    // app's address display.
                    if (externalViewNode.inputMode == InputMode.MODE_URL
                        || externalViewNode.id?.lowercase()?.contains("title") == true
                        || externalViewNode.id?.lowercase()?.contains("url") == true

                    ) {
                        val urlList = getTexts(node)
                        if (urlList.isNotEmpty()) {
                            val webUrl = StringTool.searchWebViewUrl(urlList) ?: ""
                            if (!StringTool.isEmpty(webUrl)) {
                                listener.onUrlFound(webUrl, node.isFocused)
                            }
                        }
                        // Such a view is never returned as a fillable node, whether or not a URL
                        // was found in its texts.
                        return null
                    }
                }
            }
        }

        // Records built for buttons, checkboxes or radios are returned only if
        // InputModeTools.isTextInput accepts them; otherwise the node is dropped.
        if (InputModeTools.isTextInput(externalViewNode)) {
            return externalViewNode
        }
        return null
    }
}

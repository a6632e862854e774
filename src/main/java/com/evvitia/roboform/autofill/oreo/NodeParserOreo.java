/*
 * Turns one view node from an Android autofill assist structure into an ExternalViewNode that
 * carries an input mode, a class name and an identifier, or returns null to drop the node.
 * parseWindowElementToNode is the entry point: it builds an id with getId and asks getInputType
 * for a mode, which tries InputModeTools' analysis of input type, id and description, then the id
 * alone, then the hints via getInputModeFromHints, running checkForPassword after each known
 * result. Nodes without a class name are tried as web content through
 * tryToExtractHtmlFromViewNode. In web-view based apps that have no URL yet, the app's own URL or
 * title fields are read through getTexts and reported to the WebViewDataListener instead of being
 * returned.
 */
package com.evvitia.roboform.autofill.oreo;

import unnamed.HashUtils2;

import android.app.assist.AssistStructure;
import android.util.Pair;
import android.view.ViewStructure;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.autofill.ExternalViewNode;
import com.evvitia.roboform.autofill.InputMode;
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName;
import com.evvitia.roboform.autofill.tools.ExemptedViewsHelper;
import com.evvitia.roboform.autofill.tools.IdentitiesInputs;
import com.evvitia.roboform.autofill.tools.InputModeTools;
import com.evvitia.roboform.autofill.tools.StringTool;
import com.evvitia.roboform.autofill.urls.WebViewDataListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.LocalLog;

public final class NodeParserOreo {
    public static final int $stable = 0;
    private static final String TAG = "AFTag NodeParserOreo";

    /**
     * Stateless singleton through which every method is reached, so calls may come in any order
     * and from any caller.
     */
    public static final NodeParserOreo INSTANCE = new NodeParserOreo();

    private NodeParserOreo() {
    }

    /**
     * Autofill hints are tried in array order and the first one that maps to a known mode wins;
     * only then is the plain hint tried, and the extras bundle is the last resort. For example, if
     * the first autofill hint maps to MODE_UNKNOWN and the second does not, the second one's mode
     * is returned and the hint is never read.
     */
    private final InputMode getInputModeFromHints(AssistStructure.ViewNode viewNode) {
        String[] autofillHints = viewNode.getAutofillHints();
        String hint = viewNode.getHint();
        if (autofillHints != null) {
            for (String autofillHint : autofillHints) {
                InputMode inputModeByHint = InputModeTools.getInputModeByHint(autofillHint);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(inputModeByHint, InputMode.MODE_UNKNOWN)) {
                    return inputModeByHint;
                }
            }
            // The same hint check is repeated in the else branch, so the plain hint is consulted
            // whether or not the node has autofill hints.
            if (hint != null) {
                InputMode hintMode = InputModeTools.getInputModeByHint(hint);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(hintMode, InputMode.MODE_UNKNOWN)) {
                    return hintMode;
                }
            }
        } else if (hint != null) {
            InputMode hintMode = InputModeTools.getInputModeByHint(hint);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(hintMode, InputMode.MODE_UNKNOWN)) {
                return hintMode;
            }
        }
        // Whatever the bundle yields is returned unchanged, so the caller must still compare it
        // against MODE_UNKNOWN.
        return InputModeTools.getInputModeFromBundle(viewNode.getExtras());
    }

    /**
     * Resolves a mode in up to three layered steps, each of which can end the search:
     * InputModeTools.getInputType on the raw node data, then the id alone, then the hints. After
     * each step that yields a known mode, checkForPassword may rewrite it. A rewrite is returned
     * at once, and a null rewrite makes the whole method return null. The flag is only passed
     * through to InputModeTools.getInputType.
     */
    private final InputModeTools.InputModeType getInputType(AssistStructure.ViewNode viewNode, boolean flag) {
        InputMode checkForPassword;
        String className = viewNode.getClassName();
        String id = getId(viewNode);
        CharSequence contentDescription = viewNode.getContentDescription();
        // The descriptive text is the content description, else the hint, else the autofill hints
        // joined by spaces, else "". For example, with no description, hint "" and hints
        // ["email","username"], the text is "email username".
        String charSequence = contentDescription != null ? contentDescription.toString() : null;
        if (charSequence == null || charSequence.length() == 0) {
            charSequence = viewNode.getHint();
        }
        if (charSequence == null || charSequence.length() == 0) {
            String[] autofillHints = viewNode.getAutofillHints();
            if (autofillHints != null) {
                charSequence = String.join(" ", autofillHints);
            } else {
                charSequence = null;
            }
        }
        if (charSequence == null) {
            charSequence = "";
        }
        // For the focused node, diagnostic details are written to the local log only; this block
        // does not affect the result.
        if (viewNode.isFocused()) {
            int viewId = viewNode.getId();
            int importantForAutofill = viewNode.getImportantForAutofill();
            String[] focusedHints = viewNode.getAutofillHints();
            List hintList = focusedHints != null ? ArraysKt.toList(focusedHints) : null;
            int inputType = viewNode.getInputType();
            int autofillType = viewNode.getAutofillType();
            String idPackage = viewNode.getIdPackage();
            StringBuilder builder = new StringBuilder("getInputType: is focused!!! hint = ").append(charSequence).append(" id = ").append(viewId).append(" importantForAutofill ");
            builder.append(importantForAutofill);
            builder.append(" autofillHints = ");
            builder.append(hintList);
            builder.append(" inputType = ");
            HashUtils2.appendFields(builder, inputType, " autofillType = ", autofillType, " idPackage = ");
            builder.append(idPackage);
            String message = builder.toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        }
        int rawInputType = viewNode.getInputType();
        boolean isFocused = viewNode.isFocused();
        String idPackage = viewNode.getIdPackage();
        // A null id package is passed as "", so InputModeTools never receives null for it.
        InputModeTools.InputModeType detectedType = InputModeTools.getInputType(rawInputType, id, charSequence, isFocused, flag, idPackage == null ? "" : idPackage);
        if (viewNode.isFocused()) {
            String message = HashUtils2.startBuilder("NodeParserOreo::getInputType:1 hint = ", viewNode.getHint(), "  id = ", id, "  inputMode = ").append(detectedType).toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        }
        InputMode mode = detectedType.getMode();
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
            // A password mode is returned at once without the checkForPassword step and is never
            // marked forced.
            if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_PASSWORD)) {
                return new InputModeTools.InputModeType(mode, false);
            }
            // A forced result is returned as is, with forced set, so parseWindowElementToNode
            // later keeps it without the text-input filter.
            if (detectedType.getForced()) {
                String message = "getInputType: inputMode " + mode + " forced";
                RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                LocalLog.log(TAG, message);
                try {
                    RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable ignored) {
                }
                return new InputModeTools.InputModeType(mode, true);
            }
            // If checkForPassword leaves the mode unchanged, the search goes on with the mode
            // still set, so the id step below only replaces it with another known mode.
            checkForPassword = InputModeTools.checkForPassword(id, mode, className);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(checkForPassword, mode)) {
                if (checkForPassword != null) {
                    return new InputModeTools.InputModeType(checkForPassword, false);
                }
                return null;
            }
        }
        // The id-based mode overrides only when it is known; otherwise the mode from the first
        // step, possibly MODE_UNKNOWN, is kept.
        checkForPassword = InputModeTools.getInputModeById(id);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(checkForPassword, InputMode.MODE_UNKNOWN)) {
            mode = checkForPassword;
        }
        String hint = viewNode.getHint();
        if (!(hint == null || hint.length() == 0)) {
            String message = HashUtils2.startBuilder("NodeParserOreo::getInputType:2 hint = ", viewNode.getHint(), "  id = ", id, "  inputMode = ").append(mode).toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        }
        // Same rewrite rule as before: a different result ends the search, and an unchanged one
        // falls through to the hint step.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
            checkForPassword = InputModeTools.checkForPassword(id, mode, className);
            String message = "NodeParserOreo::getInputType:2.5 id = " + id + "  inputMode = " + mode + " className =" + className;
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(checkForPassword, mode)) {
                if (checkForPassword != null) {
                    return new InputModeTools.InputModeType(checkForPassword, false);
                }
                return null;
            }
        }
        // Hint-derived modes override in the same way, only when they are not MODE_UNKNOWN.
        checkForPassword = getInputModeFromHints(viewNode);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(checkForPassword, InputMode.MODE_UNKNOWN)) {
            mode = checkForPassword;
        }
        String secondHint = viewNode.getHint();
        if (!(secondHint == null || secondHint.length() == 0)) {
            String message = HashUtils2.startBuilder("NodeParserOreo::getInputType:3 hint = ", viewNode.getHint(), "  id = ", id, "  inputMode = ").append(mode).toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
            // At this step the hint, not the id, is what checkForPassword inspects.
            checkForPassword = InputModeTools.checkForPassword(viewNode.getHint(), mode, className);
            String message = HashUtils2.startBuilder("getInputType4: hint = ", viewNode.getHint(), "  id = ", id, "  newInputMode = ")
                    .append(checkForPassword).append(" className = ").append(className).toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(checkForPassword, mode)) {
                if (checkForPassword != null) {
                    return new InputModeTools.InputModeType(checkForPassword, false);
                }
                return null;
            }
        }
        // Reached only when the last checkForPassword call left the mode unchanged, so the mode is
        // returned unforced.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
            return new InputModeTools.InputModeType(mode, false);
        }
        // Every step came out unknown; checkForPassword on the id with MODE_UNKNOWN still gets a
        // chance to produce a mode, and a null from it yields null.
        checkForPassword = InputModeTools.checkForPassword(id, InputMode.MODE_UNKNOWN, className);
        if (checkForPassword != null) {
            return new InputModeTools.InputModeType(checkForPassword, false);
        }
        return null;
    }

    /**
     * Reads the HTML attributes of a web-content node, matching attribute names
     * case-insensitively. A later type, label, name or checked attribute overwrites an earlier
     * one. Only the first non-empty attribute whose name contains "hints" is kept, because of the
     * length check. Every non-null pair is also collected into sb for the log line.
     */
    private final ExternalViewNode tryToExtractHtmlFromViewNode(AssistStructure.ViewNode viewNode) {
        ViewStructure.HtmlInfo htmlInfo = viewNode.getHtmlInfo();
        if (htmlInfo != null) {
            StringBuilder sb = new StringBuilder();
            List<Pair<String, String>> attributes = htmlInfo.getAttributes();
            if (attributes != null) {
                String hints = "";
                String checked = null;
                InputMode inputMode = null;
                String label = null;
                String name = null;
                for (Pair<String, String> pair : attributes) {
                    if (pair != null) {
                        if (StringsKt.equals(pair.first, "type", true)) {
                            // The value of the type attribute is mapped with the same hint table
                            // used for autofill hints.
                            inputMode = InputModeTools.getInputModeByHint(pair.second);
                        } else if (StringsKt.equals(pair.first, "label", true)) {
                            label = pair.second;
                        } else if (StringsKt.equals(pair.first, "name", true)) {
                            name = pair.second;
                        } else if (StringsKt.equals(pair.first, "checked", true)) {
                            checked = pair.second;
                        } else if (StringsKt.contains(pair.first, "hints", true) && hints.length() == 0) {
                            hints = pair.second;
                            // A null value is reset to "", so the length check still lets a later
                            // hints attribute take over.
                            if (hints == null) {
                                hints = "";
                            }
                        }
                        sb.append(pair.first);
                        sb.append("='");
                        sb.append(pair.second);
                        sb.append("' ");
                    }
                }
                String message = "tryToExtractHtmlFromViewNode = " + sb;
                RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                LocalLog.log(TAG, message);
                try {
                    RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable ignored) {
                }
                String className = viewNode.getClassName();
                // With no type attribute the mode is still null, which is not equal to
                // MODE_UNKNOWN, so checkForPassword is called with a null mode.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                    inputMode = InputModeTools.checkForPassword(name, inputMode, className);
                }
                // Unknown, text and phone modes are refined from the hints attribute, first
                // through the hint table and then through the identity lookup. The identity result
                // is applied only when it is known, and a null mode skips refinement entirely.
                if (kotlin.jvm.internal.Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN) || kotlin.jvm.internal.Intrinsics.areEqual(inputMode, InputMode.MODE_TEXT) || kotlin.jvm.internal.Intrinsics.areEqual(inputMode, InputMode.MODE_PHONE)) {
                    InputMode inputModeByHint = InputModeTools.getInputModeByHint(hints);
                    if (kotlin.jvm.internal.Intrinsics.areEqual(inputModeByHint, InputMode.MODE_UNKNOWN)) {
                        InputMode identityMode = IdentitiesInputs.Companion.getFromId(hints, InputMode.MODE_UNKNOWN);
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(identityMode, InputMode.MODE_UNKNOWN)) {
                            inputMode = identityMode;
                        }
                    } else {
                        inputMode = inputModeByHint;
                    }
                }
                // The name attribute is preferred, the label is used when the name is empty
                String fieldName;
                // A non-empty name is used as is, an empty name falls back to the label, and a
                // missing name gives null even when a label exists. For example, name "" with
                // label "Email" yields "Email".
                if (name != null) {
                    if (name.length() == 0) {
                        fieldName = label;
                    } else {
                        fieldName = name;
                    }
                } else {
                    fieldName = null;
                }
                // When name, label and checked are all non-empty, the name is the identifier.
                if (inputMode != null && !StringTool.isEmpty(name) && !StringTool.isEmpty(label) && !StringTool.isEmpty(checked)) {
                    return new ExternalViewNode(viewNode.getClassName(), inputMode, name);
                }
                // Otherwise, a mode and a non-empty field name are both needed for a result.
                if (inputMode != null && !StringTool.isEmpty(fieldName)) {
                    return new ExternalViewNode(viewNode.getClassName(), inputMode, fieldName);
                }
            }
        }
        // Null covers several cases: no HTML info, no attribute list, no mode, or no usable field
        // name.
        return null;
    }

    /**
     * Builds "package:type/entry" when an id package is present, and otherwise uses the bare
     * entry. If that is empty it falls back to the class name. Quotes become backticks, spaces
     * become underscores and slashes become dashes. For example, package "com.app", type "id" and
     * entry "user name" give "com.app:id-user_name". Null is returned when nothing usable remains.
     */
    public final String getId(AssistStructure.ViewNode viewNode) {
        String idEntry;
        if (StringTool.isEmpty(viewNode.getIdPackage())) {
            idEntry = viewNode.getIdEntry();
        } else {
            idEntry = viewNode.getIdPackage() + ":" + viewNode.getIdType() + "/" + viewNode.getIdEntry();
        }
        if (StringTool.isEmpty(idEntry) && viewNode.getClassName() != null) {
            idEntry = viewNode.getClassName();
        }
        if (StringTool.isEmpty(idEntry) || idEntry == null) {
            return null;
        }
        return idEntry.replace("'", "`").replace(" ", "_").replace("/", "-");
    }

    public final ArrayList<String> getTexts(AssistStructure.ViewNode viewNode) {
        ArrayList<String> texts = new ArrayList<>();
        String webScheme = viewNode != null ? viewNode.getWebScheme() : null;
        String webDomain = viewNode != null ? viewNode.getWebDomain() : null;
        if (!StringTool.isEmpty(webScheme) && !StringTool.isEmpty(webDomain)) {
            texts.add(webScheme + "://" + webDomain);
        } else if (!StringTool.isEmpty(webDomain)) {
            texts.add("http://" + webDomain);
        } else {
            String text;
            if ((viewNode != null ? viewNode.getText() : null) != null) {
                text = String.valueOf(viewNode.getText());
            } else {
                text = "";
            }
            if (!StringTool.isEmpty(text)) {
                texts.add(text);
            }
            String hint;
            if (viewNode == null || (hint = viewNode.getHint()) == null) {
                hint = "";
            }
            if (!StringTool.isEmpty(hint)) {
                texts.add(hint);
            }
            String description;
            if ((viewNode != null ? viewNode.getContentDescription() : null) != null) {
                description = String.valueOf(viewNode.getContentDescription());
            } else {
                description = "";
            }
            if (!StringTool.isEmpty(description)) {
                texts.add(description);
            }
        }
        // Removes every empty-string entry before the list is handed to the URL search.
        texts.removeAll((Collection) CollectionsKt.listOf(""));
        return texts;
    }

    /**
     * Returns null for a null node, for exempted views, for named classes without an id, for
     * web-view URL or title fields, and for non-text results unless the mode was forced. Otherwise
     * it returns the node with its resolved mode and identifier.
     */
    public final ExternalViewNode parseWindowElementToNode(String packageName, AssistStructure.ViewNode viewNode, WebViewDataListener webViewDataListener, boolean flag) {
        ExternalViewNode externalViewNode;
        if (viewNode == null) {
            return null;
        }
        String className = viewNode.getClassName();
        String id = getId(viewNode);
        InputModeTools.InputModeType inputType = getInputType(viewNode, flag);
        InputMode mode = inputType != null ? inputType.getMode() : null;
        boolean forced = inputType != null && inputType.getForced();
        // A forced email field is returned before the exemption checks, and its identifier is the
        // content description, or "" when there is none.
        if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_EMAIL) && forced) {
            String description = "";
            CharSequence contentDescription = viewNode.getContentDescription();
            if (contentDescription != null) {
                String descriptionText = contentDescription.toString();
                if (descriptionText != null) {
                    description = descriptionText;
                }
            }
            return new ExternalViewNode(viewNode.getClassName(), mode, description);
        }
        String cardId = getId(viewNode);
        // Nodes whose id contains "card" (case-sensitive) are written to the local log; this has
        // no effect on the result.
        if (cardId != null && StringsKt.contains(cardId, "card", false)) {
            String message = HashUtils2.startBuilder("NodeParserOreo::parseWindowElementToNode: ", viewNode.getHint(), "  id:", id, " t:").append(mode).toString();
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        }
        // Exempted ids or hints drop the node before any classification work is done.
        if (ExemptedViewsHelper.INSTANCE.shouldIgnoreView(id) || ExemptedViewsHelper.INSTANCE.shouldIgnoreByHint(viewNode.getHint())) {
            return null;
        }
        // Only nodes with an empty class name are treated as HTML, so externalViewNode can be
        // non-null here only in that case.
        if (StringTool.isEmpty(className)) {
            externalViewNode = tryToExtractHtmlFromViewNode(viewNode);
        } else {
            externalViewNode = null;
        }
        String simpleName;
        // When the class is empty or HTML parsing succeeded, simpleName keeps the raw class name,
        // which may be empty.
        if (StringTool.isEmpty(className) || externalViewNode != null) {
            simpleName = className;
        } else if (StringTool.isEmpty(id)) {
            String message = "emptyID - " + viewNode;
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log("ElementParserOreo", message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                return null;
            } catch (Throwable ignored) {
                return null;
            }
        } else {
            // The simple name is the last dot-separated segment, lowercased with Locale.ROOT. For
            // example, "android.widget.EditText" gives "edittext".
            String[] splitString = StringTool.splitString(className, ".");
            String lastPart = splitString[splitString.length - 1];
            Locale locale = Locale.ROOT;
            simpleName = lastPart.toLowerCase(locale);
            ClassLowerCaseName classLowerCaseName = ClassLowerCaseName.INSTANCE;
            // Categories are checked in order: text, submit or button, checkbox, radio. The first
            // match wins, so a known MODE_SUBMIT beats a checkbox class name. A MODE_UNKNOWN is
            // replaced through checkForPassword seeded with that category's default mode. If
            // nothing matches, externalViewNode stays null.
            if (InputModeTools.isTextInput(mode, simpleName)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
                    mode = InputModeTools.checkForPassword(id, InputMode.MODE_TEXT, className);
                }
                externalViewNode = new ExternalViewNode(className, mode, id);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_SUBMIT) || StringsKt.contains(simpleName, classLowerCaseName.getSimpleNameInLC(Button.class), false)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
                    mode = InputModeTools.checkForPassword(id, InputMode.MODE_SUBMIT, className);
                }
                externalViewNode = new ExternalViewNode(className, mode, id);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_CHECKBOX) || StringsKt.contains(simpleName, classLowerCaseName.getSimpleNameInLC(CheckBox.class), false)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
                    mode = InputModeTools.checkForPassword(id, InputMode.MODE_CHECKBOX, className);
                }
                externalViewNode = new ExternalViewNode(className, mode, id);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_RADIO) || StringsKt.contains(simpleName, classLowerCaseName.getSimpleNameInLC(RadioButton.class), false)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
                    mode = InputModeTools.checkForPassword(id, InputMode.MODE_RADIO, className);
                }
                externalViewNode = new ExternalViewNode(className, mode, id);
            }
        }
        // Fallback for named classes that matched no category, and for class-less nodes that gave
        // no HTML result.
        if (externalViewNode == null) {
            // simpleName is non-empty only for named classes, so only those are rejected for a
            // missing id; class-less nodes pass through even without an id.
            if (!StringTool.isEmpty(simpleName) && StringTool.isEmpty(id)) {
                String message = "emptyID - " + viewNode;
                RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                LocalLog.log("ElementParserOreo", message);
                try {
                    RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                    return null;
                } catch (Throwable ignored) {
                    return null;
                }
            }
            InputMode resolvedMode;
            // Without a known mode, a node that is neither clickable nor long-clickable defaults
            // to plain text; otherwise it defaults to submit. Both defaults go through
            // checkForPassword.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(mode, InputMode.MODE_UNKNOWN)) {
                resolvedMode = mode;
            } else if (!viewNode.isClickable() && !viewNode.isLongClickable()) {
                resolvedMode = InputModeTools.checkForPassword(id, InputMode.MODE_PLAINTEXT, className);
            } else {
                resolvedMode = InputModeTools.checkForPassword(id, InputMode.MODE_SUBMIT, className);
            }
            externalViewNode = new ExternalViewNode(className, resolvedMode, id);
        }
        // Forced results skip both the URL detection and the text-input filter below.
        if (inputType != null && inputType.getForced()) {
            String message = "parseWindowElementToNode: forced! inputMode = " + externalViewNode.getInputMode() + " ";
            RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
            LocalLog.log(TAG, message);
            try {
                RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
        } else {
            // URL detection runs only for a known mode, a listener that reports a web-view based
            // app, and a URL that is still empty.
            if (externalViewNode.getInputMode() != InputMode.MODE_UNKNOWN && webViewDataListener != null
                    && webViewDataListener.isWebViewBasedApp() && webViewDataListener.getUrl().length() == 0) {
                String nodeId = externalViewNode.getId();
                if (nodeId != null) {
                    Locale locale = Locale.ROOT;
                    String lowerId = nodeId.toLowerCase(locale);
                    String lowerPackage = packageName.toLowerCase(locale);
                    // Only the app's own resource ids qualify; the lowercase id must start with
                    // the lowercase package plus ":id", which matches getId's output such as
                    // "com.app:id-url_bar" for package "com.app".
                    if (kotlin.text.StringsKt.startsWith(lowerId, lowerPackage.concat(":id"), false)) {
                        // Own URL or title fields of a web view based app are used to find the page URL
                        String fieldId = externalViewNode.getId();
                        // A field counts as a URL source when its mode is MODE_URL or its
                        // lowercase id contains "title" or "url".
                        boolean urlField = kotlin.jvm.internal.Intrinsics.areEqual(externalViewNode.getInputMode(), InputMode.MODE_URL)
                                || (fieldId != null && StringsKt.contains(fieldId.toLowerCase(locale), "title", false))
                                || (fieldId != null && StringsKt.contains(fieldId.toLowerCase(locale), "url", false));
                        if (urlField) {
                            ArrayList<String> texts = getTexts(viewNode);
                            if (!texts.isEmpty()) {
                                String url = "";
                                // searchWebViewUrl picks a URL out of the collected texts; a null
                                // result is treated as "".
                                String searchWebViewUrl = StringTool.INSTANCE.searchWebViewUrl(texts);
                                if (searchWebViewUrl != null) {
                                    url = searchWebViewUrl;
                                }
                                if (!StringTool.isEmpty(url)) {
                                    // The focus state is passed to the listener along with the
                                    // URL, and the node itself is not returned.
                                    webViewDataListener.onUrlFound(url, viewNode.isFocused());
                                    return null;
                                }
                            }
                            // A URL or title field is dropped even when no URL was found, so it
                            // never becomes a fill target.
                            return null;
                        }
                    }
                }
            }
            // Only nodes that InputModeTools treats as text inputs are returned from the unforced
            // path.
            if (!InputModeTools.isTextInput(externalViewNode)) {
                return null;
            }
        }
        return externalViewNode;
    }
}

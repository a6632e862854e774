/*
 * Turns one accessibility node into an ExternalViewNode for autofill, or null when the node is not
 * a usable text input. getInputType decides a mode from the password flag, input type bits, id and
 * extras. getId builds a sanitised id from the view id or class name, and parseWindowElementToNode
 * combines both with the short class name to classify the node. In WebView-based apps whose page
 * URL is still unknown, title and URL fields are instead mined for a URL through getTexts and
 * reported to the listener.
 */
package com.evvitia.roboform.autofill.a11y;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.evvitia.roboform.autofill.ExternalViewNode;
import com.evvitia.roboform.autofill.InputMode;
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName;
import com.evvitia.roboform.autofill.tools.InputModeTools;
import com.evvitia.roboform.autofill.tools.StringTool;
import com.evvitia.roboform.autofill.urls.WebViewDataListener;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AccessibilityNodeWrapper;
import unnamed.AppLogger;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NodeParserA11y {
    public static final int $stable = 0;

    public static final NodeParserA11y INSTANCE = new NodeParserA11y();

    private NodeParserA11y() {
    }

    public final ExternalViewNode parseWindowElementToNode(String package_name, AccessibilityNodeWrapper anodeInfo, WebViewDataListener webViewListener) {
        ExternalViewNode barcodeElement;
        package_name.getClass();
        if (anodeInfo == null) {
            return null;
        }
        AccessibilityNodeInfoCompat nodeInfo = anodeInfo.info;
        // The class name may be null; an empty class skips classification and goes straight to the
        // fallback element below.
        String nodeClass = anodeInfo.getClassName() != null ? String.valueOf(anodeInfo.getClassName()) : null;
        String id = getId(anodeInfo);
        InputMode inputMode = getInputType(anodeInfo);
        if (StringTool.isEmpty(nodeClass)) {
            barcodeElement = null;
        } else {
            // A widget class without any id is logged and dropped at once.
            if (StringTool.isEmpty(id)) {
                String str = " emptyID - " + anodeInfo;
                AppLogger.log("ElementParserA11y", str);
                return null;
            }
            // Takes the last dot-separated segment in lowercase, so "android.widget.EditText"
            // becomes "edittext", for matching against the lowercased simple widget names.
            String[] classNameList = StringTool.splitString(nodeClass, ".");
            String shortClassName = classNameList[classNameList.length - 1];
            Locale locale = Locale.ROOT;
            shortClassName = shortClassName.toLowerCase(locale);
            if (InputModeTools.isTextInput(inputMode, shortClassName)) {
                // Inside each branch, an unknown mode is replaced by the branch's own kind, still
                // passed through checkForPassword with the id and the full class name.
                if (Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_TEXT, nodeClass);
                }
                barcodeElement = new ExternalViewNode(nodeClass, inputMode, id);
            } else if (Intrinsics.areEqual(inputMode, InputMode.MODE_SUBMIT) || StringsKt.contains(shortClassName, ClassLowerCaseName.INSTANCE.getSimpleNameInLC(Button.class), false)) {
                if (Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_SUBMIT, nodeClass);
                }
                barcodeElement = new ExternalViewNode(nodeClass, inputMode, id);
            } else if (Intrinsics.areEqual(inputMode, InputMode.MODE_CHECKBOX) || StringsKt.contains(shortClassName, ClassLowerCaseName.INSTANCE.getSimpleNameInLC(CheckBox.class), false)) {
                if (Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_CHECKBOX, nodeClass);
                }
                barcodeElement = new ExternalViewNode(nodeClass, inputMode, id);
            } else if (Intrinsics.areEqual(inputMode, InputMode.MODE_RADIO) || StringsKt.contains(shortClassName, ClassLowerCaseName.INSTANCE.getSimpleNameInLC(RadioButton.class), false)) {
                if (Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_RADIO, nodeClass);
                }
                barcodeElement = new ExternalViewNode(nodeClass, inputMode, id);
            } else {
                barcodeElement = null;
            }
        }
        // Reached when the class is empty or matched no widget kind: clickable or long-clickable
        // nodes with an unknown mode default to submit, and all others default to plain text.
        if (barcodeElement == null) {
            if (StringTool.isEmpty(id)) {
                String str2 = " emptyID - " + anodeInfo;
                AppLogger.log("ElementParserA11y", str2);
                return null;
            }
            if (Intrinsics.areEqual(inputMode, InputMode.MODE_UNKNOWN)) {
                if (nodeInfo.unwrap().isClickable() || nodeInfo.unwrap().isLongClickable()) {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_SUBMIT, nodeClass);
                } else {
                    inputMode = InputModeTools.checkForPassword(id, InputMode.MODE_PLAINTEXT, nodeClass);
                }
            }
            barcodeElement = new ExternalViewNode(nodeClass, inputMode, id);
        }
        // In WebView based apps without a known page, read the URL from the app's own title or URL field
        if (barcodeElement.getInputMode() != InputMode.MODE_UNKNOWN && webViewListener != null && webViewListener.isWebViewBasedApp()) {
            String page = webViewListener.getUrl();
            // Only runs while the listener has no page URL; once one is known, fields are parsed
            // normally.
            if (page == null || page.length() == 0) {
                String elemId = barcodeElement.getId();
                if (elemId != null) {
                    Locale locale2 = Locale.ROOT;
                    elemId = elemId.toLowerCase(locale2);
                    Locale locale3 = Locale.ROOT;
                    String packageName = package_name.toLowerCase(locale3);
                    packageName.getClass();
                    // The id is compared lowercased against the lowercased package plus ":id"
                    // without the slash, because getId has already turned "/" into "-". For
                    // package "com.app", the id "com.app:id-url_bar" qualifies through "url".
                    if (StringsKt.startsWith(elemId, packageName.concat(":id"), false) && (Intrinsics.areEqual(barcodeElement.getInputMode(), InputMode.MODE_URL) || (barcodeElement.getId() != null && StringsKt.contains(barcodeElement.getId().toLowerCase(locale3), "title", false)) || (barcodeElement.getId() != null && StringsKt.contains(barcodeElement.getId().toLowerCase(locale3), "url", false)))) {
                        ArrayList<String> text = getTexts(anodeInfo);
                        if (!text.isEmpty()) {
                            String url = StringTool.INSTANCE.searchWebViewUrl(text);
                            if (url == null) {
                                url = "";
                            }
                            if (!StringTool.isEmpty(url)) {
                                webViewListener.onUrlFound(url, anodeInfo.isFocused());
                                return null;
                            }
                        }
                        // Every qualifying title or URL field gives null, whether or not a URL was
                        // found, so it is never offered as an input; a found URL is reported with
                        // the node's focus state.
                        return null;
                    }
                }
            }
        }
        // Final gate: the element built above is returned only when InputModeTools.isTextInput
        // accepts it, and otherwise null, even for the button, checkbox or radio elements.
        if (InputModeTools.isTextInput(barcodeElement)) {
            return barcodeElement;
        }
        return null;
    }

    /**
     * Uses the full class name here, unlike the lowercased short name used in
     * parseWindowElementToNode; a null node is not a text input.
     */
    public final boolean isTextInput(AccessibilityNodeWrapper anodeInfo) {
        if (anodeInfo != null) {
            InputMode inputMode = getInputType(anodeInfo);
            CharSequence className = anodeInfo.getClassName();
            return InputModeTools.isTextInput(inputMode, className != null ? className.toString() : null);
        }
        return false;
    }

    /**
     * Collects text, hint and content description in that order and skips empty ones; duplicates
     * stay, and a null node yields an empty list.
     */
    public final ArrayList<String> getTexts(AccessibilityNodeWrapper aroot) {
        ArrayList<String> texts = new ArrayList<>();
        String text = (aroot != null ? aroot.info.getText() : null) != null ? String.valueOf(aroot.info.getText()) : "";
        if (!StringTool.isEmpty(text)) {
            texts.add(text);
        }
        String hint = A11yNodeHelper.INSTANCE.getHintFromNode(aroot) != null ? String.valueOf(A11yNodeHelper.INSTANCE.getHintFromNode(aroot)) : "";
        if (!StringTool.isEmpty(hint)) {
            texts.add(hint);
        }
        String contentDescription = (aroot != null ? aroot.getContentDescription() : null) != null ? String.valueOf(aroot.getContentDescription()) : "";
        if (!StringTool.isEmpty(contentDescription)) {
            texts.add(contentDescription);
        }
        texts.removeAll(CollectionsKt.listOf(""));
        return texts;
    }

    /**
     * Sources are tried in order, and the first mode other than unknown is returned after
     * checkForPassword; the node's password flag short-circuits everything. The node must not be
     * null.
     */
    private final InputMode getInputType(AccessibilityNodeWrapper anodeInfo) {
        AccessibilityNodeInfoCompat nodeInfo = anodeInfo.info;
        InputMode inputType_defined_in_extratxt = nodeInfo.unwrap().isPassword() ? InputMode.MODE_PASSWORD : null;
        if (inputType_defined_in_extratxt != null) {
            return inputType_defined_in_extratxt;
        }
        String id = getId(anodeInfo);
        String nodeClass = anodeInfo.getClassName() != null ? String.valueOf(anodeInfo.getClassName()) : null;
        // A null hint reaches InputModeTools as the text "null" through String.valueOf, and a
        // missing package name arrives as an empty string.
        InputMode inputDataMode = InputModeTools.getInputType(nodeInfo.unwrap().getInputType(), id, String.valueOf(anodeInfo.getHintText()), anodeInfo.isFocused(), false, (anodeInfo.getPackageName() != null ? anodeInfo.getPackageName() : "").toString()).getMode();
        if (!Intrinsics.areEqual(inputDataMode, InputMode.MODE_UNKNOWN)) {
            return InputModeTools.checkForPassword(id, inputDataMode, nodeClass);
        }
        InputMode inputTypeById = InputModeTools.getInputModeById(id);
        if (!Intrinsics.areEqual(inputTypeById, InputMode.MODE_UNKNOWN)) {
            return InputModeTools.checkForPassword(id, inputTypeById, nodeClass);
        }
        InputMode inputTypeFromBundle = InputModeTools.getInputModeFromBundle(nodeInfo.unwrap().getExtras());
        if (!Intrinsics.areEqual(inputTypeFromBundle, InputMode.MODE_UNKNOWN)) {
            return InputModeTools.checkForPassword(id, inputTypeFromBundle, nodeClass);
        }
        return InputModeTools.checkForPassword(id, InputMode.MODE_UNKNOWN, nodeClass);
    }

    /**
     * Falls back to the class name when there is no view id, and returns null if both are empty.
     * Quotes become backticks, spaces become underscores and slashes become hyphens, so
     * "com.app:id/user name" becomes "com.app:id-user_name".
     */
    private final String getId(AccessibilityNodeWrapper anodeInfo) {
        String id = anodeInfo.getViewIdResourceName();
        if (StringTool.isEmpty(id) && anodeInfo.getClassName() != null) {
            id = String.valueOf(anodeInfo.getClassName());
        }
        if (StringTool.isEmpty(id)) {
            return null;
        }
        String id2 = StringsKt.replace(id, "'", "`", false);
        String id3 = StringsKt.replace(id2, " ", "_", false);
        return StringsKt.replace(id3, "/", "-", false);
    }
}

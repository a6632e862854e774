/*
 * Reads capabilities and hint text from accessibility nodes through a wrapper around
 * AccessibilityNodeInfoCompat. The click, focus and long-click checks accept either the node's own
 * flag or a matching id in its compat action list. supportsAnyAction is the shared building block
 * for those checks and for recognising web content by its HTML element navigation actions.
 * getHintFromNode uses that recognition to read a web hint from the node's extras before it falls
 * back to the wrapper's hint text.
 */
package com.evvitia.roboform.autofill.a11y;

import android.os.BaseBundle;
import android.view.accessibility.AccessibilityNodeInfo;

import com.evvitia.roboform.autofill.tools.StringTool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.AccessibilityNodeWrapper;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import kotlin.text.StringsKt;

public final class A11yNodeHelper {
    public static final int $stable = 0;

    public static final A11yNodeHelper INSTANCE = new A11yNodeHelper();

    /**
     * Lowercased once with Locale.ROOT so it can be compared against extras keys that are
     * lowercased the same way.
     */
    private static final String nodeName;

    static {
        Locale locale = Locale.ROOT;
        nodeName = "AccessibilityNodeInfo".toLowerCase(locale);
    }

    private A11yNodeHelper() {
    }

    /**
     * Searches depth first for the first node whose view id resource name matches
     * "<packageName>:id/" in StringsKt.startsWith. A matching node is returned itself. A null node, or a
     * non-matching leaf, gives null.
     */
    public final AccessibilityNodeWrapper findRemoteView(AccessibilityNodeWrapper anodeInfo, String packageName) {
        packageName.getClass();
        if (anodeInfo != null && (StringTool.isEmpty(anodeInfo.getViewIdResourceName()) || !StringsKt.startsWith(anodeInfo.getViewIdResourceName(), packageName.concat(":id/"), false))) {
            int count = anodeInfo.getChildCount();
            if (count > 0) {
                // Null children are skipped before recursing, and children are searched in index
                // order, so the result is the first match in pre-order; a childless non-matching
                // node ends its branch with null.
                ArrayList<AccessibilityNodeWrapper> childList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    AccessibilityNodeWrapper oneChild = anodeInfo.getChild(i);
                    if (oneChild != null) {
                        childList.add(oneChild);
                    }
                }
                for (AccessibilityNodeWrapper oneChild2 : childList) {
                    AccessibilityNodeWrapper remote = findRemoteView(oneChild2, packageName);
                    if (remote != null) {
                        return remote;
                    }
                }
                return null;
            }
            return null;
        }
        return anodeInfo;
    }

    public final CharSequence getHintFromNode(AccessibilityNodeWrapper anodeInfo) {
        // Only nodes offering next or previous HTML element navigation, which web content exposes,
        // have their extras searched for a hint key.
        if (supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT)) {
            BaseBundle bundle = anodeInfo != null ? anodeInfo.info.unwrap().getExtras() : null;
            if (bundle != null) {
                // Look for an extras key naming the node info's hint
                String key = null;
                Iterator<String> iterator = bundle.keySet().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        String str = iterator.next();
                        if (!StringTool.isEmpty(str)) {
                            str.getClass();
                            Locale locale = Locale.ROOT;
                            String currentKey = str.toLowerCase(locale);
                            // Keys are lowercased for the test, but the original key is kept for
                            // the lookup; the first key that contains both the lowercased class
                            // name and ".hint" wins.
                            if (StringsKt.contains(currentKey, nodeName, false) && StringsKt.contains(currentKey, ".hint", false)) {
                                key = str;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
                if (key != null) {
                    // When such a key exists, its value is returned as is, even if null, and the
                    // wrapper's hint text is not consulted.
                    return (CharSequence) bundle.get(key);
                }
            }
        }
        if (anodeInfo != null) {
            return anodeInfo.getHintText();
        }
        return null;
    }

    /**
     * Checks in order: click or long click, then focus, then the action list. For non-web nodes,
     * next or previous HTML element navigation also makes the node actionable. A null node is
     * never actionable.
     */
    public final boolean isActionableForAccessibility(AccessibilityNodeWrapper anodeInfo) {
        if (anodeInfo == null) {
            return false;
        }
        if (isClickable(anodeInfo) || isLongClickable(anodeInfo)) {
            return true;
        }
        if (isFocusable(anodeInfo)) {
            return true;
        }
        boolean isWeb = WebInterfaceUtils.INSTANCE.isWebContainer(anodeInfo);
        return isWeb ? supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_FOCUS) : supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_FOCUS, AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT, AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT);
    }

    public final boolean isClickable(AccessibilityNodeWrapper anodeInfo) {
        return anodeInfo != null && (anodeInfo.info.unwrap().isClickable() || supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_CLICK));
    }

    public final boolean isFocusable(AccessibilityNodeWrapper anodeInfo) {
        return anodeInfo != null && (anodeInfo.info.unwrap().isFocusable() || supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_FOCUS));
    }

    public final boolean isFocused(AccessibilityNodeWrapper anodeInfo) {
        return anodeInfo != null && anodeInfo.isFocused();
    }

    public final boolean isLongClickable(AccessibilityNodeWrapper anodeInfo) {
        return anodeInfo != null && (anodeInfo.info.unwrap().isLongClickable() || supportsAnyAction(anodeInfo, AccessibilityNodeInfo.ACTION_LONG_CLICK));
    }

    private final boolean supportsAction(AccessibilityNodeWrapper anodeInfo, int action) {
        if (anodeInfo != null) {
            // A null node supports nothing; otherwise the compat action list is scanned for an
            // entry whose id equals the requested constant.
            java.util.List<AccessibilityActionCompat> actions = anodeInfo.info.getActionList();
            for (AccessibilityActionCompat oneAction : actions) {
                if (oneAction.getId() == action) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one action is found; an empty action list gives false, and a null varargs
     * array throws at the getClass check.
     */
    public final boolean supportsAnyAction(AccessibilityNodeWrapper anodeInfo, int... actions) {
        actions.getClass();
        for (int action : actions) {
            if (supportsAction(anodeInfo, action)) {
                return true;
            }
        }
        return false;
    }
}

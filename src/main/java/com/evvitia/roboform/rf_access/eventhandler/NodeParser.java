/*
 * Searches Android accessibility node trees for password input fields and for a login text field
 * that goes with a given password field. Each search walks children depth-first, stops below a
 * fixed depth, and returns the first match. findLoginNode climbs from the password node to the
 * window root, gathers the non-password edit texts, and picks one by how its screen bounds line up
 * with the password field. If none lines up, it falls back to the first non-password edit text.
 * Nodes fetched during a search are recycled unless they are returned, so the returned node stays
 * open for the caller.
 */
package com.evvitia.roboform.rf_access.eventhandler;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NodeParser {

    private static final String TAG = NodeParser.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public AccessibilityNodeInfo findNodeByViewId(AccessibilityNodeInfo root, String viewId) {
        if (root == null) {
            return null;
        }
        // Only the first match is returned; an empty or null result gives null.
        List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByViewId(viewId);
        return nodes != null && nodes.size() > 0 ? nodes.get(0) : null;
    }

    public AccessibilityNodeInfo findVisiblePasswordNode(AccessibilityNodeInfo root, Collection<String> excludedIds) {
        return findPasswordNodeExcluding(root, excludedIds, 0);
    }

    private AccessibilityNodeInfo findPasswordNodeExcluding(AccessibilityNodeInfo root, Collection<String> excludedIds, int currentDepth) {
        // Roots at depths 0 through 20 are expanded, so children down to depth 21 are examined but
        // not descended into.
        if (currentDepth > 20 || root == null) {
            return null;
        }
        currentDepth++;
        for (int i = 0; i < root.getChildCount(); i++) {
            AccessibilityNodeInfo child = root.getChild(i);
            // A matching child is returned unrecycled; an excluded password field is still
            // searched below, like any other child.
            if (isVisiblePassword(child) && !containsViewId(child, excludedIds)) {
                return child;
            }
            AccessibilityNodeInfo found = findPasswordNodeExcluding(child, excludedIds, currentDepth);
            // The child can be recycled here because a hit inside its subtree is a separate node
            // object.
            recycleNode(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean containsViewId(AccessibilityNodeInfo node, Collection<String> ids) {
        // Nodes without a view id are never treated as excluded; ids must be non-null once a node
        // has an id.
        if (node == null || TextUtils.isEmpty(node.getViewIdResourceName())) {
            return false;
        }
        for (String id : ids) {
            if (TextUtils.equals(node.getViewIdResourceName(), id)) {
                return true;
            }
        }
        return false;
    }

    public AccessibilityNodeInfo findLoginNode(AccessibilityNodeInfo passwordField) {

        Tracer.logVerbose(TAG, "findLoginNode");
        AccessibilityNodeInfo loginField = null;

        try {
            AccessibilityNodeInfo root = getRootNode(passwordField);
            List<AccessibilityNodeInfo> textFields = new ArrayList<>();
            // With plain set to true, only edit texts that isPasswordField rejects are collected,
            // so the password field itself is normally absent.
            collectEditTexts(root, textFields, true, 0);

            Rect passwordBounds = new Rect();
            passwordField.getBoundsInScreen(passwordBounds);
            Tracer.logVerbose(TAG, "collected edit texts count " + textFields.size());

            for (AccessibilityNodeInfo editText : textFields) {
                Rect textBounds = new Rect();
                editText.getBoundsInScreen(textBounds);

                boolean verticalAligned = textBounds.left == passwordBounds.left;
                boolean horizontalAligned = textBounds.top == passwordBounds.top;
                // A candidate must share the password field's left edge or its top edge exactly.
                if (verticalAligned || horizontalAligned) {

                    if (loginField == null) {
                        loginField = editText;
                    } else {
                        Rect loginFieldBounds = new Rect();
                        loginField.getBoundsInScreen(loginFieldBounds);

                        boolean loginFieldLessAlignedHorizontally = Math.abs(loginFieldBounds.top - passwordBounds.top) >
                                Math.abs(textBounds.top - passwordBounds.top);
                        boolean loginFieldLessAlignedVertically = Math.abs(loginFieldBounds.left - passwordBounds.left) >
                                Math.abs(textBounds.left - passwordBounds.left);

                        boolean fartherFromPassword = textBounds.top >= loginFieldBounds.top && textBounds.left >= loginFieldBounds.left;
                        boolean hasWrongHorizontalAlign = verticalAligned && loginFieldLessAlignedHorizontally && !textBounds.equals(passwordBounds);
                        boolean hasWrongVerticalAlign = horizontalAligned && loginFieldLessAlignedVertically && !textBounds.equals(passwordBounds);

                        // A later candidate replaces the current pick if it is not both at or
                        // below and at or right of it, or if it has a closer offset on its aligned
                        // axis. Example: password at left 40, top 300; current pick at left 40,
                        // top 100; a candidate at left 40, top 250 is 50 away instead of 200, so
                        // it replaces the pick.
                        if (!fartherFromPassword || hasWrongHorizontalAlign || hasWrongVerticalAlign) {
                            loginField = editText;
                        }
                    }
                }
            }
            // Reached only when nothing is aligned; this walks the tree again and fetches fresh
            // child nodes.
            if (loginField == null) {
                Tracer.logVerbose(TAG, "findLoginNode old way");
                loginField = findPasswordNodeFallback(root, 0);
            }
            for (AccessibilityNodeInfo editText : textFields) {
                // Compared by reference, so only the exact object kept as loginField survives.
                if (editText != loginField) {
                    recycleNode(editText);
                }
            }
            // The root equals passwordField only when the password node has no parent, and the
            // caller's node is left alone.
            if (root != passwordField) {
                recycleNode(root);
            }
        } catch (Exception e) {
            // Any failure is logged and reported, and whatever pick was made before it, possibly
            // null, is returned.
            Tracer.logError(TAG, e.getMessage());
            Crashlytics.logException(e);
        }
        return loginField;
    }

    private AccessibilityNodeInfo findPasswordNodeFallback(AccessibilityNodeInfo root, int currentDepth) {
        if (currentDepth > 20 || root == null) {
            return null;
        }
        currentDepth++;
        for (int i = 0; i < root.getChildCount(); i++) {
            AccessibilityNodeInfo child = root.getChild(i);
            if (isPlainEditText(child)) {
                return child;
            }
            AccessibilityNodeInfo found = findPasswordNodeFallback(child, currentDepth);
            recycleNode(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private boolean isVisiblePassword(AccessibilityNodeInfo node) {
        return isEditText(node) && node.isVisibleToUser() && node.isPassword();
    }

    public boolean isPasswordField(AccessibilityNodeInfo node) {
        // Invisible edit texts are never password fields here, which also makes them count as
        // plain.
        if (isEditText(node) && node.isVisibleToUser()) {

            if (node.isPassword()) {
                return true;
            }

            // On API 19 and up, the answer comes only from the input type check; on API 18 it
            // comes from the view id check; below 18, a node without the password flag gives
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return hasPasswordInputType(node);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return hasPasswordViewId(node);
            }
        }
        return false;
    }

    @SuppressLint("NewApi")
    private boolean hasPasswordViewId(AccessibilityNodeInfo node) {
        // Matches any resource name that contains the substring, such as one ending in "password".
        return node.getViewIdResourceName() != null && node.getViewIdResourceName().contains("passw");
    }

    @SuppressLint("NewApi")
    private boolean hasPasswordInputType(AccessibilityNodeInfo node) {
        // Each flag tests whether any bit of the variation constant is set, not whether the
        // variation matches exactly.
        boolean variationPassword = (node.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0;
        boolean variationVisible = (node.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) != 0;
        Tracer.logVerbose(TAG, String.format("Input type: %s variation: %s visible: %s", node.getInputType(), node.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD, node.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));

        return node.isPassword() && (variationPassword || variationVisible);
    }

    private boolean isEditText(AccessibilityNodeInfo node) {
        return node != null && node.getClassName() != null &&
                node.getClassName().toString().contains(".EditText");
    }

    private boolean isPlainEditText(AccessibilityNodeInfo node) {
        return isEditText(node) && !isPasswordField(node);
    }

    private void recycleNode(AccessibilityNodeInfo node) {
        if (node != null) {
            node.recycle();
        }
    }

    public AccessibilityNodeInfo getRootNode(AccessibilityNodeInfo node) {
        // Requires a non-null node; it is returned unchanged when it has no parent.
        AccessibilityNodeInfo root = node;
        AccessibilityNodeInfo parent = root.getParent();
        while (parent != null) {
            // Intermediate ancestors are recycled as the walk climbs past them, but the caller's
            // starting node never is.
            if (root != node) {
                root.recycle();
            }
            root = parent;
            parent = root.getParent();
        }
        return root;
    }

    private void collectEditTexts(AccessibilityNodeInfo root, List<AccessibilityNodeInfo> array, boolean plain, int currentDepth) {
        if (currentDepth > 20 || root == null) {
            return;
        }
        currentDepth++;
        for (int i = 0; i < root.getChildCount(); i++) {
            AccessibilityNodeInfo child = root.getChild(i);
            if (child != null) {
                // The subtree is collected before the child itself, so descendants come before
                // their ancestors in the list.
                if (child.getChildCount() > 0) {
                    Tracer.logVerbose(TAG, "--> go down ");
                    collectEditTexts(child, array, plain, currentDepth);
                }

                Tracer.logVerbose(TAG, "--> node view to String = " + child.toString());
                // With plain false, every non-null child at each visited level is added; a null
                // list means every child is recycled.
                if (array != null && (isPlainEditText(child) || !plain)) {
                    array.add(child);
                } else {
                    recycleNode(child);
                }
            }
        }
        Tracer.logVerbose(TAG, "--> go up ");
    }
}

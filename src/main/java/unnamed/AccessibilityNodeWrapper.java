/*
 * Wraps an Android accessibility node to read its text attributes, decide whether it accepts typed
 * input, and walk the tree through parent and child wrappers that are created lazily. Child
 * wrappers are cached by index in childCache under the mutex, and the parent wrapper is kept in
 * cachedParent, so repeated walks reuse the same objects. clearCache and finalize drop these
 * links, and finalize also clears the caches of the linked children and the parent. Each
 * construction increments IdCounter.counter and each finalize decrements it, so the counter
 * follows how many wrappers have been built and not yet finalized. equals and hashCode both defer
 * to the wrapped node.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.evvitia.lib_util.Mutex;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.autofill.InputMode;
import com.evvitia.roboform.autofill.a11y.WebInterfaceUtils;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class AccessibilityNodeWrapper {
    /**
     * Parent wrapper built by getParent on its first call; clearCache and finalize reset it to
     * null.
     */
    public AccessibilityNodeWrapper cachedParent;
    public final AccessibilityNodeInfoCompat info;
    /**
     * Starts as MODE_UNKNOWN; in this class only toString reads it, as the first line of its
     * output.
     */
    public InputMode inputMode;
    /**
     * Guards childCache in getChild, clearCache and finalize; getParent does not take it.
     */
    public final Mutex mutex;
    /**
     * Maps a child index, boxed as an Integer, to the wrapper returned for it, so a second
     * getChild with the same index returns the same object instead of querying the node again.
     */
    public final LinkedHashMap childCache;

    public AccessibilityNodeWrapper(AccessibilityNodeInfoCompat infoCompat)
    {
        super();
        this.info = infoCompat;
        this.inputMode = InputMode.MODE_UNKNOWN;
        RfLogger.log("AccessibilityNodeWrapper", "<init>");
        // Balanced by the decrement in finalize, so the counter tracks wrappers that have not been
        // finalized yet.
        IdCounter.counter.incrementAndGet();
        mutex = new Mutex();
        childCache = new LinkedHashMap();
    }

    // Joins all textual attributes of the node into one trimmed string
    public final String getDescription()
    {
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        // Each attribute that is non-null and non-empty is appended after a single space, in a
        // fixed order: content description, text, state description, tooltip, view id, unique id,
        // container title, pane title. For example, content description "Email" and text "a@b"
        // give " Email a@b".
        CharSequence charsequence = nodeInfo.getContentDescription();
        String str = "";
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(" ").append(charsequence).toString();
        charsequence = info.getText();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append(" ").append(charsequence).toString();
        charsequence = info.getStateDescription();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append(" ").append(charsequence).toString();
        charsequence = nodeInfo.getTooltipText();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append(" ").append(charsequence).toString();
        String str1 = nodeInfo.getViewIdResourceName();
        if (str1 != null && str1.length() > 0)
            str = HashUtils2.concat(str, " ", str1);
        str1 = info.getUniqueId();
        if (str1 != null && str1.length() > 0)
            str = HashUtils2.concat(str, " ", str1);
        charsequence = info.getContainerTitle();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append(" ").append(charsequence).toString();
        charsequence = nodeInfo.getPaneTitle();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append(" ").append(charsequence).toString();
        // Trimming removes the space added before the first present attribute; when no attribute
        // is present the result is the empty string.
        return StringsKt.trim((CharSequence) str).toString();
    }

    public final void getBoundsInScreen(Rect rect) {
        info.unwrap().getBoundsInScreen(rect);
    }

    /**
     * Returns the cached wrapper for index if there is one; otherwise it asks the node for that
     * child, wraps it and caches it. Returns null when the node has no class name, the index is at
     * or past the child count, the platform returns no child, or an exception is thrown, which is
     * logged.
     */
    public final AccessibilityNodeWrapper getChild(int index) {
        LinkedHashMap childCache = this.childCache;
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        Mutex mutex = this.mutex;
        try {
            mutex.lock();
            CharSequence charSequence = nodeInfo.getClassName();
            // A node without a class name yields no children, even if a wrapper for this index was
            // cached earlier.
            if (charSequence == null || charSequence.length() == 0) {
                return null;
            }
            // Only non-null wrappers are stored, so a null here means this child has not been
            // fetched yet.
            if (childCache.get(index) != null) {
                return (AccessibilityNodeWrapper) childCache.get(index);
            }
            // Negative indexes are not rejected here; they reach nodeInfo.getChild, and if that
            // throws, the catch below logs it and returns null.
            if (index >= nodeInfo.getChildCount()) {
                RfLogger.log("AccessibilityNodeInfoCompat", "index >= infoCompat.childCount");
                return null;
            }
            AccessibilityNodeInfo child = nodeInfo.getChild(index);
            AccessibilityNodeInfoCompat childCompat;
            if (child != null) {
                childCompat = new AccessibilityNodeInfoCompat((Object) child);
            } else {
                childCompat = null;
            }
            if (childCompat != null) {
                AccessibilityNodeWrapper wrapper = new AccessibilityNodeWrapper(childCompat);
                childCache.put(index, wrapper);
                return wrapper;
            }
            return null;
        } catch (Throwable e) {
            RfLogger.logError("AccessibilityNodeInfoCompat", "getChild in AccessibilityNodeInfoCompat: error", e);
            return null;
        } finally {
            // The unlock runs on every path, including the early returns inside the try.
            mutex.unlock();
        }
    }

    public final int getChildCount() {
        return info.unwrap().getChildCount();
    }

    public final CharSequence getClassName() {
        return info.unwrap().getClassName();
    }

    /**
     * Two wrappers are equal when their wrapped nodes are equal, so separate wrappers built for
     * the same node compare equal; hashCode follows the same rule.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof AccessibilityNodeWrapper) {
            AccessibilityNodeInfoCompat other = ((AccessibilityNodeWrapper) o).info;
            return this.info.equals(other);
        }
        return false;
    }

    public final CharSequence getContentDescription() {
        return info.unwrap().getContentDescription();
    }

    /**
     * Runs when the wrapper is garbage collected. It clears each cached child's own caches and the
     * parent's caches, then drops this wrapper's own links. The counter is decremented even when
     * that cleanup throws.
     */
    @Override
    public final void finalize() {
        LinkedHashMap childCache = this.childCache;
        Mutex mutex = this.mutex;
        try {
            mutex.lock();
            for (AccessibilityNodeWrapper child : (Collection<AccessibilityNodeWrapper>) childCache.values()) {
                if (child != null) {
                    child.clearCache();
                }
            }
            childCache.clear();
            // The parent's whole cache is cleared, which also drops its entries for this wrapper's
            // siblings.
            AccessibilityNodeWrapper parent = this.cachedParent;
            if (parent != null) {
                parent.clearCache();
            }
            this.cachedParent = null;
        } catch (Throwable e) {
            // failures while releasing cached nodes are ignored
        }
        RfLogger.log("AccessibilityNodeWrapper", "destroy ");
        IdCounter.counter.decrementAndGet();
        mutex.unlock();
    }

    public final CharSequence getHintText() {
        return info.unwrap().getHintText();
    }

    public final CharSequence getPackageName() {
        return info.unwrap().getPackageName();
    }

    @Override
    public final int hashCode() {
        return info.hashCode();
    }

    /**
     * Creates the parent wrapper lazily and caches it. When the node has no parent it returns null
     * and caches nothing, so the next call asks the node again. Unlike getChild, this runs without
     * the mutex.
     */
    public final AccessibilityNodeWrapper getParent() {
        AccessibilityNodeWrapper parent = this.cachedParent;
        if (parent == null) {
            AccessibilityNodeInfo parentInfo = this.info.unwrap().getParent();
            AccessibilityNodeInfoCompat parentCompat;
            if (parentInfo != null) {
                parentCompat = new AccessibilityNodeInfoCompat((Object) parentInfo);
            } else {
                parentCompat = null;
            }
            if (parentCompat == null) {
                return null;
            }
            parent = new AccessibilityNodeWrapper(parentCompat);
            this.cachedParent = parent;
        }
        return parent;
    }

    /**
     * Returns "" instead of null, so callers can compare or search the id without a null check.
     */
    public final String getViewIdResourceName() {
        String id = info.unwrap().getViewIdResourceName();
        if (id == null) {
            id = "";
        }
        return id;
    }

    /**
     * The tests run in this order: the node is editable, offers the set-text action, has a class
     * name ending in "EditText" or containing "TextInputEditText" (ignoring case), or has an
     * input-type class from 1 to 4. Any one of them makes the result true. For example, a
     * non-editable node of class android.widget.EditText returns true through the class-name test.
     * Otherwise the web-view branch decides.
     */
    public final boolean isTextInput() {
        boolean isTextInput = this.info.unwrap().isEditable();
        AccessibilityNodeInfo nodeInfo = this.info.unwrap();
        // 2097152 is AccessibilityNodeInfo.ACTION_SET_TEXT
        if (!isTextInput && (this.info.unwrap().getActions() & 2097152) == 0) {
            CharSequence className = getClassName();
            String name;
            if (className != null) {
                name = className.toString();
            } else {
                name = null;
            }
            if (name == null) {
                name = "";
            }
            if (!StringsKt.endsWith(name, "EditText", true) && !StringsKt.contains(name, "TextInputEditText", true)) {
                // Masking with 0xF keeps the input-type class bits; classes 1 to 4 are the text,
                // number, phone and datetime classes of android.text.InputType, while 0, meaning
                // no input type, falls through.
                int i = this.info.unwrap().getInputType() & 0xF;
                if (i != 1 && i != 2 && i != 3 && i != 4) {
                    if (isWebView()) {
                        // Both selection bounds are -1 when the node reports no selection; any
                        // other pair counts as having one.
                        boolean hasSelection = !(nodeInfo.getTextSelectionStart() == -1 && nodeInfo.getTextSelectionEnd() == -1);
                        CharSequence text = this.info.getText();
                        boolean hasText;
                        // Hint text stands in for empty text, so an empty field that shows a
                        // placeholder still counts as having text.
                        if (text == null || text.length() == 0) {
                            CharSequence hint = getHintText();
                            hasText = hint != null && hint.length() != 0;
                        } else {
                            hasText = true;
                        }
                        if ((this.info.unwrap().getActions() & 2097152) != 0 || this.info.unwrap().isEditable() && (hasSelection || hasText)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean isFocused() {
        return info.unwrap().isFocused();
    }

    public final boolean isVisibleToUser() {
        return info.unwrap().isVisibleToUser();
    }

    /**
     * True for a node whose class name is exactly android.webkit.WebView, or when
     * WebInterfaceUtils reports it as a web container.
     */
    public final boolean isWebView() {
        return kotlin.jvm.internal.Intrinsics.areEqual(info.unwrap().getClassName(), WebView.class.getName()) || WebInterfaceUtils.INSTANCE.isWebContainer(this);
    }

    // 1 is AccessibilityNodeInfo.ACTION_FOCUS
    public final void performFocus() {
        try {
            // Failures are logged and not rethrown, so callers get no signal about whether focus
            // moved.
            info.unwrap().performAction(1);
        } catch (Exception e) {
            RfLogger.logException("AccessibilityNodeInfoCompat", e);
        }
    }

    // 2097152 is AccessibilityNodeInfo.ACTION_SET_TEXT
    public final boolean setText(Bundle arguments) {
        try {
            return info.unwrap().performAction(2097152, arguments);
        } catch (Exception e) {
            RfLogger.logException("AccessibilityNodeInfoCompat", e);
            return false;
        }
    }

    /**
     * Releases only the links held by this wrapper; the cached children and the parent keep their
     * own caches.
     */
    public final void clearCache() {
        Mutex mutex = this.mutex;
        mutex.lock();
        try {
            childCache.clear();
            cachedParent = null;
        } finally {
            mutex.unlock();
        }
    }

    public final AccessibilityNodeInfo getNodeInfo()
    {
        return info.unwrap();
    }

    /**
     * Uses the compat accessor, unlike most getters here, which read the unwrapped node.
     */
    public final CharSequence getText() {
        return info.getText();
    }

    /**
     * Returns the wrapped node to the pool; neither the node nor this wrapper may be used after.
     */
    public final void recycleNode() {
        info.recycle();
    }

    /**
     * Builds a multi-line debug dump: the input mode first, then each present attribute on its own
     * line, prefixed with its name. The class name appears only when it is not one of four generic
     * view classes. Focused, selected, password and important flags appear only when true, and
     * visibility only when false.
     */
    @Override
    public final String toString ()
    {
        String str = String.valueOf(inputMode);
        AccessibilityNodeInfo nodeInfo = info.unwrap();
        CharSequence charsequence = nodeInfo.getContentDescription();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n contentDescription:").append(charsequence).toString();
        charsequence = nodeInfo.getError();
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append("\n error:").append(charsequence).toString();

        charsequence = nodeInfo.getClassName();
        if (charsequence != null && !charsequence.equals (View.class.getName()) && !charsequence.equals (ViewGroup.class.getName()) && !charsequence.equals (FrameLayout.class.getName()) && !charsequence.equals (LinearLayout.class.getName()))
            str = (new StringBuilder()).append(str).append("\n className:").append(charsequence).toString();
        charsequence = info.getText();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n text:").append(charsequence).toString();
        charsequence = info.getStateDescription();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n stateDescription:").append(charsequence).toString();
        charsequence = nodeInfo.getTooltipText();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n tooltipText:").append(charsequence).toString();
        String str1 = nodeInfo.getViewIdResourceName();
        if (str1 != null && str1.length () > 0)
            str = HashUtils2.concat(str, "\n viewIdResourceName:", str1);
        str1 = info.getUniqueId();
        if (str1 != null && str1.length () > 0)
            str = HashUtils2.concat(str, "\n uniqueId:", str1);
        charsequence = info.getContainerTitle();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n containerTitle:").append(charsequence).toString();
        charsequence = nodeInfo.getPaneTitle();
        if (charsequence != null && charsequence.length () > 0)
            str = (new StringBuilder()).append(str).append("\n paneTitle:").append(charsequence).toString();
        // The role description is read from the node's extras under this key, since there is no
        // getter for it.
        charsequence = nodeInfo.getExtras().getCharSequence("AccessibilityNodeInfo.roleDescription");
        if (charsequence != null && charsequence.length() > 0)
            str = (new StringBuilder()).append(str).append("\n roleDescription:").append(charsequence).toString();
        int i = nodeInfo.getChildCount();
        if (i > 0)
            str = (new StringBuilder()).append(str).append("\n childCount:").append(i).toString();
        if (nodeInfo.isFocused())
            str = HashUtils2.concat(str, "\n isFocused:true");
        if (nodeInfo.isSelected())
            str = HashUtils2.concat(str, "\n isSelected:true");
        if (nodeInfo.isPassword())
            str = HashUtils2.concat(str, "\n isPassword:true");
        if (!nodeInfo.isVisibleToUser())
            str = HashUtils2.concat(str, "\n isVisibleToUser:false");
        if (nodeInfo.isImportantForAccessibility())
            str = HashUtils2.concat(str, "\n isImportantForAccessibility:true");
        // drop the leading line break
        if (StringsKt.contains(str, "\n", false)) {
            int k = StringsKt.indexOf(str, "\n", 0, false);
            if (k >= 0) {
                str = StringsKt.replaceRange(str, k, "\n".length() + k, "").toString();
            }
        }
        return str;
    }
}

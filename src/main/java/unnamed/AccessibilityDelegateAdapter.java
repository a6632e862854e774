/*
 * Connects the platform View.AccessibilityDelegate callbacks to the AccessibilityDelegateBase held
 * in compatDelegate. Most callbacks pass their arguments through unchanged and return the
 * delegate's result. Node-info setup is the exception. It first copies view-level state onto the
 * platform node: screen reader focus, heading, pane title and state description. It then lets the
 * delegate adjust a compat wrapper of that node, and finally adds actions stored in a view tag.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class AccessibilityDelegateAdapter extends android.view.View.AccessibilityDelegate {
    public final AccessibilityDelegateBase compatDelegate;

    public AccessibilityDelegateAdapter(AccessibilityDelegateBase delegateBase) {
        super();
        this.compatDelegate = delegateBase;
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        return this.compatDelegate.dispatchPopulate(view, event);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final AccessibilityNodeProvider getAccessibilityNodeProvider(View view) {
        // The delegate returns a holder whose provider field carries the platform
        // AccessibilityNodeProvider. A null holder makes this method return null, which leaves the
        // platform default in place.
        LocalNetworkState state = this.compatDelegate.getNodeProviderHolder(view);
        if(state != null) {
            return (AccessibilityNodeProvider)state.provider;
        }

        return null;
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        this.compatDelegate.onInitializeEvent(view, event);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        // The compat object wraps the same platform node, so changes made through nodeInfo and
        // through info land on one node.
        androidx.core.view.accessibility.AccessibilityNodeInfoCompat nodeInfo =
                new androidx.core.view.accessibility.AccessibilityNodeInfoCompat(info);
        WeakHashMap viewTags = p18.a;
        info.setScreenReaderFocusable(ViewAccessibilityHelper.isScreenReaderFocusable(view));
        info.setHeading(ViewAccessibilityHelper.isHeading(view));
        info.setPaneTitle(ViewAccessibilityHelper.getPaneTitle(view));
        Object stateDescription;
        // From API 30 the state description comes from ViewStateCompat. Older releases keep it in
        // a view tag, and a tag value that is not a CharSequence is treated as absent.
        if(Build.VERSION.SDK_INT >= 30) {
            stateDescription = ViewStateCompat.getStateDescription(view);
        }
        else {
            stateDescription = view.getTag(kl5.tag_state_description);
            if(!(stateDescription instanceof CharSequence)) {
                stateDescription = null;
            }
        }

        nodeInfo.p(((CharSequence)stateDescription));
        // The delegate runs after the view-level properties are set, so anything it writes to
        // nodeInfo takes precedence over them.
        this.compatDelegate.onInitializeNodeInfo(view, nodeInfo);
        info.getText();
        // A missing tag becomes an empty list, so no actions are added. Otherwise each stored
        // AccessibilityAction is added in list order.
        List actions = (List)view.getTag(kl5.tag_accessibility_actions);
        if(actions == null) {
            actions = Collections.EMPTY_LIST;
        }

        int index;
        for(index = 0; index < actions.size(); ++index) {
            nodeInfo.b(((AccessibilityAction)actions.get(index)));
        }
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        this.compatDelegate.onPopulateEvent(view, event);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final boolean onRequestSendAccessibilityEvent(ViewGroup group, View view, AccessibilityEvent event) {
        return this.compatDelegate.onRequestSendEvent(group, view, event);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        return this.compatDelegate.performAction(view, action, arguments);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final void sendAccessibilityEvent(View view, int eventType) {
        this.compatDelegate.sendEvent(view, eventType);
    }

    @Override  // android.view.View$AccessibilityDelegate
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        this.compatDelegate.sendEventUnchecked(view, event);
    }
}

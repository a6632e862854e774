/*
 * One accessibility delegate serves several view hosts: delegateType picks the branch in each
 * override, and target is cast to the matching host type there. Node-info setup adds dismiss,
 * click and scroll actions or collection positions, event population adds checked and scroll
 * details, and action handling performs dismiss, synthesized taps and page moves, passing
 * unhandled actions to the base delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;

/**
 * Accessibility delegate shared by several views; {@code delegateType} selects the host's behaviour.
 */
public final class ViewAccessibilityDelegate extends AccessibilityDelegateBase {
    /**
     * Branch selector: 0 sheet-state host, 1 SheetDialog, 2 CheckableImageButton, 3 ClockFaceView
     * item, 4 MaterialButtonToggleGroup, 5 MaterialCalendar, 6 NavigationMenuItemView, 7
     * ViewPager; node-info setup also treats any other value as ViewPager.
     */
    public final int delegateType;
    /**
     * Must be the type that delegateType names, since each branch casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public final Object target;

    public ViewAccessibilityDelegate(int delegateType, Object target) {
        super();
        this.delegateType = delegateType;
        this.target = target;
    }

    @Override
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent event) {
        int type = delegateType;
        Object host = target;
        switch (type) {
            case 2:
                super.onPopulateAccessibilityEvent(view, event);
                // m0 is copied as the checked state, the same field that node-info setup passes to
                // setChecked.
                event.setChecked(((CheckableImageButton) host).m0);
                return;
            case 7:
                ViewPager pager = (ViewPager) host;
                super.onPopulateAccessibilityEvent(view, event);
                event.setClassName(ViewPager.class.getName());
                // Scrollable only while n0 is non-null; item count and indices are added only for
                // event type 4096 (TYPE_VIEW_SCROLLED), with both from and to set to o0.
                event.setScrollable(pager.n0 != null);
                if (event.getEventType() == 4096 && pager.n0 != null) {
                    event.setItemCount(pager.n0.getCount());
                    event.setFromIndex(pager.o0);
                    event.setToIndex(pager.o0);
                }
                return;
            default:
                super.onPopulateAccessibilityEvent(view, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper info) {
        int type = delegateType;
        int position = -1;
        boolean hasAdapter = false;
        Object host = target;
        // Each branch first passes the node to platformDelegate and then adds its own state to it.
        View.AccessibilityDelegate superDelegate = this.platformDelegate;
        switch (type) {
            case 0:
                AccessibilityNodeInfo node = info.node;
                superDelegate.onInitializeAccessibilityNodeInfo(view, node);
                // 1048576 is ACTION_DISMISS; this host is marked dismissable unconditionally,
                // unlike case 1.
                info.addActionId(1048576);
                node.setDismissable(true);
                return;
            case 1:
                AccessibilityNodeInfo nodeDialog = info.node;
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeDialog);
                // Only a cancelable dialog gets the dismiss action; otherwise dismissable is
                // cleared explicitly.
                if (((SheetDialog) host).cancelable) {
                    info.addActionId(1048576);
                    nodeDialog.setDismissable(true);
                    return;
                }
                nodeDialog.setDismissable(false);
                return;
            case 2:
                AccessibilityNodeInfo nodeButton = info.node;
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeButton);
                CheckableImageButton button = (CheckableImageButton) host;
                nodeButton.setCheckable(button.n0);
                nodeButton.setChecked(button.m0);
                return;
            case 3:
                AccessibilityNodeInfo nodeClock = info.node;
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeClock);
                // The tag must hold an Integer, so a missing tag fails on unboxing. For index 3
                // the node is ordered after G0.get(2); index 0 has no predecessor.
                int intValue = (Integer) view.getTag(MaterialIds.material_value_index);
                if (intValue > 0) {
                    nodeClock.setTraversalAfter((View) ((ClockFaceView) host).G0.get(intValue - 1));
                }
                info.setCollectionItemInfo(CollectionItemInfoHolder.create(0, view.isSelected(), 1, intValue, 1));
                // Marked clickable with a click action so that action 16 reaches case 3 of
                // performAccessibilityAction.
                nodeClock.setClickable(true);
                info.addAction(NodeAction.CLICK);
                return;
            case 4:
                superDelegate.onInitializeAccessibilityNodeInfo(view, info.node);
                ViewGroup toggleGroup = (MaterialButtonToggleGroup) host;
                int groupId = MaterialButtonToggleGroup.A0;
                if (view instanceof MaterialButton) {
                    // Counts only MaterialButtons that are not GONE (8) ahead of view; e.g.
                    // children [button, gone button, text, view] give position 1. If view is never
                    // found, position stays -1.
                    int index = 0;
                    for (int childIndex = 0; childIndex < toggleGroup.getChildCount(); childIndex++) {
                        if (toggleGroup.getChildAt(childIndex) == view) {
                            position = index;
                            break;
                        }
                        if (toggleGroup.getChildAt(childIndex) instanceof MaterialButton && toggleGroup.getChildAt(childIndex).getVisibility() != 8) {
                            index++;
                        }
                    }
                }
                info.setCollectionItemInfo(CollectionItemInfoHolder.create(0, ((MaterialButton) view).x0, 1, position, 1));
                return;
            case 5:
                superDelegate.onInitializeAccessibilityNodeInfo(view, info.node);
                MaterialCalendar calendar = (MaterialCalendar) host;
                // Visibility 0 is VISIBLE: while u1 is shown the label offers year selection,
                // otherwise day selection, attached to click action 16.
                String description = calendar.u1.getVisibility() == 0
                        ? calendar.S(MaterialStrings.mtrl_picker_toggle_to_year_selection)
                        : calendar.S(MaterialStrings.mtrl_picker_toggle_to_day_selection);
                info.addAction(new NodeAction(16, description));
                return;
            case 6:
                AccessibilityNodeInfo nodeMenuItem = info.node;
                superDelegate.onInitializeAccessibilityNodeInfo(view, nodeMenuItem);
                nodeMenuItem.setCheckable(((NavigationMenuItemView) host).G0);
                return;
            default:
                superDelegate.onInitializeAccessibilityNodeInfo(view, info.node);
                info.setClassName(ViewPager.class.getName());
                ViewPager pager = (ViewPager) host;
                info.setScrollable(pager.n0 != null ? true : hasAdapter);
                // Direction 1 enables scroll forward (4096) and -1 scroll backward (8192),
                // matching the page moves handled in case 7 of performAccessibilityAction.
                if (pager.canScrollHorizontally(1)) {
                    info.addActionId(4096);
                }
                if (pager.canScrollHorizontally(-1)) {
                    info.addActionId(8192);
                    return;
                }
                return;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle args) {
        int type = delegateType;
        boolean handled = true;
        Object host = target;
        switch (type) {
            case 0:
                // Dismiss moves the host to state 3 and reports handled without consulting super;
                // any other action goes to the base delegate.
                if (action == 1048576) {
                    ((SheetStateController) (SheetStateHost) host).setState(3);
                    return true;
                }
                boolean changed = super.performAccessibilityAction(view, action, args);
                return changed;
            case 1:
                // For a dialog that is not cancelable, dismiss falls through to super rather than
                // being claimed here.
                if (action == 1048576) {
                    SheetDialog dialog = (SheetDialog) host;
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                boolean handledActionDialog = super.performAccessibilityAction(view, action, args);
                return handledActionDialog;
            case 3:
                ClockFaceView clockFace = (ClockFaceView) host;
                ClockHandView clockHand = clockFace.C0;
                // D0 serves as scratch space: getHitRect overwrites it on each click.
                Rect rect = clockFace.D0;
                if (action == 16) {
                    // Simulate a tap in the centre of the item
                    long uptimeMillis = SystemClock.uptimeMillis();
                    view.getHitRect(rect);
                    float centerX = rect.centerX();
                    float centerY = rect.centerY();
                    // Action 0 is down and 1 is up; both share one uptime and the hit-rect centre,
                    // e.g. a rect spanning 100..140 by 20..60 gives (120, 40).
                    clockHand.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, centerX, centerY, 0));
                    clockHand.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, 1, centerX, centerY, 0));
                } else {
                    handled = super.performAccessibilityAction(view, action, args);
                }
                return handled;
            case 7:
                ViewPager pager = (ViewPager) host;
                // The base delegate gets the first chance; only if it declines are forward (4096)
                // and backward (8192) tried, moving o0 by one when the pager can scroll that way.
                // Any other action, or a blocked direction, returns false.
                if (!super.performAccessibilityAction(view, action, args)) {
                    if (action == 4096) {
                        if (pager.canScrollHorizontally(1)) {
                            pager.setCurrentItem(pager.o0 + 1);
                        } else {
                            handled = false;
                        }
                        return handled;
                    } else if (action == 8192 && pager.canScrollHorizontally(-1)) {
                        pager.setCurrentItem(pager.o0 - 1);
                        return handled;
                    }
                    handled = false;
                }
                return handled;
            default:
                // Types 2, 4, 5, 6 and any other unlisted value handle no actions here and defer
                // entirely to the base delegate.
                boolean handledAction = super.performAccessibilityAction(view, action, args);
                return handledAction;
        }
    }
}

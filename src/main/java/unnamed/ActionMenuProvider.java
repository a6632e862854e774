/*
 * Supplies and controls the popup behind one of two owner views, picked by the constructor used:
 * type 0 wraps an action menu item view, and type 1 wraps an overflow button. getPopupContent
 * reaches the owner's presenter and returns its action-button or overflow popup, or null when
 * there is none. performClick and toggleMenu open or hide that popup through the same presenter.
 * All three read the presenter's state at call time rather than keeping it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuProvider extends PopupForwardingListener {
    /**
     * Fixed at construction: 0 from the ActionMenuItemView constructor and 1 from the overflow
     * constructor. Each switch sends any value other than 0 (or other than 1 in toggleMenu) to the
     * overflow branch or the superclass.
     */
    public final int type;
    public final View ownerView;

    public ActionMenuProvider(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.type = 0;
        this.ownerView = actionMenuItemView;
    }

    @Override // unnamed.PopupForwardingListener
    public final MenuPopupBase getPopupContent() {
        switch (this.type) {
            case 0:
                // The item view's callback must be a PresenterPopupCallback; any other
                // implementation makes this cast throw ClassCastException.
                PopupCallback popupCallback = ((ActionMenuItemView) this.ownerView).u0;
                if (popupCallback != null) {
                    PresenterPopupCallback presenterCallback = (PresenterPopupCallback) popupCallback;
                    PopupHelper actionButtonPopup = presenterCallback.presenter.actionButtonPopup;
                    if (actionButtonPopup != null) {
                        return actionButtonPopup.getPopup();
                    }
                }
                return null;
            default:
                OverflowMenuButton overflowMenuButton = (OverflowMenuButton) this.ownerView;
                PopupHelper overflowPopup = overflowMenuButton.presenter.overflowPopup;
                if (overflowPopup != null) {
                    return overflowPopup.getPopup();
                }
                return null;
        }
    }

    @Override // unnamed.PopupForwardingListener
    public final boolean performClick() {
        boolean showing;
        switch (this.type) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.ownerView;
                MenuItemInvoker itemInvoker = actionMenuItemView.s0;
                // Returns false without touching the popup when the item view has no invoker or
                // the invoker reports that the item was not invoked.
                if (itemInvoker == null || !itemInvoker.invokeItem(actionMenuItemView.p0)) {
                    return false;
                }
                // After a successful invocation, the click counts as handled only if a popup now
                // exists and is showing; otherwise false is returned.
                MenuPopupBase popupContent = getPopupContent();
                if (popupContent == null || !popupContent.isShowing()) {
                    showing = false;
                } else {
                    showing = true;
                }
                if (showing) {
                    return true;
                }
                return false;
            default:
                OverflowMenuButton overflowMenuButton = (OverflowMenuButton) this.ownerView;
                // The overflow button always reports the click as handled, whatever
                // showOverflowMenu does.
                overflowMenuButton.presenter.showOverflowMenu();
                return true;
        }
    }

    @Override // unnamed.PopupForwardingListener
    public boolean toggleMenu() {
        switch (this.type) {
            case 1:
                OverflowMenuButton overflowMenuButton = (OverflowMenuButton) this.ownerView;
                boolean handled = false;
                MenuBarPresenter menuPresenter = overflowMenuButton.presenter;
                // A non-null pendingOpenRunnable means an open is queued. The menu is then left
                // alone and false is returned, so hiding happens only when no open is pending.
                if (menuPresenter.pendingOpenRunnable == null) {
                    menuPresenter.hideOverflowMenu();
                    handled = true;
                }
                return handled;
            default:
                return super.toggleMenu();
        }
    }

    /**
     * The anchor goes to the superclass while ownerView holds overflowMenuButton, and callers may
     * pass the same button for both.
     */
    public ActionMenuProvider(OverflowMenuButton overflowMenuButton, OverflowMenuButton anchor) {
        super(anchor);
        this.type = 1;
        this.ownerView = overflowMenuButton;
    }
}

/*
 * When the popup is dismissed, removes the given global layout listener from the owner's host
 * view, so the listener stops getting layout callbacks once the popup is closed.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final SpinnerPopup owner;
    public final PopupLayoutListener layoutListener;

    public PopupDismissListener2(SpinnerPopup owner, PopupLayoutListener layoutListener) {
        this.owner = owner;
        this.layoutListener = layoutListener;
    }

    @Override
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.owner.hostView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener and
            // does the same removal.
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}

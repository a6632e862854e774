/*
 * Runs one of two updates on a DropdownPopup, chosen by id. Id 0 hides the list selection and
 * requests a new layout. Any other id shows the popup again, but only when its list is attached
 * and has more items than visible children.
 */
package unnamed;

import android.view.View;

public final class PopupUpdateRunnable implements Runnable {
    public final int id;
    public final DropdownPopup popup;

    public PopupUpdateRunnable(DropdownPopup dropdownPopup, int i) {
        this.id = i;
        this.popup = dropdownPopup;
    }

    @Override
    public final void run() {
        if (this.id == 0) {
            u02 dropDownListView = this.popup.listView;
            if (dropDownListView != null) {
                dropDownListView.setListSelectionHidden(true);
                dropDownListView.requestLayout();
                return;
            }
            return;
        }
        View view = this.popup.listView;
        // The popup is shown again only if the attached list holds more items than it shows and
        // shows no more than maxVisibleItems children.
        if (view != null && view.isAttachedToWindow() && this.popup.listView.getCount() > this.popup.listView.getChildCount() && this.popup.listView.getChildCount() <= this.popup.maxVisibleItems) {
            this.popup.popupWindow.setInputMethodMode(2);
            this.popup.show();
        }
    }
}

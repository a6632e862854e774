/*
 * A Function0 whose result depends on kind. Kind 0 returns the dialog's current tab id from its
 * TabControl, and any other kind builds a BrowserDataStore for the dialog's application and
 * browser id. Neither path returns a value when the state it needs is missing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.web.TabControl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BrowserDataSupplier implements Function0 {
    public final int kind;
    public final ClearBrowserDataDialog dialog;

    public BrowserDataSupplier(ClearBrowserDataDialog clearBrowserDataDialog, int i) {
        this.kind = i;
        this.dialog = clearBrowserDataDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ClearBrowserDataDialog clearBrowserDataDialog = this.dialog;
        switch (i) {
            case 0:
                TabControl tabControl = clearBrowserDataDialog.mTabControl;
                if (tabControl != null) {
                    return tabControl.currentTabId;
                }
                // mTabControl is a late-initialized property, so reading it before it is assigned
                // throws here; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mTabControl");
                throw null;
            default:
                Activity activity = clearBrowserDataDialog.getActivity();
                if (activity != null) {
                    Application application = activity.getApplication();
                    if (application != null) {
                        // The browser id is read from the dialog's property delegate as a Number
                        // and unboxed to long.
                        long longValue = ((Number) clearBrowserDataDialog.getBrowserId$delegate.getValue()).longValue();
                        return new BrowserDataStore(application, longValue, 6);
                    }
                }
                // Reached when the dialog is detached from its activity or the activity has no
                // application.
                ThrowHelpers2.throwUnchecked("activity cannot be null");
                return null;
        }
    }
}

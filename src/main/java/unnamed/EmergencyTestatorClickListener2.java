/*
 * One click listener class serves two buttons of the emergency testator screen, chosen by the
 * action code given at construction. Action 0 posts the view model's current emergency data item
 * as an item event. Any other code opens an attention dialog asking about rejecting pending
 * access, and the dialog's window gets screenshot protection that follows the user's preference.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorDialogClickListener;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment;

public final class EmergencyTestatorClickListener2 implements View.OnClickListener {
    public final int action;
    public final EmergencyTestatorFragment fragment;

    public EmergencyTestatorClickListener2(EmergencyTestatorFragment emergencyTestatorFragment, int i) {
        this.action = i;
        this.fragment = emergencyTestatorFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EmergencyTestatorFragment emergencyTestatorFragment = this.fragment;
        switch (i) {
            case 0:
                EmergencyTestatorViewModel activityViewModel = emergencyTestatorFragment.getActivityViewModel();
                // A missing current item goes to throwUnchecked with a message instead of being
                // posted.
                EmergencyDataItem emergencyDataItem = (EmergencyDataItem) emergencyTestatorFragment.getActivityViewModel().itemState.item.getCurrent();
                if (emergencyDataItem != null) {
                    activityViewModel.events.itemEvent.post(emergencyDataItem);
                    return;
                } else {
                    ThrowHelpers2.throwUnchecked("EmergencyDataItem cannot be null");
                    return;
                }
            default:
                // Without a context nothing is shown.
                Context context = emergencyTestatorFragment.getContext();
                if (context != null) {
                    com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context, StyleResources.SaveDialogStyle);
                    dialogBuilder.D(StringResourceIds2.cm_Iphone_Attention);
                    dialogBuilder.A(StringResourceIds2.cm_EmergencyAccess_RejectPendingAccessTestator_Question);
                    dialogBuilder.B(StringResourceIds2.cancel, new CancelClickListener(3));
                    // OK hands over to the fragment's dialog listener with action 0.
                    dialogBuilder.C(StringResourceIds2.ok, new EmergencyTestatorDialogClickListener(emergencyTestatorFragment, 0));
                    dialogBuilder.g();
                    // The window comes from the built dialog, and screenshots stay blocked unless
                    // the preference allows them.
                    Window window = dialogBuilder.w().getWindow();
                    try {
                        ScreenProtectorCompanion companion = ScreenProtector.Companion;
                        ScreenProtector.applyProtection(window, !Preferences.isScreenshotsAllowed(), true);
                        return;
                    } catch (Exception e) {
                        RfLogger.logErrorToCloud("ScreenProtection", e.getMessage(), e);
                        return;
                    }
                }
                return;
        }
    }
}

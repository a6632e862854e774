/*
 * Callback for a dialog result that is identified by a string tag. Only the tag
 * AccountDeletingDialog triggers any action. In dual-pane mode the account deletion fragment
 * replaces the host SettingsActivity's main fragment; otherwise it is added through
 * ProtectedFragmentsActivity.
 */
package unnamed;

import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.fragment.AccountDeletingFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public final class SettingsDialogHandler implements Callback4 {
	// 0 opens account deletion before dismissing; any other value only dismisses.
	public final int mode;
	public final ConfirmationDialog dialog;

	public SettingsDialogHandler(ConfirmationDialog dialog, int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke(Object it) {
		// A non-String argument throws ClassCastException here, and a null one throws
		// NullPointerException at equals.
		String it1 = (String)it;
		switch (mode) {
			case 0: {
				if (it1.equals("AccountDeletingDialog")) {
					final androidx.fragment.app.FragmentActivity hostActivity = dialog.getHostActivity();

					// If the host is not a SettingsActivity, nothing is shown, but the dialog is
					// still dismissed.
					SettingsActivity settingsActivity = hostActivity instanceof SettingsActivity ? (SettingsActivity) hostActivity : null;

					if (settingsActivity != null) {
						AccountDeletingFragment f = new AccountDeletingFragment();
						if (settingsActivity.dualPaneMode) {
							settingsActivity.replaceMainFragment(f);
						} else {
							ProtectedFragmentsActivity.addFragment(settingsActivity, f, 0, 6);
						}
					}
					dialog.dismissDialog();
				}
				// Every path returns VoidResult.INSTANCE, including unmatched tags.
				return VoidResult.INSTANCE;
			}
			default: {
				if (it1.equals("AccountDeletingDialog")) {
					dialog.dismissDialog();
				}
				return VoidResult.INSTANCE;
			}
		}
	}
}

/*
 * Runnable that shows a BaseDialog through a ProtectedFragmentsActivity when run; both id branches
 * do the same work.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import java.util.Set;

public final class DialogShowRunnable implements Runnable {
	public final ProtectedFragmentsActivity activity;
	public final BaseDialog dialog;
	public final int caseId;

	@Override
	public final void run() {
		int i = caseId;
		BaseDialog dialog = this.dialog;
		ProtectedFragmentsActivity activity = this.activity;
		switch (i) {
			case 0:
				Set set = ProtectedFragmentsActivity.authIntentActions;
				try {
					// Only IllegalArgumentException is caught and logged with its message under
					// the label showUiDialog; any other exception from showDialogFragment leaves
					// run.
					activity.showDialogFragment(dialog);
					return;
				} catch (IllegalArgumentException e) {
					RfLogger.logWithFlags(12, "showUiDialog", e.getMessage());
					return;
				}
			default:
				Set set2 = ProtectedFragmentsActivity.authIntentActions;
				try {
					activity.showDialogFragment(dialog);
					return;
				} catch (IllegalArgumentException e2) {
					RfLogger.logWithFlags(12, "showUiDialog", e2.getMessage());
					return;
				}
		}
	}

	/**
	 * The dialog and activity stay strongly referenced for as long as this runnable is kept.
	 */
	public DialogShowRunnable(ProtectedFragmentsActivity activity, BaseDialog baseDialog, int i) {
		this.caseId = i;
		this.activity = activity;
		this.dialog = baseDialog;
	}
}

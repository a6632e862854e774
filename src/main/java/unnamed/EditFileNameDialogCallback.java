/*
 * One-argument callback whose mode picks the action on an EditFileNameDialog. Modes 0 and 1 act
 * only when the string is exactly "EditFileNameDialog": mode 0 commits the name, and mode 1 calls
 * refreshStart and clears the name. Any other mode stores the string as the view model's file
 * name. A null value throws NullPointerException in every mode.
 */
package unnamed;

import com.evvitia.roboform.web.autosave.EditFileNameDialog;

public final class EditFileNameDialogCallback implements Callback4 {

	public final int mode;
	public final EditFileNameDialog dialog;

	public EditFileNameDialogCallback(EditFileNameDialog dialog, int mode) {
		this.mode = mode;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke(Object value) {
		int mode = this.mode;
		kotlin.Unit unit = kotlin.Unit.INSTANCE;
		EditFileNameDialog dialog = this.dialog;
		String fileName = (String) value;
		switch (mode) {
			case 0: {
				fileName.getClass();
				if (fileName.equals("EditFileNameDialog")) {
					dialog.commitFileName();
				}
				break;
			}

			case 1: {
				fileName.getClass();
				if (fileName.equals("EditFileNameDialog")) {
					dialog.refreshStart();
					dialog.getViewModel().fileName = "";
				}
				break;
			}

			default: {
				fileName.getClass();
				dialog.getViewModel().fileName = fileName;
				break;
			}
		}
		return unit;
	}
}

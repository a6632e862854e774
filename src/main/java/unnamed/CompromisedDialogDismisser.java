/*
 * Callback that calls refreshStart on the held dialog when it receives the key
 * "CompromisedIdentityDialog" and returns Unit; both values of kind run the same steps.
 */
package unnamed;

import com.evvitia.roboform.util.BaseDialog;

public final class CompromisedDialogDismisser implements Callback4 {
	public final int kind;
	public final BaseDialog dialog;

	public CompromisedDialogDismisser(BaseDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final Object invoke(Object obj) {
		if (this.kind != 0) {
			// A non-String argument fails the cast with ClassCastException.
			String key = (String) obj;
			if (key.equals("CompromisedIdentityDialog")) {
				dialog.refreshStart();
			}
			return kotlin.Unit.INSTANCE;
		} else {
			String key = (String) obj;
			if (key.equals("CompromisedIdentityDialog")) {
				dialog.refreshStart();
			}
			return kotlin.Unit.INSTANCE;
		}
	}
}

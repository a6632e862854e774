/*
 * Drives a chain of dialogs for viewing and changing the stored online-account username and
 * password. start shows a read-only master password prompt, and its listener logs in, loads the
 * saved credentials and opens the edit dialog. Pressing OK there calls saveCredentials, which
 * stores the pair at once when there is no master password. Otherwise it asks for the master
 * password in a second prompt, whose listener retries the save. Dialog ids 0 and 3 unlock, 1 asks
 * for the master password to store with, and 2 edits the account.
 */
package com.evvitia.roboform;

import android.os.Bundle;
import android.text.TextUtils;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.settings.EditRoboformOnlineAccountDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class RoboformOnlineAccountController {
	
	private ProtectedFragmentsActivity activity;

	private String savedUsername;
	private String savedPassword;
	private String masterPassword = "";
	private String editedUsername;
	private String editedPassword;

	/**
	 * True once a master password usable for storing is known; while it is false, saveCredentials
	 * prompts for one.
	 */
	private boolean masterPasswordEntered = false;

	/**
	 * Shared error holder reused by the storage and lookup calls; the unlock path reads its
	 * message after getOnlinePassword.
	 */
	private SibErrorInfo errorInfo = new SibErrorInfo();

	private MasterPasswordDialog.OnMasterOkClickButtonListener masterListener = new MasterPasswordDialog.OnMasterOkClickButtonListener() {
		@Override
		public void onMasterOkClick(String password, LoginHolder.PasswordType type, boolean dismissDialog) {
			// Only these two types are accepted. The values kept from the edit dialog are then
			// saved again, and that call's return value is ignored.
			if (type == LoginHolder.PasswordType.ONE_MASTER || type == LoginHolder.PasswordType.MULTIPLE) {
				masterPassword = password;
				masterPasswordEntered = true;
				saveCredentials(editedUsername, editedPassword);
			} else {
				// master password dialog for storing credentials
				showDialog(1, true);
			}
		}
	};

	private MasterPasswordDialog.OnMasterOkClickButtonListener unlockListener = new MasterPasswordDialog.OnMasterOkClickButtonListener() {
		@Override
		public void onMasterOkClick(String password, LoginHolder.PasswordType type, boolean dismissDialog) {
			if (type == LoginHolder.PasswordType.WRONG_PASSWORD) {
				// read-only master password dialog
				showDialog(0, true);
				return;
			}

			if (!TextUtils.isEmpty(password)) {
				RFlib.login(password, new SibErrorInfo());
			}

			savedPassword = RFlib.getOnlinePassword(errorInfo);
			savedUsername = Preferences.getOnlineLogin(activity);
			// Only ONE_MASTER counts as entered here, so with MULTIPLE a later save asks for the
			// master password again.
			masterPasswordEntered = type == LoginHolder.PasswordType.ONE_MASTER;

			if (!TextUtils.isEmpty(savedUsername)) {
				masterPassword = password;
				// online account edit dialog
				showDialog(2, false);
			} else if (errorInfo.errorMessage.startsWith("cannot lstat file ")) {
				// An error message with this prefix also opens the edit dialog, but without
				// setting masterPassword.
				showDialog(2, false);
			} else if (type == LoginHolder.PasswordType.ONE_MASTER) {
				// master password dialog with additional text
				showDialog(3, false);
			}
		}
	};

	public RoboformOnlineAccountController(ProtectedFragmentsActivity activity) {
		this.activity = activity;
	}

	public void start() {
		showDialog(0, false);
	}

	public boolean saveCredentials(String newUsername, String newPassword) {
		// Unchanged values count as success without touching storage.
		if (newUsername.equals(savedUsername) && newPassword.equals(savedPassword)) {
			return true;
		}

		if (LoginHolder.getInstance().hasNoMasterPassword()) {
			// With no master password, the pair is stored under an empty one; if that fails,
			// control falls through to the checks below.
			if (RFlib.StoreUserCredentials(newUsername, newPassword, "", errorInfo) == 0) {
				Preferences.setOnlineLogin(activity, newUsername);
				return true;
			}
		}

		if (!masterPasswordEntered) {
			// Returns true so the edit dialog closes while the store prompt takes over; that
			// prompt's listener repeats the save.
			showDialog(1, false);
			return true;
		}

		if (RFlib.StoreUserCredentials(newUsername, newPassword, masterPassword, errorInfo) == 0) {
			Preferences.setOnlineLogin(activity, newUsername);
			return true;
		}

		// False keeps the edit dialog open.
		return false;
	}

	private void showDialog(int dialogId, boolean isError) {
		// createDialog returns null for unknown ids.
		BaseDialog dialog = createDialog(dialogId, isError);
		if (activity != null) {
			activity.showFragmentDialog(dialog);
		}
	}

	private BaseDialog createDialog(int id, boolean isError) {
		BaseDialog dialog = null;
		Bundle args = new Bundle();
		switch(id){

			case 0: {
				args.putBoolean("com.evvitia.roboform.master_password_dialog.with_error_message", isError);
				args.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
				dialog = MasterPasswordDialog.newInstance(args);
				((MasterPasswordDialog)dialog).setListener(unlockListener);
				break;
			}

			case 1: {
				args.putBoolean("com.evvitia.roboform.master_password_dialog.with_error_message", isError);
				args.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false);
				dialog = MasterPasswordDialog.newInstance(args);
				((MasterPasswordDialog)dialog).setListener(masterListener);
				break;
			}

			case 3:{
				args.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", true);
				args.putString("com.evvitia.roboform.master_password_dialog.additional_text", activity.getString(R.string.master_password_additional_text));
				dialog = MasterPasswordDialog.newInstance(args);
				((MasterPasswordDialog)dialog).setListener(unlockListener);
				break;
			}

			case 2: {
				dialog = EditRoboformOnlineAccountDialog.newInstance(savedUsername, savedPassword);
				// Copied to a final local so the OK lambda can use it.
				BaseDialog finalDialog = dialog;
				dialog.setOkClickListener(v -> {
					EditRoboformOnlineAccountDialog tmpDialog = ((EditRoboformOnlineAccountDialog)finalDialog);
					// Kept in fields so masterListener can retry the save with these values after
					// the master password is entered.
					editedUsername = tmpDialog.getLogin();
					editedPassword = tmpDialog.getPassword();
					if (saveCredentials(editedUsername, editedPassword)) {
						finalDialog.dismiss();
					}
				});
				break;
			}

			default:break;
		}
		return dialog;
	}
}

/*
 * Shows a dialog that asks for a file name, an encryption choice and a target folder, then saves
 * through the subclass's performSave. The subclass puts its layout in dialogView before
 * onCreateView wires the widgets, and onActivityCreated injects dependencies and restores state
 * from the arguments or the saved state. The Save button checks the typed name with
 * validateFileName and hands a bundle to saveFile. saveFile runs its checks in a fixed order; some
 * of them open a follow-up dialog whose listener changes a state field and calls saveFile again
 * with createSaveArguments. The fields fileName, overwrite, password, masterPasswordSet and
 * dataIntegrityError carry state between these rounds, and all except masterPasswordSet are kept
 * across recreation through onSaveInstanceState.
 */
package com.evvitia.roboform.dialog.savefile;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.ReplaceDialog;
import com.evvitia.roboform.dialog.WrongDataIntegrityDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.util.rx.RxUtils;
import com.evvitia.roboform.web.TabControl;

import javax.inject.Inject;

import rx.Observable;

/**
 * Subclasses must assign dialogView before calling super.onCreateView, because every widget this
 * class uses is looked up inside that view.
 */
public abstract class SaveFileDialog extends RoboFormDialog {
	final static String TAG = "SaveFileDialog";

	/**
	 * Result codes of validateFileName, where 0 means the name is valid; the values only need to
	 * be distinct and nonzero.
	 */
	private static int EMPTY_NAME_ERROR = 10;
	private static int LEADING_DOT_ERROR = 20;
	private static int LEADING_SPACE_ERROR = 30;
	private static int TRAILING_SPACE_ERROR = 40;
	private static int INVALID_CHAR_ERROR = 50;
	private static int LEADING_NEWLINE_ERROR = 60;

	/**
	 * These injected fields are null until onActivityCreated runs, so saveFile and
	 * isDefaultFolderValid depend on that call having happened.
	 */
	@Inject
	FileSystemProvider fileSystemProvider;
	@Inject
	RestrictionManager restrictionManager;
	@Inject
	TabControl tabControl;
	@Inject
	PasswordAudit passwordAudit;
	public View dialogView;
	private View.OnClickListener positiveClickListener;
	/**
	 * When the restriction manager disables non-group data, the default folder from Preferences
	 * must resolve to a group item; otherwise any folder is accepted.
	 */
	private boolean isDefaultFolderValid() {
		boolean isNonGroupOnly = restrictionManager.getDisabledNonGroupData();

		if (isNonGroupOnly) {
			FileItem item = FileItem.fromPath(Preferences.getDefaultFolder(getActivity()), new SibErrorInfo());
			return item.isGroupItem();
		}
		return true;
	}

	protected EditText fileNameField = null;
	protected CheckBox encryptedCheckBox = null;
	protected SaveFileFoldersAdapter foldersAdapter = null;

	protected String fileName = null;
	protected String folderPath = null;
	protected boolean overwrite = false;
	protected String password = "";
	protected boolean masterPasswordSet = false;
	protected boolean dataIntegrityError = false;
	// 'c' means that no invalid character was found
	private char invalidChar = 'c';

	private TextView folderNameView = null;

	abstract String getDialogTitle();

	abstract boolean performSave(Bundle saveArguments) throws SibErrorInfo;

	abstract boolean logLifecycle(String name);

	@Override
	public String getDialogTag() {
		return "com.evvitia.roboform.save_file_dialog";
	}

	/**
	 * Joins folder and name with "/": folder "Work" and name "Bank" give "Work/Bank", and an empty
	 * folder gives "/Bank".
	 */
	protected String getFullPath() {
		return folderPath + "/" + fileName;
	}

	public SaveFileDialog() {
	}

	/**
	 * An empty path means the home folder and shows its localized title; otherwise the last
	 * segment is shown, so "Work/Bank" displays "Bank".
	 */
	private String getFolderTitle() {
		String path = folderPath;

		if (path.equals("")) {
			return getActivity().getString(R.string.homedir_title);
		}

		String parts[] = path.split("/");
		return parts[parts.length - 1];
	}

	/**
	 * Goes into both the result bundle and the save arguments; after a successful save it also
	 * makes the host activity close.
	 */
	protected boolean newFile = false;

	/**
	 * Reads the text field rather than the fileName field, which the local variable shadows. The
	 * checks run in order and the first failure wins: ".a " returns LEADING_DOT_ERROR even though
	 * it also ends with a space. invalidChar is reset on every call so that a hit from an earlier
	 * call does not carry over.
	 */
	protected final int validateFileName() {
		invalidChar = 'c';
		String fileName = fileNameField.getText().toString();
		if (fileName.length() == 0) {
			return EMPTY_NAME_ERROR;
		}
		if (fileName.startsWith(".")) {
			return LEADING_DOT_ERROR;
		}
		if (fileName.endsWith(" ") || fileName.endsWith("\t")) {
			return TRAILING_SPACE_ERROR;
		}
		if (fileName.startsWith(" ") || fileName.startsWith("\t")) {
			return LEADING_SPACE_ERROR;
		}
		if (fileName.startsWith("\n") || fileName.startsWith("\r")) {
			return LEADING_NEWLINE_ERROR;
		}

		// The characters are scanned in list order, so the one reported is the first listed, not
		// the first in the name: "a*b/c" reports '/' because '/' comes before '*' in the list.
		final String invalidChars = "/:\\?*%|\"><";
		int result = 0;
		for (int i = 0; i < invalidChars.length(); i++) {
			char curInvalidChar = invalidChars.charAt(i);
			CharSequence curInvalidCharSequence = invalidChars.subSequence(i,
					i + 1);

			if (fileName.contains(curInvalidCharSequence)) {
				invalidChar = curInvalidChar;
				result = INVALID_CHAR_ERROR;
				break;
			}
		}
		return result;
	}

	/**
	 * Built from the current widgets, so it carries the typed name; overwrite and password are not
	 * included and stay in their fields.
	 */
	public Bundle buildResultBundle() {
		Bundle bundle = new Bundle();

		bundle.putBoolean("com.roboform.extra.ENCRYPTED", encryptedCheckBox.isChecked());
		bundle.putString("com.roboform.extra.FILENAME", fileNameField.getText().toString());
		bundle.putBoolean("com.roboform.extra.new_file", newFile);

		return bundle;
	}

	protected String getFolderPath() {
		return folderPath;
	}

	/**
	 * Hides the keyboard before saving so that it does not stay over any follow-up dialog.
	 */
	public void saveFromInput() {
		App.hideKeyboard((View) fileNameField);

		Bundle bundle = buildResultBundle();

		if (bundle != null) {
			saveFile(bundle);
		}
	}

	/**
	 * Writes the validation message into tv_error inside anchorView. invalidChar differs from 'c'
	 * only after INVALID_CHAR_ERROR, so that message is checked first and includes the offending
	 * character.
	 */
	class CustomPositiveListener implements View.OnClickListener {
		private final View anchorView;

		public CustomPositiveListener(View anchorView) {
			this.anchorView = anchorView;
		}

		@Override
		public void onClick(View view) {

			int valid = validateFileName();
			if (valid == 0) {
				saveFromInput();
			} else {
				TextView textView = (TextView) anchorView
						.findViewById(R.id.tv_error);
				if (textView != null) {
					if (invalidChar != 'c') {
						textView.setText(anchorView.getContext().getString(
								R.string.wrong_fn, String.valueOf(invalidChar)));
					} else if (valid == EMPTY_NAME_ERROR) {
						textView.setText(R.string.empty_file_name);
					} else {
						if (valid == LEADING_DOT_ERROR) {
							textView.setText(R.string.fn_cant_start_with_dot);
						} else if (valid == LEADING_SPACE_ERROR) {
							textView.setText(R.string.fn_cant_start_with_space);
						} else if (valid == TRAILING_SPACE_ERROR) {
							textView.setText(R.string.fn_cant_end_with_space);
						} else if (valid == LEADING_NEWLINE_ERROR) {
							textView.setText(R.string.fn_cant_start_with_space);
						}
					}
				}
				textView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Built from the fields, not the widgets, so a follow-up dialog's listener can resume the save
	 * with its updated overwrite, password or integrity state and the name saveFile last stored.
	 */
	protected Bundle createSaveArguments() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("com.roboform.extra.ENCRYPTED", encryptedCheckBox.isChecked());
		bundle.putBoolean("com.roboform.extra.OVERWRITE", overwrite);
		bundle.putBoolean("com.roboform.extra.new_file", newFile);
		bundle.putString("com.roboform.extra.PASSWORD", password);
		bundle.putString("com.roboform.extra.FILENAME", fileName);
		return bundle;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Injection must come before the tabControl use below and before any saveFile call.
		ComponentHolder.getComponent(getActivity()).inject(this);

		// Arguments take precedence: when they exist, savedInstanceState is not read here at all.
		Bundle bundle = getArguments();
		if (bundle != null) {
			restoreState(bundle);
		} else if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		// The current tab's path is stored only when a tab is current, that is when its id is not
		// below zero.
		if (tabControl.getCurrentTabId() > -1) {
			Preferences.setCurrentTabPath(getContext(), tabControl.getCurrentTab().getTabInfo().getPath());
		}
		refreshFolder();
	}

	/**
	 * Re-reads the default folder on every call, so a changed default-folder preference shows up
	 * when the dialog resumes.
	 */
	protected void refreshFolder() {
		folderPath = Preferences.getDefaultFolder(getActivity());
		if (folderNameView != null) {
			folderNameView.setText(getFolderTitle());
		}
	}

	/**
	 * Maps an id to a follow-up dialog: 1 is the master password, 3 is replace, 4 is the
	 * data-integrity warning. Each confirming listener updates state and calls saveFile again, so
	 * the whole check chain reruns. Returns false when the fragment has no activity.
	 */
	public boolean showDialog(int id) {
		BaseDialog dialog = null;
		switch (id) {
		case 1:// DIALOG_MISSING_MASTER:
			Bundle bundle = new Bundle();
			bundle.putBoolean(
					"com.evvitia.roboform.master_password_dialog.read_only", false);
			MasterPasswordDialog masterDialog = MasterPasswordDialog
					.newInstance(bundle);
			masterDialog
					.setMasterOkListener((password, passwordType, isExpired) -> {
						// The flag is cleared before the switch, so only MULTIPLE leaves it true;
						// the next saveFile then stops at the integrity dialog before writing.
						dataIntegrityError = false;

						switch (passwordType) {
							case ONE_MASTER:
								masterPasswordSet = true;
								SaveFileDialog.this.password = password;
								break;
							case MULTIPLE:
								SaveFileDialog.this.password = password;
								masterPasswordSet = true;
								dataIntegrityError = true;
								break;
							case DOESNT_SET:
								SaveFileDialog.this.password = password;
								masterPasswordSet = true;
								break;
							default:
								break;
						}
						saveFile(createSaveArguments());
					});
			final BaseDialog finalDialog = masterDialog;
			// Cancelling only dismisses the dialog, and the save is abandoned with the state
			// unchanged.
			masterDialog.setCancelListener(() -> finalDialog.dismiss());
			dialog = masterDialog;
			break;
		case 3:// file already exists
			final Bundle replaceBundle = new Bundle();
			replaceBundle.putString("com.evvitia.roboform.replace_dialog.replace_filename",
					fileName);
			final ReplaceDialog replaceDialog = ReplaceDialog
					.newInstance(replaceBundle);
			replaceDialog.setReplaceListener(() -> {
				// With overwrite set, saveFile skips the existence check and writes over the
				// existing file.
				overwrite = true;
				saveFile(createSaveArguments());
			});
			replaceDialog.setCancelListener(() -> {
				App.hideKeyboard((View) fileNameField);
				overwrite = false;
			});
			dialog = replaceDialog;
			break;
		case 4:// wrong data integrity
			final WrongDataIntegrityDialog dialog2 = WrongDataIntegrityDialog
					.newInstance();
			// Confirming clears the flag, so the rerun of saveFile passes the integrity check.
			dialog2.setListener4(() -> {
				dataIntegrityError = false;
				saveFile(createSaveArguments());
			});
			dialog = dialog2;
		}
		if (getActivity() != null)
			return ((ProtectedFragmentsActivity) getActivity()).show2(dialog);
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		App.hideKeyboard((View) fileNameField);
	}

	@Override
	public void onResume() {
		refreshFolder();

		super.onResume();
		App.showKeyboard((ProtectedFragmentsActivity) getActivity(), fileNameField);
	}

	@Override
	public void onStart() {
		super.onStart();

		// In the autofill flow, dismissing the dialog also finishes the host activity.
		// getArguments is expected to be non-null here.
		if (getArguments()
				.containsKey("autofill_request_extra")) {
			getDialog().setOnDismissListener(dialog -> {
				if (getActivity() != null) {
					getActivity().finish();
				}
			});
		}
	}

	/**
	 * Only keys present in the bundle overwrite fields; the others keep their current values.
	 * encryptedCheckBox must already exist, and the fragment lifecycle runs onCreateView before
	 * onActivityCreated calls this.
	 */
	protected void restoreState(Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey("com.roboform.extra.ENCRYPTED")) {
				encryptedCheckBox.setChecked(bundle.getBoolean("com.roboform.extra.ENCRYPTED"));
			}
			if (bundle.containsKey("com.roboform.extra.OVERWRITE")) {
				overwrite = bundle.getBoolean("com.roboform.extra.OVERWRITE");
			}
			if (bundle.containsKey("com.roboform.extra.FILENAME")) {
				fileName = Compatibility.getString(bundle, "com.roboform.extra.FILENAME", "");
			}
			if (bundle.containsKey("com.roboform.extra.PASSWORD")) {
				password = bundle.getString("com.roboform.extra.PASSWORD");
			}
			if (bundle.containsKey("com.roboform.extra.DATA_INTEGRITY")) {
				dataIntegrityError = bundle.getBoolean("com.roboform.extra.DATA_INTEGRITY");
			}
			if (bundle.containsKey("com.roboform.extra.new_file")) {
				newFile = bundle.getBoolean("com.roboform.extra.new_file");
			}
		}
	}

	/**
	 * The order of the checks matters: empty name, folder restriction, pending integrity warning,
	 * missing password, existing file, then the write. Each check that fails returns or opens a
	 * dialog, so nothing is written until every check passes.
	 */
	protected void saveFile(final Bundle bundle) {
		encryptedCheckBox.setChecked(bundle
				.getBoolean("com.roboform.extra.ENCRYPTED"));
		fileName = Compatibility.getString(bundle, "com.roboform.extra.FILENAME", "");

		if (fileName.length() == 0) {
			Toster.showToast(getActivity(), R.string.empty_file_name);
			showDialog(2);
			return;
		}

		if (!isDefaultFolderValid()) {
			Toster.showToast(getActivity(), R.string.error_choose_another_folder);
			return;
		}

		if (dataIntegrityError) {
			showDialog(4);
			return;
		}

		// A password prompt opens only when encryption is on, no password was gathered in this
		// dialog, and the login type is not ONE_MASTER.
		if (encryptedCheckBox.isChecked() && !masterPasswordSet
				&& LoginHolder.getInstance().getPasswordType() != LoginHolder.PasswordType.ONE_MASTER) {
			showDialog(1);
		} else {
			final String fullPath = getFullPath();

			// Unless overwrite was already confirmed, logLifecycle is called with the
			// folder-relative path; when it returns true the replace prompt (id 3) opens instead
			// of saving.
			if (overwrite || (!logLifecycle(folderPath + "/" + fileName))) {
				// From here fileName holds the full path, for example "Work/Bank", and performSave
				// in subclasses builds on that value.
				fileName = fullPath;
				RxUtils.applySchedulers(Observable.fromCallable(() -> performSave(bundle)))
						.subscribe(new BaseDialog.DialogApiSubscriber<Boolean>() {
							@Override
							public void onNext(final Boolean res) {
								Tracer.logVerbose(TAG, "Filename='" + fullPath + "', res=" + res);
								// On success the file system provider is asked to check it is up
								// to date; on failure a toast appears. The dialog is dismissed
								// either way.
								if (res) {
									fileSystemProvider.checkUpToDate();
								} else {
									Toster.showToast(getActivity(),
											R.string.error_save_file_error);
								}
								dismiss();

								// The host activity closes if either argument flag is set.
								if (getArguments().getBoolean(
										"com.roboform.extra.open_in_activity", false)
										| getArguments().getBoolean("com.roboform.extra.new_file",
										false)) {
									ProtectedFragmentsActivity protectedActivity = ((ProtectedFragmentsActivity) getActivity());
									protectedActivity.closeActivity();
								}
							}

							@Override
							public void onError(Throwable e) {
								// On an error the message is shown and the dialog is not dismissed
								// here.
								Toster.showMessage(getActivity(), e.getMessage());
							}
						});
			} else {
				showDialog(3);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		setCustomView(dialogView);
		setTitle(getDialogTitle());
		if (getArguments().containsKey(
				"autofill_request_extra")) {
			setIcon(R.drawable.icon);
		}

		positiveClickListener = new CustomPositiveListener(dialogView);

		encryptedCheckBox = (CheckBox) dialogView
				.findViewById(R.id.encryptedCb);

		// Fill folderNamefield
		folderNameView = (TextView) dialogView
				.findViewById(R.id.folderItemHeader);
		folderNameView.setText(getFolderTitle());

		// With folders enabled, tapping the header opens the folder picker with request code 1;
		// otherwise the header row is hidden.
		if (Preferences.isFoldersEnabled(getContext())) {
			folderNameView.setOnClickListener(v12 -> {
				Intent intent = new Intent(getActivity(), ChoiceSaveFolderActivity.class);
				intent.putExtra(ChoiceSaveFolderActivity.companion.getExtraChooseFolder(), true);
				intent.putExtra(ChoiceSaveFolderActivity.companion.getExtraForSave(), true);
				startActivityForResult(intent, 1);
			});
		} else {
			View folderHeader = dialogView.findViewById(R.id.folderHeader);
			if (folderHeader != null) {
				folderHeader.setVisibility(View.GONE);
			}
		}

		TextView errorView = (TextView) dialogView
				.findViewById(R.id.tv_error);
		// INVISIBLE keeps the error line's space in the layout, so showing a message later does
		// not shift the dialog.
		errorView.setVisibility(View.INVISIBLE);
		fileNameField = (EditText) dialogView
				.findViewById(R.id.file_name_field);

		fileNameField.setText(fileName);
		// A pre-filled name that fails validation is cleared, so an invalid name is never offered.
		if (validateFileName() != 0) {
			fileNameField.setText("");
		}

		fileNameField
				.setOnEditorActionListener((TextView v1, int actionId, KeyEvent event) -> {
					// The keyboard's Next action acts like pressing Save; the listener reads its
					// error view from anchorView, not from the view passed in.
					if (actionId == EditorInfo.IME_ACTION_NEXT) {
						positiveClickListener.onClick(getButton(1));

						return true;
					}
					return false;
				});

		setButtonListener(() -> {	});

		setNegativeButton(android.R.string.cancel, v13 -> dismiss());
		setPositiveButton(R.string.save, positiveClickListener);
		H(false);
		E(true);
		return v;
	}

	/**
	 * Saves the same keys that restoreState reads, so a recreated dialog resumes where it left
	 * off.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean("com.roboform.extra.ENCRYPTED", encryptedCheckBox.isChecked());
		outState.putBoolean("com.roboform.extra.OVERWRITE", overwrite);
		outState.putBoolean("com.roboform.extra.DATA_INTEGRITY", dataIntegrityError);
		outState.putBoolean("com.roboform.extra.new_file", newFile);

		outState.putString("com.roboform.extra.PASSWORD", password);
		outState.putString("com.roboform.extra.FILENAME", fileName);
	}
}

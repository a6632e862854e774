/*
 * Runs the credentials step of sync. On each resume it reads flags from the fragment arguments and
 * takes one of four paths: store the known credentials, show the full credentials form, show the
 * login form after a wrong login, or try the stored online password. The credentials form
 * validates the login and online password through an observable. Depending on the result code it
 * then stores and continues, asks for a one-time code, or shows an error. If storing needs a
 * master password, an inline master password form logs in through LoginHolder. The success paths
 * either pass the online password to the sync fragment in args, or set RESULT_OK and then close or
 * update the cache.
 */
package com.evvitia.roboform.syncfragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Logger;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.helpers.UserEmailPicker;
import com.evvitia.lib_util.ui.RaisedButton;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.SyncActivity;
import com.evvitia.roboform.dialog.MasterPasswordDialog;
import com.evvitia.roboform.dialog.otp.SendOtpDialog;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.cache.FileCache;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.LoginInputFilter;
import com.evvitia.roboform.uielements.PasswordVisibilityHelper;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.EverywhereSettings;
import com.evvitia.roboform.util.progress.button.ProgressButtonController;
import com.evvitia.roboform.util.progress.button.ProgressButtonControllerImpl;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class CredentialsFragment extends BaseFragment {
	/**
	 * The tag comes from SyncLogTag's class name, so these log lines share that tag rather than
	 * carrying this fragment's own name.
	 */
	private static final String TAG = SyncLogTag.class.toString();

	@BindView
	View mCredentialsLayout;
	@BindView
	LinearLayout mPasswordLayout;
	@BindView
	RaisedButton mDoneButton = null;

	/***************************************************************************************
	 * Cred form
	 ***************************************************************************************/
	@BindView
	EditText mEverywhereServerAddressEditText;

	@BindView
	EditText mEverywhereServerPortEditText;


	@BindView
	EditText mLoginEdit;
	@BindView
	EditText mOnlinePasswordEdit;

	/**
	 * Starts from the arguments. It is later overwritten from the password edit or by
	 * master-password recovery, and it is what gets handed to the sync fragment.
	 */
	private String onlinePassword = null;
	private boolean wrongLogin = false;
	private boolean saveCredentials = false;
	private boolean needUpdateCache = false;
	private boolean initialSync = false;

	/***************************************************************************************
	 * Master password form
	 ***************************************************************************************/
	private boolean awaitingMasterPassword = false;
	/**
	 * These stay null until showMasterPasswordForm binds them, so the master password helpers must
	 * not run before that form is shown.
	 */
	private EditText masterPasswordEdit = null;
	private EditText masterPasswordConfirmEdit = null;
	private TextView masterPasswordWrongText = null;
	private TextView masterPasswordAdditionalText = null;
	private TextView masterPasswordMismatchText = null;
	private CheckBox visibleCheckBox = null;
	private PasswordVisibilityHelper passwordToggler = null;
	private ProgressButtonController progressHandler;


	/**
	 * Set when LoginHolder reports that no password exists yet. From then on, a submit also needs
	 * the confirmation entry to match.
	 */
	private boolean needsConfirmation = false;
	private boolean passwordInvalid = false;
	private boolean passwordsMismatch = false;
	private String additionalText = null;
	private Subscription loginSubscription;

	/**
	 * The same bundle is filled with ONLINE_PASSWORD and passed to showFragment on every path that
	 * continues to sync.
	 */
	private Bundle args = null;
	/**
	 * Counts rejected one-time-code sends. Any nonzero count makes the next SendOtpDialog get true
	 * as its first argument.
	 */
	private int failedAttempts = 0;
	/**
	 * Set to true by validation result 2 and to false by result 1 before dialog 905 is shown.
	 */
	private boolean otpRequired = false;
	/**
	 * Filled by the RFlib store and validate calls. showErrorMessage reads its errorMessage
	 * afterwards.
	 */
	private SibErrorInfo errorInfo = new SibErrorInfo();

	public static CredentialsFragment newInstance() {
		return new CredentialsFragment();
	}

	@Override
	public String getFragmentTag() {
		return "com.evvitia.roboform.syncfragments.credentials_fragment_tag";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container no view is inflated, and the bound view fields stay unset.
		if (container == null)
			return null;

		View rootView = inflater.inflate(R.layout.f_credentials, container, false);

		bindViews(rootView);

		// Each edit is written to EverywhereSettings at once, so the address is kept without
		// pressing the done button.
		mEverywhereServerAddressEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				EverywhereSettings.setServerAddress(getActivity(), mEverywhereServerAddressEditText
						.getText()
						.toString());
			}
		});

		// Like the address watcher, each port edit is saved straight away.
		mEverywhereServerPortEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				EverywhereSettings.setServerPort(getActivity(), mEverywhereServerPortEditText
						.getText()
						.toString());
			}
		});

		// All three sections start hidden. restoreFromArguments, called from onResume, makes the
		// chosen one visible.
		mCredentialsLayout.setVisibility(View.GONE);
		mPasswordLayout.setVisibility(View.GONE);
		mDoneButton.setVisibility(View.GONE);
		// The hosting activity must be a ProtectedFragmentsActivity, or this cast throws
		// ClassCastException.
		progressHandler = new ProgressButtonControllerImpl(mDoneButton.getButton(), ((ProtectedFragmentsActivity) getActivity()).getProgressView());

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Defaults to true, so with no arguments the email picker can still appear.
		boolean showPickUserEmailDiealog = true;

		// The arguments are read again on every resume and restoreFromArguments runs each time, so
		// coming back to the fragment repeats the chosen path.
		if (getArguments() != null) {
			args = getArguments();
			onlinePassword = Compatibility.getString(args, "com.evvitia.roboform.bundle.ONLINE_PASSWORD", onlinePassword);
			wrongLogin = args.getBoolean("com.evvitia.roboform.bundle.WRONG_LOGIN", false);
			saveCredentials = args.getBoolean("com.evvitia.roboform.bundle.SAVE_CREDENTIALS", false);
			needUpdateCache = args.getBoolean("com.evvitia.roboform.bundle.NEED_UPDATE_CACHE", false);
			initialSync = args.getBoolean("com.evvitia.roboform.bundle.INITIAL_SYNC", false);
			showPickUserEmailDiealog = args.getBoolean("com.evvitia.roboform.syncfragments.show_pick_email_dialog_bundle", true);
		} else {
			// Without arguments, an empty bundle is created so that later putString calls have
			// somewhere to write.
			args = new Bundle();
		}
		restoreFromArguments();

		//PickUserEmailDialog
		if (showPickUserEmailDiealog && !wrongLogin && mLoginEdit != null && TextUtils.isEmpty(mLoginEdit
				.getText())) {
			// The picker opens only if it is allowed, this is not a wrong-login retry, and the
			// login field is empty. The picked email is written into the login edit.
			UserEmailPicker dialog = new UserEmailPicker(this);
			dialog.setTitle(getString(R.string.d_user_emails_sing_in_title));
			dialog.show(getActivity(), this::setLogin);
		}
	}

	private void setLogin(String email) {
		mLoginEdit.setText(email);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Undoes the custom action bar display set up by setupActionBar.
		restoreActionBar();
	}

	private void restoreFromArguments() {
		// The order of checks decides which path wins. For example, with both saveCredentials and
		// wrongLogin true, stored credentials are tried and the login form is never shown.
		if (saveCredentials) {
			tryStoredCredentials();
		} else if (initialSync) {
			showCredentialsForm();
		} else if (wrongLogin) {
			showLoginForm();
		} else {
			showStoredOnlinePassword();
		}
	}

	private void storeAndContinue() {
		// Stores the credentials with an empty master password, then passes the online password on
		// to the sync fragment.
		RFlib.storeUserCredentials(getLogin(), onlinePassword, "", errorInfo);
		args.putString("com.evvitia.roboform.bundle.ONLINE_PASSWORD", onlinePassword);
		getSyncActivity().showFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", args);
	}


	@Override
	protected BaseDialog createDialog(int id) {
		BaseDialog dialog = null;
		switch (id) {
			// Dialog 905 asks for a one-time code. OK sends the code, and cancel ends sync with
			// RESULT_CANCELED. If a NullPointerException is caught here, the dialog stays null and
			// super.createDialog handles the id.
			case 905:
				try {
					dialog = SendOtpDialog.newInstance(failedAttempts > 0, otpRequired);
					((SendOtpDialog) dialog).setOkListener(this::sendOtp);
					((SendOtpDialog) dialog).setCancelListener(this::closeActivity);
				} catch (NullPointerException e) {
					Crashlytics.getInstance().core.logException(e);
				}
				break;
		}
		// Any id not handled above falls through to the base class.
		if (dialog == null) {
			dialog = (BaseDialog) super.createDialog(id);
		}
		return dialog;
	}

	private void sendOtp(String otp) {
		// On a failed send the counter goes up and the dialog reopens, now created with
		// failedAttempts > 0 as true.
		boolean otpSending = RFlib.SendOTPWithCredentials(otp, getLogin(), onlinePassword);
		if (!otpSending) {
			failedAttempts++;
			showDialog(905);
		} else {
			storeAndContinue();
		}
	}


	final void closeActivity() {
		// close activity
		getSyncActivity().setSyncResult(Activity.RESULT_CANCELED);
		getSyncActivity().closeSync();
	}

	@Override
	public BaseDialog onCreateDialogById(int id, Bundle args) {
		BaseDialog dialog = null;
		Logger.trace();
		switch (id) {
			case 2:
				// Dialog 2 is the master password dialog. The sync hint text is written into the
				// shared args before the dialog is built from them.
				args.putString("com.evvitia.roboform.master_password_dialog.additional_text", getString(R.string.master_password_for_sync));
				dialog = MasterPasswordDialog.newInstance(args);
				((MasterPasswordDialog) dialog).setOkListener((masterPassword, dialogId, isNew) -> onPasswordDialogOk(args, masterPassword, dialogId, isNew));
				((MasterPasswordDialog) dialog).setCancelListener(this::onMasterPasswordDone);
				if (dialog == null) {
					dialog = super.onCreateDialogById(id, args);
				}
				break;
			default:
				// All other ids go through createDialog, which also covers 905.
				dialog = createDialog(id);
				break;
		}
		return dialog;
	}


	/**
	 * awaitingMasterPassword selects the mode. When true, the entered password is used to store
	 * credentials: failure reopens dialog 2 and success finishes. Otherwise it is used to recover
	 * the online password.
	 */
	final void onPasswordDialogOk(Bundle args, String masterPassword, int id, boolean isNew) {
		Logger.debug(TAG, "ONCLICK OK password dialog");
		if (awaitingMasterPassword) {
			if (!storeCredentials(masterPassword)) {
				showDialogWithArgs(2, args);
			} else {
				finishWithResult();
			}
		} else {
			String onlinePass = RFlib.getOnlinePassword(masterPassword);
			// Sync starts only when a password was recovered. Otherwise a
			// null error or "Wrong password" reopens the dialog, and any other error falls back to
			// the login form.
			if (!TextUtils.isEmpty(onlinePass)) {
				onlinePassword = onlinePass;
				syncWithPassword();
			} else {
				Logger.debug(TAG, "Analyze not started from on click");
				String errorMessage = RFlib.getErrorInfo();
				if (errorMessage != null && !errorMessage.equals("Wrong password")) {
					showLoginForm();
				} else {
					showDialogWithArgs(2, args);
				}
			}
		}
	}

	final void onMasterPasswordDone() {
		// Clears the waiting flag, then ends sync as cancelled.
		awaitingMasterPassword = false;

		// The result is set to RESULT_CANCELED before finish.

		getSyncActivity().setSyncResult(Activity.RESULT_CANCELED);
		getSyncActivity().finish();
	}

	private void setupPasswordViews() {
		setupActionBar();
		// The check box is looked up inside the credentials layout. updatePasswordVisibility
		// relies on it, so setupPasswordViews must run before any visibility toggle.
		visibleCheckBox = (CheckBox) mCredentialsLayout.findViewById(R.id.visible);
		visibleCheckBox.setVisibility(View.VISIBLE);
		visibleCheckBox.setOnClickListener(this::onVisibilityToggled);

		passwordToggler = new PasswordVisibilityHelper(mOnlinePasswordEdit);
		// Only edits to the password run this check. For example, login "a" with an empty password
		// disables the button, and both fields non-empty enables it.
		mOnlinePasswordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!TextUtils.isEmpty(mOnlinePasswordEdit.getText()) && !TextUtils.isEmpty(mLoginEdit.getText())) {
					mDoneButton.setEnabled(true);
				} else {
					mDoneButton.setEnabled(false);
				}
			}
		});

		LoginInputFilter filter = new LoginInputFilter(mDoneButton.getButton(), mOnlinePasswordEdit);
		// The login field gets LoginInputFilter plus a length cap taken from the
		// max_user_id_length resource.
		mLoginEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(getResources().getInteger(R.integer.max_user_id_length))});

		mDoneButton.setVisibility(View.VISIBLE);
		mDoneButton.getButton().setText(R.string.wiz_start);

		// Applies the current check box state to the password field and loads the server fields.
		updatePasswordVisibility();
		updateServerFields();
	}

	final void onVisibilityToggled(View v) {
		updatePasswordVisibility();
	}

	private ActionBar getActionBarCompat() {
		return (((ProtectedFragmentsActivity) getActivity()).getSupportActionBar());
	}

	private void setupActionBar() {
		// Replaces the standard title with a custom toolbar that has a title and a menu button.
		// restoreActionBar switches back to showing the title.
		getActionBarCompat().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
		getActionBarCompat().setCustomView(R.layout.v_title_toolbar_with_menu);
		((TextView) getActionBarCompat().getCustomView().findViewById(R.id.title)).setText(R.string.wiz_start);
		getActionBarCompat().getCustomView().findViewById(R.id.menu).setOnClickListener(this::showMenu);
	}

	private void showMenu(View v) {
		CredentialsMenu menu = new CredentialsMenu(getActivity());
		// The menu's listener reloads the server fields, so a setting changed in the menu shows or
		// hides the address and port edits.
		menu.setListener(this::onPasswordToggleClicked);
		menu.show(getActionBarCompat().getCustomView());

	}

	final void onPasswordToggleClicked(View v) {
		updateServerFields();
	}

	private void restoreActionBar() {
		getActionBarCompat().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
	}

	private void updateServerFields() {
		// Visibility follows isEverywhereServer. The texts are reloaded from settings each time,
		// and that setText fires the watchers above, which write the same values back.
		mEverywhereServerAddressEditText.setVisibility(EverywhereSettings.isEverywhereServer(getActivity()) ? View.VISIBLE : View.GONE);
		mEverywhereServerPortEditText.setVisibility(EverywhereSettings.isEverywhereServer(getActivity()) ? View.VISIBLE : View.GONE);
		mEverywhereServerAddressEditText.setText(EverywhereSettings.getServerAddress(getActivity()));
		mEverywhereServerPortEditText.setText(EverywhereSettings.getServerPort(getActivity()));
	}

	private void showErrorMessage() {

		// last error message
		String error = errorInfo.errorMessage;
		// Only errors that mention "policies" are shown; otherwise the error view keeps its
		// earlier text. "server said:" is 12 characters, so "server said: X" becomes " X".
		if (!TextUtils.isEmpty(error) && error.contains("policies")) {
			String msg;
			if (error.startsWith("server said:"))
				msg = error.substring(12);
			else
				msg = error;
			((TextView) mCredentialsLayout.findViewById(R.id.credentials_error)).setText(msg);
		}
	}

	/*    Email/Password fields */
	private void showCredentialsForm() {

		mCredentialsLayout.setVisibility(View.VISIBLE);

		setupPasswordViews();


		((ProtectedFragmentsActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The error line is visible only on a wrong-login retry.
		if (wrongLogin) {
			mCredentialsLayout.findViewById(R.id.credentials_error).setVisibility(View.VISIBLE);
			showErrorMessage();
		} else {
			mCredentialsLayout.findViewById(R.id.credentials_error).setVisibility(View.GONE);
		}

		// getLogin trims, so a login of only spaces counts as empty and leaves the button
		// disabled.
		if (getLogin().equals("")) {
			mDoneButton.setEnabled(false);
		} else {
			mDoneButton.setEnabled(true);
		}
		mDoneButton.setOnClickListener(this::onLoginClicked);
	}

	private void onLoginClicked(View v) {
		// The form is disabled while validation runs and enabled again in onValidationResult.
		mCredentialsLayout.setEnabled(false);

		((SyncActivity) getActivity()).showProgress();

		// The subscription is kept so onDestroy can unsubscribe it.
		loginSubscription = RxUtils.applySchedulers(Observable.<Integer>create(this::validateCredentials)).subscribe(
				this::onValidationResult
		);
	}

	private void validateCredentials(Subscriber subscriber) {
		// The login is saved to preferences only when the login edit is visible.
		if (mLoginEdit.getVisibility() == View.VISIBLE) {
			Preferences.setLogin(getActivity(), getLogin());
		}
		onlinePassword = mOnlinePasswordEdit.getText().toString();
		EverywhereSettings.applyServerSettings(getActivity());

		// Emits exactly one result code, then completes.
		Integer loginResult = RFlib.validateUserCredentials(getLogin(), onlinePassword, errorInfo);
		subscriber.onNext(loginResult);
		subscriber.onCompleted();
	}

	private void onValidationResult(Integer result) {
		mCredentialsLayout.setEnabled(true);
		((SyncActivity) getActivity()).hideProgress();
		// 0 stores and continues. 1 and 2 both open the one-time-code dialog and differ only in
		// otpRequired. Any other code shows the error line.
		switch (result) {
			case 0:
				storeAndContinue();
				break;
			case 1:
				otpRequired = false;
				showDialog(905);
				break;
			case 2:
				otpRequired = true;
				showDialog(905);
				break;
			default:
				// error
				mCredentialsLayout.findViewById(R.id.credentials_error).setVisibility(View.VISIBLE);
				showErrorMessage();
				break;
		}
	}


	// Shared

	private void updatePasswordVisibility() {
		// Checked shows the password as plain single-line text and unchecked masks it. The helper
		// is updated in both cases.
		if (visibleCheckBox.isChecked()) {
			mOnlinePasswordEdit.setTransformationMethod(new SingleLineTransformationMethod());
			passwordToggler.update();
		} else {
			mOnlinePasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
			passwordToggler.update();
		}
	}

	/***************************************************************************************
	 * End Cred form
	 ***************************************************************************************/

	/**
	 * Login Form
	 */
	private void showLoginForm() {
		mCredentialsLayout.setVisibility(View.VISIBLE);
		setupPasswordViews();
		// When the login may not be edited, the field is filled from preferences and locked
		// against input and focus.
		if (mCredentialsLayout.findViewById(R.id.credentials_login) != null) {
			if (!Preferences.isLoginEditable(getActivity())) {
				((EditText) mCredentialsLayout.findViewById(R.id.credentials_login)).setText(Preferences.getLogin(getActivity()));
				mCredentialsLayout.findViewById(R.id.credentials_login).setEnabled(false);
				mCredentialsLayout.findViewById(R.id.credentials_login).setFocusable(false);
				mCredentialsLayout.findViewById(R.id.credentials_login).setFocusableInTouchMode(false);
			}
		}

		// Here the done button stores the credentials and continues without calling
		// validateUserCredentials.
		mDoneButton.setOnClickListener(this::onOfflineClicked);

		((ProtectedFragmentsActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	private void onOfflineClicked(View v) {
		onlinePassword = mOnlinePasswordEdit.getText().toString();
		if (Preferences.isLoginEditable(getActivity())) {
			Preferences.setLogin(getActivity(), getLogin());
		}

		// storeCredentials reads the login from preferences, which is why the edited login is
		// written there first when editing is allowed.
		storeCredentials("");

		args.putString("com.evvitia.roboform.bundle.ONLINE_PASSWORD", onlinePassword);

		getSyncActivity().showFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", args);
	}

	private void finishWithResult() {
		// Both branches report RESULT_OK. needUpdateCache triggers a cache update instead of
		// closing sync directly.
		if (needUpdateCache) {
			Logger.event(getSyncActivity(), "Credentials", "Need UpdateCache");

			getSyncActivity().setSyncResult(Activity.RESULT_OK);
			getSyncActivity().updateCache(false, false);
		} else {
			getSyncActivity().setSyncResult(Activity.RESULT_OK);
			getSyncActivity().closeSync();
		}
	}

	private void syncWithPassword() {
		args.putString("com.evvitia.roboform.bundle.ONLINE_PASSWORD", onlinePassword);
		getSyncActivity().showFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", args);
	}

	private SyncActivity getSyncActivity() {
		return (SyncActivity) getActivity();
	}

	private boolean tryStoredCredentials() {
		Logger.trace();
		// Tries an empty master password first. On failure it shows the master password form and
		// marks the fragment as waiting for one.
		if (storeCredentials("")) {
			finishWithResult();

			Preferences.setLoginRequired(getActivity(), false);

			return true;
		} else {
			showMasterPasswordForm();
			awaitingMasterPassword = true;
			return false;
		}
	}

	private boolean storeCredentials(String masterPassword) {
		Logger.trace();

		// A return of 0 means success. It then resets secure preferences, gives the online
		// password to LoginHolder, clears the login-required flag, refreshes the file cache and
		// stops waiting.
		int ret = RFlib.storeUserCredentials(Preferences.getLogin(getActivity()), onlinePassword, masterPassword, errorInfo);
		if (ret == 0) {
			SecurePreferences.reset(App.getContext());
			LoginHolder.getInstance().setOnlinePassword(onlinePassword);
			Preferences.setLoginRequired(getActivity(), false);
			new FileCache(getActivity()).refresh();
			awaitingMasterPassword = false;
			return true;
		}
		return false;
	}

	private void showMasterPasswordForm() {
		// Puts back the standard title so the master password title set below can show.
		restoreActionBar();
		mPasswordLayout.setVisibility(View.VISIBLE);
		masterPasswordEdit = (EditText) mPasswordLayout.findViewById(R.id.master_password);
		masterPasswordConfirmEdit = (EditText) mPasswordLayout.findViewById(R.id.master_password_confirmation);
		masterPasswordEdit.requestFocus();
		masterPasswordWrongText = (TextView) mPasswordLayout.findViewById(R.id.master_password_wrong);
		masterPasswordAdditionalText = (TextView) mPasswordLayout.findViewById(R.id.master_password_additional);
		masterPasswordMismatchText = (TextView) mPasswordLayout.findViewById(R.id.master_password_do_not_match);
		additionalText = getString(R.string.master_password_for_sync);

		mDoneButton.setVisibility(View.VISIBLE);
		mDoneButton.getButton().setText(R.string.pin_code_done);
		mDoneButton.setOnClickListener(this::onConfirmClicked);
		getSyncActivity().getSupportActionBar().setTitle(R.string.master_password_title);
		((ProtectedFragmentsActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		updateMasterPasswordViews();
		App.showKeyboard(masterPasswordEdit);
	}

	private void onConfirmClicked(View v) {
		submitMasterPassword();
	}
	private void updateMasterPasswordViews() {
		// The confirmation field appears only after LoginHolder reported that no password was set.
		if (needsConfirmation) {
			masterPasswordConfirmEdit.setVisibility(View.VISIBLE);
			masterPasswordConfirmEdit.requestFocus();
			App.showKeyboard(masterPasswordConfirmEdit);
		} else {
			masterPasswordConfirmEdit.setVisibility(View.GONE);
		}
		if (additionalText != null) {
			masterPasswordAdditionalText.setVisibility(View.VISIBLE);
			masterPasswordAdditionalText.setText(additionalText);
		} else {
			masterPasswordAdditionalText.setVisibility(View.GONE);
		}
		if (passwordInvalid) {
			masterPasswordWrongText.setVisibility(View.VISIBLE);
		} else {
			masterPasswordWrongText.setVisibility(View.GONE);
		}
		if (passwordsMismatch) {
			masterPasswordMismatchText.setVisibility(View.VISIBLE);
		} else {
			masterPasswordMismatchText.setVisibility(View.GONE);
		}
	}

	public void submitMasterPassword() {
		checkLogin(masterPasswordEdit.getText().toString());
	}

	private boolean validateMasterPasswords() {
		// On a mismatch both fields are cleared and the mismatch line is shown. For example, "abc"
		// against "abd" clears both and returns false.
		boolean matchPasswords = getMasterPassword().equals(getMasterPasswordConfirmation());
		passwordsMismatch = !matchPasswords;
		if (!matchPasswords) {
			masterPasswordConfirmEdit.setText("");
			masterPasswordEdit.setText("");
		}
		updateMasterPasswordViews();
		return matchPasswords;
	}

	public String getMasterPassword() {
		return masterPasswordEdit.getText().toString();
	}

	public String getMasterPasswordConfirmation() {
		return masterPasswordConfirmEdit.getText().toString();
	}




	/***************************************************************************************
	 * End Login form
	 ***************************************************************************************/
	private void showStoredOnlinePassword() {
		// Tries recovery with an empty master password. A non-empty result goes straight to the
		// sync fragment; otherwise the login form appears.
		String storedPass = RFlib.getOnlinePassword("");
		if (!TextUtils.isEmpty(storedPass)) {
			args.putString("com.evvitia.roboform.bundle.ONLINE_PASSWORD", storedPass);
			getSyncActivity().showFragment("com.evvitia.roboform.syncfragments.sync_fragment_tag", args);
		} else {
			showLoginForm();
		}
	}

	@Override
	public boolean onBackPressed() {
		// While the master password form is visible, back returns false without closing. In every
		// other case it ends sync as cancelled.
		if (mPasswordLayout != null && mPasswordLayout.getVisibility() == View.VISIBLE) {
			return false;
		} else {
			// close activity
			getSyncActivity().setSyncResult(Activity.RESULT_CANCELED);
			getSyncActivity().closeSync();

			return super.onBackPressed();
		}
	}
	//============================================================================================
	// MASTER PASS & Pin
	//============================================================================================

	private void checkLogin(String pin) {
		mDoneButton.setEnabled(false);
		progressHandler.showProgress();

		// The listener is set on every submit, but a new login starts only if none is in progress,
		// so repeated taps during progress start no second login.
		LoginHolder.getInstance().setLoginListener(this::onLoginResult);
		if (!LoginHolder.getInstance().isLoginInProgress()) {
			LoginHolder.getInstance().login(pin);
		}

	}

	/**
	 * The success flag is not used. handleLoginResult decides from the password type and the store
	 * result.
	 */
	private void onLoginResult(boolean success, String pin) {
		handleLoginResult(pin);
	}

	private void handleLoginResult(String pin) {
		mDoneButton.setEnabled(true);
		progressHandler.hideProgress();
		// In confirmation mode, the two entries must match before storing. A failed store marks
		// the password invalid.
		if (needsConfirmation) {
			if (validateMasterPasswords()) {
				masterPasswordEdit.clearFocus();
				if (!storeCredentials(pin)) {
					passwordInvalid = true;
					updateMasterPasswordViews();
				} else {
					finishWithResult();
				}
			}
		} else {
			LoginHolder.PasswordType type = LoginHolder.getInstance().getPasswordType();
			// DOESNT_SET switches to confirmation, so the next submit takes the branch above.
			// ONE_MASTER and MULTIPLE store at once. Any other type shows the wrong-password line.
			if (type == LoginHolder.PasswordType.DOESNT_SET) {
				needsConfirmation = true;
				updateMasterPasswordViews();
			} else if (type == LoginHolder.PasswordType.ONE_MASTER || type == LoginHolder.PasswordType.MULTIPLE) {
				masterPasswordEdit.clearFocus();
				SecurePreferences.reset(getActivity());
				if (!storeCredentials(pin)) {
					passwordInvalid = true;
					updateMasterPasswordViews();
				} else {
					finishWithResult();
				}
			} else {
				passwordInvalid = true;
				updateMasterPasswordViews();
			}
		}
	}

	private String getLogin() {
		// Returns the trimmed login, or "" when the edit is unset or empty.
		if (mLoginEdit != null && !TextUtils.isEmpty(mLoginEdit.getText())) {
			return mLoginEdit.getText().toString().trim();
		}
		return "";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the validation subscription when the fragment is destroyed.
		RxUtils.unsubscribe(loginSubscription);
	}
}

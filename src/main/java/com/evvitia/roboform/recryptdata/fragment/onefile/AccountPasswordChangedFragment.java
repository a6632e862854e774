/*
 * Collects the account password after it was changed on the server, verifies it, and moves the
 * user on to sync. A Done key on the keyboard or a tap on the next button calls submitPassword,
 * which starts the progress state and then runs CheckAndSetServerPasswordRequest through the data
 * provider. The request's callback stops progress and passes the RequestResult to handleResult. On
 * success, encryptAndSavePassword encrypts the credentials, updates the stored login password and
 * low-secure mode, then opens sync through the host activity. On any failure, showError turns the
 * SibErrorInfo into a message under the password field.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.core.CrashlyticsCore;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.dataprovider.BaseDataProvider;
import com.evvitia.lib_util.dataprovider.CommonRequest;
import com.evvitia.lib_util.dataprovider.Request;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.util.ErrorNotificationAdapter;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;
import com.evvitia.roboform.util.rx.RxUtils;

import butterknife.ButterKnife;
import rx.Observable;

public class AccountPasswordChangedFragment extends BaseFragment {
	private static final String fragmentClassName =
			AccountPasswordChangedFragment.class.getName();

	EditText mPasswordEditText;

	private BaseDataProvider dataProvider;
	private ErrorNotificationAdapter errorAdapter;
	private ProgressAdapter progressAdapter;

	public static AccountPasswordChangedFragment newInstance() {
		return new AccountPasswordChangedFragment();
	}

	@Override
	public String getLogTag() {
		return fragmentClassName;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only IME_ACTION_DONE submits, so other editor actions from the password field are
		// ignored.
		RxTextView.editorActionEvents(mPasswordEditText)
				.subscribe(textViewEditorActionEvent -> {
					if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_DONE) {
						submitPassword();
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataProvider = new BaseDataProvider();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// With no container there is no layout to inflate, so the views stay unbound.
		if (container == null) {
			return null;
		}

		View result = inflater.inflate(R.layout.f_enter_server_password,
				container, false);
		bindViews(result);

		View errorView = result.findViewById(R.id.error_msg_root);
		Button nextBtn = (Button) result.findViewById(R.id.set_next_button);
		ProgressBar progressBar = (ProgressBar) result.findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE,
				PorterDuff.Mode.SRC_IN);

		TextView tv = (TextView) errorView.findViewById(R.id.tvError);
		errorAdapter = new ErrorNotificationAdapter(errorView, tv, mPasswordEditText);

		progressAdapter = new ChangeVisibilityProgressAdapter(nextBtn, progressBar);

		// The lock message from LockTimer is shown as soon as the view is built, before the user
		// has entered anything.
		showErrorMessage(LockTimer.getLockMessage());
		nextBtn.setOnClickListener(view -> submitPassword());
		return result;
	}

	/** Binds the @BindView fields (AccountPasswordChangedFragment_ViewBinding) to the inflated layout. */
	private void bindViews(View view) {
		ButterKnife.bind(this, view);
	}

	private void submitPassword() {
		// The server request runs only once the progress adapter has swapped the next button for
		// the spinner.
		progressAdapter.startProgress(view -> submitServerPassword());
	}

	private void submitServerPassword() {

		Request<RequestResult> newRequest = new CheckAndSetServerPasswordRequest();
		// Progress is stopped first, and the result is handled inside the stop callback, so errors
		// or navigation come after the spinner is gone.
		newRequest.addCallback(request1 ->  progressAdapter.stopProgress(view -> {
			RequestResult requestResult = request1.getResult();
			handleResult(requestResult);
		}));

		dataProvider.fetch(newRequest);
	}

	private void handleResult(RequestResult requestResult) {
		Tracer.logDebug("password_server_trace", "Result " + requestResult.success);
		if (requestResult.success) {
			encryptAndSavePassword();
		} else {
			showError(requestResult.info);
		}
	}

	/**
	 * The password is read again from the field rather than passed from the request. Encryption
	 * runs inside fromCallable, so a false result becomes an error that skips updatePassword and
	 * goes to onError.
	 */
	private void encryptAndSavePassword() {
		final String password = mPasswordEditText.getText().toString();
		final SibErrorInfo info = new SibErrorInfo();
		RxUtils.applySchedulers(Observable.fromCallable(
				() -> {
					if (!RFlib.EncryptRFOnlineCredentials(password, info)) {
						throw new IllegalStateException("Credential encryption failed");
					}
					return true;
				}))
				.flatMap(encrypted -> LoginHolder.getInstance().updatePassword(password))
				.subscribe(new FragmentApiSubscriber<Boolean>() {
					@Override
					public void onNext(Boolean isPasswordChanged) {
						updateLowSecureMode();
						// The host activity must be an AccountPasswordChangedActivity, or this
						// cast throws.
						AccountPasswordChangedActivity activity =
								(AccountPasswordChangedActivity) getHostActivity();
						activity.openSyncActivity();
					}

					@Override
					public void onError(Throwable err) {
						// info holds whatever EncryptRFOnlineCredentials wrote into it.
						showError(info);
					}
				});
	}

	/**
	 * Logs in to the online account with the typed password and, only if that works, sets it as
	 * the master password. The returned result carries the success flag and the same SibErrorInfo
	 * used by both calls.
	 */
	private class CheckAndSetServerPasswordRequest extends CommonRequest<RequestResult> {
		@Override
		protected RequestResult compute() {
			final String password = mPasswordEditText.getText().toString();
			boolean setSucess;
			SibErrorInfo info = new SibErrorInfo();
			setSucess = RFlib.ConnectAndLoginToRfoWithCredentials(password, info);
			// A login that stops because it needs a one-time code still counts as a correct
			// password, so the flow goes on to SetMasterPassword.
			if (info.getSibErrorType() == SibErrorInfo.SibErrorType.AUTH_NEED_OTP) {
				setSucess = true;
			}
			if (setSucess) {
				setSucess = RFlib.SetMasterPassword(password, info);
				return new RequestResult(setSucess, info);
			} else {
				return new RequestResult(setSucess, info);
			}
		}
	}

	/**
	 * Stored low-secure-mode credentials are refreshed only when that mode is enabled. If the
	 * Android key store fails, the error is logged and reported, and the lock type falls back to
	 * the master password.
	 */
	final void updateLowSecureMode() {
		if (LowSecureModeController.getInstance().isEnabled(getActivity())) {
			try {
				LowSecureModeController.getInstance().updateStoredPassword();
			} catch (AndroidKeyStoreException e) {
				e.printStackTrace();
				CrashlyticsCore.getInstance().logException(e);
				SecurePreferences.setLockType(App.getContext(),
						SecurePreferences.LockType.MASTER_PASSWORD);
			}
		}
	}

	private class RequestResult {
		boolean success;
		SibErrorInfo info;

		RequestResult(boolean success, SibErrorInfo info) {
			this.success = success;
			this.info = info;
		}
	}

	private void showErrorMessage(String errorMessage) {
		errorAdapter.showError(errorMessage, mPasswordEditText.getWidth());
	}

	/**
	 * Auth rejection and connectivity errors get localized strings. Every other error type shows
	 * the message text carried in info.
	 */
	private void showError(SibErrorInfo info) {
		if (info.getSibErrorType() == SibErrorInfo.SibErrorType.AUTH_REJECT) {
			showErrorMessage(getActivity().getString(R.string.master_password_error_message));
		} else if (info.getSibErrorType() == SibErrorInfo.SibErrorType.CONNECTIVITY) {
			showErrorMessage(getActivity().getString(R.string.error_connectivity));
		} else {
			showErrorMessage(info.errorMessage);
		}
	}
}

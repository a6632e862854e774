/*
 * Runs the credentials step of setup. The user enters a login and password, and optionally a
 * custom server address and port; Done then validates them through an Rx pipeline and routes by
 * the returned code. Text watchers attached in resumeContent and removed in onPause copy every
 * edit into the setup activity's shared credentials and server settings, so the activity, not this
 * fragment, holds the entered state. resumeContent also restores saved values, installs input
 * filters, and either locks the login or offers an email picker, depending on the arguments
 * bundle. Result codes 0 to 3 go to the setup router, and any other code shows an error.
 */
package com.evvitia.roboform.setup.fragments;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.EmailPicker;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.uielements.PasswordCursorHolder;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.UserIdInputFilter;
import com.evvitia.roboform.util.EverywhereSpecifiedServer;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;
import com.evvitia.roboform.util.rx.RxUtils;

import rx.Observable;

public class CredentialsFragment extends SetupBaseFragment {
    /**
     * Argument key for the email picker: false suppresses it, and a missing key counts as true.
     */
    public static final String showPickEmailDialogBundleKey = CredentialsFragment.class.getName() + ".show_pick_email_dialog_bundle";

    @BindView
    View mCredentialsLayout;
    @BindView
    Button mDoneButton = null;
    @BindView
    CheckBox mVisible;
    @BindView
    EditText mLoginEdit;
    @BindView
    EditText mEverywhereServerAddressEditText;
    @BindView
    EditText mEverywhereServerPortEditText;

    @BindView
    EditText mOnlinePasswordEdit;

    /**
     * Read from the arguments in each resumeContent; true makes lockLoginField run.
     */
    private boolean loginReadOnly = false;
    /**
     * Created in resumeContent for the login field and replaced by lockLoginField with one for the
     * password field; updatePasswordVisibility dereferences it, so it needs resumeContent to have
     * run first.
     */
    private PasswordCursorHolder passwordCursorHolder = null;
    private Bundle arguments = null;

    public static final String TAG = CredentialsFragment.class.toString();

    /**
     * A single instance reused across attempts: the validation call fills it and showError reads
     * its message.
     */
    private SibErrorInfo errorInfo = new SibErrorInfo();
    private ProgressAdapter progressAdapter;

    public static CredentialsFragment newInstance() {
        return new CredentialsFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the fragment builds no UI, and the bound view fields stay
        // unset, which later methods do not check for.
        if (container == null) {
            return null;
        }

        View view = inflater.inflate(R.layout.setup_credentials_fragment, container, false);
        // Binding has to come first, because every m-prefixed field used below is null until it
        // runs.
        bindViews(view);
        mCredentialsLayout.setVisibility(View.VISIBLE);
        mDoneButton.setVisibility(View.VISIBLE);
        mVisible.setVisibility(View.VISIBLE);
        mVisible.setOnClickListener(view1 -> updatePasswordVisibility());

        mDoneButton.setText(R.string.done);
        mDoneButton.setOnClickListener(view12 -> {
            // Loading is turned on before the work is queued; handleResult and onError each turn
            // it off, and onCompleted does nothing.
            setLoading(true);
            // Preparing the check, applying the server settings and the validation call all run
            // inside the observable, so RxUtils.applySchedulers decides their thread; exactly one
            // result code is emitted.
            RxUtils.applySchedulers(Observable.create(subscriber -> {
                setupActivity.prepareCredentialsCheck();
                EverywhereSpecifiedServer.applyServerSettings(setupActivity);
                // Validation reads the credentials stored in the activity, which the watchers keep
                // in step with the fields (login already trimmed), rather than reading the text
                // fields.
                subscriber.onNext(RFlib.validateUserCredentials(setupActivity.credentials.login, setupActivity.credentials.password, errorInfo));
                subscriber.onCompleted();
            })).subscribe(new BaseFragment.FragmentApiSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((Integer) o);
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are logged and loading is turned off.
                    Crashlytics.log(e.getMessage());
                    setLoading(false);
                }

                // Codes 1 to 3 pass the same number to the router; for example, 2 gives
                // showCredentialsError(2), while 4 or -1 falls to showError, which uses errorInfo.
                public void handleResult(Integer result) {
                    setLoading(false);
                    switch (result) {
                        case 0:
                            setupRouter.showNextStep();
                            break;
                        case 1:
                            setupRouter.showCredentialsError(1);
                            break;
                        case 2:
                            setupRouter.showCredentialsError(2);
                            break;
                        case 3:
                            setupRouter.showCredentialsError(3);
                            break;
                        default:
                            showError();
                            break;
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        });
        return view;
    }

    /**
     * The null check lets this run when no layout was bound; the activity's progress indicator is
     * toggled either way.
     */
    private void setLoading(boolean b) {
        if (mCredentialsLayout != null) {
            mCredentialsLayout.setEnabled(!b);
        }
        if (b) {
            setupActivity.showProgress();
        } else {
            setupActivity.hideProgress();
        }

    }

    /**
     * Runs on every edit of either field. Whitespace-only login such as two spaces passes the
     * emptiness check but is stored as an empty string, leaving the result to
     * credentials.isInvalid.
     */
    private void updateDoneButtonState() {
        String login = mLoginEdit.getText().toString();
        String password = mOnlinePasswordEdit.getText().toString();
        // The credentials are saved before the early return, so clearing a field also clears it in
        // the activity.
        setupActivity.setCredentials(login.trim(), password);

        // If either field is empty, the button is disabled.
        if (TextUtils.isEmpty(login) || TextUtils.isEmpty(password)) {
            mDoneButton.setEnabled(false);
            return;
        }

        mDoneButton.setEnabled(!setupActivity.credentials.isInvalid());
    }

    /**
     * Writes each address edit straight into the server settings; the port watcher below does the
     * same for the port.
     */
    private TextWatcher serverAddressWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            EverywhereSpecifiedServer.setServerAddress(setupActivity, mEverywhereServerAddressEditText.getText().toString());
        }
    };

    private TextWatcher serverPortWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            EverywhereSpecifiedServer.setServerPort(setupActivity, mEverywhereServerPortEditText.getText().toString());
        }
    };

    /**
     * Attached to both the login and the password fields, so an edit to either recomputes the Done
     * state.
     */
    private TextWatcher loginWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateDoneButtonState();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ProtectedFragmentsActivity) getActivity()).registerFragment(this, TAG);
        // This assumes onCreateView returned a view; with a null container mCredentialsLayout is
        // null here.
        setupActivity.setErrorView((TextView) mCredentialsLayout.findViewById(R.id.credentials_error));
    }

    @Override
    public void resumeContent() {
        super.resumeContent();
        setupActionBar();
        // These listeners are paired with the removals in onPause, so each resume adds exactly one
        // of each.
        mOnlinePasswordEdit.addTextChangedListener(loginWatcher);
        mLoginEdit.addTextChangedListener(loginWatcher);
        mEverywhereServerAddressEditText.addTextChangedListener(serverAddressWatcher);
        mEverywhereServerPortEditText.addTextChangedListener(serverPortWatcher);

        passwordCursorHolder = new PasswordCursorHolder(mLoginEdit);

        UserIdInputFilter filter = new UserIdInputFilter(mDoneButton, mOnlinePasswordEdit);
        // setFilters replaces any earlier filters; the length limit comes from an integer
        // resource.
        mLoginEdit.setFilters(new InputFilter[]{
                filter,
                new InputFilter.LengthFilter(getResources().getInteger(R.integer.registration_login_length))
        });
        progressAdapter = new ChangeVisibilityProgressAdapter(mDoneButton, setupActivity.getProgressView());

        // Both saved values are copied into locals first because the watchers are already
        // attached: setting the password fires updateDoneButtonState, which overwrites the
        // activity's login with the still-empty login field.
        String savedLogin = setupActivity.credentials.login;
        String savedPassword = setupActivity.credentials.password;
        mOnlinePasswordEdit.setText(savedPassword);
        mLoginEdit.setText(savedLogin);
        // This is recomputed explicitly, since after both setText calls the watcher has stored the
        // restored pair again.
        mDoneButton.setEnabled(!setupActivity.credentials.isInvalid());
        updatePasswordVisibility();
        updateEverywhereServerFields();

        mLoginEdit.requestFocus();
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), mLoginEdit);
        // An empty bundle stands in for missing arguments, so the getBoolean defaults below apply.
        arguments = new Bundle();

        if (getArguments() != null) {
            arguments = getArguments();
        }
        loginReadOnly = arguments.getBoolean(SetupActivity.READ_ONLY_LOGIN_KEY, false);
        boolean showPickEmailDialog = arguments.getBoolean(showPickEmailDialogBundleKey, true);

        // A read-only login takes precedence; the picker appears only when it is allowed and no
        // login is stored yet.
        if (loginReadOnly) {
            lockLoginField();
        } else if (showPickEmailDialog && TextUtils.isEmpty(setupActivity.credentials.login)) {
            final EmailPicker emailPicker = new EmailPicker(this);
            emailPicker.setTitle(getString(R.string.everywhere_login_hint));
            // Putting the picked email into the field fires loginWatcher, which stores it in the
            // activity.
            emailPicker.pickEmail(setupActivity, email -> mLoginEdit.setText(email));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This mirrors resumeContent, so edits made while paused are not copied to the activity.
        mOnlinePasswordEdit.removeTextChangedListener(loginWatcher);
        mLoginEdit.removeTextChangedListener(loginWatcher);
        mEverywhereServerAddressEditText.removeTextChangedListener(serverAddressWatcher);
        mEverywhereServerPortEditText.removeTextChangedListener(serverPortWatcher);
        resetActionBar();
    }

    private ActionBar getActionBar() {
        return setupActivity.getSupportActionBar();
    }

    @Override
    public boolean onBackPressed() {
        // While the watchers are attached, clearing the fields also writes empty credentials to
        // the activity before it navigates back.
        mLoginEdit.setText("");
        mOnlinePasswordEdit.setText("");
        setupActivity.navigateBack();
        return true;
    }

    private void setupActionBar() {
        // The custom bar shows a title and a menu button; the button opens the server settings
        // popup.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getActionBar().setCustomView(R.layout.action_bar_setup_creds);
        ((TextView) getActionBar().getCustomView().findViewById(com.evvitia.lib_util.R.id.title)).setText(R.string.done);

        getActionBar().getCustomView().findViewById(R.id.menu).setOnClickListener(view -> {
            EverywhereServerSettingPopupWindow popupWindow = new EverywhereServerSettingPopupWindow(setupActivity);
            // After a popup click the fields are refreshed from the stored server settings.
            popupWindow.setClickListener(v -> updateEverywhereServerFields());
            popupWindow.showAtOffset(getActionBar().getCustomView());
        });
    }

    private void resetActionBar() {
        // Only the display options are restored; the custom view set earlier stays assigned but
        // hidden.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
    }

    private void updateEverywhereServerFields() {
        // Address and port are shown or hidden together, based on whether a server is specified.
        mEverywhereServerAddressEditText.setVisibility(EverywhereSpecifiedServer.isServerSpecified(setupActivity) ? View.VISIBLE : View.GONE);
        mEverywhereServerPortEditText.setVisibility(EverywhereSpecifiedServer.isServerSpecified(setupActivity) ? View.VISIBLE : View.GONE);

        // While the server watchers are attached, these setText calls write the same values back
        // to the settings.
        mEverywhereServerAddressEditText.setText(EverywhereSpecifiedServer.getServerAddress(setupActivity));
        mEverywhereServerPortEditText.setText(EverywhereSpecifiedServer.getServerPort(setupActivity));
    }

    /**
     * The error view is always shown, but a message reaches the activity only if it contains
     * "policies". For example, "server1: policies deny" becomes " policies deny", everything after
     * the first colon with its leading space kept.
     */
    final void showError() {
        if (mCredentialsLayout != null) {
            mCredentialsLayout.findViewById(R.id.credentials_error).setVisibility(View.VISIBLE);
        }
        String errorMessage = errorInfo.errorMessage;
        if (TextUtils.isEmpty(errorMessage) || !errorMessage.contains("policies"))
            return;
        // drop the "server...:" prefix from the message
        if (errorMessage.startsWith("server")) {
            int ind = errorMessage.indexOf(":");
            // A message that starts with "server" but has no colon gives -1 here and is shown
            // unchanged.
            if (ind > 0)
                errorMessage = errorMessage.substring(ind + 1);
        }
        setupActivity.showErrorMessage(errorMessage);
    }

    private void updatePasswordVisibility() {
        // Checked shows the password as plain single-line text and unchecked masks it; in both
        // cases the holder restores the cursor after the change.
        if (mVisible.isChecked()) {
            mOnlinePasswordEdit.setTransformationMethod(new SingleLineTransformationMethod());
            passwordCursorHolder.restoreCursor();
        } else {
            mOnlinePasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
            passwordCursorHolder.restoreCursor();
        }
    }

    private void lockLoginField() {

        // The login view is looked up by id within the layout and is filled from preferences and
        // disabled only when changing the login is not allowed.
        if (mCredentialsLayout.findViewById(R.id.credentials_login) != null && !Preferences.isLoginChangeAllowed(setupActivity)) {
            ((EditText) mCredentialsLayout.findViewById(R.id.credentials_login)).setText(Preferences.getLogin(setupActivity));
            mCredentialsLayout.findViewById(R.id.credentials_login).setEnabled(false);
            mCredentialsLayout.findViewById(R.id.credentials_login).setFocusable(false);
            mCredentialsLayout.findViewById(R.id.credentials_login).setFocusableInTouchMode(false);
        }
        // With the login possibly locked, the cursor holder moves to the password field, and up
        // navigation is turned off so the user cannot leave through the action bar.
        passwordCursorHolder = new PasswordCursorHolder(mOnlinePasswordEdit);
        setupActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
}

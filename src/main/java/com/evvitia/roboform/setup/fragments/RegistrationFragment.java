/*
 * Runs the new-account form: email, master password, confirmation and user name, plus address and
 * port fields for a user-specified server. onCreateView wraps the four inputs as RegistrationField
 * objects in one group that is restored, saved, enabled and refreshed together. It also attaches
 * watchers that rate password strength, hide the mismatch error, and copy server edits into
 * EverywhereSpecifiedServer. onFragmentResume creates the progressAdapter that the create button's
 * handler needs, so it must run before a tap. After a tap, validateInput checks the fields in
 * order and register asks accountCreator for the account, finishing setup on success or showing
 * the returned message.
 */
package com.evvitia.roboform.setup.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.EmailValidator;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.ui.VectorDrawableCompatHelper;
import com.evvitia.lib_util.util.EmailPicker;
import com.evvitia.lib_util.util.OnResultListener;
import com.evvitia.lib_util.util.PopupAnimation;
import com.evvitia.lib_util.util.PopupAnimator;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dialog.MessageDialog;
import com.evvitia.roboform.passwordaudit.RFlibPAWrapper;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.setup.registration.RegistrationField;
import com.evvitia.roboform.setup.registration.RegistrationFieldGroup;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.EverywhereSpecifiedServer;
import com.evvitia.roboform.util.adapters.progress.ChangeVisibilityProgressAdapter;
import com.evvitia.roboform.util.adapters.progress.ProgressAdapter;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class RegistrationFragment extends SetupBaseFragment implements OnResultListener<String> {
    public static final String FRAGMENT_TAG = RegistrationFragment.class.getName();

    private RegistrationField emailField;
    private RegistrationField passwordField;
    private RegistrationField confirmField;
    private RegistrationField userNameField;
    private RegistrationFieldGroup fieldGroup;
    private ProgressAdapter progressAdapter;
    /**
     * True while the password mismatch error is visible. PasswordTextWatcher uses it to start the
     * hide animation only on the first edit after the error appears.
     */
    private boolean errorShown = false;

    @BindView(R.id.confirm_error)
    View mErrorView;
    @BindView(R.id.address)
    EditText mEverywhereServerAddressEditText;
    @BindView(R.id.port)
    EditText mEverywhereServerPortEditText;
    @BindView(R.id.create_btn)
    Button mCreateButton;
    @BindView(R.id.strength_icon)
    ImageView mStrengthImageView;
    @BindView(R.id.strength_title)
    TextView mStrengthTitleTextView;

    /**
     * Filled by RegistrationFragment_MembersInjector, together with setupActivity, accountCreator,
     * router and passwordValidator, which this class uses but does not declare.
     */
    @Inject
    FirebaseEventSender eventSender;

    public static RegistrationFragment newInstance() {
        return new RegistrationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427491, null);
        // The @BindView fields are used from here on, so binding has to come first.
        bindViews(view);

        TextView loginHelpView = (TextView) view.findViewById(R.id.help_text_view);

        // The HTML puts a gray bold name between two translated strings, and Html.fromHtml turns
        // the tags into text styling.
        String helpText = getString(2131690417) + " <font color=gray><b>RoboForm Everywhere</b></font> " + getString(2131690416);
        loginHelpView.setText(Html.fromHtml(helpText));

        // Each field wraps an edit text, an info checkbox and an info text, all looked up by id in
        // the inflated view.
        emailField = createField(view, R.id.email_edit_text, R.id.email_info_checkbox, R.id.email_info);
        passwordField = createField(view, R.id.password_edit_text, R.id.password_info_checkbox, R.id.password_info);
        confirmField = createField(view, R.id.confirm_edit_text, R.id.confirm_info_checkbox, R.id.confirm_info);
        userNameField = createField(view, R.id.user_name_edit_text, R.id.user_name_info_checkbox, R.id.user_name_info);

        fieldGroup = new RegistrationFieldGroup(emailField, passwordField, confirmField, userNameField);
        // Runs after all four fields exist, so saved values can go back into them. It pairs with
        // saveState in onSaveInstanceState.
        fieldGroup.restoreState(savedInstanceState);

        // The password and confirmation fields each get a PasswordTextWatcher, so editing either
        // one hides a visible mismatch error.
        passwordField.addTextChangedListener(new PasswordTextWatcher());

        // Shows the strength of the typed password
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password hides the strength icon and title instead of rating it.
                if (TextUtils.isEmpty(s.toString())) {
                    mStrengthImageView.setVisibility(View.GONE);
                    mStrengthTitleTextView.setVisibility(View.GONE);
                } else {
                    mStrengthImageView.setVisibility(View.VISIBLE);
                    mStrengthTitleTextView.setVisibility(View.VISIBLE);
                    // The rating supplies the icon, title and color resources applied below.
                    PasswordStrengthLevel passwordStrengthLevel = RFlibPAWrapper.getStrengthLevel(s.toString());
                    VectorDrawableCompatHelper.setImage(mStrengthImageView, passwordStrengthLevel.getIconRes());
                    mStrengthTitleTextView.setText(passwordStrengthLevel.getTitleRes());
                    mStrengthTitleTextView.setTextColor(ContextCompat.getColor(getActivity(), passwordStrengthLevel.getColorRes()));
                    // Right padding of the title's width plus 90 dp keeps typed text out from
                    // under the strength views. For example, a 150 px title at density 2 gives 150
                    // + 180 = 330 px.
                    passwordField.setPadding(0, 0, mStrengthTitleTextView.getWidth() + MetricsConverter.dpToPx(getActivity(), 90), 0);
                }
            }
        });
        confirmField.addTextChangedListener(new PasswordTextWatcher());

        mCreateButton.setOnClickListener(v -> {
            // Stops at the first failed check. validateInput has already shown a message, except
            // when the field group reports errors, in which case no message is shown here.
            if (!validateInput())
                return;

            eventSender.sendRegistrationEvent(getActivity());
            // progressAdapter is created only in onFragmentResume, so this handler depends on
            // resume having run first.
            fieldGroup.clearFocus();
            progressAdapter.showProgress();
            register();
        });

        mEverywhereServerAddressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is stored immediately. setText in updateServerFields also fires this
                // watcher, which writes the same value back.
                EverywhereSpecifiedServer.setAddress(setupActivity, mEverywhereServerAddressEditText.getText().toString());

            }
        });

        mEverywhereServerPortEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The port is stored as raw text; this watcher does not check that it is a number.
                EverywhereSpecifiedServer.setPort(setupActivity, mEverywhereServerPortEditText.getText().toString());
            }
        });

        return view;
    }

    /**
     * Applies the stored server choice before the account request is made. The account is
     * requested only if the password passes passwordValidator.
     */
    private void register() {
        EverywhereSpecifiedServer.applySettings(setupActivity);

        // The lowercased email is passed as both the first and second arguments of createAccount.
        String login = emailField.getText().toLowerCase();
        String password = passwordField.getText();
        try {
            // A rejected password throws, which skips the request. The catch hides progress and
            // shows a message.
            passwordValidator.validate(password);
            // The callback hides progress in both outcomes. On success it stores the account's
            // login and password on the activity, finishes registration with the typed password,
            // and closes setup. On failure it shows result.message.
            accountCreator.createAccount(login, login, password, userNameField.getText(), result -> {
                progressAdapter.hideProgress();
                if (result.success) {
                    Toster.showToast(setupActivity, getString(2131690367));
                    setupActivity.setAccount(accountCreator.getLogin(), accountCreator.getPassword());
                    accountCreator.finishRegistration(password);
                    router.finishSetup();
                } else
                    showMessage(result.message);
            });
        } catch (MasterPasswordValidator.ValidationMasterPasswordException ex) {
            progressAdapter.hideProgress();
            showMessage(getActivity().getString(2131690061));
        }
    }

    /**
     * The OnResultListener callback, which puts the delivered string into the email field.
     */
    @Override
    public void a(String value) {
        emailField.setText(value);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fieldGroup is assigned only in onCreateView, so it is null if state is saved before a
        // view was ever created.
        if (fieldGroup != null)
            fieldGroup.saveState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ProtectedFragmentsActivity) getActivity()).setCurrentFragment(this, FRAGMENT_TAG);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // In restricted mode the fields are disabled and setAllShown gets true. Otherwise they are
        // enabled and setAllShown gets false.
        fieldGroup.setAllEnabled(!Compatibility.isRestrictedMode(setupActivity));
        fieldGroup.setAllShown(Compatibility.isRestrictedMode(setupActivity));
        // A new adapter is built on every resume, pairing the create button with the activity's
        // progress view.
        progressAdapter = new ChangeVisibilityProgressAdapter(mCreateButton, setupActivity.getProgressView());
        EmailPicker emailPicker = new EmailPicker(this);
        emailPicker.setTitle(getString(com.evvitia.lib_util.R.string.d_user_emails_sing_up_title));
        // The lambda passed to pick and the a callback both write the chosen email into
        // emailField.
        emailPicker.pick(setupActivity, str -> emailField.setText(str));
        fieldGroup.refresh();
        setupActionBar();
        // Reloads the server fields from the stored setting each time the fragment resumes.
        updateServerFields();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the plain title display that setupActionBar replaced with a custom view.
        resetActionBar();
    }

    /**
     * Runs the checks in a fixed order, and the first failure shows one message and returns false.
     * The order is group errors, email format, minimum user name length, password equal to
     * confirmation, then the password length bounds from integer resources. For example, if the
     * minimum were 8, a matching 7-character password would fail only at the length check.
     */
    private boolean validateInput() {
        if (fieldGroup.hasErrors()) {
            return false;
        } else {
            // The email is lowercased before the check, matching what register sends.
            if (!EmailValidator.isValid(emailField.getText().toLowerCase())) {
                showMessage(getString(2131690674));
                return false;
            }

            int minUserNameLength = getIntegerResource(2131361815);
            if (userNameField.getText().length() < minUserNameLength) {
                // The minimum length is inserted into the message as text.
                showMessage(String.format(getString(2131690656), String.valueOf(minUserNameLength)));
                return false;
            }

            // TextUtils.equals compares the contents of the two strings, not their identity.
            if (!TextUtils.equals(passwordField.getText(), confirmField.getText())) {
                showPasswordMismatch();
                return false;
            }

            if (passwordField.getText().length() < getIntegerResource(2131361813)) {
                showMessage(getResources().getString(2131690406));
                return false;
            }
            if (passwordField.getText().length() > getIntegerResource(2131361806)) {
                showMessage(getResources().getString(2131690405));
                return false;
            }

            return true;
        }
    }

    private int getIntegerResource(int resId) {
        return getResources().getInteger(resId);
    }

    private void setupActionBar() {
        // The custom view replaces the plain title, while the Up arrow stays.
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);
        getActionBar().setCustomView(2131427690);

        TextView titleTextView = (TextView) getActionBar().getCustomView().findViewById(com.evvitia.lib_util.R.id.title);
        titleTextView.setText(2131690415);
        // Each tap builds a new popup. Its click listener reloads the server fields after the
        // setting has been toggled.
        getActionBar().getCustomView().findViewById(R.id.menu).setOnClickListener(view -> {
            EverywhereServerSettingPopupWindow popupWindow = new EverywhereServerSettingPopupWindow(setupActivity);
            popupWindow.setClickListener(view1 -> updateServerFields());
            popupWindow.showAtOffset(getActionBar().getCustomView());
        });
    }

    private void updateServerFields() {
        // Both fields always share one visibility, and their texts are reloaded even when they are
        // hidden.
        mEverywhereServerAddressEditText.setVisibility(EverywhereSpecifiedServer.isEnabled(setupActivity) ? View.VISIBLE : View.GONE);
        mEverywhereServerPortEditText.setVisibility(EverywhereSpecifiedServer.isEnabled(setupActivity) ? View.VISIBLE : View.GONE);
        mEverywhereServerAddressEditText.setText(EverywhereSpecifiedServer.getAddress(setupActivity));
        mEverywhereServerPortEditText.setText(EverywhereSpecifiedServer.getPort(setupActivity));
    }

    private void resetActionBar() {
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP);
    }

    private ActionBar getActionBar() {
        return setupActivity.getSupportActionBar();
    }

    /**
     * Marks both password fields with an error background and slides the error view in, measured
     * against the form's width.
     */
    private void showPasswordMismatch() {
        fieldGroup.clearFocus();

        errorShown = true;
        passwordField.setBackgroundResource(2131230832);
        confirmField.setBackgroundResource(2131230832);
        PopupAnimation anim = animateErrorIn(mErrorView, getView().findViewById(R.id.register_form).getWidth());
        mErrorView.startAnimation(anim);
    }

    private void hideError() {
        // The flag is cleared so that later edits do not start the out animation again.
        errorShown = false;
        passwordField.setBackgroundResource(2131230833);
        confirmField.setBackgroundResource(2131230833);
        PopupAnimation anim = animateErrorOut(mErrorView);
        mErrorView.startAnimation(anim);
    }

    /**
     * Used for all four fields, not only the password, despite the first parameter's name.
     */
    private RegistrationField createField(View view, int passwordViewId, int infoCheckId, int infoTextId) {
        return new RegistrationField((EditText) view.findViewById(passwordViewId),
                (CheckBox) view.findViewById(infoCheckId), (TextView) view.findViewById(infoTextId));
    }

    private PopupAnimation animateErrorIn(View v, int parentViewWidth) {
        // Measures at most the parent's width with unlimited height, so getMeasuredHeight gives
        // the full height before the view becomes visible.
        v.measure(View.MeasureSpec.makeMeasureSpec(parentViewWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.setVisibility(View.VISIBLE);
        // Both animations pass 350 and the measured height, and differ only in the fourth
        // argument: 0 here and 1 in animateErrorOut.
        return PopupAnimator.createAnimation(v, v.getContext(), 350, 0, v.getMeasuredHeight());
    }

    /**
     * Reuses the height measured in animateErrorIn, since nothing else measures this view.
     */
    private PopupAnimation animateErrorOut(View v) {
        return PopupAnimator.createAnimation(v, v.getContext(), 350, 1, v.getMeasuredHeight());
    }

    private void showMessage(String msg) {
        Bundle msgBundle = new Bundle();
        // The message text goes to MessageDialog in a bundle under this key.
        msgBundle.putString("com.evvitia.roboform.dialog.bundle_message", msg);
        showDialog(MessageDialog.newInstance(msgBundle));
    }

    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Empties all four fields before routing back. Returning true reports that the back press
        // was handled here.
        emailField.setText("");
        passwordField.setText("");
        confirmField.setText("");
        userNameField.setText("");

        router.back();
        return true;
    }

    /**
     * Only beforeTextChanged acts: any edit to the password or confirmation hides a visible
     * mismatch error.
     */
    private class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (errorShown) {
                hideError();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

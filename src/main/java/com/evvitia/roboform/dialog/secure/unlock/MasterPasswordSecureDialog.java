/*
 * Master-password unlock screen. Non-empty text enables the unlock button, and the button or the
 * done key calls onOkPressed, which shows a spinner and starts LoginHolder.unlock. The unlock
 * observable subscribed in onResume then calls proceedWithUnlock. That method passes ONE_MASTER or
 * MULTIPLE to the handler; for any other type it restores the form, marks the field as wrong and
 * refocuses it. Views are looked up in onActivityCreated, so every helper that touches them needs
 * that step done first. Back is always consumed; when confirmExit is set it broadcasts a finish
 * action, locking first if lock-on-exit is set.
 */
package com.evvitia.roboform.dialog.secure.unlock;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.secure.unlock.handler.MasterPasswordDialogHandler;
import com.evvitia.roboform.dialog.secure.unlock.handler.MasterPasswordSecureHandler;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.rx.RxUtils;

public class MasterPasswordSecureDialog extends BaseFragment {
    /**
     * Kept in step with the input by the text watcher, so the text can be put back when the views
     * are rebuilt.
     */
    private String password = "";

    private ProgressBar progressBar;
    private TextInputEditText passwordInput;
    private TextInputLayout inputLayout;
    private Button unlockButton;
    private TextView errorView;
    private MasterPasswordDialogHandler handler = new MasterPasswordSecureHandler(this);

    public static MasterPasswordSecureDialog newInstance() {
        return new MasterPasswordSecureDialog();
    }

    /**
     * Package-private and final so the subscriber MasterPasswordSecureDialog$1 can call it.
     */
    final void proceedWithUnlock() {
        LoginHolder.PasswordType passwordType = LoginHolder.getInstance().getPasswordType();
        // Both known types take the same steps; passing the type lets the handler tell them apart.
        if (passwordType == LoginHolder.PasswordType.ONE_MASTER) {
            App.hideKeyboard(passwordInput);
            handler.handlePasswordType(passwordType);
            clearError();
        } else if (passwordType == LoginHolder.PasswordType.MULTIPLE) {
            App.hideKeyboard(passwordInput);
            handler.handlePasswordType(passwordType);
            clearError();
        } else {
            // Any other type, null included, is treated as a failed unlock.
            hideLoading();
            showError();
            // Posted to the input's message queue, so focus and the keyboard are requested after
            // the current work finishes.
            passwordInput.post(() -> {
                if (passwordInput != null) {
                    passwordInput.requestFocus();
                    App.showKeyboard((ProtectedFragmentsActivity) getActivity(), passwordInput);
                }
            });
        }
    }

    /**
     * Setting the text to empty fires the text watcher, which sets password to "" and disables the
     * unlock button again after hideLoading enabled it.
     */
    private void showError() {
        inputLayout.setHintTextAppearance(R.style.FloatingHintErrorStyle);
        Drawable drawable;
        if (Preferences.isLightTheme(getActivity())) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_input_text_layout_error);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_input_text_layout_error_dark);
        }
        inputLayout.setBackground(drawable);
        passwordInput.setText("");
        errorView.setVisibility(View.VISIBLE);
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), passwordInput);
    }

    /**
     * Empty input does nothing; the done key can reach here even while the button is disabled.
     */
    private void onOkPressed() {
        if (passwordInput == null || passwordInput.getText().toString().equals("")) {
            return;
        }

        showLoading();

        if (!LoginHolder.getInstance().isUnlocked()) {
            RxUtils.applySchedulers(LoginHolder.getInstance().unlock(passwordInput.getText().toString()))
                    .subscribe(new MasterPasswordSecureDialog$3(this));
        }
    }

    /**
     * Reverses showError's styling, picking the drawable by theme, but leaves the typed text
     * alone.
     */
    private void clearError() {
        inputLayout.setHintTextAppearance(R.style.FloatingHintDefaultStyle);
        Drawable drawable;
        if (Preferences.isLightTheme(getActivity())) {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_input_text_layout);
        } else {
            drawable = ContextCompat.getDrawable(getActivity(), R.drawable.bg_input_text_layout_dark);
        }
        inputLayout.setBackground(drawable);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides the keyboard whenever the screen is paused; onResume shows it again.
        App.hideKeyboard(passwordInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is added on each resume; its values reach proceedWithUnlock through
        // MasterPasswordSecureDialog$1.
        addSubscription(RxUtils.applySchedulers(LoginHolder.getInstance().getUnlockObservable())
                .subscribe(new MasterPasswordSecureDialog$1(this)));
        passwordInput.post(() -> {
            //show keyboard
            App.showKeyboard((ProtectedFragmentsActivity) getActivity(), passwordInput);
        });
    }

    /**
     * Disables every view under ab() except progress bars, and blanks the button label while
     * unlock runs.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        setEnabledRecursive(ab(), false);
        unlockButton.setText("");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens before any of the views below are set up.
        ComponentHolder.getContextComponents(getActivity()).inject(this);

        progressBar = ab().findViewById(R.id.progressbar);
        passwordInput = ab().findViewById(R.id.password_input);
        inputLayout = ab().findViewById(R.id.input_layout);
        unlockButton = ab().findViewById(R.id.button_unlock);

        TextView loginInfo = ab().findViewById(R.id.login_info);
        loginInfo.setText(Preferences.getOnlineLogin(getActivity()));

        // Resolves the theme's icExpand attribute to a drawable id, defaulting to 0, and recycles
        // the TypedArray right after reading it.
        TypedArray array = getActivity().getTheme().obtainStyledAttributes(new int[]{R.attr.icExpand});
        int res = array.getResourceId(0, 0);
        array.recycle();
        Drawable arrow = VectorDrawableCompat.create(getActivity().getResources(), res, getActivity().getTheme());
        loginInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

        // Restores any text kept from an earlier view; this also fires the watcher added next only
        // for later changes.
        passwordInput.setText(password);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: deleting the last character leaves length 0, so the button is disabled.
                if (passwordInput != null) {
                    password = passwordInput.getText().toString();
                }
                unlockButton.setEnabled(isPasswordLongEnough(password.length()));
            }
        });
        // Only the IME done action is handled; other actions return false so default handling
        // applies.
        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onOkPressed();
                return true;
            }
            return false;
        });
        passwordInput.requestFocus();

        errorView = ab().findViewById(R.id.input_layout_error);

        unlockButton.setOnClickListener(v -> onOkPressed());

        // The keyboard is hidden before the account sheet opens.
        loginInfo.setOnClickListener(v -> {
            App.hideKeyboard(passwordInput);
            ChangeAccountBottomSheetDialogFragment.Companion companion = ChangeAccountBottomSheetDialogFragment.Companion;
            companion.newInstance().show(Fa(), "change_account_bottom_sheet_dialog_fragment_tag");
        });
    }

    /**
     * Undoes showLoading: re-enables the views and restores the unlock label.
     */
    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
        setEnabledRecursive(ab(), true);
        unlockButton.setText(R.string.unlock);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_master_password_secure, container, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed whatever the preferences say; other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (Preferences.confirmExit(Ga())) {
                if (Preferences.isLockOnExit(Ga())) {
                    LoginHolder.getInstance().lock();
                }
                // The finish action is sent only when confirmExit holds, after locking if
                // lock-on-exit is also set.
                LocalBroadcastManager.getInstance(Ga()).a(new Intent("com.evvitia.roboform.action_finish"));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Children are visited before the parent. Progress bars keep their enabled state.
     */
    private void setEnabledRecursive(View view, Boolean enabled) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setEnabledRecursive(((ViewGroup) view).getChildAt(i), enabled);
            }
        }

        if (!(view instanceof ProgressBar)) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Any non-empty password is enough: length 0 gives false, 1 gives true.
     */
    private boolean isPasswordLongEnough(int length) {
        return length >= 1;
    }

    @Override
    public String getFragmentTag() {
        return "com.evvitia.roboform.dialog.secure.master_password_secure_dialog_tag";
    }
}

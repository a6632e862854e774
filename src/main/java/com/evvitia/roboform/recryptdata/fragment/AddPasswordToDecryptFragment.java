/*
 * Asks the user for an extra password to decrypt one file, whose path comes from the fragment
 * arguments, or lets the user declare that the file has none. onResumeLockCheck fills the screen
 * from the arguments: the file icon, its name, its parent folder and an optional error.
 * onCreateView routes the OK button and the keyboard Done action to onOkPressed. A typed password
 * goes to dataChecker.addPasswordToDecrypter, while choosing no password reports the path through
 * passwordLost and counts the attempt. Both branches then call activity.log with
 * CollectDataFragment's name, and the static attemptCount is shared by all instances until
 * newInstance resets it.
 */
package com.evvitia.roboform.recryptdata.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.util.ErrorNotificationAdapter;

public class AddPasswordToDecryptFragment extends BaseRecryptFragment {
    public static final String FRAGMENT_NAME = AddPasswordToDecryptFragment.class.getName();
    public static final String BUNDLE_PATH = FRAGMENT_NAME + ".bundle_path";
    public static final String BUNDLE_ERROR = FRAGMENT_NAME + ".bundle_error";

    /**
     * Static, so the count survives recreation of the fragment and is reset only by newInstance;
     * onResumeLockCheck reads it to decide whether to show the don't-ask-again box.
     */
    private static int attemptCount = 0;

    private String filePath;
    private String errorMessage;

    private TextView errorView;
    private TextView fileNameView;
    private CheckBox noPasswordBox;
    private CheckBox dontAskAgainBox;
    private EditText passwordInput;
    private ImageView fileIcon;

    private ErrorNotificationAdapter errorNotifier;

    /**
     * Puts the given text, here the parent folder path, into errorView and hides that view when
     * the text is null or empty.
     */
    private void logLifecycle(String path) {
        errorView.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        errorView.setText(path);
    }

    public static AddPasswordToDecryptFragment newInstance() {
        attemptCount = 0;
        return new AddPasswordToDecryptFragment();
    }

    private void skipRecrypt() {
        dataChecker.skipAdditionalPasswordRequest();
    }

    /**
     * Reports the file as having no password before counting, so the third call brings
     * attemptCount to 3 and later resumes show the don't-ask-again box.
     */
    private void savePasswordAndContinue() {
        dataChecker.passwordLost(filePath);
        attemptCount++;
        if(dontAskAgainBox.isChecked()) {
            skipRecrypt();
        }
        activity.log(CollectDataFragment.FRAGMENT_NAME);
    }

    private void onOkPressed() {
        // Skips validation, because checking the no-password box has already cleared and disabled
        // the input.
        if(noPasswordBox.isChecked()) {
            savePasswordAndContinue();
            return;
        }

        String passWordBoxError = validatePassword(passwordInput);
        if (passWordBoxError != null) {
            errorNotifier.showError(passWordBoxError, passwordInput.getWidth());
        } else {
            errorNotifier.hideError();
            String password = passwordInput.getText().toString();
            dataChecker.addPasswordToDecrypter(password);
            activity.log(CollectDataFragment.FRAGMENT_NAME);
        }
    }

    @Override
    public String getLogTag() {
        return FRAGMENT_NAME;
    }

    @Override
    public boolean isBackHandled() {
        // Consumes Back by showing dialog 0 instead of leaving the screen.
        activity.showDialogById(0);
        return true;
    }

    @Override
    public void onResumeLockCheck() {
        super.onResumeLockCheck();
        // Without this argument, filePath keeps its earlier value, which is null on a fresh
        // instance.
        if(getArguments().containsKey(BUNDLE_PATH)) {
            filePath = getArguments().getString(BUNDLE_PATH);
        }

        SibErrorInfo errorInfo = new SibErrorInfo();
        FileItem fileItem = FileItem.resolveFromPath(filePath, errorInfo);
        FileImageRequest request = imageService.createRequest(fileItem);
        request.useIconType();
        request.useIconSize();
        request.loadInto(fileIcon);

        if(getArguments().containsKey(BUNDLE_ERROR)) {
            errorMessage = getArguments().getString(BUNDLE_ERROR);
            // Posted to the input's message queue so that getWidth is read on a later UI pass,
            // once the view can have a measured width to size the popup.
            passwordInput.post(() -> errorNotifier.showError(errorMessage, passwordInput.getWidth()));
        } else {
            errorNotifier.hideError();
        }

        // Strictly greater than 2: after three no-password confirmations (count 3) the box
        // appears, and at count 2 it stays hidden.
        if(attemptCount > 2) {
            dontAskAgainBox.setVisibility(View.VISIBLE);
        } else {
            dontAskAgainBox.setVisibility(View.GONE);
        }

        fileNameView.setText(fileItem.getRelativeName());
        logLifecycle(fileItem.getParentFolderPath());
        // Unchecked on each resume, which through the listener also re-enables the input and
        // disables and unchecks the don't-ask-again box.
        noPasswordBox.setChecked(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, no view is built, so the view fields stay unset.
        if (container == null)
            return null;

        View rootView = inflater.inflate(R.layout.f_add_password_to_decrypt, container, false);

        TextView errorMsg = (TextView) rootView.findViewById(R.id.error);
        Button okButton = (Button) rootView.findViewById(R.id.ok_btn);
        errorView = (TextView) rootView.findViewById(R.id.tvPasswordError);
        fileNameView = (TextView)rootView.findViewById(R.id.fileName);

        noPasswordBox = (CheckBox)rootView.findViewById(R.id.password_nopassword);
        dontAskAgainBox = (CheckBox)rootView.findViewById(R.id.dont_ask_again);

        passwordInput = (EditText)rootView.findViewById(R.id.etPassword);
        fileIcon = (ImageView)rootView.findViewById(R.id.icon);

        errorNotifier = new ErrorNotificationAdapter(errorMsg, errorMsg, passwordInput);

        noPasswordBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                passwordInput.setText("");
                passwordInput.setEnabled(false);
            } else {
                passwordInput.setEnabled(true);
            }
            // The don't-ask-again box is enabled only while no-password is checked, and every
            // toggle unchecks it, so it can only be set after choosing no password.
            dontAskAgainBox.setEnabled(isChecked);
            dontAskAgainBox.setChecked(false);
        });

        okButton.setOnClickListener((v) -> onOkPressed());

        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onOkPressed();
                return true;
            }
            return false;
        });

        return rootView;
    }

    @Override
    public void nb() {
        super.nb();
        // Clears any typed password and hides the keyboard.
        passwordInput.setText("");
        App.hideKeyboard(passwordInput);
    }

    private String validatePassword(EditText editText) {
        String password = editText.getText().toString();
        // Empty input is rejected first; otherwise the length must not exceed the integer
        // resource, so with a limit of 50, 51 characters fail and 50 pass.
        if (password.equals(""))
            return q(R.string.empty_password_error);
        if (editText.getText().length() > Pa().getInteger(R.integer.max_password_length))
            return q(R.string.max_length_password_error);
        return null;
    }
}

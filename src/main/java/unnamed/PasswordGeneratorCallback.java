/*
 * One callback type applies the fragment's view-model updates to its view binding: generated
 * password and strength, length, switch states, and notes text. It also forwards events back to
 * the view model to clear, reload or resize the password. invoke picks its branch from the variant
 * fixed at construction and casts obj to the type that branch expects, so a wrong value type
 * throws ClassCastException. Each branch rereads fragment.binding before using it, so binding must
 * be set while these observers run.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.text.Editable;
import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.passwordgenerator.PwHistory;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.PasswordGeneratorFragment;
import com.evvitia.roboform.uielements.RFTextInputEditText;

/**
 * One callback class serves several observers of the fragment, picked by variant. Every branch
 * returns kotlin.Unit.INSTANCE, and a null binding always ends in a throw.
 */
public final class PasswordGeneratorCallback implements Callback {
    // Selects which of the fragment's observers this callback acts as.
    public final int variant;
    /**
     * Owner of the binding and view model touched by every branch. It is read again on each invoke
     * rather than cached.
     */
    public final PasswordGeneratorFragment fragment;

    public PasswordGeneratorCallback(PasswordGeneratorFragment passwordGeneratorFragment, int i) {
        this.variant = i;
        this.fragment = passwordGeneratorFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        PasswordGeneratorFragment passwordGeneratorFragment = this.fragment;
        switch (this.variant) {
            case 0:
                GeneratedPassword generatedPassword = (GeneratedPassword) obj;
                generatedPassword.getClass();
                // An EMPTY strength means there is no password. The input, the description text
                // and its drawables are cleared instead of showing a strength. The transparent
                // colour is applied only while the fragment has a Context.
                if (generatedPassword.strengthLevel == PasswordStrengthLevel.EMPTY) {
                    ContentFormBinding contentFormBinding = passwordGeneratorFragment.binding;
                    if (contentFormBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView2 = contentFormBinding.passwordStrengthDescription;
                    contentFormBinding.passwordInput.setText("");
                    textView2.setText("");
                    textView2.setCompoundDrawables(null, null, null, null);
                    if (passwordGeneratorFragment.getContext() != null) {
                        passwordGeneratorFragment.setStrengthColor(ColorResources.transparent);
                    }
                } else {
                    ContentFormBinding contentFormBinding2 = passwordGeneratorFragment.binding;
                    if (contentFormBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    EditText editText2 = contentFormBinding2.passwordInput;
                    // A scrolling movement method lets a password longer than the field be
                    // scrolled instead of cut off.
                    editText2.setMovementMethod(new ScrollingMovementMethod());
                    editText2.setText(generatedPassword.password);
                    editText2.setOnTouchListener(new ViewTouchListener(6));
                    ContentFormBinding contentFormBinding3 = passwordGeneratorFragment.binding;
                    if (contentFormBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The description text and the strength colour both come from the same
                    // strengthLevel, so they always match.
                    contentFormBinding3.passwordStrengthDescription.setText(generatedPassword.strengthLevel.descriptionRes);
                    ContentFormBinding contentFormBinding4 = passwordGeneratorFragment.binding;
                    if (contentFormBinding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    contentFormBinding4.passwordStrengthDescription.setTextColor(-1);
                    passwordGeneratorFragment.setStrengthColor(generatedPassword.strengthLevel.colorRes);
                }
                return unit;
            case 1:
                String str = (String) obj;
                str.getClass();
                ToastHelper.showSuccess(passwordGeneratorFragment.getContext(), str);
                return unit;
            case 2:
                Integer num = (Integer) obj;
                num.getClass();
                int passwordLength = num.intValue();
                ContentFormBinding contentFormBinding5 = passwordGeneratorFragment.binding;
                if (contentFormBinding5 != null) {
                    // The length number is written as text into the usernameInput field.
                    contentFormBinding5.usernameInput.setText(String.valueOf(passwordLength));
                    return unit;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                SwitchesState switchesState2 = (SwitchesState) obj;
                switchesState2.getClass();
                ContentFormBinding contentFormBinding6 = passwordGeneratorFragment.binding;
                if (contentFormBinding6 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText editText3 = contentFormBinding6.notesInput;
                SwitchCompat switchCompat = contentFormBinding6.lockSwitch;
                SwitchCompat switchCompat2 = contentFormBinding6.syncSwitch;
                SwitchCompat switchCompat3 = contentFormBinding6.hintSwitch;
                SwitchCompat switchCompat4 = contentFormBinding6.enableSwitch;
                SwitchCompat switchCompat5 = contentFormBinding6.autofillSwitch;
                boolean autofillChecked = switchesState2.autofillChecked;
                boolean lockChecked = switchesState2.lockChecked;
                boolean rememberChecked = switchesState2.rememberChecked;
                switchCompat5.setChecked(autofillChecked);
                contentFormBinding6.rememberSwitch.setChecked(rememberChecked);
                switchCompat4.setChecked(switchesState2.enableChecked);
                switchCompat3.setChecked(switchesState2.hintChecked);
                switchCompat2.setChecked(switchesState2.syncChecked);
                switchCompat.setChecked(lockChecked);
                // The remember switch disables all the other options.
                boolean enabled = !rememberChecked;
                switchCompat5.setEnabled(enabled);
                switchCompat4.setEnabled(enabled);
                switchCompat3.setEnabled(enabled);
                switchCompat2.setEnabled(enabled);
                switchCompat.setEnabled(enabled);
                editText3.setEnabled(enabled);
                // This overrides the setEnabled(enabled) just above. The notes field is enabled
                // only when lock is on and remember is off. For example, lock on with remember off
                // enables it, while lock off disables it whatever remember is.
                if (!lockChecked || rememberChecked) {
                    editText3.setEnabled(false);
                } else {
                    editText3.setEnabled(true);
                }
                return unit;
            case 4:
                String str2 = (String) obj;
                str2.getClass();
                ContentFormBinding contentFormBinding7 = passwordGeneratorFragment.binding;
                if (contentFormBinding7 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RFTextInputEditText rFTextInputEditText = contentFormBinding7.notesInput;
                int selectionEnd = rFTextInputEditText.getSelectionEnd();
                int selectionStart = rFTextInputEditText.getSelectionStart();
                int length = str2.length();
                Editable text = rFTextInputEditText.getText();
                // Shift the selection by the change in text length.
                int length2 = length - (text != null ? text.length() : str2.length());
                Editable text2 = rFTextInputEditText.getText();
                if (text2 != null) {
                    // Replacing the contents of the existing Editable, rather than calling
                    // setText, keeps the field's own Editable object.
                    text2.replace(0, text2.length(), str2, 0, str2.length());
                }
                int i = selectionStart + length2;
                int i2 = selectionEnd + length2;
                // A shifted range can fall outside the new text. For example, old length 10,
                // cursor at 1 and new length 4 gives a difference of -6 and start -5. If
                // setSelection throws, the error is logged and the cursor goes to the end of the
                // new text.
                try {
                    rFTextInputEditText.setSelection(i, i2);
                } catch (Throwable th) {
                    RfLogger.logErrorDetail("password_generator_fragment_tag", th);
                    rFTextInputEditText.setSelection(str2.length());
                }
                return unit;
            case 5:
                kotlin.Unit unit2 = (kotlin.Unit) obj;
                // Any kotlin.Unit event clears the password; the value itself is ignored.
                passwordGeneratorFragment.getPasswordGeneratorViewModel().clearGeneratedPassword();
                return unit;
            case 6:
                // The Boolean's value is not read. Any event rebuilds the password from
                // PwHistory.getPassword(false).
                Boolean bool = (Boolean) obj;
                String password = PwHistory.getPassword(false);
                PasswordGeneratorViewModel passwordGeneratorViewModel = passwordGeneratorFragment.getPasswordGeneratorViewModel();
                // A null password from history becomes "", so the strength check always gets a
                // non-null string.
                if (password == null) {
                    password = "";
                }
                PasswordStrengthLevel passwordStrength = PasswordStrengthEvaluator.getPasswordStrength(password);
                GeneratedPassword generatedPassword2 = new GeneratedPassword();
                generatedPassword2.password = password;
                generatedPassword2.strengthLevel = passwordStrength;
                // The view model's plain field and its mutable holder both receive the same new
                // GeneratedPassword object.
                passwordGeneratorViewModel.generatedPassword = generatedPassword2;
                passwordGeneratorViewModel.generatedPasswordMutable.j(generatedPassword2);
                return unit;
            default:
                LengthChange lengthChange = (LengthChange) obj;
                // The length is sent to the view model only when d0() is true and the change is
                // not marked adjusting. Events that arrive while adjusting is set are dropped.
                if (passwordGeneratorFragment.d0() && !lengthChange.adjusting) {
                    int length3 = lengthChange.length;
                    passwordGeneratorFragment.getPasswordGeneratorViewModel().setPasswordLength(length3);
                }
                return unit;
        }
    }
}

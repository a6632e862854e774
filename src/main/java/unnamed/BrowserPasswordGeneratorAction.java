/*
 * Routes one of several fragment callbacks into PasswordGeneratorFragmentFromBrowser and its view
 * model, with the callback chosen by the id fixed at construction. Some ids push input toward the
 * view model: a fresh password with its strength estimate, a new length, or a request to clear the
 * result. The other ids render view model output into the fragment's binding: the password and its
 * strength colour, the length, the option switches and the custom-character field, or show a
 * toast. Every branch returns kotlin.Unit.INSTANCE, and every branch that reads binding throws
 * UninitializedPropertyAccessException while binding is still null.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.passwordgenerator.PasswordGenerator;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class BrowserPasswordGeneratorAction implements Callback4 {
    /**
     * Selects the branch that invoke runs. Ids 0 to 6 each have their own handling, and any other
     * value clears the generated password.
     */
    public final int id;
    public final PasswordGeneratorFragmentFromBrowser fragment;

    public BrowserPasswordGeneratorAction(PasswordGeneratorFragmentFromBrowser fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        String empty = "";
        // Value given to the custom input's enabled state in branch 5 when its condition fails.
        boolean fallback = false;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        PasswordGeneratorFragmentFromBrowser fragment = this.fragment;
        switch (id) {
            case 0:
                {
                    // A null result is stored and rated as an empty string, never as null.
                    String generated = PasswordGenerator.generate(false);
                    PasswordGeneratorViewModel viewModel = fragment.getViewModel();
                    String value = generated == null ? "" : generated;
                    PasswordStrengthLevel level = PasswordStrengthEstimator.estimate(generated != null ? generated : empty);
                    GeneratedPassword password = new GeneratedPassword();
                    password.value = value;
                    password.strength = level;
                    // The same GeneratedPassword object is kept in this field and also passed to
                    // generatedPasswordData.
                    viewModel.generatedPassword = password;
                    viewModel.generatedPasswordData.j(password);
                    return result;
                }
            case 1:
                {
                    PasswordLengthChange change = (PasswordLengthChange) obj;
                    // The length is forwarded only when fragment.d0() is true and the change is
                    // not flagged skipUpdate. Otherwise the event is dropped.
                    if (fragment.d0() && !change.skipUpdate) {
                        int length = change.length;
                        fragment.getViewModel().setPasswordLength(length);
                    }
                    return result;
                }
            case 2:
                {
                    GeneratedPassword password = (GeneratedPassword) obj;
                    PasswordStrengthLevel strength = password.strength;
                    PasswordStrengthLevel level = PasswordStrengthLevel.EMPTY;
                    PasswordGeneratorBrowserBinding binding = fragment.binding;
                    // An EMPTY strength clears the field, the label text and the label's drawables
                    // instead of showing a rating.
                    if (strength == level) {
                        // binding is unset until the fragment's view exists. Kotlin's intrinsic
                        // throws UninitializedPropertyAccessException naming it, so the throw null
                        // after it is never reached.
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView view = binding.strengthLabel;
                        binding.passwordField.setText("");
                        view.setText("");
                        view.setCompoundDrawables(null, null, null, null);
                        // The colour reset runs only while the fragment is attached, that is,
                        // while getContext() is non-null.
                        if (fragment.getContext() != null) {
                            fragment.setStrengthColor(ColorResourceIds.transparent);
                        }
                    } else {
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView view = binding.strengthLabel;
                        EditText text = binding.passwordField;
                        text.setText(password.value);
                        text.setOnTouchListener(new TouchHandler(7));
                        view.setText(strength.label);
                        // -1 is the ARGB colour int 0xFFFFFFFF, which is opaque white.
                        view.setTextColor(-1);
                        fragment.setStrengthColor(strength.colorRes);
                    }
                    return result;
                }
            case 3:
                {
                    String text = (String) obj;
                    // getContext() is passed as is, without a null check.
                    MessageToasts.show(fragment.getContext(), text);
                    return result;
                }
            case 4:
                {
                    // Unboxing means a null Integer throws NullPointerException here.
                    Integer integer = (Integer) obj;
                    int intValue = integer;
                    PasswordGeneratorBrowserBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.lengthValue.setText(String.valueOf(intValue));
                    return result;
                }
            case 5:
                {
                    // Copies each flag of SwitchesState onto its switch, then locks or unlocks the
                    // option controls according to useDefaults.
                    SwitchesState state = (SwitchesState) obj;
                    PasswordGeneratorBrowserBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View input = binding.customInput;
                    SwitchCompat customInputSwitch = binding.customInputSwitch;
                    SwitchCompat symbolsSwitch = binding.symbolsSwitch;
                    SwitchCompat digitsSwitch = binding.digitsSwitch;
                    SwitchCompat lowerCaseSwitch = binding.lowerCaseSwitch;
                    SwitchCompat upperCaseSwitch = binding.upperCaseSwitch;
                    boolean upperCase = state.upperCase;
                    boolean customInputEnabled = state.customInputEnabled;
                    boolean useDefaults = state.useDefaults;
                    upperCaseSwitch.setChecked(upperCase);
                    binding.defaultsSwitch.setChecked(useDefaults);
                    lowerCaseSwitch.setChecked(state.lowerCase);
                    digitsSwitch.setChecked(state.digits);
                    symbolsSwitch.setChecked(state.symbols);
                    customInputSwitch.setChecked(customInputEnabled);
                    // While defaults are on, the individual options cannot be changed
                    boolean editable = !useDefaults;
                    upperCaseSwitch.setEnabled(editable);
                    lowerCaseSwitch.setEnabled(editable);
                    digitsSwitch.setEnabled(editable);
                    symbolsSwitch.setEnabled(editable);
                    customInputSwitch.setEnabled(editable);
                    input.setEnabled(editable);
                    // The custom input ends up enabled only when its switch is on and defaults are
                    // off. For example, customInputEnabled true with useDefaults true gives false.
                    input.setEnabled(customInputEnabled && !useDefaults ? true : fallback);
                    return result;
                }
            case 6:
                {
                    // Replaces the custom input's text while keeping the caret or selection at the
                    // same distance from the end of the text.
                    String text = (String) obj;
                    PasswordGeneratorBrowserBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RFTextInputEditText input = binding.customInput;
                    int selectionEnd = input.getSelectionEnd();
                    int selectionStart = input.getSelectionStart();
                    int length = text.length();
                    CharSequence current = input.getText();
                    // Shift the selection by the change in text length
                    int delta = length - (current != null ? current.length() : text.length());
                    Editable editable = input.getText();
                    if (editable != null) {
                        editable.replace(0, editable.length(), text, 0, text.length());
                    }
                    int start = selectionStart + delta;
                    int end = selectionEnd + delta;
                    // A shifted position below zero makes setSelection throw, for example a caret
                    // at 0 with a delta of -2. The error is logged and the caret moves to the end
                    // of the new text.
                    try {
                        input.setSelection(start, end);
                    } catch (Throwable e) {
                        AppLogger.logError("WordsPasswordGenerator", e);
                        input.setSelection(text.length());
                    }
                    return result;
                }
            default:
                {
                    fragment.getViewModel().clearGeneratedPassword();
                    return result;
                }
        }
    }
}

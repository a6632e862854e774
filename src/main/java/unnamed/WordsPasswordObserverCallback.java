/*
 * Callback serving several observers of a words password generator fragment; kind decides how the
 * incoming value is cast and what it updates. Kind 0 shows a generated password and its strength,
 * and 1 shows a success toast. Kinds 2 to 4 fill the word count and switch views, and 5 clears the
 * view model's password. Kind 6 rebuilds the current password from history, and any other kind
 * forwards a length change made by the user. Every case returns Unit, and each cast requires the
 * observer to deliver the matching type.
 */
package unnamed;

import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.passwordgenerator.PwHistory;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.WordsPasswordGenerationFragment;

public final class WordsPasswordObserverCallback implements Callback4 {
    /**
     * Fixed at construction; a kind that does not match the value's type ends in
     * ClassCastException at the cast.
     */
    public final int kind;
    public final WordsPasswordGenerationFragment fragment;

    public WordsPasswordObserverCallback(WordsPasswordGenerationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        String empty = "";
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    GeneratedPassword generatedPassword = (GeneratedPassword) value;
                    PasswordStrengthLevel passwordStrength = generatedPassword.strength;
                    FormBinding binding = fragment.binding;
                    // The EMPTY strength level is shown as no password: field and label are
                    // blanked and the label's drawables removed.
                    if (passwordStrength == PasswordStrengthLevel.EMPTY) {
                        // binding is rechecked before every use; null throws the Kotlin
                        // uninitialized-property exception naming binding instead of a bare
                        // NullPointerException.
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView strengthLabel = binding.strengthLabel;
                        binding.passwordField.setText("");
                        strengthLabel.setText("");
                        strengthLabel.setCompoundDrawables(null, null, null, null);
                        // The color is reset only while the fragment has a context, but the text
                        // is cleared either way.
                        if (fragment.getContext() != null) {
                            fragment.applyStrengthColor(ColorResources2.transparent);
                        }
                    } else {
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        EditText passwordField = binding.passwordField;
                        // A scrolling movement method lets a long password scroll inside the
                        // field.
                        passwordField.setMovementMethod(new ScrollingMovementMethod());
                        passwordField.setText(generatedPassword.text);
                        passwordField.setOnTouchListener(new TouchHandler(10));
                        // binding is read from the fragment again rather than reused from the
                        // local, so each later step checks the current value.
                        FormBinding labelBinding = fragment.binding;
                        if (labelBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        labelBinding.strengthLabel.setText(passwordStrength.title);
                        FormBinding colorBinding = fragment.binding;
                        if (colorBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        colorBinding.strengthLabel.setTextColor(-1);
                        // Unlike the EMPTY branch, this color call does not depend on having a
                        // context.
                        fragment.applyStrengthColor(passwordStrength.color);
                    }
                    return unit;
                }
            case 1:
                {
                    String message = (String) value;
                    // getContext may return null here, and it is passed on without a check.
                    ToastHelper.showSuccess(fragment.getContext(), message);
                    return unit;
                }
            case 2:
                {
                    Integer wordsInPassword = (Integer) value;
                    // Unboxing a null Integer would throw NullPointerException before the label is
                    // touched.
                    int count = wordsInPassword;
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.wordCountLabel.setText(String.valueOf(count));
                    return unit;
                }
            case 3:
                {
                    SwitchStates states = (SwitchStates) value;
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both switches are set from one SwitchStates value, so they always change
                    // together.
                    binding.firstSwitch.setChecked(states.first);
                    binding.secondSwitch.setChecked(states.second);
                    return unit;
                }
            case 4:
                {
                    String text = (String) value;
                    FormBinding binding = fragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tertiarySwitch.setText(text);
                    return unit;
                }
            case 5:
                {
                    kotlin.Unit ignored = (kotlin.Unit) value;
                    // The Unit payload carries no data; receiving the event is what triggers the
                    // clearing.
                    fragment.getGeneratorViewModel().clearGeneratedPassword();
                    return unit;
                }
            case 6:
                {
                    Boolean generate = (Boolean) value;
                    // When history returns null, the text becomes empty and strength is evaluated
                    // on the empty string, so observers get a blank password instead of null.
                    String latest = PwHistory.latest(true);
                    PasswordGeneratorViewModel viewModel = fragment.getGeneratorViewModel();
                    String text = latest == null ? "" : latest;
                    PasswordStrengthLevel strength = PasswordStrengthEvaluator.getPasswordStrength(latest != null ? latest : empty);
                    GeneratedPassword password = new GeneratedPassword();
                    password.text = text;
                    password.strength = strength;
                    // generatedPassword2 is set before j is called on generatedPasswordMutable
                    // with the same object, so both hold one instance.
                    viewModel.generatedPassword2 = password;
                    viewModel.generatedPasswordMutable.j(password);
                    return unit;
                }
            default:
                {
                    LengthEvent event = (LengthEvent) value;
                    // Only events with fromUser set that also pass fragment.d0() reach the view
                    // model; the rest are dropped.
                    if (fragment.d0() && event.fromUser) {
                        int length = event.length;
                        fragment.getGeneratorViewModel().setPasswordLength(length);
                    }
                    return unit;
                }
        }
    }
}

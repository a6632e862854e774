/*
 * Runnable that syncs one password field's masking with the recrypt view model. Mode 0 handles the
 * main password field and any other mode the confirm field. When the model reports the field as
 * visible its transformation is cleared, otherwise a PasswordTransformationMethod is applied.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;

import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment;

public final class PasswordVisibilityToggle implements Runnable {
    public final int mode;
    public final CreateAccountPasswordFragment fragment;
    public final CreateAccountPasswordBinding binding;

    public PasswordVisibilityToggle(CreateAccountPasswordFragment fragment, CreateAccountPasswordBinding binding, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CreateAccountPasswordBinding binding = this.binding;
        CreateAccountPasswordFragment fragment = this.fragment;
        // Only 0 selects the main field; every other mode value, not just 1, checks
        // isConfirmPasswordVisible and changes etPasswordConfirm.
        switch (mode) {
            case 0:
                if (fragment.getRecryptDataViewModel().isPasswordVisible()) {
                    // A null transformation method makes the field show the text as typed.
                    binding.etPassword.setTransformationMethod(null);
                } else {
                    binding.etPassword.setTransformationMethod(new PasswordTransformationMethod());
                }
                break;
            default:
                if (fragment.getRecryptDataViewModel().isConfirmPasswordVisible()) {
                    binding.etPasswordConfirm.setTransformationMethod(null);
                } else {
                    binding.etPasswordConfirm.setTransformationMethod(new PasswordTransformationMethod());
                }
                break;
        }
    }
}

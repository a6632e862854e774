package unnamed;

import com.evvitia.roboform.dialog.secure.setup.RegisterBiometricDialog;

/**
 * RegisterBiometricDialog's answer to its enrolment prompt, as SetupBiometricCallback answers for
 * the set-up dialog: type 0 (the prompt ended without success) posts false, any other type
 * (enrolled) posts true, as the wizard's biometric choice; the dialog then closes.
 */
public final class RegisterBiometricCallback implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final RegisterBiometricDialog dialog;

    public RegisterBiometricCallback(RegisterBiometricDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o) {
        ViewModelWithLiveData viewModel = (ViewModelWithLiveData) dialog.getViewModelLazy().getValue();
        viewModel.biometricEnabled.setValue(this.type != 0);
        dialog.refreshStart();
        return kotlin.Unit.INSTANCE;
    }
}

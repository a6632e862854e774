package unnamed;

import android.view.View;

import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyDialog;
import com.evvitia.roboform.dialog.breachMonitoring.EmailVerifyViewModel;

public final class EmailVerifyCallback implements Callback4 {
    public final int kind;
    public final EmailVerifyDialog dialog;

    public EmailVerifyCallback(EmailVerifyDialog emailVerifyDialog, int i) {
        this.kind = i;
        this.dialog = emailVerifyDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        View view;
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        EmailVerifyDialog emailVerifyDialog = this.dialog;
        switch (i) {
            case 0:
                boolean z = ((Boolean) obj).booleanValue() ? false : true;
                if (emailVerifyDialog.getDialogViewModel().buttonDisabled) {
                    view = emailVerifyDialog.fullScreenNeutralButton;
                } else {
                    view = emailVerifyDialog.neutralButton;
                    if (view == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("neutralButton");
                        throw null;
                    }
                }
                if (view != null) {
                    view.setEnabled(z);
                }
                return unit;
            case 1:
                String it = (String) obj;
                it.getClass();
                if (it.equals("EmailVerifyDialog")) {
                    emailVerifyDialog.verify();
                }
                return unit;
            case 2:
                String it2 = (String) obj;
                it2.getClass();
                if (it2.equals("EmailVerifyDialog")) {
                    emailVerifyDialog.refreshStart();
                }
                return unit;
            default:
                String it3 = (String) obj;
                it3.getClass();
                if (it3.equals("EmailVerifyDialog")) {
                    EmailVerifyViewModel viewModel = emailVerifyDialog.getViewModel();
                    String str = emailVerifyDialog.email;
                    if (str == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("email");
                        throw null;
                    }
                    viewModel.disableButton();
                    viewModel.resultState.update(str);
                }
                return unit;
        }
    }
}

/*
 * Handles string callbacks for SetAccountPasswordFragment, with actionId choosing the behaviour.
 * Id 0 treats the string as the typed password: it updates the next button and stores the text in
 * the view model. Any other id treats it as a result key and, for "StartRestoreDialog", opens
 * StartRestorePasswordFragment. Every call returns Unit.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.RecryptDataViewModel;
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment;

public final class SetAccountPasswordAction implements Callback4 {
    public final int actionId;
    public final SetAccountPasswordFragment fragment;

    public SetAccountPasswordAction(SetAccountPasswordFragment setAccountPasswordFragment, int i) {
        this.actionId = i;
        this.fragment = setAccountPasswordFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean z = true;
        SetAccountPasswordFragment setAccountPasswordFragment = this.fragment;
        String str = (String) obj;
        switch (i) {
            case 0:
                // The next button is enabled only while the text is non-empty, so clearing the
                // text disables it.
                SetPasswordBinding setPasswordBinding = setAccountPasswordFragment.binding;
                // binding and viewModel are late-initialised; reading one before it is set throws
                // through throwUninitializedPropertyAccessException.
                if (setPasswordBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                setPasswordBinding.nextButton.setEnabled(str.length() > 0);
                RecryptDataViewModel recryptDataViewModel = setAccountPasswordFragment.viewModel;
                if (recryptDataViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The text is stored even when empty.
                recryptDataViewModel.password = str;
                return unit;
            default:
                // Other keys are ignored; for this one the CompromisedDialog from viewModelLazy8
                // is cleared before navigating.
                if (str.equals("StartRestoreDialog")) {
                    ((CompromisedDialog) setAccountPasswordFragment.viewModelLazy8.getValue()).clear();
                    BaseBundle baseBundle = setAccountPasswordFragment.m0;
                    // Without an arguments bundle the secure-string flag keeps its default of
                    // true.
                    if (baseBundle != null) {
                        z = baseBundle.getBoolean("SetAccountPasswordFragment.HANDLE_SECURE_STRING");
                    }
                    StartRestorePasswordFragment startRestorePasswordFragment = new StartRestorePasswordFragment();
                    Bundle bundle = new Bundle();
                    // The flag is passed on under the new fragment's own key.
                    bundle.putBoolean("StartRestorePasswordFragment.HANDLE_SECURE_STRING", z);
                    startRestorePasswordFragment.setArguments(bundle);
                    androidx.fragment.app.FragmentActivity hostActivity = setAccountPasswordFragment.getActivity();
                    // getClass() throws on a null activity before the cast to RecryptDataActivity.
                    hostActivity.getClass();
                    ((RecryptDataActivity) hostActivity).showFragment(startRestorePasswordFragment);
                }
                return unit;
        }
    }
}

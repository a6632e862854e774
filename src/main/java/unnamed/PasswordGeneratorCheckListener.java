package unnamed;

import android.widget.CompoundButton;

import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;

public final class PasswordGeneratorCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PasswordGeneratorFragmentFromBrowser fragment;

    public PasswordGeneratorCheckListener(PasswordGeneratorFragmentFromBrowser passwordGeneratorFragmentFromBrowser, int i) {
        this.kind = i;
        this.fragment = passwordGeneratorFragmentFromBrowser;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        PasswordGeneratorFragmentFromBrowser passwordGeneratorFragmentFromBrowser = this.fragment;
        switch (i) {
            case 0:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                passwordGeneratorFragmentFromBrowser.getViewModel().setUppercase(z);
                return;
            case 1:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                passwordGeneratorFragmentFromBrowser.getViewModel().setUseSpecialSymbols(z);
                return;
            case 2:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                PasswordGeneratorViewModel viewModel = passwordGeneratorFragmentFromBrowser.getViewModel();
                viewModel.settings.optionEnabled = z;
                viewModel.publishOptions();
                return;
            case 3:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                passwordGeneratorFragmentFromBrowser.getViewModel().setLowercase(z);
                return;
            case 4:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                passwordGeneratorFragmentFromBrowser.getViewModel().setExcludeSimilar(z);
                return;
            default:
                compoundButton.getClass();
                LockTimer.INSTANCE.updateLockTimer();
                passwordGeneratorFragmentFromBrowser.getViewModel().setDigits(z);
                return;
        }
    }
}

/*
 * One click listener class serves several buttons of the browser password generator screen, and
 * the action code picks the behavior. Every branch refreshes the lock timer, most before acting
 * and action 3 only after generating. Actions 0 and 2 both open the length picker, 1 resets to
 * defaults, 3 generates, 4 opens history and 5 copies. Any other code hands the current generated
 * password to a shared view model.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;

public final class PasswordGeneratorClickListener implements View.OnClickListener {
    public final int action;
    public final PasswordGeneratorFragmentFromBrowser fragment;

    public PasswordGeneratorClickListener(PasswordGeneratorFragmentFromBrowser fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LockTimer.updateLockTimer();
                fragment.showPickLengthDialog();
                return;
            case 1:
                LockTimer.updateLockTimer();
                fragment.getViewModel().resetToDefaults();
                return;
            case 2:
                LockTimer.updateLockTimer();
                fragment.showPickLengthDialog();
                return;
            case 3:
                fragment.getViewModel().generatePassword(false);
                LockTimer.updateLockTimer();
                return;
            case 4:
                LockTimer.updateLockTimer();
                fragment.getViewModel();
                // getContext returns null while the fragment is not attached, and that null is
                // passed on to the history dialog.
                Context context = fragment.getContext();
                androidx.fragment.app.FragmentManager activity = fragment.getChildFragmentManager();
                // fails fast when no activity is attached
                activity.getClass();
                PasswordGeneratorViewModel.showHistoryDialog(context, activity);
                return;
            case 5:
                LockTimer.updateLockTimer();
                fragment.getViewModel().copyPassword();
                return;
            default:
                LockTimer.updateLockTimer();
                GeneratedPassword generatedPassword = fragment.getViewModel().generatedPassword2;
                // When generatedPassword2 is null nothing is published.
                if (generatedPassword != null) {
                    ((SharedPasswordViewModel) fragment.lengthViewModel.getValue()).selectedPassword.j(generatedPassword);
                }
        }
    }
}

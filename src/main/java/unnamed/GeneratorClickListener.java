/*
 * Routes clicks on a words password generator screen to one of several actions, chosen by the
 * actionId given at construction. Every branch first calls LockTimer.updateLockTimer() and then
 * works through the browser object's view model or dialogs. Ids 0 to 5 reset, open the length
 * dialog, regenerate, show history or copy. Ids 1 and 2 share the length dialog branch. Any other
 * id adds the current generated password to the words view model's history.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.evvitia.roboform.passwordgenerator.GeneratedPassword;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.tools.passwordgenerator.PasswordGeneratorViewModel;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.WordsPasswordGeneratorFromBrowser;

public final class GeneratorClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0 to 5 have their own cases, and every other value,
     * negative ones included, runs the default branch.
     */
    public final int actionId;
    public final WordsPasswordGeneratorFromBrowser browser;

    public GeneratorClickListener(WordsPasswordGeneratorFromBrowser wordsPasswordGeneratorFromBrowser, int actionId) {
        this.actionId = actionId;
        this.browser = wordsPasswordGeneratorFromBrowser;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WordsPasswordGeneratorFromBrowser this$0 = this.browser;
        switch (this.actionId) {
            case 0: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                this$0.getViewModel().resetToDefaults();
                return;
            }
            case 1:
            case 2: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                this$0.showPickLengthDialog();
                return;
            }
            case 3: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                this$0.getViewModel().generatePassword(true);
                return;
            }
            case 4: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                // The getter's result is discarded. showHistoryDialog is a static call that
                // receives the Context and FragmentManager read from the browser object.
                this$0.getViewModel();
                Context context = this$0.N();
                androidx.fragment.app.FragmentManager activity = this$0.M();
                PasswordGeneratorViewModel.showHistoryDialog(context, activity);
                return;
            }
            case 5: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                this$0.getViewModel().copyPassword();
                return;
            }
            default: {
                LockTimer lockTimer = LockTimer.INSTANCE;
                LockTimer.updateLockTimer();
                // Only a non-null generatedPassword2 is added, so a click before any password
                // exists leaves the history unchanged.
                GeneratedPassword generatedPassword = this$0.getViewModel().generatedPassword2;
                if (generatedPassword != null) {
                    ((StateValue) this$0.wordsViewModel.getValue()).history.add(generatedPassword);
                    return;
                }
                return;
            }
        }
    }
}

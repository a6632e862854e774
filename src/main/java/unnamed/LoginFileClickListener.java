package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.login.LoginFileFragment;

public final class LoginFileClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginFileFragment fragment;

    public LoginFileClickListener(LoginFileFragment loginFileFragment, int i) {
        this.mode = i;
        this.fragment = loginFileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoginFileFragment loginFileFragment = this.fragment;
        switch (this.mode) {
            case 0:
                loginFileFragment.performDefaultAction();
                return;
            case 1:
                ((PasscardViewModel) loginFileFragment.passcardViewModelLazy.getValue()).selectedItem.setValue(loginFileFragment.getLoginViewModel().getFileItem());
                return;
            default:
                ((PasscardViewModel) loginFileFragment.passcardViewModelLazy.getValue()).openedItem.setValue(loginFileFragment.getLoginViewModel().getFileItem());
                return;
        }
    }
}

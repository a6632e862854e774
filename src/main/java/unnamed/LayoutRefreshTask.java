package unnamed;

import com.evvitia.roboform.filefragments.login.LoginFileFragment;

public final class LayoutRefreshTask implements Runnable {
    public final int action;
    public final LoginFileFragment fragment;

    public LayoutRefreshTask(LoginFileFragment loginFileFragment, int i) {
        this.action = i;
        this.fragment = loginFileFragment;
    }

    public final void run() {
        int n = this.action;
        LoginFileFragment loginFileFragment = this.fragment;
        switch (n) {
            default: {
                ToastHelper.showCopied(loginFileFragment.getContext(), loginFileFragment.getClipboardViewModel().text);
                return;
            }
            case 0: 
        }
        DomainDetailsBinding domainDetailsBinding = loginFileFragment.binding;
        if (domainDetailsBinding != null) {
            domainDetailsBinding.toolbarLayout.requestLayout();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

package unnamed;

import com.evvitia.roboform.main.startpage.NewStartPageFragment;

/**
 * Shows the start page (kind 2, the one TabHostFragment posts). The notification-delegate setup
 * (kind 0) is in NotificationDelegateSetup and the flash-icon update (kind 1) in FlashIconUpdate.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;


    public DeferredAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        boolean z = this.flag;
        Object obj2 = this.first;
        switch (i) {
            default:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj2;
                String str = (String) obj;
                NewStartPageFragment newStartPageFragment = (NewStartPageFragment) fragment;
                // Nothing happens when the fragment is no longer added.
                if (newStartPageFragment.isAdded()) {
                    // When clearState is true, str is discarded and the start page loads again.
                    newStartPageFragment.reloadPage(HashUtils2.concat("showStartPageFragment.clearState=", z), z ? "" : str);
                    return;
                }
                return;
        }
    }
}

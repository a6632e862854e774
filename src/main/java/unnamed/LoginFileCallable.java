/*
 * Supplies one of three ViewModel inputs from a LoginFileActivity each time invoke is called,
 * choosing which one by the index fixed at construction, and reads it from the activity on every
 * call rather than caching it.
 */
package unnamed;

import com.evvitia.roboform.filefragments.login.LoginFileActivity;

public final class LoginFileCallable implements kotlin.jvm.functions.Function0<Object> {
    /**
     * 0 selects the ViewModelStore, 1 the default factory, and any other value the default
     * creation extras.
     */
    public final int index;
    public final LoginFileActivity activity;

    public LoginFileCallable(LoginFileActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.FragmentActivity host = this.activity;
        switch (this.index) {
            case 0:
                return host.getViewModelStore();
            case 1:
                return host.getDefaultViewModelProviderFactory();
            default:
                return host.getDefaultViewModelCreationExtras();
        }
    }
}

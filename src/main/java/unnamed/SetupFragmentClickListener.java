/*
 * Handles clicks on the setup congratulations screen, with actionId picking one of several
 * endings. Ids 0 and the default just finish the host activity. Id 1 clears the auto-sync lock,
 * reloads the MRU content, removes the congratulations and create-account-password fragments and
 * shows the main content. Ids 2 and 3 clear the lock, reload the content and finish the activity.
 * Any id that reloads content needs fileSystemProvider to be set first.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.setup.fragments.CongratulationsFragment;

public final class SetupFragmentClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * The fragment supplies the host activity and fileSystemProvider; the listener keeps no other
     * state.
     */
    public final CongratulationsFragment fragment;

    public SetupFragmentClickListener(CongratulationsFragment congratulationsFragment, int i) {
        this.actionId = i;
        this.fragment = congratulationsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        CongratulationsFragment congratulationsFragment = this.fragment;
        switch (i) {
            case 0:
                congratulationsFragment.requireActivity().finish();
                return;
            case 1:
                // The lock is cleared before the provider check, so it stays cleared even when the
                // missing provider makes the next step throw.
                RFlib.INSTANCE.SetLockAutoSync(false);
                FileSystemProvider fileSystemProvider = congratulationsFragment.fileSystemProvider;
                // A null provider means the fragment's lateinit property was never set; the Kotlin
                // helper below then throws UninitializedPropertyAccessException naming it.
                if (fileSystemProvider != null) {
                    fileSystemProvider.reloadMruContent();
                    // The cast requires the host activity to be a MainActivity; any other host
                    // throws ClassCastException after the content has already been reloaded.
                    MainActivity mainActivity = (MainActivity) congratulationsFragment.getHostActivity();
                    FragmentManager supportFragmentManager = mainActivity.getSupportFragmentManager();
                    // Drop the setup screens before returning to the main content
                    Fragment congratulations = supportFragmentManager.findFragmentByTag("CongratulationsFragment");
                    if (congratulations != null) {
                        // Each fragment found is removed in its own transaction, and a missing tag
                        // skips its removal without error.
                        FragmentTransactionRecord transaction = new FragmentTransactionRecord(supportFragmentManager);
                        transaction.remove(congratulations);
                        transaction.commit();
                    }
                    Fragment createAccountPassword = supportFragmentManager.findFragmentByTag("CreateAccountPasswordFragment");
                    if (createAccountPassword != null) {
                        FragmentTransactionRecord transaction = new FragmentTransactionRecord(supportFragmentManager);
                        transaction.remove(createAccountPassword);
                        transaction.commit();
                    }
                    // Called after both removals whether or not either fragment was found.
                    mainActivity.showMainContent(true);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
                throw null;
            case 2:
                // Same steps as id 3: unlock, reload, then finish instead of changing fragments.
                RFlib.INSTANCE.SetLockAutoSync(false);
                FileSystemProvider fileSystemProvider2 = congratulationsFragment.fileSystemProvider;
                if (fileSystemProvider2 != null) {
                    fileSystemProvider2.reloadMruContent();
                    congratulationsFragment.requireActivity().finish();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
                throw null;
            case 3:
                RFlib.INSTANCE.SetLockAutoSync(false);
                FileSystemProvider fileSystemProvider3 = congratulationsFragment.fileSystemProvider;
                if (fileSystemProvider3 != null) {
                    fileSystemProvider3.reloadMruContent();
                    congratulationsFragment.requireActivity().finish();
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
                throw null;
            default:
                // Any id outside 1 to 3 ends like id 0, finishing the activity without touching
                // the lock or the provider.
                congratulationsFragment.requireActivity().finish();
                return;
        }
    }
}

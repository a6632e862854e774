package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

/**
 * The account-recovery password step's options menu:
 * up acts as the back key, and every other item is hidden.
 * Its third callback sets the items' visibility, so it is the provider's onPrepareMenu.
 */
public final class StartRestorePasswordMenu implements MenuCallbacks {
    public final StartRestorePasswordFragment fragment;

    public StartRestorePasswordMenu(StartRestorePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        BaseFragment baseFragment = this.fragment;
        // Items are cleared only under a ProtectedFragmentsActivity host; in any other
        // host the menu keeps its items.
        if (((StartRestorePasswordFragment) baseFragment).getActivity() instanceof ProtectedFragmentsActivity) {
            menu.clear();
        }
        return;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        BaseFragment baseFragment = this.fragment;
        boolean z = true;
        if (menuItem.getItemId() == android.R.id.home) {
            Activity hostActivity6 = ((StartRestorePasswordFragment) baseFragment).getActivity();
            if (hostActivity6 != null) {
                // Sends KEYCODE_BACK (4) with ACTION_DOWN (0) to the activity's onKeyDown,
                // so up acts like the back key. Only the down event is sent.
                hostActivity6.onKeyDown(4, new KeyEvent(0, 4));
            }
        } else {
            // Every id other than home is reported unconsumed.
            z = false;
        }
        return z;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        BaseFragment baseFragment = this.fragment;
        int size3 = menu.size();
        // Every item except android.R.id.home is hidden. Nothing here shows items again,
        // so they stay hidden until other code changes them.
        for (int i6 = 0; i6 < size3; i6++) {
            MenuItem item2 = menu.getItem(i6);
            if (item2.getItemId() != android.R.id.home) {
                item2.setVisible(false);
            }
        }
        return;
    }
}

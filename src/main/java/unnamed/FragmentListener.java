/*
 * Keeps a fragment and, on each fragment event, only null-checks it through getClass(). The
 * event's manager and fragment arguments are ignored.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentListener implements FragmentStateListener {
    public final Fragment mFragment;

    public FragmentListener(Fragment bVar) {
        this.mFragment = bVar;
    }

    @Override
    public final void onFragmentEvent(androidx.fragment.app.FragmentManager dVar, Fragment bVar) {
        this.mFragment.getClass();
    }
}

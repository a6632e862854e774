package unnamed;

import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

public final class SecurityCenterSearchListener implements ValueListener {
    public final SecurityCenterFragment fragment;

    public SecurityCenterSearchListener(SecurityCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides the keyboard and clears and collapses the search view. Each searchView step is skipped
     * when the field is null, but updateTabState always runs.
     */
    public void onEnd(int position) {
        SecurityCenterFragment fragment = this.fragment;
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
        androidx.appcompat.widget.d searchView = fragment.searchView;
        if (searchView != null) {
            searchView.r("", false);
        }

        // The field is read again before setIconified instead of reusing the earlier value.
        searchView = fragment.searchView;
        if (searchView != null) {
            searchView.setIconified(true);
        }

        fragment.updateTabState(position);
    }

    public void onProgress(int position, float percentage) {
    }

    public void onStart(int position) {
    }
}

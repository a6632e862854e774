/*
 * Resets search whenever another page of SecurityCenterFragment's ViewPager is selected. It hides
 * the keyboard, empties the search query without submitting it, collapses the search view, and
 * then tells the fragment the new tab position.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

public final class SecurityCenterSearchListener implements ViewPager.OnPageChangeListener {
    public final SecurityCenterFragment fragment;

    public SecurityCenterSearchListener(SecurityCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        SecurityCenterFragment fragment = this.fragment;
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboardFromActivity(fragment.getActivity());
        SearchView searchView = fragment.getSearchView();
        if (searchView != null) {
            searchView.setQuery("", false);
        }

        // The search view is fetched again and null-checked on its own, so a missing view skips
        // only that step and updateTabState still runs.
        searchView = fragment.getSearchView();
        if (searchView != null) {
            searchView.setIconified(true);
        }

        fragment.updateTabState(position);
    }

    @Override
    public void onPageScrolled(int position, float percentage, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

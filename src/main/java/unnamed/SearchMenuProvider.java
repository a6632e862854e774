package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuProvider;

import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

/**
 * The security center's toolbar menu: its search view, kept as the fragment's searchView, puts
 * each typed query into the view model's queryText.
 */
public final class SearchMenuProvider implements MenuProvider {

    public final SecurityCenterFragment fragment;

    public final SearchViewModel2 viewModel;

    public SearchMenuProvider(SecurityCenterFragment fragment, SearchViewModel2 viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuResourceIds2.security_center, menu);
        MenuItem item = menu.findItem(ViewIds2.action_search_view);
        View actionView = item != null ? item.getActionView() : null;
        SearchView searchView = actionView instanceof SearchView ? (SearchView) actionView : null;
        fragment.setSearchView(searchView);
        if (searchView == null) {
            return;
        }
        // A query typed before the menu was rebuilt opens the search view again.
        String query = viewModel.queryText.getValue();
        if (query != null && query.length() != 0) {
            searchView.setIconified(false);
            searchView.setQuery(query, false);
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                viewModel.queryText.setValue(text);
                return true;
            }
        });
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}

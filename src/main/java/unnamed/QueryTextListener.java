package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * A search view's query listener, implemented by screens that hand themselves to a search view.
 */
public interface QueryTextListener extends SearchView.OnQueryTextListener {
}

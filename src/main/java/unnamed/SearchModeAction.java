/*
 * A Callback0 that switches the search mode: invoke copies the current SearchSettingsState with a
 * new SearchFor chosen by mode and passes the copy to the callback. Mode 0 selects any word, mode
 * 1 selects all words, and every other value selects the exact phrase. Each branch returns
 * VoidResult.INSTANCE.
 */
package unnamed;

import com.evvitia.roboform.search.LocalSearchSettings;
import com.evvitia.roboform.search.SearchSettingsState;

public final class SearchModeAction implements Callback0 {
    public final int mode;
    public final Callback4 callback;
    public final SearchSettingsState searchRequest;

    public SearchModeAction(Callback4 function1, SearchSettingsState searchSettingsState, int i) {

        mode = i;
        callback = function1;
        searchRequest = searchSettingsState;
    }

    @Override
    public final Object invoke() {

        var index = mode;
        SearchSettingsState state = searchRequest;

        switch (index) {

            case 0: {
                LocalSearchSettings.SearchFor searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD;
                // Only searchFor differs between the branches; the 0, false and 123 arguments are
                // the same in all three copy calls, so the rest of the state is handled the same
                // way.
                callback.invoke(SearchSettingsState
                        .copy(state, 0, searchFor, false, false, false, false, 123));
                return VoidResult.INSTANCE;
            }
            case 1: {
                LocalSearchSettings.SearchFor searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS;
                callback.invoke(SearchSettingsState.copy(state, 0, searchFor, false, false, false, false, 123));
                return VoidResult.INSTANCE;
            }
            // The default branch covers mode 2 and any other value, including negative ones.
            default: {
                LocalSearchSettings.SearchFor searchFor = LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE;
                callback.invoke(SearchSettingsState.copy(state, 0, searchFor, false, false, false, false, 123));
                return VoidResult.INSTANCE;
            }
        }
    }
}

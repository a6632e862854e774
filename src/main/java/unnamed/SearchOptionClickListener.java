/*
 * One listener class serves several search-setting controls, told apart by the kind given at
 * construction. Kinds 1 and 2 check the any-word and all-words options, kind 0 restores the
 * defaults, and every other kind checks exact phrase.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.search.LocalSearchSettings;
import com.evvitia.roboform.search.LocalSearchSettingsManager;

public final class SearchOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchSettingsFragment screen;

    public SearchOptionClickListener(SearchSettingsFragment screen, int n) {
        this.kind = n;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        int n = this.kind;
        SearchSettingsFragment screen = this.screen;
        switch (n) {
            default: {
                screen.setSearchForChecked(LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE);
                break;
            }
            case 2: {
                screen.setSearchForChecked(LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS);
                break;
            }
            case 1: {
                screen.setSearchForChecked(LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD);
                break;
            }
            // The defaults are saved before they are applied to the screen, and the same defaults
            // object is passed to both calls, so the stored settings match what is shown.
            case 0: {
                LocalSearchSettingsManager manager = LocalSearchSettingsManager.INSTANCE;
                LocalSearchSettings defaults = manager.getDefaults();
                manager.saveSettings(defaults);
                screen.applySettings(defaults);
            }
        }
    }
}

/*
 * Maps each LocalSearchSettings.SearchFor ordinal to a case number so a switch can dispatch on an
 * int: any word 1, all words 2, exact phrase 3, and 0 for any other constant.
 */
package unnamed;

import com.evvitia.roboform.search.LocalSearchSettings;

public abstract class LocalSearchWhenMappings {
    public static final int[] $SwitchMap$com$evvitia$roboform$search$LocalSearchSettings$SearchFor;

    static {
        int[] mapping = new int[LocalSearchSettings.SearchFor.values().length];
        // Each entry is guarded on its own, so a constant missing at runtime leaves its slot 0
        // instead of failing class initialization.
        try {
            mapping[LocalSearchSettings.SearchFor.SEARCH_FOR_ANY_WORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$search$LocalSearchSettings$SearchFor = mapping;
    }
}

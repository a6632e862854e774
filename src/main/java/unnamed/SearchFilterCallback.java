/*
 * Turns one switch change into a new SearchSettingsState copy and hands it to the downstream
 * callback; branch selects which flag the value replaces. Branches 2 and 3 drop a change to false
 * unless searchInContent or searchInFilename respectively is set in the current state. In that
 * case downstream is not called at all.
 */
package unnamed;

import com.evvitia.roboform.search.SearchSettingsState;

public final class SearchFilterCallback implements Callback4 {

    public final int branch;

    public final Callback4 downstream;

    public final SearchSettingsState filterState;

    public SearchFilterCallback(Callback4 downstream, SearchSettingsState filterState, int branch) {
        this.branch = branch;
        this.downstream = downstream;
        this.filterState = filterState;
    }

    @Override
    public final Object invoke(Object value) {
        // Values 0 to 2 pick their own case; every other value takes the default branch.
        int branch = this.branch;
        Callback4 downstream = this.downstream;
        SearchSettingsState filterState = this.filterState;

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The last argument of copy is the mask of parameters that keep their current value.
        switch (branch) {
            case 0: {
                boolean enabled = (Boolean) value;
                // The masks 119, 111, 95 and 63 are each 127 with one bit cleared (8, 16, 32 and
                // 64), so each branch lets exactly one argument replace the current value.
                downstream.invoke(SearchSettingsState.copy(filterState, 0, null, enabled, false, false, false, 119));
                return unit;
            }
            case 1: {
                boolean enabled = (Boolean) value;
                downstream.invoke(SearchSettingsState.copy(filterState, 0, null, false, enabled, false, false, 111));
                return unit;
            }
            case 2: {
                boolean enabled = (Boolean) value;
                if (enabled || filterState.searchInContent) {
                    downstream.invoke(SearchSettingsState.copy(filterState, 0, null, false, false, enabled, false, 95));
                }
                return unit;
            }
            default: {
                boolean enabled = (Boolean) value;
                if (enabled || filterState.searchInFilename) {
                    downstream.invoke(SearchSettingsState.copy(filterState, 0, null, false, false, false, enabled, 63));
                }
                return unit;
            }
        }
    }

    /**
     * Same fields as the first constructor, with the first two arguments in swapped order.
     */
    public SearchFilterCallback(SearchSettingsState filterState, Callback4 downstream, int branch) {
        this.branch = branch;
        this.filterState = filterState;
        this.downstream = downstream;
    }
}

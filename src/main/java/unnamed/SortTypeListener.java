/*
 * Callback interface that receives the new CurrentSortType when the sort type changes.
 */
package unnamed;

import com.evvitia.roboform.tools.securecenter.CurrentSortType;

public interface SortTypeListener {
    void onSortTypeChanged(CurrentSortType currentSortType);
}

/*
 * Holds the password audit list, filters it by a case-insensitive name query and publishes the
 * sorted result through observable holders. matchesModel filters allItems by each item's file name
 * and hands the result to publishResults. publishResults stores it as filteredItems, sorts a copy
 * by name in the current direction, and posts the copy to items, or fires one of two signals when
 * it is empty. Each public read-side field is the same object as its mutable counterpart.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class PasswordAuditViewModel3 extends AndroidViewModel
        implements DeviceNameMatcher {

    public List allItems;
    /**
     * The sort direction publishResults uses; it starts as true.
     */
    public boolean ascending;
    public final ObservableLiveData emptyEvent;
    public List filteredItems;
    public final ObjectWrapper2 items;
    public final ObservableLiveData mutableEmpty;
    public final ObjectWrapper2 mutableItems;
    public final ObservableLiveData mutableNoResults;
    public final ObservableLiveData noResults;

    public PasswordAuditViewModel3(Application application) {
        super(application);
        this.allItems = EmptyList.INSTANCE;
        this.filteredItems = allItems;
        this.mutableItems = new ObjectWrapper2();
        this.items = mutableItems;
        this.mutableEmpty = new ObservableLiveData();
        this.emptyEvent = mutableEmpty;
        this.mutableNoResults = new ObservableLiveData();
        this.noResults = mutableNoResults;
        this.ascending = true;
    }

    @Override
    public final boolean matchesModel(String str) {
        str.getClass();
        List list = this.allItems;
        // An empty query skips filtering and publishes every item.
        if (str.length() != 0) {
            ArrayList matches = new ArrayList();
            for (Object obj : this.allItems) {
                String name = FileItemInfoHelper.getFileName(((PasswordItem) obj).getPath()).toLowerCase(LocaleUtils2.getCurrentLocale());
                String query = str.toLowerCase(LocaleUtils2.getCurrentLocale());
                if (kotlin.text.StringsKt.contains(name, query, false)) {
                    matches.add(obj);
                }
            }
            list = matches;
        }

        // The flag is true only when a query was given.
        publishResults(list, str.length() > 0);

        // Always reports true, whether or not anything matched.
        return true;
    }

    /**
     * Brand matching is not supported and always answers false.
     */
    @Override
    public final boolean matchesBrand(String str) {
        return false;
    }

    public final void publishResults(List list, boolean z) {
        list.getClass();
        this.filteredItems = list;
        // Sorting a copy leaves filteredItems in the order it was given.
        ArrayList arrayList = new ArrayList(list);
        CollectionSorter.sort(arrayList, new SortComparator(ascending, CurrentSortType.BY_NAME, 3));
        if (!arrayList.isEmpty()) {
            mutableItems.setValue(arrayList);
            return;
        }
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // An empty result from a non-empty query fires emptyEvent, and an empty result with no
        // query fires noResults. In both cases items keeps its previous value.
        if (z) {
            mutableEmpty.setValue(unit);
        } else {
            mutableNoResults.setValue(unit);
        }
    }
}

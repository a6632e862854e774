/*
 * Holds the password audit list for display. allItems keeps the last finished audit and
 * filteredItems keeps the subset last shown. applySort sorts a copy by the sort type and direction
 * saved in Preferences, then publishes it to itemsLiveData. If the result is empty, it signals
 * emptyStateLiveData when it came from a search and loadingLiveData otherwise. matchesModel
 * filters by file name, and setSortType updates the preferences and sorts the current subset
 * again.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;

public final class PasswordAuditViewModel extends AndroidViewModel implements DeviceNameMatcher {
    /**
     * Cast to PasswordItem elements in matchesModel. It starts empty and is the base that every
     * search filters.
     */
    public List allItems;
    public final ObjectWrapper2 itemsLiveData;
    public final ObjectWrapper2 itemsData;
    public final ObservableLiveData emptyStateLiveData;
    public final ObservableLiveData emptyStateData;
    public final ObservableLiveData loadingLiveData;
    public final ObservableLiveData loadingData;
    /**
     * The unsorted list last given to applySort. setSortType sorts this list again.
     */
    public List filteredItems;

    public PasswordAuditViewModel(Application app) {
        super(app);
        this.allItems = EmptyList.INSTANCE;
        this.itemsLiveData = new ObjectWrapper2();
        // Each ...Data field is the same object as its ...LiveData field.
        this.itemsData = this.itemsLiveData;
        this.emptyStateLiveData = new ObservableLiveData();
        this.emptyStateData = this.emptyStateLiveData;
        this.loadingLiveData = new ObservableLiveData();
        this.loadingData = this.loadingLiveData;
        this.filteredItems = this.allItems;
    }

    public final void setSortType(CurrentSortType sortType) {
        // A null sort type leaves the preferences unchanged but still sorts again.
        if (sortType != null) {
            Preferences preferences = Preferences.INSTANCE;
            CurrentSortType currentType = Preferences.getPasswordAuditSortType();
            if(sortType == currentType) {
                // Selecting the active sort type again flips the sort direction
                Preferences.setPasswordAuditSort(Preferences.getPasswordAuditSort() ^ true);

            } else {
                Preferences.setPasswordAuditSortType(sortType);
            }
        }
        // Passing false means an empty list signals loading rather than the empty search state.
        this.applySort(this.filteredItems, false);
    }

    public final void applySort(List filteredItems, boolean search) {
        this.filteredItems = filteredItems;
        Collection items = (Collection)filteredItems;
        // Sorting a copy leaves the caller's list, often allItems, in its original order.
        filteredItems = new ArrayList(items);

        Preferences pref = Preferences.INSTANCE;
        CurrentSortType sortType = Preferences.getPasswordAuditSortType();
        boolean ascent = Preferences.getPasswordAuditSort();

        CollectionSorter.sortWith(filteredItems, new SortComparator(ascent, sortType, 3));

        // A non-empty result is published and returns early. An empty one leaves itemsLiveData
        // holding its previous value.
        if (true ^ filteredItems.isEmpty()) {
            this.itemsLiveData.setValue(filteredItems);
            return;
        }

        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // For example, a query with no hits (search true) shows the empty state, while an empty
        // finished audit (search false) signals loading.
        if(search) {
            this.emptyStateLiveData.setValue(unit);
        } else {
            this.loadingLiveData.setValue(unit);
        }
    }

    /**
     * A new result of the vault's password audit. A finished one (not still in PROGRESS) becomes
     * the full set of items, kept in allItems so later sorts start again from it, and is shown
     * sorted; a partial audit never replaces the list on screen.
     */
    public final void onFileSystemRefreshed(PasswordAuditItems items) {
        if (items.getState() != PasswordAuditState.PROGRESS) {
            this.allItems = kotlin.collections.CollectionsKt.toList(items.getPasswordItems().values());
            applySort(this.allItems, false);
        }
    }

    @Override
    public final boolean matchesBrand(String query) {
        // The brand never matches any query.
        return false;
    }

    @Override
    public final boolean matchesModel(String query) {
        List items = this.allItems;

        // An empty query skips filtering, so the full allItems is sorted with search false.
        if(query.length() != 0) {
            Iterable iterable = (Iterable)this.allItems;
            Collection result = (Collection)(new ArrayList());

            for (Object element : iterable) {
                Object it = element;

                String itemName = FileItemInfoHelper.getFileName(((PasswordItem)it).getPath());

                Locale locale = LocaleUtils2.getCurrentLocale();
                // The name and the query are both lowercased with the current locale, so the match
                // ignores case. For example, the query Bank matches a file named MyBank because
                // mybank contains bank.
                itemName = itemName.toLowerCase(locale);

                locale = LocaleUtils2.getCurrentLocale();
                // The query is lowercased again for each element with the same locale, which gives
                // the same string every time.
                String lowerQuery = query.toLowerCase(locale);

                if (StringsKt.contains(itemName, lowerQuery, false)) {
                    result.add(element);
                }
            }
            items = (List)result;
        }

        applySort(items, query.length() > 0);
        // Always reports a match, after the filtered list has been published.
        return true;
    }
}

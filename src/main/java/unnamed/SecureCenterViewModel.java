/*
 * Holds the weak-password list for the security screen and publishes a sorted, filtered view of
 * it. A finished audit result replaces the full item set, a search query narrows that set by file
 * name, and a sort-type change re-sorts whatever was last filtered. Every path goes through
 * applyItems, which sorts a copy and then sets either the visible list or one of two empty-state
 * notifiers.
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

import kotlin.collections.EmptyList;

public final class SecureCenterViewModel extends AndroidViewModel implements DeviceNameMatcher {
    /**
     * Full set from the last finished audit; starts empty and is the base that matchesModel
     * searches.
     */
    public List allItems;
    public List filteredItems;
    /**
     * Each View field aliases the same object as its counterpart.
     */
    public final ObjectWrapper2 visibleItems;
    public final ObjectWrapper2 visibleItemsView;
    public final ObservableLiveData noItemsNotifier;
    public final ObservableLiveData noItemsNotifierView;
    public final ObservableLiveData noResultsNotifier;
    public final ObservableLiveData noResultsNotifierView;

    public SecureCenterViewModel(Application application) {
        super(application);
        application.getClass();
        this.allItems = EmptyList.INSTANCE;
        this.filteredItems = this.allItems;
        this.visibleItems = new ObjectWrapper2();
        this.visibleItemsView = this.visibleItems;
        this.noItemsNotifier = new ObservableLiveData();
        this.noItemsNotifierView = this.noItemsNotifier;
        this.noResultsNotifier = new ObservableLiveData();
        this.noResultsNotifierView = this.noResultsNotifier;
    }

    /**
     * A null sort type keeps the current preference and only re-sorts the last filtered list.
     */
    public final void setSortType(CurrentSortType sortType) {
        if (sortType != null) {
            // Selecting the current sort type again flips the sort direction
            if (sortType == Preferences.getPasswordAuditSortType()) {
                Preferences.setPasswordAuditSort(!Preferences.getPasswordAuditSort());
            } else {
                Preferences.setPasswordAuditSortType(sortType);
            }
        }
        applyItems(this.filteredItems, false);
    }

    public final void applyItems(List items, boolean z) {
        this.filteredItems = items;
        // Sorting a mutable copy leaves filteredItems in filter order, so each later re-sort
        // starts from the filter result.
        List sortedItems = kotlin.collections.CollectionsKt.toMutableList((Collection) this.filteredItems);
        SortComparator comparator = new SortComparator(Preferences.getPasswordAuditSort(),
                Preferences.getPasswordAuditSortType(), 3);

        CollectionSorter.sort(sortedItems, comparator);
        // Only one output is set per call: the sorted list when non-empty, otherwise
        // noItemsNotifier when z is true (a non-empty query matched nothing) or noResultsNotifier
        // when z is false.
        if (!sortedItems.isEmpty()) {
            this.visibleItems.setValue(sortedItems);
        } else if (z) {
            this.noItemsNotifier.setValue(kotlin.Unit.INSTANCE);
        } else {
            this.noResultsNotifier.setValue(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public boolean matchesModel(String query) {
        Iterable source;
        query.getClass();
        // An empty query restores the full set; otherwise items are kept whose file name contains
        // the query, both lowercased with the same locale, so "Mail" matches a file named
        // "webmail".
        if (query.length() != 0) {
            Iterable items = this.allItems;
            Collection matchingItems = new ArrayList();
            for (Object item : items) {
                PasswordItem passwordItem = (PasswordItem) item;
                String fileName = FileItemInfoHelper.getFileName(passwordItem.getPath()).toLowerCase(
                        LocaleUtils2.getLocale());
                fileName.getClass();
                String queryLower = query.toLowerCase(LocaleUtils2.getLocale());
                queryLower.getClass();
                if (StringsKt.contains(fileName, queryLower, false)) {
                    matchingItems.add(item);
                }
            }
            source = (List) matchingItems;
        } else {
            source = this.allItems;
        }
        applyItems((List) source, query.length() > 0);
        // Always reports the query as handled.
        return true;
    }

    /**
     * A new result of the vault's password audit. A finished one (not still in PROGRESS) gives the
     * full set: its weak logins that are not excluded from the score; a partial audit is skipped.
     */
    public final void listWasChanged(PasswordAuditItems items) {
        if (items.getState() != PasswordAuditState.PROGRESS) {
            this.allItems = com.evvitia.roboform.passwordaudit.PasswordAuditCounts.getWeakItems(items);
            applyItems(this.allItems, false);
        }
    }

    @Override
    public boolean matchesBrand(String query) {
        // Brand queries never match here and cause no list update.
        return false;
    }
}

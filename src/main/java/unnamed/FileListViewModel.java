/*
 * View model for the reused-password list of a password audit. Each finished audit rebuilds items
 * as a flat list in which every header row is followed by the logins that share its password.
 * applySorting regroups that list and orders the rows inside each group, and the groups
 * themselves, by the sort saved in Preferences. It then publishes the result through itemsEvent,
 * or signals emptyEvent or errorEvent when nothing is left. setSortType and the search filter in
 * matchesModel both go through applySorting, so the published list follows the current sort
 * preferences.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Application;

import com.evvitia.roboform.filesystem.fileitem.FileItemInfoHelper;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.PasswordItem;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FileListViewModel extends AppViewModel implements DeviceNameMatcher {
    /**
     * Unfiltered list built by listWasChanged. Sorting and searching read it but publish copies,
     * so filtering never removes entries from it.
     */
    public ArrayList items = new ArrayList<>();
    public final ObjectWrapper2 itemsEvent = new ObjectWrapper2();
    /**
     * Refers to the same object as itemsEvent, as the other alias fields do for their events.
     */
    public final ObjectWrapper2 itemsEventAlias = this.itemsEvent;
    public final ObservableLiveData emptyEvent = new ObservableLiveData();
    public final ObservableLiveData emptyEventAlias = this.emptyEvent;
    public final ObservableLiveData errorEvent = new ObservableLiveData();
    public final ObservableLiveData errorEventAlias = this.errorEvent;

    public FileListViewModel(Application application) {
        super(application);
    }

    /**
     * Picking the sort type already in use flips the stored direction flag instead of changing the
     * type. A null type keeps both settings and only re-sorts. Either way the unfiltered items are
     * published, which replaces any search-filtered list.
     */
    public final void setSortType(CurrentSortType sortType) {
        if (sortType != null) {
            Preferences preferences = Preferences.INSTANCE;
            if (sortType == Preferences.getPasswordAuditSortType()) {
                Preferences.setPasswordAuditSort(!Preferences.getPasswordAuditSort());
            } else {
                Preferences.setPasswordAuditSortType(sortType);
            }
        }
        applySorting(this.items, false);
    }

    /**
     * Groups the items under their headers, sorts every group and the headers,
     * then publishes the flattened list.
     */
    public final void applySorting(ArrayList items, boolean z) {
        // Works on a copy, so the caller's list is left unchanged. auditItem holds the most recent
        // header while rows are collected into arrayList.
        ArrayList allItems = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) items);
        HashMap map = new HashMap();
        ArrayList arrayList = new ArrayList();
        int size = allItems.size();
        AuditItem auditItem = null;
        for (int i = 0; i < size; i++) {
            AuditItem auditItem2 = (AuditItem) allItems.get(i);
            // A header closes the group collected since the previous header, if there is one. Rows
            // seen before the first header are cleared here without being kept, and a header with
            // no rows gets an empty group. Example: for H1, a, b, H2, c, H1 is stored with [a, b]
            // when H2 is reached, and H2 with [c] at the last item.
            if (auditItem2.header) {
                if (auditItem2 != auditItem && auditItem != null) {
                    Iterator it = arrayList.iterator();
                    // Group strength is the highest strength level among the group's rows,
                    // starting from 0, so an empty group gets 0.
                    int strengthLevel = 0;
                    while (it.hasNext()) {
                        int strengthLevel2 = ((AuditItem) it.next()).getEntry().getStrengthLevel();
                        if (strengthLevel2 > strengthLevel) {
                            strengthLevel = strengthLevel2;
                        }
                    }
                    auditItem.groupStrength = strengthLevel;
                    ArrayList arrayList2 = new ArrayList(arrayList);
                    boolean passwordAuditSort = Preferences.getPasswordAuditSort();
                    CurrentSortType passwordAuditSortType = Preferences.getPasswordAuditSortType();
                    CollectionSorter.sortWith(arrayList2, new SortComparator(passwordAuditSort, passwordAuditSortType, 2));
                    map.put(auditItem, arrayList2);
                }
                arrayList.clear();
            } else {
                arrayList.add(auditItem2);
                // Only the last item closes the final group; otherwise the current header is kept.
                if (i != allItems.size() - 1) {
                    continue;
                }
                // The same closing steps as for a header, run once for the last row of the list. A
                // header that is the last item has no rows after it, so it never gets a map entry
                // and is left out of the result.
                if (auditItem2 != auditItem && auditItem != null) {
                    Iterator it2 = arrayList.iterator();
                    int strengthLevel3 = 0;
                    while (it2.hasNext()) {
                        int strengthLevel4 = ((AuditItem) it2.next()).getEntry().getStrengthLevel();
                        if (strengthLevel4 > strengthLevel3) {
                            strengthLevel3 = strengthLevel4;
                        }
                    }
                    auditItem.groupStrength = strengthLevel3;
                    ArrayList arrayList3 = new ArrayList(arrayList);
                    boolean passwordAuditSort2 = Preferences.getPasswordAuditSort();
                    CurrentSortType passwordAuditSortType2 = Preferences.getPasswordAuditSortType();
                    CollectionSorter.sortWith(arrayList3, new SortComparator(passwordAuditSort2, passwordAuditSortType2, 2));
                    map.put(auditItem, arrayList3);
                }
                arrayList.clear();
            }
            auditItem = auditItem2;
        }
        // Headers are ordered with comparator mode 1 and rows with mode 2, both using the
        // direction and type read from Preferences. The list is then rebuilt as each header
        // followed by its sorted rows.
        Set setKeySet = map.keySet();
        ArrayList arrayList4 = new ArrayList(setKeySet);
        Preferences preferences = Preferences.INSTANCE;
        boolean passwordAuditSort3 = Preferences.getPasswordAuditSort();
        CurrentSortType passwordAuditSortType3 = Preferences.getPasswordAuditSortType();
        CollectionSorter.sortWith(arrayList4, new SortComparator(passwordAuditSort3, passwordAuditSortType3, 1));
        allItems.clear();
        int size2 = arrayList4.size();
        for (int i2 = 0; i2 < size2; i2++) {
            AuditItem auditItem3 = (AuditItem) arrayList4.get(i2);
            ArrayList arrayList5 = (ArrayList) map.get(auditItem3);
            if (arrayList5 == null) {
                arrayList5 = new ArrayList();
            }
            allItems.add(auditItem3);
            Iterator it3 = arrayList5.iterator();
            while (it3.hasNext()) {
                allItems.add((AuditItem) it3.next());
            }
        }
        // z is true when a non-empty search produced the list, so an empty result there means no
        // match and raises emptyEvent; any other empty result raises errorEvent.
        if (!allItems.isEmpty()) {
            this.itemsEvent.setValue(allItems);
        } else if (z) {
            this.emptyEvent.setValue(kotlin.Unit.INSTANCE);
        } else {
            this.errorEvent.setValue(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final boolean matchesModel(String query) {
        // Returns true for every query. An empty query passes the unfiltered items straight to
        // applySorting.
        ArrayList arrayList = this.items;
        boolean z = false;
        if (query.length() != 0) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                AuditItem auditItem = (AuditItem) next;
                // Headers always pass this first step. A row passes when the file name of its
                // entry's path contains the query, with both lowercased in the same locale.
                if (auditItem.header || StringsKt.contains(FileItemInfoHelper.getFileName(auditItem.getEntry().getPath()).toLowerCase(LocaleUtils2.getLocale()), query.toLowerCase(LocaleUtils2.getLocale()), false)) {
                    arrayList2.add(next);
                }
            }
            // Drop headers that are left without any matching item below them.
            ArrayList arrayList3 = new ArrayList();
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                AuditItem auditItem2 = (AuditItem) next2;
                if (auditItem2.header) {
                    // A header is dropped when it is the last kept entry or when the next kept
                    // entry is another header. indexOf returns the first equal entry, so the check
                    // is made from that position.
                    int indexOf = arrayList2.indexOf(auditItem2);
                    if (indexOf == arrayList2.size() - 1) {
                        continue;
                    }
                    if (((AuditItem) arrayList2.get(indexOf + 1)).header) {
                        continue;
                    }
                }
                arrayList3.add(next2);
            }
            arrayList = arrayList3;
        }
        if (query.length() > 0) {
            z = true;
        }
        applySorting(arrayList, z);
        return true;
    }

    /**
     * A new result of the vault's password audit. A finished one (not still in PROGRESS) rebuilds
     * the items from its reused-password groups, so no group of an earlier result is carried over:
     * each group gives a header row (the password its logins share, taken from its first login, so
     * a group is never empty) followed by one row per login; a partial audit is skipped.
     */
    public final void listWasChanged(PasswordAuditItems audit) {
        if (audit.getState() == PasswordAuditState.PROGRESS) {
            return;
        }
        this.items = new ArrayList<>();
        // Groups are added in the order the map returns them, and applySorting reorders them
        // afterwards.
        for (List<PasswordItem> group : audit.getReusedItems().values()) {
            AuditItem header = new AuditItem();
            header.header = true;
            header.text = group.get(0).getPassword();
            this.items.add(header);
            for (PasswordItem item : group) {
                AuditItem row = new AuditItem();
                row.passwordItem = item;
                this.items.add(row);
            }
        }
        applySorting(this.items, false);
    }

    @Override
    public final boolean matchesBrand(String query) {
        return false;
    }
}

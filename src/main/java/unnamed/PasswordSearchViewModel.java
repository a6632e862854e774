/*
 * Publishes a sorted, optionally filtered list of a password audit's excluded items.
 * onPasswordListChanged replaces allItems, matchesModel filters them by file name and setSortType
 * changes the stored sort; each ends in updateList. updateList sorts a copy by the Preferences
 * sort type and direction, then posts it or raises one of two empty-result events.
 */
package unnamed;

import android.app.Application;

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

public final class PasswordSearchViewModel extends AppViewModel implements DeviceNameMatcher {
   public List allItems;
   public List visibleItems;
   public final ObservableLiveData visibleItemsData;
   public final ObservableLiveData visibleItemsLiveData;
   public final ObservableLiveData emptyState;
   public final ObservableLiveData emptyStateLive;
   public final ObservableLiveData noResultsEvent;
   public final ObservableLiveData noResultsEventLive;

   public PasswordSearchViewModel(Application application) {
      super(application);
      this.allItems = EmptyList.INSTANCE;
      this.visibleItems = this.allItems;
      // Each backing field and its Live twin are one ObservableLiveData instance.
      ObservableLiveData data = new ObservableLiveData();
      this.visibleItemsData = data;
      this.visibleItemsLiveData = data;
      ObservableLiveData event = new ObservableLiveData();
      this.emptyState = event;
      this.emptyStateLive = event;
      event = new ObservableLiveData();
      this.noResultsEvent = event;
      this.noResultsEventLive = event;
   }

   // Selecting the current sort type again flips the sort direction.
   public final void setSortType(CurrentSortType type) {
      // A null type skips the preference change but still re-sorts the current list.
      if (type != null) {
         Preferences preferences = Preferences.INSTANCE;
         if (type == Preferences.getPasswordAuditSortType()) {
            Preferences.setPasswordAuditSort(!Preferences.getPasswordAuditSort());
         } else {
            Preferences.setPasswordAuditSortType(type);
         }
      }

      // Passes false for hasQuery, so an empty list here raises noResultsEvent even while a search
      // filter is applied.
      this.updateList(this.visibleItems, false);
   }

   public final void updateList(List list, boolean hasQuery) {
      this.visibleItems = list;
      // Sorting a copy leaves the caller's list, and so visibleItems, in its original order.
      ArrayList sorted = new ArrayList<>((Collection) list);
      Preferences preferences = Preferences.INSTANCE;
      CurrentSortType sortType = Preferences.getPasswordAuditSortType();
      boolean sortFlag = Preferences.getPasswordAuditSort();
      CollectionSorter.sortWith(sorted, new SortComparator(sortFlag, sortType, 3));
      // An empty result posts kotlin.Unit to emptyState when a query produced it and to
      // noResultsEvent otherwise, and visibleItemsData keeps its last value.
      if (!sorted.isEmpty()) {
         this.visibleItemsData.setValue(sorted);
         return;
      }

      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      if (hasQuery) {
         this.emptyState.setValue(unit);
         return;
      }

      this.noResultsEvent.setValue(unit);
   }

   // Filters all items by file name, case-insensitively.
   @Override
   public final boolean matchesModel(String query) {
      int length = query.length();
      List items = this.allItems;
      boolean hasQuery = false;
      // An empty query skips filtering and shows all of allItems.
      if (length != 0) {
         ArrayList matches = new ArrayList<>();
         for (Object item : (Iterable) items) {
            String name = FileItemInfoHelper.getFileName(((PasswordItem) item).getPath())
                  .toLowerCase(LocaleUtils2.getCurrentLocale());
            // Both sides are lower-cased with the current locale, so the query "Mail" matches a
            // file named "MyMail.txt".
            String lowerQuery = query.toLowerCase(LocaleUtils2.getCurrentLocale());
            if (kotlin.text.StringsKt.contains(name, lowerQuery, false)) {
               matches.add(item);
            }
         }

         items = matches;
      }

      // hasQuery is never set to true, so this passes whether the query is non-empty; the method
      // returns true in every case.
      this.updateList(items, query.length() > 0 ? true : hasQuery);
      return true;
   }

   /**
    * A new result of the vault's password audit. A finished one (not still in PROGRESS) gives the
    * full set: the logins excluded from the score; a partial audit is skipped.
    */
   public final void onPasswordListChanged(PasswordAuditItems items) {
      if (items.getState() != PasswordAuditState.PROGRESS) {
         // Only the map's values are kept, copied into a list.
         this.allItems = kotlin.collections.CollectionsKt.toList(items.getExcludedItems().values());
         this.updateList(this.allItems, false);
      }
   }

   @Override
   public final boolean matchesBrand(String query) {
      // Always false, so queries are matched only through matchesModel.
      return false;
   }
}

/*
 * Holds a list of download items and compares and hashes by that list alone. getVisibleItems
 * filters the list into a new ArrayList, and getItem reads by index without throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import java.util.Collections;

public final class DownloadsSnapshot {
   public static final DownloadsSnapshot EMPTY = new DownloadsSnapshot(Collections.<DownloadListItem>emptyList());
   public final List<DownloadListItem> items;

   public DownloadsSnapshot(List<DownloadListItem> items) {
      super();
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof DownloadsSnapshot) {
            return this.items.equals(((DownloadsSnapshot)other).items);
         }

         return false;
      }

      return true;
   }

   public final ArrayList getVisibleItems() {
      Iterable arg0 = (Iterable)this.items;
      ArrayList arg1 = new ArrayList<>();
      for(Object v : arg0) {
         // An item is dropped only when isIncomplete is set and isIncompleteFailed() is false.
         // Complete items and incomplete items that failed are both kept.
         if(!((DownloadListItem)v).isIncompleteFailed() && ((DownloadListItem)v).isIncomplete) {
            continue;
         }
         arg1.add(v);
      }

      return arg1;
   }

   public final DownloadListItem getItem(int index) {
      // getOrNull returns null for a negative index or one past the end, instead of throwing.
      return (DownloadListItem)kotlin.collections.CollectionsKt.getOrNull(this.items, index);
   }

   @Override
   public final int hashCode() {
      return this.items.hashCode();
   }

   @Override
   public final String toString() {
      return "DownloadsUiSnapshot(items=" + this.items + ")";
   }
}

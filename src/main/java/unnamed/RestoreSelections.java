package unnamed;

import com.evvitia.roboform.restorebackup.restore.RestoreFileData;
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus;
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * What a backup restore would bring back (moved from ProviderTools): how many files an item
 * counts for and how much of a list is selected.
 */
public abstract class RestoreSelections {
   /**
    * A folder counts its deleted plus modified files. A file counts 1 unless already RESTORED. Any other type throws
    * NoWhenBranchMatchedException.
    */
   public static int getRestoreCount(RestoreListItem item) {
      if (item instanceof RestoreFolderData) {
         return ((RestoreFolderData) item).getDeletedFilesCount() + ((RestoreFolderData) item).getModifiedFilesCount();
      } else {
         if (item instanceof RestoreFileData) {
            if (((RestoreFileData) item).getStatus() == RestoreFileDataStatus.RESTORED) {
               return 0;
            }
         } else {
            throw new NoWhenBranchMatchedException();
         }

         return 1;
      }
   }

   /**
    * A null list gives counts of 0 and both flags false. For example, a selected folder (2
    * deleted, 1 modified) and an unselected file give selected 3 and total 4, so not all are
    * selected. An unknown item type throws NoWhenBranchMatchedException.
    */
   public static RestoreSelectionState getSelectionState(List items) {
      int selectedCount;
      if (items != null) {
         selectedCount = 0;
         for (RestoreListItem item : (List<RestoreListItem>) items) {
            boolean selected;
            if (item instanceof RestoreFolderData) {
               selected = ((RestoreFolderData) item).isSelected();
            } else {
               if (!(item instanceof RestoreFileData)) {
                  throw new NoWhenBranchMatchedException();
               }
               selected = ((RestoreFileData) item).isSelected();
            }
            selectedCount += selected ? getRestoreCount(item) : 0;
         }
      } else {
         selectedCount = 0;
      }

      int totalCount;
      if (items != null) {
         totalCount = 0;
         for (RestoreListItem item : (List<RestoreListItem>) items) {
            totalCount += getRestoreCount(item);
         }
      } else {
         totalCount = 0;
      }

      return new RestoreSelectionState(selectedCount, totalCount > 0 && selectedCount == totalCount, totalCount > 0);
   }
}

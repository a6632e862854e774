/*
 * Handles clicks on the restore-backup screen, where action chooses the behaviour. Action 0 starts
 * a restore through the view model. Any other value changes the selected flag of every folder and
 * file in the current folder list, then refreshes the view model's folder entries and redraws the
 * adapter. The view model and, for selection, the adapter are lateinit properties of the owning
 * fragment, and a click before they are set throws UninitializedPropertyAccessException.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.restorebackup.restore.RestoreFileData;
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus;
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData;

import java.util.List;

import androidx.lifecycle.LiveData;

import kotlin.NoWhenBranchMatchedException;

public final class RestoreBackupClickListener implements View.OnClickListener {
    /**
     * 0 means restore. Every other value means toggle the selection.
     */
    public final int action;
    public final RestoreBackupFragment owner;

    public RestoreBackupClickListener(RestoreBackupFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        RestoreBackupViewModel viewModel;
        switch(this.action) {
            case 0:
                viewModel = this.owner.viewModel;
                if(viewModel == null) {
                    // The Kotlin helper throws, so the throw null after it is never reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.restore();
                return;
            default: {
                viewModel = this.owner.viewModel;
                if(viewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                LiveData folderItems = viewModel.folderItems;
                // The selection state is computed before any item is changed, so allSelected
                // describes the list as it was at the moment of the click.
                RestoreSelectionState it1 = RestoreSelections.getSelectionState((List)folderItems.getValue());
                List list = (List)folderItems.getValue();
                // When the list is null the loop is skipped, but the refresh and redraw below
                // still run.
                if(list != null) {
                    for(RestoreListItem item : (List<RestoreListItem>)list) {
                        boolean isFolder = item instanceof RestoreFolderData;
                        boolean selected = true;
                        int changedCount;
                        if(isFolder) {
                            RestoreFolderData data = (RestoreFolderData)item;
                            // A folder has pending changes when its modified count plus its
                            // deleted count is above zero. For example, 2 modified and 1 deleted
                            // gives 3.
                            int deletedFilesCount = data.getDeletedFilesCount();
                            changedCount = data.getModifiedFilesCount() + deletedFilesCount;
                        }
                        else {
                            if(!(item instanceof RestoreFileData)) {
                                // An entry that is neither folder nor file ends the click with
                                // an exception. Entries already toggled stay changed, and no
                                // refresh or redraw happens.
                                throw new NoWhenBranchMatchedException();
                            }

                            // A file counts as one pending change unless its status is RESTORED.
                            changedCount = ((RestoreFileData)item).getStatus() == RestoreFileDataStatus.RESTORED ? 0 : 1;
                        }
                        // Select entries with pending changes unless everything is already selected
                        if(changedCount <= 0 || it1.allSelected) {
                            // Worked example: if allSelected was true, every item ends up
                            // unselected. Otherwise a folder with a count of 3 is selected and a
                            // RESTORED file is unselected.
                            selected = false;
                        }
                        if(isFolder) {
                            ((RestoreFolderData)item).setSelected(selected);
                            continue;
                        }
                        if(item instanceof RestoreFileData) {
                            ((RestoreFileData)item).setSelected(selected);
                            continue;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                }

                // Runs only after every flag has been set, and the adapter redraw follows it.
                viewModel.refreshFolderEntries();
                BackupItemsAdapter v4 = this.owner.adapter;
                if(v4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }

                // Redraws every row, because any number of items may have changed.
                v4.notifyDataSetChanged();
                return;
            }
        }
    }
}

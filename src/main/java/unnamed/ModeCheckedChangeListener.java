/*
 * Checkbox listener for one row of the duplicate-items list. The adapter, row position and mode
 * are fixed when it is built. Each change updates the owner's view model for that row's FileItem
 * and then refreshes that row. Mode 0 edits the selection-state map directly, and any other mode
 * goes through setSelected.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.handleduplicate.viewmodel.DuplicateViewModel.DuplicateItemSelectionState;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

public final class ModeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final DuplicateItemsAdapter owner;
    public final int position;

    public ModeCheckedChangeListener(DuplicateItemsAdapter owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int mode = this.mode;
        int position = this.position;
        DuplicateItemsAdapter owner = this.owner;
        switch (mode) {
            // Writes SELECTED or UNSELECTED into the current selection map. The write is skipped
            // when the LiveData holds no map yet, but updateSelection and the row refresh still
            // run.
            case 0:
                compoundButton.getClass();
                DuplicateSelectionModel viewModel = owner.viewModel;
                FileItem fileItem = (FileItem) owner.items.get(position);
                viewModel.getClass();
                fileItem.getClass();
                // The map is taken from the current LiveData value, so the edit acts on that map
                // in place.
                AbstractMap states = (LinkedHashMap) viewModel.selectionStates.getValue();
                if (states != null) {
                    states.put(fileItem,
                            z ? DuplicateItemSelectionState.SELECTED
                            : DuplicateItemSelectionState.UNSELECTED);
                }
                viewModel.updateSelection();
                owner.refreshItem(position);
                return;
            // Modes 1 and any other value behave the same: the checked state goes to setSelected,
            // then the row is redrawn.
            case 1:
                compoundButton.getClass();
                owner.viewModel.setSelected((FileItem) owner.items.get(position), z);
                owner.refreshItem(position);
                return;
            default:
                compoundButton.getClass();
                owner.viewModel.setSelected((FileItem) owner.items.get(position), z);
                owner.refreshItem(position);
                return;
        }
    }
}

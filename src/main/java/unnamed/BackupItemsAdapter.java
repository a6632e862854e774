package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.restorebackup.RestoreBackupViewModel;
import com.evvitia.roboform.restorebackup.restore.RestoreFileData;
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a backup snapshot's folder (RestoreBackupFragment): a click opens a folder or a
 * file, the check box marks the entry for restore and refreshes the view model's selection.
 */
public final class BackupItemsAdapter extends RecyclerView.Adapter<BackupItemsAdapter.ViewHolder> {
    private final RestoreBackupViewModel viewModel;
    private final List<RestoreListItem> items = new ArrayList<>();

    public BackupItemsAdapter(RestoreBackupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final void setItems(List<? extends RestoreListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.v_backup_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RestoreListItem item = items.get(position);
        boolean selected;
        if (item instanceof RestoreFolderData) {
            holder.title.setText(((RestoreFolderData) item).getName());
            selected = ((RestoreFolderData) item).isSelected();
        } else {
            holder.title.setText(((RestoreFileData) item).getName());
            selected = ((RestoreFileData) item).isSelected();
        }
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selected);
        // Only entries with something to restore can be selected.
        holder.checkBox.setEnabled(RestoreSelections.getRestoreCount(item) > 0);
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (item instanceof RestoreFolderData) {
                ((RestoreFolderData) item).setSelected(isChecked);
            } else {
                ((RestoreFileData) item).setSelected(isChecked);
            }
            viewModel.refreshFolderEntries();
        });
        holder.itemView.setOnClickListener(v -> {
            if (item instanceof RestoreFolderData) {
                viewModel.openFolder((RestoreFolderData) item);
            } else {
                viewModel.openFile((RestoreFileData) item);
            }
        });
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox checkBox;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(ViewIds2.checkbox);
            title = view.findViewById(ViewIds2.title);
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;

/**
 * Binding of f_select_import_folder, the CSV import's folder screen: the toolbar, the destination
 * folder field (bound to the view model's showingDestinationFolderLiveData) and the import button.
 * It stands in for the generated ImportFromCsvBinding/ImportFromCsvBinding2 of the same layout,
 * which are written against another version of the layout and of the view model and stay out of
 * the build for now.
 */
public final class ImportFolderBinding extends ViewDataBinding2 {
    public final Toolbar toolbar;
    public final TextView inputField;
    public final Button importButton;
    public ImportFromCvsViewModel viewModel;
    /** 1: the folder changed, 2: the view model changed, 4: everything. */
    public long dirtyFlags;

    public ImportFolderBinding(DataBindingComponent bindingComponent, View root) {
        super(1, root, bindingComponent);
        this.toolbar = root.findViewById(ViewIds2.toolbar);
        this.inputField = root.findViewById(ViewIds2.select_folder);
        this.importButton = root.findViewById(ViewIds2.import_button);
        setRootTag(root);
        invalidateAll();
    }

    public void bindViewModel(ImportFromCvsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if (flags == 0L) {
            return;
        }
        ImportFromCvsViewModel model = this.viewModel;
        LiveData<String> folder = model != null ? model.showingDestinationFolderLiveData : null;
        updateRegistration(0, folder);
        this.inputField.setText(folder != null ? folder.getValue() : null);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
}

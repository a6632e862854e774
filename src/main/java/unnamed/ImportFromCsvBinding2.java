/*
 * Data binding for a layout that holds an included toolbar binding, an import button and a text
 * field; it shows the view model's showingDestinationFolderLiveData value in that field. Each
 * change sets bits in dirtyFlags under the object's lock and requestRebind schedules a pass.
 * executeBindings then takes and clears the flags and pushes the folder text only for the bits
 * that concern it. The contained fieldMapping binding is invalidated, rebound and given the
 * lifecycle owner along with this one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public final class ImportFromCsvBinding2 extends ImportFromCsvBinding {
    /**
     * Seven binding slots: slot 2 holds the included v_toolbar layout and slots 3 to 6 hold the
     * views listed in VIEW_IDS.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means the folder LiveData changed, 2 that the toolbar binding reported a change, 4
     * that a new view model was set, and 8 that everything must be rebound.
     */
    public long dirtyFlags;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        String[] includeLayouts = {"v_toolbar"};
        int[] includeIds = {2};
        int[] layoutIds = {LayoutIds.v_toolbar};
        INCLUDES.setIncludes(0, includeLayouts, includeIds, layoutIds);

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds2.select_folder_layout, 3);
        VIEW_IDS.put(ViewIds2.textInputLayout, 4);
        VIEW_IDS.put(ViewIds2.imageView, 5);
        VIEW_IDS.put(ViewIds2.import_button, 6);
    }

    /** The form DataBindingUtil creates it in (DataBinderMapperImpl): the layout's views by slot. */
    public ImportFromCsvBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(root, 7, INCLUDES, VIEW_IDS));
    }

    private ImportFromCsvBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 1, 2 and 6 become the input field, toolbar binding and import button. Slot 0 is
        // the root view; its tag is cleared before setRootTag sets this binding's own tag.
        this(component, root, (MaterialButton) bindings[6], (ToolbarBinding) bindings[2], (RFTextInputEditText) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.fieldMapping);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass fills the field even before a view model is
        // bound.
        invalidateAll();
    }

    public ImportFromCsvBinding2(DataBindingComponent component, View bindings, MaterialButton importButton, ToolbarBinding toolbarBinding, RFTextInputEditText inputField) {
        super(component, bindings, importButton, toolbarBinding, inputField);
    }

    @Override
    public final void bindViewModel(ImportFromCvsViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // The view model bit makes the next pass read the new model's LiveData.
            dirtyFlags |= 4L;
        }
        this.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing the flags together under the lock keeps any change that arrives
            // during this pass for the following pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        ImportFromCvsViewModel model = this.viewModel;
        // 0xD keeps bits 1, 4 and 8. A toolbar-only change (flags 2) gives 0, so the text field is
        // left as it is.
        long modelFlags = flags & 0xDL;
        String selectedPath = null;

        if (modelFlags != 0L) {
            androidx.lifecycle.LiveData<String> selectedFile = null;
            if (model != null) {
                selectedFile = model.showingDestinationFolderLiveData;
            }

            // Registers the LiveData as local field 0, or drops the old registration when it is
            // null. Its changes then reach onFieldChange with id 0 and set bit 1.
            this.updateRegistration(0, selectedFile);
            if (selectedFile != null) {
                selectedPath = selectedFile.getValue();
            }
        }

        if (modelFlags != 0L) {
            // A null model or LiveData value sets null text.
            this.inputField.setText(selectedPath);
        }
        // The contained binding's pending work runs after this binding's own.
        this.fieldMapping.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.fieldMapping.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, since bit 8 alone already forces a full pass.
            this.dirtyFlags = 8L;
        }
        this.fieldMapping.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldIdentifier, int fieldId, Object object) {
        // Local field 0 is the registered LiveData and local field 1 is cast to ToolbarBinding.
        // Only fieldId 0 counts as a change for either.
        if (localFieldIdentifier != 0) {
            if (localFieldIdentifier == 1) {
                ToolbarBinding binding = (ToolbarBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
            }
        } else {
            androidx.lifecycle.LiveData observable = (androidx.lifecycle.LiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData inside the contained binding be observed as well.
        this.fieldMapping.setLifecycleOwner(lifecycleOwner);
    }
}

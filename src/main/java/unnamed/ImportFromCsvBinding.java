/*
 * Data-binding holder for the CSV import screen: it keeps the import button, the included toolbar
 * binding, the text input field and the bound ImportFromCvsViewModel, and leaves bindViewModel to
 * the concrete subclass.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public abstract class ImportFromCsvBinding extends ViewDataBinding2 {
    public final MaterialButton importButton;
    /** The included toolbar's binding. */
    public final ToolbarBinding fieldMapping;
    public final RFTextInputEditText inputField;
    public ImportFromCvsViewModel viewModel;
    
    public abstract void bindViewModel(ImportFromCvsViewModel importFromCvsViewModel);
    
    public ImportFromCsvBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, ToolbarBinding includedBinding, RFTextInputEditText rFTextInputEditText) {
        // The superclass receives the integer 2 and the root view before the three child views are
        // stored.
        super(2, view, bindingComponent);
        this.importButton = materialButton;
        this.fieldMapping = includedBinding;
        this.inputField = rFTextInputEditText;
    }
}

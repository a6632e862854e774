/*
 * Exposes the title, subtitle, import button, error and count views of a CSV import layout as
 * final fields, as an abstract data-binding base whose subclasses supply the binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;

public abstract class ImportFromCsvHolder extends ViewDataBinding2 {
    /**
     * Public and mutable, and not set by the constructor, so it stays null until something assigns
     * it.
     */
    public ImportFromCvsViewModel viewModel;
    public final TextView titleView;
    public final TextView subtitleView;
    public final MaterialButton importButton;
    public final TextView errorView;
    public final TextView countView;

    public ImportFromCsvHolder(DataBindingComponent _bindingComponent, View _root, TextView titleView, TextView subtitleView, MaterialButton importButton, TextView errorView, TextView countView) {
        super(1, _root, _bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.importButton = importButton;
        this.errorView = errorView;
        this.countView = countView;
    }
}

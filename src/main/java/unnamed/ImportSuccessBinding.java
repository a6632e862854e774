package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evvitia.roboform.R;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;

/**
 * Binding of f_import_success, the CSV import's result screen: the four counts of the view model's
 * success report and the button that closes the import. It stands in for the generated
 * ImportFromCsvHolder/ImportFromCsvBinding3 of the same layout, which are written against another
 * version of the layout and of the view model and stay out of the build for now.
 */
public final class ImportSuccessBinding extends ViewDataBinding2 {
    public final TextView loginsLoadedText;
    public final TextView loginsRepeatedText;
    public final TextView bookmarksLoadedText;
    public final TextView bookmarksRepeatedText;
    public final Button actionButton;
    public ImportFromCvsViewModel viewModel;
    /** 1: the report changed, 2: the view model changed, 4: everything. */
    public long dirtyFlags;

    public ImportSuccessBinding(DataBindingComponent bindingComponent, View root) {
        super(1, root, bindingComponent);
        this.loginsLoadedText = root.findViewById(ViewIds2.logins_loaded_text);
        this.loginsRepeatedText = root.findViewById(ViewIds2.logins_repeated_text);
        this.bookmarksLoadedText = root.findViewById(ViewIds2.bookmarks_loaded_text);
        this.bookmarksRepeatedText = root.findViewById(ViewIds2.bookmark_repeated_text);
        this.actionButton = root.findViewById(ViewIds2.done_button);
        setRootTag(root);
        invalidateAll();
    }

    /** Tells the binding its view model was replaced; the caller then requests the rebind. */
    public void notifyChanged() {
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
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
        LiveData<ImportFromCvsViewModel.SuccessReport> reportData = model != null ? model.getSuccessReport() : null;
        updateRegistration(0, reportData);
        ImportFromCvsViewModel.SuccessReport report = reportData != null ? reportData.getValue() : null;
        if (report == null) {
            report = new ImportFromCvsViewModel.SuccessReport(0, 0, 0, 0);
        }
        Context context = getRoot().getContext();
        this.loginsLoadedText.setText(context.getString(R.string.import_logins_loaded, String.valueOf(report.getLoginsLoaded())));
        this.loginsRepeatedText.setText(context.getString(R.string.import_logins_repeated, String.valueOf(report.getLoginsRepeated())));
        this.bookmarksLoadedText.setText(context.getString(R.string.import_bookmars_loaded, String.valueOf(report.getBookmarksLoaded())));
        this.bookmarksRepeatedText.setText(context.getString(R.string.import_bookmars_repeated, String.valueOf(report.getBookmarksRepeated())));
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

package unnamed;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.evvitia.roboform.R;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;

/**
 * ImportFromCsvHolder's bindings: the four counts of the view model's success report.
 */
public final class ImportFromCsvBinding3 extends ImportFromCsvHolder {
    public ImportFromCvsViewModel viewModel;
    /** 1: the report changed, 2: the view model changed, 4: everything. */
    public long dirtyFlags;

    public ImportFromCsvBinding3(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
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

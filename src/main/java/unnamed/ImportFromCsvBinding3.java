/*
 * Data binding that shows the counts from an import view model's success report in four text
 * views. The report LiveData is observed in slot 0. When it changes, onFieldChange marks bit 0
 * dirty, and the next executeBindings formats each count into its string resource and hides a view
 * whose count is zero. invalidateAll marks bit 2, and executeBindings works whenever any of bits 0
 * to 2 is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;

public final class ImportFromCsvBinding3 extends ImportFromCsvHolder {
    /**
     * Maps the title and done button ids to slots 5 and 6 of the array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(ViewIds2.title, 5);
        viewIdMap.put(ViewIds2.done_button, 6);
    }

    /** The form DataBindingUtil creates it in (DataBinderMapperImpl): the layout's views by slot. */
    public ImportFromCsvBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 7 slots: slot 0 is the root, 1 to 4 are the text views passed on, and
        // 6 is the done button.
        this(bindingComponent, root, mapBindings(root, 7, null, viewIdMap));
    }

    private ImportFromCsvBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[6], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        // The binding's tag goes on the root before invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    public ImportFromCsvBinding3(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2, MaterialButton materialButton, TextView textView3, TextView textView4) {
        super(bindingComponent, view, textView, textView2, materialButton, textView3, textView4);
    }

    @Override
    protected final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and zeroed in one locked step, so a change arriving during the
            // bind sets fresh bits for the next bind.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImportFromCvsViewModel importFromCvsViewModel = this.viewModel;
        long j2 = j & 7L;
        ImportFromCvsViewModel.SuccessReport successReport = null;
        String str3 = null;
        int i = 0;
        String str4;
        String str5;
        String str2;
        int i6;
        int i7;
        if (j2 != 0L) {
            androidx.lifecycle.MutableLiveData objectWrapper2;
            if (importFromCvsViewModel != null) {
                objectWrapper2 = importFromCvsViewModel.getSuccessReport();
            } else {
                objectWrapper2 = null;
            }
            // Slot 0 is re-registered on every bind, so changes to the report LiveData reach
            // onFieldChange as local field 0.
            updateRegistration(0, objectWrapper2);
            if (objectWrapper2 != null) {
                successReport = (ImportFromCvsViewModel.SuccessReport) objectWrapper2.getValue();
            }
            int i1;
            int i2;
            int i3;
            int i4;
            if (successReport != null) {
                i1 = successReport.component4();
                i4 = successReport.component3();
                i3 = successReport.component2();
                i2 = successReport.component1();
            } else {
                // Without a view model or a report, every count is 0, so each text shows 0 and the
                // views with visibility bindings are hidden.
                i1 = 0;
                i2 = 0;
                i3 = 0;
                i4 = 0;
            }
            boolean z3 = i1 != 0;
            String valueOf = String.valueOf(i1);
            String valueOf2 = String.valueOf(i4);
            boolean z4 = i4 != 0;
            String valueOf3 = String.valueOf(i3);
            boolean z5 = i3 != 0;
            String valueOf4 = String.valueOf(i2);
            if (j2 != 0L) {
                j |= z3 ? 16L : 8L;
            }
            if ((j & 7L) != 0L) {
                j |= z4 ? 64L : 32L;
            }
            if ((j & 7L) != 0L) {
                j |= z5 ? 256L : 128L;
            }
            // Visibility is 0 (View.VISIBLE) for a nonzero count and 8 (View.GONE) for zero. For
            // example, a component4 of 3 shows the title with "3" formatted in, while a component2
            // of 0 hides the subtitle.
            int i5 = z3 ? 0 : 8;
            // The title shows component4, the count view component3, the subtitle component2 and
            // the error view component1. The error view's visibility is never changed here.
            str3 = this.titleView.getResources().getString(StringResourceIds2.import_bookmars_repeated, valueOf);
            str4 = this.countView.getResources().getString(StringResourceIds2.import_logins_repeated, valueOf2);
            i6 = z4 ? 0 : 8;
            str5 = this.subtitleView.getResources().getString(StringResourceIds2.import_bookmars_loaded, valueOf3);
            if (!z5) {
                i = 8;
            }
            str2 = this.errorView.getResources().getString(StringResourceIds2.import_logins_loaded, valueOf4);
            i7 = i;
            i = i5;
        } else {
            str2 = null;
            str4 = null;
            str5 = null;
            i7 = 0;
            i6 = 0;
        }
        // Views are written only when a relevant bit was set, so a bind with nothing dirty leaves
        // their text and visibility unchanged.
        if ((j & 7L) != 0L) {
            this.titleView.setText(str3);
            this.titleView.setVisibility(i);
            this.subtitleView.setText(str5);
            this.subtitleView.setVisibility(i7);
            this.errorView.setText(str2);
            this.countView.setText(str4);
            this.countView.setVisibility(i6);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    /** Public, so the fragment can ask for the rebind once it has set the view model. */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData objectWrapper2 = (androidx.lifecycle.MutableLiveData) obj;
        // Only a whole-object change (field id 0) of the report LiveData marks bit 0; any other
        // slot or field returns false.
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.uielements.BaseFragment;

public final class ImportSuccessFragment extends BaseFragment {
    public ImportFromCsvHolder binding;
    public ImportFromCvsViewModel viewModel;

    @Override
    public final String getLogTag() {
        return "import_success_fragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a host activity, viewModel is never set, and onViewCreated will later throw for
        // it.
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Scoped to the activity's store, so the view model is shared with the activity and its
        // folder screen.
        this.viewModel = new ViewModelProvider(activity).get(ImportFromCvsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getClass is used only as a null check and throws if the inflater is null.
        layoutInflater.getClass();
        androidx.databinding.ViewDataBinding viewDataBinding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutIds.f_import_success, viewGroup, false);
        viewDataBinding.getClass();
        this.binding = (ImportFromCsvHolder) viewDataBinding;
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ImportFromCsvHolder importFromCsvHolder = this.binding;
        if (importFromCsvHolder == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImportFromCvsViewModel importFromCvsViewModel = this.viewModel;
        if (importFromCvsViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The model must be assigned before the dirty bit is set, because the rebind reads it.
        ImportFromCsvBinding3 importFromCsvBinding3 = (ImportFromCsvBinding3) importFromCsvHolder;
        importFromCsvBinding3.viewModel = importFromCvsViewModel;
        synchronized (importFromCsvBinding3) {
            // Bit 2 marks the view model as changed. It is set under the binding's own lock, which
            // keeps concurrent flag updates consistent.
            importFromCsvBinding3.dirtyFlags |= 2;
        }
        importFromCsvBinding3.requestRebind();
        // The lifecycle owner is set after the model, so bound data is observed with this
        // fragment's lifecycle.
        importFromCsvHolder.setLifecycleOwner(this);
        // The button ends the import: the activity closes.
        importFromCsvHolder.importButton.setOnClickListener(v -> {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
        ModelStore store = activity.getModelStore();
        SavedStateOwner savedStateOwner = activity.getSavedStateOwner();
        // The factory is scoped to the activity's store, so the view model is shared with anything
        // else using that activity.
        AppInfoService viewModelFactory = StringFormatter.createViewModelFactory(savedStateOwner, store, savedStateOwner, activity.getCreationExtras());
        KotlinClass2 kotlinClass2 = Reflection.getOrCreateKotlinClass(ImportFromCvsViewModel.class);
        String qualifiedName = kotlinClass2.getQualifiedName();
        // Local and anonymous classes have no qualified name, so they cannot form the lookup key.
        if (qualifiedName == null) {
            ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The key follows ViewModelProvider's default-key format, so other default lookups of this
        // class in the same store get the same instance.
        this.viewModel = (ImportFromCvsViewModel) viewModelFactory.getOrCreateViewModel(kotlinClass2, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getClass is used only as a null check and throws if the inflater is null.
        layoutInflater.getClass();
        ViewDataBinding2 viewDataBinding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, LayoutIds.f_import_success, viewGroup, false);
        viewDataBinding.getClass();
        this.binding = (ImportFromCsvHolder) viewDataBinding;
        return this.binding.root;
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
        importFromCsvBinding3.notifyChanged();
        importFromCsvBinding3.requestRebind();
        // The lifecycle owner is set after the model, so bound data is observed with this
        // fragment's lifecycle.
        importFromCsvHolder.setLifecycleOwner(this);
        importFromCsvHolder.actionButton.setOnClickListener(new ClickRouter(6, this));
    }
}

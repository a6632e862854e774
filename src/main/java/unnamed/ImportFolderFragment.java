package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel;
import com.evvitia.roboform.uielements.BaseFragment;

public final class ImportFolderFragment extends BaseFragment {
    public ImportFromCsvBinding binding;
    public ImportFromCvsViewModel viewModel;

    @Override
    public final String getLogTag() {
        return "select_folder_fragment";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 500) {
            return;
        }

        if (resultCode != -1) {
            return;
        }

        ImportFromCvsViewModel viewModel;
        if ((viewModel = this.viewModel) == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        int initMarker = ChoiceSaveFolderActivity.INIT_MARKER;
        String folder = ClipboardHelper.getChosenFolder(data);

        viewModel.selectedFolder.setValue(folder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDelegate activity = getActivity();
        if (activity == null) {
            return;
        }

        ViewModelStore store = activity.getViewModelStore();
        SavedStateOwner factory = activity.getDefaultViewModelProviderFactory();
        SharedStateHolder provider = StringFormatter.create(factory, store, factory, activity.getDefaultViewModelCreationExtras());
        ClassReference classRef = Reflection.a(ImportFromCvsViewModel.class);
        String className;
        if ((className = classRef.d()) != null) {
            viewModel = (ImportFromCvsViewModel) provider.getOrCreateViewModel(classRef, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
            return;
        }

        Logger5.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        var inflated = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.f_select_import_folder, container, false);
        inflated.getClass();
        ImportFromCsvBinding binding = (ImportFromCsvBinding) inflated;
        this.binding = binding;
        return binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        ImportFromCsvBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ImportFromCvsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        binding.bindViewModel(viewModel);
        binding.setLifecycleOwner(this);
        Toolbar toolbar = binding.fieldMapping.toolbarBinding;
        toolbar.setTitle(StringResourceIds.import_data_to_roboform);
        toolbar.setNavigationIcon(DrawableResources.ic_cross);
        toolbar.setNavigationOnClickListener(new ImportFolderClickListener(this, 0));
        binding.inputField.setOnClickListener(new ImportFolderClickListener(this, 1));
        binding.importButton.setOnClickListener(new ImportFolderClickListener(this, 2));

    }
}

package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import androidx.lifecycle.ViewModelProvider;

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

        String folder = ChoiceSaveFolderActivity.Companion.getChosenFolder(data);

        viewModel.setDestinationFolder(folder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Scoped to the activity's store, so the view model is the activity's own.
        viewModel = new ViewModelProvider(activity).get(ImportFromCvsViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        androidx.databinding.ViewDataBinding inflated = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.f_select_import_folder, container, false);
        inflated.getClass();
        ImportFromCsvBinding binding = (ImportFromCsvBinding) inflated;
        this.binding = binding;
        return binding.getRoot();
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
        Toolbar toolbar = binding.fieldMapping.toolbar;
        toolbar.setTitle(StringResourceIds.import_data_to_roboform);
        toolbar.setNavigationIcon(DrawableResources.ic_cross);
        // The cross closes the import.
        toolbar.setNavigationOnClickListener(v -> {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        // The folder field asks for a folder; onActivityResult takes the choice (request 500).
        binding.inputField.setOnClickListener(v -> startActivityForResult(
                ChoiceSaveFolderActivity.Companion.createSaveIntent(requireContext(), viewModel.getDestinationFolder() != null ? viewModel.getDestinationFolder() : "", true), 500));
        // The button starts the import of the chosen file into the folder.
        binding.importButton.setOnClickListener(v -> viewModel.confirmImport(requireActivity().getContentResolver()));

    }
}

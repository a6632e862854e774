package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.sharing.dialog.DialogCallback;
import com.evvitia.roboform.uielements.RFTextInputEditText;

/**
 * Asks for the name of a new shared folder, or of a group when the GROUP argument is true.
 */
public final class SharedFolderCreateDialog extends ProtectedBaseDialog {

    public FileSystemProvider fileProvider;
    public NameFieldBinding viewBinding;
    public StringBooleanListener listener;
    public boolean isGroup;
    public PendingTaskState pendingTask;

    /**
     * Valid only after onCreateView has set viewBinding. Otherwise it throws.
     */
    public final void showNameError(int msgId) {
        NameFieldBinding binding = viewBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.nameLayout.setError(getString(msgId));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        called = true;
        Context context = getContext();
        if (context != null) {
            AppComponents2 appComponent = AppComponents2.from(context);
            CompositeMarkerInterface sharedViewModelFactory2 = appComponent.component;
            FileSystemProvider fs = (FileSystemProvider) ((InstanceProvider) sharedViewModelFactory2.fileSystemProvider).get();
            this.fileProvider = fs;
        }
        setTitleRes(isGroup ? StringResourceIds2.sharing_new_group_name_dlg_title : StringResourceIds2.sharing_new_folder_name_dlg_title);
        NameFieldBinding binding = viewBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        RFTextInputEditText nameEditText = binding.nameEditText;
        KeyboardHelper.setKeyboardVisible(nameEditText, false);
        if (isGroup) {
            NameFieldBinding groupBinding = viewBinding;
            if (groupBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Group serverOnlyGroup = groupBinding.serverOnlyGroup;
            // The server-only views are shown only in group mode.
            com.evvitia.roboform.util.ViewHelperKt.setVisible(serverOnlyGroup, true);
        }
        backHandler = new TypeSerializer(13);
        setPositiveButton(StringResourceIds2.create);
        setNegativeButton(StringResourceIds2.cancel);

        NameFieldBinding editBinding = viewBinding;
        if (editBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        RFTextInputEditText editText = editBinding.nameEditText;
        ContentUtils.attachTextWatcher(editText, new SharedFolderNameCallback(this, 0));

        // The button starts disabled after the text watcher is attached, so enabling it is left to
        // the name callback.
        setPositiveEnabled(false);
        NameFieldBinding hintBinding = viewBinding;
        if (hintBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        hintBinding.nameLayout.setHint(getString(isGroup ? StringResourceIds2.group_name : StringResourceIds2.shared_folder_name));
        SharedFolderModuleViewModel viewModel = getActivityViewModel();
        ObservableLiveData data = viewModel.result;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        DialogCallback dialog = new DialogCallback(this, 1);
        // Observing with the view lifecycle owner ends both subscriptions when the view is
        // destroyed.
        data.observe(viewLifecycleOwner, new ObserverWrapper2(19, dialog));

        viewModel = getActivityViewModel();
        data = viewModel.nameError;
        viewLifecycleOwner = getViewLifecycleOwner();
        SharedFolderNameCallback dialog2 = new SharedFolderNameCallback(this, 1);
        data.observe(viewLifecycleOwner, new ObserverWrapper2(19, dialog2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.arguments;
        boolean z = false;
        if (arguments != null) {
            z = arguments.getBoolean("GROUP", false);
        }
        this.isGroup = z;
    }

    @Override
    public final String getDialogName() {
        return "SharedFolderCreateDialo";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        ViewDataBinding2 itemBinding = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.d_sharing_folder_creation, (ViewGroup) null, false);
        viewBinding = (NameFieldBinding) itemBinding;
        View contentView2 = viewBinding.getRoot();
        setContent(contentView2);

        setupDialog();
        setCancelable(false);
        return contentView;
    }
}

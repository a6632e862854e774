/*
 * Dialog that asks for the name of a new shared folder, or of a group when the GROUP argument is
 * true, and starts its creation. onCreate reads the flag, onCreateView inflates the name layout
 * into viewBinding, and onActivityCreated wires the title, buttons, text watcher and click
 * observers. Every method that reads viewBinding throws if it runs before onCreateView has set it.
 * A positive click reaches validateAndSubmit, which either shows an error on the name field or
 * locks the inputs and launches the creation coroutine.
 */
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
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public final class SharedFolderCreateDialog extends ProtectedBaseDialog {

    /**
     * Set in onActivityCreated only when a context is available; otherwise it stays null.
     */
    public FileSystemProvider fileProvider;
    public NameFieldBinding viewBinding;
    public StringBooleanListener listener;
    /**
     * Chooses the title, the field hint and whether the server-only option is shown.
     */
    public boolean isGroup;
    /** The running creation request, while there is one. */
    public kotlinx.coroutines.Job pendingTask;

    /**
     * Shows the string with the given resource id as the name field's error.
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
        super.onActivityCreated(bundle);
        Context context = getContext();
        if (context != null) {
            this.fileProvider = (FileSystemProvider) AppComponentHolder.get(context).getFileSystemProviderProvider().get();
        }
        setTitleRes(isGroup ? StringResourceIds2.sharing_new_group_name_dlg_title : StringResourceIds2.sharing_new_folder_name_dlg_title);
        NameFieldBinding binding = viewBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        RFTextInputEditText nameEditText = binding.nameEditText;
        com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(nameEditText, false);
        if (isGroup) {
            NameFieldBinding groupBinding = viewBinding;
            if (groupBinding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            Group serverOnlyGroup = groupBinding.serverOnlyGroup;
            // The server-only option is made visible only for groups; for folders it keeps the
            // layout's own visibility.
            com.evvitia.roboform.util.ViewHelperKt.setVisible(serverOnlyGroup, true);
        }
        // Back does nothing: only the cancel button closes the dialog.
        backHandler = () -> { };
        setPositiveButton(StringResourceIds2.create);
        // Create runs from the positiveClick observer below, which closes the dialog once the
        // folder is made; the press itself leaves it open.
        setOnPositiveButtonClick(() -> kotlin.Unit.INSTANCE);
        setNegativeButton(StringResourceIds2.cancel);

        NameFieldBinding editBinding = viewBinding;
        if (editBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        RFTextInputEditText editText = editBinding.nameEditText;
        // Name edits go to SharedFolderNameCallback(this, 0); the negative click below uses the
        // same class with 1.
        ContentUtils.attachTextWatcher(editText, new SharedFolderNameCallback(this, 0));

        // Create starts disabled; setInputsEnabled is the other place in this class that changes
        // it.
        setPositiveEnabled(false);
        NameFieldBinding hintBinding = viewBinding;
        if (hintBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        hintBinding.nameLayout.setHint(getString(isGroup ? StringResourceIds2.group_name : StringResourceIds2.shared_folder_name));
        // Button presses carry the tag of the dialog they belong to: the positive one creates the
        // folder, the negative one closes the dialog.
        CompromisedDialog viewModel = getActivityViewModel();
        androidx.lifecycle.MutableLiveData data = viewModel.getPositiveClick();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Callback4 dialog = tag -> {
            // The literal must stay equal to the one getDialogName returns, or this dialog ignores
            // its own presses.
            if ("SharedFolderCreateDialo".equals(tag)) {
                validateAndSubmit();
            }
            return kotlin.Unit.INSTANCE;
        };
        // Observing with the view's lifecycle owner stops delivery once the dialog's view is
        // destroyed.
        data.observe(viewLifecycleOwner, new ObserverWrapper2(19, dialog));

        viewModel = getActivityViewModel();
        data = viewModel.getNegativeClick();
        viewLifecycleOwner = getViewLifecycleOwner();
        SharedFolderNameCallback dialog2 = new SharedFolderNameCallback(this, 1);
        data.observe(viewLifecycleOwner, new ObserverWrapper2(19, dialog2));
    }

    /**
     * Checks run in order: empty name, invalid characters, then an existing "/" + name at the
     * root. The first failure shows its error and stops; a good name starts the creation.
     */
    public final void validateAndSubmit() {
        NameFieldBinding binding = viewBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The keyboard is hidden first, whatever the outcome of the checks.
        com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(binding.nameEditText);
        String folderName = String.valueOf(binding.nameEditText.getText());
        if (folderName.length() == 0) {
            showNameError(StringResourceIds2.wrong_move_length);
        } else if (!RFlib.IsGoodFileName(folderName)) {
            showNameError(StringResourceIds2.wrong_rename_invalid_chars);
        } else if (RFlib.FileExists("/" + folderName, new SibErrorInfo())) {
            showNameError(StringResourceIds2.wrong_move_fd);
        } else {
            // The switch is read before the inputs are disabled, so it can't change mid-request.
            boolean serverOnly = binding.serverOnlySwitch.isChecked();
            setInputsEnabled(false);
            // The coroutine runs in the dialog's lifecycle scope, so it is cancelled when that
            // lifecycle is destroyed; its Job is kept in pendingTask.
            pendingTask = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()), null, null,
                    SharedFolderCreateTasks.createSharedFolder(this, folderName, serverOnly), 3);
        }
    }

    /**
     * While a creation runs, the progress shows and the name, switch and positive button are
     * locked; a failed creation unlocks them.
     */
    public final void setInputsEnabled(boolean enabled) {
        NameFieldBinding binding = viewBinding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.progressBar.setVisibility(enabled ? View.GONE : View.VISIBLE);
        setPositiveEnabled(enabled);
        binding.nameEditText.setEnabled(enabled);
        binding.serverOnlySwitch.setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no arguments, or no GROUP key, the dialog creates a folder.
        BaseBundle arguments = getArguments();
        boolean z = false;
        if (arguments != null) {
            z = arguments.getBoolean("GROUP", false);
        }
        this.isGroup = z;
    }

    @Override
    public final String getDialogName() {
        // Also the tag that the click observers in onActivityCreated match against.
        return "SharedFolderCreateDialo";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent and not attached; setContent places its root inside the base
        // dialog's view, which is what this method returns.
        ViewDataBinding2 itemBinding = androidx.databinding.DataBindingUtil.inflate(inflater, LayoutIds.d_sharing_folder_creation, (ViewGroup) null, false);
        viewBinding = (NameFieldBinding) itemBinding;
        View contentView2 = viewBinding.getRoot();
        setContent(contentView2);

        // Kept across configuration changes while the creation request runs.
        setRetainInstance(true);
        // Touches outside the dialog cannot dismiss it either.
        setCancelable(false);
        return contentView;
    }
}

/*
 * Runs the restore-backup safenote fragment's event handlers, each bound to that fragment. They
 * load a file item into the view model, show toasts, dialogs and a loading state, show note text,
 * save the file item into a bundle, and handle a password the user entered. Each branch casts obj
 * to the type its event carries, so a wrong type fails with ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupSafenoteFileFragment;
import com.evvitia.roboform.rffs.SafeNoteData;
import com.evvitia.roboform.util.BaseDialog;

/**
 * Callbacks for the restore-backup safenote fragment. callbackId picks the branch, and every
 * branch returns kotlin.Unit.
 */
public final class SafenoteCallbacks implements Callback4 {
    /**
     * Values 0 to 6 select named branches; every other value runs the default password-result
     * branch.
     */
    public final int callbackId;
    public final RestoreBackupSafenoteFileFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RestoreBackupSafenoteFileFragment fragmentInstance = this.fragment;
        switch (callbackId) {
            case 0:
                FileItem fileItem = (FileItem)obj;
                // Items of any other file type are ignored without touching the view model.
                if (fileItem.fileType == FileType.SAFENOTE) {
                    fragmentInstance.getSafenoteFileViewModel().fileItem = fileItem;
                    fragmentInstance.getSafenoteFileViewModel().onDataLoaded();
                }
                return unit;
            case 1:
                // obj is cast to String and shown as a short toast in the fragment's context.
                ToastHelper.showShortToast(fragmentInstance.getContext(), (String)obj);
                return unit;
            case 2:
                // The kotlin.Unit argument is unused. This opens the file-password prompt with an empty
                // default value.
                obj = (kotlin.Unit)obj;
                String title = fragmentInstance.getString(StringResourceIds2.file_password);
                // The getClass() calls here and below only force a NullPointerException when the
                // value is null.
                title.getClass();
                String hint = fragmentInstance.getString(StringResourceIds2.password);
                hint.getClass();
                InputValueDialog inputValueDialog = new InputValueDialog();
                Bundle args = new Bundle();
                args.putString("title_bundle", title);
                args.putString("hint_bundle", hint);
                args.putString("default_bundle", "");
                inputValueDialog.setArguments(args);
                // The dialog is shown on the child fragment manager, tagged with its class name.
                inputValueDialog.show(fragmentInstance.getChildFragmentManager(), InputValueDialog.class.getName());
                return unit;
            case 3:
                SafeNoteData safeNoteData = (SafeNoteData)obj;
                safeNoteData.getClass();
                ScrollableValueBinding binding = fragmentInstance.binding;
                // binding must be set, or throwUninitializedPropertyAccessException is called; it
                // is read again before the second view is updated.
                if (binding != null) {
                    binding.valueTextView.setText(safeNoteData.getValue());
                    obj = binding.valueTextView;
                    obj.getClass();
                    // The value view and the empty-text view get opposite visibility, so exactly
                    // one of them shows for any note.
                    com.evvitia.roboform.util.ViewHelperKt.setVisible((View)obj, safeNoteData.isEmpty() ^ true);
                    ScrollableValueBinding emptyTextView2 = fragmentInstance.binding;
                    if (emptyTextView2 != null) {
                        obj = emptyTextView2.emptyTextView;
                        obj.getClass();
                        com.evvitia.roboform.util.ViewHelperKt.setVisible((View)obj, safeNoteData.isEmpty());
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return unit;
            case 4:
                obj = (Boolean)obj;
                obj.getClass();
                // The Boolean is cast and null-checked before it reaches setLoading.
                fragmentInstance.setLoading((Boolean)obj);
                return unit;
            case 5:
                obj = (BaseDialog)obj;
                obj.getClass();
                fragmentInstance.showDialog((BaseDialog)obj);
                return unit;
            case 6:
                obj = (kotlin.Unit)obj;
                // m0 is read as a bundle; when it is null, the file item is not saved.
                Bundle outState = fragmentInstance.m0;
                if (outState != null) {
                    outState.putParcelable("RestoreBackupSafenoteFileFragment.file_item_bundle", fragmentInstance.getSafenoteFileViewModel().getFileItem());
                }
                return unit;
            default:
                obj = (String)obj;
                ((CompromisedDialog)fragmentInstance.sessionViewModelDelegate.getValue()).dismiss();
                FileBaseViewModel viewModel = fragmentInstance.getSafenoteFileViewModel();
                obj.getClass();
                viewModel.handlePasswordResult((String)obj, false);
                return unit;
        }
    }

    public SafenoteCallbacks(RestoreBackupSafenoteFileFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }
}

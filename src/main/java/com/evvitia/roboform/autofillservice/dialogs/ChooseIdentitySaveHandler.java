/*
 * Callback for ChooseIdentityForSaveDialog that, when invoked with the string "c", saves the
 * dialog's pending data as identities and then ends its save flow. A pending IdentityDataSet
 * becomes a new identity under the localized new-identity name. A pending Identity has its
 * non-empty fields written through an IdentityEditor and is saved as a new file at a freshly built
 * path. A coroutine on the dialog's lifecycle then receives that path. Any other argument does
 * nothing and the call returns Unit.
 */
package com.evvitia.roboform.autofillservice.dialogs;

import android.os.Parcelable;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.data.IdentityDataSet;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.Iterator;

import unnamed.IdentityHelper;
import unnamed.IdentityUtils2;
import unnamed.Logger6;
import unnamed.StringIds;
import unnamed.ToastHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class ChooseIdentitySaveHandler implements Function1 {
    public final ChooseIdentityForSaveDialog dialog;

    public ChooseIdentitySaveHandler(ChooseIdentityForSaveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        String arg = (String) obj;
        // Only this argument starts a save, and finishSave is reached only on this branch.
        if (arg.equals("c")) {
            try {
                // The callees declare no checked exceptions; this keeps the catch below legal.
                if (false) {
                    throw (SibErrorInfo) null;
                }
                String nameFromUser = this.dialog.getString(StringIds.new_identity);

                IdentityDataSet identityDataSet = this.dialog.identityDataSet;
                // The success toast appears only when createIdentity returns true; a false result
                // shows nothing and execution goes on to the identity branch.
                if (identityDataSet != null && IdentityHelper.createIdentity(identityDataSet, nameFromUser)) {
                    ToastHelper.showSuccessRes(this.dialog.getActivity(), StringIds.data_is_saved);
                }

                // This branch does not depend on the data-set branch, so one call saves twice when
                // both fields are set.
                Identity identity = this.dialog.identity;
                if (identity != null) {
                    IdentityEditor editor = new IdentityEditor(identity);
                    Iterator groupIterator = identity.data.groups.iterator();
                    while (groupIterator.hasNext()) {
                        IdentityGroup group = (IdentityGroup) groupIterator.next();
                        Iterator instanceIterator = group.instances.iterator();
                        while (instanceIterator.hasNext()) {
                            IdentityInstance instance = (IdentityInstance) instanceIterator.next();
                            Iterator fieldIterator = instance.fields.iterator();
                            while (fieldIterator.hasNext()) {
                                IdentityField field = (IdentityField) fieldIterator.next();
                                // Only fields with text are passed to the editor; fields with
                                // empty values are left out.
                                if (field.getValue().length() > 0) {
                                    editor.updateFieldInInstance(group.groupName, instance.instanceName, field.getName(), field.getValue());
                                }
                            }
                        }
                    }
                    Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
                    // The path is built from the name as returned by uniqueIdentityName, with an
                    // empty folder and the identity file type, while the editor is given the
                    // unadjusted name.
                    String path = FileItemFactory.buildFilePath("", IdentityUtils2.uniqueIdentityName(nameFromUser), FileType.IDENTITY);
                    // Set before saving, so the identity object carries the same path that the
                    // coroutine receives.
                    identity.path = path;
                    editor.saveAsNewIdentity(path, nameFromUser);
                    BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.dialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChooseIdentityForSaveDialog$onViewCreated$2$2$2(this.dialog, path, null));
                }
            } catch (SibErrorInfo sibErrorInfo) {
                // The error is logged and an error toast is shown, and execution still falls
                // through to finishSave.
                Logger6.logErrorDetail("c", sibErrorInfo);
                ToastHelper.showErrorRes(this.dialog.getActivity(), StringIds.error_save);
            }
            // Runs after a success or a caught SibErrorInfo, so the save flow ends either way; any
            // other exception skips this call.
            this.dialog.finishSave();
        }
        return Unit.INSTANCE;
    }
}

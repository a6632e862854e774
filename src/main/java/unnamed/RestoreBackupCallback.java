/*
 * Implements many callbacks of the restore-backup login file screen in one Function1 class, with
 * classId choosing the branch that invoke runs against the held fragment. Branches open the
 * file-password input dialog and close it when a password arrives or its tag is reported. Others
 * forward dialogs, flags and field edits, and fill the toolbar header with the item's title,
 * color, logo and icon. The rest show the login domain and refresh the field list through a diff.
 * Every branch returns Unit, and one that reaches an unset binding, image service or adapter
 * raises UninitializedPropertyAccessException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupLoginFileFragment;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.util.BaseDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class RestoreBackupCallback implements Function1 {
    /**
     * Fixed at construction. Values 0 to 8 pick a branch, and any other value shows the argument
     * as a toast.
     */
    public final int classId;
    public final RestoreBackupLoginFileFragment fragment;

    /**
     * Stores the fragment and the branch selector; nothing runs until invoke.
     */
    public RestoreBackupCallback(RestoreBackupLoginFileFragment restoreBackupLoginFileFragment, int i) {
        this.classId = i;
        this.fragment = restoreBackupLoginFileFragment;
    }

    /**
     * The meaning of obj depends on classId. It is ignored for 0 and 5, a BaseDialog for 1, a
     * Boolean for 2, and a String for 3, 4 and the default. It is a PasscardData for 6, a Pair for
     * 7 and a PasscardUpdate for 8; an argument of the wrong type fails with ClassCastException.
     */
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        final RestoreBackupLoginFileFragment restoreBackupLoginFileFragment = this.fragment;
        switch (i) {
            // Opens a password prompt titled with the file_password string, hinted with the
            // password string and prefilled empty. Case 4 compares against the tag
            // InputValueDialog used here.
            case 0:
                final String string = restoreBackupLoginFileFragment.getString(StringResourceIds2.file_password);
                final String string2 = restoreBackupLoginFileFragment.getString(StringResourceIds2.password);
                final InputValueDialog inputValueDialog = new InputValueDialog();
                final Bundle bundle = new Bundle();
                bundle.putString("title_bundle", string);
                bundle.putString("hint_bundle", string2);
                bundle.putString("default_bundle", "");
                inputValueDialog.setArguments(bundle);
                inputValueDialog.show(restoreBackupLoginFileFragment.getChildFragmentManager(), "InputValueDialog");
                return unit;
            // Shows the given dialog through the fragment; a null argument fails with
            // NullPointerException at getClass().
            case 1:
                BaseDialog baseDialog = (BaseDialog) obj;
                baseDialog.getClass();
                restoreBackupLoginFileFragment.showDialog(baseDialog);
                return unit;
            // Forwards the Boolean to setActivityFlag; a null value throws before the call.
            case 2:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                restoreBackupLoginFileFragment.setActivityFlag(bool);
                return unit;
            // When a password is entered, closes the dialog held by backupViewModel. It stores the
            // text as currentName and only then hands it to handlePasswordResult with false.
            case 3:
                String str2 = (String) obj;
                ((CompromisedDialog) restoreBackupLoginFileFragment.backupViewModel.getValue()).dismiss();
                FileBaseViewModel viewModel = restoreBackupLoginFileFragment.getViewModel();
                str2.getClass();
                viewModel.currentName = str2;
                restoreBackupLoginFileFragment.getViewModel().handlePasswordResult(str2, false);
                return unit;
            // Only the tag used in case 0 closes the dialog; any other tag is ignored.
            case 4:
                String str3 = (String) obj;
                str3.getClass();
                if (str3.equals("InputValueDialog")) {
                    ((CompromisedDialog) restoreBackupLoginFileFragment.backupViewModel.getValue()).dismiss();
                }
                return unit;
            // Header setup: the title comes from the file item and the header color from the
            // theme's colorPrimary.
            case 5:
                RecyclerAppBarBinding recyclerAppBarBinding = restoreBackupLoginFileFragment.binding;
                if (recyclerAppBarBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recyclerAppBarBinding.toolbarLayout.setTitle(restoreBackupLoginFileFragment.getViewModel().getFileItem().getTitle());
                restoreBackupLoginFileFragment.applyHeaderColor(ToastHelper.getThemeColor(restoreBackupLoginFileFragment.getContext(), AttrIds2.colorPrimary));
                // Folders skip the logo request. Every item, folder or not, then gets a big-size
                // ICON request into the same iconImageView.
                if (!restoreBackupLoginFileFragment.getViewModel().getFileItem().isFolder()) {
                    FileImageService fileImageService = restoreBackupLoginFileFragment.fileImageService;
                    if (fileImageService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    // Logo request: uses the LOGO type with the logo size and loads into
                    // iconImageView with a CallbackAdapter built on the fragment.
                    FileImageRequest createRequest = fileImageService.createRequest(restoreBackupLoginFileFragment.getViewModel().getFileItem(), false);
                    createRequest.type = FileImageRequest$Type.LOGO;
                    createRequest.setLogoSize();
                    RecyclerAppBarBinding recyclerAppBarBinding2 = restoreBackupLoginFileFragment.binding;
                    if (recyclerAppBarBinding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    createRequest.loadInto(recyclerAppBarBinding2.iconImageView, new CallbackAdapter(14, restoreBackupLoginFileFragment));
                }
                FileImageService fileImageService2 = restoreBackupLoginFileFragment.fileImageService;
                if (fileImageService2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                    throw null;
                }
                FileImageRequest createRequest2 = fileImageService2.createRequest(restoreBackupLoginFileFragment.getViewModel().getFileItem(), false);
                createRequest2.type = FileImageRequest$Type.ICON;
                createRequest2.setBigIconSize();
                RecyclerAppBarBinding recyclerAppBarBinding3 = restoreBackupLoginFileFragment.binding;
                if (recyclerAppBarBinding3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = recyclerAppBarBinding3.iconImageView;
                imageView.getClass();
                createRequest2.intoImageView(imageView);
                return unit;
            // Shows the host part of gotoUrl. A value that does not parse as a URL, such as one
            // without a protocol, is shown unchanged.
            case 6:
                final PasscardData passcardData = (PasscardData) obj;
                passcardData.getClass();
                RecyclerAppBarBinding recyclerAppBarBinding4 = restoreBackupLoginFileFragment.binding;
                if (recyclerAppBarBinding4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final TextView textView = recyclerAppBarBinding4.domainTextView;
                String str4 = passcardData.gotoUrl;
                try {
                    str4 = new URL(str4).getHost();
                } catch (MalformedURLException unused) {
                }
                textView.setText(str4);
                CharSequence text = textView.getText();
                text.getClass();
                // Empty text, for example from an empty gotoUrl or a URL with no host, hides the
                // domain view.
                if (text.length() == 0) {
                    textView.setVisibility(8);
                }
                return unit;
            // Field-list refresh: pair.b is cast to the list of field items, and pair.s to a flag
            // that triggers the extra position-0 calls below.
            case 7:
                final Pair pair = (Pair) obj;
                final List list = (List) pair.b;
                final boolean booleanValue = ((Boolean) pair.s).booleanValue();
                final Iterable iterable = (Iterable) list;
                final ArrayList arrayList = new ArrayList();
                // A TOTP field is kept only when it has a non-empty value, folder actions are
                // always dropped, and everything else keeps its order. Example: [empty TOTP, text
                // field, folder] becomes [text field].
                for (final Object obj2 : iterable) {
                    final LoginFieldItem loginFieldItem = (LoginFieldItem) obj2;
                    if (loginFieldItem.action instanceof TotpAction) {
                        final PasscardDataCommon.FieldData fieldData = loginFieldItem.fieldData;
                        String str5;
                        if (fieldData != null) {
                            str5 = fieldData.value;
                        } else {
                            str5 = null;
                        }
                        if (str5 == null || str5.length() == 0) {
                            continue;
                        }
                    }
                    if (loginFieldItem.action instanceof FolderAction) {
                        continue;
                    } else {
                        arrayList.add(obj2);
                    }
                }
                ListRecyclerAdapter listAdapter = restoreBackupLoginFileFragment.adapter;
                if (listAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The diff must be computed against the adapter's items before setItems replaces
                // them; done afterwards, it would compare the new list with itself.
                List oldItems = listAdapter.items;
                final DiffResultComputer computeDiff = DiffAlgorithm.computeDiff(new PasscardDiffCallback(arrayList, oldItems));
                LoginFieldsAdapter fieldsAdapter = restoreBackupLoginFileFragment.adapter;
                if (fieldsAdapter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                fieldsAdapter.setItems(arrayList);
                // Only when the flag is set does the adapter get f(0) and the layout manager, if
                // there is one, G0(0).
                if (booleanValue) {
                    BaseRecyclerAdapter recyclerAdapter = restoreBackupLoginFileFragment.adapter;
                    if (recyclerAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    recyclerAdapter.f(0);
                    RecyclerAppBarBinding recyclerAppBarBinding5 = restoreBackupLoginFileFragment.binding;
                    if (recyclerAppBarBinding5 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final RecyclerView.LayoutManager layoutManager = recyclerAppBarBinding5.recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.G0(0);
                    }
                }
                LoginFieldsAdapter fieldsAdapter2 = restoreBackupLoginFileFragment.adapter;
                if (fieldsAdapter2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Dispatched after setItems, so the adapter already holds the list the diff was
                // computed for.
                computeDiff.dispatchUpdatesTo(fieldsAdapter2);
                return unit;
            // Forwards the edited field's name, value and data to updateField unchanged.
            case 8:
                PasscardUpdate passcardUpdate = (PasscardUpdate) obj;
                restoreBackupLoginFileFragment.getViewModel().updateField(passcardUpdate.fieldName, passcardUpdate.fieldValue, passcardUpdate.fieldData);
                return unit;
            // Every classId outside 0 to 8 lands here and shows the string as a short toast.
            default:
                String str6 = (String) obj;
                ToastHelper.showShortToast(restoreBackupLoginFileFragment.getContext(), str6);
                return unit;
        }
    }
}

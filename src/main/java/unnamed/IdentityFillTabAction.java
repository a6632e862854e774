/*
 * A single Kotlin Function1 that handles the identity fill screen's events. The action code
 * chooses among ten numbered handlers and a default. They cover the file-password dialog results,
 * loading and list visibility, adapter updates, decode and fill results, and re-marking the
 * instances that match a selected field. Every branch returns Unit. The getClass() calls are
 * Kotlin null checks that throw on a null value. The throwUninitializedPropertyAccessException
 * calls fire when a lateinit binding or adapter has not been set yet.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.fillform.identity.FillFromIdentityViewModel;
import com.evvitia.roboform.fillform.identity.IdentityFillTabFragment;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.exceptions.DecodeException;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;

import java.util.List;

import kotlin.Pair;

public final class IdentityFillTabAction implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final IdentityFillTabFragment fragment;

    public IdentityFillTabAction(FillFromIdentityViewModel viewModel, IdentityFillTabFragment identityFillTabFragment) {
        // This constructor always makes action 4, the selected-file handler. The view model
        // argument is not stored.
        this.action = 4;
        this.fragment = identityFillTabFragment;
    }

    public IdentityFillTabAction(IdentityFillTabFragment identityFillTabFragment, int i) {
        this.action = i;
        this.fragment = identityFillTabFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.action;
        IdentityFillTabFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The entered password is passed to decodeSelectedFileItem. The dialog is first
                // reported finished, and that happens before the null check on the result.
                String result = (String) obj;
                ((CompromisedDialog) fragment.fillViewModel.getValue()).onInputFinished();
                FillFromIdentityViewModel viewModel = fragment.getViewModel();
                result.getClass();
                viewModel.decodeSelectedFileItem(result);
                return unit;
            case 1:
                String str = (String) obj;
                str.getClass();
                // Only the tag that action 8 uses when it shows the password dialog counts as
                // finishing input.
                if (str.equals("InputValueDialog")) {
                    ((CompromisedDialog) fragment.fillViewModel.getValue()).onInputFinished();
                }
                return unit;
            case 2:
                Boolean bool = (Boolean) obj;
                bool.getClass();
                fragment.setActivityFlag(bool);
                return unit;
            case 3:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                // true shows the progress bar and hides the list, and false does the reverse, so
                // exactly one of them is visible.
                boolean booleanValue = bool2.booleanValue();
                BaseListFragmentBinding baseListFragmentBinding = fragment.binding;
                String str2 = "binding";
                if (baseListFragmentBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(str2);
                    throw null;
                }
                ProgressBar progressBar = baseListFragmentBinding.progressBar;
                progressBar.getClass();
                com.evvitia.roboform.util.ViewHelperKt.setVisible(progressBar, booleanValue);
                BaseListFragmentBinding baseListFragmentBinding2 = fragment.binding;
                if (baseListFragmentBinding2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(str2);
                    throw null;
                }
                BaseRecyclerView baseRecyclerView = baseListFragmentBinding2.itemList;
                baseRecyclerView.getClass();
                DisplayUtils.setHidden(baseRecyclerView, booleanValue);
                return unit;
            case 4:
                FileItem fileItem = (FileItem) obj;
                // A non-null item shows the list and hides the empty view. Visibility 8 is
                // View.GONE. The item's path becomes the adapter's data before e() is called. A
                // null item shows the empty state instead.
                if (fileItem != null) {
                    BaseListFragmentBinding baseListFragmentBinding3 = fragment.binding;
                    if (baseListFragmentBinding3 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    BaseRecyclerView baseRecyclerView2 = baseListFragmentBinding3.itemList;
                    baseRecyclerView2.getClass();
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(baseRecyclerView2, true);
                    BaseListFragmentBinding baseListFragmentBinding4 = fragment.binding;
                    if (baseListFragmentBinding4 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View emptyView = baseListFragmentBinding4.root.emptyView;
                    emptyView.getClass();
                    emptyView.setVisibility(8);
                    MultiTypeAdapter groupTypeAdapter = fragment.groupTypeAdapter;
                    if (groupTypeAdapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identityListAdapter");
                        throw null;
                    }
                    groupTypeAdapter.data = fileItem.path;
                    groupTypeAdapter.e();
                } else {
                    fragment.showEmptyState();
                }
                return unit;
            case 5:
                List list = (List) obj;
                list.getClass();
                BaseRecyclerAdapter baseRecyclerAdapter = fragment.workerAdapter;
                if (baseRecyclerAdapter != null) {
                    // The new list replaces the fill-instance adapter's items.
                    baseRecyclerAdapter.setItems(list);
                    return unit;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fillInstancesAdapter");
                    throw null;
                }
            case 6:
                Integer num = (Integer) obj;
                num.getClass();
                int intValue = num.intValue();
                BaseListAdapter baseListAdapter = fragment.workerAdapter;
                if (baseListAdapter != null) {
                    // The index from the view model is handed to f() on the same adapter.
                    baseListAdapter.f(intValue);
                    return unit;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fillInstancesAdapter");
                    throw null;
                }
            case 7:
                Boolean bool3 = (Boolean) obj;
                bool3.getClass();
                boolean booleanValue2 = bool3.booleanValue();
                BaseListFragmentBinding baseListFragmentBinding5 = fragment.binding;
                if (baseListFragmentBinding5 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                BaseRecyclerView baseRecyclerView3 = baseListFragmentBinding5.itemList;
                baseRecyclerView3.getClass();
                // Unlike action 3, only the list visibility changes here.
                com.evvitia.roboform.util.ViewHelperKt.setVisible(baseRecyclerView3, booleanValue2);
                return unit;
            case 8:
                Resource resource = (Resource) obj;
                int i2 = StatusSwitchMap.$SwitchMap$com$evvitia$lib_util$model$Status[resource.status.ordinal()];
                // Only the status that the switch map places at 1 is handled. Every other status
                // is ignored.
                if (i2 == 1) {
                    Throwable error = resource.error;
                    DecodeException decodeException = error instanceof DecodeException ? (DecodeException) error : null;
                    if (decodeException != null) {
                        PasscardDataCommon.DecodeResult result2 = decodeException.result;
                        // A file that needs a password, or an alternative password, opens the
                        // input dialog with an empty default value. Its "InputValueDialog" tag is
                        // what action 1 checks for.
                        if (result2 == PasscardDataCommon.DecodeResult.NEED_PASSWORD || result2 == PasscardDataCommon.DecodeResult.NEED_ALTERNATIVE_PASSWORD) {
                            String title = fragment.getString(StringResourceIds2.file_password);
                            title.getClass();
                            String hint = fragment.getString(StringResourceIds2.password);
                            hint.getClass();
                            InputValueDialog inputValueDialog = new InputValueDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("title_bundle", title);
                            bundle.putString("hint_bundle", hint);
                            bundle.putString("default_bundle", "");
                            inputValueDialog.setArguments(bundle);
                            inputValueDialog.show(fragment.getChildFragmentManager(), "InputValueDialog");
                            return unit;
                        }
                    }
                    // Any other failure shows the empty state and a short toast of the error
                    // message. The message may be null when there is no error.
                    String str3 = error != null ? error.getMessage() : null;
                    fragment.showEmptyState();
                    ToastHelper.showShortToast(fragment.getContext(), str3);
                }
                return unit;
            case 9:
                Resource resource2 = (Resource) obj;
                // Only SUCCESS applies the fill result. Any other status, including ones that are
                // not errors, goes to the empty-state and toast path.
                if (resource2.status == Status.SUCCESS) {
                    WebPageFragment webPageFragment = fragment.webPageFragment;
                    if (webPageFragment != null) {
                        Pair pair = (Pair) resource2.data;
                        // A null pair or string gives an empty fill string, and a null pair gives
                        // false for the flag.
                        String str4 = pair != null ? (String) pair.b : null;
                        if (str4 == null) {
                            str4 = "";
                        }
                        webPageFragment.applyFillResult(str4, pair != null ? ((Boolean) pair.s).booleanValue() : false);
                    }
                } else {
                    Throwable error2 = resource2.error;
                    String str5 = error2 != null ? error2.getMessage() : null;
                    fragment.showEmptyState();
                    ToastHelper.showShortToast(fragment.getContext(), str5);
                }
                return unit;
            default:
                FieldPositionItem fieldPositionItem = (FieldPositionItem) obj;
                fieldPositionItem.getClass();
                FillFromIdentityViewModel viewModel2 = fragment.getViewModel();
                IdentityInstance identityInstance = fieldPositionItem.instance;
                String str6 = fieldPositionItem.group.groupName;
                int i3 = 0;
                // The entries are walked with an index. This is the same index the loading state
                // is later notified with.
                for (Object fieldPositionItem2 : viewModel2.fillInstances) {
                    int i4 = i3 + 1;
                    // An index that wraps past Integer.MAX_VALUE to a negative number throws.
                    if (i3 < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    FieldPositionItem fieldPositionItem3 = (FieldPositionItem) fieldPositionItem2;
                    IdentityGroup identityGroup = fieldPositionItem3.group;
                    IdentityInstance identityInstance2 = fieldPositionItem3.instance;
                    // Only entries whose group name or caption equals the selected group's name
                    // are re-evaluated. For example, selecting from group "Person" leaves entries
                    // in group "Business" untouched.
                    if (identityGroup.groupName.equals(str6) || fieldPositionItem3.group.caption.equals(str6)) {
                        String str7 = identityInstance2.instanceName;
                        if (str7 == null) {
                            str7 = "";
                        }
                        boolean z = true;
                        // An entry counts as matched when the selected instance matches either its
                        // instance name or its caption. A null name or caption is treated as an
                        // empty string.
                        if (!identityInstance.matchesName(str7)) {
                            String str8 = identityInstance2.caption;
                            if (str8 == null) {
                                str8 = "";
                            }
                            if (!identityInstance.matchesName(str8)) {
                                z = false;
                            }
                        }
                        // m(i3) is called only when the matched flag actually flips, so entries
                        // that do not change produce no update.
                        if (fieldPositionItem3.matched != z) {
                            fieldPositionItem3.matched = z;
                            viewModel2.loadingState.m(i3);
                        }
                    }
                    i3 = i4;
                }
                return unit;
        }
    }
}

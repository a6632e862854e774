/*
 * Applies each identity data update to the identity fill tab. A LOADING status only raises the
 * fragment's activity flag; any other status clears it, refills the group adapter and hands the
 * emitted items to the view model. The adapter list is taken from the provider's current
 * identityFlow value, while the selection step uses the items of the emitted update, so the two
 * lists can differ.
 */
package com.evvitia.roboform.fillform.identity;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.Job;

import unnamed.BaseRecyclerAdapter;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class IdentityDataObserver implements Callback4 {

    public final IdentityFillTabFragment fragment;

    public IdentityDataObserver(IdentityFillTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object identityInfo) {
        List list;

        IdentityInfoData identityInfoData = (IdentityInfoData) identityInfo;

        if (identityInfoData.getStatus() == Status.LOADING) {
            fragment.setActivityFlag(true);
            return Unit.INSTANCE;
        }

        fragment.setActivityFlag(false);

        BaseRecyclerAdapter adapter = fragment.groupTypeAdapter;

        // Both the adapter and fileSystemProvider must be set before the first non-loading update,
        // or an uninitialized-property exception is thrown.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("identityListAdapter");
            throw null;
        }

        FileSystemProvider fileSystemProvider =
                fragment.getViewModel().fileSystemProvider;
        if (fileSystemProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
            throw null;
        }

        IdentityInfoData identityInfoData2 = (IdentityInfoData) fileSystemProvider.identityFlow().getValue();
        // A null flow value or null items yield an empty list; otherwise each item's path is
        // collected into a list presized to the item count.
        List items = identityInfoData2 != null ? identityInfoData2.getItems() : null;
        if (items != null) {
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Object next : items) {
                PasscardDataItem passcardDataItem = (PasscardDataItem) next;
                list.add(passcardDataItem.getPath());
            }
        } else {
            list = EmptyList.INSTANCE;
        }

        adapter.setItems((List<?>) list);

        FillFromIdentityViewModel viewModel =
                fragment.getViewModel();
        List<PasscardDataItem> items2 = identityInfoData.getItems();

        Job cVar = viewModel.pendingJob;
        if (cVar != null) {
            cVar.e(null);
        }

        // An empty update clears the selected item; otherwise handleIdentities runs with these
        // items and the current loadId, and its job is kept in pendingJob.
        if (items2.isEmpty()) {
            viewModel.setSelectedFileItem(null);
        } else {
            viewModel.pendingJob =
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new FillFromIdentityViewModel$handleIdentities$1(items2, viewModel, viewModel.loadId, null), 3);
        }
        return Unit.INSTANCE;
    }
}

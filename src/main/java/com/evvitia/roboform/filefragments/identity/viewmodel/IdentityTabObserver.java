/*
 * Reacts to a new tab id for an identity or contact view model and records the id in the view
 * model's tab control. When the view has an activity, is on the current page, is not creating, and
 * the id is the current web tab, it works out which file the tab should show. Candidate files of
 * the view model's type come from the provider's identity info, but only when that info loaded
 * with SUCCESS. A breachRunner launch then picks a path, and either opens it or reports the tab
 * closed. A failure is logged and turns the loading flag off.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.PasscardDataItem;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.IdentityInfoData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ChangeListener;
import unnamed.ContactViewModel;
import unnamed.FileUtils2;
import unnamed.Logger6;
import unnamed.NavigatorPathState;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;

public final class IdentityTabObserver implements ChangeListener {
    public final IdentityViewModel viewModel;

    public IdentityTabObserver(IdentityViewModel identityViewModel) {
        this.viewModel = identityViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a Long tab id, because any other type throws ClassCastException here.
        long longValue = ((Long) value).longValue();
        IdentityViewModel identityViewModel = this.viewModel;
        // The id is recorded before any check, so it is set even when nothing else follows.
        identityViewModel.tabControl.tabSelected.setValue(longValue);
        if (identityViewModel.getWebTabControl().hasActivity() && identityViewModel.isOnCurrentPage() && !identityViewModel.isCreating && identityViewModel.getWebTabControl().getCurrentTabId() == longValue) {
            NavigatorPathState pathManager = identityViewModel.getWebTabControl().getCurrentTab().getPathManager();
            String currentKey = pathManager.currentKey;
            // When the tab has no key, the view model's identityPath is reported as closed and no
            // task runs.
            if (currentKey == null) {
                identityViewModel.tabControl.tabClosed.setValue(identityViewModel.identityPath);
                return;
            }
            // Contact view models handle contact files, all others identity files.
            if (FileUtils2.getFileType(currentKey) == (identityViewModel instanceof ContactViewModel ? FileType.CONTACT : FileType.IDENTITY)) {
                FileItem tabFileItem = identityViewModel.getTabFileItem();
                String filePath = tabFileItem != null ? tabFileItem.path : null;
                IdentityInfoData identityInfoData = (IdentityInfoData) identityViewModel.getFileSystemProvider().getDataSet().getIdentityInfoView().getValue();
                List<String> list = null;
                if (identityInfoData != null) {
                    // Data whose status is not SUCCESS is treated the same as no data: list stays
                    // null and the tab's own key is kept.
                    if (!(identityInfoData.getStatus() == Status.SUCCESS)) {
                        identityInfoData = null;
                    }
                    if (identityInfoData != null) {
                        List<PasscardDataItem> items = identityInfoData.getItems();
                        if (items != null) {
                            ArrayList matchingItems = new ArrayList();
                            for (Object item : items) {
                                // Only paths of the same file type as the view model are kept, in
                                // the provider's order.
                                if (FileUtils2.getFileType(((PasscardDataItem) item).getPath()) == (identityViewModel instanceof ContactViewModel ? FileType.CONTACT : FileType.IDENTITY)) {
                                    matchingItems.add(item);
                                }
                            }
                            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingItems, 10));
                            Iterator it = matchingItems.iterator();
                            while (it.hasNext()) {
                                list.add(((PasscardDataItem) it.next()).getPath());
                            }
                        }
                    }
                }
                // list2 is an effectively final copy, as Java requires for a local that the
                // lambdas below capture.
                List<String> list2 = list;
                // The result counts only while the tab is still current and still shows the key.
                kotlin.jvm.functions.Function0 taskRunner = () -> identityViewModel.getWebTabControl().getCurrentTabId() == longValue
                        && kotlin.jvm.internal.Intrinsics.areEqual(pathManager.currentKey, currentKey);
                // The file the tab shows: its own key while that file is still listed (or nothing is
                // listed yet), else the file the controller holds when listed, else the first listed
                // file; null when none is left.
                unnamed.Callback4 resolveTask = continuation -> {
                    // Example: with listed paths [b, c], key a and controller file c, a is gone
                    // and c is listed, so c is shown; with controller file d the result is b; with
                    // an empty list it is null.
                    if (list2 == null || list2.contains(currentKey)) {
                        return currentKey;
                    }
                    if (filePath != null && list2.contains(filePath)) {
                        return filePath;
                    }
                    return list2.isEmpty() ? null : list2.get(0);
                };
                // A null path reports the old key as closed. Otherwise the tab's key moves to the
                // chosen path, and the item is opened only if the view model has not already
                // loaded that path.
                unnamed.Callback4 openTask = resolved -> {
                    String path = (String) resolved;
                    if (path == null) {
                        identityViewModel.tabControl.tabClosed.setValue(currentKey);
                    } else {
                        // The key changes before openItem, so the tab names the new file while it
                        // loads.
                        pathManager.currentKey = path;
                        if (!identityViewModel.isLoadedFor(path)) {
                            identityViewModel.openItem(FileItemFactory.fromPath(path));
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                };
                unnamed.Callback4 failTask = error -> {
                    Logger6.logThrowable("IdentityViewModel", (Throwable) error);
                    // Loading is set to false so the view does not stay in its loading state after
                    // a failure.
                    identityViewModel._loadingState.loading.setValue(Boolean.FALSE);
                    return kotlin.Unit.INSTANCE;
                };
                identityViewModel.breachRunner.launch(taskRunner, resolveTask, openTask, failTask);
            }
        }
    }
}

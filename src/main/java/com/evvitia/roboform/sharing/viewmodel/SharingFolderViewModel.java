/*
 * Runs the screen for sharing a folder, or a single file, as a shared account with permission
 * levels. It loads sharing details into a SharedInfoKeeper on a background context and works out
 * from the stored keeper whether the user can manage the share or leave it. It also deletes or
 * leaves the shared folder. shareFolder cancels the previous share job, waits, grants on the IO
 * dispatcher, then on the main dispatcher clears the batch state and reloads. refreshSharingState
 * publishes the other recipients and the management right, removes granted names from the typed
 * text, and routes errors to a combined message or the not-found queue. errorInfos and
 * recipientNames are written on IO and read on main, so every access to them here holds the list's
 * own lock.
 */
package com.evvitia.roboform.sharing.viewmodel;

import android.app.Application;
import android.content.Context;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.SibErrorPresenter;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.ObservableLiveData;
import unnamed.AppComponent;
import unnamed.StringResourceIds2;
import unnamed.LoadedSharedData;
import unnamed.ApplyFoundSharedInfo;
import unnamed.AppComponents2;
import unnamed.ApplicationViewModel;
import unnamed.ThrowHelpers2;
import unnamed.HashUtils2;
import unnamed.CoroutineContexts;
import unnamed.ObjectWrapper2;
import kotlin.text.StringsKt;
import unnamed.CoroutineLauncher;
import unnamed.StringFormatter;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import com.evvitia.roboform.sync.RFlibSync;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class SharingFolderViewModel extends ApplicationViewModel implements SibErrorPresenter {
    public final Application application;
    public final FileItem fileItem;
    /**
     * Passed to grantSharedFolder, copied into LoadedSharedData, and, when true, keeps NOT_FOUND
     * errors in the combined message instead of queuing them.
     */
    public final boolean includeNotFound;
    public final RestrictionManager restrictionManager;
    public final FileSystemProvider fileProvider;
    public final FileImageService fileImageService;
    /**
     * Names retried by showNextError; shareFolder clears them on main after each batch.
     */
    public final ArrayList queuedNames;
    public final ArrayList errorInfos;
    /**
     * Queue of NOT_FOUND errors, used only when includeNotFound is false; showNextError posts and
     * removes its head.
     */
    public final ArrayList queuedErrors;
    public final ArrayList recipientNames;
    public SharedInfoKeeper sharedInfoKeeper;
    /**
     * The most recent share; the next shareFolder call cancels it before starting a new one.
     */
    public kotlinx.coroutines.Job shareJob;
    /**
     * Each ...Alias field refers to the same holder object as the ...LiveData field assigned with
     * it.
     */
    public final ObservableLiveData pendingLiveData;
    public final ObservableLiveData pendingAlias;
    public final ObservableLiveData errorLiveData;
    public final ObservableLiveData errorAlias;
    public final ObservableLiveData errorStateLiveData;
    public final ObservableLiveData errorStateAlias;
    public final ObservableLiveData permissionsLiveData;
    public final ObservableLiveData permissionsAlias;
    public final ObservableLiveData recipientsLiveData;
    public final ObservableLiveData recipientsAlias;
    public final ObservableLiveData ownerLiveData;
    public final ObservableLiveData ownerAlias;
    public final ObservableLiveData errorQueueLiveData;
    public final ObservableLiveData errorQueueAlias;
    public final ObservableLiveData deleteLiveData;
    public final ObservableLiveData deleteAlias;
    public final ObservableLiveData loadingLiveData;
    public final ObservableLiveData loadingAlias;
    public final ObjectWrapper2 sharedInfoLiveData;
    public final ObjectWrapper2 sharedInfoAlias;
    public final ObjectWrapper2 invalidatingLiveData;
    public final ObjectWrapper2 invalidatingAlias;
    public final ObjectWrapper2 folderStateLiveData;
    public final ObjectWrapper2 folderStateAlias;
    public final ObjectWrapper2 rejectLiveData;
    public final ObjectWrapper2 suggestSourceLiveData;
    public final LiveData suggestedRecipientsFlow;
    public final ObjectWrapper2 enabledLiveData;
    public final ObjectWrapper2 messageLiveData;
    public final ObjectWrapper2 canShareLiveData;
    public final ObjectWrapper2 canRejectLiveData;
    public final Integer[] permissionLevels;
    public final ObjectWrapper2 searchLiveData;
    public final LiveData sharedAccountsFlow;
    public final SharePermissions shareTracker;
    public final ObjectWrapper2 statusLiveData;
    public final ObjectWrapper2 detailLiveData;
    public final ObjectWrapper2 selectionLiveData;
    public boolean sharePending;
    public final ObjectWrapper2 searchTextLiveData;

    public SharingFolderViewModel(Application application2, FileItem fileItem2, boolean z) {
        super(application2);
        // Throws NullPointerException for a null item.
        fileItem2.getClass();
        this.application = application2;
        this.fileItem = fileItem2;
        this.includeNotFound = z;
        AppComponent component = AppComponents2.getComponent();
        this.restrictionManager = (RestrictionManager) component.restrictionManagerProvider.get();
        this.fileProvider =
                (FileSystemProvider) component.getFileSystemProviderProvider().get();
        this.fileImageService = (FileImageService) component.fileImageServiceProvider.get();
        this.queuedNames = new ArrayList();
        this.errorInfos = new ArrayList();
        this.queuedErrors = new ArrayList();
        this.recipientNames = new ArrayList();
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.pendingLiveData = observableLiveData;
        this.pendingAlias = observableLiveData;
        ObservableLiveData observableLiveData2 = new ObservableLiveData();
        this.errorLiveData = observableLiveData2;
        this.errorAlias = observableLiveData2;
        ObservableLiveData observableLiveData3 = new ObservableLiveData();
        this.errorStateLiveData = observableLiveData3;
        this.errorStateAlias = observableLiveData3;
        ObservableLiveData observableLiveData4 = new ObservableLiveData();
        this.permissionsLiveData = observableLiveData4;
        this.permissionsAlias = observableLiveData4;
        ObservableLiveData observableLiveData5 = new ObservableLiveData();
        this.recipientsLiveData = observableLiveData5;
        this.recipientsAlias = observableLiveData5;
        ObservableLiveData observableLiveData6 = new ObservableLiveData();
        this.ownerLiveData = observableLiveData6;
        this.ownerAlias = observableLiveData6;
        ObservableLiveData observableLiveData7 = new ObservableLiveData();
        this.errorQueueLiveData = observableLiveData7;
        this.errorQueueAlias = observableLiveData7;
        ObservableLiveData observableLiveData8 = new ObservableLiveData();
        this.deleteLiveData = observableLiveData8;
        this.deleteAlias = observableLiveData8;
        ObservableLiveData observableLiveData9 = new ObservableLiveData();
        this.loadingLiveData = observableLiveData9;
        this.loadingAlias = observableLiveData9;
        ObjectWrapper2 objectWrapper2 = new ObjectWrapper2();
        this.sharedInfoLiveData = objectWrapper2;
        this.sharedInfoAlias = objectWrapper2;
        ObjectWrapper2 objectWrapper22 = new ObjectWrapper2();
        this.invalidatingLiveData = objectWrapper22;
        this.invalidatingAlias = objectWrapper22;
        ObjectWrapper2 objectWrapper23 = new ObjectWrapper2();
        this.folderStateLiveData = objectWrapper23;
        this.folderStateAlias = objectWrapper23;
        this.rejectLiveData = new ObjectWrapper2();
        ObjectWrapper2 objectWrapper24 = new ObjectWrapper2();
        this.suggestSourceLiveData = objectWrapper24;
        // Suggestions are keyed on suggestSourceLiveData: each query gets its own new LiveData,
        // whose block runs in the view model's scope context with the background context added.
        this.suggestedRecipientsFlow = Transformations.switchMap(objectWrapper24, query -> {
            String str2 = (String) query;
            str2.getClass();
            CoroutineContext coroutineContext2 = androidx.lifecycle.ViewModelKt.getViewModelScope(this)
                    .getCoroutineContext();
            // 5000 ms: liveData's default timeout.
            return CoroutineLiveDataKt.liveData(coroutineContext2.plus(CoroutineContexts.BACKGROUND), 5000L,
                    (scope, continuation) -> scope.emit(suggestedRecipients(str2), continuation));
        });
        this.enabledLiveData = new ObjectWrapper2();
        this.messageLiveData = new ObjectWrapper2();
        this.canShareLiveData = new ObjectWrapper2();
        this.canRejectLiveData = new ObjectWrapper2();
        // In setState terms: 3 is manager, 1 is admin and 0 is read-only.
        this.permissionLevels = new Integer[]{3, 1, 0};
        this.searchLiveData = new ObjectWrapper2();
        // The recipients of the loaded shared info.
        this.sharedAccountsFlow = Transformations.map(objectWrapper2,
                keeper -> keeper != null ? ((SharedInfoKeeper) keeper).getSharedAccountsList() : null);
        SharePermissions deferrableSurfaceCloser = new SharePermissions();
        // Level 0 sets read-only, so a new tracker grants read-only access.
        deferrableSurfaceCloser.setState(0);
        this.shareTracker = deferrableSurfaceCloser;
        this.statusLiveData = new ObjectWrapper2();
        this.detailLiveData = new ObjectWrapper2();
        this.selectionLiveData = new ObjectWrapper2();
        // Starts empty; suggestedRecipients writes library errors here and clears it after a
        // successful lookup.
        this.searchTextLiveData = new ObjectWrapper2("");
    }

    // Collects the entries of the list that match the query.
    public static final ArrayList filterMatching(SharingFolderViewModel viewModel, String query, List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            item.getClass();
            String name = (String) item;
            if (StringsKt.startsWith(name, query, false)) {
                result.add(name);
            }
        }
        return result;
    }

    @Override
    public final void reportRoboFormError(Context context, SibErrorInfo.RoboFormErrorType roboFormErrorType) {
        // Only checks that context is not null.
        context.getClass();
    }

    @Override
    public final String getSibErrorMessage(Context context, SibErrorInfo.SibErrorType sibErrorType) {
        context.getClass();
        // Only NOT_FOUND gets its own text; every other type returns null.
        if (sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
            return this.application.getString(StringResourceIds2.sharing_err_account_not_found);
        }
        return null;
    }

    public final boolean canManageShares() {
        SharedInfoKeeper sharedInfoKeeper2 = this.sharedInfoKeeper;
        // The sender must pass RFlib.isOwnerEmail; a missing keeper passes an empty string
        // instead. A non-enterprise manager is then enough; otherwise the company-admin flag
        // decides.
        if (RFlib.isOwnerEmail(sharedInfoKeeper2 != null ? sharedInfoKeeper2.getSenderEmail() : "")) {
            SharedInfoKeeper sharedInfoKeeper3 = this.sharedInfoKeeper;
            SharedAccountInfo sharedAccount;
            boolean isEnterprise;
            if (sharedInfoKeeper3 != null && (sharedAccount = sharedInfoKeeper3.getSharedAccount()) != null) {
                isEnterprise = sharedAccount.isEnterprise();
            } else {
                // A missing account counts as enterprise, so the manager shortcut is skipped; its
                // admin flag is false, so the result is false.
                isEnterprise = true;
            }
            if (!isEnterprise) {
                SharedInfoKeeper sharedInfoKeeper4 = this.sharedInfoKeeper;
                SharedAccountInfo sharedAccount2;
                boolean mIsManager;
                if (sharedInfoKeeper4 != null && (sharedAccount2 = sharedInfoKeeper4.getSharedAccount()) != null) {
                    mIsManager = sharedAccount2.getMIsManager();
                } else {
                    mIsManager = false;
                }
                if (mIsManager) {
                    return true;
                }
            }
            SharedInfoKeeper sharedInfoKeeper5 = this.sharedInfoKeeper;
            SharedAccountInfo sharedAccount3;
            boolean mIsCompanyAdmin;
            if (sharedInfoKeeper5 != null && (sharedAccount3 = sharedInfoKeeper5.getSharedAccount()) != null) {
                mIsCompanyAdmin = sharedAccount3.mIsCompanyAdmin;
            } else {
                mIsCompanyAdmin = false;
            }
            if (!mIsCompanyAdmin) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean canSelfReject() {
        SharedInfoKeeper sharedInfoKeeper2 = this.sharedInfoKeeper;
        // Leaving requires a sender that fails the owner test, a present account whose
        // canSelfReject is true, and not being the only manager. Example: a manager with
        // managerCount 1 gets false even when canSelfReject is true.
        if (!RFlib.isOwnerEmail(sharedInfoKeeper2 != null ? sharedInfoKeeper2.getSenderEmail() : "")) {
            SharedInfoKeeper sharedInfoKeeper3 = this.sharedInfoKeeper;
            if ((sharedInfoKeeper3 != null ? sharedInfoKeeper3.getSharedAccount() : null) != null) {
                SharedInfoKeeper sharedInfoKeeper4 = this.sharedInfoKeeper;
                SharedAccountInfo sharedAccount;
                boolean mIsManager;
                if (sharedInfoKeeper4 != null && (sharedAccount = sharedInfoKeeper4.getSharedAccount()) != null) {
                    mIsManager = sharedAccount.getMIsManager();
                } else {
                    mIsManager = false;
                }
                // the only manager of the account may not leave it
                boolean notLastManager;
                if (mIsManager) {
                    SharedInfoKeeper sharedInfoKeeper5 = this.sharedInfoKeeper;
                    if (sharedInfoKeeper5 != null && sharedInfoKeeper5.getManagerCount() == 1) {
                        notLastManager = false;
                    } else {
                        notLastManager = true;
                    }
                } else {
                    notLastManager = true;
                }
                SharedInfoKeeper sharedInfoKeeper6 = this.sharedInfoKeeper;
                SharedAccountInfo sharedAccount2;
                boolean canSelfReject;
                if (sharedInfoKeeper6 != null && (sharedAccount2 = sharedInfoKeeper6.getSharedAccount()) != null) {
                    canSelfReject = sharedAccount2.canSelfReject();
                } else {
                    canSelfReject = false;
                }
                if (canSelfReject & notLastManager) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void invalidateSharedInfo(FileItem fileItem2, boolean z) {
        // When z is true, the reload is skipped once shared info has a value. A null file never
        // starts a reload. The invalidating flag is posted before the launch (as the Kotlin copy
        // posts it): it reaches the screen after the message that adds it.
        if ((!z || this.sharedInfoLiveData.getValue() == null) && fileItem2 != null) {
            this.invalidatingLiveData.postValue(Boolean.TRUE);
            CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
            CoroutineContext coroutineContext = androidx.lifecycle.ViewModelKt.getViewModelScope(this).getCoroutineContext();
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(
                    scope,
                    coroutineContext.plus(CoroutineContexts.BACKGROUND),
                    null,
                    (s, continuation) -> {
                        loadSharedInfo(fileItem2);
                        return Unit.INSTANCE;
                    },
                    2);
        }
    }

    public final void deleteSharedAccount() {
        // The path is read before the launch; the library calls run on the background context.
        String str = this.fileItem.path;
        this.loadingLiveData.setValue(Boolean.TRUE);
        CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(
                scope,
                CoroutineContexts.BACKGROUND,
                null,
                (s, continuation) -> {
                    // The folder is deleted, and on success synced and the delete event posted.
                    SibErrorInfo errorInfo = new SibErrorInfo();
                    // Only a successful delete starts sync and posts the delete event; a failure
                    // posts the library's message.
                    if (RFlib.INSTANCE.DeleteSharedFolder(str, errorInfo)) {
                        RFlibSync.INSTANCE.startSync(new SibErrorInfo());
                        this.deleteLiveData.postValue(Unit.INSTANCE);
                    } else {
                        this.errorLiveData.postValue(errorInfo.getMessage());
                    }
                    // Loading is cleared on both outcomes.
                    this.loadingLiveData.postValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                },
                2);
    }

    public final void rejectSharedAccount() {
        String str = this.fileItem.path;
        this.loadingLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                null,
                null,
                (s, continuation) -> {
                    CoroutineLauncher.launch((CoroutineScope) s, Dispatchers.getIO(), null, (s2, c2) -> {
                        // The user leaves the shared folder; the files are reloaded and the
                        // screen's delete event posted. A failure is posted as the error.
                        SibErrorInfo errorInfo = new SibErrorInfo();
                        if (RFlib.INSTANCE.RejectSharedFolder(str, errorInfo)) {
                            // A successful leave tells the file provider that its data changed, so
                            // file lists reload.
                            this.fileProvider.notifyDataSetChanged();
                            this.deleteLiveData.postValue(Unit.INSTANCE);
                        } else {
                            this.errorLiveData.postValue(errorInfo.getMessage());
                        }
                        this.loadingLiveData.postValue(Boolean.FALSE);
                        return Unit.INSTANCE;
                    }, 2);
                    return Unit.INSTANCE;
                },
                3);
    }

    public final void showNextError(SharePermissions deferrableSurfaceCloser) {
        // Throws NullPointerException for null permissions; they are passed on to a retry.
        deferrableSurfaceCloser.getClass();
        ArrayList arrayList = this.queuedErrors;
        // With no queued error, the queued names are shared again with the same permissions as a
        // retry.
        if (arrayList.isEmpty()) {
            ArrayList arrayList2 = this.queuedNames;
            if (!arrayList2.isEmpty()) {
                this.sharePending = true;
                shareFolder(arrayList2, deferrableSurfaceCloser);
                return;
            }
            return;
        }
        this.errorQueueLiveData.setValue(kotlin.collections.CollectionsKt.first(arrayList));
        // Posts the head of the queue and removes it, so each call shows one error.
        arrayList.remove(0);
    }

    public final void shareFolder(ArrayList arrayList, SharePermissions deferrableSurfaceCloser) {
        kotlinx.coroutines.Job job = this.shareJob;
        if (job != null) {
            // The IO work is launched in the outer coroutine's scope, so cancelling the outer job
            // also cancels a share that is still waiting.
            job.cancel(null);
        }
        this.shareJob =
                CoroutineLauncher.launch(
                        androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                        null,
                        null,
                        (s, continuation) -> {
                            CoroutineLauncher.launch((CoroutineScope) s, Dispatchers.getIO(), null, (s2, c2) -> {
                                // A newer share cancels this one; in its first 250 ms nothing is
                                // granted yet.
                                try {
                                    // Thread.sleep blocks the IO thread, and coroutine
                                    // cancellation does not interrupt it, so the isActive check
                                    // below is what stops a cancelled share.
                                    Thread.sleep(250);
                                } catch (InterruptedException e) {
                                    // If the thread is interrupted, the share stops without
                                    // granting anything.
                                    return Unit.INSTANCE;
                                }
                                if (!CoroutineScopeKt.isActive((CoroutineScope) s2)) {
                                    return Unit.INSTANCE;
                                }
                                grant(arrayList, deferrableSurfaceCloser);
                                CoroutineLauncher.launch((CoroutineScope) s2, Dispatchers.getMain(), null, (s3, c3) -> {
                                    // The retry flag and the queued names belong to this batch
                                    // only; the shared info is reloaded after the grants.
                                    this.sharePending = false;
                                    this.queuedNames.clear();
                                    // Reloads with a forced refresh (false), even though shared
                                    // info is already present.
                                    invalidateSharedInfo(this.fileItem, false);
                                    return Unit.INSTANCE;
                                }, 2);
                                return Unit.INSTANCE;
                            }, 2);
                            return Unit.INSTANCE;
                        },
                        3);
    }

    public final void refreshSharingState(SharePermissions deferrableSurfaceCloser) {
        // Loading is cleared at the start, before any error handling.
        this.loadingLiveData.setValue(Boolean.FALSE);
        // Iterates over a locked copy, so grant can add names on IO during the loop.
        Iterator it = snapshot(this.recipientNames).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            ObjectWrapper2 suggestSource = this.suggestSourceLiveData;
            String str2 = (String) suggestSource.getValue();
            if (str2 != null) {
                // removes the "<name>," entry of this recipient from the query
                String entry = HashUtils2.concat("<", str, ">,");
                // Only the first "<name>," entry is removed. Example: "<a@x>,<b@x>," with a@x
                // granted becomes "<b@x>,".
                if (StringsKt.indexOf(str2, entry, 0, false) != -1) {
                    int start = StringsKt.indexOf(str2, entry, 0, false);
                    int entryStart = StringsKt.indexOf(str2, entry, 0, false);
                    String obj =
                            StringsKt.removeRange(str2, start, entry.length() + entryStart)
                                    .toString();
                    obj.getClass();
                    // Writes only on a real change, so suggestions are not rebuilt for the same
                    // text.
                    if (!Intrinsics.areEqual(suggestSource.getValue(), obj)) {
                        suggestSource.setValue(obj);
                    }
                }
            }
        }
        SharedInfoKeeper sharedInfoKeeper2 = this.sharedInfoKeeper;
        Iterable recipients;
        List list;
        // The user's own entry is left out; a missing keeper or list gives an empty list.
        if (sharedInfoKeeper2 != null
                && (recipients = sharedInfoKeeper2.getSharedAccountsList()) != null) {
            ArrayList arrayList = new ArrayList();
            list = arrayList;
            for (Object next : recipients) {
                if (!((SharedAccountRecipientInfo) next).isUserOwn()) {
                    arrayList.add(next);
                }
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        SharedInfoKeeper sharedInfoKeeper3 = this.sharedInfoKeeper;
        SharedAccountInfo sharedAccount;
        boolean mIsManager;
        if (sharedInfoKeeper3 != null && (sharedAccount = sharedInfoKeeper3.getSharedAccount()) != null) {
            mIsManager = sharedAccount.getMIsManager();
        } else {
            mIsManager = false;
        }
        // canManage is true for a manager or a company admin, with no owner or enterprise test as
        // in canManageShares.
        boolean canManage;
        if (!mIsManager) {
            SharedInfoKeeper sharedInfoKeeper4 = this.sharedInfoKeeper;
            SharedAccountInfo sharedAccount2;
            boolean mIsCompanyAdmin;
            if (sharedInfoKeeper4 != null && (sharedAccount2 = sharedInfoKeeper4.getSharedAccount()) != null) {
                mIsCompanyAdmin = sharedAccount2.mIsCompanyAdmin;
            } else {
                mIsCompanyAdmin = false;
            }
            if (!mIsCompanyAdmin) {
                canManage = false;
            } else {
                canManage = true;
            }
        } else {
            canManage = true;
        }
        boolean includeNotFound = this.includeNotFound;
        this.recipientsLiveData.setValue(new LoadedSharedData(list, canManage, includeNotFound));
        // Only the errors in this snapshot are removed below, so errors that grant adds during
        // this call stay for the next call.
        ArrayList arrayList2 = snapshot(this.errorInfos);
        if (!arrayList2.isEmpty()) {
            ArrayList arrayList3 = new ArrayList();
            for (Object next2 : arrayList2) {
                // An error is kept for the message unless it is NOT_FOUND while includeNotFound is
                // false. The loop below queues exactly those, so each error goes to one side only.
                if (!(((SibErrorInfo) next2).getSibErrorType() == SibErrorInfo.SibErrorType.NOT_FOUND
                        && !includeNotFound)) {
                    arrayList3.add(next2);
                }
            }
            if (!arrayList3.isEmpty()) {
                boolean hasConnectivityError = false;
                Iterator it4 = arrayList3.iterator();
                while (it4.hasNext()) {
                    // A single connectivity error replaces all the messages with the one
                    // connection-error string.
                    if (((SibErrorInfo) it4.next()).getSibErrorType() == SibErrorInfo.SibErrorType.CONNECTIVITY) {
                        hasConnectivityError = true;
                        break;
                    }
                }
                String message;
                if (hasConnectivityError) {
                    message = this.application.getString(StringResourceIds2.sharing_center_conntection_error);
                } else {
                    // Otherwise the user messages are joined with newlines: errors "A" and "B"
                    // give "A\nB".
                    ArrayList arrayList4 =
                            new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                    Iterator it5 = arrayList3.iterator();
                    while (it5.hasNext()) {
                        arrayList4.add(((SibErrorInfo) it5.next()).getUserMessage(this.application));
                    }
                    Iterator it6 = arrayList4.iterator();
                    // arrayList4 has one message for each error in the non-empty arrayList3, so
                    // this branch is not reached.
                    if (!it6.hasNext()) {
                        ThrowHelpers2.throwUnsupported(
                                "Empty collection can't be reduced.");
                        return;
                    }
                    Object next4 = it6.next();
                    while (it6.hasNext()) {
                        next4 = HashUtils2.concat((String) next4, "\n", (String) it6.next());
                    }
                    message = (String) next4;
                }
                message.getClass();
                boolean canManageShares = canManageShares();
                boolean canSelfReject = canSelfReject();
                // The error text goes out with the current manage and leave rights.
                this.errorStateLiveData.setValue(new ApplyFoundSharedInfo(message, canManageShares, canSelfReject));
            }
            ArrayList arrayList5 = new ArrayList();
            for (Object next5 : arrayList2) {
                if (((SibErrorInfo) next5).getSibErrorType() == SibErrorInfo.SibErrorType.NOT_FOUND
                        && !includeNotFound) {
                    arrayList5.add(next5);
                }
            }
            this.queuedErrors.addAll(arrayList5);
            synchronized (this.errorInfos) {
                this.errorInfos.removeAll(arrayList2);
            }
            // Shows the first queued not-found error, or retries the queued names when the queue
            // is empty.
            showNextError(deferrableSurfaceCloser);
            // On this path, no null-message state is posted.
            return;
        }
        boolean canManageShares = canManageShares();
        boolean canSelfReject = canSelfReject();
        // With no errors, a state with a null message is posted together with the current rights.
        this.errorStateLiveData.setValue(new ApplyFoundSharedInfo(null, canManageShares, canSelfReject));
    }

    /**
     * Sets the typed recipients text; posts only on a real change, so the suggestion switchMap does
     * not rerun for the same text.
     */
    public final void setChipEditable(String text) {
        if (!Intrinsics.areEqual(this.suggestSourceLiveData.getValue(), text)) {
            this.suggestSourceLiveData.setValue(text);
        }
    }

    /**
     * The recipients offered for the query: the address book is fetched from RFlib once and
     * cached in searchLiveData; later queries filter the cached list. On failure the message shows
     * the library's error instead of clearing.
     */
    private ArrayList suggestedRecipients(String emailQuery) {
        ArrayList recipients = new ArrayList();
        SibErrorInfo errorInfo = new SibErrorInfo();
        // The cached list is read from searchLiveData; until a fetch has succeeded it is null.
        List cached = (List) this.searchLiveData.getValue();
        if (cached == null) {
            // Unlike the file view model, the query is matched as typed, so "bob," matches only
            // entries that start with "bob,".
            if (RFlib.INSTANCE.getSuggestedRecipients(recipients, "", errorInfo)) {
                this.searchLiveData.postValue(recipients);
                this.searchTextLiveData.postValue("");
                return filterMatching(this, emailQuery, recipients);
            }
            // On failure nothing is cached, so the next query tries the fetch again.
            this.searchTextLiveData.postValue(errorInfo.getMessage());
            return new ArrayList();
        }
        this.searchTextLiveData.postValue("");
        return filterMatching(this, emailQuery, cached);
    }

    /**
     * Reads the folder's (or file's) sharing details and recipients into a new keeper and posts
     * it; lookup errors leave the keeper unfilled.
     */
    private void loadSharedInfo(FileItem item) {
        SharedInfoKeeper keeper = new SharedInfoKeeper();
        // Folders use the call that also loads recipients; any other item uses the file call. The
        // error objects are not kept.
        if (item.isFolder()) {
            RFlib.INSTANCE.GetSharedFolderInfoAndRecipients(item.getPath(), keeper, new SibErrorInfo());
        } else {
            RFlib.INSTANCE.GetSharedFileInfo(item.getPath(), keeper, new SibErrorInfo());
        }
        // The invalidating flag is cleared before the keeper is posted.
        this.invalidatingLiveData.postValue(Boolean.FALSE);
        this.sharedInfoLiveData.postValue(keeper);
    }

    /**
     * Grants the folder to each address with the chosen permissions: a granted address becomes one
     * of recipientNames (removed from the query by refreshSharingState), a failed one an error
     * carrying the address. Sync starts once after every address is tried.
     */
    private void grant(List emails, SharePermissions permissions) {
        String path = this.fileItem.getPath();
        SharedInfoKeeper keeper = this.sharedInfoKeeper;
        SharedAccountInfo account = keeper != null ? keeper.getSharedAccount() : null;
        // When there is no stored account, serverOnly defaults to true.
        boolean serverOnly = account != null ? account.serverOnly : true;
        // Iterates over a copy: the list can be queuedNames, which is cleared after the batch.
        for (Object item : new ArrayList(emails)) {
            String email = (String) item;
            SibErrorInfo errorInfo = new SibErrorInfo();
            // The same permissions object and the current retry flag are passed for each address.
            if (RFlib.INSTANCE.grantSharedFolder(path, email, this.includeNotFound, permissions.readOnly,
                    permissions.manager, permissions.admin, serverOnly, this.sharePending, errorInfo)) {
                // Locks match the ones in snapshot and refreshSharingState, because this runs on
                // IO while those run on main.
                synchronized (this.recipientNames) {
                    this.recipientNames.add(email);
                }
            } else {
                errorInfo.setPayload(email);
                synchronized (this.errorInfos) {
                    this.errorInfos.add(errorInfo);
                }
            }
        }
        // Sync starts even when every grant failed.
        RFlibSync.INSTANCE.startSync(new SibErrorInfo());
    }

    // A copy of the list taken while holding its lock.
    private static ArrayList snapshot(ArrayList list) {
        // Locks the list itself, the same monitor that grant and refreshSharingState use.
        synchronized (list) {
            return new ArrayList(list);
        }
    }

    /**
     * The permissions a share grants: read-only, manager or admin, one at a time.
     */
    public static final class SharePermissions {
        public boolean readOnly;
        public boolean manager;
        public boolean admin;

        /** Level 1 is admin and 3 manager; any other level means read-only. */
        public final void setState(int level) {
            // Example: setState(3) gives readOnly false, manager true and admin false; setState(2)
            // gives readOnly true, like 0.
            this.readOnly = level != 1 && level != 3;
            this.manager = level == 3;
            this.admin = level == 1;
        }
    }
}

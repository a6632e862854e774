/*
 * Runs the screen for sharing one file. It exposes holders that the screen observes, loads the
 * file's sharing details on a background context, and grants or revokes recipients through RFlib.
 * A share or revoke sets the progress flag, runs the library calls on the IO dispatcher, then
 * switches to the main dispatcher to call invalidateSharedInfo, which posts a fresh
 * SharedInfoKeeper. processSharedInfo reads the stored keeper and the errors collected in
 * errorInfos. It combines ordinary errors into one message and queues not-found errors in
 * notFoundErrors, which showNextError shows one per call. Suggestions come from a switchMap on the
 * search query and filter an address book that is fetched once.
 */
package com.evvitia.roboform.sharing.viewmodel;

import android.app.Application;
import android.content.Context;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.SibErrorPresenter;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.GrantedFileInfo;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ObservableLiveData;
import unnamed.StringResourceIds2;
import unnamed.ClientTelemetry;
import unnamed.AppComponents2;
import unnamed.ApplicationViewModel;
import unnamed.ThrowHelpers2;
import unnamed.HashUtils2;
import unnamed.SharedErrorsInfo;
import unnamed.CoroutineContexts;
import unnamed.ObjectWrapper2;
import kotlin.text.StringsKt;
import unnamed.CoroutineLauncher;
import unnamed.StringFormatter;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.sync.RFlibSync;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SharingFileViewModel extends ApplicationViewModel implements SibErrorPresenter {
    public final Application application;
    /**
     * Not final: revoke and grant replace it with an item re-read from its path after each library
     * change, so later reloads see current sharing flags; grant sets it to null when there was no
     * path.
     */
    public FileItem fileItem;
    public final ObservableLiveData warningLiveData;
    /**
     * Each ...Alias field refers to the same holder object as the ...LiveData field assigned with
     * it, so a value written through one is read through the other.
     */
    public final ObservableLiveData recipientsLiveData;
    public final ObservableLiveData recipientsAlias;
    public final ObservableLiveData emptyStateLiveData;
    public final ObservableLiveData emptyStateAlias;
    public final ObservableLiveData errorWithRecipientsLiveData;
    public final ObservableLiveData errorWithRecipientsAlias;
    public final ObservableLiveData errorMessageLiveData;
    public final ObservableLiveData errorMessageAlias;
    public final ObservableLiveData dialogLiveData;
    public final ObservableLiveData dialogAlias;
    public final ObservableLiveData resultLiveData;
    public final ObservableLiveData resultAlias;
    public final ObservableLiveData errorQueueLiveData;
    public final ObservableLiveData errorQueueAlias;
    public final ObservableLiveData progressLiveData;
    public final ObservableLiveData progressAlias;
    public final ObjectWrapper2 searchQueryLiveData;
    public final ObjectWrapper2 searchQueryAlias;
    public final ObjectWrapper2 sharedInfoLiveData;
    public final ObjectWrapper2 sharedInfoAlias;
    public final ObjectWrapper2 invalidatingLiveData;
    public final ObjectWrapper2 invalidatingAlias;
    public final ObjectWrapper2 loadingLiveData;
    public final ObjectWrapper2 loadingAlias;
    public final ObjectWrapper2 sharedInfoProgressLiveData;
    /**
     * Filled by grant and revoke on the IO dispatcher and emptied by processSharedInfo, which
     * sorts the errors into one combined message and a not-found queue.
     */
    public final ArrayList errorInfos;
    /**
     * Addresses whose grant succeeded; processSharedInfo removes each one's "<address>," entry
     * from the search query.
     */
    public final ArrayList recipientNames;
    /**
     * Queue of NOT_FOUND errors; showNextError posts and removes its head, one per call.
     */
    public final ArrayList notFoundErrors;
    /**
     * Names retried by showNextError once the error queue is empty; grant clears it after any
     * batch.
     */
    public final ArrayList pendingShareNames;
    /**
     * True only while the retry batch started by showNextError runs; grant passes it to
     * grantSharedFile and then resets it to false.
     */
    public boolean sharePending;
    public final FileImageService fileImageService;
    public final LiveData suggestedRecipientsFlow;
    public final ObjectWrapper2 recipientsSourceLiveData;
    public final ObjectWrapper2 recipientsSourceAlias;
    public SharedInfoKeeper sharedInfoKeeper;
    public String lastQuery;
    public final ObjectWrapper2 enabledLiveData;
    public final ObjectWrapper2 errorEventLiveData;
    public final ObjectWrapper2 canShareLiveData;
    public final ObjectWrapper2 messageLiveData;
    public GrantedFileInfo grantedFileInfo;

    public SharingFileViewModel(Application application2, FileItem fileItem2) {
        super(application2);
        this.application = application2;
        this.fileItem = fileItem2;
        this.warningLiveData = new ObservableLiveData();
        ObservableLiveData observableLiveData = new ObservableLiveData();
        this.recipientsLiveData = observableLiveData;
        this.recipientsAlias = observableLiveData;
        ObservableLiveData observableLiveData2 = new ObservableLiveData();
        this.emptyStateLiveData = observableLiveData2;
        this.emptyStateAlias = observableLiveData2;
        ObservableLiveData observableLiveData3 = new ObservableLiveData();
        this.errorWithRecipientsLiveData = observableLiveData3;
        this.errorWithRecipientsAlias = observableLiveData3;
        ObservableLiveData observableLiveData4 = new ObservableLiveData();
        this.errorMessageLiveData = observableLiveData4;
        this.errorMessageAlias = observableLiveData4;
        ObservableLiveData observableLiveData5 = new ObservableLiveData();
        this.dialogLiveData = observableLiveData5;
        this.dialogAlias = observableLiveData5;
        ObservableLiveData observableLiveData6 = new ObservableLiveData();
        this.resultLiveData = observableLiveData6;
        this.resultAlias = observableLiveData6;
        ObservableLiveData observableLiveData7 = new ObservableLiveData();
        this.errorQueueLiveData = observableLiveData7;
        this.errorQueueAlias = observableLiveData7;
        ObservableLiveData observableLiveData8 = new ObservableLiveData();
        this.progressLiveData = observableLiveData8;
        this.progressAlias = observableLiveData8;
        ObjectWrapper2 objectWrapper2 = new ObjectWrapper2();
        this.searchQueryLiveData = objectWrapper2;
        this.searchQueryAlias = objectWrapper2;
        ObjectWrapper2 objectWrapper22 = new ObjectWrapper2();
        this.sharedInfoLiveData = objectWrapper22;
        this.sharedInfoAlias = objectWrapper22;
        ObjectWrapper2 objectWrapper23 = new ObjectWrapper2();
        this.invalidatingLiveData = objectWrapper23;
        this.invalidatingAlias = objectWrapper23;
        ObjectWrapper2 objectWrapper24 = new ObjectWrapper2();
        this.loadingLiveData = objectWrapper24;
        this.loadingAlias = objectWrapper24;
        this.sharedInfoProgressLiveData = new ObjectWrapper2();
        this.errorInfos = new ArrayList();
        this.recipientNames = new ArrayList();
        this.notFoundErrors = new ArrayList();
        this.pendingShareNames = new ArrayList();
        FileItem fileItem3 = this.fileItem;
        // fileItem may be null. The warning is posted only when a file is given and it was
        // already received through sharing.
        if (fileItem3 != null && fileItem3.isGranted()) {
            this.warningLiveData.setValue(kotlin.Unit.INSTANCE);
        }
        // The image service comes from the shared app component and is kept for the screen.
        this.fileImageService = (FileImageService) AppComponents2.getComponent().fileImageServiceProvider.get();
        // Suggestions are keyed on searchQueryLiveData: each query gets its own new LiveData, whose
        // block runs in the view model's scope context with the background context added.
        this.suggestedRecipientsFlow = Transformations.switchMap(objectWrapper2, query -> {
            String str = (String) query;
            // Throws NullPointerException for a null query before any LiveData is built.
            str.getClass();
            CoroutineContext coroutineContext = androidx.lifecycle.ViewModelKt.getViewModelScope(this).getCoroutineContext();
            // 5000 ms: liveData's default timeout.
            return CoroutineLiveDataKt.liveData(coroutineContext.plus(CoroutineContexts.BACKGROUND), 5000L,
                    (scope, continuation) -> scope.emit(suggestedRecipients(str), continuation));
        });
        this.recipientsSourceLiveData = new ObjectWrapper2();
        this.recipientsSourceAlias = new ObjectWrapper2();
        this.lastQuery = "";
        ObjectWrapper2 objectWrapper25 = new ObjectWrapper2();
        // Initial values: enabled starts false, canShare starts true, and the message below starts
        // as an empty string that suggestedRecipients replaces with a library error on failure.
        objectWrapper25.setValue(Boolean.FALSE);
        this.enabledLiveData = objectWrapper25;
        this.errorEventLiveData = new ObjectWrapper2();
        ObjectWrapper2 objectWrapper26 = new ObjectWrapper2();
        objectWrapper26.setValue(Boolean.TRUE);
        this.canShareLiveData = objectWrapper26;
        this.messageLiveData = new ObjectWrapper2("");
    }

    // Collects the entries of the list that match the query.
    public static final ArrayList filterMatching(SharingFileViewModel viewModel, String query, List list) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            // A null entry throws NullPointerException here, and a non-String entry throws
            // ClassCastException on the cast below.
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
        // Only checks that context is not null; no other reporting is done.
        context.getClass();
    }

    @Override
    public final String getSibErrorMessage(Context context, SibErrorInfo.SibErrorType sibErrorType) {
        context.getClass();
        // NOT_FOUND is the only type with its own text (the account-not-found string); every other
        // type returns null.
        if (sibErrorType == SibErrorInfo.SibErrorType.NOT_FOUND) {
            return this.application.getString(StringResourceIds2.sharing_err_account_not_found);
        }
        return null;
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

    public final void revokeSharedFile(GrantedFileInfo grantedFileInfo2) {
        grantedFileInfo2.getClass();
        // Progress is raised before the coroutine starts and is not lowered in this method.
        this.progressLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                null,
                null,
                (s, continuation) -> {
                    // The revoke runs in the background; the shared info is reloaded after it.
                    CoroutineLauncher.launch((CoroutineScope) s, Dispatchers.getIO(), null, (s2, c2) -> {
                        revoke(grantedFileInfo2);
                        CoroutineLauncher.launch((CoroutineScope) s2, Dispatchers.getMain(), null, (s3, c3) -> {
                            // Reads this.fileItem after revoke has replaced it, so the reload uses
                            // the re-read item; false forces a reload even when shared info is
                            // already present.
                            invalidateSharedInfo(this.fileItem, false);
                            return Unit.INSTANCE;
                        }, 2);
                        return Unit.INSTANCE;
                    }, 2);
                    return Unit.INSTANCE;
                },
                3);
    }

    public final void showNextError() {
        ArrayList arrayList = this.notFoundErrors;
        // With no queued error, the pending names are shared again as a retry with sharePending
        // set; with neither, nothing happens.
        if (arrayList.isEmpty()) {
            ArrayList arrayList2 = this.pendingShareNames;
            if (!arrayList2.isEmpty()) {
                this.sharePending = true;
                share(arrayList2);
                return;
            }
            return;
        }
        // Posts the head of the queue and then removes it, so each call shows one error and
        // shrinks the queue by one.
        this.errorQueueLiveData.setValue(kotlin.collections.CollectionsKt.first(arrayList));
        arrayList.remove(0).getClass();
    }

    public final void setSearchQuery(String str) {
        // Throws NullPointerException for a null query.
        str.getClass();
        ObjectWrapper2 searchQuery = this.searchQueryLiveData;
        // Writes only on a real change, so the suggestion switchMap does not rebuild its LiveData
        // for the same text.
        if (!Intrinsics.areEqual(searchQuery.getValue(), str)) {
            searchQuery.setValue(str);
        }
    }

    public final void setEnabled(boolean z) {
        this.enabledLiveData.setValue(Boolean.valueOf(z));
    }

    public final void share(ArrayList arrayList) {
        // Same flow as revokeSharedFile: progress first, then the grants on IO, then a forced
        // reload on main using the re-read item.
        this.progressLiveData.setValue(Boolean.TRUE);
        CoroutineLauncher.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(this),
                null,
                null,
                (s, continuation) -> {
                    // The grants run in the background; the shared info is reloaded after them.
                    CoroutineLauncher.launch((CoroutineScope) s, Dispatchers.getIO(), null, (s2, c2) -> {
                        grant(arrayList);
                        CoroutineLauncher.launch((CoroutineScope) s2, Dispatchers.getMain(), null, (s3, c3) -> {
                            invalidateSharedInfo(this.fileItem, false);
                            return Unit.INSTANCE;
                        }, 2);
                        return Unit.INSTANCE;
                    }, 2);
                    return Unit.INSTANCE;
                },
                3);
    }

    public final void processSharedInfo() {
        SharedInfoKeeper sharedInfoKeeper2 = this.sharedInfoKeeper;
        // Without a stored keeper the call does nothing; errors stay in errorInfos and the query
        // is not changed.
        if (sharedInfoKeeper2 != null) {
            Iterator it = this.recipientNames.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                // searchQueryAlias is the same holder that setSearchQuery writes, so each pass
                // reads the text left by the previous removal.
                String str2 = (String) this.searchQueryAlias.getValue();
                if (str2 != null) {
                    // removes the "<name>," entry of this recipient from the query
                    String entry = HashUtils2.concat("<", str, ">,");
                    // Only the first occurrence is removed. Example: query "<a@x>,<b@x>, " with
                    // a@x granted finds "<a@x>," at index 0; removing indexes 0 to 6 (end
                    // exclusive) leaves "<b@x>, ".
                    if (StringsKt.indexOf(str2, entry, 0, false) != -1) {
                        int start = StringsKt.indexOf(str2, entry, 0, false);
                        int entryStart = StringsKt.indexOf(str2, entry, 0, false);
                        setSearchQuery(
                                StringsKt.removeRange(str2, start, entry.length() + entryStart)
                                        .toString());
                    }
                }
            }
            ArrayList arrayList = this.errorInfos;
            // Errors take priority: when any are present, the recipients list and the empty state
            // are not updated on this call.
            if (!arrayList.isEmpty()) {
                ArrayList arrayList2 = new ArrayList();
                for (Object next : arrayList) {
                    if (((SibErrorInfo) next).getSibErrorType() != SibErrorInfo.SibErrorType.NOT_FOUND) {
                        arrayList2.add(next);
                    }
                }
                // Only non-NOT_FOUND errors are shown as text; the user messages are joined with
                // newlines, so errors "A" and "B" give "A\nB".
                if (true ^ arrayList2.isEmpty()) {
                    // With granted recipients, the text goes out together with the granted list in
                    // a SharedErrorsInfo; otherwise it is posted as a plain error message.
                    if (!sharedInfoKeeper2.getGrantedList().isEmpty()) {
                        ArrayList grantedList = sharedInfoKeeper2.getGrantedList();
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            arrayList3.add(((SibErrorInfo) it2.next()).getUserMessage(this.application));
                        }
                        Iterator it3 = arrayList3.iterator();
                        // arrayList3 has one message for each error in the non-empty arrayList2,
                        // so this branch is not reached.
                        if (!it3.hasNext()) {
                            ThrowHelpers2.throwUnsupported(
                                    "Empty collection can't be reduced.");
                            return;
                        }
                        Object next2 = it3.next();
                        while (it3.hasNext()) {
                            next2 = HashUtils2.concat((String) next2, "\n", (String) it3.next());
                        }
                        this.errorWithRecipientsLiveData.setValue(new SharedErrorsInfo((String) next2, grantedList));
                    } else {
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                        Iterator it4 = arrayList2.iterator();
                        while (it4.hasNext()) {
                            arrayList4.add(((SibErrorInfo) it4.next()).getUserMessage(this.application));
                        }
                        Iterator it5 = arrayList4.iterator();
                        // arrayList4 likewise has one message for each error, so it is never empty
                        // here.
                        if (!it5.hasNext()) {
                            ThrowHelpers2.throwUnsupported(
                                    "Empty collection can't be reduced.");
                            return;
                        }
                        Object next3 = it5.next();
                        while (it5.hasNext()) {
                            next3 = HashUtils2.concat((String) next3, "\n", (String) it5.next());
                        }
                        this.errorMessageLiveData.setValue(next3);
                    }
                }
                // Every NOT_FOUND error moves to the queue and errorInfos is cleared, so each
                // error is handled exactly once.
                ArrayList arrayList5 = new ArrayList();
                for (Object next4 : arrayList) {
                    if (((SibErrorInfo) next4).getSibErrorType() == SibErrorInfo.SibErrorType.NOT_FOUND) {
                        arrayList5.add(next4);
                    }
                }
                this.notFoundErrors.addAll(arrayList5);
                arrayList.clear();
                // Shows the first not-found error or, when there is none, starts the pending
                // retry.
                showNextError();
                return;
            }
            // Without errors, the granted list is published when it is non-empty; an empty list
            // leads to the empty-state path.
            if (!sharedInfoKeeper2.getGrantedList().isEmpty()) {
                this.recipientsLiveData.setValue(sharedInfoKeeper2.getGrantedList());
            } else {
                ClientTelemetry.addTelemetryFeature(this.emptyStateLiveData);
            }
        }
    }

    /**
     * The recipients offered for the query. The address book is fetched from RFlib once and cached
     * in recipientsSourceLiveData; later queries filter the cached list. On failure the message
     * shows the library's error instead of clearing.
     */
    private ArrayList suggestedRecipients(String emailQuery) {
        ArrayList recipients = new ArrayList();
        SibErrorInfo errorInfo = new SibErrorInfo();
        // One trailing separator is dropped before matching: "bob, " and "bob," both become "bob".
        // Text such as "a@x, bo" is kept whole and matched as a prefix of the full text.
        String query = emailQuery.endsWith(", ") ? StringsKt.substringBeforeLast(emailQuery, ", ", emailQuery)
                : emailQuery.endsWith(",") ? StringsKt.substringBeforeLast(emailQuery, ",", emailQuery)
                : emailQuery;
        List cached = (List) this.recipientsSourceLiveData.getValue();
        if (cached == null) {
            // The library is asked with an empty filter so that the full list is cached; all
            // narrowing happens in filterMatching.
            if (RFlib.INSTANCE.getSuggestedRecipients(recipients, "", errorInfo)) {
                this.recipientsSourceLiveData.postValue(recipients);
                this.messageLiveData.postValue("");
                return filterMatching(this, query, recipients);
            }
            // On failure, nothing is cached, so the next query tries the fetch again.
            this.messageLiveData.postValue(errorInfo.getMessage());
            return new ArrayList();
        }
        this.messageLiveData.postValue("");
        return filterMatching(this, query, cached);
    }

    /**
     * Reads the item's sharing details into a new keeper (owned or received items only; any other
     * item posts an empty keeper) and posts it.
     */
    private void loadSharedInfo(FileItem file) {
        SharedInfoKeeper keeper = new SharedInfoKeeper();
        // For any other item the keeper is posted without being filled.
        if (file.isOwnedByUser() || file.isGranted()) {
            // The error object is not kept, so a failed lookup is not reported here.
            RFlib.INSTANCE.GetSharedFileInfo(file.getPath(), keeper, new SibErrorInfo());
        }
        // The invalidating flag is cleared before the keeper is posted.
        this.invalidatingLiveData.postValue(Boolean.FALSE);
        this.sharedInfoLiveData.postValue(keeper);
    }

    /**
     * Revokes the recipient's access, then re-reads the item so its sharing flags are current for
     * the reload, and syncs.
     */
    private void revoke(GrantedFileInfo info) {
        SibErrorInfo error = new SibErrorInfo();
        String[] emails = {info.getRecipientEmail()};
        FileItem file = this.fileItem;
        String path = file != null ? file.getPath() : null;
        // With no item or path, nothing is revoked, no error is recorded and no sync runs.
        if (path != null) {
            if (!RFlib.INSTANCE.RevokeSharedFile(path, emails, error)) {
                // A failed revoke is recorded, and the item is still re-read and synced.
                this.errorInfos.add(error);
            }
            this.fileItem = RFlib.CreateFileItemFromPath(path, false, new SibErrorInfo());
            RFlibSync.INSTANCE.syncChanges(new SibErrorInfo());
        }
    }

    /**
     * Grants the item to each address: one that already has access, or whose grant fails, becomes
     * an error carrying the address; the others are recipientNames, removed from the query by
     * processSharedInfo. A retry (sharePending) applies to this one batch only.
     */
    private void grant(List emails) {
        FileItem file = this.fileItem;
        String path = file != null ? file.getPath() : null;
        // Iterates over a copy: the list can be pendingShareNames, which is cleared below.
        for (Object item : new ArrayList(emails)) {
            String email = (String) item;
            SibErrorInfo error = new SibErrorInfo();
            SharedInfoKeeper keeper = this.sharedInfoKeeper;
            // The already-has-access check uses the stored keeper; when it is null, every address
            // goes to the library.
            if (keeper != null && keeper.hasRecipient(email)) {
                error.setErrorMessage(this.application.getString(StringResourceIds2.sharing_already_has_access, email));
                error.setPayload(email);
                this.errorInfos.add(error);
            } else if (path == null || !RFlib.INSTANCE.grantSharedFile(path, email, this.sharePending, error)) {
                error.setPayload(email);
                this.errorInfos.add(error);
            } else {
                this.recipientNames.add(email);
            }
        }
        // Sync runs once after every address has been tried, whatever the outcome.
        RFlibSync.INSTANCE.syncChanges(new SibErrorInfo());
        this.sharePending = false;
        this.pendingShareNames.clear();
        // Re-reads the item so its sharing flags are current for the reload that share starts
        // next.
        this.fileItem = path != null ? RFlib.CreateFileItemFromPath(path, false, new SibErrorInfo()) : null;
    }
}

/*
 * Backs the autofill all-files screen: it fixes one file type from the request kind, runs a search
 * session limited to that type and turns the files it gets into UI state. A search with text hands
 * the query to SearchApi, whose results reach storageListener. An empty query goes through
 * showAll, which shows any cached list at once and still starts requestAllFiles. showFiles then
 * either launches an identity or credit-card job on the IO dispatcher, or publishes split path
 * lists. The observer added in the constructor is removed in onCleared.
 */
package com.evvitia.roboform.autofillservice.vm;

import android.app.Application;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.search.SearchApi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import unnamed.AppComponents2;
import unnamed.AuthLog;
import unnamed.SearchQuery;
import unnamed.StateHolders;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.Dispatchers;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

public final class AutofillAllFilesViewModel extends androidx.lifecycle.AndroidViewModel {
    public final SearchApi searchSession;
    public final boolean isCreditCardRequest;
    public final ArrayList<FileItem> filterItems;
    public final boolean filterMatching;
    public final FileType fileType;
    public final LinkedHashMap<FileType, List<FileItem>> cachedFilesByType;
    public final StateHolders uiState;
    public final StateHolders derivedState;
    public final AutofillSearchObserver storageListener;
    public final FileSystemProvider fileProvider;
    public AutofillStructure autofillStructure;
    public boolean hasQuery;
    public Job showJob;
    public String searchQuery;

    public AutofillAllFilesViewModel(Application application, SearchApi searchSession, boolean isCreditCardRequest, ArrayList<FileItem> filterItems, boolean filterMatching) {
        super(application);

        this.searchSession = searchSession;
        this.isCreditCardRequest = isCreditCardRequest;
        this.filterItems = filterItems;
        this.filterMatching = filterMatching;
        // Example: a plain login request, with both flags false, searches PASSCARD; a credit-card
        // or matching-filter request searches IDENTITY.
        this.fileType = (isCreditCardRequest || filterMatching) ? FileType.IDENTITY : FileType.PASSCARD;
        this.cachedFilesByType = new LinkedHashMap<>();
        this.uiState = new StateHolders(1);
        // The request kind is fixed for the model's life: matching-filter requests pick an
        // identity. Credit-card requests leave showPlaceCard false, so the activity keeps the
        // fragment's card carousel.
        this.uiState.showIdentity = new androidx.lifecycle.MutableLiveData<>(filterMatching && !isCreditCardRequest);
        this.derivedState = new StateHolders(this.uiState);
        this.storageListener = new AutofillSearchObserver(this);
        // The query is reset to empty first. The SearchQuery built next copies the query and flag
        // from the session's current state, swaps the type list for the single fileType and stamps
        // the current time.
        searchSession.setQuery("");
        List<FileType> fileTypes = CollectionsKt.listOf(this.fileType);
        SearchQuery searchState = searchSession.searchQuery;
        long currentTimeMillis = System.currentTimeMillis();

        searchSession.searchQuery = new SearchQuery(currentTimeMillis, searchState.query, fileTypes, searchState.flag);
        // observeForever has no lifecycle owner, so the listener stays registered until onCleared
        // removes it.
        searchSession.result.observeForever(this.storageListener);

        // The file system provider is resolved once from the app component's Provider when the
        // model is built.
        this.fileProvider = (FileSystemProvider) ((Provider) AppComponents2.getComponent().getFileSystemProviderProvider()).get();
    }

    /**
     * Whether the fill this screen serves asks for a one-time code (the parsed request's TOTP
     * flag); false until the activity hands over the structure.
     */
    public final boolean isTotpAvailable() {
        AutofillStructure structure = this.autofillStructure;
        return structure != null && structure.requestContext != null && structure.requestContext.getFillTotp();
    }

    public final void search(String query) {
        setLoading(true);
        // hasQuery records whether the last search had text; loading is switched on before either
        // path is taken.
        this.hasQuery = query.length() > 0;
        if (this.hasQuery) {
            this.searchSession.changeQuery(query);
        } else {
            showAll();
        }
    }

    public final void showAll() {
        setLoading(true);
        AuthLog.logVerbose("AllFilesViewModel", "Show all");

        // The cache is keyed by file type, but only this model's fileType is ever read here.
        List<FileItem> list = this.cachedFilesByType.get(this.fileType);
        // A cached non-empty list is shown at once with loading cleared, yet the fetch below still
        // runs to refresh it; an empty or missing list leaves loading on at this point.
        if (list != null && !list.isEmpty()) {
            setLoading(false);
            showFiles(list);
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> AutofillAllFilesJobs.requestAllFiles(this, (kotlin.coroutines.Continuation) continuation));
    }

    public final void setLoading(boolean loading) {
        // primary carries the loading flag; the identity and credit-card branches of showFiles
        // also switch it on.
        this.uiState.primary.setValue(loading);
    }

    @Override
    public final void onCleared() {
        this.searchSession.result.removeObserver(this.storageListener);
    }

    public final void showFiles(List<FileItem> items) {
        if (this.filterMatching) {
            this.uiState.primary.setValue(Boolean.TRUE);

            // Cancelling the previous job first asks any older, slower run to stop, so the latest
            // showFiles call is the one meant to publish.
            kotlinx.coroutines.Job previousJob = this.showJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            this.showJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> AutofillAllFilesJobs.showIdentities(items, this, (kotlin.coroutines.Continuation) continuation));
        } else if (this.isCreditCardRequest) {
            this.uiState.primary.setValue(Boolean.TRUE);

            kotlinx.coroutines.Job previousJob = this.showJob;
            if (previousJob != null) {
                previousJob.cancel(null);
            }
            // Unlike the identity job, this one is not handed items.
            this.showJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (scope, continuation) -> AutofillAllFilesJobs.showCreditCards(this, (kotlin.coroutines.Continuation) continuation));
        } else {
            // A null filterItems is treated as an empty list in both arguments. The lists carry the
            // items' paths.
            List<FileItem> used = this.filterItems != null ? this.filterItems : EmptyList.INSTANCE;
            // Example: items [a, b, c] with filterItems [b] give paths [a, c] as the first list
            // and [b] as the second. minus compares by FileItem equality, and the second list is
            // all of filterItems whether or not they appear in items.
            this.uiState.quaternary.setValue(new FilesWithMatching(pathsOf(kotlin.collections.CollectionsKt.minus(items, (Iterable) kotlin.collections.CollectionsKt.toSet(used))), pathsOf(used)));
        }
    }

    /**
     * Keeps order and duplicates; an empty input gives an empty list.
     */
    private static List<String> pathsOf(List<FileItem> items) {
        ArrayList<String> paths = new ArrayList<>(items.size());
        for (FileItem item : items) {
            paths.add(item.getPath());
        }
        return paths;
    }
}

package com.evvitia.roboform.search;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.util.logs.RfLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import java.util.Collections;

import unnamed.AppLogger;
import unnamed.Resource;
import unnamed.SearchQuery;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.JobKt;

import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.search.engine.SearchEngine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SearchApi {
    public final CoroutineScope scope;
    public SearchQuery searchQuery;
    public final ArrayList sources;
    public final MutableLiveData mutableResult;
    public final MutableLiveData result;
    // The Kotlin copy's name (SearchApi.kt) for result; its callers read results.
    public final MutableLiveData results;
    public Job searchJob;

    public SearchApi(SearchSettings settings) {
        // The pool's parallelism is 1, so searches launched in this scope do not run side by side.
        CoroutineScope executorScope = CoroutineScopeKt
                .CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)
                        .plus(kotlinx.coroutines.ExecutorsKt.from(Executors.newWorkStealingPool(1))));
        this.scope = executorScope;
        this.searchQuery = new SearchQuery(System.currentTimeMillis(), "", Collections.emptyList(), settings.isEnabled());
        ArrayList arrayList = new ArrayList(settings.getEngines());
        this.sources = arrayList;
        MutableLiveData liveData = new MutableLiveData();
        this.mutableResult = liveData;
        this.result = liveData;
        this.results = liveData;
        // Observers see LOADING until the first search posts a result. mutableResult and result
        // are the same object.
        this.result.setValue(new Resource(Status.LOADING, null, null));
        kotlinx.coroutines.Job job = this.searchJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    /**
     * The order matters: performSearch2 snapshots this.searchQuery, so the new query must be
     * stored first.
     */
    public final void changeQuery(String query) {
        AppLogger.logVerbose("SearchApi", "changeQuery ".concat(query));
        try {
            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
        setQuery(query);
        performSearch2();
    }

    /**
     * The name callers use for changeQuery.
     */
    public final void search(String query) {
        changeQuery(query);
    }

    public final void performSearch2() {
        SearchQuery current = this.searchQuery;
        String query = current.query;
        List termsTokenized = kotlin.collections.CollectionsKt.toList((Iterable) current.termsTokenized);
        boolean flag = current.flag;
        // Takes a snapshot with a fresh timestamp so the running job is unaffected by later
        // setQuery calls.
        SearchQuery snapshot = new SearchQuery(System.currentTimeMillis(), query, termsTokenized, flag);
        kotlinx.coroutines.Job job = this.searchJob;
        // Cancels the previous search before launching, so only the newest query keeps a live job.
        if (job != null) {
            job.cancel(null);
        }
        this.searchJob = BuildersKt.launch(this.scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope jobScope, Continuation<? super Unit> continuation) {
                        runSearch(jobScope, snapshot);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * The search job's body: publishes LOADING, waits 200 ms (another search within that time
     * cancels this one before any engine is asked), then asks every engine in turn and publishes
     * the items found so far after each (a copy, so later additions don't change what was
     * published). An empty query publishes an empty result without asking any engine. A cancelled
     * job publishes nothing more.
     */
    void runSearch(CoroutineScope jobScope, SearchQuery snapshot) {
        mutableResult.postValue(new Resource(Status.LOADING, null, null));
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            return;
        }
        JobKt.ensureActive(jobScope.getCoroutineContext());
        List<FileType> types = new ArrayList<>();
        for (com.evvitia.lib_util.data.FileType type : snapshot.termsTokenized) {
            types.add(FileType.fromCode(type.mValue));
        }
        SearchParams params = SearchParams.Builder.create(snapshot.query, types);
        if (snapshot.query.isEmpty()) {
            mutableResult.postValue(new Resource(Status.SUCCESS,
                    new SearchResult(params, Collections.<SearchItem>emptyList()), null));
            return;
        }
        List<SearchItem> found = new ArrayList<>();
        for (Object source : sources) {
            found.addAll(((SearchEngine) source).search(params));
            JobKt.ensureActive(jobScope.getCoroutineContext());
            mutableResult.postValue(new Resource(Status.SUCCESS, new SearchResult(params, new ArrayList<>(found)), null));
        }
    }

    /**
     * The results as an rx stream, the form the older search presenter reads: each Resource that
     * result publishes is handed on as a lib_util Resource of its SearchResult. LiveData wants
     * subscribing and unsubscribing on the main thread.
     */
    public final rx.Observable<com.evvitia.lib_util.model.Resource<SearchResult>> observeResults() {
        return rx.Observable.create(subscriber -> {
            androidx.lifecycle.Observer<Object> observer = value -> {
                Resource resource = (Resource) value;
                subscriber.onNext(new com.evvitia.lib_util.model.Resource<>(resource.status,
                        (SearchResult) resource.data, resource.error));
            };
            result.observeForever(observer);
            subscriber.add(rx.subscriptions.Subscriptions.create(() -> result.removeObserver(observer)));
        });
    }

    /**
     * Replaces the item types searched for, keeping the query and flag. No search is started.
     */
    public final void setTypes(List<FileType> types) {
        List<com.evvitia.lib_util.data.FileType> terms = new ArrayList<>();
        for (FileType type : types) {
            terms.add(com.evvitia.lib_util.data.FileType.fromValue(type.getCode()));
        }
        SearchQuery current = this.searchQuery;
        this.searchQuery = new SearchQuery(System.currentTimeMillis(), current.query, terms, current.flag);
    }

    public final void setQuery(String query) {
        AppLogger.logVerbose("SearchApi", "setQuery ".concat(query));
        try {
            RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
        SearchQuery current = this.searchQuery;
        List termsTokenized = current.termsTokenized;
        // Replaces only the query and timestamp, keeping the terms and flag. No search is started.
        this.searchQuery = new SearchQuery(System.currentTimeMillis(), query, termsTokenized, current.flag);
    }
}

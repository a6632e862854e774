/*
 * Runs matching on coroutines and publishes results through an observable holder. The constructor
 * builds two supervised scopes and subscribes to the data source's changes and to the file system
 * tab state. callMatching launches one job per query on matchScope, keyed in matchJobs, while
 * DataChangedObserver keeps a single matchJob on backgroundScope. setMatching sets the holder's
 * value on the main dispatcher, and both launch paths do nothing unless the holder has observers.
 */
package com.evvitia.roboform.fillform;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.HashUtils2;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.MatchingDataSource;
import unnamed.ObjectWrapper2;
import unnamed.Resource;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class MatchingRepository {

    public final kotlinx.coroutines.CoroutineScope backgroundScope;
    public final kotlinx.coroutines.CoroutineScope matchScope;
    /**
     * Holds the value set by setMatching; its hasObservers result gates both callMatching and
     * DataChangedObserver.
     */
    public final ObjectWrapper2 observers;
    /**
     * Refers to the same object as observers.
     */
    public final ObjectWrapper2 observersView;

    public boolean matchingActive;
    public int matchingCount;

    /**
     * Single job for the rerun launched by DataChangedObserver; each new rerun replaces it.
     */
    public kotlinx.coroutines.Job matchJob;
    public String lastQuery;
    public String pendingQuery;
    /**
     * Maps each query string to the job callMatching launched for it; all entries are cancelled
     * and removed when callMatching gets flag true.
     */
    public final ConcurrentHashMap matchJobs;

    public MatchingRepository(MatchingDataSource holder, FileSystemProvider fsProvider) {
        this.observers = new ObjectWrapper2();
        this.observersView = this.observers;
        this.lastQuery = "";
        this.pendingQuery = "";

        // Each scope runs on its own single-threaded pool
        ExecutorService matchService = Executors.newWorkStealingPool(1);
        ExecutorCoroutineDispatcher matchDispatcher = ExecutorsKt.from(matchService);
        ExecutorService backgroundService = Executors.newWorkStealingPool(1);
        ExecutorCoroutineDispatcher backgroundDispatcher = ExecutorsKt.from(backgroundService);
        // A SupervisorJob keeps one failing child from cancelling the scope, so a failed match
        // does not stop later launches.
        this.backgroundScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(backgroundDispatcher));
        this.matchScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(matchDispatcher));
        this.matchJobs = new ConcurrentHashMap();

        MatchingUrlObserver holderObserver = new MatchingUrlObserver(this);
        DataChangedObserver dataChangedObserver = new DataChangedObserver(this);

        AuthLog.logVerbose("MatchingRepository", "init");

        holder.changes.observeForever(holderObserver);
        // Both sources feed this repository: holder changes go through MatchingUrlObserver, and file
        // system state goes through DataChangedObserver.
        fsProvider.tabState().observeForever(dataChangedObserver);
    }

    /**
     * Suspends to set the holder's value on the main dispatcher, returning the suspended marker if
     * withContext suspended and Unit once the value is set.
     */
    public static final Object setMatching(MatchingRepository repository, Resource resource, Continuation continuation)
    {
        Object withContext = CoroutineLauncher.withContext(MainDispatcherLoader.dispatcher, (kotlin.jvm.functions.Function2) (scope, cont) -> {
            repository.observers.setValue(resource);
            return Unit.INSTANCE;
        }, continuation);
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED)
        {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    public final void callMatching(String query, boolean flag) {
        if (!observers.hasObservers()) {
            String logMessage = HashUtils2.concat("ignore callMatching without observers ", query);
            AuthLog.logVerbose("MatchingRepository", logMessage);
            return;
        }


        // A true flag cancels every per-query job and empties the map, so the query below always
        // gets a fresh launch.
        if (flag) {
            Iterable<Map.Entry<String, Job>> entries = matchJobs.entrySet();
            for (Map.Entry<String, Job> entry : entries) {
                Job job = entry.getValue();
                job.cancel(null);
            }
            matchJobs.clear();
        }

        // Without the flag, a query whose job is still active is not relaunched: calling with "a"
        // and false twice during one run launches once, and a later call with true cancels that
        // run and starts a new one.
        Job existingJob = (Job) matchJobs.get(query);
        if (existingJob != null && existingJob.isActive()) {
            return;
        }

        kotlin.jvm.functions.Function2 block = (scope, cont) -> MatchingRepositoryJobs.match(this, query, flag, (Continuation) cont);
        kotlinx.coroutines.CoroutineScope scope = this.matchScope;
        // Any finished job stored under the same query is overwritten.
        matchJobs.put(query, CoroutineLauncher.launch(scope, null, null, block, 3));


    }
}

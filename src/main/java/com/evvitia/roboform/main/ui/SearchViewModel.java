/*
 * Holds the state behind a search screen: two state flows of SearchScreenState (one for settings
 * and query, one for URL handling), a filter-type list, and live-data channels for suggestions,
 * pushed queries, submits and web opens. The constructor builds a composite engine from three
 * strategies, wraps it in SearchApi, subscribes collectors to the engine status, file-system
 * events, recently used items and urlState, and then starts a job on the IO context. Query text
 * arrives through matchesModel, which forwards it to the engine and to updateQuery and may start a
 * URL suggestion job. Settings changes rewrite settingsState and launch a job with the derived
 * LocalSearchSettings.
 */
package com.evvitia.roboform.main.ui;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.app.Application;
import android.util.Patterns;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filesystem.provider.DataSortState;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.search.LocalSearchSettings;
import com.evvitia.roboform.search.SearchApi;
import com.evvitia.roboform.search.SearchScreenState;
import com.evvitia.roboform.search.SearchSettingsState;
import com.evvitia.roboform.search.engine.SearchStrategy;
import com.evvitia.roboform.secure.LockTimer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.Regex;

import unnamed.BaseViewModel;
import unnamed.CompositeSearchEngine;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DeviceNameMatcher;
import unnamed.DispatcherProvider;
import unnamed.FallbackSearchStrategy;
import unnamed.FlowSource;
import unnamed.MappedFlow;
import unnamed.ObservableLiveData;
import unnamed.ScopeCloseable;
import unnamed.SearchIn;
import unnamed.SearchSettingsCallback;
import unnamed.StateFlows;
import unnamed.SubscribedFlow;

public final class SearchViewModel extends BaseViewModel implements DeviceNameMatcher {

    /**
     * Accepts host-like text such as "example.com" or "mail.example.co/inbox". That means one or
     * more labels of letters, digits or hyphens, each followed by a dot, then a final part of at
     * least two letters, then an optional path starting with "/". matchesModel tests it alongside
     * Patterns.WEB_URL.
     */
    public static final Regex urlPattern = new Regex("^([a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,}(/.*)?$");
    /**
     * These four types are the only ones passed to the recently used query in the constructor.
     */
    public static final List allowedFileTypes = CollectionsKt.listOf(new FileType[]{FileType.PASSCARD, FileType.BOOKMARK, FileType.SAFENOTE, FileType.IDENTITY});
    /**
     * Index into settings.searchIn, set by onSettingsChanged and set back to 0 by
     * onResetToDefaults.
     */
    public int resultOffset;
    /**
     * matchesModel cancels this job before it handles a new query, so only the newest query's URL
     * suggestion can keep running.
     */
    public kotlinx.coroutines.Job urlSuggestionJob;
    public final kotlinx.coroutines.flow.MutableStateFlow settingsState;
    /**
     * Assigned the same object as settingsState, not a copy. Each View-suffixed field below is
     * likewise the field before it, so writes through either name reach the same observers.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow settingsStateView;
    public final ObservableLiveData suggestionEvents;
    public final ObservableLiveData suggestionEventsView;
    public final ObservableLiveData searchQueryEvents;
    public final ObservableLiveData submitEvents;
    public final ObservableLiveData submitEventsView;
    public final ObservableLiveData webOpenEvents;
    public final ObservableLiveData webOpenEventsView;
    public final SearchApi searchEngine;
    public final kotlinx.coroutines.flow.MutableStateFlow filterTypesState;
    /**
     * Written only by updateQuery and collected by the subscribe$5 collector set up in the
     * constructor.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow urlState;

    public SearchViewModel(Application app, FileSystemProvider fileSystem) {
        super(app);

        settingsState = StateFlows.create(new SearchScreenState(null, null, null, 2047));
        settingsStateView = settingsState;
        suggestionEvents = new ObservableLiveData();
        suggestionEventsView = suggestionEvents;

        searchQueryEvents = new ObservableLiveData();

        submitEvents = new ObservableLiveData();
        submitEventsView = submitEvents;
        webOpenEvents = new ObservableLiveData();
        webOpenEventsView = webOpenEvents;

        // the engine runs its strategies in the order they are added
        CompositeSearchEngine engines = new CompositeSearchEngine(9);
        SearchStrategy firstStrategy = new SearchStrategy(1);
        // The list is reached by casting engines.strategies to ArrayList, so this line throws
        // ClassCastException if that field holds any other List type.
        ArrayList strategies = (ArrayList) engines.strategies;
        strategies.add(firstStrategy);
        strategies.add(new FallbackSearchStrategy());
        strategies.add(new SearchStrategy(0));
        engines.configured = true;
        searchEngine = new SearchApi(engines);

        filterTypesState = StateFlows.create(EmptyList.INSTANCE);

        urlState = StateFlows.create(new SearchScreenState(null, null, null, 2047));

        // The engine status is wrapped and collected by subscribe$1. Every subscription in this
        // constructor is bound to the view-model scope, so all of them stop when the view model is
        // cleared.
        FlowSource statusFlow = androidx.lifecycle.c.a(searchEngine.status);
        FlowSource distinctStatus = kotlinx.coroutines.flow.d.g(new MappedFlow(statusFlow, 0));
        SearchViewModel$subscribe$1 statusCollector = new SearchViewModel$subscribe$1(this, null);
        kotlinx.coroutines.flow.d.m(new SubscribedFlow(distinctStatus, statusCollector, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this));

        final FlowSource eventsFlow = fileSystem.eventFlow;
        SearchViewModel$subscribe$2 eventsCollector = new SearchViewModel$subscribe$2(this, null);
        kotlinx.coroutines.flow.d.m(new SubscribedFlow(eventsFlow, eventsCollector, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this));

        // Recently used files are requested with an empty filter string, RECENT ordering and the
        // four allowedFileTypes. The result then passes through two MappedFlow stages before
        // subscribe$4 collects it.
        FlowSource recentFiles = androidx.lifecycle.c.a(fileSystem.recentlyUsedFlow(new DataSortState("", NavigatorPageSortType.RECENT, allowedFileTypes)));

        final FlowSource recentItems = kotlinx.coroutines.flow.d.g(new MappedFlow(recentFiles, 0));
        final MappedFlow mappedRecentItems = new MappedFlow(recentItems, 1);
        SearchViewModel$subscribe$4 recentCollector = new SearchViewModel$subscribe$4(this, null);
        kotlinx.coroutines.flow.d.m(new SubscribedFlow(mappedRecentItems, recentCollector, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this));

        // Because urlState is the source here, every update that updateQuery makes to it reaches
        // the subscribe$5 collector.
        FlowSource urlStates = kotlinx.coroutines.flow.d.f(urlState);
        SearchViewModel$subscribe$5 urlCollector = new SearchViewModel$subscribe$5(this, null);
        kotlinx.coroutines.flow.d.m(new SubscribedFlow(urlStates, urlCollector, 2), androidx.lifecycle.ViewModelKt.getViewModelScope(this));

        // This job is launched only after all subscriptions are registered, and it runs on the IO
        // context rather than the scope's default.
        CoroutineLauncher.launchJobWithContext(androidx.lifecycle.ViewModelKt.getViewModelScope(this), CoroutineContexts.IO, null, new SearchViewModel$1(this, null), 2);
    }

    /**
     * resultOffset goes back to 0 synchronously, before the job is launched, so the index already
     * points at the first entry when the job runs.
     */
    public final void onResetToDefaults(SearchSettingsCallback callback) {
        resultOffset = 0;

        CoroutineLauncher.launchJobWithContext(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            null,
            null,
            new SearchViewModel$onResetToDefaults$1(this, callback, null),
            3
        );
    }

    /**
     * Changes no state itself; it only launches a job that receives the callback.
     */
    public final void onSettingsClick(SearchSettingsCallback callback) {
        CoroutineLauncher.launchJobWithContext(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            null,
            null,
            new SearchViewModel$onSettingsClick$1(this, callback, null),
            3
        );
    }

    public final void onSettingsChanged(SearchSettingsState settings) {
        // retry until the new settings are stored atomically
        SearchScreenState newState;
        do {
            newState = (SearchScreenState) settingsState.getValue();
        } while (!settingsState.g(newState, SearchScreenState.copy(newState, null, null, null, false, null, null, null, null, false, settings, 1023)));

        // The chosen index is kept so that later calls read the same entry that is picked below.
        resultOffset = settings.selectedSearchInIndex;

        // getOrNull gives null when the index is out of range, for example index 3 with two
        // entries. In that case, or when the entry has no type list, the search covers
        // LocalSearchSettings.Companion.getALL().
        final SearchIn searchIn = (SearchIn) kotlin.collections.CollectionsKt.getOrNull(settings.searchIn, resultOffset);
        List types;
        if (searchIn == null || (types = searchIn.types) == null) {
            types = LocalSearchSettings.Companion.getALL();
        }

        // The job receives this derived value, which combines the chosen types with the text,
        // match-case, whole-word and filename/content flags, rather than the raw settings object.
        final LocalSearchSettings localSettings = new LocalSearchSettings(types, settings.searchFor, settings.matchCase, settings.matchWholeWordsOnly, settings.searchInFilename, settings.searchInContent);

        CoroutineLauncher.launchJobWithContext(
            androidx.lifecycle.ViewModelKt.getViewModelScope(this),
            null,
            null,
            new SearchViewModel$onSettingsChanged$2(localSettings, this, null),
            3
        );
    }

    /**
     * Runs for each change of the query text. It refreshes the lock timer, passes the text to the
     * engine, cancels any earlier URL job and writes the text into both state flows. Only
     * non-blank text that looks like a URL then gets a new suggestion job. The result is true in
     * every case.
     */
    @Override
    public final boolean matchesModel(String query) {
        Calendar.getInstance().getTime().getTime();

        LockTimer lockTimer = LockTimer.INSTANCE;
        LockTimer.updateLockTimer();

        searchEngine.changeQuery(query);

        kotlinx.coroutines.Job previousJob = urlSuggestionJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }

        // Passing false means the text is stored unchanged in urlState and also becomes the query
        // in settingsState.
        updateQuery(query, false);

        // Blank text stops here. The cancelled job is not replaced, and urlSuggestionJob still
        // refers to it.
        if (!StringsKt.isBlank(query)) {
            String trimmed = StringsKt.trim((CharSequence) query).toString();
            // The match is made on the trimmed text, and the URL below is built from the trimmed
            // text as well.
            if (Patterns.WEB_URL.matcher(trimmed).matches()
                || urlPattern.f(trimmed)
            ) {
                final String url = kotlin.text.StringsKt.startsWith(trimmed, "http", false) ? trimmed : "https://" + trimmed;

                ScopeCloseable scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
                DefaultDispatcher defaultDispatcher = DispatcherProvider.defaultDispatcher;
                // The job receives both the built URL and the original, untrimmed query. It is
                // stored so that the next call can cancel it.
                urlSuggestionJob = CoroutineLauncher.launchJobWithContext(
                    scope,
                    CoroutineContexts.IO,
                    null,
                    new SearchViewModel$updateUrlSuggestion$1(url, this, query, null),
                    2
                );
            }
        }

        return true;
    }

    /**
     * Handles a submit. The raw string goes to submitEvents without touching the engine or either
     * state flow, and the result is always true.
     */
    @Override
    public final boolean matchesBrand(String searchString) {
        LockTimer lockTimer = LockTimer.INSTANCE;
        LockTimer.updateLockTimer();

        submitEvents.setValue(searchString);

        return true;
    }

    public final void updateQuery(String query, boolean performSearch) {
        final String mutableQuery = performSearch && !kotlin.text.StringsKt.startsWith(query, "http", false) ? "https://" + query : query;

        // each loop retries until its state update is applied atomically
        SearchScreenState state;
        if (performSearch) {
            do {
                state = (SearchScreenState) urlState.getValue();
            } while (!urlState.g(state, SearchScreenState.copy(state, query, mutableQuery, null, performSearch, null, null, null, null, false, null, 2026)));
        } else {
            do {
                state = (SearchScreenState) urlState.getValue();
            } while (!urlState.g(state, SearchScreenState.copy(state, query, mutableQuery, null, performSearch, null, null, null, null, false, null, 2026)));

            do {
                state = (SearchScreenState) settingsState.getValue();
            } while (!settingsState.g(state, SearchScreenState.copy(state, query, null, null, false, null, null, null, null, false, null, 2046)));
        }
    }
}

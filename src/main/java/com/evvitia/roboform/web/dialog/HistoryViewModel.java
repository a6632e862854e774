/*
 * Loads the browsing history from the data provider in growing pages on the IO dispatcher, and
 * publishes the growing list, or the Empty status, on the main thread. fetchHistoryPage cancels
 * the previous job, bumps requestSequence and launches startFetch. startFetch builds each page URI
 * with buildHistoryUri, turns rows into date headers and entries with renderPage, and hands a
 * snapshot to postHistoryResult, whose applyHistoryResult drops results from a superseded request.
 * The paging key and the last day seen carry from one page to the next, so a day header is not
 * repeated across pages. clearHistory and removeHistoryRecord change the data, then start a fresh
 * fetch from the main thread.
 */
package com.evvitia.roboform.web.dialog;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.evvitia.roboform.dataproviders.RFDataProvider;
import com.evvitia.roboform.web.TabControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import com.evvitia.roboform.App;
import com.evvitia.roboform.rffs.HomeDir;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobKt;


import unnamed.AppComponents2;
import unnamed.BrowserHistoryMenuHandler;
import com.evvitia.lib_util.util.logs.RfLogger;
import unnamed.HistoryCursorKey;
import unnamed.HistoryDateItem;
import unnamed.HistoryPageResult;
import unnamed.LocaleUtils2;
import androidx.lifecycle.MutableLiveData;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import javax.inject.Provider;
import kotlinx.coroutines.BuildersKt;

/**
 * Loads pages of browsing history from the data provider and publishes the items and a status
 * through MutableLiveData fields.
 */
public final class HistoryViewModel extends androidx.lifecycle.AndroidViewModel {
    /** What the history screen shows: a fetch under way, no entries, or the screen closing. */
    public enum HistoryStatus {
        Progress,
        Empty,
        Dismiss
    }


    public final long userId;
    public final TabControl historyRepository;

    /**
     * Passed to the provider query as its selection text. An empty value means an unfiltered list,
     * which is the only case where an empty result shows the Empty status.
     */
    public String searchQuery = "";
    /**
     * Incremented by each fetchHistoryPage. A result is applied only if its request id still
     * equals the current value, so a slower older fetch can't overwrite a newer one.
     */
    public final AtomicLong requestSequence = new AtomicLong();

    /**
     * _status and status are the same object; status is the one observers read.
     */
    public final MutableLiveData _status = new MutableLiveData();
    public final MutableLiveData status = _status;

    /**
     * Each time a page arrives it receives a fresh ArrayList of HistoryDateItem headers and
     * BrowserHistoryMenuHandler entries.
     */
    public final MutableLiveData _history = new MutableLiveData();
    public final MutableLiveData history = _history;

    public int fetchCount;
    /**
     * The running fetch. fetchHistoryPage cancels it before launching the next, and that
     * cancellation also cancels its provider query through the CancellationSignal.
     */
    public Job fetchJob;

    public HistoryViewModel(long userId, Application application) {
        super(application);
        this.userId = userId;
        this.historyRepository = (TabControl) ((Provider) AppComponents2.getComponent().getTabControlProvider()).get();
    }

    /**
     * The argument becomes startFetch's delay before querying; 0, as passed by clearHistory and
     * removeHistoryRecord, means no wait. It must be called on the main thread, since it sets
     * LiveData with setValue.
     */
    public final void fetchHistoryPage(long oldestKnownTime) {
        // Bumped before the old job is cancelled, so any result the old job has already posted is
        // stale when it runs.
        long requestId = requestSequence.incrementAndGet();
        // Read now, so the whole fetch uses the query in effect at the call even if searchQuery
        // changes later.
        String query = searchQuery;
        Job job = fetchJob;
        if (job != null) {
            job.cancel(null);
        }
        // The view sees Progress before the job has even started.
        _status.setValue(HistoryStatus.Progress);
        // Runs in the view-model scope on the IO dispatcher, so clearing the view model also
        // cancels the fetch.
        fetchJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        // startFetch blocks this IO thread until all pages are read or the job is
                        // cancelled.
                        startFetch(oldestKnownTime, HistoryViewModel.this, requestId, query, scope);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * The fetch job's body: after delayMillis (cancellable, so a fetch cancelled while waiting
     * never queries), pages of history are read from the data provider, 100 rows first and 500 at
     * a time after, and the items so far are published after each page. Cancelling the job also
     * cancels a running query. A history that can't be read publishes what was read (an empty
     * list when nothing was). Cancellation publishes nothing.
     */
    static void startFetch(long delayMillis, HistoryViewModel viewModel, long requestId, String pattern, CoroutineScope scope) {
        // A zero or negative delay skips both the wait and the extra cancellation check.
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                // An interrupt ends the fetch without publishing anything.
                return;
            }
            JobKt.ensureActive(scope.getCoroutineContext());
        }
        // Accumulates across pages. Every publish sends a copy of everything read so far, not just
        // the newest page.
        ArrayList items = new ArrayList();
        // Null for the first page, so buildHistoryUri adds no before_time or before_id.
        HistoryCursorKey lastKey = null;
        // The (year, day-of-year) pair of the last row written. It is carried between pages so a
        // page that continues the same day adds no second header.
        Pair lastDay = null;
        // A full page of 100 raises the limit to 500. For example, pages of 100, 500, 500 and then
        // 230 rows read 1330 rows in four queries.
        int limit = 100;
        boolean endOfList = false;
        try {
            Context context = App.getAppContext();
            // Without an app context nothing can be read, so the empty list is posted; it shows
            // Empty when there is no search.
            if (context == null) {
                postHistoryResult(requestId, viewModel, pattern, items);
                return;
            }
            ContentResolver resolver = context.getContentResolver();
            while (!endOfList) {
                JobKt.ensureActive(scope.getCoroutineContext());
                // A fresh signal for each query. The completion handler below cancels it if the
                // job ends while the query is running.
                final CancellationSignal cancellationSignal = new CancellationSignal();
                DisposableHandle completionHandle = JobKt.getJob(scope.getCoroutineContext()).invokeOnCompletion(cause -> {
                    cancellationSignal.cancel();
                    return Unit.INSTANCE;
                });
                Cursor cursor;
                try {
                    cursor = resolver.query(buildHistoryUri(viewModel, limit, lastKey), null, pattern, null, null, cancellationSignal);
                } finally {
                    // Disposed as soon as the query returns, so handlers don't pile up on the job,
                    // one per page.
                    completionHandle.dispose();
                }
                // A null cursor ends paging; items from earlier pages were already posted.
                if (cursor == null) {
                    endOfList = true;
                    continue;
                }
                HistoryPageResult page;
                try {
                    page = renderPage(viewModel, cursor, items, lastDay);
                } finally {
                    // Closed even when renderPage throws.
                    cursor.close();
                }
                // Null means the cursor lacks a required column. renderPage has already reported
                // it, and paging stops.
                if (page == null) {
                    endOfList = true;
                    continue;
                }
                lastDay = page.lastDay;
                lastKey = page.lastKey;
                // Checked before posting, so a page read by a cancelled job is not published.
                JobKt.ensureActive(scope.getCoroutineContext());
                postHistoryResult(requestId, viewModel, pattern, items);
                // A page shorter than the limit is the last one. For example, 100 of 100 rows
                // continues with limit 500, while 37 rows ends the loop.
                if (page.count >= limit) {
                    limit = 500;
                } else {
                    endOfList = true;
                }
            }
            // Covers loop exits that posted nothing, such as a null cursor or bad columns on the
            // first page, so the view still gets a result.
            if (items.isEmpty()) {
                postHistoryResult(requestId, viewModel, pattern, items);
            }
        } catch (CancellationException e) {
            // Rethrown so the coroutine ends as cancelled and nothing is published.
            throw e;
        } catch (Throwable t) {
            RfLogger.logErrorDetail("ShowHistoryVM", t);
            if (items.isEmpty()) {
                postHistoryResult(requestId, viewModel, pattern, items);
            }
        }
    }

    /** publishHistoryResult for a caller off the main thread: the same step, posted to it. */
    static void postHistoryResult(long requestId, HistoryViewModel viewModel, String query, ArrayList items) {
        // Copied now, because startFetch keeps adding to items on the IO thread while this runs
        // later on the main thread.
        final ArrayList snapshot = new ArrayList(items);
        // Uses a new main-looper Handler on each call, so applyHistoryResult runs on the main
        // thread, where setValue is allowed.
        new Handler(Looper.getMainLooper()).post(() -> applyHistoryResult(requestId, viewModel, query, snapshot));
    }

    /**
     * Results of a superseded request are dropped. An unfiltered empty history shows the Empty
     * status; otherwise (a search with no match too) a copy of the items is published.
     */
    static void applyHistoryResult(long requestId, HistoryViewModel viewModel, String query, ArrayList items) {
        // Compares against the sequence when the result is applied, not when it was posted. For
        // example, if request 3 posted but a new fetch has made the sequence 4, the result from 3
        // is dropped.
        if (requestId != viewModel.requestSequence.get()) {
            return;
        }
        if (items.isEmpty() && query.isEmpty()) {
            viewModel._status.setValue(HistoryStatus.Empty);
            return;
        }
        viewModel._history.setValue(new ArrayList(items));
    }

    /**
     * Builds a content URI on the data provider's authority with path files/sorted_by_rank and a
     * limit parameter, plus before_time and before_id from the last key after the first page. For
     * example, limit 500 after key (86400, 42) adds limit=500, before_time=86400 and before_id=42.
     */
    public static final Uri buildHistoryUri(HistoryViewModel viewModel, int limit, HistoryCursorKey before) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("files");
        builder.appendPath("sorted_by_rank");
        UriMatcher matcher = RFDataProvider.uriMatcher;
        builder.scheme(ContentResolver.SCHEME_CONTENT);
        builder.authority("com.evvitia.roboform.rfdataprovider");
        builder.appendQueryParameter("limit", String.valueOf(limit));
        if (before != null) {
            builder.appendQueryParameter("before_time", String.valueOf(before.time));
            builder.appendQueryParameter("before_id", String.valueOf(before.historyId));
        }
        return builder.build();
    }

    /**
     * Returns the suspension marker when the inner step suspends, so the caller resumes later;
     * otherwise it returns Unit.INSTANCE.
     */
    public static final Object publishHistoryResult(long requestId, HistoryViewModel viewModel, String query, ArrayList items, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Switches to the main dispatcher for applyHistoryResult, a suspending counterpart of
        // postHistoryResult's Handler post. Here the items are passed on without a copy.
        Object result = BuildersKt.withContext(Dispatchers.getMain(), new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<? super Unit> c) {
                applyHistoryResult(requestId, viewModel, query, items);
                return Unit.INSTANCE;
            }
        }, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    // Adds a date header whenever the day changes, then one item per history row.
    public static final HistoryPageResult renderPage(HistoryViewModel viewModel, Cursor cursor, ArrayList items, Pair lastDay) {
        // An empty cursor gives count 0, keeps the previous day and returns a null key; startFetch
        // then sees a count below the limit and stops.
        if (!cursor.moveToFirst()) return new HistoryPageResult(0, lastDay, null);

        int timeIndex = cursor.getColumnIndex("time");
        int nameIndex = cursor.getColumnIndex("name");
        int urlIndex = cursor.getColumnIndex("url");
        int idIndex = cursor.getColumnIndex("history_id");

        // A missing column ends paging with null instead of throwing, and the column names that
        // are present are reported.
        if (timeIndex < 0 || nameIndex < 0 || urlIndex < 0 || idIndex < 0) {
            RfLogger.report("History cursor has invalid columns: " + String.join(", ", cursor.getColumnNames()));
            return null;
        }

        Pair currentDay = lastDay;
        int count = 0;
        // Ends as the key of the last row read; startFetch passes it as the next page's
        // before_time and before_id.
        HistoryCursorKey lastKey = null;

        while (!cursor.isAfterLast()) {
            long timestamp = cursor.getLong(timeIndex);
            lastKey = new HistoryCursorKey(timestamp, cursor.getLong(idIndex));
            Calendar calendar = Calendar.getInstance();
            // The time column is in seconds and Date takes milliseconds, so 86400 becomes
            // 86400000.
            calendar.setTime(new Date(timestamp * 1000L));
            // Calendar field 1 is YEAR and field 6 is DAY_OF_YEAR, so rows on the same local
            // calendar day give equal pairs. The first row of a page is compared with the day
            // carried in from the previous page.
            Pair day = new Pair(calendar.get(1), calendar.get(6));
            if (!day.equals(currentDay)) {
                currentDay = day;
                // The header uses the current app locale, in the form two-digit day, full month
                // name, comma, four-digit year.
                items.add(new HistoryDateItem(Objects.requireNonNull(new SimpleDateFormat("dd MMMM, yyyy", LocaleUtils2.getCurrentLocale()).format(new Date(timestamp * 1000L)))));
            }
            // name and url must be non-null. A null value throws, and startFetch catches and logs
            // it.
            BrowserHistoryMenuHandler dialogItem = new BrowserHistoryMenuHandler(
                    Objects.requireNonNull(cursor.getString(nameIndex)),
                    Objects.requireNonNull(cursor.getString(urlIndex)),
                    timestamp);
            // Each entry keeps a reference to this view model.
            dialogItem.dialog = viewModel;
            items.add(dialogItem);
            count++;
            cursor.moveToNext();
        }
        return new HistoryPageResult(count, currentDay, lastKey);
    }

    public final void clearHistory() {
        _status.setValue(HistoryStatus.Progress);
        // The table is cleared, then fetched again from the start so the view shows it empty.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        HomeDir.INSTANCE.clearDatabaseTable();
                        // The clear runs on the IO thread, so the refetch is posted to the main
                        // thread, where fetchHistoryPage may set LiveData.
                        new Handler(Looper.getMainLooper()).post(() -> fetchHistoryPage(0L));
                        return Unit.INSTANCE;
                    }
                });
    }

    public final void onEntryClick(long historyId) {
        // The deletion runs on the IO dispatcher; removeHistoryRecord posts the refetch back to
        // the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        removeHistoryRecord(historyId);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Deletes the history record of that time through the data provider (a failed delete is only
     * logged), then fetches the list again on the main thread.
     */
    void removeHistoryRecord(long timeMillis) {
        try {
            Context context = App.getAppContext();
            // Without an app context it returns early and does not refetch.
            if (context == null) {
                return;
            }
            Uri uri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .appendPath("removeHistoryRecord")
                    .authority("com.evvitia.roboform.rfdataprovider")
                    .build();
            try {
                // Deletes rows whose time equals the argument; the returned row count is not
                // checked.
                context.getContentResolver().delete(uri, "time=" + timeMillis, null);
            } catch (Exception e) {
                RfLogger.logErrorDetail("ShowHistoryVM", e);
            }
        } catch (Throwable t) {
            // Only the context lookup or the URI building can reach this outer catch, since the
            // delete has its own.
            RfLogger.logErrorDetail("ShowHistoryVM", t);
        }
        // Reached after a delete attempt, failed or not, and starts a fresh fetch with no delay.
        new Handler(Looper.getMainLooper()).post(() -> fetchHistoryPage(0L));
    }
}

/*
 * Runs one of several small operations picked by an integer code. Each operation takes a single
 * long value and one object whose type depends on the code: a drawing context, a database
 * connection, a continuation holder, a semantics receiver or a preference store. Most codes
 * prepare one SQL statement on the connection, bind the long as its only parameter, step it and
 * close it in a finally block. They return either the changed-row count or the matching rows
 * mapped to entity objects. Instances never change after construction, so one task can be invoked
 * many times. invoke casts its argument without checking, so each caller must pass the object type
 * that matches taskType.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import com.evvitia.roboform.web.download.AppDownloadEntity;
import com.evvitia.roboform.web.download.AppDownloadSegmentEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Result;

/**
 * Pairs a branch selector with its single long operand so the two can be passed wherever an
 * ObjectFunction is expected; no other state is kept between calls.
 */
public final class RoomDatabaseTask implements ObjectFunction {
    /**
     * Chooses the branch in invoke: the values 0 through 10 each pick a specific case, and every
     * other value, including negatives, falls through to the work-spec query at the end.
     */
    public final int taskType;
    /**
     * The only operand for every branch. Depending on taskType it is a row id, a download id, a
     * time bound, a value handed to a callback, a stored preference value, or a value placed into
     * drawing or semantics objects.
     */
    public final long argument;

    /**
     * The operand comes first and the selector second, the reverse of the field order; when a
     * caller passes two int values, swapping them still compiles, so check the order when adding
     * call sites.
     */
    public RoomDatabaseTask(long argument, int taskType) {
        this.taskType = taskType;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0) {
        // Database branches return boxed results: row counts as Integer, and single entities or
        // lists as Object. The non-database branches return kotlin.Unit, null, or whatever the
        // drawing call gives back.
        switch (taskType) {
            case 0: {
                // If p0 is not this draw type, the cast throws ClassCastException before any
                // drawing work starts.
                androidx.compose.ui.draw.b ctx = (androidx.compose.ui.draw.b) p0;
                // half of the width packed into the upper 32 bits of the size
                float dx = Float.intBitsToFloat((int) (ctx.b.f() >> 32)) / 2.0F;
                // The outline is built from the context and the half-width. The lambda below
                // captures the same half-width and outline, so both sides of the drawing agree on
                // one size for each call.
                DrawOutline source = DrawShapes.createOutline(ctx, dx);
                // argument is passed to ColorLambda together with the fixed code 5, and the value
                // returned by ctx.c is passed back unchanged.
                return ctx.c(new GestureLambda(dx, source, new ColorLambda(argument, 5)));
            }
            case 1: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Deletes the download row whose id equals argument.
                DatabaseStatement st = db.prepare("DELETE FROM app_downloads WHERE id = ?");
                int changed;
                try {
                    st.bindLong(1, argument);
                    st.step();
                    // The count is read after step and before close, while the connection still
                    // reflects this statement; it is 0 when no row had that id.
                    changed = ConnectionUtils.getChangedRowCount(db);
                } finally {
                    // Closing in finally releases the statement even if binding, stepping or
                    // counting throws; in that case the exception propagates and nothing is
                    // returned.
                    st.close();
                }
                // The int count is boxed to Integer because invoke returns Object.
                return changed;
            }
            case 2: {
                DatabaseConnection db = (DatabaseConnection) p0;
                DatabaseStatement st = db.prepare(
                        "SELECT * FROM app_downloads WHERE id = ? LIMIT 1");
                Object result = null;
                try {
                    st.bindLong(1, argument);
                    // Every column index is looked up by name before the first step, so the order
                    // of columns in the table does not matter, but each name here must match the
                    // schema exactly.
                    int idCol = ColumnIndex.getOrThrow(st, "id");
                    int sourceUrl = ColumnIndex.getOrThrow(st, "sourceUrl");
                    int fileName = ColumnIndex.getOrThrow(st, "fileName");
                    int description = ColumnIndex.getOrThrow(st, "description");
                    int mimeType = ColumnIndex.getOrThrow(st, "mimeType");
                    int route = ColumnIndex.getOrThrow(st, "route");
                    int state = ColumnIndex.getOrThrow(st, "state");
                    int pauseCause = ColumnIndex.getOrThrow(st, "pauseCause");
                    int bytesDownloaded = ColumnIndex.getOrThrow(st, "bytesDownloaded");
                    int totalBytes = ColumnIndex.getOrThrow(st, "totalBytes");
                    int localUri = ColumnIndex.getOrThrow(st, "localUri");
                    int failureReason = ColumnIndex.getOrThrow(st, "failureReason");
                    int createdAt = ColumnIndex.getOrThrow(st, "createdAt");
                    int updatedAt = ColumnIndex.getOrThrow(st, "updatedAt");
                    int profileName = ColumnIndex.getOrThrow(st, "profileName");
                    int etag = ColumnIndex.getOrThrow(st, "etag");
                    int lastModified = ColumnIndex.getOrThrow(st, "lastModified");
                    int pageUrl = ColumnIndex.getOrThrow(st, "pageUrl");
                    int pageOrigin = ColumnIndex.getOrThrow(st, "pageOrigin");
                    int tabId = ColumnIndex.getOrThrow(st, "tabId");
                    int recordedAtElapsedMs = ColumnIndex.getOrThrow(st, "recordedAtElapsedMs");
                    int requiresRuntimeContext = ColumnIndex.getOrThrow(st, "requiresRuntimeContext");
                    int networkPreference = ColumnIndex.getOrThrow(st, "networkPreference");
                    int consentState = ColumnIndex.getOrThrow(st, "consentState");
                    int segmentedMode = ColumnIndex.getOrThrow(st, "segmentedMode");
                    int segmentFallbackReason = ColumnIndex.getOrThrow(st, "segmentFallbackReason");
                    // step is called once, because the query has LIMIT 1; if it returns false, no
                    // row has this id and result stays null.
                    if (st.step()) {
                        // Columns read behind an isNull check may hold NULL and map to null; the
                        // rest are read directly. The two flag columns become booleans when their
                        // low 32 bits are nonzero, so a stored 1 reads as true and a stored 0 as
                        // false.
                        result = new AppDownloadEntity(
                                st.getLong(idCol),
                                st.getText(sourceUrl),
                                st.getText(fileName),
                                st.getText(description),
                                st.getText(mimeType),
                                st.getText(route),
                                st.getText(state),
                                st.getText(pauseCause),
                                st.getLong(bytesDownloaded),
                                st.getLong(totalBytes),
                                st.isNull(localUri) ? null : st.getText(localUri),
                                st.isNull(failureReason) ? null : st.getText(failureReason),
                                st.getLong(createdAt),
                                st.getLong(updatedAt),
                                st.isNull(profileName) ? null : st.getText(profileName),
                                st.isNull(etag) ? null : st.getText(etag),
                                st.isNull(lastModified) ? null : st.getText(lastModified),
                                st.isNull(pageUrl) ? null : st.getText(pageUrl),
                                st.isNull(pageOrigin) ? null : st.getText(pageOrigin),
                                st.getLong(tabId),
                                st.getLong(recordedAtElapsedMs),
                                (int) st.getLong(requiresRuntimeContext) != 0,
                                st.getText(networkPreference),
                                st.getText(consentState),
                                (int) st.getLong(segmentedMode) != 0,
                                st.isNull(segmentFallbackReason)
                                        ? null
                                        : st.getText(segmentFallbackReason));
                    }
                } finally {
                    // The statement is closed whether or not a row was found and whether or not
                    // mapping threw.
                    st.close();
                }
                // null here means no download with this id exists, not an error.
                return result;
            }
            case 3: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Switches a download to segmented mode only while it is still QUEUED, DOWNLOADING
                // or PAUSED. For a row in any other state, or for an id with no row, the count is
                // 0, so callers can tell from the result whether the switch took effect.
                DatabaseStatement st = db.prepare(
                        "UPDATE app_downloads SET segmentedMode = 1 WHERE id = ? AND state IN ('QUEUED', 'DOWNLOADING', 'PAUSED')");
                int changed;
                try {
                    st.bindLong(1, argument);
                    st.step();
                    // Read before close, as in the delete branches; a 1 confirms the update
                    // matched.
                    changed = ConnectionUtils.getChangedRowCount(db);
                } finally {
                    st.close();
                }
                // Returned boxed, as in the other counting branches.
                return changed;
            }
            case 4: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Runs the same lookup and mapping as case 2. The two branches are separate
                // copies, so a column added to app_downloads must be mapped in both to keep their
                // results alike.
                DatabaseStatement st = db.prepare(
                        "SELECT * FROM app_downloads WHERE id = ? LIMIT 1");
                Object result = null;
                try {
                    st.bindLong(1, argument);
                    int idCol = ColumnIndex.getOrThrow(st, "id");
                    int sourceUrl = ColumnIndex.getOrThrow(st, "sourceUrl");
                    int fileName = ColumnIndex.getOrThrow(st, "fileName");
                    int description = ColumnIndex.getOrThrow(st, "description");
                    int mimeType = ColumnIndex.getOrThrow(st, "mimeType");
                    int route = ColumnIndex.getOrThrow(st, "route");
                    int state = ColumnIndex.getOrThrow(st, "state");
                    int pauseCause = ColumnIndex.getOrThrow(st, "pauseCause");
                    int bytesDownloaded = ColumnIndex.getOrThrow(st, "bytesDownloaded");
                    int totalBytes = ColumnIndex.getOrThrow(st, "totalBytes");
                    int localUri = ColumnIndex.getOrThrow(st, "localUri");
                    int failureReason = ColumnIndex.getOrThrow(st, "failureReason");
                    int createdAt = ColumnIndex.getOrThrow(st, "createdAt");
                    int updatedAt = ColumnIndex.getOrThrow(st, "updatedAt");
                    int profileName = ColumnIndex.getOrThrow(st, "profileName");
                    int etag = ColumnIndex.getOrThrow(st, "etag");
                    int lastModified = ColumnIndex.getOrThrow(st, "lastModified");
                    int pageUrl = ColumnIndex.getOrThrow(st, "pageUrl");
                    int pageOrigin = ColumnIndex.getOrThrow(st, "pageOrigin");
                    int tabId = ColumnIndex.getOrThrow(st, "tabId");
                    int recordedAtElapsedMs = ColumnIndex.getOrThrow(st, "recordedAtElapsedMs");
                    int requiresRuntimeContext = ColumnIndex.getOrThrow(st, "requiresRuntimeContext");
                    int networkPreference = ColumnIndex.getOrThrow(st, "networkPreference");
                    int consentState = ColumnIndex.getOrThrow(st, "consentState");
                    int segmentedMode = ColumnIndex.getOrThrow(st, "segmentedMode");
                    int segmentFallbackReason = ColumnIndex.getOrThrow(st, "segmentFallbackReason");
                    // As in case 2, one step is enough; with no matching row, result stays null.
                    if (st.step()) {
                        result = new AppDownloadEntity(
                                st.getLong(idCol),
                                st.getText(sourceUrl),
                                st.getText(fileName),
                                st.getText(description),
                                st.getText(mimeType),
                                st.getText(route),
                                st.getText(state),
                                st.getText(pauseCause),
                                st.getLong(bytesDownloaded),
                                st.getLong(totalBytes),
                                st.isNull(localUri) ? null : st.getText(localUri),
                                st.isNull(failureReason) ? null : st.getText(failureReason),
                                st.getLong(createdAt),
                                st.getLong(updatedAt),
                                st.isNull(profileName) ? null : st.getText(profileName),
                                st.isNull(etag) ? null : st.getText(etag),
                                st.isNull(lastModified) ? null : st.getText(lastModified),
                                st.isNull(pageUrl) ? null : st.getText(pageUrl),
                                st.isNull(pageOrigin) ? null : st.getText(pageOrigin),
                                st.getLong(tabId),
                                st.getLong(recordedAtElapsedMs),
                                (int) st.getLong(requiresRuntimeContext) != 0,
                                st.getText(networkPreference),
                                st.getText(consentState),
                                (int) st.getLong(segmentedMode) != 0,
                                st.isNull(segmentFallbackReason)
                                        ? null
                                        : st.getText(segmentFallbackReason));
                    }
                } finally {
                    st.close();
                }
                // null means no row matched the id in argument.
                return result;
            }
            case 5: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Removes every segment row for the download id in argument. The count can be any
                // number, and it is 0 when the download had no segments.
                DatabaseStatement st = db.prepare("DELETE FROM app_download_segments WHERE downloadId = ?");
                int changed;
                try {
                    st.bindLong(1, argument);
                    st.step();
                    // The count covers every segment row removed by this one statement.
                    changed = ConnectionUtils.getChangedRowCount(db);
                } finally {
                    st.close();
                }
                return changed;
            }
            case 6: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Rows come back sorted by segmentIndex, so each entity's position in the list
                // follows its segment index.
                DatabaseStatement st = db.prepare(
                        "SELECT * FROM app_download_segments WHERE downloadId = ? ORDER BY segmentIndex");
                ArrayList<AppDownloadSegmentEntity> resultList;
                try {
                    st.bindLong(1, argument);
                    // Segment column indexes are resolved by name once, before stepping, and then
                    // reused for every row.
                    int downloadId = ColumnIndex.getOrThrow(st, "downloadId");
                    int segmentIndex = ColumnIndex.getOrThrow(st, "segmentIndex");
                    int generation = ColumnIndex.getOrThrow(st, "generation");
                    int startOffset = ColumnIndex.getOrThrow(st, "startOffset");
                    int endInclusive = ColumnIndex.getOrThrow(st, "endInclusive");
                    int downloadedBytes = ColumnIndex.getOrThrow(st, "downloadedBytes");
                    int state = ColumnIndex.getOrThrow(st, "state");
                    int preferredTransport = ColumnIndex.getOrThrow(st, "preferredTransport");
                    int retryCount = ColumnIndex.getOrThrow(st, "retryCount");
                    int updatedAt = ColumnIndex.getOrThrow(st, "updatedAt");
                    // The list is created before the first step, so a download with no segments
                    // yields an empty list, never null.
                    resultList = new ArrayList<>();
                    // Steps until the cursor is exhausted, adding one entity per row.
                    while (st.step()) {
                        // segmentIndex and retryCount are stored as longs and cast to int, which
                        // keeps only their low 32 bits.
                        resultList.add(
                                new AppDownloadSegmentEntity(
                                        st.getLong(downloadId),
                                        (int) st.getLong(segmentIndex),
                                        st.getText(generation),
                                        st.getLong(startOffset),
                                        st.getLong(endInclusive),
                                        st.getLong(downloadedBytes),
                                        st.getText(state),
                                        st.getText(preferredTransport),
                                        (int) st.getLong(retryCount),
                                        st.getLong(updatedAt)));
                    }
                } finally {
                    // Closed even if mapping a row throws; any rows already added are then lost
                    // with the exception.
                    st.close();
                }
                // resultList is always assigned inside the try block, so it is set whenever this
                // line is reached.
                return resultList;
            }
            case 7: {
                // p0 carries a callback and a continuation; this branch runs the callback and
                // resumes the continuation with its outcome.
                ContinuationHolder holder = (ContinuationHolder) p0;
                ObjectFunction callback = holder.callback;
                // Nothing happens unless both the callback and the continuation are set; if either
                // is null, the branch does nothing and still returns Unit.
                if (callback != null) {
                    ResumableContinuation c = holder.continuation;
                    if (c != null) {
                        Object result;
                        try {
                            // argument is boxed to a Long for the call; the callback's return
                            // value is used as the success value.
                            result = callback.invoke(argument);
                        } catch (Throwable e) {
                            // Any Throwable, errors included, is wrapped as a failed Result, so
                            // the continuation is resumed instead of being left waiting.
                            result = new Result.Failure(e);
                        }
                        // Resumes with the callback's raw return value on success, or with the
                        // Failure wrapper when it threw.
                        c.resumeWith(result);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                SemanticsReceiver scope = (SemanticsReceiver) p0;
                // Publishes handle information for a cursor handle with a middle anchor, carrying
                // argument and the fixed flag true; the receiver is changed in place, so the
                // branch returns Unit.
                scope.set(
                        SelectionSemantics.HANDLE_INFO,
                        new CursorHandleInfo(
                                Handle.Cursor,
                                argument,
                                SelectionHandleAnchor.Middle,
                                true));
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                // The cast fails with ClassCastException if p0 is not a PreferenceStore, and
                // nothing is stored.
                PreferenceStore prefs = (PreferenceStore) p0;
                // Stores argument under ServiceWrapper.VALUE_KEY. This case returns null rather
                // than kotlin.Unit.INSTANCE.
                prefs.putLong(ServiceWrapper.VALUE_KEY, argument);
                return null;
            }
            case 10: {
                DatabaseConnection db = (DatabaseConnection) p0;
                // Deletes usage logs strictly older than the cutoff in argument. A row whose
                // createdAtUnixMs equals the cutoff is kept: with a cutoff of 1000, a row at 999
                // is deleted and a row at 1000 stays.
                DatabaseStatement st = db.prepare("DELETE FROM usage_logs WHERE createdAtUnixMs < ?");
                int changed;
                try {
                    st.bindLong(1, argument);
                    st.step();
                    // The count is the number of log rows pruned, and it is 0 when none were older
                    // than the cutoff.
                    changed = ConnectionUtils.getChangedRowCount(db);
                } finally {
                    st.close();
                }
                return changed;
            }
            default: {
                // Reached for every taskType outside 0 through 10.
                DatabaseConnection db = (DatabaseConnection) p0;
                // Selects work specs enqueued at or after the time in argument whose state code is
                // 2, 3 or 5, newest enqueue first.
                DatabaseStatement st = db.prepare(
                        "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                ArrayList<WorkSpecRecord> result;
                try {
                    st.bindLong(1, argument);
                    // All thirty-three column indexes are resolved by name before stepping, so
                    // every row reuses the same lookups.
                    int idIndex = ColumnIndex.getOrThrow(st, "id");
                    int stateIndex = ColumnIndex.getOrThrow(st, "state");
                    int workerClassNameIndex = ColumnIndex.getOrThrow(st, "worker_class_name");
                    int inputMergerClassNameIndex = ColumnIndex.getOrThrow(st, "input_merger_class_name");
                    int inputIndex = ColumnIndex.getOrThrow(st, "input");
                    int outputIndex = ColumnIndex.getOrThrow(st, "output");
                    int initialDelayIndex = ColumnIndex.getOrThrow(st, "initial_delay");
                    int intervalDurationIndex = ColumnIndex.getOrThrow(st, "interval_duration");
                    int flexDurationIndex = ColumnIndex.getOrThrow(st, "flex_duration");
                    int runAttemptCountIndex = ColumnIndex.getOrThrow(st, "run_attempt_count");
                    int backoffPolicyIndex = ColumnIndex.getOrThrow(st, "backoff_policy");
                    int backoffDelayDurationIndex = ColumnIndex.getOrThrow(st, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = ColumnIndex.getOrThrow(st, "last_enqueue_time");
                    int minimumRetentionDurationIndex = ColumnIndex.getOrThrow(st, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = ColumnIndex.getOrThrow(st, "schedule_requested_at");
                    int runInForegroundIndex = ColumnIndex.getOrThrow(st, "run_in_foreground");
                    int outOfQuotaPolicyIndex = ColumnIndex.getOrThrow(st, "out_of_quota_policy");
                    int periodCountIndex = ColumnIndex.getOrThrow(st, "period_count");
                    int generationIndex = ColumnIndex.getOrThrow(st, "generation");
                    int nextScheduleTimeOverrideIndex = ColumnIndex.getOrThrow(st, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = ColumnIndex.getOrThrow(st, "next_schedule_time_override_generation");
                    int stopReasonIndex = ColumnIndex.getOrThrow(st, "stop_reason");
                    int traceTagIndex = ColumnIndex.getOrThrow(st, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = ColumnIndex.getOrThrow(st, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = ColumnIndex.getOrThrow(st, "required_network_type");
                    int requiredNetworkRequestIndex = ColumnIndex.getOrThrow(st, "required_network_request");
                    int requiresChargingIndex = ColumnIndex.getOrThrow(st, "requires_charging");
                    int requiresDeviceIdleIndex = ColumnIndex.getOrThrow(st, "requires_device_idle");
                    int requiresBatteryNotLowIndex = ColumnIndex.getOrThrow(st, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = ColumnIndex.getOrThrow(st, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = ColumnIndex.getOrThrow(st, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = ColumnIndex.getOrThrow(st, "trigger_max_content_delay");
                    int contentUriTriggersIndex = ColumnIndex.getOrThrow(st, "content_uri_triggers");
                    // Created before stepping, so no matching work gives an empty list rather than
                    // null.
                    result = new ArrayList<>();
                    while (st.step()) {
                        String id = st.getText(idIndex);
                        // Stored integer codes are turned into enums through CharClassifier; each
                        // long is cut to int first.
                        WorkInfo.State state = CharClassifier.toState((int) st.getLong(stateIndex));
                        String workerClassName = st.getText(workerClassNameIndex);
                        String inputMergerClassName = st.getText(inputMergerClassNameIndex);
                        byte[] inputBytes = st.getBlob(inputIndex);
                        // static read kept before decoding the work data
                        WorkData defaultData = WorkData.DEFAULT;
                        // Input and output are decoded from their own blobs, independently of each
                        // other.
                        WorkData input = WorkDataSerializer.fromBytes(inputBytes);
                        WorkData output = WorkDataSerializer.fromBytes(st.getBlob(outputIndex));
                        long initialDelay = st.getLong(initialDelayIndex);
                        long intervalDuration = st.getLong(intervalDurationIndex);
                        long flexDuration = st.getLong(flexDurationIndex);
                        // Counters and generations are cast from long to int, keeping only their
                        // low 32 bits.
                        int runAttemptCount = (int) st.getLong(runAttemptCountIndex);
                        BackoffPolicy backoffPolicy = CharClassifier.toBackoffPolicy((int) st.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = st.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = st.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = st.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = st.getLong(scheduleRequestedAtIndex);
                        // The flag becomes true when the low 32 bits of the stored value are
                        // nonzero.
                        boolean runInForeground = (int) st.getLong(runInForegroundIndex) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = CharClassifier.toOutOfQuotaPolicy((int) st.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) st.getLong(periodCountIndex);
                        int generation = (int) st.getLong(generationIndex);
                        long nextScheduleTimeOverride = st.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) st.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) st.getLong(stopReasonIndex);
                        // traceTag may be NULL in the table and then stays null in the record.
                        String traceTag = st.isNull(traceTagIndex) ? null : st.getText(traceTagIndex);
                        // The backoff flag has three values: a NULL column stays null, 0 becomes
                        // false, and any value whose low 32 bits are nonzero becomes true.
                        Integer backoffValue;
                        if (st.isNull(backoffOnSystemInterruptionsIndex)) {
                            backoffValue = null;
                        } else {
                            backoffValue = (int) st.getLong(backoffOnSystemInterruptionsIndex);
                        }
                        Boolean backoffOnSystemInterruptions =
                                backoffValue != null ? Boolean.valueOf(backoffValue.intValue() != 0) : null;
                        NetworkType networkType = CharClassifier.toNetworkType((int) st.getLong(requiredNetworkTypeIndex));
                        // The network request and the content URI triggers are stored as blobs and
                        // decoded through CharClassifier.
                        NetworkRequestSpec networkRequest = CharClassifier.toNetworkRequest(st.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = (int) st.getLong(requiresChargingIndex) != 0;
                        boolean requiresDeviceIdle = (int) st.getLong(requiresDeviceIdleIndex) != 0;
                        boolean requiresBatteryNotLow = (int) st.getLong(requiresBatteryNotLowIndex) != 0;
                        boolean requiresStorageNotLow = (int) st.getLong(requiresStorageNotLowIndex) != 0;
                        long triggerContentUpdateDelay = st.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = st.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = CharClassifier.toContentUriTriggers(st.getBlob(contentUriTriggersIndex));
                        // The nine constraint fields are grouped into one object first; the record
                        // constructor takes that object as a single argument in tenth place.
                        WorkConstraints constraints = new WorkConstraints(
                                networkRequest,
                                networkType,
                                requiresCharging,
                                requiresDeviceIdle,
                                requiresBatteryNotLow,
                                requiresStorageNotLow,
                                triggerContentUpdateDelay,
                                triggerMaxContentDelay,
                                contentUriTriggers);
                        // Each row adds one record, in the query's newest-first order.
                        result.add(
                                new WorkSpecRecord(
                                        id,
                                        state,
                                        workerClassName,
                                        inputMergerClassName,
                                        input,
                                        output,
                                        initialDelay,
                                        intervalDuration,
                                        flexDuration,
                                        constraints,
                                        runAttemptCount,
                                        backoffPolicy,
                                        backoffDelayDuration,
                                        lastEnqueueTime,
                                        minimumRetentionDuration,
                                        scheduleRequestedAt,
                                        runInForeground,
                                        outOfQuotaPolicy,
                                        periodCount,
                                        generation,
                                        nextScheduleTimeOverride,
                                        nextScheduleTimeOverrideGeneration,
                                        stopReason,
                                        traceTag,
                                        backoffOnSystemInterruptions));
                    }
                } finally {
                    // Closed even if a decoder or converter throws partway through the rows.
                    st.close();
                }
                // Holds every matching work spec, newest enqueue first, or is empty.
                return result;
            }
        }
    }
}

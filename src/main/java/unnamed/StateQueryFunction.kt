/*
 * Packs many unrelated one-argument operations into one function object. The variant field picks
 * the branch in invoke, and value is the single string every branch uses: as a SQL parameter, a
 * semantics entry, a comparison key or text to merge. Each branch casts the argument to the type
 * it expects, so a mismatched argument throws ClassCastException. Database branches prepare one
 * statement on the given connection, bind value, read rows or run an update, and close the
 * statement in a finally block so it is released even when binding or stepping throws.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.web.download.AppDownloadEntity
import com.evvitia.roboform.web.download.AppDownloadPauseCause
import com.evvitia.roboform.web.download.AppDownloadState
import com.evvitia.roboform.web.download.AppManagedDownloadManager
import io.github.telrator.adblockclient.AdBlockClient

/**
 * Both fields are fixed at construction, so an instance takes the same branch on every call.
 */
class StateQueryFunction : UnaryFunction {
    /**
     * Selects the branch in invoke; numbers outside 0 to 28, including negatives, fall to the else
     * branch.
     */
    val variant: Int
    /**
     * Shared input of every branch; most branches pass it straight to bindText, and case 18
     * requires it to be non-null.
     */
    val value: String?

    constructor(manager: AppManagedDownloadManager, value: String?) {
        variant = 0
        this.value = value
    }

    constructor(value: String?, variant: Int) {
        this.variant = variant
        this.value = value
    }

    /**
     * Semantics and delete branches return Unit; query branches return a Boolean, Long, List,
     * state or record; download branches return an entity that may be a new copy.
     */
    override fun invoke(o: Any?): Any? = when (variant) {
        0 -> {
            // An unparsable state string is treated as FAILED, so it still goes through the
            // rewrite below.
            val current = o as AppDownloadEntity
            val currentState = try {
                AppDownloadState.valueOf(current.state)
            } catch (ex: Throwable) {
                AppDownloadState.FAILED
            }
            val cause = DownloadTextUtils.parsePauseCause(current)
            // Only COMPLETED, CANCELED and PAUSED-by-USER entities are returned untouched. For
            // example, PAUSED with any other cause, or an already FAILED entity, is copied as
            // FAILED with error = value, pauseCause NONE and a fresh updatedAt.
            if (currentState != AppDownloadState.COMPLETED
                && currentState != AppDownloadState.CANCELED
                && (currentState != AppDownloadState.PAUSED || cause != AppDownloadPauseCause.USER)
            ) {
                // copy leaves the original entity unchanged and returns a new one with these four
                // fields replaced.
                current.copy(
                    state = "FAILED",
                    error = value,
                    pauseCause = "NONE",
                    updatedAt = TimeUtils.currentTime()
                )
            } else {
                current
            }
        }
        1 -> {
            val current = o as AppDownloadEntity
            // Returns the same instance when the name already equals value, so updatedAt only
            // moves on a real rename.
            if (current.fileName != value) current.copy(fileName = value, updatedAt = TimeUtils.currentTime()) else current
        }
        2 -> {
            val semantics = o as SemanticsReceiver
            // Writes two semantics entries, an EmptySemanticsValue and then value.
            semantics.set(androidx.compose.ui.semantics.d.j, EmptySemanticsValue())
            semantics.set(androidx.compose.ui.semantics.d.d, value)
            kotlin.Unit
        }
        3 -> {
            androidx.compose.ui.semantics.f.c(o as SemanticsReceiver, value)
            kotlin.Unit
        }
        4 -> {
            val connection = o as DatabaseConnection
            // step() short-circuits the read: the result is true only if a row comes back and its
            // count is nonzero.
            val statement = connection.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
            try {
                statement.bindText(1, value)
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
        5 -> {
            val connection = o as DatabaseConnection
            // Collects every work_spec_id that lists value as a prerequisite; no match gives an
            // empty list.
            val statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
            try {
                statement.bindText(1, value)
                val items = arrayListOf<String>()
                while (statement.step()) {
                    items.add(statement.getText(0))
                }
                items
            } finally {
                statement.close()
            }
        }
        6 -> {
            val connection = o as DatabaseConnection
            // True when this work spec has no prerequisite whose workspec state differs from 2,
            // including when it has no prerequisites at all.
            val statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
            try {
                statement.bindText(1, value)
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
        7 -> {
            // Cases 7 to 9 pass value to the client unchanged and return whatever that call
            // returns.
            val client = o as AdBlockClient
            client.c(value)
        }
        8 -> {
            val client = o as AdBlockClient
            client.a(value)
        }
        9 -> {
            val client = o as AdBlockClient
            client.f(value)
        }
        10,
        11 -> {
            // A null data list gives null; otherwise the result is the first item whose accountId
            // equals value, or null when none matches.
            val data = (o as Resource<*>).data as List<EmergencyDataItem>?
            data?.find { item -> item.accountId == value }
        }
        12,
        13 -> {
            // Both variants 12 and 13 pass value to the first call, then pass 5 to the second.
            val semantics = o as SemanticsReceiver
            androidx.compose.ui.semantics.f.c(semantics, value)
            androidx.compose.ui.semantics.f.d(semantics, 5)
            kotlin.Unit
        }
        14 -> {
            val semantics = o as SemanticsReceiver
            semantics.set(androidx.compose.ui.semantics.d.d, value)
            semantics.set(androidx.compose.ui.semantics.d.t, 0.0f)
            kotlin.Unit
        }
        15 -> {
            val connection = o as DatabaseConnection
            // Null both when no row matches and when long_value is NULL; getLong runs only after
            // isNull confirms a value.
            val statement = connection.prepare("SELECT long_value FROM Preference where `key`=?")
            try {
                statement.bindText(1, value)
                if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
            } finally {
                statement.close()
            }
        }
        16 -> {
            val semantics = o as SemanticsReceiver
            androidx.compose.ui.semantics.f.c(semantics, value)
            kotlin.Unit
        }
        17 -> {
            val database = o as WorkDatabase
            // A DaoQuery built from value and queries is run with the queries' database through
            // androidx.room.util.a.c, and the returned list is then converted by
            // WorkSpecRecord.listMapper.
            val mapper = WorkSpecRecord.listMapper
            val queries = database.g()
            mapper.map(
                androidx.room.util.a.c(queries.database, true, true, DaoQuery(22, value, queries, false)) as List<*>
            ) as List<*>
        }
        18 -> {
            val current = o as String
            // value!! throws NullPointerException for a null value. Example: incomplete current
            // "ab" with text "cd" gives "cdab"; complete "abc" with text "abcd" gives "abcd", and
            // equal lengths keep current.
            val text = value!!
            // Keeps the longer of the two for complete texts, otherwise appends the new part.
            if (StringUtils2.isComplete(current)) {
                if (current.length < text.length) text else current
            } else {
                text + current
            }
        }
        19 -> {
            val connection = o as DatabaseConnection
            val statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
            try {
                statement.bindText(1, value)
                // The step result is ignored, and the branch returns kotlin.Unit whether or not a
                // row was deleted.
                statement.step()
            } finally {
                statement.close()
            }
            kotlin.Unit
        }
        20 -> {
            val connection = o as DatabaseConnection
            // Keeps the 2000 newest rows of this kind by createdAtUnixMs and deletes the rest:
            // LIMIT -1 removes the row cap in SQLite and OFFSET 2000 skips the newest rows. With
            // 2500 matching rows, 500 are deleted and that count is returned.
            val statement = connection.prepare("\n    DELETE FROM usage_logs \n    WHERE id IN (\n        SELECT id FROM usage_logs \n        WHERE (? IS NULL OR kind = ?)\n        ORDER BY createdAtUnixMs DESC \n        LIMIT -1 OFFSET ?\n    )\n")
            try {
                statement.bindText(1, value)
                statement.bindText(2, value)
                statement.bindLong(3, 2000L)
                statement.step()
                RowCountUtils.changedRowCount(connection)
            } finally {
                statement.close()
            }
        }
        21 -> {
            val connection = o as DatabaseConnection
            val statement = connection.prepare("SELECT DISTINCT name FROM usage_logs WHERE (? IS NULL OR kind = ?) ORDER BY name")
            try {
                // Null is bound explicitly so that ? IS NULL holds and names from every kind are
                // listed, without duplicates and sorted.
                if (value == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindText(1, value)
                }
                if (value == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, value)
                }
                val items = arrayListOf<String>()
                while (statement.step()) {
                    items.add(statement.getText(0))
                }
                items
            } finally {
                statement.close()
            }
        }
        22 -> {
            val connection = o as DatabaseConnection
            // Every name registered for the work spec; an empty list when there are none.
            val statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?")
            try {
                statement.bindText(1, value)
                val items = arrayListOf<String>()
                while (statement.step()) {
                    items.add(statement.getText(0))
                }
                items
            } finally {
                statement.close()
            }
        }
        23 -> {
            val connection = o as DatabaseConnection
            // Deletes the progress rows for the work spec and returns Unit however many rows went.
            val statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?")
            try {
                statement.bindText(1, value)
                statement.step()
            } finally {
                statement.close()
            }
            kotlin.Unit
        }
        24 -> {
            val connection = o as DatabaseConnection
            val statement = connection.prepare("SELECT * FROM workspec WHERE id=?")
            try {
                statement.bindText(1, value)
                // Columns are located by name before stepping, so the mapping does not depend on
                // the column order of SELECT *.
                val indexId = ColumnIndex.of(statement, "id")
                val indexState = ColumnIndex.of(statement, "state")
                val indexWorker = ColumnIndex.of(statement, "worker_class_name")
                val indexMerger = ColumnIndex.of(statement, "input_merger_class_name")
                val indexInput = ColumnIndex.of(statement, "input")
                val indexOutput = ColumnIndex.of(statement, "output")
                val indexDelay = ColumnIndex.of(statement, "initial_delay")
                val indexInterval = ColumnIndex.of(statement, "interval_duration")
                val indexFlex = ColumnIndex.of(statement, "flex_duration")
                val indexAttempt = ColumnIndex.of(statement, "run_attempt_count")
                val indexBackoff = ColumnIndex.of(statement, "backoff_policy")
                val indexBackoffDelay = ColumnIndex.of(statement, "backoff_delay_duration")
                val indexEnqueue = ColumnIndex.of(statement, "last_enqueue_time")
                val indexRetention = ColumnIndex.of(statement, "minimum_retention_duration")
                val indexSchedule = ColumnIndex.of(statement, "schedule_requested_at")
                val indexForeground = ColumnIndex.of(statement, "run_in_foreground")
                val indexQuota = ColumnIndex.of(statement, "out_of_quota_policy")
                val indexPeriod = ColumnIndex.of(statement, "period_count")
                val indexGeneration = ColumnIndex.of(statement, "generation")
                val indexNextSchedule = ColumnIndex.of(statement, "next_schedule_time_override")
                val indexNextGeneration = ColumnIndex.of(statement, "next_schedule_time_override_generation")
                val indexStopReason = ColumnIndex.of(statement, "stop_reason")
                val indexTraceTag = ColumnIndex.of(statement, "trace_tag")
                val indexBackoffSystem = ColumnIndex.of(statement, "backoff_on_system_interruptions")
                val indexNetwork = ColumnIndex.of(statement, "required_network_type")
                val indexNetworkRequest = ColumnIndex.of(statement, "required_network_request")
                val indexCharging = ColumnIndex.of(statement, "requires_charging")
                val indexDeviceIdle = ColumnIndex.of(statement, "requires_device_idle")
                val indexBatteryNotLow = ColumnIndex.of(statement, "requires_battery_not_low")
                val indexStorageNotLow = ColumnIndex.of(statement, "requires_storage_not_low")
                val indexTriggerUpdateDelay = ColumnIndex.of(statement, "trigger_content_update_delay")
                val indexTriggerMaxDelay = ColumnIndex.of(statement, "trigger_max_content_delay")
                val indexContentUriTriggers = ColumnIndex.of(statement, "content_uri_triggers")

                // At most one row is read; no match returns null.
                if (statement.step()) {
                    val id = statement.getText(indexId)
                    val state = CharClassifier.toState(statement.getLong(indexState).toInt())
                    val worker = statement.getText(indexWorker)
                    val merger = statement.getText(indexMerger)
                    val input = statement.getBlob(indexInput)
                    val emptyData = WorkData.EMPTY
                    val data = DataConverter.fromBytes(input)
                    val outputData = DataConverter.fromBytes(statement.getBlob(indexOutput))
                    val initialDelay = statement.getLong(indexDelay)
                    val interval = statement.getLong(indexInterval)
                    val flex = statement.getLong(indexFlex)
                    val attemptCount = statement.getLong(indexAttempt).toInt()
                    val backoffPolicy = CharClassifier.toBackoffPolicy(statement.getLong(indexBackoff).toInt())
                    val backoffDelay = statement.getLong(indexBackoffDelay)
                    val enqueuedAt = statement.getLong(indexEnqueue)
                    val retention = statement.getLong(indexRetention)
                    val scheduledAt = statement.getLong(indexSchedule)
                    val foreground = statement.getLong(indexForeground).toInt() != 0
                    val quotaPolicy = CharClassifier.toOutOfQuotaPolicy(statement.getLong(indexQuota).toInt())
                    val periodCount = statement.getLong(indexPeriod).toInt()
                    val generation = statement.getLong(indexGeneration).toInt()
                    val nextScheduleOverride = statement.getLong(indexNextSchedule)
                    val nextScheduleGeneration = statement.getLong(indexNextGeneration).toInt()
                    val stopReason = statement.getLong(indexStopReason).toInt()
                    // Only trace_tag and backoff_on_system_interruptions are checked for NULL;
                    // every other column is read directly.
                    val traceTag = if (statement.isNull(indexTraceTag)) null else statement.getText(indexTraceTag)
                    val backoffSystem = if (statement.isNull(indexBackoffSystem)) null else statement.getLong(indexBackoffSystem).toInt()
                    // NULL stays null, 0 becomes false and any other number true. The other flag
                    // columns use the same nonzero test without a null case.
                    val backoffSystemFlag = if (backoffSystem != null) backoffSystem != 0 else null
                    val networkType = CharClassifier.toNetworkType(statement.getLong(indexNetwork).toInt())
                    val networkRequest = CharClassifier.toNetworkRequest(statement.getBlob(indexNetworkRequest))
                    val requiresCharging = statement.getLong(indexCharging).toInt() != 0
                    val requiresDeviceIdle = statement.getLong(indexDeviceIdle).toInt() != 0
                    val requiresBatteryNotLow = statement.getLong(indexBatteryNotLow).toInt() != 0
                    val requiresStorageNotLow = statement.getLong(indexStorageNotLow).toInt() != 0
                    val triggerUpdateDelay = statement.getLong(indexTriggerUpdateDelay)
                    val triggerMaxDelay = statement.getLong(indexTriggerMaxDelay)
                    val contentUriTriggers = CharClassifier.toContentUriTriggers(statement.getBlob(indexContentUriTriggers))
                    // The nine constraint columns are grouped into WorkConstraints before the
                    // record is built.
                    val constraints = WorkConstraints(
                        networkRequest,
                        networkType,
                        requiresCharging,
                        requiresDeviceIdle,
                        requiresBatteryNotLow,
                        requiresStorageNotLow,
                        triggerUpdateDelay,
                        triggerMaxDelay,
                        contentUriTriggers
                    )
                    WorkSpecRecord(
                        id,
                        state,
                        worker,
                        merger,
                        data,
                        outputData,
                        initialDelay,
                        interval,
                        flex,
                        constraints,
                        attemptCount,
                        backoffPolicy,
                        backoffDelay,
                        enqueuedAt,
                        retention,
                        scheduledAt,
                        foreground,
                        quotaPolicy,
                        periodCount,
                        generation,
                        nextScheduleOverride,
                        nextScheduleGeneration,
                        stopReason,
                        traceTag,
                        backoffSystemFlag
                    )
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        25 -> {
            val connection = o as DatabaseConnection
            val statement = connection.prepare("SELECT state FROM workspec WHERE id=?")
            try {
                statement.bindText(1, value)
                // Null when no row matches or the state is NULL; otherwise the integer is
                // converted by CharClassifier.toState.
                val stateValue = if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getLong(0).toInt()
                } else null
                stateValue?.let(CharClassifier::toState)
            } finally {
                statement.close()
            }
        }
        26 -> {
            val connection = o as DatabaseConnection
            // Ids of work registered under the name value whose state is not 2, 3 or 5.
            val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
            try {
                statement.bindText(1, value)
                val items = arrayListOf<String>()
                while (statement.step()) {
                    items.add(statement.getText(0))
                }
                items
            } finally {
                statement.close()
            }
        }
        27 -> {
            val connection = o as DatabaseConnection
            // SQL evaluates every SET expression against the old row, so the CASE sees the state
            // before it becomes 5: state 1 gives stop_reason 1, and any other state gives -256.
            // Returns the changed-row count, which is 0 when no row has this id.
            val statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
            try {
                statement.bindText(1, value)
                statement.step()
                RowCountUtils.changedRowCount(connection)
            } finally {
                statement.close()
            }
        }
        28 -> {
            val connection = o as DatabaseConnection
            // Same filter as case 26, but matches work by tag through worktag.
            val statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
            try {
                statement.bindText(1, value)
                val items = arrayListOf<String>()
                while (statement.step()) {
                    items.add(statement.getText(0))
                }
                items
            } finally {
                statement.close()
            }
        }
        else -> {
            val connection = o as DatabaseConnection
            // Resets run_attempt_count for the given id for every variant not matched above, and
            // returns the changed-row count.
            val statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
            try {
                statement.bindText(1, value)
                statement.step()
                RowCountUtils.changedRowCount(connection)
            } finally {
                statement.close()
            }
        }
    }
}

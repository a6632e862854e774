/*
 * Turns one upstream flow value into the form a downstream collector expects, with the
 * transformation fixed per instance by caseIndex. Each emit casts the value to the type its case
 * expects and forwards at most one result to delegate. Case 2 forwards nothing for null, and case
 * 1 may throw instead of emitting. Cases 3 and 4 read login data from Preferences through
 * RfLoginDataStore.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import com.evvitia.lib_util.data.Login
import com.evvitia.roboform.filesystem.provider.ItemsData
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.web.download.AppDownloadEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream value according to [caseIndex] and forwards the result to [delegate].
 */
class FlowValueMapper(
    val delegate: FlowCollector<Any?>,
    val caseIndex: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The nullable cast lets a null entity pass through as a null emission. A present
                // entity becomes a PendingDownload whose file name first goes through
                // sanitizeFileName.
                val entity = value as AppDownloadEntity?
                val mappedValue = entity?.let { downloadEntity ->
                    PendingDownload(
                        id = downloadEntity.id,
                        totalBytes = downloadEntity.totalBytes,
                        fileName = sanitizeFileName(downloadEntity.fileName)
                    )
                }
                delegate.emit(mappedValue)
            }

            1 -> {
                // Only TaggedPayload produces a value. ErrorValue rethrows its stored cause into
                // the collecting coroutine. The reading, unset and missing states raise
                // IllegalStateException through error().
                when (val collectorResult = value as DataStoreResult) {
                    is TaggedPayload<*> -> delegate.emit(collectorResult.payload)
                    is ErrorValue -> throw (collectorResult as ErrorValue).cause
                    is ReadingState, is UnsetState, is MissingValue -> error(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
            }

            2 -> {
                // Drops null values.
                value?.let { delegate.emit(it) }
            }

            3 -> {
                val preferences = value as Preferences
                val mappedValue = RfLoginDataStore.readStoredAccountJson(preferences)
                delegate.emit(mappedValue)
            }

            4 -> {
                val preferences = value as Preferences
                // If the key is absent, decryption is skipped and unquoteJson receives null. The
                // log line records only whether a non-empty result exists, never the value itself.
                val encryptedValue = preferences[RfLoginDataStore.logInSettingsKey]
                val decryptedValue = encryptedValue?.let { RfLoginDataStore.decrypt(it) }
                val mappedValue = RfLoginDataStore.unquoteJson(decryptedValue)
                "RfLoginDataStore".logVerbose("getRfStoredLogInSettingsData present=${mappedValue?.isNotEmpty() == true}")
                delegate.emit(mappedValue)
            }

            5 -> {
                val itemsData = value as ItemsData
                // Ids are list positions as strings. For example, items ["a/b", "c"] give ids "0"
                // and "1". Each suggestion pairs a default Login() with the same path.
                val mappedValue = itemsData.items
                    .mapIndexed { index, path ->
                        SearchResultItem(
                            id = index.toString(),
                            path = path,
                            name = path.getNameFromPath(),
                            suggestion = LoginSuggestion(Login(), path)
                        )
                    }
                delegate.emit(mappedValue)
            }

            else -> {
                // Any caseIndex outside 0 to 5 expects a ValueHolder and passes it through
                // unchanged. The cast fails for null or for any other type.
                val token = value as ValueHolder
                delegate.emit(token)
            }
        }
    }
}

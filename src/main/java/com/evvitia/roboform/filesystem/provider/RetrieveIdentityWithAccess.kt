package com.evvitia.roboform.filesystem.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random
import kotlin.coroutines.coroutineContext

internal suspend fun FileSystemProvider.retrieveIdentityWithAccess(dataSet: FileSystemProvider.DataSet) = CoroutineScope(coroutineContext).run {
    // Wait a random time before starting, then load only if no load is already running
    val timeout = Random().nextInt(FileSystemProvider.timeoutMillis).toLong()
    // The check runs after the wait. A new job starts only if none exists or the last one has
    // finished or been cancelled.
    delay(timeout)
    if (dataSet.identityJob == null || dataSet.identityJob?.isActive != true) {
        // The job runs in the caller's scope, so it is cancelled along with that scope.
        dataSet.identityJob = launch(Dispatchers.IO) {
            loadIdentityWithAccess(dataSet)
        }
    }
}

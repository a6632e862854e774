/*
 * Holds one data-change notice: a generation number, a full-update flag and storage events.
 */
package com.evvitia.roboform.filesystem.checkuptodate

import androidx.annotation.Keep

@Keep
data class DataSetChangeNotification(
    val dataGenerationNumber: Int,
    val needFullUpdate: Boolean,
    val dataStorageEvents: List<DataStorageEvent>,
)

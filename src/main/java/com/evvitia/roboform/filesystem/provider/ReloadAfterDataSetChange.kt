/*
 * Reloads the provider's whole data set by delegating to dataSet.reloadDataSet.
 */
package com.evvitia.roboform.filesystem.provider

internal suspend fun FileSystemProvider.reloadAfterDataSetChange() {
    dataSet.reloadDataSet()
}

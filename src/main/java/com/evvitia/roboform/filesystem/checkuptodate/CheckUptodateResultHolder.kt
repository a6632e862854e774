/*
 * Carries an up-to-date check result: generation number plus collected storage events.
 */
package com.evvitia.roboform.filesystem.checkuptodate

class CheckUptodateResultHolder(val dataGenerationNumber: Int) {
    val needFullUpdate: Boolean = false
    val dataStorageEvents = ArrayList<DataStorageEvent>()
}

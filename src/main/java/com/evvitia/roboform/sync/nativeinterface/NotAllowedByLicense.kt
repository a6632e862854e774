/*
 * Sync event raised when the license forbids the operation, with a description.
 */
package com.evvitia.roboform.sync.nativeinterface

class NotAllowedByLicense(private val description: String) : SyncEvent(SyncEvent.EventType.NOT_ALLOWED_BY_LICENSE)

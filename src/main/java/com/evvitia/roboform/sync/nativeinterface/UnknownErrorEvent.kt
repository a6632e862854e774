/*
 * Sync event that reports an unclassified error with its description.
 */
package com.evvitia.roboform.sync.nativeinterface

class UnknownErrorEvent(val description: String) : SyncEvent(SyncEvent.EventType.UNKNOWN_ERROR)

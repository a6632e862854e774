/*
 * Sync event that reports a sync-locked error with its description.
 */
package com.evvitia.roboform.sync.nativeinterface

class SyncLockedEvent(val description: String) : SyncEvent(SyncEvent.EventType.MESSAGE_SYNC_LOCKED_ERROR)

/*
 * Sync event that reports no items to sync, with a description.
 */
package com.evvitia.roboform.sync.nativeinterface

class NoSyncItemsEvent(private val description: String) : SyncEvent(SyncEvent.EventType.NO_SYNC_ITEMS)

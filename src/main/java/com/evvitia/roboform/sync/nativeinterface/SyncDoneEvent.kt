/*
 * Sync event with no payload that marks a completed sync.
 */
package com.evvitia.roboform.sync.nativeinterface

class SyncDoneEvent : SyncEvent(SyncEvent.EventType.SYNC_DONE)

package com.evvitia.roboform.sync.nativeinterface

/**
 * Sent when a running sync was cancelled; carries nothing beyond its type.
 */
class SyncCancelledEvent : SyncEvent(SyncEvent.EventType.SYNC_CANCELLED)

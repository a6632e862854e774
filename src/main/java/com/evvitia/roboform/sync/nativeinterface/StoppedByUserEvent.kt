/*
 * Sync event with no payload, raised when the user stops the sync.
 */
package com.evvitia.roboform.sync.nativeinterface

class StoppedByUserEvent : SyncEvent(SyncEvent.EventType.STOPPED_BY_USER)

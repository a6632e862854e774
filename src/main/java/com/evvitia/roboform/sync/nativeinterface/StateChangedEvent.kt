/*
 * Sync event that reports a state-change error with its description.
 */
package com.evvitia.roboform.sync.nativeinterface

class StateChangedEvent(val description: String) : SyncEvent(SyncEvent.EventType.STATE_CHANGED_ERROR)

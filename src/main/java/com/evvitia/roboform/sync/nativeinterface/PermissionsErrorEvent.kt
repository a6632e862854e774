/*
 * Sync event that reports a permissions error with its description text.
 */
package com.evvitia.roboform.sync.nativeinterface

class PermissionsErrorEvent(val description: String) : SyncEvent(SyncEvent.EventType.PERMISSIONS_ERROR)

/*
 * Sync event that reports server maintenance, with a readable description.
 */
package com.evvitia.roboform.sync.nativeinterface

class ServerMaintenanceEvent(val description: String) : SyncEvent(SyncEvent.EventType.SERVER_MAINTENANCE)

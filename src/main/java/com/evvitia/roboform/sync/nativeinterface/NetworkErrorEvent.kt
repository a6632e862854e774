/*
 * Sync event that reports a network error with its description text.
 */
package com.evvitia.roboform.sync.nativeinterface

class NetworkErrorEvent(val description: String) : SyncEvent(SyncEvent.EventType.NETWORK_ERROR)

/*
 * Sync event for a failure to get credentials, with a description.
 */
package com.evvitia.roboform.sync.nativeinterface

class FailGetCredentialsEvent(private val description: String) : SyncEvent(SyncEvent.EventType.FAIL_GET_CREDENTIALS)

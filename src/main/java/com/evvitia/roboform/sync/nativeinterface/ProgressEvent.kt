/*
 * Sync event that pairs a progress value with the current SyncDelegate stage.
 */
package com.evvitia.roboform.sync.nativeinterface

import com.evvitia.roboform.sync.SyncDelegate

class ProgressEvent(val progress: Int, val currentStage: SyncDelegate.SyncState) : SyncEvent(SyncEvent.EventType.PROGRESS)

/*
 * Sync event with no payload that marks the end of analysis.
 */
package com.evvitia.roboform.sync.nativeinterface

class AnalyzeDoneEvent : SyncEvent(SyncEvent.EventType.ANALYZE_DONE)

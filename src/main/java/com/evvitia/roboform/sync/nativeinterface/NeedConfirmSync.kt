/*
 * Sync event with no payload that asks for confirmation before syncing.
 */
package com.evvitia.roboform.sync.nativeinterface

class NeedConfirmSync : SyncEvent(SyncEvent.EventType.NEED_CONFIRM_SYNC)

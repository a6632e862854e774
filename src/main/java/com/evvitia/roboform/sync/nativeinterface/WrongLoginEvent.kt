/*
 * Sync event with no payload that reports wrong login details.
 */
package com.evvitia.roboform.sync.nativeinterface

class WrongLoginEvent : SyncEvent(SyncEvent.EventType.WRONG_LOGIN)

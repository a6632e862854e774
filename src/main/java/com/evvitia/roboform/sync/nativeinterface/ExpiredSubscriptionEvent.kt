package com.evvitia.roboform.sync.nativeinterface

/**
 * description is public, so handlers can show why the business subscription expired.
 */
class ExpiredSubscriptionEvent(val description: String) : SyncEvent(SyncEvent.EventType.EXPIRED_SUBSCRIPTION)

/*
 * Sync event that requests a one-time password, with a readable description.
 */
package com.evvitia.roboform.sync.nativeinterface

class NeedOTPEvent(val description: String) : SyncEvent(SyncEvent.EventType.MESSAGE_NEED_OTP)

/*
 * Sync event raised when device storage runs out, with a description.
 */
package com.evvitia.roboform.sync.nativeinterface

class NoSpaceLeftOnDeviceEvent(val description: String) : SyncEvent(SyncEvent.EventType.NO_SPACE_ON_DEVICE_ERROR)

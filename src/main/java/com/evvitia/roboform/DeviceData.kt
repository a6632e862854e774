/*
 * Mutable device id and description, both nullable and null by default.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class DeviceData(var deviceId: String? = null, var deviceDescription: String? = null)

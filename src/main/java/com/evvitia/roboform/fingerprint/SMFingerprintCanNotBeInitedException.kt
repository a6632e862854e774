/*
 * Exception whose message records the device brand and SDK level.
 */
package com.evvitia.roboform.fingerprint

import android.os.Build

class SMFingerprintCanNotBeInitedException : Exception("SM Fingerprint Can not be applied: brand ${Build.BRAND} SDK: ${Build.VERSION.SDK_INT}")

package com.evvitia.roboform.util

import android.content.Context
import android.os.Build

object DeviceUtils {

    /**
     * True on Samsung devices, whose autofill picker shows a dataset only when it covers the
     * focused view. The fill response then binds the focused id even when it was not filled.
     */
    @JvmStatic
    fun isSamsungAutofillPicker(context: Context, packageName: String): Boolean {
        return Build.MANUFACTURER.equals("samsung", ignoreCase = true)
    }
}

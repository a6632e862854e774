/*
 * Loads the "rflib" native library and reads a templates string from it through a JNI call, which
 * fails early if the native part is not connected.
 */
package com.evvitia.roboform.jscore

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.loadNativeLibrary
import com.evvitia.roboform.rffs.HomeDir

class JSNative {
    fun getTemplates(): String {
        // Checked before the native call, so nothing reaches native code while it is disconnected.
        if (!HomeDir.isNativeConnected()) throw IllegalStateException("Native part is not connected")

        // A fresh error holder is passed to the native call each time.
        val msgError = SibErrorInfo()
        val templates = fetchTemplates(msgError)

        RfLogger.debug("JSNative", templates)

        return templates
    }

    companion object {

        init {
            loadNativeLibrary("rflib")
        }

        @JvmStatic
        private external fun LoadTemplates(msgError: SibErrorInfo): String

        fun fetchTemplates(msgError: SibErrorInfo): String {
            return LoadTemplates(msgError)
        }

    }
}

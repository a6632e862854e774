/*
 * Passes a request string to native code and returns its string reply, logging the start and end
 * of each native call.
 */
package com.evvitia.roboform.web.jsinterface

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger

class StartPageNativelib {
    fun handleRequest(request: String, error: SibErrorInfo): String {
        try {
            RfLogger.logNativeMethodStart("ProcessWebRequest")
            return ProcessWebRequest(request, error)
        } finally {
            // Runs in the finally block, so the end log is written even when the native call
            // throws.
            RfLogger.logNativeMethodEnd("ProcessWebRequest")
        }
    }

    private external fun ProcessWebRequest(request: String, error: Any): String
    private external fun GetInitStartPageMessageParams(): String

    companion object Native {
        init {
            // The companion's initializer loads the library when the class is loaded, before any
            // native call runs.
            System.loadLibrary("rflib")
        }
    }
}

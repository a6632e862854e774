package com.evvitia.roboform.web.jsinterface

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.rffs.HomeDir

class StartPageNativelib {
    fun handleRequest(request: String, error: SibErrorInfo): String {
        try {
            HomeDir.logger.logEnter()
            return ProcessWebRequest(request, error)
        } finally {
            HomeDir.logger.logExit()
        }
    }

    private external fun ProcessWebRequest(request: String, error: Any): String
    private external fun GetInitStartPageMessageParams(): String

    companion object Native {
        init {
            System.loadLibrary("rflib")
        }
    }
}

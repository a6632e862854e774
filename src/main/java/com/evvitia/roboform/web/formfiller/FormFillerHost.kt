package com.evvitia.roboform.web.formfiller

import com.evvitia.roboform.jscore.JSRoboFormEngine

/** The page a form filler works on: its tab, address, script engine and the prompts it may need. */
interface FormFillerHost {
    var originUrl: String?
    val rfJsEngine: JSRoboFormEngine
    val tabId: Long
    val tabUrl: String?
    fun evaluateScript(script: String, delayMs: Int)
    fun proceedHttpAuth(login: String, password: String)
    fun showMasterPasswordDialog(readOnly: Boolean)
    fun showDecodeError(readOnly: Boolean)
}

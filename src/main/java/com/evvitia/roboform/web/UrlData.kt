/*
 * Holds an intent, a URL and parameters that only this class can set. isValid traces the call and
 * always returns false.
 */
package com.evvitia.roboform.web

import android.content.Intent
import com.evvitia.lib_util.Tracer

class UrlData {

    var intent: Intent? = null
        private set

    var url: String? = null
        private set

    var parameters: Map<String, String>? = null
        private set

    fun isValid(): Boolean {
        Tracer.trace()
        return false
    }

}

/*
 * Starts auto sync, passing a fresh error-info object.
 */
package com.evvitia.roboform.uielements

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.sync.RFlibSync

fun startAutosync() {
   val expirationInfo = SibErrorInfo()
   RFlibSync.startAutoSync(expirationInfo)
}

/*
 * Forwards home, data, cache and temp paths and the handler to RFlib.SetHomePath, returning its
 * integer result.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion

fun setHomePathResult(homePath: String, dataPath: String, cachePath: String, tempPath: String, empty: NativeCommandsHandlerCompanion, info: SibErrorInfo?): Int =
    RFlib.SetHomePath(homePath, dataPath, cachePath, tempPath, empty, info)

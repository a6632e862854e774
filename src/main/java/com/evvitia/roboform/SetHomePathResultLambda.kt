/*
 * Captures the home path, three further strings, a NativeCommandsHandlerCompanion and errorInfo.
 * It passes them in that order to RFlib.SetHomePath and returns the resulting Int.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion

class SetHomePathResultLambda(
    private val homePath: String,
    private val secondArg: String,
    private val thirdArg: String,
    private val fourthArg: String,
    private val companion: NativeCommandsHandlerCompanion,
    private val errorInfo: SibErrorInfo,
) {
    suspend operator fun invoke(): Int = RFlib.SetHomePath(
        homePath,
        secondArg,
        thirdArg,
        fourthArg,
        companion,
        errorInfo
    )
}

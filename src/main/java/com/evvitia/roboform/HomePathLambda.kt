/*
 * Exposes RFlib.GetHomePath() as a suspend invokable, with the return type inferred from that
 * call.
 */
package com.evvitia.roboform

class HomePathLambda {
    suspend operator fun invoke() = RFlib.GetHomePath()
}

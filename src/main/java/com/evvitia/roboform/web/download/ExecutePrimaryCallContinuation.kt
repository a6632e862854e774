/*
 * Keeps the state of coordinator.executePrimaryCall between suspensions. invokeSuspend stores the
 * resumed value, sets the sign bit of flags and calls executePrimaryCall again with only this
 * object, so that call reads everything it needs from these fields.
 */
package com.evvitia.roboform.web.download

import kotlin.coroutines.jvm.internal.ContinuationImpl
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.CallRef

internal final class ExecutePrimaryCallContinuation<T>(
    val coordinator: AppDownloadSegmentCoordinator,
    impl: ContinuationImpl) : ContinuationImpl(impl) {

    var transport: AppDownloadTransport? = null
    var progressCallback: Function2<*, *, *>? = null
    var responseRef: CallRef? = null
    var client: OkHttpClient? = null
    var retryRef: CallRef? = null
    var attempt: Int = 0
    var retryIndex: Int = 0
    var stateIndex: Int = 0
    var resultValue: Any? = null
    var flags: Int = 0
    var request: Request? = null

    public final override fun invokeSuspend(resultValue: Any?): Any? {
        this.resultValue = resultValue
        this.flags = this.flags or (1 shl 31)
        return coordinator.executePrimaryCall(null, null, null, null, this)
    }
}

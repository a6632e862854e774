package com.evvitia.roboform.web.download

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel

// Forwards the result of one worker into the shared event channel
internal class ObserversLambda<T>(
    private val writeChannel: Channel<T>,
    private val observer: Deferred<T>
) {
    suspend operator fun invoke() {
        // await rethrows a worker failure, so nothing is sent in that case.
        writeChannel.send(observer.await())
    }
}

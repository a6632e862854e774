/*
 * Awaits one sample listener and sends its outcome to the channel, wrapping any thrown exception
 * in Result so that it does not escape.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import unnamed.ResultListener
import unnamed.SampleResponse

private suspend fun CoroutineScope.runObserver(
    observerChannel: Channel<Result<SampleResponse>>,
    observer: ResultListener<SampleResponse>
) {
    val result = runCatching { observer.await() }
    observerChannel.send(result)
}

/*
 * Dispatches a legacy payload, treating null as empty, with the current message version and the
 * next request counter value.
 */
package com.evvitia.roboform.main.startpage

internal suspend fun StartPageNativeBridgeManager.legacyBridgeDispatch(
    payload: String?
): String {
    val owner = dispatcher.manager
    return dispatcher.dispatchPayload(
        payload = payload.orEmpty(),
        currentMessageVersion = owner.messageVersion,
        sequence = owner.requestCounter.incrementAndGet()
    )
}

/*
 * Routes one start page bridge message to a handler chosen by its type string and returns that
 * handler's result to the caller. Most handlers get the message's "payload" field, and many switch
 * to the IO or Main dispatcher first. Authenticator items load on the items source's own refresh
 * context. Notifications are turned into text, checked for size and posted to the host's main
 * handler, in some cases only after a gate accepts the message version and request id. Unknown
 * types throw IllegalArgumentException.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.main.startpage.StartPageNativeBridgeManager.Dispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AppLocaleHelper
import unnamed.ObjectJsonEncoder
import unnamed.ScrollControlBounds
import unnamed.StartPageSafeRunnable
import unnamed.StartPageScrollControlBoundsRunnable
import unnamed.StateClearRunnable
import unnamed.unwrapJsonArray

private suspend fun Dispatcher.dispatchPayload(
    type: String,
    json: JSONObject,
    messageVersion: Long,
    requestId: Long
): Any? {
    val owner = host
    return when (type) {
        "callBG" -> callBackground(json.optJSONObject("payload"))
        "sp_native_options" -> withContext(Dispatchers.IO) {
            getNativeOption(json.optJSONArray("payload"), owner)
        }
        "sp_notification" -> {
            val payload = json.opt("payload")
            // A missing payload or JSON null becomes the literal "null". JSON objects and arrays
            // use toString, strings pass through unchanged, and any other value goes through
            // ObjectJsonEncoder.
            val rawNotificationText = when (payload) {
                null, JSONObject.NULL -> "null"
                is JSONObject, is JSONArray -> payload.toString()
                is String -> payload
                else -> ObjectJsonEncoder().encode(payload)
            }
            // Throws IllegalArgumentException for text over 65536 characters, before anything is
            // posted, so an oversized notification reaches no handler.
            require(rawNotificationText.length <= 65536) {
                "Start page notification payload is too large"
            }
            // Null when the payload is not a JSONObject, and "" when the key is absent, so both
            // cases fall past the named commands below.
            val command = (payload as? JSONObject)?.optString("command")
            when {
                command == "scroll-control-bounds" -> {
                    val options = (payload as? JSONObject)?.optJSONObject("options")
                    // Bounds stay null when "options" is missing, and a missing coordinate becomes
                    // NaN through optDouble.
                    val bounds = options?.let {
                        ScrollControlBounds(
                            it.optDouble("left").toFloat(),
                            it.optDouble("top").toFloat(),
                            it.optDouble("right").toFloat(),
                            it.optDouble("bottom").toFloat()
                        )
                    }
                    // Work is only posted to the main thread, so this call returns without waiting
                    // for it to run.
                    owner.mainHandler.post(StartPageScrollControlBoundsRunnable(
                        owner,
                        messageVersion,
                        requestId,
                        bounds
                    ))
                }
                command == "selection-state" -> {
                    // The flush callback is posted only when tryAccept returns true.
                    if (owner.concurrentGate.tryAccept(
                            messageVersion,
                            requestId,
                            rawNotificationText
                        )
                    ) {
                        owner.mainHandler.post(owner.onFlushRequired)
                    }
                }
                // Objects without a command go through the sequential gate. Objects with an
                // unrecognised command and non-object payloads fall through to the else branch.
                payload is JSONObject && !payload.has("command") -> {
                    if (owner.sequentialGate.tryAccept(messageVersion, requestId, rawNotificationText)) {
                        owner.mainHandler.post(StateClearRunnable(owner, 2))
                    }
                }
                else -> {
                    owner.mainHandler.post(StartPageSafeRunnable(
                        messageVersion,
                        owner,
                        rawNotificationText,
                        4
                    ))
                }
            }
            // Notifications give the caller no value.
            Unit
        }
        "_SendHttpRequest2" -> sendHttpRequest(json.optJSONArray("payload"))
        "sp_get_language" -> AppLocaleHelper.getLocale().toLanguageTag()
        "GetSiteIcon" -> withContext(Dispatchers.IO) {
            getSiteIcon(owner, json.optJSONArray("payload"))
        }
        "sp_native_menu" -> withContext(Dispatchers.Main) {
            handleStartPageNativeMenu(owner, json.optJSONArray("payload"))
        }
        "sp_perf_probe" -> {
            // A missing or unwrappable payload becomes an empty array. For example, a payload of
            // ["  "] trims to "" and yields false.
            val payloadArray = json.optJSONArray("payload").unwrapJsonArray() ?: JSONArray()
            payloadArray.optString(0, "").trim().isNotEmpty()
        }
        "GetAuthenticatorItems" -> withContext(itemsSource.refreshContext) {
            itemsSource.load()
        }
        "_ClipboardWriteText" -> {
            withContext(Dispatchers.Main) {
                writeClipboardText(json.optJSONArray("payload"), owner)
            }
            // The write's own result is discarded, and Unit is returned.
            Unit
        }
        "_ClipboardReadText" -> withContext(Dispatchers.Main) {
            readClipboardText(owner)
        }
        "sp_item_command" -> withContext(Dispatchers.Main) {
            handleStartPageItemCommand(owner, json.optJSONArray("payload"))
        }
        else -> throw IllegalArgumentException("Unsupported start page bridge handler: $type")
    }
}

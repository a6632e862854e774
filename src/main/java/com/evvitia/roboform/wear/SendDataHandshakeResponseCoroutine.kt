/*
 * Publishes the handshake response alone, without a path or node id, as an urgent data item. The
 * item holds the serialized response as an asset plus a timestamp in seconds. It follows the same
 * steps as sendDataCoroutine, but builds the request through WearDataMapRequest and the client
 * through WearDataClient with default settings. When Play Services or the client is missing it
 * logs and returns, and any failure other than cancellation goes to the cloud log.
 */
package com.evvitia.roboform.wear

import com.google.android.gms.wearable.Asset
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.ResponseData
import com.evvitia.lib_util.wearcommon.putDataItemWithRetry
import java.time.Instant
import java.util.concurrent.CancellationException
import unnamed.AppLogger
import unnamed.ClientSettings
import unnamed.LocalLogger
import unnamed.ResponseSerializer
import unnamed.WearDataClient
import unnamed.WearDataMapRequest

suspend fun DataLayerListenerService.sendDataHandshakeResponseCoroutine(
    requestData: RequestData,
) {
    val handshakeRequest = DataLayerListenerService.buildHandshakeResponse(this, requestData)
    val responseData = ResponseData(handshakeRequest)
    val byteArray = ResponseSerializer.toBytes(responseData)

    val putDataRequest = WearDataMapRequest.create().apply {
        dataMap.contents["handshake_asset_key"] = Asset.createFromBytes(byteArray)
        dataMap.contents["time"] = Instant.now().epochSecond
    }.build().apply { setUrgent() }

    // A constructor exception is caught by runCatching and becomes null, which leads to the logged
    // skip path below.
    val wearDataClient = if (wearClient.isPlayServicesAvailable(this)) {
        runCatching { WearDataClient(this, ClientSettings.DEFAULT) }.getOrNull()
    } else {
        null
    }

    if (wearDataClient == null) {
        LocalLogger.log(
            "wearTag DataLayerService",
            "Wear data client is unavailable; skipping the response."
        )
        return
    }

    try {
        wearDataClient.putDataItemWithRetry(DataLayerListenerService.coroutineScope, putDataRequest)
    } catch (cancellation: CancellationException) {
        // Preserve coroutine cancellation so it can propagate to the caller.
        throw cancellation
    } catch (exception: Exception) {
        AppLogger.logErrorToCloud(
            "wearTag DataLayerService",
            "sendDataHandshakeResponse failed",
            exception
        )
        return
    }

    LocalLogger.log(
        "wearTag DataLayerService",
        "sendDataHandshakeResponse for /handshake successfully $putDataRequest"
    )
}

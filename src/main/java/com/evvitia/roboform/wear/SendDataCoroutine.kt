/*
 * Answers a wear request over the Wearable Data Layer. It builds the handshake response, wraps it
 * with the path and node id, and serializes it. It then publishes the bytes as an urgent data item
 * at /handshake that holds an asset and a timestamp in seconds. Without Play Services or a data
 * client it only logs and returns, and send failures other than cancellation go to the cloud log.
 */
package com.evvitia.roboform.wear

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.ResponseData
import com.evvitia.lib_util.wearcommon.putDataItemWithRetry
import java.time.Instant
import java.util.concurrent.CancellationException
import unnamed.AppLogger
import unnamed.LocalLogger
import unnamed.ResponseSerializer

suspend fun DataLayerListenerService.sendDataCoroutine(
    requestData: RequestData,
    path: String,
    nodeId: String,
) {
    val handshakeRequest = DataLayerListenerService.buildHandshakeResponse(this, requestData)
    val responseData = ResponseData(handshakeRequest, path, nodeId)
    val byteArray = ResponseSerializer.toBytes(responseData)

    val putDataRequest = PutDataMapRequest.create("/handshake").apply {
        dataMap.putAsset("handshake_asset_key", Asset.createFromBytes(byteArray))
        dataMap.putLong("time", Instant.now().epochSecond)
    }.asPutDataRequest().apply { setUrgent() }

    // runCatching turns an exception from getDataClient into null, so that case takes the same
    // logged skip path as missing Play Services.
    val wearDataClient = if (wearClient.isPlayServicesAvailable(this)) {
        runCatching { Wearable.getDataClient(this) }.getOrNull()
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
        // Retries are left to putDataItemWithRetry, which runs in the service's shared coroutine
        // scope.
        putDataItemWithRetry(wearDataClient, DataLayerListenerService.coroutineScope, putDataRequest)
    } catch (cancellation: CancellationException) {
        // Preserve coroutine cancellation so it can propagate to the caller.
        throw cancellation
    } catch (exception: Exception) {
        AppLogger.logErrorToCloud(
            "wearTag DataLayerService",
            "sendData for $path failed",
            exception
        )
        return
    }

    LocalLogger.log(
        "wearTag DataLayerService",
        "sendData for $path successfully $putDataRequest"
    )
}

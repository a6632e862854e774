package unnamed

import android.app.Activity
import android.content.Context
import com.evvitia.lib_util.wearcommon.HandshakeResponse
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.ResponseData
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.tasks.await

/**
 * The wear message client of DataLayerListenerService: play-services-wearable's MessageClient for
 * the given context (or activity) and options. A handshake response goes out as the data item
 * "/handshake", its ResponseData in the "handshake_asset_key" asset, stamped with "time".
 */
class WearMessageClient(
    context: Context,
    activity: Activity?,
    @Suppress("UNUSED_PARAMETER") api: Api<Wearable.WearableOptions>,
    options: Wearable.WearableOptions,
    @Suppress("UNUSED_PARAMETER") settings: GoogleApi.Settings,
) {
    private val context: Context = context
    private val client: MessageClient =
        if (activity != null) Wearable.getMessageClient(activity, options)
        else Wearable.getMessageClient(context, options)

    fun sendMessage(nodeId: String, path: String, data: ByteArray): Task<Int> =
        client.sendMessage(nodeId, path, data)

    suspend fun sendHandshakeResponse(requestData: RequestData, response: HandshakeResponse) {
        val request = PutDataMapRequest.create("/handshake").apply {
            dataMap.putAsset("handshake_asset_key",
                Asset.createFromBytes(ResponseSerializer.toBytes(ResponseData(response))))
            dataMap.putLong("time", System.currentTimeMillis() / 1000)
        }.asPutDataRequest().setUrgent()
        Wearable.getDataClient(context).putDataItem(request).await()
        LocalLogger.log("wearTag DataLayerService", "sendHandshakeResponse for ${requestData.path}")
    }
}

/** The options DataLayerListenerService builds its wear clients with: the defaults. */
object WearClientOptions {
    @JvmField
    val DEFAULT: Wearable.WearableOptions = Wearable.WearableOptions.Builder().build()
}

/** The GoogleApi settings of the wear clients: the library's defaults. */
object ClientSettings {
    @JvmField
    val DEFAULT: GoogleApi.Settings = GoogleApi.Settings.DEFAULT_SETTINGS
}

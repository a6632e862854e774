package com.evvitia.roboform.wear

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.Login
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.roboform.RFlib
import com.google.gson.Gson

// The list requests of DataLayerListenerService that no HandleEvent* file holds, answered as their
// siblings (handleEvent2, handleEvent3) answer: the list as JSON on its own path.

internal suspend fun DataLayerListenerService.sendBookmarkList(requestData: RequestData) {
    val outList = arrayListOf<Login>()
    RFlib.GetRecentBookmarks(0, 0, outList, SibErrorInfo())
    sendData(requestData, "/bookmarks", Gson().toJson(outList).toString())
}

internal suspend fun DataLayerListenerService.sendAllItemsList(requestData: RequestData) {
    val outList = arrayListOf<Login>()
    RFlib.GetRecentALL(0, 0, outList, SibErrorInfo())
    sendData(requestData, "/all_items", Gson().toJson(outList).toString())
}

internal suspend fun DataLayerListenerService.sendCreditCardList(requestData: RequestData) {
    sendData(requestData, "/credit_cards", Gson().toJson(RFlib.getCreditCards()).toString())
}

/**
 * The watch's "/count" data item changed. No file of the tree tells what the phone does with it
 * beyond noting it, so it is logged.
 */
internal suspend fun DataLayerListenerService.handleCountChanged(uri: android.net.Uri) {
    unnamed.LocalLogger.log("wearTag DataLayerService", "count changed: $uri")
}

/** The icon the app's image cache gives for [url]: the image's data text, "" before one loads. */
internal suspend fun DataLayerListenerService.loadIcon(url: String): String {
    var icon = ""
    fileImageService.createRequestByPath(url).intoCoroutine(object : unnamed.FileImageListener {
        override fun onImageLoaded(image: com.evvitia.roboform.services.fileimage.FileImage) {
            icon = image.data
        }
    })
    return icon
}

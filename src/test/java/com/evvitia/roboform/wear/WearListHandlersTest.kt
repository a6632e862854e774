package com.evvitia.roboform.wear

import android.content.Context
import com.evvitia.lib_util.wearcommon.HandshakeRequest
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.ResponseData
import com.evvitia.lib_util.wearcommon.WearDataLayerAvailability
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.safenote.SafenoteFileActivity
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import unnamed.TotpUtil

// The watch's list requests as Play services hands them to DataLayerListenerService's entry. This host has no Play services: the
// library's data client stands in here (Shadows below) and keeps each data item the handler puts. A class (and so a JVM)
// of its own: the app is started from the launcher, and the unlocked session and the vault's data set are process-wide.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [WearListHandlersTest.PlayServices::class, WearListHandlersTest.DataClient::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WearListHandlersTest {

    @Implements(WearDataLayerAvailability::class)
    class PlayServices {
        @Implementation
        fun isPlayServicesAvailable(context: Context): Boolean = true
    }

    /** Play services' data client (Wearable.getDataClient's class): each data item put is kept. */
    @Implements(className = "com.google.android.gms.wearable.internal.zzdd")
    class DataClient {
        @Implementation
        fun __constructor__(context: Context, settings: GoogleApi.Settings) {}

        @Implementation
        fun putDataItem(request: PutDataRequest): Task<DataItem> {
            items.add(request)
            return Tasks.forResult(null)
        }

        companion object {
            val items = mutableListOf<PutDataRequest>()

            /**
             * A message from the watch [id] as Play services hands it to the service: on the handshake path, the request
             * ([requestPath]) with the watch's id, its token (the code of its id now, or of [tokenOf]'s) and the time; the
             * answer it puts.
             */
            fun send(service: DataLayerListenerService, id: String, requestPath: String, tokenOf: String = id): ResponseData {
                items.clear()
                val now = System.currentTimeMillis()
                val request = RequestData(HandshakeRequest(id, TotpUtil.generateCode(now, tokenOf), 0, now), requestPath)
                service.handleMessageReceived(object : MessageEvent {
                    override fun getRequestId() = 1
                    override fun getPath() = "/request_data/handshake"
                    override fun getData() = Gson().toJson(request).toByteArray()
                    override fun getSourceNodeId() = "node-$id"
                })
                assertTrue(FileScreens.await { items.isNotEmpty() })
                return answer()
            }

            /** The answer as the watch reads it: the data item's ResponseData (its path and its JSON). */
            fun answer(item: PutDataRequest = items.single()): ResponseData {
                assertEquals("/handshake", item.uri.path)
                // zza(): the asset's bytes (the library names its getter so).
                return Gson().fromJson(String(item.assets.values.single().zza()!!), ResponseData::class.java)
            }
        }
    }

    /**
     * From the launcher, unlocked: a login, then a safenote pinned from the main list's menu, and two safenotes opened from
     * the list; a paired watch's pinned list holds the pinned items in the order pinned and its safenotes list the opened
     * safenotes, last opened first, each with its path and type; a watch not paired gets the handshake answer.
     */
    @Test
    fun pinnedAndRecentListsHoldWhatTheUserPinnedAndOpened() {
        val app = RuntimeEnvironment.getApplication()
        MainUnlockTest.storedAccount(MainScreen.CSV)
        val vault = FileScreens.openVault(app)
        for (note in listOf("Groceries", "Wifi")) File(vault, "$note.rfn").writeText("note=$note\n")
        val task = AppTask()
        val main = PinnedItemsTest.unlockToMain(task)
        val root = main.window.decorView
        MainScreen.menuEntry(main, "My Bank", R.id.menu_file_add_favorites)
        // The pin is stored (its Pinned tab shows) before the next one, so the pinned list's order is the user's.
        assertTrue(FileScreens.await { MainScreen.find(root, main.getString(R.string.tab_home_2)) != null })
        MainScreen.tap(root, main.getString(R.string.cm_roboformtype_safenotes))
        // The Safenotes page is shown once the first page's logins are gone (its Wifi row opens its own menu).
        assertTrue(FileScreens.await { MainScreen.find(root, "My Bank") == null && MainScreen.find(root, "Wifi") != null })
        MainScreen.menuEntry(main, "Wifi", R.id.menu_file_add_favorites)
        for (note in listOf("Groceries", "Wifi")) {
            MainScreen.tap(root, note)
            task.settle(30_000) { it is SafenoteFileActivity }.finish()
            task.settle(30_000) { it == main }
        }

        // A paired watch's requests, each sent on the handshake path as the watch sends them, to the service's entry.
        val service = Robolectric.buildService(DataLayerListenerService::class.java).create().get()
        pair(task, service, "watch-1")
        assertEquals(listOf("/My Bank.rfp" to "PASSCARD", "/Wifi.rfn" to "SAFENOTE"),
            items(DataClient.send(service, "watch-1", "/request_data/pinned_list_request"), "/pinned"))
        assertEquals(listOf("/Wifi.rfn" to "SAFENOTE", "/Groceries.rfn" to "SAFENOTE"),
            items(DataClient.send(service, "watch-1", "/request_data/safenotes_list_request"), "/safenotes"))

        // A watch not paired gets the handshake answer: it is not authorised, and no list is sent.
        val answer = DataClient.send(service, "watch-2", "/request_data/pinned_list_request")
        assertEquals("", answer.path)
        assertEquals("watch-2" to false, answer.handshakeResponse.id to answer.handshakeResponse.deviceAuthorized)
    }

    /** The items (path, type) of the list the service sent under [path]. */
    private fun items(answer: ResponseData, path: String): List<Pair<String, String>> {
        assertEquals(path, answer.path)
        return JsonParser.parseString(answer.data).asJsonArray.map {
            it.asJsonObject.get("path").asString to it.asJsonObject.get("fileType").asString }
    }

    companion object {
        /**
         * The watch [id] paired as its user pairs it: its handshake, while the app is unlocked, is answered not authorised;
         * the user leaves the app, which locks on exit, the handshake opens the lock screen and the master password typed
         * there pairs the watch: its handshake is answered authorised.
         */
        fun pair(task: AppTask, service: DataLayerListenerService, id: String) {
            val refused = DataClient.send(service, id, "/request_data/handshake").handshakeResponse
            assertEquals(id to false, refused.id to refused.deviceAuthorized)
            task.leave()
            MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
            task.settle { DataClient.items.size == 2 }
            val paired = DataClient.answer(DataClient.items.last()).handshakeResponse
            assertEquals(id to true, paired.id to paired.deviceAuthorized)
            // When the answer's job is done before the service looks (DataLayerListenerService.handleEvent, logLaunch), the
            // service opens the start screen over the app, which takes the pause for leaving and locks: the user unlocks again.
            (task.settle { it is MainActivity || it is LockActivity } as? LockActivity)?.let { MainUnlockTest.unlock(it) }
            task.settle { it is MainActivity }
        }
    }
}

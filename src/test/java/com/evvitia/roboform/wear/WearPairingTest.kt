package com.evvitia.roboform.wear

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.wear.WearListHandlersTest.DataClient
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
import unnamed.hashForPrefs
import java.io.File

// An unpaired watch paired by its handshake, with the data client of WearListHandlersTest (this host has no Play services).
// A class (and so a JVM) of its own: the unlocked session and the service's message lock are process-wide.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [WearListHandlersTest.PlayServices::class, WearListHandlersTest.DataClient::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WearPairingTest {

    /**
     * From the launcher, unlocked, default settings: a watch's handshake is refused until the master password is typed on
     * the lock screen it opens; the pairing is kept under the watch's id (encrypted), and its next request is answered
     * with the vault's items. A second watch is refused while the first is paired; a token of another id is refused.
     */
    @Test
    fun handshakePairsTheWatchOnceTheMasterPasswordIsTyped() {
        MainUnlockTest.storedAccount(MainScreen.CSV)
        File(FileScreens.openVault(RuntimeEnvironment.getApplication()), "Ann.rft").writeText("Person//First Name=Ann\n" +
            "Credit Card/Credit Card - 1/Card Number=4111111111111111\nCredit Card/Credit Card - 1/Card Type=Visa\n")
        val task = AppTask()
        PinnedItemsTest.unlockToMain(task)
        val service = Robolectric.buildService(DataLayerListenerService::class.java).create().get()
        WearListHandlersTest.pair(task, service, "watch-1")
        val kept = Preferences.sharedPreferences.getString("encrypted_password_pref_key-" + "watch-1".hashForPrefs(), "")!!
        assertTrue(kept, kept.isNotEmpty() && !kept.contains(MainUnlockTest.MP))
        val cards = DataClient.send(service, "watch-1", "/request_data/credit_card_list_request")
        assertEquals("/credit_cards" to "/Ann.rft", cards.path to JsonParser.parseString(cards.data).asJsonArray.single()
            .asJsonObject["path"].asString)

        // A second watch is refused until the master password is typed for it too.
        WearListHandlersTest.pair(task, service, "watch-2")

        // The paired watch's id with the token of another id: the handshake answer, not authorised, and no list.
        val other = DataClient.send(service, "watch-1", "/request_data/credit_card_list_request", tokenOf = "watch-3")
        assertEquals("" to false, other.path to other.handshakeResponse.deviceAuthorized)
        task.settle(2_000)
        assertEquals(1, DataClient.items.size)
    }
}

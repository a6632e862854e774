package com.evvitia.roboform.wear

import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.listableitems.contextmenu.PinnedItemsTest
import com.evvitia.roboform.main.ui.MainScreen
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

// A paired watch's card list request as Play services hands it to DataLayerListenerService's entry, with the data client
// of WearListHandlersTest (this host has no Play services). A class (and so a JVM) of its own: the unlocked session is
// process-wide.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [WearListHandlersTest.PlayServices::class, WearListHandlersTest.DataClient::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WearCreditCardListTest {

    /**
     * An identity with a credit card (its instance as the identity editor stores it), unlocked from the launcher, the watch
     * paired through its handshake: the card list the service sends holds the card, with its identity's path, its instance's name and its card type.
     */
    @Test
    fun cardListHoldsTheIdentitysCard() {
        val app = RuntimeEnvironment.getApplication()
        MainUnlockTest.storedAccount(MainScreen.CSV)
        File(FileScreens.openVault(app), "Ann.rft").writeText("Person//First Name=Ann\n" +
            "Credit Card/Credit Card - 1/Card Number=4111111111111111\nCredit Card/Credit Card - 1/Card Type=Visa\n")
        val task = AppTask()
        PinnedItemsTest.unlockToMain(task)
        val service = Robolectric.buildService(DataLayerListenerService::class.java).create().get()
        WearListHandlersTest.pair(task, service, "watch-1")
        val answer = WearListHandlersTest.DataClient.send(service, "watch-1", "/request_data/credit_card_list_request")
        assertEquals("/credit_cards", answer.path)
        val cards = JsonParser.parseString(answer.data).asJsonArray
            .map { it.asJsonObject.let { c -> listOf(c["path"].asString, c["instanceName"].asString, c["type"].asString) } }
        assertEquals(listOf(listOf("/Ann.rft", "Credit Card - 1", "VISA")), cards)
    }
}

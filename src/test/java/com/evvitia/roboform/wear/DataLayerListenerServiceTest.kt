package com.evvitia.roboform.wear

import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The wear listener as Android starts it: created, then bound for a watch's message.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class DataLayerListenerServiceTest {

    @Test
    fun theListenerStartsAndTakesAWatchsMessages() {
        val controller = Robolectric.buildService(DataLayerListenerService::class.java,
            Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED")).create()
        assertNotNull(controller.get().onBind(Intent("com.google.android.gms.wearable.MESSAGE_RECEIVED")))
        controller.destroy()
    }
}

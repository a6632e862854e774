package com.evvitia.roboform.setup.webauth

import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The SSO sign-in keeps a foreground service; the redirect's stop intent ends it.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SsoExternalAuthForegroundServiceTest {
    @Test
    fun theStopActionEndsTheForegroundService() {
        val controller = Robolectric.buildService(SsoExternalAuthForegroundService::class.java).create()
        val service = controller.get()
        assertTrue(shadowOf(service).isLastForegroundNotificationAttached)

        SsoExternalAuthForegroundService.stopSsoForegroundProtection(RuntimeEnvironment.getApplication())
        val stop = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        controller.withIntent(stop).startCommand(0, 1)

        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(shadowOf(service).isLastForegroundNotificationAttached)
    }
}

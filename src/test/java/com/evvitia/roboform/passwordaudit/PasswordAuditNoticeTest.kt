package com.evvitia.roboform.passwordaudit

import android.app.NotificationManager
import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.tools.ToolScreens
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// After the first unlock in 30 days the app waits for the password audit (the security center runs it); a weak
// vault's audit is sent to the manifest's PasswordAuditBroadcastReceiver, which posts the audit notice on the
// app's default channel.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other App tests use (one rflib load)
class PasswordAuditNoticeTest {

    @Test
    fun theUnlockPostsTheAuditNoticeOnItsChannel() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password\n"
                + "Shop main,android://com.example.shop,alice@example.com,abc\n"
                + "Shop spare,android://com.example.shop,bob@example.com,abc\n"))
        UnlockedAccount.open(app)

        // The user opens the security center, which audits the vault.
        ToolScreens.open(ToolsActivity.ToolFragment.SECURITY_CENTER, SecurityCenterFragment::class.java)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue("notice", FileScreens.await { shadowOf(manager).getNotification(7070) != null })
        val notice = shadowOf(manager).getNotification(7070)
        assertEquals(app.getString(R.string.audit_security_notification_message),
            notice.extras.getCharSequence("android.text").toString())
        assertNotNull(manager.getNotificationChannel(notice.channelId))
        assertEquals("roboform_notification_default_chanel_id", notice.channelId)
    }
}

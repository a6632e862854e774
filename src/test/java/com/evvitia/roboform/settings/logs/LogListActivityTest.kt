package com.evvitia.roboform.settings.logs

import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.rffs.HomeDir
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// Settings → Logs: the engine's log files of this home are listed beside LogCat, one opens in
// LogActivity, and the chosen ones are sent.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LogListActivityTest {
    @Test
    fun theHomesLogsAreListedShownAndSent() {
        val app = RuntimeEnvironment.getApplication()
        FileScreens.openVault(app)
        val home = HomeDir.getCurrentHomePath()
        // The engine logs into the home's mirror folder named after the home path.
        val logs = File(home.trimEnd('/') + "/_mirrors_/" + home.replace("/", "-").replace("--", "-"))
        logs.mkdirs()
        File(logs, "sync.log").writeText("sync started\nsync finished\n")

        val list = Robolectric.buildActivity(LogListActivity::class.java).setup().get()
        val listView = list.findViewById<ListView>(R.id.list)
        shadowOf(listView).populateItems()
        val rows = (0 until listView.childCount).map { listView.getChildAt(it) }
        val names = rows.map { it.findViewById<CheckBox>(R.id.chb_file_for_send).text.toString().trim() }
        assertEquals(listOf("LogCat", "sync.log"), names)

        val syncRow = rows[1]
        syncRow.findViewById<android.view.View>(R.id.ib_view_log_file).performClick()
        val open = shadowOf(list).nextStartedActivity
        val log = Robolectric.buildActivity(LogActivity::class.java, open).setup().get()
        assertTrue(FileScreens.await { log.findViewById<TextView>(R.id.txt_flog).text.contains("sync finished") })

        syncRow.findViewById<CheckBox>(R.id.chb_file_for_send).performClick()
        list.findViewById<android.view.View>(R.id.close_button).performClick()
        assertTrue(FileScreens.await { list.isFinishing })
        val chooser = shadowOf(list).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val sent = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf("local_sync.log"), sent.map { it.lastPathSegment })
    }
}

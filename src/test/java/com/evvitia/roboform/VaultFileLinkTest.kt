package com.evvitia.roboform

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.login.LoginFileActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VaultFileLinkTest {

    /**
     * A login file handed over by another app (file:// outside the vault) goes through StarterActivity and MainActivity
     * to the login screen, which shows it; a file the app can't read (another app's content URI) gets the error dialog.
     */
    @Test
    fun viewedLoginFileOpens() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        val csv = File(app.filesDir, "export.csv").apply { writeText("name,url,username,password\nMy Bank,https://bank.example.com,ann,s3cret\n") }
        val importer = ImportFromCvsViewModel(app)
        importer.setSourceUri(Uri.fromFile(csv))
        importer.confirmImport(app.contentResolver)
        assertTrue(FileScreens.await { importer.getStatus().value?.state == ImportFromCvsViewModel.State.SUCCESS })
        val handed = File(app.cacheDir, "My Bank.rfp")
        File(HomeDir.getCurrentHomePath(), "vault/My Bank.rfp").copyTo(handed)

        val main = Robolectric.buildActivity(MainActivity::class.java, viewToMain(Uri.fromFile(handed))).setup()
        var toLogin: Intent? = null
        assertTrue(FileScreens.await {
            toLogin = generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == LoginFileActivity::class.java.name }
            toLogin != null
        })
        val screen = Robolectric.buildActivity(LoginFileActivity::class.java, toLogin).setup().get().window.decorView
        assertTrue(FileScreens.await { texts(screen).containsAll(listOf("My Bank", "https://bank.example.com", "ann", "s3cret")) })

        main.newIntent(viewToMain(Uri.parse("content://com.example.files/shared/Mail.rfp")))
        assertTrue(FileScreens.await { main.get().supportFragmentManager.fragments.any { it.view?.let(::texts)?.contains("Failed to open file") == true } })
    }

    private fun viewToMain(uri: Uri): Intent {
        val view = Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), StarterActivity::class.java)
        val starter = Robolectric.buildActivity(StarterActivity::class.java, view).setup().get()
        var toMain: Intent? = null
        // The starter's intent for MainActivity (a main screen already open may have started the upgrade offer meanwhile).
        assertTrue(FileScreens.await { toMain = shadowOf(starter).nextStartedActivity; toMain?.component?.className == MainActivity::class.java.name })
        return toMain!!
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
}

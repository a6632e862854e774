package com.evvitia.roboform.filefragments.identity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvitia.roboform.R
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment
import com.evvitia.roboform.files_activities.IdentityActivity
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.MainScreen
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertEquals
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
import unnamed.MainActivityComponents
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IdentityActivityListTest {

    /**
     * An identity with a second Person instance and a Credit Card instance (as the instance editor writes them),
     * opened in IdentityActivity with the intent Tab.kt sends once the account is unlocked: it lists the identity's
     * instances.
     */
    @Test
    fun unlockedIdentityScreenListsItsInstances() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        File(HomeDir.getCurrentHomePath(), "vault/Ann.rft").writeText("Person//First Name=Ann\nPerson/Person - 1/Middle Initial=Q\n" +
                "Credit Card/Credit Card - 1/Card Number=4111111111111111\n")
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity::class.java).get())

        val item = FileItem.newFileItemFromPath("/Ann.rft")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, Intent(app, IdentityActivity::class.java)
            .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.path)
            .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup()
        assertTrue(FileScreens.await { texts(screen.get().window.decorView).containsAll(listOf("Person", "Person - 1", "Credit Card - 1")) })
    }

    /** Turned (recreated from its saved state), the identity screen still opens a tapped instance in the instance editor. */
    @Test
    fun turnedIdentityScreenOpensATappedInstance() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        File(HomeDir.getCurrentHomePath(), "vault/Ann.rft").writeText("Person//First Name=Ann\n")
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity::class.java).get())
        val item = FileItem.newFileItemFromPath("/Ann.rft")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, Intent(app, IdentityActivity::class.java)
            .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.path)
            .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup().recreate().get()
        var row: View? = null
        assertTrue(FileScreens.await { row = MainScreen.find(screen.window.decorView, "Person"); row != null })
        while (!row!!.isClickable) row = row!!.parent as View
        row!!.performClick()
        assertEquals(EditInstanceActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    /** A read-only identity (a shared file the user may only read) shown in the list: once decoded, no create button. */
    @Test
    fun readOnlyIdentityShowsNoCreateButton() {
        val app = RuntimeEnvironment.getApplication()
        UnlockedAccount.open(app)
        File(HomeDir.getCurrentHomePath(), "vault/Ann.rft").writeText("Person//First Name=Ann\n")
        MainActivityComponents.create(Robolectric.buildActivity(MainActivity::class.java).get())
        val item = FileItem.newFileItemFromPath("/Ann.rft")
        val screen = Robolectric.buildActivity(IdentityActivity::class.java, Intent(app, IdentityActivity::class.java)
            .putExtra("BUNDLE_FILE_ITEM", item).putExtra("path_extra", item.path)
            .putExtra("IdentityActivity.TAB_ID", -1L).putExtra("open_in_web_view", true)).setup().get()
        item.accessType = FileItem.AccessType.READ_ONLY
        val list = IdentityFragment.newInstanceForPath(item.path, item, null, null)
        screen.supportFragmentManager.beginTransaction().replace(R.id.container, list).commitNow()
        assertTrue(FileScreens.await { list.isIdle(null) && MainScreen.find(list.requireView(), "Person") != null })
        assertFalse(list.requireView().findViewById<View>(R.id.actionButton).isShown)
    }

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())
}

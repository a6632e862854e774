package com.evvitia.roboform.search

import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import com.evvitia.roboform.R
import com.evvitia.roboform.UnlockedAccount
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.MainActivity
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
import unnamed.PreferenceStore

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchActivityTest {

    /** The main screen's search control opens the search screen; a query typed in its field finds two of the vault's three logins. */
    @Test
    fun searchFromMainScreenFindsMatchingItems() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(FileScreens.openVaultWithCsv(app, "name,url,username,password,note,folder\n" +
                "Bank Main,https://bank.example,u1,p1,,Work\nShop,https://shop.example,u2,p2,,Work\nBank Savings,https://save.example,u3,p3,,Home\n"))
        UnlockedAccount.open(app)
        PreferenceStore.sharedPreferences.edit().putString("key_pref_startpage_variant", "NATIVE").commit()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(FileScreens.await { main.findViewById<View>(R.id.searchView)?.isShown == true })
        main.findViewById<View>(R.id.searchView).performClick()
        var next: Intent? = null
        assertTrue(FileScreens.await {
            next = next ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == SearchActivity::class.java.name }
            next != null })

        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        var field: SemanticsNode? = null
        assertTrue(FileScreens.await { field = nodes(search.window.decorView).firstOrNull { SemanticsActions.SetText in it.config }; field != null })
        field!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("bank"))
        // The clock moves on as the screen waits (the search runs on it). The list the screen is given: its
        // LazyColumn composes no rows under Robolectric (cause not found), so its items are read where it reads them.
        val found = { search.mainViewModel2.results.value.mapNotNull { it.file?.path }.sorted() }
        assertTrue(FileScreens.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); found().size >= 2 })
        assertEquals(listOf("/Home/Bank Savings.rfp", "/Work/Bank Main.rfp"), found())
    }

    /** The semantics nodes of the Compose content under the view. */
    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> flatten(v.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun flatten(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flatten(it) }
}

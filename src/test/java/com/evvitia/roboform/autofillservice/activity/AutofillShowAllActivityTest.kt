package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.autofill.AutofillManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.RoboFormAutofillService
import com.evvitia.roboform.autofillservice.openShopVault
import com.evvitia.roboform.autofillservice.requestShopFill
import com.evvitia.roboform.autofillservice.shopLoginForm
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.UnlockedAccount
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
import org.robolectric.fakes.RoboIntentSender

// Once the unlocked vault's load has recorded that it holds logins, a fill offers "show all"; its list opens
// from the dataset's intent, lists the vault's logins and returns the picked one as the fill's dataset.
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillShowAllActivityTest {
    @Test
    fun showAllIsOfferedAndItsPickedLoginIsReturned() {
        val app = RuntimeEnvironment.getApplication()
        openShopVault(app)
        UnlockedAccount.open(app)
        // The vault's load on unlock records that it holds logins.
        assertTrue(FileScreens.await { Preferences.sharedPreferences.getBoolean("pref_has_passcards", false) })

        val response = requestShopFill()
        val showAll = response.datasets.mapNotNull { (it.authentication as? RoboIntentSender)?.pendingIntent }
            .map { shadowOf(it).savedIntent }
            .single { it.component?.className == AutofillShowAllActivity::class.java.name }

        // Android starts the dataset's intent with the request's structure added.
        showAll.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, shopLoginForm().structure)
        val list = Robolectric.buildActivity(AutofillShowAllActivity::class.java, showAll).setup().get()
        val logins = list.findViewById<RecyclerView>(R.id.singleLoginsRecyclerView)
        assertTrue(FileScreens.await { logins.childCount > 0 })
        val row = (0 until logins.childCount).map { logins.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.nameTextView).text.toString() == "Shop spare" }

        // Picking the login returns it to Android as the fill's dataset.
        assertTrue(FileScreens.await { row.hasOnClickListeners() })
        row.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val dataset = shadowOf(list).resultIntent.getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, Dataset::class.java)
        assertEquals(setOf("bob@example.com", "bob-pw2"), dataset!!.fieldValues.mapNotNull { it?.textValue?.toString() }.filter { it.isNotEmpty() }.toSet())
    }
}

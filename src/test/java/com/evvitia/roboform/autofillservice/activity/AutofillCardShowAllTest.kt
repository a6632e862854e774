package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.app.assist.AssistStructure
import android.content.ComponentName
import android.os.CancellationSignal
import android.os.ICancellationSignal
import android.os.Looper
import android.service.autofill.Dataset
import android.service.autofill.FillCallback
import android.service.autofill.FillContext
import android.service.autofill.FillRequest
import android.service.autofill.FillResponse
import android.service.autofill.IFillCallback
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.AppTask
import com.evvitia.roboform.MainUnlockTest
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.RoboFormAutofillService
import com.evvitia.roboform.filefragments.FileScreens
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboIntentSender
import java.io.File

// A card form's fill: its "show all" dataset opens the card list, which lists the identity's card; the picked card
// is returned as the fill's dataset. A class of its own: it starts the main screen (one a process).
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutofillCardShowAllTest {

    /** Another app's payment form: card number (its autocomplete token) and expiry date. */
    private fun cardForm(): FillContext {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val form = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        val number = EditText(activity).apply { setAutofillHints("cc-number") }
        form.addView(number, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        form.addView(EditText(activity).apply { setAutofillHints(View.AUTOFILL_HINT_CREDIT_CARD_EXPIRATION_DATE) },
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        activity.setContentView(form)
        shadowOf(Looper.getMainLooper()).idle()
        val structure = AssistStructure(activity, true, 0)
        structure.setActivityComponent(ComponentName("com.example.shop", "com.example.shop.Pay"))
        return FillContext(1, structure, number.autofillId)
    }

    @Test
    fun theCardFormsListOffersTheIdentitysCardAndFillsIt() {
        // From the launcher, unlocked, with an identity holding a card (as the identity editor stores it).
        val task = AppTask()
        MainUnlockTest.storedAccount("name,url,username,password\nShop main,android://com.example.shop,alice@example.com,pw1\n")
        File(File(HomeDir.getCurrentHomePath(), "vault"), "Ann.rft").writeText("Person//First Name=Ann\n" +
            "Credit Card/Credit Card - 1/Card Number=4111111111111111\nCredit Card/Credit Card - 1/Card Type=Visa\n" +
            "Credit Card/Credit Card - 1/Card Expires Month=05\nCredit Card/Credit Card - 1/Card Expires Year=2029\n")
        task.launch()
        MainUnlockTest.unlock(task.settle { it is LockActivity } as LockActivity)
        val first = task.settle { MainUnlockTest.texts(it).contains(it.getString(R.string.no_thanks)) || it is MainActivity }
        if (MainUnlockTest.texts(first).contains(first.getString(R.string.no_thanks))) MainUnlockTest.click(first, first.getString(R.string.no_thanks))
        task.settle { it is MainActivity }
        // The start page records that the vault holds identities.
        assertTrue(FileScreens.await { Preferences.sharedPreferences.getBoolean("pref_has_identities", false) })

        val form = cardForm()
        var response: FillResponse? = null
        Robolectric.buildService(RoboFormAutofillService::class.java).create().get().onFillRequest(
            FillRequest(1, arrayListOf(form), arrayListOf(), null, 0, null, null), CancellationSignal(),
            FillCallback(object : IFillCallback.Stub() {
                override fun onCancellable(cancellation: ICancellationSignal?) {}
                override fun onSuccess(r: FillResponse?) { response = r }
                override fun onFailure(requestId: Int, message: CharSequence?) {}
            }, 1))
        assertTrue(FileScreens.await { response != null })
        val showAll = response!!.datasets.mapNotNull { (it.authentication as? RoboIntentSender)?.pendingIntent }
            .map { shadowOf(it).savedIntent }
            .single { it.component?.className == AutofillShowAllActivity::class.java.name }
        assertTrue(showAll.getBooleanExtra("is_credit_card_request", false))

        // Android starts the dataset's intent with the request's structure added.
        showAll.putExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE, form.structure)
        val list = Robolectric.buildActivity(AutofillShowAllActivity::class.java, showAll).setup().get()
        val cards = list.findViewById<RecyclerView>(R.id.carouselRecyclerView)
        assertTrue(FileScreens.await { cards?.isShown == true && cards.childCount > 0 })
        val row = cards.getChildAt(0) as TextView
        assertEquals("Credit Card - 1  •••• 1111", row.text.toString())

        // Picking the card returns its values to Android as the fill's dataset.
        row.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val dataset = shadowOf(list).resultIntent.getParcelableExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, Dataset::class.java)
        assertEquals(setOf("4111111111111111", "05/29"), dataset!!.fieldValues.mapNotNull { it?.textValue?.toString() }.toSet())
    }
}

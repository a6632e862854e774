/*
 * Presents the full list of saved entries for one autofill request and hands the chosen result
 * back to the autofill framework. onCreate parses the assist structure from the launching intent
 * into the shared view model, adds the list fragment to the container, and may show a phishing
 * warning. Observers on the view model's derived state remove every fragment when an identity or
 * place card is shown for a non-manual request. For credit card requests it prepares NFC
 * foreground dispatch, which onResume turns on only while certain fragments are present; new tag
 * intents go to the card-reading view model. Any failure in onCreate finishes the activity with
 * code 0.
 */
package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.app.PendingIntent
import android.app.assist.AssistStructure
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import android.os.Bundle
import android.os.Parcel
import android.view.autofill.AutofillManager
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withCreated
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.StructureParser
import com.evvitia.roboform.autofillservice.data.AutofillCachedData
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment
import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel
import com.evvitia.roboform.autofillservice.vm.AutofillViewModel
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import dev.tornelor.common.misc.b
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CompromisedDialog
import unnamed.InlineSuggestionsIntentUtils
import unnamed.IntentExtras
import unnamed.Logger6
import unnamed.NfcCardViewModel
import unnamed.sAlertDialog

class AutofillShowAllActivity : ProtectedFragmentsActivity() {

    companion object{
        /**
         * Same value as Activity.RESULT_CANCELED; used when onCreate fails.
         */
        const val NO_RESULT_CODE = 0
    }

    override fun getLogTag(): String = "AutofillShowAllActivity"

    /**
     * Both are set only by setupNfcDispatch. onResume reads them only through a non-null
     * nfcAdapter, which is also assigned only there.
     */
    lateinit var mPendingIntent: PendingIntent
    lateinit var mTechLists: Array<Array<String>>
    private var isCreditCardRequest = false
    var isPersonRequest = false
        private set

    /**
     * Stays null unless b.a() returned true during onCreate.
     */
    var inlineSuggestionsRequest: InlineSuggestionsRequest? = null
    var nfcAdapter: NfcAdapter? = null
        private set

    private val intentViewModel: NfcCardViewModel by viewModels()

    val matchViewModel: CompromisedDialog by viewModels()

    private val autofillViewModel: AutofillAllFilesViewModel by viewModels {
        AutofillViewModel.Companion.AutofillViewModelFactory()
    }

    /**
     * Parses the same "url_data" extra as onCreate's local autofillData, but on its own. It is
     * null when the extra is absent.
     */
    val lazyFillData by lazy {
        intent.getStringExtra("url_data")?.let { AutofillCachedData.fromJson(it) }
    }

    /**
     * True only when the manual_request extra is true, the cached data exists and reports a manual
     * request, and the view model has TOTP available. The view model is consulted only when the
     * first two hold, and only on first read, which happens after the structure has been stored.
     */
    private val selectSpecificFieldFlow by lazy {
        val isManualRequest: Boolean = intent.getBooleanExtra("manual_request", false)
        isManualRequest && lazyFillData?.isRequestedManuallyByUser() ?: false && getAutofillViewModel().isTotpAvailable
    }

    override fun isAutofillActivity(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        try {

            if (b.a()) {
                inlineSuggestionsRequest = InlineSuggestionsIntentUtils.getInlineSuggestionsRequest(intent)
            }

            val isManualRequest: Boolean = intent.getBooleanExtra("manual_request", false)
            val autofillData = intent.getStringExtra("url_data")?.let { AutofillCachedData.fromJson(it) }

            //process assist structure
            try {
                // A missing structure throws here, and the outer catch turns that into a finish
                // with NO_RESULT_CODE.
                val assistStructure: AssistStructure = IntentExtras.getParcelableExtraCompat(
                    intent,
                    AutofillManager.EXTRA_ASSIST_STRUCTURE,
                    AssistStructure::class.java
                ) as AssistStructure?
                    ?: throw IllegalArgumentException("EXTRA_ASSIST_STRUCTURE cannot be null")

                isCreditCardRequest = intent.getBooleanExtra("is_credit_card_request", false)
                isPersonRequest = intent.getBooleanExtra("is_person_request", false)

                // Parses the structure and stores the result on the view model before the list
                // fragment is created and before selectSpecificFieldFlow is first evaluated.
                StructureParser(assistStructure, isManualRequest, autofillData).run {
                    parse(true, fillTotp)
                    getAutofillViewModel().autofillStructure = autofillStructure
                }

                // For a non-manual request, a true value removes every attached fragment in one
                // transaction.
                getAutofillViewModel().derivedState.showIdentity.observe(this) { showIdentity ->

                    if (showIdentity && !isManualRequest) {
                        var transaction = supportFragmentManager.beginTransaction()
                        // any currently active fragment should be removed
                        supportFragmentManager.fragments.filterNotNull().forEach {
                            transaction.remove(it)
                        }
                        transaction.commit()
                    }
                }

                getAutofillViewModel().derivedState.showPlaceCard.observe(this) { showPlaceCard ->
                    if (showPlaceCard && !isManualRequest) {
                        var transaction = supportFragmentManager.beginTransaction()
                        // any currently active fragment should be removed
                        supportFragmentManager.fragments.filterNotNull().forEach {
                            transaction.remove(it)
                        }
                        transaction.commit()
                    }
                }

            } finally {
                // The finally block makes super.onCreate run even when the extra is missing or
                // parsing throws, since an Activity must call it.
                super.onCreate(savedInstanceState)
            }

            setContentView(R.layout.a_autofill_all_files)
            val webDomain = intent.getStringExtra("WEB_DOMAIN")
            // On recreation the fragment manager restores the earlier fragment, so a new list
            // fragment is added only when the container is empty.
            if (supportFragmentManager.findFragmentById(R.id.container) == null) {
                // With no cached data the fragment receives an empty URL instead of null.
                val urlData = autofillData?.url ?: ""
                val creditCardRequest = isCreditCardRequest
                val selectSpecificButton = selectSpecificFieldFlow
                val personRequest = isPersonRequest
                val fragment = AutofillAllFilesFragment()
                fragment.arguments = Bundle().apply {
                    putString("url_data", urlData)
                    putString("auto_fill_all_files_fragment_tag_WEB_DOMAIN", webDomain)
                    putBoolean("manual_request", isManualRequest)
                    putBoolean("is_credit_card_request", creditCardRequest)
                    putBoolean("is_person_request", personRequest)
                    putBoolean("extra_select_specific_field_flow", selectSpecificButton)
                }
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, fragment)
                    .commit()
            }

            // NFC card reading is prepared only for credit card requests, so nfcAdapter stays null
            // otherwise.
            if (isCreditCardRequest) {
                setupNfcDispatch()
            }

            val matchedUrl = intent.getStringExtra("MATCHED_URL")
            // The warning needs a non-empty matched URL and a non-null web domain. Accepting it
            // does nothing further; declining finishes with RESULT_CANCELED.
            if (!matchedUrl.isNullOrEmpty() && webDomain != null) {
                matchViewModel.positiveClick.observe(this) {
                    // the warning was accepted, filling goes on
                }
                matchViewModel.negativeClick.observe(this) {
                    finishWithResult(null, Activity.RESULT_CANCELED)
                }
                showPhishingWarning(matchedUrl, webDomain)
            }
        } catch (e: Throwable) {
            // Finishing is deferred onto the main dispatcher for 10 ms. withCreated then waits
            // until the lifecycle is at least CREATED before it finishes with code 0.
            lifecycle.coroutineScope.launch(Dispatchers.Main) {
                delay(10)
                lifecycle.withCreated {
                    finishWithResult(null, NO_RESULT_CODE)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The pending intent built in setupNfcDispatch is single-top, so tag discoveries arrive
        // here rather than in a new instance.
        intentViewModel.readEmvCard(intent)
    }

    override fun onPause() {
        // Foreground dispatch must be turned off before the activity leaves the foreground.
        nfcAdapter?.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Dispatch is enabled only while a fragment tagged "ScanCardByNfcFragment" or
        // "IdentityEditInstanceFragment" is attached. In every other case it is disabled.
        val isShowIdentityFragmentActive =
            supportFragmentManager.findFragmentByTag("ScanCardByNfcFragment") != null

        val isCreditCardFragmentActive =
            supportFragmentManager.findFragmentByTag("IdentityEditInstanceFragment") != null
        if (isShowIdentityFragmentActive || isCreditCardFragmentActive) {
            nfcAdapter?.enableForegroundDispatch(this, mPendingIntent, null, mTechLists)
        } else {
            nfcAdapter?.disableForegroundDispatch(this)
        }

        // Clears focus and the pressed state of whatever view held focus when the activity
        // resumes.
        val focus = currentFocus
        focus?.clearFocus()
        if (null != focus) {
            focus.isPressed = false
        }
    }

    /** Shows a screen over the list in the container; back returns to the list. */
    fun showFragment(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    // The delegated property's own private getter takes the plain JVM name.
    @JvmName("autofillViewModelOrCreate")
    fun getAutofillViewModel(): AutofillAllFilesViewModel {
        return autofillViewModel
    }

    private fun setupNfcDispatch() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // FLAG_ACTIVITY_SINGLE_TOP routes tag intents back to this instance's onNewIntent.
        val intent = Intent(this, AutofillShowAllActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        mPendingIntent = PendingIntent.getActivity(
                this, 0, intent,
                if (b.b()) {
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

        // Each inner array lists technologies that a tag must all support. With this single entry,
        // only tags exposing both IsoDep and NfcA are dispatched.
        val techListsArray: Array<Array<String>> =
            arrayOf(arrayOf(IsoDep::class.java.name, NfcA::class.java.name))
        mTechLists = techListsArray
    }


    /**
     * A null result sets only the code. Otherwise the intent is first written to a throwaway
     * Parcel, which is recycled on both paths. For example, RESULT_OK with an extra that cannot be
     * parceled is logged and returned as RESULT_CANCELED, and the intent is dropped.
     */
    fun finishWithResult(result: Intent?, resultCode: Int) {
        if (result == null) {
            setResult(resultCode)
            finish()
        } else {
            val parcel = Parcel.obtain()
            var err: Throwable? = null
            try {
                result.writeToParcel(parcel, 0)
                parcel.recycle()
            }catch (e: Throwable){
                err = e
                parcel.recycle()
            }
            if (err == null) {
                setResult(resultCode, result)
            } else {
                Logger6.logErrorToCloud(getLogTag(), "Autofill result cannot be parceled, canceling result", err)
                setResult(Activity.RESULT_CANCELED)
            }
            finish()
        }
    }

    private fun showPhishingWarning(matchedUrl: String, webDomain: String){
        // The literal placeholders "%1" and "%2" in the string resource are replaced, every
        // occurrence, with the matched URL and the web domain.
        val body = getString(R.string.cm_PhishingWarning_FillingIntoFrameDomainNotInLogin)
            .replace("%1", matchedUrl)
            .replace("%2", webDomain)
        // The dialog is cancelable, offers OK and Cancel, and carries the tag "WARNING_DIALOG".
        val alertDialogFragment = sAlertDialog.create(resources)

        alertDialogFragment.builderConfig.apply {
            show = true
            tag = "WARNING_DIALOG"
            positiveButton = resources.getString(R.string.ok)
            negativeButton = resources.getString(R.string.cancel)
            title = getString(R.string.cm_RoboForm_Warning)
            message = body
            isLink = true
            setCancelable = true
        }
        showDialogFragment(alertDialogFragment)
    }
}

/*
 * Serves an autofill request by reading a payment card over NFC and returning it as a fill
 * dataset. onCreate takes the assist structure from the launching intent and parses it into a
 * StructureParser session, shows ScanCardByNfcFragment, and prepares an NFC PendingIntent and tech
 * list. onResume enables foreground dispatch and onPause disables it. NFC intents reach the
 * running instance through onNewIntent and go to the view model's readEmvCard. handleScannedCard
 * normalizes the card's expiry, maps its brand to a card type name, builds a dataset from the
 * parsed structure, and returns it as the authentication result before finishing.
 */
package com.evvitia.roboform.autofillservice.activity

import android.app.Activity
import android.app.PendingIntent
import android.app.assist.AssistStructure
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.nfc.tech.NfcA
import android.os.Bundle
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.inputmethod.InlineSuggestionsRequest
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels

import com.evvitia.lib_util.data.CreditCardType
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.AutofillHelper
import com.evvitia.roboform.autofillservice.AutofillRepository
import com.evvitia.roboform.autofillservice.StructureParser
import com.evvitia.roboform.autofillservice.data.AutofillCachedData
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.CardType
import com.evvitia.roboform.util.statistics.AnalyticsSender

import dev.tornelor.common.misc.b

import java.util.Calendar

import lens24.intent.Card

import unnamed.IdentityUtils2
import unnamed.InlineSuggestionsIntentUtils
import unnamed.IntentExtras
import unnamed.NfcCardViewModel
import com.evvitia.roboform.util.hideKeyboardFromActivity

class AutofillScanCardActivity : ProtectedFragmentsActivity() {
    /**
     * Read from the "manual_request" extra; it is passed to the parser and to newDataSet, and it
     * alone decides whether the CVV is included.
     */
    private var manualRequest = false
    /**
     * Set only when b.a() returns true; a non-null value switches the repository to compact
     * layout.
     */
    private var inlineSuggestionsRequest: InlineSuggestionsRequest? = null
    private var session: StructureParser? = null
    private var nfcAdapter: NfcAdapter? = null
    /**
     * Both lateinit fields are assigned in onCreate and read in onResume, which the lifecycle runs
     * afterwards.
     */
    private lateinit var mPendingIntent: PendingIntent
    private lateinit var mTechLists: Array<Array<String>>
    private val viewModel: NfcCardViewModel by viewModels()
    /**
     * Resolved on first use in handleScannedCard. onNewIntent never calls setIntent, so this
     * always reads the original launch intent, not an NFC intent.
     */
    private val autofillId: AutofillId by lazy { IntentExtras.requireAutofillId(intent) }

    override fun getLogTag(): String {
        return "AutofillScanCardActivity"
    }

    companion object {
        /**
         * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's extras
         * instead of keeping its old ones.
         */
        private const val DEFAULT_FLAGS = PendingIntent.FLAG_UPDATE_CURRENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        manualRequest = intent.getBooleanExtra("manual_request", false)
        if (b.a()) {
            inlineSuggestionsRequest =
                InlineSuggestionsIntentUtils.getInlineSuggestionsRequest(intent)
        }
        val assistStructure: AssistStructure? = IntentExtras.getParcelableExtraCompat(
            intent,
            AutofillManager.EXTRA_ASSIST_STRUCTURE,
            AssistStructure::class.java
        ) as AssistStructure?

        if (assistStructure == null) {
            // The activity cannot build any dataset without the structure, so it fails at once.
            throw IllegalArgumentException("EXTRA_ASSIST_STRUCTURE cannot be null")
        }

        // A missing "url_data" extra leaves the cache null.
        val autofillCache: AutofillCachedData? = intent.getStringExtra("url_data")?.let {
            AutofillCachedData.fromJson(it)
        }
        session = StructureParser(assistStructure, manualRequest, autofillCache).apply {
            parse(true, fillTotp)
        }
        setContentView(R.layout.a_autofill_all_files)
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
        // A second keyboard hide through the shared helper, after the direct InputMethodManager
        // call above.
        hideKeyboardFromActivity(this)
        currentFocus?.run {
            clearFocus()
            isPressed = false
        }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, ScanCardByNfcFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("SHOW_SWITCH_CAMERA", true)
                }
            })
        }.commit()
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // SINGLE_TOP sends tag intents to this resumed instance's onNewIntent instead of starting
        // a new activity.
        val intent = Intent(this, AutofillScanCardActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_MUTABLE is added only when b.b() returns true, so the NFC stack can attach tag
        // extras to the intent.
        val flags = if (b.b()) PendingIntent.FLAG_MUTABLE else 0
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, DEFAULT_FLAGS or flags)
        // One inner array means a tag must support both IsoDep and NfcA to be dispatched here.
        mTechLists = arrayOf(arrayOf(IsoDep::class.java.name, NfcA::class.java.name))
        // A lifecycle-bound observer that ignores every value; results are not consumed in this
        // activity.
        viewModel.result.observe(this) { _ ->
            //noop
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.readEmvCard(intent)
    }

    override fun onPause() {
        // Foreground dispatch may only be active while the activity is resumed, so it is turned
        // off before super.onPause.
        nfcAdapter?.disableForegroundDispatch(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Null intent filters with tech lists means only tech-discovered tags matching mTechLists
        // are captured.
        nfcAdapter?.enableForegroundDispatch(this, mPendingIntent, null, mTechLists)
        currentFocus?.run {
            clearFocus()
            isPressed = false
        }
    }

    fun handleScannedCard(card: Card) {
        // Two digits are read as 20yy, three digits get 200 added, other lengths are taken as they are
        fun parseExpiryYear(raw: String): Int? {
            // Examples: "27" gives 2027, "2027" stays 2027, and "025" gives 225, which the range
            // check below then replaces with the current year.
            val y = raw.toIntOrNull() ?: return null
            return when (raw.length) {
                2 -> 2000 + y
                3 -> 200 + y
                else -> y
            }
        }

        fun extractMonthYear(rawExpiry: String?): Pair<String, String> {
            val cal = Calendar.getInstance()
            val defaultMonth = cal.get(Calendar.MONTH) + 1
            val defaultYear = cal.get(Calendar.YEAR)

            // With no expiry, the current month (zero-padded) and current year are returned.
            if (rawExpiry.isNullOrBlank()) {
                return String.format("%02d", defaultMonth) to defaultYear.toString()
            }

            // Dots and dashes become slashes and whitespace is dropped, so "12 - 27" and "12.27"
            // both become "12/27".
            val normalized = rawExpiry
                .trim()
                .replace("[\\.\\-]".toRegex(), "/")
                .replace("\\s+".toRegex(), "")

            // Four bare digits are split in the middle, so "1227" becomes "12/27". The compact
            // pattern therefore handles only the other bare lengths.
            val formattedDate = if (normalized.matches("^\\d{4}$".toRegex())) {
                "${normalized.substring(0, 2)}/${normalized.substring(2)}"
            } else normalized

            val slash = "^(\\d{1,4})/(\\d{1,4})$".toRegex().find(formattedDate)
            // Backtracking decides the split: "127" gives month 1 and year "27", and "122027"
            // gives month 12 and year "2027".
            val compact = "^(\\d{1,2})(\\d{2,4})$".toRegex().find(formattedDate)

            val rawMonth: Int?
            val rawYear: Int?

            if (slash != null) {
                val firstRaw = slash.groupValues[1]
                val secondRaw = slash.groupValues[2]
                val first = firstRaw.toIntOrNull()
                val second = secondRaw.toIntOrNull()
                if (first != null && second != null) {
                    when {
                        // A three- or four-digit first part is read as year-first, so "2027/12"
                        // gives year 2027 and month 12.
                        firstRaw.length >= 3 -> {
                            rawYear = parseExpiryYear(firstRaw)
                            rawMonth = second
                        }
                        // For example, "12/2027" gives month 12 and year 2027.
                        secondRaw.length >= 3 -> {
                            rawMonth = first
                            rawYear = parseExpiryYear(secondRaw)
                        }
                        else -> {
                            // ambiguous mm/yy
                            rawMonth = first
                            rawYear = parseExpiryYear(secondRaw)
                        }
                    }
                } else {
                    // If either part fails to parse, both fall back to the defaults below.
                    rawMonth = null
                    rawYear = null
                }
            } else if (compact != null) {
                rawMonth = compact.groupValues[1].toIntOrNull()
                rawYear = parseExpiryYear(compact.groupValues[2])
            } else {
                rawMonth = null
                rawYear = null
            }

            // Values out of range fall back separately: "13/27" keeps 2027 but uses the current
            // month, and year 225 becomes the current year.
            val safeMonth = rawMonth?.takeIf { it in 1..12 } ?: defaultMonth
            val safeYear = rawYear?.takeIf { it in 2000..2099 } ?: defaultYear

            val expiryCalendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.MONTH, (safeMonth - 1).coerceIn(0, 11))
                set(Calendar.YEAR, safeYear)
            }
            val todayCalendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            if (expiryCalendar.before(todayCalendar)) {
                // Keep month; year remains as parsed
            }

            // Month is returned as a two-digit string and year as its four-digit string, so the
            // caller's toInt on the month cannot fail.
            return String.format("%02d", safeMonth) to safeYear.toString()
        }

        val (expMonth, expYear) = extractMonthYear(card.expirationDate)

        val formattedMonth = IdentityUtils2.padMonth(expMonth.toInt())
        // Any title containing "mastercard" maps to "Master Card". Otherwise the last
        // CreditCardType entry whose non-empty value appears in the title, ignoring case, is used.
        // No match gives an empty name.
        val cardTypeName = CardType.fromCardNumber(card.cardNumber).title.let { title ->
            if (title.lowercase().contains("mastercard")) {
                "Master Card"
            } else {
                CreditCardType.entries.lastOrNull {
                    it.value.isNotEmpty() && title.lowercase().contains(it.value.lowercase())
                }?.value.orEmpty()
            }
        }
        // The card type name fills two fields, and a null card number or holder name becomes an
        // empty string.
        val cardData = AutofillRepository.CardData(
            cardTypeName,
            "",
            "",
            true,
            cardTypeName,
            (card.cardNumber ?: ""),
            "",
            formattedMonth,
            expYear,
            card.cardHolderName ?: ""
        )
        // When the session has no parsed autofill structure, nothing is returned and the activity
        // stays open.
        session?.autofillStructure?.let { structure ->
            val repository = AutofillRepository(structure)
            // Compact layout needs both an inline suggestions request and b.a() returning true;
            // only then is the dataset count capped by the request's maxSuggestionCount.
            repository.compactLayout = inlineSuggestionsRequest != null && b.a()
            if (b.a() && repository.compactLayout) {
                repository.maxDatasets = inlineSuggestionsRequest?.maxSuggestionCount
            }

            repository.includeCvv = manualRequest
            val item = repository.createCardDataset(cardData)
            val replyIntent = Intent()
            // The structure is read from the session a second time to build the reply.
            session?.autofillStructure?.let { structure1 ->
                replyIntent.putExtra(
                    AutofillManager.EXTRA_AUTHENTICATION_RESULT,
                    AutofillHelper.newDataSet(
                        this,
                        structure1,
                        item,
                        manualRequest,
                        inlineRequest = inlineSuggestionsRequest,
                        focusedId = autofillId
                    )
                )
                AnalyticsSender.getInstance().sendAndroidOFillingUsage();
                // The dataset travels in EXTRA_AUTHENTICATION_RESULT with RESULT_OK, and finish
                // hands control back to the autofill framework.
                setResult(Activity.RESULT_OK, replyIntent)
                finish()
            }
        }
    }
}

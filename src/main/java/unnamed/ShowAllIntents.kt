package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.autofill.AutofillId
import android.view.inputmethod.InlineSuggestionsRequest
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity
import com.evvitia.roboform.autofillservice.data.AutofillCachedData
import java.util.UUID

/**
 * Builds the pending intent behind the "show all" dataset: it opens AutofillShowAllActivity with
 * the extras that activity and its files fragment read.
 */
object ShowAllIntents {

    @JvmStatic
    fun create(context: Context,
               cachedData: AutofillCachedData,
               isShowAllCall: Boolean,
               filterIdentities: Boolean,
               inlineRequest: InlineSuggestionsRequest?,
               usedItems: List<String>,
               focusedId: AutofillId?,
               isManualAutofill: Boolean,
               webDomain: String?,
               matchedUrl: String?,
               hasNoLoginHints: Boolean): PendingIntent {
        val intent = Intent(context, AutofillShowAllActivity::class.java).apply {
            // A distinct action keeps each dataset's PendingIntent (and its extras) apart.
            action = "AutofillShowAllActivity.${UUID.randomUUID()}"
            putExtra("url_data", AutofillCachedData.serialize(cachedData))
            putExtra("manual_request", isShowAllCall)
            putExtra("is_credit_card_request", filterIdentities)
            putExtra("is_person_request", hasNoLoginHints)
            putExtra("manual_autofill", isManualAutofill)
            putStringArrayListExtra("used_items", ArrayList(usedItems))
            putExtra("extra_focused_id", focusedId)
            putExtra("WEB_DOMAIN", webDomain)
            putExtra("MATCHED_URL", matchedUrl)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && inlineRequest != null) {
                putExtra("inlineSuggestionsRequest", inlineRequest)
            }
        }
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(context, intent.action.hashCode(), intent, flags)
    }
}

/*
 * Builds the autofill service's fill responses and also reports, turns off and opens the settings
 * for the service's enabled state. newResponse sorts a request into a case using the platform hint
 * strings, the visible field modes and the suggestion file types. It then returns either a single
 * cross-domain warning dataset, or up to a limited number of item datasets from newDataSet plus
 * action datasets (show all, create login, scan card, add to blocked list). Each action dataset
 * starts an activity through an authentication PendingIntent. The datasets share one budget of
 * inline suggestions, used up in build order. Each dataset writer picks setField on API 33 and
 * later and setValue before that, and collectFieldsFromEditor builds identity datasets the same
 * way.
 */
package com.evvitia.roboform.autofillservice

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import android.service.autofill.Dataset
import android.service.autofill.Field
import android.service.autofill.FillResponse
import android.service.autofill.InlinePresentation
import android.service.autofill.SaveInfo
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.RemoteViews
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.IntegrationServiceStateRepository
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.BrowserPackages
import com.evvitia.roboform.autofillservice.activity.AutofillAddToBlockedListActivity
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity
import com.evvitia.roboform.autofillservice.activity.AutofillCreateLoginFileActivity
import com.evvitia.roboform.autofillservice.activity.AutofillScanCardActivity
import com.evvitia.roboform.autofillservice.data.AutofillCachedData
import com.evvitia.roboform.autofillservice.data.AutofillStructure
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor
import com.evvitia.roboform.rffs.identity.model.IdentityField
import com.evvitia.roboform.util.DeviceUtils
import com.evvitia.roboform.util.statistics.StatisticsManager
import com.evvitia.roboform.web.UrlUtils
import kotlinx.coroutines.delay
import unnamed.BitmapDecoder
import unnamed.DrawableIds
import unnamed.ExternalApi
import unnamed.ExtraDrawableIds
import unnamed.FieldOrderComparator
import unnamed.InlineHelper
import unnamed.ItemData
import unnamed.LayoutIds
import unnamed.ShowAllIntents
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.WebViewInline
import com.evvitia.lib_util.util.logs.RfLogger.logError
import com.evvitia.lib_util.util.logs.RfLogger.logException
import com.evvitia.lib_util.util.logs.RfLogger.logLocal
import com.evvitia.lib_util.util.logs.RfLogger.logWithFlags
import unnamed.ToastHelper
import java.util.Locale
import java.util.UUID
import kotlin.math.min

object AutofillHelper {

    private const val TAG                                     = "AutofillHelper"
    /**
     * These two hints are this app's own strings, not platform View.AUTOFILL_HINT_* values.
     * newResponse and containsPersonHints match them next to the platform "name" and "phone"
     * hints.
     */
    const val         AUTOFILL_HINT_FIRST_NAME                = "rf_first_name"
    const val         AUTOFILL_HINT_LAST_NAME                 = "rf_last_name"

    /**
     * Browsers and apps are governed by separate restrictions: a browser package checks the
     * create-logins restriction, and any other package checks the create-app-logins restriction.
     * newResponseLambda10 leaves out the create-login dataset when this returns true.
     */
    @JvmStatic
    fun disableCreationFromAutofill(packageName: String, restrictionManager: RestrictionManager): Boolean {
        return if (BrowserPackages.isBrowser(packageName)) {
            restrictionManager.disableCreateLoginsRestriction.isRestricted()
        } else {
            restrictionManager.disableCreateAppLoginsRestriction.isRestricted()
        }
    }

    /**
     * Hint for a one-time code. It marks fields that get the item's TOTP, and it is also the field
     * name passed to ItemData.getField when deciding whether the item has a code that needs the
     * auth step.
     */
    const val AUTOFILL_HINT_TOTP = "totp"

    /**
     * @param includePasscardId if set, the focused id is added to the dataset fields even when it was not filled.
     */
    @JvmStatic
    fun newDataSet(context: Context,
                   autofillStructure: AutofillStructure,
                   itemData: ItemData,
                   manualCall: Boolean,
                   isLocalAuth: Boolean = true,
                   disableCreation: Boolean = true,
                   inlineRequest: InlineSuggestionsRequest? = null,
                   focusedId: AutofillId? = null,
                   webDomain: String? = null,
                   includePasscardId: Boolean = DeviceUtils.isSamsungAutofillPicker(context, autofillStructure.packageName)): Dataset? {
        // Builds one fill dataset for a saved item. It sets a menu row, an optional inline chip
        // and an optional TOTP auth step, then writes each matched field's value by its autofill
        // type. The dataset is returned only if at least one field received a value, because
        // Dataset.Builder.build throws when no field is set.
        val fieldMatchers = autofillStructure.fieldMatchers
        val itemName = itemData.name
        val filePath = itemData.path

        // An item with an empty name yields no dataset at all, even if it holds field values.
        if (itemName.isNotEmpty()) {
            val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                    context.packageName,
                    itemName,
                    itemData.description,
                    itemData.iconUrl,
                    itemData.iconRes))

            // Inline chips need API 30 and a request. Only the first presentation spec is used,
            // and an item without an icon resource falls back to the key icon.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
                val icon = itemData.iconRes
                val description = itemData.description
                val iconUrl = itemData.iconUrl
                // first() throws on an empty spec list. When reached through newResponse, the
                // request was already checked to have at least one spec; other callers must make
                // sure of that themselves.
                val firstSpec = inlineRequest.inlinePresentationSpecs.first()

                val presentation: InlinePresentation? =
                        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                            null
                        } else {
                            WebViewInline.toPresentation(InlineHelper.createContent(context, icon
                                    ?: DrawableIds.ic_key_24, description, iconUrl), firstSpec)
                        }

                if (presentation != null) {
                    datasetBuilder.setInlinePresentation(presentation)
                }
            }


            //region totp
            if (isLocalAuth) {
                // The TOTP step runs only when the preference is on (default true), some matched
                // field carries the "password" hint, and the item has a non-empty TOTP value.
                // Otherwise the dataset fills directly.
                val needTotp = Preferences.sharedPreferences.getBoolean("key_pref_autoCopyTotp", true)
                if (needTotp)
                    if (fieldMatchers.any { it.hints.contains("password") }) {
                        val totpCode = itemData.getField(AUTOFILL_HINT_TOTP)
                        if (totpCode != null && totpCode.isNotEmpty()) {
                            // PendingIntent matching ignores extras but compares the action. The
                            // random action makes each dataset get its own PendingIntent instead
                            // of reusing one that carries another item's extras.
                            val intent = Intent(context, AutofillAuthActivity::class.java).apply {
                                action = "AutofillAuthActivity.${UUID.randomUUID()}"
                                putExtra("totp_code", true)
                                putExtra("extra_focused_id", focusedId)
                                putExtra("AutofillAuthActivity_WEB_DOMAIN", webDomain)
                                putExtra("dataset_name", itemName)
                                putExtra("dataset_file_item_path", filePath)
                                putExtra("for_response", false)
                                putExtra("manual_request", manualCall)
                                putExtra("url_request", AutofillCachedData.serialize(autofillStructure.toCachedData()))
                                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                                    putExtra("inlineSuggestionsRequest", inlineRequest)
                                }
                            }
                            // The request code is the item name's hash, so two items with the same
                            // name share a code; the unique action above still keeps their intents
                            // apart.
                            val intentSender = PendingIntent.getActivity(context, itemName.hashCode(), intent, AutofillAuthActivity.PENDING_INTENT_FLAGS).intentSender
                            // With authentication set, choosing this dataset starts
                            // AutofillAuthActivity first instead of filling at once. The field
                            // values written below still go on the dataset.
                            datasetBuilder.setAuthentication(intentSender)
                        }
                    }
            }
            //endregion

            //region field for fill
            // a totp code split over several fields gets one character per field
            val totpFields = fieldMatchers.filter { it.hints.any { hint -> hint == AUTOFILL_HINT_TOTP } }
            // The comparator argument differs by SDK level. The resulting order decides which
            // character of the code goes to which field, so changing it shifts every character.
            val orderedTotpFields = if (Build.VERSION.SDK_INT >= 36) {
                totpFields.sortedWith(FieldOrderComparator(14))
            } else {
                totpFields.sortedWith(FieldOrderComparator(15))
            }

            // Example: six TOTP fields in order and the code "123456" map field i to character i,
            // so the first field gets '1' and the sixth gets '6'. If any field lacks an id or the
            // code is shorter than the field count, the map is smaller than the list and is
            // dropped entirely. A single TOTP field is never split.
            val totpCharsById = if (orderedTotpFields.size > 1) {
                val totpValue = itemData.getFieldValue(orderedTotpFields.first())?.text
                if (totpValue != null) {
                    orderedTotpFields.mapIndexedNotNull { index, parsedNode ->
                        val nodeId = parsedNode.autofillId ?: return@mapIndexedNotNull null
                        val digit = totpValue.getOrNull(index) ?: return@mapIndexedNotNull null
                        nodeId to digit
                    }.toMap().takeIf { it.size == orderedTotpFields.size }.orEmpty()
                } else {
                    emptyMap()
                }
            } else {
                emptyMap()
            }

            // Set as soon as one field gets a value. It gates the build at the end, since an empty
            // builder cannot be built.
            var closeDataset = false
            val filledIds = ArrayList<AutofillId>()
            // In a browser, when webDomain was passed as an empty string, non-primary fields are
            // skipped below.
            val browser = BrowserPackages.isBrowser(autofillStructure.packageName)
            fieldMatchers.forEach { matcher ->
                val hint = matcher.hint
                val id = matcher.autofillId

                //validate is valid for fill
                val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
                // Example: with page domain "example.com", a field hinted "example.com" passes,
                // and one hinted "other.com" passes only if webDomain is "other.com". A field with
                // no hint always passes the domain test, though the browser rule can still reject
                // it.
                val validForFill =
                        when {
                            hint.isNullOrEmpty() || hostOnly.length <= 0 -> true
                            hint == hostOnly -> true
                            else -> webDomain == hint
                        } && !(browser && webDomain != null && webDomain.isEmpty() && !matcher.isPrimary)

                if (!validForFill) {
                    return@forEach
                }

                // A TOTP character for this id wins over the item's own value for the field.
                val autofillValue = if (id != null) totpCharsById[id] else null

                if (autofillValue != null) {
                    if (id != null) {
                        ItemData.setTextValue(id, autofillValue.toString(), datasetBuilder)
                        filledIds.add(id)
                        closeDataset = true
                    }
                } else {
                    // Fields without an id, or without a value in the item, are skipped and do not
                    // count as filled.
                    val fieldValue = itemData.getFieldValue(matcher)
                    if (fieldValue != null && id != null) {
                        when (matcher.inputType) {
                            // let returns Unit when the value exists, so the elvis return runs
                            // only when the item has no toggle value. The field is then skipped
                            // and not added to filledIds.
                            View.AUTOFILL_TYPE_TOGGLE -> fieldValue.toggleValue?.let { value ->
                                if (Build.VERSION.SDK_INT >= 33) {
                                    val fb = Field.Builder().apply {
                                        setValue(AutofillValue.forToggle(value))
                                    }.build()
                                    datasetBuilder.setField(id, fb)
                                } else {
                                    datasetBuilder.setValue(id, AutofillValue.forToggle(value))
                                }
                            }?: return@forEach
                            View.AUTOFILL_TYPE_DATE -> fieldValue.dateValue?.let { value ->
                                if (Build.VERSION.SDK_INT >= 33) {
                                    val fb = Field.Builder().apply {
                                        setValue(AutofillValue.forDate(value))
                                    }.build()
                                    datasetBuilder.setField(id, fb)
                                } else {
                                    datasetBuilder.setValue(id, AutofillValue.forDate(value))
                                }
                            }?: return@forEach
                            // The list value is the index of the first option whose text equals
                            // the item text. For a card-year field a suffix also matches, so "27"
                            // selects an option "2027". When nothing matches, the field is
                            // skipped.
                            View.AUTOFILL_TYPE_LIST -> {
                                val value = fieldValue.text!!
                                val isYear = matcher.inputMode == InputMode.CREDIT_CARD_YEAR
                                val selectedIndex = matcher.options
                                        .indexOfFirst { it.toString() == value || isYear && it.toString().endsWith(value) }
                                if (selectedIndex == -1) {
                                    return@forEach
                                } else {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        val fb = Field.Builder().apply {
                                            setValue(AutofillValue.forList(selectedIndex))
                                        }.build()
                                        datasetBuilder.setField(id, fb)
                                    } else {
                                        datasetBuilder.setValue(id, AutofillValue.forList(selectedIndex))
                                    }
                                }
                            }
                            else -> {
                                // An empty text value is skipped rather than written, so it never
                                // counts toward closeDataset.
                                val value = fieldValue.text.orEmpty()
                                if (value.length > 0) {
                                    ItemData.setTextValue(id, fieldValue.text!!, datasetBuilder)
                                } else {
                                    return@forEach
                                }
                            }
                        }
                        // Reached only after a value was written in one of the branches above;
                        // every skip path returns earlier.
                        filledIds.add(id)
                        closeDataset = true
                    }
                }

            }

            // On API 33 and later, the focused field is attached with a value-less Field so the
            // dataset is tied to it even when the item had nothing for that field.
            if (Build.VERSION.SDK_INT >= 33 && includePasscardId && !filledIds.contains(focusedId) && focusedId != null) {
                datasetBuilder.setField(focusedId, Field.Builder().build())
            }

            // Null when no field could be filled; newResponse drops null datasets.
            return if (closeDataset) datasetBuilder.build() else null
        }

        return null
    }

    /**
     * Builds the "create login" action dataset. Choosing it opens AutofillCreateLoginFileActivity
     * with the serialized structure, and every field that passes the domain test is given empty
     * text so the dataset is valid.
     */
    private fun newCreateLoginDataSet(context: Context,
                                      autofillStructure: AutofillStructure,
                                      manualCall: Boolean,
                                      inlineRequest: InlineSuggestionsRequest?,
                                      focusedId: AutofillId? = null,
                                      includePasscardId: Boolean): Dataset? {
        val datasetName = context.getString(StringIds.create_passcard_checkbox)
        val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                context.packageName,
                datasetName,
                "",
                "",
                DrawableIds.ic_plus))

        val cachedData = autofillStructure.toCachedData()
        val fieldMatchers = autofillStructure.fieldMatchers
        // The activity receives the cached structure and the focused id; the inline request is
        // added only on API 30 and later.
        val createLoginIntent = Intent(context, AutofillCreateLoginFileActivity::class.java).apply {
            putExtra("new_file_extra", true)
            putExtra("edit_mode_extra", true)
            putExtra("manual_request", manualCall)
            putExtra("extra_focused_id", focusedId)
            putExtra("url_request", AutofillCachedData.serialize(cachedData))
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                putExtra("inlineSuggestionsRequest", inlineRequest)
            }
        }

        // From Android 12 on, a mutability flag must be given. FLAG_MUTABLE lets the system add
        // its own extras when it launches the activity, and FLAG_UPDATE_CURRENT replaces the
        // extras of a matching PendingIntent.
        val createLoginFileIntentSender = PendingIntent.getActivity(
                context,
                createLoginIntent.hashCode(),
                createLoginIntent,
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender


        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
            val firstSpec = inlineRequest.inlinePresentationSpecs.first()
            val presentation = InlineHelper.create(datasetName, firstSpec, context, DrawableIds.ic_plus)
            if (presentation != null) {
                datasetBuilder.setInlinePresentation(presentation)
            }
        }
        // The dataset only launches the activity; the empty field values written below exist just
        // to attach it to the form's fields.
        datasetBuilder.setAuthentication(createLoginFileIntentSender)

        //region empty fields
        var isClosedDataset = false
        // The domain test here has no webDomain fallback, so a field hinted for a domain other
        // than the page is never included.
        if (fieldMatchers.isNotEmpty()) {
            fieldMatchers.forEach {
                val hint = it.hint
                val id = it.autofillId

                //validate is valid for fill
                val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
                val validForFill =
                        when {
                            hint.isNullOrEmpty() || hostOnly.length <= 0 -> true
                            hint == hostOnly -> true
                            else -> false
                        }

                if (id != null && validForFill) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val fb = Field.Builder().apply { setValue(AutofillValue.forText("")) }.build()
                        datasetBuilder.setField(id, fb)
                        if (includePasscardId && focusedId != null) {
                            datasetBuilder.setField(focusedId, Field.Builder().build())
                        }
                    } else {
                        datasetBuilder.setValue(id, AutofillValue.forText(""))
                    }
                    isClosedDataset = true
                }
            }
            // Null when every field lacked an id or failed the domain test. The same holds for an
            // empty matcher list.
            return if (isClosedDataset) datasetBuilder.build() else null
        } else {
            return null
        }
        //endregion
    }

    /**
     * Builds the "scan card" action dataset, which opens AutofillScanCardActivity. It is offered
     * only on credit-card screens through newResponseLambda11.
     */
    private fun newScanCardDataSet(context: Context, autofillStructure: AutofillStructure, manualCall: Boolean, inlineRequest: InlineSuggestionsRequest?, focusedId: AutofillId?, includePasscardId: Boolean): Dataset? {//scan card for read card props
        val datasetName = context.getString(StringIds.scanNewCard)
        val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                context.packageName,
                datasetName,
                "",
                "",
                ExtraDrawableIds.ic_credit_card_48px))

        // Placeholder values go on first. The loop below then sets empty text again for the ids
        // that pass the domain test.
        addEmptyFields(autofillStructure, datasetBuilder)

        val cachedData = autofillStructure.toCachedData()
        val fieldMatchers = autofillStructure.fieldMatchers
        val scanCardIntent = Intent(context, AutofillScanCardActivity::class.java).apply {
            putExtra("extra_focused_id", focusedId)
            // The cached structure goes under "url_data" here, while the other action intents use
            // "url_request".
            putExtra("url_data", AutofillCachedData.serialize(cachedData))
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                putExtra("inlineSuggestionsRequest", inlineRequest)
            }
        }

        // manual_request is added inside the call but still before the PendingIntent is created,
        // so it is part of the launched intent.
        val scanCardIntentSender = PendingIntent.getActivity(
                context,
                scanCardIntent.hashCode(),
                scanCardIntent.apply { putExtra("manual_request", manualCall) },
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
            val firstSpec = inlineRequest.inlinePresentationSpecs.first()
            val presentation = InlineHelper.create(datasetName, firstSpec, context, ExtraDrawableIds.ic_credit_card_48px)
            if (presentation != null) {
                datasetBuilder.setInlinePresentation(presentation)
            }
        }
        datasetBuilder.setAuthentication(scanCardIntentSender)

        //region empty fields
        var isClosedDataset = false
        if (fieldMatchers.isNotEmpty()) {
            fieldMatchers.forEach {
                // Fields without an id are skipped here before the domain test, unlike the sibling
                // builders, which test the id afterwards.
                val id = it.autofillId ?: return@forEach
                val hint = it.hint

                //validate is valid for fill
                val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
                val validForFill =
                        when {
                            hint.isNullOrEmpty() || hostOnly.length <= 0 -> true
                            hint == hostOnly -> true
                            else -> false
                        }

                if (validForFill) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val fb = Field.Builder().apply { setValue(AutofillValue.forText("")) }.build()
                        datasetBuilder.setField(id, fb)
                        if (includePasscardId && focusedId != null) {
                            datasetBuilder.setField(focusedId, Field.Builder().build())
                        }
                    } else {
                        datasetBuilder.setValue(id, AutofillValue.forText(""))
                    }

                    isClosedDataset = true
                }
            }
            return if (isClosedDataset) datasetBuilder.build() else null
        } else {
            return null
        }
        //endregion
    }

    /**
     * Builds the "add to blocked list" action dataset, which opens
     * AutofillAddToBlockedListActivity with add_action set. It is offered only when
     * needAuthOnShowAll holds.
     */
    private fun addToBlackList(context: Context, autofillStructure: AutofillStructure, manualCall: Boolean, inlineRequest: InlineSuggestionsRequest?, focusedId: AutofillId? = null, includePasscardId: Boolean): Dataset? {
        val datasetName = context.getString(StringIds.cm_Mobile_addAppBlockedList)
        val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                context.packageName,
                datasetName,
                "",
                "",
                DrawableIds.ic_add_black_list_blue))


        val cachedData = autofillStructure.toCachedData()
        val fieldMatchers = autofillStructure.fieldMatchers
        // This intent carries no focused id and no inline request, unlike the other action
        // intents.
        val addToBlockedIntent = Intent(context, AutofillAddToBlockedListActivity::class.java).apply {
            putExtra("url_request", AutofillCachedData.serialize(cachedData))
            putExtra("manual_request", manualCall)
            putExtra("add_action", true)
        }

        val addToBlockedListIntentSender = PendingIntent.getActivity(
                context,
                addToBlockedIntent.hashCode(),
                addToBlockedIntent,
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        ).intentSender
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
            val firstSpec = inlineRequest.inlinePresentationSpecs.first()
            val presentation = InlineHelper.create(datasetName, firstSpec, context, DrawableIds.ic_add_black_list_blue)
            if (presentation != null) {
                datasetBuilder.setInlinePresentation(presentation)
            }
        }
        datasetBuilder.setAuthentication(addToBlockedListIntentSender)

        //region empty fields
        var isClosedDataset = false
        if (fieldMatchers.isNotEmpty()) {
            fieldMatchers.forEach {
                val hint = it.hint
                val id = it.autofillId

                //validate is valid for fill
                val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
                val validForFill =
                        when {
                            hint.isNullOrEmpty() || hostOnly.length <= 0 -> true
                            hint == hostOnly -> true
                            else -> false
                        }

                if (id != null && validForFill) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        val fb = Field.Builder().apply {
                            setValue(AutofillValue.forText(""))
                        }.build()
                        datasetBuilder.setField(id, fb)
                        if (includePasscardId && focusedId != null) {
                            datasetBuilder.setField(focusedId, Field.Builder().build())
                        }
                    } else {
                        datasetBuilder.setValue(id, AutofillValue.forText(""))
                    }
                    isClosedDataset = true
                }
            }
            return if (isClosedDataset) datasetBuilder.build() else null
        } else {
            return null
        }
        //endregion
    }

    /**
     * Builds the "show all" action dataset. Its title, and whether it exists at all, depend on
     * identity filtering, the no-login case and the stored has-data preferences. The intent comes
     * from ShowAllIntents.create.
     */
    private fun newShowAllDataSet(context: Context,
                                  autofillStructure: AutofillStructure,
                                  isShowAllCall: Boolean,
                                  filterIdentities: Boolean,
                                  inlineRequest: InlineSuggestionsRequest?,
                                  usedItems: List<String>,
                                  focusedId: AutofillId? = null,
                                  includePasscardId: Boolean,
                                  hasNoLoginHints: Boolean = false): Dataset? {
        // Identity filtering wins over the no-login case, which wins over the default "show all
        // logins" title.
        val datasetNameRes =
                when {
                    filterIdentities -> StringIds.btn_matching_view_all_text
                    hasNoLoginHints -> StringIds.select_identity
                    else -> StringIds.show_all_logins
                }

        val datasetName = context.getString(datasetNameRes)
        var isClosedDataset = false
        //region If there is no data, do not show 'show all' button.
        if (filterIdentities || hasNoLoginHints) {
            // Identity listings are offered only when the preference says identities exist;
            // otherwise there is no dataset.
            if (!Preferences.sharedPreferences.getBoolean("pref_has_identities", false)) {
                return null
            }
        }
        // The plain login listing additionally requires stored passcards. Identity cases skip this
        // check because they passed the one above.
        if (filterIdentities || hasNoLoginHints || Preferences.sharedPreferences.getBoolean("pref_has_passcards", false)) {
            //endregion
            val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                    context.packageName,
                    datasetName,
                    "",
                    "",
                    DrawableIds.ic_eye))

            // Placeholder values first, then empty text again below for the ids that pass the
            // domain test.
            addEmptyFields(autofillStructure, datasetBuilder)

            val cachedData = autofillStructure.toCachedData()
            val fieldMatchers = autofillStructure.fieldMatchers
            // Counts as manual autofill only when nothing was matched, the call is a show-all call
            // and a focused id exists.
            val isManualAutofill = fieldMatchers.isEmpty() && isShowAllCall && focusedId != null
            val showAllIntent = ShowAllIntents.create(context, cachedData, isShowAllCall, filterIdentities, inlineRequest, usedItems, focusedId, isManualAutofill, null, null, hasNoLoginHints)
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
                val firstSpec = inlineRequest.inlinePresentationSpecs.first()
                val presentation = InlineHelper.create(datasetName, firstSpec, context, DrawableIds.ic_eye)
                if (presentation != null) {
                    datasetBuilder.setInlinePresentation(presentation)
                }
            }
            datasetBuilder.setAuthentication(showAllIntent.intentSender)

            //region empty fields
            if (fieldMatchers.isNotEmpty()) {
                fieldMatchers.forEach {
                    val hint = it.hint
                    val id = it.autofillId

                    //validate is valid for fill
                    val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
                    val validForFill =
                            when {
                                hint.isNullOrEmpty() || hostOnly.length <= 0 -> true
                                hint == hostOnly -> true
                                else -> false
                            }

                    if (id != null && validForFill) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            val fb = Field.Builder().apply { setValue(AutofillValue.forText("")) }.build()
                            datasetBuilder.setField(id, fb)
                            if (includePasscardId && focusedId != null) {
                                datasetBuilder.setField(focusedId, Field.Builder().build())
                            }
                        } else {
                            datasetBuilder.setValue(id, AutofillValue.forText(""))
                        }
                        isClosedDataset = true
                    }
                }
                return if (isClosedDataset) datasetBuilder.build() else null
            } else if (isShowAllCall && focusedId != null) {
                // With no matched fields, a show-all call attaches the dataset to the focused
                // field alone, using setValue on every API level.
                datasetBuilder.setValue(focusedId, AutofillValue.forText(""))
                return datasetBuilder.build()
            } else {
                return null
            }

            //endregion
        } else {
            return null
        }
    }

    @JvmStatic
    fun newSingleFieldDataSet(context: Context, fieldValue: String, idToFill: AutofillId): Dataset {
        // A menu row with no title or description and the default key icon. It fills exactly one
        // field with the given text.
        val datasetBuilder = Dataset.Builder(newRemoteViews(context, null, null, null, "", null))
        datasetBuilder.setValue(idToFill, AutofillValue.forText(fieldValue))
        return datasetBuilder.build()
    }

    @JvmStatic
    fun newRemoteViews(context: Context,
                       packageName: String? = null,
                       title: String? = null,
                       description: String? = null,
                       iconUrl: String = "",
                       iconRes: Int? = null): RemoteViews {
        // A null packageName falls back to the application package. The layout must belong to that
        // package for RemoteViews to inflate it.
        val views = RemoteViews(packageName ?: context.applicationContext.packageName, LayoutIds.v_autofill_service_item)
        views.setTextViewText(ViewIds.title, title)
        views.setTextViewText(ViewIds.description, description)
        // The description row is hidden rather than left blank when there is no text.
        views.setInt(ViewIds.description, "setVisibility", if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE)
        if (!iconUrl.isBlank()) {
            try {
                // 24dp icon
                val size = (context.resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt()
                // Example: at 480 dpi the size is 480 / 160 × 24 = 72 pixels. Any throw while
                // decoding or scaling falls back to the key icon.
                val bitmap = Bitmap.createScaledBitmap(BitmapDecoder.decode(iconUrl), size, size, true)
                if (bitmap != null) {
                    views.setImageViewBitmap(ViewIds.icon, bitmap)
                    return views
                }
                views.setImageViewResource(ViewIds.icon, DrawableIds.ic_key_24)
                return views
            } catch (t: Throwable) {
                logLocal(TAG, "wrong bitmap $title")
                views.setImageViewResource(ViewIds.icon, DrawableIds.ic_key_24)
                return views
            }
        }
        // An icon resource is used only when iconUrl is blank; a URL always takes precedence.
        if (iconRes != null) {
            views.setImageViewResource(ViewIds.icon, iconRes)
            return views
        }
        views.setImageViewResource(ViewIds.icon, DrawableIds.ic_key_24)
        return views
    }


    /**
     * Gives each field that passes the domain test a non-empty value of the kind its inputType
     * needs, so the action dataset has fields and can be built.
     */
    private fun addEmptyFields(autofillStructure: AutofillStructure, datasetBuilder: Dataset.Builder) {
        val hostOnly = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()
        val fieldMatchers = autofillStructure.fieldMatchers

        fieldMatchers.forEach {
            val hint = it.hint
            // stops at the first field without an id
            val id = it.autofillId ?: return

            //validate is valid for fill
            val validForFill =
                    when {
                        hint.isNullOrEmpty() || hostOnly.isEmpty() -> true
                        hint == hostOnly -> true
                        else -> false
                    }

            if (validForFill) {
                // The value's kind must match the field's autofill type, or the platform will not
                // apply it; the concrete values are fixed placeholders.
                val value: AutofillValue = when (it.inputType) {
                    View.AUTOFILL_TYPE_TOGGLE -> AutofillValue.forToggle(false)
                    View.AUTOFILL_TYPE_LIST -> AutofillValue.forList(1)
                    View.AUTOFILL_TYPE_DATE -> AutofillValue.forDate(1L)
                    else -> AutofillValue.forText("t")
                }

                // Same API split as elsewhere: Field-based setField from API 33, setValue before
                // that.
                if (Build.VERSION.SDK_INT >= 33) {
                    val fb = Field.Builder().apply { setValue(value) }.build()
                    datasetBuilder.setField(id, fb)
                } else {
                    datasetBuilder.setValue(id, value)
                }

            }
        }
    }

    @JvmStatic
    fun newResponse(context: Context,
                    autofillStructure: AutofillStructure,
                    suggestions: Map<Int, ItemData>,
                    restrictionManager: RestrictionManager,
                    manualCall: Boolean,
                    addSaveInfo: Boolean,
                    inlineRequest: InlineSuggestionsRequest? = null,
                    focusedId: AutofillId? = null,
                    isSamsungAutofillPicker: Boolean = DeviceUtils.isSamsungAutofillPicker(context, autofillStructure.packageName)): FillResponse? {

        // Assembles the response for one fill request. It decides whether to return only a
        // warning, a show-all for a manual call, or item datasets plus action datasets, and
        // optionally save info and fill-dialog triggers. It returns null when nothing was added.
        val responseBuilder = FillResponse.Builder()

        //region check fields for credit card
        val hasCreditCardHintsIgnored = containsCreditCardHints(autofillStructure.ignoredIds.toList())
        // ignoredIds and datasetIds hold hint strings here. A card hint in either list marks the
        // whole screen as a credit-card screen.
        val hasCreditCardHintsDataSet = containsCreditCardHints(autofillStructure.datasetIds.toList())
        val isCreditCardScreen = hasCreditCardHintsIgnored || hasCreditCardHintsDataSet
        //endregion
        val inlineFillRequestIsValid = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && !autofillStructure.packageName.contains("airbnb") &&
                inlineRequest != null &&
                inlineRequest.maxSuggestionCount > 0 &&
                inlineRequest.inlinePresentationSpecs.isNotEmpty()

        // The inline request is kept only on API 30 and later, with at least one suggestion slot
        // and one presentation spec, and not for packages whose name contains a fixed string.
        // Otherwise everything is shown in the menu only.
        val iMValidInlineFillRequest = if (inlineFillRequestIsValid) inlineRequest else null

        //region check fields for show all autofill dataset
        val webDomain = UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()).orEmpty()

        // Only visible fields are counted: passwords by MODE_PASSWORD, and email fields by
        // MODE_EMAIL.
        var passwordCount = 0
        var loginCount = 0
        autofillStructure.fieldMatchers.forEach {
            if (it.isVisible) {
                when (it.inputMode) {
                    InputMode.MODE_PASSWORD -> passwordCount++
                    InputMode.MODE_EMAIL -> loginCount++
                }
            }
        }
        // In a browser, two or more visible password fields or two or more visible email fields
        // trigger the warning.
        val hasAllFieldsFromOnePart = BrowserPackages.isBrowser(autofillStructure.packageName) &&
                (passwordCount > 1 || loginCount > 1)

        // a primary field whose hint points to another domain
        val hasCrossOriginFieldMatcher = autofillStructure.fieldMatchers.find {
            val hint = it.hint
            it.isPrimary && hint != null && hint.isNotEmpty() && webDomain.length > 0 && hint != webDomain
        } != null

        // When this is set, the whole response is only the warning dataset.
        val showWarningDataSet = hasCrossOriginFieldMatcher || hasAllFieldsFromOnePart
        // The type comes from the extension after the last dot; a path with no dot gives an empty
        // extension.
        val fileTypes = suggestions.values.map {
            FileType.getExtensionType(it.path.substringAfterLast('.', ""))
        }
        // True only when no suggestion is a passcard or blocking passcard and at least one is an
        // identity or contact.
        val onlyIdentitiesFields = fileTypes.none { it == FileType.PASSCARD || it == FileType.BLOCKINGPASSCARD } &&
                fileTypes.any { it == FileType.IDENTITY || it == FileType.CONTACT }

        // Requires a screen that is not a credit-card screen and no visible password field. It
        // then needs either identity-only suggestions or an ignored person or location hint;
        // emailAddress is not in this list.
        val hasNoLoginDetails = isCreditCardScreen == false && passwordCount == 0 && (onlyIdentitiesFields || autofillStructure.ignoredIds.toList().any {
            when (it) {
                "name", AUTOFILL_HINT_FIRST_NAME, AUTOFILL_HINT_LAST_NAME,
                "phone", "postalAddress", "postalCode" -> return@any true
                else -> return@any false
            }
        })
        //endregion

        //region create dataset
        if (showWarningDataSet) {
            // The warning replaces every other dataset. No save info or fill-dialog trigger is set
            // on this path.
            warningDataSet(responseBuilder,
                    context,
                    autofillStructure,
                    manualCall,
                    suggestions.values.map { it.path },
                    focusedId,
                    isCreditCardScreen,
                    isSamsungAutofillPicker,
                    hasNoLoginDetails,
                    iMValidInlineFillRequest)
            return responseBuilder.build()
        }
        //endregion

        if (autofillStructure.autofillIds.toTypedArray().isEmpty()) {
            // nothing to fill: a manual call still gets the show-all dataset for the focused field
            if (manualCall && focusedId != null) {
                // The focused field is used both as the target and for includePasscardId through
                // isSamsungAutofillPicker; a null show-all dataset makes the whole response null.
                val showAllDataSet = newShowAllDataSet(context, autofillStructure, true, false, iMValidInlineFillRequest, suggestions.values.map { it.path }, focusedId, isSamsungAutofillPicker)

                if (showAllDataSet == null) return null
                responseBuilder.addDataset(showAllDataSet)
                return responseBuilder.build()
            }
            logLocal(TAG, "These fields are not meant to be saved by autoFill.")
            // Without fillable ids and without a manual focused call, no response is produced.
            return null
        }

        // A copy, so the item lookup cannot change the caller's map.
        val mutableSuggestions = suggestions.toMutableMap()

        //region add count fields in this dataset
        val filesSize = mutableSuggestions.size
        val initialInlineSuggestionsMax = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) inlineRequest.maxSuggestionCount else null

        // Example: with an inline limit of 5, three slots are held back and 2 items are shown.
        // With a limit of 3 the result is 0, so a card screen shows 5 items and other screens show
        // 10. Without an inline request, 20 items are shown.
        val visibleSuggestionsCount: Int
        if (inlineRequest != null) {
            val withoutPinned = (initialInlineSuggestionsMax ?: Int.MAX_VALUE) - 3
            visibleSuggestionsCount =
                    if (withoutPinned != Int.MAX_VALUE && withoutPinned > 0) {
                        withoutPinned
                    } else if (isCreditCardScreen) {
                        5
                    } else {
                        10
                    }
        } else {
            visibleSuggestionsCount = 20
        }

        // Items beyond this count are not offered, even though show-all still lists every path.
        val fillingLoopLength = min(filesSize, visibleSuggestionsCount)
        //endregion

        val needAuthOnShowAll = containsLoginHints(autofillStructure.ignoredIds.toList()) || containsLoginHints(autofillStructure.datasetIds.toList()) || isCreditCardScreen || hasNoLoginDetails
        // The inline budget starts at the valid request's maximum, or 0 without one. Each dataset
        // built with inline use takes one slot only if it was actually created.
        var inlineSuggestionsLeft = if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && iMValidInlineFillRequest != null) {
            iMValidInlineFillRequest.maxSuggestionCount
        } else {
            0
        }.coerceAtLeast(0)

        // each dataset shown inline uses up one inline suggestion
        val fillDataSetsFirst = ArrayList<Dataset>()
        // Positions 0 up to the loop length are looked up as keys; a missing key gives no dataset
        // and uses no inline slot.
        for (dataIndex in 0 until fillingLoopLength) {
            val needInline = inlineSuggestionsLeft > 0
            val newDataSet = newResponseLambda9(mutableSuggestions, context, autofillStructure, manualCall, iMValidInlineFillRequest, focusedId, isSamsungAutofillPicker, dataIndex, needInline)
            if (needInline && newDataSet != null) {
                inlineSuggestionsLeft--
            }
            if (newDataSet != null) {
                fillDataSetsFirst.add(newDataSet)
            }
        }

        // Budget order: items, then show-all, create-login, scan card and blocked list. Example:
        // limit 5 and 4 items gives 2 items, after which show-all, create-login and scan card each
        // take a slot while any remain.
        val showAllNeedInline = inlineSuggestionsLeft > 0
        val dataSetShowAll = newResponseLambda8(needAuthOnShowAll, context, autofillStructure, manualCall, isCreditCardScreen, iMValidInlineFillRequest, suggestions, focusedId, isSamsungAutofillPicker, hasNoLoginDetails, showAllNeedInline)
        if (showAllNeedInline && dataSetShowAll != null) {
            inlineSuggestionsLeft--
        }
        val addLoginNeedInline = inlineSuggestionsLeft > 0
        val dataSetAddLogin = newResponseLambda10(needAuthOnShowAll, isCreditCardScreen, hasNoLoginDetails, autofillStructure, restrictionManager, context, manualCall, iMValidInlineFillRequest, focusedId, isSamsungAutofillPicker, addLoginNeedInline)
        if (addLoginNeedInline && dataSetAddLogin != null) {
            inlineSuggestionsLeft--
        }
        val scanCardNeedInline = inlineSuggestionsLeft > 0
        val dataSetScanCard = newResponseLambda11(isCreditCardScreen, context, autofillStructure, manualCall, iMValidInlineFillRequest, focusedId, isSamsungAutofillPicker, scanCardNeedInline)
        if (scanCardNeedInline && dataSetScanCard != null) {
            inlineSuggestionsLeft--
        }
        // The blocked-list dataset takes whatever slot is left; its use is not counted because
        // nothing is built after it.
        val dataSetAddBlackList = newResponseLambda12(needAuthOnShowAll, context, autofillStructure, manualCall, iMValidInlineFillRequest, focusedId, isSamsungAutofillPicker, inlineSuggestionsLeft > 0)

        //region add datasets
        val fillDatasetsToShow = listOfNotNull(dataSetScanCard) + fillDataSetsFirst + listOfNotNull(dataSetShowAll, dataSetAddBlackList, dataSetAddLogin)
        val noFillDataSets = fillDataSetsFirst.isEmpty()
        var fillDataSetsAdded = false
        // Menu order is scan card, items, show-all, blocked list, create login. This differs from
        // the order in which inline slots were handed out.
        fillDatasetsToShow.forEach {
            responseBuilder.addDataset(it)
            fillDataSetsAdded = true
        }
        //endregion

        if (addSaveInfo) {
            // Save info requires every autofill id of the structure and uses the structure's
            // session state as the save type.
            val requiredIds = autofillStructure.autofillIds.toTypedArray()
            responseBuilder.setSaveInfo(SaveInfo.Builder(autofillStructure.sessionState, requiredIds).build())
            fillDataSetsAdded = true
        }

        if (!noFillDataSets) {
            // Counted as shown only when at least one item dataset exists, not for action datasets
            // alone.
            StatisticsManager.getInstance().onAutofillShown()
        }

        if (Build.VERSION.SDK_INT >= 33 && focusedId != null) {
            // On API 33 and later, focusing this field may open the fill dialog instead of the
            // dropdown.
            responseBuilder.setFillDialogTriggerIds(focusedId)
        }

        // Save info alone is enough for a response even when no dataset was added.
        return if (fillDataSetsAdded) {
            responseBuilder.build()
        } else {
            logWithFlags(12, TAG, "AutofillHelper::newResponse dataSetAdded is false")
            null
        }
    }

    /**
     * @param allItems - suggestions for show all logins
     * */
    private fun newResponseLambda8(needAuthOnShowAll: Boolean,
                                   context: Context,
                                   autofillStructure: AutofillStructure,
                                   manualCall: Boolean,
                                   isCreditCardScreen: Boolean,
                                   inlineRequest: InlineSuggestionsRequest?,
                                   allItems: Map<Int, ItemData>,
                                   focusedId: AutofillId?,
                                   includePasscardId: Boolean,
                                   hasNoLoginDetails: Boolean,
                                   isDataSetNeedInline: Boolean
    ) =
            if (needAuthOnShowAll) newShowAllDataSet(context, autofillStructure, manualCall, isCreditCardScreen, if (isDataSetNeedInline) inlineRequest else null, allItems.values.map { it.path }, focusedId, includePasscardId, hasNoLoginDetails) else null

    /**
     * The create-login dataset requires needAuthOnShowAll, a screen that is not a credit-card
     * screen, login details present, and creation allowed by the restrictions for this package.
     */
    private fun newResponseLambda10(needAuthOnShowAll: Boolean,
                                    isCreditCardField: Boolean,
                                    hasNoLoginDetails: Boolean,
                                    autofillStructure: AutofillStructure,
                                    restrictionManager: RestrictionManager,
                                    context: Context,
                                    manualCall: Boolean,
                                    inlineRequest: InlineSuggestionsRequest?,
                                    focusedId: AutofillId?,
                                    includePasscardId: Boolean,
                                    isDataSetNeedInline: Boolean): Dataset? {

        return if (needAuthOnShowAll && !isCreditCardField && !hasNoLoginDetails && !disableCreationFromAutofill(autofillStructure.packageName, restrictionManager)) {
            newCreateLoginDataSet(context, autofillStructure, manualCall, if (isDataSetNeedInline) inlineRequest else null, focusedId, includePasscardId)
        } else {
            null
        }
    }

    /**
     * The scan-card dataset exists only on credit-card screens; the inline request is passed only
     * when a slot was left for it.
     */
    private fun newResponseLambda11(isCreditCardField: Boolean,
                                    context: Context,
                                    autofillStructure: AutofillStructure,
                                    manualCall: Boolean,
                                    inlineRequest: InlineSuggestionsRequest?,
                                    focusedId: AutofillId?,
                                    includePasscardId: Boolean,
                                    isDataSetNeedInline: Boolean): Dataset? {
        return if (isCreditCardField) newScanCardDataSet(context = context, autofillStructure, manualCall, if (!isDataSetNeedInline) null else inlineRequest, focusedId, includePasscardId) else null
    }

    /**
     * The blocked-list dataset follows the same needAuthOnShowAll gate as show-all.
     */
    private fun newResponseLambda12(needAuthOnShowAll: Boolean,
                                    context: Context,
                                    autofillStructure: AutofillStructure,
                                    manualCall: Boolean,
                                    inlineRequest: InlineSuggestionsRequest?,
                                    focusedId: AutofillId?,
                                    includePasscardId: Boolean,
                                    isDataSetNeedInline: Boolean): Dataset? {
        return if (needAuthOnShowAll) addToBlackList(context, autofillStructure, manualCall, if (!isDataSetNeedInline) null else inlineRequest, focusedId, includePasscardId) else null
    }


    /**
     * Looks up the suggestion stored under the loop position and builds its dataset, dropping the
     * inline request when no slot is left.
     */
    private fun newResponseLambda9(allItems: Map<Int, ItemData>,
                                   context: Context,
                                   autofillStructure: AutofillStructure,
                                   manualCall: Boolean,
                                   inlineRequest: InlineSuggestionsRequest?,
                                   focusedId: AutofillId?,
                                   includePasscardId: Boolean,
                                   position: Int,
                                   isDataSetNeedInline: Boolean): Dataset? {
        // Keys are expected to be 0-based positions. Example: keys {0, 1, 3} with a loop length of
        // 3 skip position 2 and never reach item 3.
        val item = allItems[position]
        return if (item != null) {
            newDataSet(context,
                    autofillStructure,
                    item,
                    manualCall,
                    inlineRequest = if (isDataSetNeedInline) inlineRequest else null,
                    focusedId = focusedId,
                    includePasscardId = includePasscardId)
        } else {
            null
        }
    }

    /**
     * Adds one dataset that fills nothing itself. Choosing it opens the show-all activity with the
     * page domain and the other domain's hint, and the title names that domain.
     */
    private fun warningDataSet(responseBuilder: FillResponse.Builder,
                               context: Context,
                               autofillStructure: AutofillStructure,
                               manualCall: Boolean,
                               usedItems: List<String>,
                               focusedId: AutofillId? = null,
                               filterIdentities: Boolean,
                               includePasscardId: Boolean,
                               hasNoLoginFields: Boolean = false,
                               inlineRequest: InlineSuggestionsRequest? = null) {
        // The first primary field with a non-empty hint supplies the domain shown in the title;
        // none gives an empty string.
        val firstNonEmptyHint = autofillStructure.fieldMatchers.find { it.isPrimary && it.hint.isNullOrEmpty() == false }
        val firsTextFieldHint = firstNonEmptyHint?.hint ?: ""
        // Unlike newShowAllDataSet, this call passes the page domain and the hint, so the activity
        // can tell the two domains apart.
        val showAllIntent = ShowAllIntents.create(context, autofillStructure.toCachedData(), manualCall, filterIdentities, inlineRequest, usedItems, focusedId, autofillStructure.fieldMatchers.isEmpty() && manualCall && focusedId != null, UrlUtils.extractDomain(autofillStructure.requestContext.getPageUrl()), firsTextFieldHint, hasNoLoginFields)


        val datasetBuilder = Dataset.Builder(newRemoteViews(context,
                context.packageName,
                context.getString(StringIds.autofill_cross_origin_fill_field_for_domain, firsTextFieldHint),
                "",
                "",
                DrawableIds.ic_logo_without_text_light)).apply {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) && inlineRequest != null) {
                // A missing or empty spec list leaves the dataset without an inline chip instead
                // of failing.
                val firstSpec = inlineRequest.inlinePresentationSpecs?.firstOrNull() ?: return@apply

                val presentation = InlineHelper.create(context.getString(StringIds.autofill_cross_origin_fill_field_for_domain, firsTextFieldHint), firstSpec, context, DrawableIds.ic_logo_without_text_light)
                if (presentation != null) {
                    setInlinePresentation(presentation)
                }
            }
        }
        datasetBuilder.setAuthentication(showAllIntent.intentSender)

        //region fill fields
        var isClosedDataSet = false
        // Every field with an id gets empty text, with no domain test, so the warning is attached
        // to the whole form.
        autofillStructure.fieldMatchers.forEach { parsedNode ->
            val id = parsedNode.autofillId ?: return@forEach
            if (Build.VERSION.SDK_INT >= 33) {
                val fb = Field.Builder().apply { setValue(AutofillValue.forText("")) }.build()
                datasetBuilder.setField(id, fb)
                if (includePasscardId && focusedId != null) {
                    datasetBuilder.setField(focusedId, Field.Builder().build())
                }
            } else {
                datasetBuilder.setValue(id, AutofillValue.forText(""))
            }
            isClosedDataSet = true
        }
        // Without any field id the dataset would not build, so nothing is added and the response
        // is empty.
        if (isClosedDataSet) {
            responseBuilder.addDataset(datasetBuilder.build())
        }
        //endregion

    }

    /**
     * True when the current service is this component, or when hasEnabledAutofillServices reports
     * the calling app's service as enabled. Any throw counts as not enabled.
     */
    private fun readRoboformServiceEnabled_lambda0(autofillManager: AutofillManager, cn: ComponentName): Boolean = try {
        (autofillManager.autofillServiceComponentName == cn || autofillManager.hasEnabledAutofillServices())
    } catch (t: Throwable) {
        logException(TAG, t)
        false
    }

    /**
     * Wraps the settings scan so that a throw there is logged and counts as not enabled.
     */
    private fun readRoboformServiceEnabled_lambda1(c: Context, cn: ComponentName): Boolean = try {
        checkSystemCredentialService(c, cn)
    } catch (t: Throwable) {
        logException(TAG, t)
        false
    }

    /**
     * Looks through the secure settings for autofill service entries that list the given component.
     */
    @SuppressLint("Range")
    private fun checkSystemCredentialService(context: Context, componentName: ComponentName): Boolean {
        // Lists all rows of the secure settings table; a null cursor means not found.
        val cursor = context.contentResolver.query(Settings.Secure.CONTENT_URI, null, null, null, null) ?: return false
        cursor.use { rows ->
            val columnIndex = rows.getColumnIndex("name")
            if (columnIndex < 0) {
                return false
            }
            while (rows.moveToNext()) {
                // A key counts when it contains "autofill_service", or contains both "autofill_"
                // and "_service", compared in lower case.
                val key = rows.getString(columnIndex)?.lowercase(Locale.ROOT)
                if (key != null && key.contains("autofill_service") ||
                        key != null && key.contains("autofill_") && key.contains("_service")) {
                    // The value is read from Secure, then System, then Global settings. Each read
                    // that throws or gives null falls through to the next.
                    val value = runCatching { Settings.Secure.getString(context.contentResolver, key) }.getOrNull()
                            ?: runCatching { Settings.System.getString(context.contentResolver, key) }.getOrNull()
                            ?: runCatching { Settings.Global.getString(context.contentResolver, key) }.getOrNull()
                    // The value may list several components separated by colons. Example:
                    // "a/.X:b/.Y" is split into two entries, and each trimmed entry is parsed and
                    // compared with this component.
                    if (value != null && value.split(':').any { ComponentName.unflattenFromString(it.trim()) == componentName }) {
                        return true
                    }
                }
            }
            return false
        }
    }

    @JvmStatic
    fun containsLoginHints(hints: List<String>): Boolean {
        // The strings match the platform hints for username, password and email address, plus the
        // app's TOTP hint. Matching is exact and case-sensitive.
        return hints.contains("username") ||
                hints.contains("password") ||
                hints.contains("emailAddress") ||
                hints.contains(AUTOFILL_HINT_TOTP)
    }

    @JvmStatic
    fun containsCreditCardHints(hints: List<String>): Boolean {
        // Any card expiration hint, the number or the security code marks a card form.
        return hints.contains("creditCardExpirationDate") ||
                hints.contains("creditCardExpirationDay") ||
                hints.contains("creditCardExpirationMonth") ||
                hints.contains("creditCardExpirationYear") ||
                hints.contains("creditCardNumber") ||
                hints.contains("creditCardSecurityCode")
    }

    @JvmStatic
    fun containsCreditCardDateHints(hints: List<String>): Boolean {
        // Only the expiration hints, without number or security code.
        return hints.contains("creditCardExpirationDate") ||
                hints.contains("creditCardExpirationDay") ||
                hints.contains("creditCardExpirationMonth") ||
                hints.contains("creditCardExpirationYear")
    }

    @JvmStatic
    fun containsPersonHints(hints: List<String>): Boolean {
        // Unlike the person check in newResponse, this one also counts emailAddress.
        return hints.contains("name") ||
                hints.contains(AUTOFILL_HINT_FIRST_NAME) ||
                hints.contains(AUTOFILL_HINT_LAST_NAME) ||
                hints.contains("phone") ||
                hints.contains("emailAddress")
    }

    @JvmStatic
    fun containsLocationHints(hints: List<String>): Boolean {
        // Postal address and postal code only.
        return hints.contains("postalAddress") ||
                hints.contains("postalCode")
    }

    @ExternalApi
    fun isRoboformServiceTurnOn(context: Context?): Boolean {
        // Reads the repository's stored state rather than querying the system; a null context
        // reports off.
        return if (context != null) {
            IntegrationServiceStateRepository.getInstance(context).getState().autofillServiceEnabled
        } else {
            false
        }
    }

    /**
     * Queries the system directly. The service counts as enabled if either check succeeds, and any
     * failure reports false.
     */
    internal fun readRoboformServiceEnabled(context: Context?): Boolean {
        try {
            // Devices without the autofill feature always report false.
            if (context != null && context.packageManager.hasSystemFeature("android.software.autofill")) {
                val autofillManager = context.getSystemService(AutofillManager::class.java)
                if (autofillManager != null) {
                    val cn = ComponentName(context, RoboFormAutofillService::class.java)
                    // The settings scan runs only when the manager check returns false.
                    return readRoboformServiceEnabled_lambda0(autofillManager, cn) ||
                            readRoboformServiceEnabled_lambda1(context, cn)
                }
            }
        } catch (t: Throwable) {
            logError(TAG, t.message, t)
        }
        return false
    }

    @ExternalApi
    suspend fun turnOffRoboformService(activity: Activity) {
        // Refreshes the state first; if the service is already off, nothing is done.
        val state = IntegrationServiceStateRepository.getInstance(activity)
        val before = state.refresh()
        if (!before.autofillServiceEnabled) {
            return
        }
        try {
            val autofillManager = activity.getSystemService(AutofillManager::class.java)
            // Without an AutofillManager the user is sent to settings, and the state is not
            // checked again.
            if (autofillManager == null) {
                openAutofillSettings(activity)
                return
            }
            // Asks the platform to turn off the autofill service; failures are logged and the
            // recheck still runs.
            autofillManager.disableAutofillServices()
        } catch (t: Throwable) {
            logError(TAG, t.message, t)
        }
        // After invalidating, it waits 250 ms and then refreshes, so the recheck reads the state
        // again after the disable call. delay suspends rather than blocking the thread.
        state.invalidate()
        delay(250L)
        val after = state.refresh()
        // If the service is still on, settings are opened, but only while the activity is not
        // finishing or destroyed.
        if (after.autofillServiceEnabled && !activity.isFinishing && !activity.isDestroyed) {
            openAutofillSettings(activity)
        }
    }

    @ExternalApi
    fun openAutofillSettings(activity: Activity) {
        // The stored state is invalidated before the user leaves for settings.
        IntegrationServiceStateRepository.getInstance(activity).invalidate()

        try {
            // First choice is the system picker for the autofill service, with this app's package
            // URI as data. Only a missing activity falls through to the next attempt.
            val intent = Intent(Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE)
            intent.data = Uri.parse("package:com.evvitia.roboform")
            activity.startActivity(intent)
            return
        } catch (e: ActivityNotFoundException) {
            logException(TAG, e)
        }

        // The two following attempts target settings activities by class name. Any throw moves on
        // to the next one.
        try {
            val intent = Intent()
            intent.component = ComponentName("com.android.settings",
                    "com.android.settings.Settings\$LanguageAndInputSettingsActivity")
            activity.startActivity(intent)
            return
        } catch (t: Throwable) {
            logException(TAG, t)
        }

        try {
            val intent = Intent()
            intent.component = ComponentName("com.android.settings",
                    "com.android.settings.Settings\$InputMethodAndLanguageSettingsHomeActivity")
            activity.startActivity(intent)
            return
        } catch (t: Throwable) {
            logException(TAG, t)
        }

        try {
            // The general settings screen is the last resort; if that fails too, an error toast is
            // shown.
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (t: Throwable) {
            logException(TAG, t)
            ToastHelper.showErrorRes(activity, StringIds.error_autofill_setting_not_found)
        }

    }

    /**
     * The Field-based Dataset API (setField), used from Android 13 on like the other datasets here.
     */
    @JvmStatic
    val isNewAutofillApi: Boolean
        get() = Build.VERSION.SDK_INT >= 33

    /**
     * The fields of each group's primary instance, read from the editor's copy of the identity.
     */
    private fun editorFields(editor: IdentityEditor): List<IdentityField> =
        editor.identity.fieldSet.getGroups().flatMap { group ->
            val instance = group.getPrimaryInstance() ?: group.getDefaultInstance()
            // A group with neither a primary nor a default instance contributes no fields.
            instance?.getFields().orEmpty()
        }

    /**
     * Builds the dataset from the identity's values for the request's fields: keys are the
     * identity field names, values the AutofillIds they fill. In a multi-frame request the ids
     * without a value get an empty one, so the dataset covers each frame's fields. Null when no
     * field is filled.
     */
    @JvmStatic
    fun collectFieldsFromEditor(editor: IdentityEditor,
                                keys: List<String>?,
                                values: List<Parcelable>?,
                                isMultiFrame: Boolean): Dataset? {
        // Both lists are required; keys and values are read in parallel by index.
        if (keys == null || values == null) return null
        val fields = editorFields(editor)
        // Example: keys ["email", "phone"] with two ids, and an identity holding only an email. A
        // single-frame request fills only the email id, while a multi-frame request also gives the
        // phone id empty text. Values that are not AutofillIds are skipped.
        return buildIdentityDataset(keys.indices.mapNotNull { i ->
            val id = values.getOrNull(i) as? AutofillId ?: return@mapNotNull null
            id to fields.firstOrNull { it.matchesName(keys[i]) && !it.hasNoValue() }?.getValue()
        }, isMultiFrame)
    }

    /**
     * As collectFieldsFromEditor, for requests that map identity field types to AutofillIds.
     */
    @JvmStatic
    fun collectFieldsFromEditorLegacy(editor: IdentityEditor,
                                      keys: List<Int>?,
                                      values: List<Parcelable>?,
                                      isMultiFrame: Boolean): Dataset? {
        if (keys == null || values == null) return null
        val fields = editorFields(editor)
        return buildIdentityDataset(keys.indices.mapNotNull { i ->
            val id = values.getOrNull(i) as? AutofillId ?: return@mapNotNull null
            // Matches by field type instead of by name, taking the first field of that type that
            // holds a value.
            id to fields.firstOrNull { it.getType() == keys[i] && !it.hasNoValue() }?.getValue()
        }, isMultiFrame)
    }

    /**
     * Writes text values with the same API split as the other datasets; ids without text are kept
     * only for multi-frame requests.
     */
    private fun buildIdentityDataset(idValues: List<Pair<AutofillId, String?>>, isMultiFrame: Boolean): Dataset? {
        val datasetBuilder = Dataset.Builder()
        var filled = false
        for ((id, text) in idValues) {
            // In a single-frame request an id with no value is left out of the dataset.
            if (text == null && !isMultiFrame) continue
            val value = AutofillValue.forText(text.orEmpty())
            if (isNewAutofillApi) {
                datasetBuilder.setField(id, Field.Builder().apply { setValue(value) }.build())
            } else {
                datasetBuilder.setValue(id, value)
            }
            // Only a real value marks the dataset as filled. Empty text added for multi-frame ids
            // alone still gives null.
            if (text != null) filled = true
        }
        // Dataset.Builder rejects a dataset with no fields.
        return if (filled) datasetBuilder.build() else null
    }
}

/*
 * Builds the Credential Manager reply to a get-credential request. It finds stored items that
 * match the calling app and turns their logins into password entries and their stored passkeys
 * into passkey entries. The reply is posted through a LiveData. processGetCredentialRequest runs
 * on the IO dispatcher, refills matchedItems, then sends each requested option to
 * populatePasswordData or populatePasskeyData. Both append to one shared entry list, capped at
 * ENTRIES_COUNT. Every entry carries a PendingIntent to PasskeyActivity with a bundle naming the
 * item's path, while createLockedResponse replies with a single authentication action instead of
 * entries.
 */
package com.evvitia.roboform.passkeyservice.controllers

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.os.Bundle
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.lib_util.FileUtils
import com.evvitia.roboform.passkeyservice.PasskeyServiceHelper
import com.evvitia.roboform.passkeyservice.activity.PasskeyActivity
import com.evvitia.roboform.passkeyservice.activity.PasskeyAuthActivity
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.services.fileimage.FileImageRequest
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import android.graphics.Bitmap
import androidx.credentials.provider.Action
import androidx.credentials.provider.AuthenticationAction
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCredentialResponse
import androidx.credentials.provider.BeginGetCustomCredentialOption
import androidx.credentials.provider.BeginGetPasswordOption
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption
import androidx.credentials.provider.CallingAppInfo
import androidx.credentials.provider.CredentialEntry
import androidx.credentials.provider.PasswordCredentialEntry
import androidx.credentials.provider.PublicKeyCredentialEntry
import androidx.lifecycle.LiveData
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Objects
import unnamed.AdxIconResources
import unnamed.AppComponentHolder
import unnamed.BitmapDecoder
import unnamed.CredentialExtractor
import unnamed.DrawableResources
import com.evvitia.lib_util.util.logs.RfLogger as Logger6
import unnamed.ObjectWrapper2
import unnamed.StarterIntents
import unnamed.StringResourceIds2

class GetCredentialsController {

    companion object {
        /**
         * One cap for password and passkey entries together, because both populate methods check
         * canAddEntries against the same list.
         */
        private const val ENTRIES_COUNT = 20
        private const val TAG = "PasskeyTest: GetCredentialsController"
    }

    lateinit var imageService: FileImageService
    /**
     * Each entry's request code is taken from one of these counters and then incremented. Intent
     * equality ignores extras, so with FLAG_UPDATE_CURRENT, equal request codes would make entries
     * share one PendingIntent and overwrite each other's bundle. The two start values keep passkey
     * and password codes in separate ranges.
     */
    private var passwordDataEntryId = 100001
    private var passkeyDataEntryId = 1000002
    /**
     * Filled in processGetCredentialRequest before either populate method reads it, and cleared
     * first on each request that has caller info.
     */
    internal val matchedItems = ArrayList<FileItem>()
    /**
     * Written from the IO coroutine, so values go through postValue rather than a direct set.
     */
    internal val responseMutableLiveData = ObjectWrapper2<BeginGetCredentialResponse?>()
    val responseLiveData: LiveData<BeginGetCredentialResponse?> = responseMutableLiveData
    /**
     * Both populate methods append here. The credentialEntries getter returns this same list
     * object, so readers see later additions.
     */
    private val mutableCredentialEntries = ArrayList<CredentialEntry>()
    val credentialEntries: List<CredentialEntry>
        get() = mutableCredentialEntries

    init {
        imageService = AppComponentHolder.get().fileImageServiceProvider.get()
    }

    /**
     * For example, with 19 entries one more may be added, and at 20 none may.
     */
    private fun canAddEntries(): Boolean {
        return mutableCredentialEntries.size < ENTRIES_COUNT
    }

    /**
     * The explicit class routes the intent to PasskeyActivity whatever the action is. The optional
     * bundle travels nested under the CREDENTIAL_DATA extra rather than as top-level extras.
     */
    private fun createNewPendingIntent(
        context: Context,
        requestCode: Int,
        bundle: Bundle? = null,
        action: String = "com.evvitia.roboform.GET_PASSKEY"
    ): PendingIntent {
        val intent = Intent(action).setPackage("com.evvitia.roboform")
        intent.setClass(context, PasskeyActivity::class.java)
        bundle?.let {
            intent.putExtra("com.evvitia.roboform.CREDENTIAL_DATA", it)
        }
        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }

    // Credential ids listed in the request's "allowCredentials"; empty means any credential is allowed.
    private fun getAllowCredentials(requestJson: String): List<String> {
        val allowCredentials = mutableListOf<String>()
        // An empty request yields an empty list, which callers treat as allowing every credential.
        if (requestJson.isEmpty()) {
            return allowCredentials
        }
        try {
            val jsonRequest = JsonParser.parseString(requestJson).getAsJsonObject()
            if (jsonRequest.has("allowCredentials")) {
                val array = jsonRequest.getAsJsonArray("allowCredentials")
                val iterator = array.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Entries without an "id" key are skipped rather than failing the parse.
                    if (next.getAsJsonObject().has("id")) {
                        val id = next.getAsJsonObject().get("id").asString
                        allowCredentials.add(id)
                    }
                }
            }
        } catch (e: Exception) {
            Logger6.logError(TAG, "GetCredentialsController::getAllowCredentials: $e")
        }
        return allowCredentials
    }

    @SuppressLint("PrivateResource")
    private fun getPasskeyEntry(
        context: Context,
        option: BeginGetPublicKeyCredentialOption,
        origin: String,
        data: PasskeyStoredData,
        filePath: String,
        userId: String
    ): CredentialEntry {
        val bundle = Bundle()
        bundle.putString("com.evvitia.roboform.CRED_ID", data.credentialId)
        bundle.putString("com.evvitia.roboform.ORIGIN", origin)
        bundle.putString("com.evvitia.roboform.FILE_ITEM_PATH", filePath)
        // A blank username from the matched item falls back to the user id stored with the passkey
        // itself.
        val userName = if (userId.isBlank()) data.userID else userId
        val pendingIntent =
            createNewPendingIntent(context, passkeyDataEntryId++, bundle)
        // Shown as the passkey's display name, " : ", then its creation time. Trimming removes
        // outer whitespace when either part is empty.
        val trim =
            (PasskeyStrings.INSTANCE.displayName(data) + " : " + PasskeyStrings.INSTANCE.createdTime(data)).trim()
        return PublicKeyCredentialEntry(
            context,
            userName,
            pendingIntent,
            option,
            displayName = trim,
            icon = Icon.createWithResource(context, AdxIconResources.adx_ic_passkey)
        )
    }

    private fun getPasswordDataEntry(
        context: Context,
        option: BeginGetPasswordOption,
        usernameText: String,
        item: FileItem
    ): CredentialEntry {
        val bundle = Bundle()
        bundle.putString("com.evvitia.roboform.FILE_ITEM_PATH", item.path)
        val pendingIntent =
            createNewPendingIntent(context, passwordDataEntryId++, bundle)
        // The entry is labelled with the file name taken from the item's path.
        val trim = FileUtils.getFileName(item.path).trim()
        val requestIcon = DrawableResources.ic_key_24
        var icon: Icon? = null
        val fileImageRequest = imageService.createRequest(item, false)
        fileImageRequest.type = FileImageRequest.Type.LOGO
        fileImageRequest.setLogoSize()
        val bitmapForRequest = fileImageRequest.getIconData()
        // Site logo scaled to 24dp; the key icon is used when there is none or it fails to load.
        if (!bitmapForRequest.isBlank()) {
            try {
                // Converts 24dp to pixels. For example, at densityDpi 480 this gives 480 / 160 *
                // 24 = 72, so the logo is scaled to 72x72.
                val size =
                    (dev.tornelor.common.contextprovider.a.b().resources.displayMetrics.densityDpi / 160.0f * 24.0f).toInt()
                val logo = Icon.createWithBitmap(
                    Bitmap.createScaledBitmap(BitmapDecoder.decode(bitmapForRequest), size, size, true)
                )
                // DST blend mode keeps the icon's own pixels, so a tint applied by the system UI
                // does not recolour the logo.
                logo.setTintBlendMode(BlendMode.DST)
                icon = logo
            } catch (e: Throwable) {
                Logger6.logError("IconHelper", "IconHelper::get: $e")
            }
        }
        // Reached when there is no logo data or decoding or scaling threw. The fallback key icon
        // gets the same DST blend mode.
        val entryIcon = icon ?: Icon.createWithResource(context, requestIcon).apply {
            setTintBlendMode(BlendMode.DST)
        }
        return PasswordCredentialEntry(
            context,
            usernameText,
            pendingIntent,
            option,
            displayName = trim,
            icon = entryIcon
        )
    }

    internal fun populatePasskeyData(
        context: Context,
        requestCallback: CallingAppInfo,
        option: BeginGetPublicKeyCredentialOption
    ) {
        // Read once per option, so the same filter applies to every matched item.
        val allowCredentials = getAllowCredentials(option.requestJson)
        // The origin derived from the calling app goes into every passkey entry's bundle for use
        // when the entry is chosen.
        val origin = PasskeyStrings.INSTANCE.appInfoToOrigin(requestCallback)
        for (item in matchedItems) {
            // A matched item that is not PasscardData throws here. The Throwable catch in
            // processGetCredentialRequest then ends option processing.
            val data = PasscardDataCommon.fromFileItem(item) as PasscardData
            data.decode(
                data.path,
                ""
            )
            // The login username is passed to each passkey entry and takes priority over the
            // passkey's stored user id.
            val userId = CredentialExtractor.getCredentialPair(item).first
            val fields = data.fields.iterator()
            while (fields.hasNext()) {
                // Only the "Pass Keys$" field holds passkeys. Other fields, and data that does not
                // decode to a passkey list, are skipped.
                val field = fields.next()
                if (field.name != "Pass Keys$") continue
                val passkeysData: PasskeysStoredData? = PasskeyHelper.INSTANCE.decodePasskeysStoredData(field.value)
                val passkeys =
                    passkeysData?.getPasskeyStoredDataList() ?: continue
                val iterator = passkeys.iterator()
                while (iterator.hasNext()) {
                    val data2 = iterator.next()
                    // Once the cap is hit, return leaves the whole method, so no later passkeys or
                    // items are looked at.
                    if (canAddEntries()) {
                        // A passkey is listed only when the request names no allowed credentials
                        // or names this credential id.
                        if (allowCredentials.isEmpty() || allowCredentials.contains(data2.credentialId)) {
                            mutableCredentialEntries.add(
                                getPasskeyEntry(
                                    context,
                                    option,
                                    origin,
                                    data2,
                                    item.path,
                                    userId
                                )
                            )
                        }
                    } else {
                        return
                    }
                }
            }
        }
    }

    @SuppressLint("PrivateResource")
    internal fun populatePasswordData(
        context: Context,
        option: BeginGetPasswordOption
    ) {
        // Items are visited in the order the matcher returned them, so when the cap cuts the list,
        // earlier matches win.
        for (item in matchedItems) {
            val match = CredentialExtractor.getCredentialPair(item)
            val usernameText = match.first
            val passwordText = match.second
            // An item needs both a non-empty username and a non-empty password. If the option
            // lists allowed user ids, the username must be one of them, and an empty list accepts
            // any username.
            if (usernameText.isNotEmpty() && passwordText.isNotEmpty() && (option.allowedUserIds.isEmpty() || option.allowedUserIds.contains(
                    usernameText
                ))
            ) {
                if (canAddEntries()) {
                    mutableCredentialEntries.add(
                        getPasswordDataEntry(
                            context,
                            option,
                            usernameText,
                            item
                        )
                    )
                } else {
                    // Stops at the first qualifying item that would exceed the cap, leaving the
                    // remaining items out.
                    break
                }
            }
        }
    }

    /**
     * The response has no credential entries and no plain actions, only one authentication action
     * whose target depends on connection state.
     */
    fun createLockedResponse(context: Context): BeginGetCredentialResponse {
        val listOfCredentials = mutableListOf<CredentialEntry>()
        val classification = mutableListOf<Action>()
        val actions = mutableListOf<AuthenticationAction>()
        // When not connected, the action opens the app's starter intent with request code 0.
        // Otherwise it opens PasskeyAuthActivity with request code 10001 and that activity's
        // LAUNCH_FLAGS.
        val entry = if (Preferences.isNotConnected()) {
            AuthenticationAction(
                Objects.requireNonNull<String>(context.getString(StringResourceIds2.d_set_roboform_lock_title)),
                Objects.requireNonNull(
                    PendingIntent.getActivity(
                        context,
                        0,
                        StarterIntents.createStarterIntent(context),
                        PendingIntent.FLAG_MUTABLE
                    )
                )
            )
        } else {
            AuthenticationAction(
                Objects.requireNonNull<String>(context.getString(StringResourceIds2.unlock_robofrom_biometric_promt_title)),
                PendingIntent.getActivity(
                    context,
                    10001,
                    Intent(
                        context,
                        PasskeyAuthActivity::class.java
                    ),
                    PasskeyAuthActivity.LAUNCH_FLAGS
                )
            )
        }
        actions.add(entry)
        return BeginGetCredentialResponse(
            listOfCredentials.toList(),
            classification.toList(),
            actions.toList()
        )
    }

    fun processGetCredentialRequest(
        context: Context,
        request: BeginGetCredentialRequest,
        scope: CoroutineScope
    ): Job {
        // The result is never returned directly; it only appears in responseLiveData. The returned
        // Job lets the caller cancel or wait on the work.
        return scope.launch(Dispatchers.IO) {
            val source = request.callingAppInfo
            // Without caller info no matching is possible. The reply reuses whatever entries the
            // list already holds, or is empty if it holds none.
            if (source == null) {
                if (credentialEntries.isNotEmpty()) {
                    val response = BeginGetCredentialResponse(
                        credentialEntries,
                        PasskeyServiceHelper.INSTANCE.getShowAllActions(context)
                    )
                    responseMutableLiveData.postValue(response)
                } else {
                    val response = BeginGetCredentialResponse()
                    responseMutableLiveData.postValue(response)
                }
                return@launch
            }
            try {
                // Clearing first keeps items matched for an earlier caller out of this request's
                // entries.
                matchedItems.clear()
                val matches = matchedItems
                // Matching is keyed on a link derived from the calling app's info.
                val matchesResult = MatcherForNativeAutofill.findMatches(
                    PasskeyServiceHelper.INSTANCE.getLinkForMatching(
                        source
                    )
                )
                matches.addAll(
                    matchesResult
                )
                delay(1)
                val iterator = request.beginGetCredentialOptions.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Options are handled in request order. Password and passkey entries land in
                    // the same list in that order and share the cap.
                    if (item is BeginGetPasswordOption) {
                        populatePasswordData(
                            context,
                            item
                        )
                    } else if (item is BeginGetPublicKeyCredentialOption) {
                        populatePasskeyData(
                            context,
                            source,
                            item
                        )
                    } else if (item is BeginGetCustomCredentialOption) {
                        // Custom options add no entries and only log, so processing continues with
                        // the next option.
                        Logger6.logError(
                            TAG,
                            "BeginGetCustomCredentialOption not implemented"
                        )
                    } else {
                        Logger6.logError(
                            TAG,
                            "Request not supported"
                        )
                    }
                }
            } catch (e: Throwable) {
                Logger6.logError(TAG, "BeginGetCustomCredentialOption  $e")
                val response = BeginGetCredentialResponse(
                    credentialEntries,
                    PasskeyServiceHelper.INSTANCE.getShowAllActions(context)
                )
                responseMutableLiveData.postValue(response)
                return@launch
            }
            // The normal reply pairs every collected entry with the show-all actions, even when no
            // entry was added.
            val response = BeginGetCredentialResponse(
                credentialEntries,
                PasskeyServiceHelper.INSTANCE.getShowAllActions(context)
            )
            responseMutableLiveData.postValue(response)
        }
    }
}

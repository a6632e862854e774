package com.evvitia.roboform.jscore

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import cache.LruMap

import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.jscore.models.nativeaction.NativeAction
import com.evvitia.roboform.jscore.models.nativeaction.NativeActionIdentifier
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.web.TabCommand
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.jsinterface.StartPageNativelib

import dev.tornelor.common.contextprovider.AndroidContext

import flow.UpdateFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import livedata.SingleLiveEvent

import locale.LocaleHelper

import strings.ResourceStrings

import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

class JSRoboFormEngine private constructor(
        private val tabControl: TabControl,
        private val restrictionManager: RestrictionManager,
        private val fileSystemProvider: FileSystemProvider
) {

    private var breachMonitoringReady = false
    private var isBubbleOpen = false
    private var rfLogInResult: RfLogInResult? = null
    private lateinit var webPageViewModel: WebPageViewModel

    private val callbackEngine = ThreadLocal<JsEngine>()
    internal val engineCache: LruMap
    private var breachesCoroutineScope: CoroutineScope? = null
    private val startPageNativeLibWrapper = StartPageNativelib()
    internal val isInPageUiShownMap: LruMap
    private val passkeysHandler: PasskeysHandler
    private val totpHandler: TotpHandler
    private val haveIdentityMutableLiveData: SingleLiveEvent<Boolean>
    private val haveIdentityLiveData: LiveData<Boolean>
    private val identityTypesMutableLiveData: SingleLiveEvent<List<String>>
    private val identityTypesLiveData: LiveData<List<String>>
    private val updateBreachesFlow: UpdateFlow
    private val waitBreachesItems: MutableSet<String> = mutableSetOf()
    internal val bufferBreachesItems: MutableSet<String> = mutableSetOf()
    private val updateBreachObserver: Observer<Boolean>

    // Dispatches JSONObject-returning calls from the background script
    private fun backgroundJsToJavaLayer(method: String, params: JSONObject?): JSONObject? {
        // The return contract differs by method. rfproxy gives null without params, postToCS
        // always gives null, and unknown methods give an empty object rather than null.
        return when (method) {
            "rfproxy" -> {
                if (params != null) proxyCall(params) else null
            }
            "postToCS" -> {
                if (params != null) {
                    postToContentScript(params)
                }
                null
            }
            "GetOption" -> {
                getOption(params)
            }

            else -> {
                RfLogger.warning(TAG, "androidCallFunction: Unprocessed method $method args $params")
                JSONObject()
            }
        }
    }

    // Dispatches boolean-returning calls from the background script
    private fun backgroundJsToJavaLayerBool(method: String, params: JSONObject?): Boolean {
        return when (method) {
            "UrlDomainMatch" -> {
                if (params != null) {
                    // getString throws JSONException if url1 or url2 is absent. Only a null params
                    // object yields false.
                    val url1 = params.getString("url1")
                    val url2 = params.getString("url2")
                    RFlib.UrlDomainMatch(url1, url2)
                } else {
                    false
                }
            }

            else -> {
                RfLogger.warning(TAG, "androidCallFunction: Unprocessed method $method args $params")
                false
            }
        }
    }

    // Dispatches value-returning calls from the background script by "name"
    private fun backgroundJsToJavaLayerGet(params: JSONObject?): Any? {

        val name = params?.getString("name")
        when (name) {
            "Sign" -> {
                RfLogger.debug(TAG, "Passkey Sign>")

                val result = passkeysHandler.sign(params)
                // A malformed tab URL makes the URL constructor throw. That failure is only
                // logged, and the signature is still returned.
                try {
                    AnalyticsSender.getInstance().logPasskeyUsage(AnalyticsSender.PasskeyUsage(AnalyticsSender.PasskeyEndpointType.RFBROWSER, AnalyticsSender.PasskeyType.PUBKEY, URL(tabControl.currentTab().getUrl()).host))
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, ex.message, ex)
                }
                return result
            }
            "GenerateKeyPair" -> {
                RfLogger.debug(TAG, "Passkey GenerateKeyPair>")

                return passkeysHandler.generateKeyPair()
            }
            "EncodePublicKeyToDER" -> {
                RfLogger.debug(TAG, "Passkey EncodePublicKeyToDER>")

                return passkeysHandler.encodePublicKeyToDER(params)
            }

            "getIconByUrl" -> {
                // A missing params object or url key falls back to an empty string, so an icon is
                // still fetched and encoded.
                val defaultStr = ""
                val url = params?.optString("url", defaultStr) ?: defaultStr
                return webPageViewModel.iconLoader().forUrl(url).fetch().encode().asString()
            }

            "loadStringResource" -> {
                // Any failure, including null params or a missing key, yields null instead of an
                // error.
                try {
                    val key = params!!.getString("key")
                    return ResourceStrings.getString(key)
                } catch (ignore: Throwable) {
                    return null
                }
            }
            "GetRfoLoginResult" -> {
                // With no login result stored, Gson serializes null to the JSON text "null".
                return Gson().toJson(rfLogInResult, RfLogInResult::class.java)
            }

            "getProp" -> {
                val args = params!!.getJSONArray("args")
                // The first arg is the property name. Only filler-localization is served, and
                // every other name gets an empty object.
                when (val argName = args.getString(0)) {
                    "filler-localization" -> {
                        val res = JSONObject()
                        res.put(argName, RFlib.RfGetFillerLocalizationJS())
                        return res
                    }

                    else -> {
                    }
                }
                return JSONObject()
            }
            "getTabInfo" -> {
                return getTabInfo(params)
            }
            "getActiveTab" -> {
                return getActiveTab()
            }
            "getActiveWindowsTabIds" -> {
                return getActiveWindowsTabIds()
            }
            "rf-api-request" -> {
                // The elapsed time covers only the native request and is written to the debug log.
                val bTime = System.currentTimeMillis()
                val args = params!!.getJSONObject("args")
                val errorInfo = SibErrorInfo()
                val res = startPageNativeLibWrapper.sendJsonRequest(args.get("request").toString(), errorInfo)

                RfLogger.debug(TAG, "GSettingsJsonRequest time=${System.currentTimeMillis() - bTime}ms; res = $res")
                // On failure the caller receives the string "{}", not a JSONObject, which matches
                // the type of a successful response.
                return if (errorInfo.isOk()) {
                    res
                } else {
                    "{}"
                }
            }
            "ping" -> {
                return JSONObject()
            }
            "getRandomBytes" -> {
                val length = params!!.getInt("length")
                return RFlib.getRandomBytes(length)
            }
            "GenerateRandomUInt" -> {
                val max = params!!.getInt("range_max")
                // toUInt reinterprets the bits rather than rejecting negatives, so a range_max of
                // -1 becomes 4294967295.
                return RFlib.generateRandomUInt(max.toUInt())
            }
            "PBKDF2" -> {
                try {
                    val key = params!!.optString("key")
                    val res = RFlib.PBKDF2_HMAC(key)
                    // An empty hash result is reported as null, the same as a thrown error.
                    return if (res.length > 0) res else null
                } catch (e: Exception) {
                    RfLogger.error(TAG, "PBKDF2 error", e)
                    return null
                }
            }
            "GetAllIdentitiesAndContacts" -> {
                val data: IdentityInfoData? = fileSystemProvider.identityLiveData.value
                val items = data?.items
                val result = JSONArray()

                // With no identity data loaded, this still returns "[]".
                items?.forEach {
                    result.put(it.path)
                }
                return result.toString()
            }
            "onMessage" -> {
                try {
                    val args = params!!.getJSONArray("args")
                    RfLogger.debug(TAG, "backgroundJsToJavaLayerGet: args count = ${args.length()}")
                    // The third argument names the message, so fewer than three args throws and is
                    // caught below. Unmatched names fall through to the warning and return an
                    // empty object.
                    when (args.getString(2)) {
                        "OnAutoFillWebAuthnCredentials" -> {
                            RfLogger.debug(TAG, "Passkey OnAutoFillWebAuthnCredentials>")
                            return passkeysHandler.onAutoFillWebAuthnCredentials(args, tabControl.currentTabId())
                        }

                        "OnAutoSaveWebAuthnCredential" -> {
                            RfLogger.debug(TAG, "Passkey OnAutoSaveWebAuthnCredential>")

                            return passkeysHandler.onAutoSaveWebAuthnCredential(args, tabControl.currentTab().applicationContext(), tabControl.currentTabId())
                        }
                        "OnSaveTOTPKey" -> {
                            RfLogger.debug(TAG, "OnSaveTOTPKey>")

                            return totpHandler.onSaveTOTPKey(args, tabControl.currentTabId())
                        }
                    }

                    RfLogger.warning(TAG, "androidCallFunction: Unprocessed args $params")
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, "InPageUICallback androidCallFunction: Unknown PerformAction command", ex)
                }
                return JSONObject()
            }

            "PerformAction" -> {
                try {

                    // The whole loop sits in one try. An action that is not a JSONObject, or that
                    // Gson cannot parse, stops all later actions, while earlier ones have already
                    // run.
                    val actions = params!!.getJSONArray("args")
                    for (i in 0 until actions.length()) {
                        val action = actions.get(i) as JSONObject
                        val item = Gson().fromJson(action.toString(), NativeAction::class.java)
                        when (item.command) {
                            NativeActionIdentifier.VIEW_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback view-file " + item.path)
                                // Blank or missing paths are skipped silently, so nothing is
                                // opened or sent.
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.currentTab().openItem(FileItem.fromPath(item.path!!), true, item.identityGroupName ?: "")
                                }
                            }
                            NativeActionIdentifier.EDIT_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback edit-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.currentTab().openItem(FileItem.fromPath(item.path!!), true, item.identityGroupName ?: "")
                                }
                            }
                            NativeActionIdentifier.DELETE_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback delete-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.currentTab().sendCommand(TabCommand.DeleteFileCommand(FileItem.fromPath(item.path!!)))
                                }
                            }
                            NativeActionIdentifier.RENAME_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback rename-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.currentTab().sendCommand(TabCommand.RenameFileCommand(FileItem.fromPath(item.path!!)))
                                }
                            }
                            NativeActionIdentifier.CREATE_ITEM -> {
                                RfLogger.debug(TAG, "InPageUICallback create-file " + item.path + " " + item.type)
                                // Only identity creation is acted on, and other file types are
                                // ignored.
                                item.type?.fileType?.let {
                                    if (it == FileType.IDENTITY) {
                                        tabControl.currentTab().sendCommand(TabCommand.CreateIdentityCommand)
                                    }
                                }
                            }
                            // Logged only; no native work is done for match updates.
                            NativeActionIdentifier.UPDATE_MATCHES -> {
                                RfLogger.debug(TAG, "InPageUICallback update-file")
                            }
                        }
                    }
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, "InPageUICallback androidCallFunction: Unknown PerformAction command", ex)
                }
                return JSONObject()
            }

            "_SendHttpRequest" -> {
                // Only the first element of args is read as the request.
                val args = params!!.getJSONArray("args")
                val request = args.getJSONObject(0)
                val httpRequest = Gson().fromJson(request.toString(), HttpRequest::class.java)
                return JsNetwork.makeHttpRequest(httpRequest)
            }

            "getLocale" -> {
                val context = App.getAppContext() ?: AndroidContext.appContext
                // Underscores in the tag become hyphens, and "en-US" is used when no tag is
                // available.
                return LocaleHelper.getLocale(context).toLanguageTag()?.replace("_", "-") ?: "en-US"
            }

            "getTranslation" -> {
                // Lookup order is the key, then the key with every "RI_" replaced by "CL_", then
                // the raw key. For example, "RI_Save" tries "CL_Save" and, failing that, returns
                // "RI_Save".
                val key = params!!.getString("key")
                var translation = RFlib.getLocalizedStringById(key)

                if (translation == null) {
                    val translation_ = RFlib.getLocalizedStringById(key.replace("RI_", "CL_"))
                    translation = translation_ ?: key
                }
                return translation
            }
        }

        // Reached for unknown names and also when params is null, because name is then null and
        // matches no branch.
        RfLogger.warning(TAG, "androidCallFunction: Unprocessed args $params")
        return JSONObject()
    }

    /**
     * Waits only for a tab that already has a slot and never creates one. The wait runs on that
     * slot's own dispatcher, so it queues behind any work already sent there.
     */
    private suspend fun checkIfCleared(tabId: Long = tabControl.currentTabId()) {
        val slot = getSlotOrNull(tabId) ?: return
        withContext(slot.dispatcher) {
            slot.setupJob?.join()
        }
    }

    /**
     * Unlike checkIfCleared, this creates the slot when missing. After setup finishes,
     * checkIfReadySync throws if the engine is still unusable. The final non-null assertion relies
     * on that check having passed on the same dispatcher.
     */
    internal suspend fun checkIfReady(tabId: Long = tabControl.currentTabId()): JsEngine {
        val slot = getOrCreateSlot(tabId)
        return withContext(slot.dispatcher) {
            slot.setupJob?.join()
            checkIfReadySync(tabId)
            slot.engine!!
        }
    }

    /**
     * Throws when the tab has no slot, when setup is still running, when no engine was attached,
     * or when the slot is flagged not ready.
     */
    @Throws(IllegalStateException::class)
    private fun checkIfReadySync(tabId: Long = tabControl.currentTabId()) {
        val slot = getSlotOrNull(tabId)
                ?: throw IllegalStateException("JSRoboFormEngine js illegal state: missing slot for tabId=$tabId")

        if (slot.setupJob?.isActive == true || slot.engine == null || slot.isNotReady) {
            throw IllegalStateException("JSRoboFormEngine js illegal state for tabId=$tabId")
        }
    }

    private suspend fun checkInPageUiVisibility(method: String) {
        // Posting to the content script is moved onto the IO dispatcher, off the caller's thread.
        withContext(Dispatchers.IO) {
            postToContentScript(JSONObject().put("method", method))
        }
    }

    companion object {
        const val MAX_ENGINE_CACHE = 10
        private const val MsgBoxSensitiveFieldsFilled = 3
        const val TAG = "JSRoboFormEngine"
        const val WINDOW_ID = "default"

        private var contextEngineData_jsc: String? = null
        private var encoding: String? = null
        private var encoding_indexes: String? = null
        private var globalThisShim: String? = null
        private var instance: JSRoboFormEngine? = null
        private var mainEngineData: String? = null
    }
}

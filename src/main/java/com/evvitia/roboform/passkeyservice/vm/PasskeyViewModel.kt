/*
 * Drives the credential provider screens: it creates passkeys and passwords for a calling app or
 * site, lists stored items to pick from, and answers get-credential requests with a signed passkey
 * assertion or a password. Entry points record the caller's source, package and link in fields,
 * then post every result to the LiveData holder mView that the screen observes. For creation,
 * createPasskeyPublicKey and createPasskeyPassword run showMatching, which posts matched logins or
 * creates a new login. A passkey is written only after savePasskeyPublicKeyTo registers
 * newPasskeysStoredDataObserver and the new passkey arrives on currentPasskeyLiveData. For
 * retrieval, showAllFileItem must run first: it stores credentialRequest, fills matchedItems and
 * starts one of two list observers, which validateWithFileItem and onQueryChanged then rely on.
 */
package com.evvitia.roboform.passkeyservice.vm

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.credentials.webauthn.AuthenticatorAssertionResponse
import androidx.credentials.webauthn.FidoPublicKeyCredential
import androidx.credentials.webauthn.PublicKeyCredentialRequestOptions
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.JWK
import com.nimbusds.jose.jwk.KeyType
import com.nimbusds.jose.jwk.OctetKeyPair
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyHelper
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.lib_util.wearcommon.passkeys.PasskeysStoredData
import com.evvitia.roboform.App
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData
import com.evvitia.roboform.filefragments.login.creator.PassCardType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.lib_util.FileUtils
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.filesystem.provider.ItemsData
import com.evvitia.roboform.filesystem.provider.ReloadData
import com.evvitia.roboform.passkeyservice.PasskeyServiceHelper
import com.evvitia.roboform.passkeyservice.adapter.PasskeyViewHolderType
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.passkeyservice.models.PasskeyStrings
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.util.matching.AppLinkMatcher
import com.evvitia.roboform.util.matching.MatcherForNativeAutofill
import com.evvitia.roboform.util.statistics.AnalyticsSender
import java.net.URL
import java.security.Signature
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLog
import androidx.credentials.provider.BeginGetCredentialRequest
import androidx.credentials.provider.BeginGetCustomCredentialOption
import androidx.credentials.provider.BeginGetPasswordOption
import androidx.credentials.provider.BeginGetPublicKeyCredentialOption
import androidx.credentials.provider.PendingIntentHandler
import androidx.credentials.provider.CallingAppInfo
import unnamed.AppComponentHolder
import androidx.credentials.provider.ProviderCreateCredentialRequest
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.Credential
import androidx.lifecycle.Observer as DataObserver
import com.google.crypto.tink.subtle.Ed25519Sign
import com.nimbusds.jose.util.JSONObjectUtils
import com.google.gson.Gson
import unnamed.CredentialExtractor
import androidx.lifecycle.MutableLiveData as MutableObservableData
import androidx.lifecycle.LiveData as ObservableData
import com.evvitia.roboform.filefragments.login.creator.PasscardDataCreator
import com.evvitia.roboform.filefragments.login.fieldparser.EditLoginFieldsParser
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.PasswordCredential
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.PublicKeyCredential
import androidx.credentials.GetPublicKeyCredentialOption
import unnamed.StringIds

class PasskeyViewModel(app : Application) : AndroidViewModel(app)
{
    companion object
    {
        private const val TAG = "PasskeyMatchViewModel"
    }

    /**
     * Assigned in init from the component holder; every save, reload and lookup in this class goes
     * through it.
     */
    @Inject
    lateinit var fileSystemProvider : FileSystemProvider
    val app = app

    /**
     * Holds the LiveData streams the screen observes, such as progress, errors, lists and results.
     * Every result is delivered by postValue, so any thread can set it.
     */
    val mView = PasskeyMatchMutableLiveData()
    /**
     * Wraps the same mView; the screen reaches it through this field or through getCallBacks.
     */
    @JvmField
    val callBacks = PasskeyMatchLiveData(mView)
    /**
     * Receives the passkey built by createPasskeyPublicKey. newPasskeysStoredDataObserver consumes
     * it once and then unregisters.
     */
    private val currentPasskeyMutableLiveData = MutableObservableData<PasskeyStoredData>()
    val currentPasskeyLiveData : ObservableData<PasskeyStoredData> = currentPasskeyMutableLiveData
    /**
     * Package and link of the caller of the last create request. They are read by showMatching,
     * savePasskeyToNewLogin and the analytics events.
     */
    private var currentPackage : String? = ""
    private var currentLink : String? = ""

    /**
     * Login and password of the current create request; currentPassword stays empty for public key
     * creation.
     */
    private var currentUserId = ""
    private var currentPassword = ""

    /**
     * Passcard that receives a new passkey. savePasskeyPublicKeyTo must set it before
     * newPasskeysStoredDataObserver runs, or reading it throws.
     */
    lateinit var data : PasscardData
    /**
     * Set by showAllFileItem and read by validateWithFileItem; calling validateWithFileItem before
     * it throws because the property is still uninitialized.
     */
    lateinit var credentialRequest : BeginGetCredentialRequest
    /**
     * The LiveData instances currently observed for the list. They are kept so that
     * clearListObservers detaches from exactly the instance that was registered.
     */
    private var allItemsLiveData : ObservableData<ItemsData>? = null
    private var passkeyItemsLiveData : ObservableData<Map<String, String>>? = null
    /**
     * Observer that waits for the refreshed passkey map before handing over to passkeysObserver.
     */
    private var passkeyTempObserver : DataObserver<Map<String, String>>? = null
    /**
     * Built in createPasskeyPublicKey and posted as the success result once the new passkey is
     * saved.
     */
    private lateinit var createPublicKeyResponse : CreatePublicKeyCredentialResponse
    /**
     * Set from the option types of the last begin-get request by showAllFileItem and reset before
     * each scan.
     */
    private var havePasswordOption = false
    private var havePublicKeyOption = false
    @JvmField
    var recreateWithFullScreen = false

    /**
     * Classified from CallingAppInfo at each entry point. It picks the analytics endpoint and, for
     * REMOTE_QR, changes how assertions are signed.
     */
    private var sourceType = SourceType.UNKNOWN

    /**
     * Last full list shown to the user. The observers rebuild it on the main thread, and
     * onQueryChanged filters a copy of it.
     */
    private val allItems = ArrayList<PasskeyItem>()
    /**
     * Built once on first use and reused by every rebuild, so the same title objects appear in
     * each list.
     */
    private val passkeyMatchingTitle by lazy {
        PasskeyItem(
            PasskeyViewHolderType.MATCHING_TITLE,
            app.getString(StringIds.addon_tab_matchings))
    }
    private val passkeyAllTitle by lazy {
        PasskeyItem(
            PasskeyViewHolderType.ALL_TITLE,
            app.getString(StringIds.tab_all_items))
    }
    /**
     * Records which flow is running, and each create or validate entry sets it.
     * savePasskeyToNewLogin uses it to choose between saving a password and waiting for a passkey.
     */
    var passkeyAction = PasskeyAction.CREATE_PUBLIC_KEY
        private set

    init
    {
        // Resolved at construction so that every method below can use the provider.
        fileSystemProvider = AppComponentHolder.get().fileSystemProviderProvider.get()
    }

    // Adds the newly created passkey to the "Pass Keys$" field of the chosen passcard and saves it
    var newPasskeysStoredDataObserver = DataObserver<PasskeyStoredData> { passkeyStoredData ->
        val passkeysField = data.fields.firstOrNull { it.name == "Pass Keys$" }
        // With no such field, a new one is created that holds a list with just this passkey,
        // encoded by the same helper that decodes it elsewhere.
        if (passkeysField == null)
        {
            val passkeysStoredData = PasskeysStoredData()
            passkeysStoredData.passkeyStoredDataList = mutableListOf(passkeyStoredData)
            val field = PasscardDataCommon.FieldData()
            field.name = "Pass Keys$"
            field.value = PasskeyHelper.INSTANCE.encodePasskeysStoredData(passkeysStoredData)
            field.type = 1
            data.fields.add(field)
        }
        else
        {
            val passkeysStoredData = PasskeyHelper.INSTANCE.decodePasskeysStoredData(passkeysField.value)
            // An undecodable field stops the save. The observer is removed so the value is not
            // applied again, and the error is shown instead of overwriting the existing data.
            if (passkeysStoredData == null)
            {
                removeObserver()
                mView.showProgress.postValue(false)
                mView.showError.postValue(app.getString(StringIds.cm_Passkey_CannotDecode))
                return@DataObserver
            }
            // The new passkey is appended after any existing ones, so earlier passkeys in the same
            // passcard are kept.
            passkeysStoredData.passkeyStoredDataList.add(passkeyStoredData)
            passkeysField.value = PasskeyHelper.INSTANCE.encodePasskeysStoredData(passkeysStoredData)
        }
        // Save and reload run in viewModelScope. The completion handler runs on success or
        // failure, and removing the observer there makes each posted passkey apply at most once.
        viewModelScope.async {
            fileSystemProvider.savePasscard(data, "", false)
            fileSystemProvider.reloadItem(data.toFileItem().path, false, true, "")
        }.invokeOnCompletion { error ->
            removeObserver()
            // A save or reload exception is shown as the error, and no success response is posted.
            if (error != null)
            {
                mView.showProgress.postValue(false)
                mView.showError.postValue(error.message)
            }
            else
            {
                // Posts the response built by createPasskeyPublicKey, which is assigned before the
                // passkey value is posted.
                mView.savePasskeyCorrect.postValue(createPublicKeyResponse)
                mView.showProgress.postValue(false)
                try
                {
                    val endpointType = when (sourceType)
                    {
                        SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                        SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                        else -> AnalyticsSender.PasskeyEndpointType.APP
                    }
                    // Creates the shared sender once; the second check inside the lock stops two
                    // threads from both creating one.
                    if (AnalyticsSender.instance == null)
                    {
                        synchronized(AnalyticsSender::class.java) {
                            if (AnalyticsSender.instance == null)
                            {
                                AnalyticsSender.instance =
                                    AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                            }
                        }
                    }
                    val analyticsSender = AnalyticsSender.instance!!
                    // The analytics host comes from the match URL, or from the goto URL when that
                    // is empty. URL throws for an empty or malformed value; the catch below then
                    // only logs, so the event is skipped and the saved result is unaffected.
                    var matchUrl = data.matchUrl
                    if (matchUrl.isEmpty())
                    {
                        matchUrl = data.gotoUrl
                    }
                    val host = URL(matchUrl).host
                    val packageName = currentPackage
                    val bundle = Bundle()
                    bundle.putString("endpoint", endpointType.value)
                    bundle.putString("type", "PubKey")
                    bundle.putString("host", host)
                    // pkg is added only when the caller reported a package.
                    if (packageName != null)
                    {
                        bundle.putString("pkg", packageName)
                    }
                    analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_created))
                }
                catch (e: Throwable)
                {
                    AppLog.error(TAG, e.message, e)
                }
            }
        }
    }
    private var matchedItems : MutableList<String> = ArrayList()
    /**
     * Builds the list for public key requests from a map of passcard path to encoded passkeys
     * field; each decoded passkey becomes its own row.
     */
    private val passkeysObserver = DataObserver<Map<String, String>> { passkeys ->
        val list = ArrayList<PasskeyItem>()
        val otherPasskeys = LinkedHashMap(passkeys)
        val matchedPasskeys = LinkedHashMap<String, String>()
        // Matched paths are taken in matchedItems order and removed from the rest, so a path shows
        // in one section only. Example: matchedItems [a, b] and map {a, c} give matched {a} and
        // others {c}; b has no passkeys and is dropped.
        for (path in matchedItems)
        {
            val value = otherPasskeys[path]
            if (value != null)
            {
                matchedPasskeys[path] = value
            }
        }
        for (path in matchedItems)
        {
            otherPasskeys.remove(path)
        }
        // Each section gets its title and then its rows, or a TEXT placeholder when it is empty.
        list.add(passkeyMatchingTitle)
        addItemsWithResources(list, getPasskeyItemsList(matchedPasskeys))
        list.add(passkeyAllTitle)
        addItemsWithResources(list, getPasskeyItemsList(otherPasskeys))
        allItems.clear()
        allItems.addAll(normalizeItemsForOutput(list))
        // A copy is posted so that later changes to allItems do not alter the list the screen
        // holds.
        mView.showAllItems.postValue(ArrayList(allItems))
        mView.showProgress.postValue(false)
    }
    /**
     * Builds the list for password-only requests from every item path, keeping passcards only.
     */
    private val allItemsObserver = DataObserver<ItemsData> { itemsData ->
        val list = ArrayList<PasskeyItem>()
        val passcards = itemsData.items.filter { path ->
            val extension = FileUtils.getFileExtension(path).lowercase(Locale.ROOT)
            var type = FileType.getExtensionType(extension)
            if (type == FileType.UNKNOWN && extension.isNotEmpty() && extension.length + 1 < path.length)
            {
                type = FileType.FOLDER
            }
            type == FileType.PASSCARD
        }
        // Unlike passkeysObserver, every matched path is listed under the matching title; the
        // others are the passcards minus the matched ones.
        val otherItems = ArrayList(passcards)
        otherItems.removeAll(matchedItems)
        list.add(passkeyMatchingTitle)
        addItemsWithResources(list, matchedItems.map { PasskeyItem(path = it) })
        list.add(passkeyAllTitle)
        addItemsWithResources(list, otherItems.map { PasskeyItem(path = it) })
        allItems.clear()
        allItems.addAll(normalizeItemsForOutput(list))
        mView.showAllItems.postValue(ArrayList(allItems))
        mView.showProgress.postValue(false)
    }

    /**
     * Checks run in order: the one hard-coded package name means REMOTE_QR, then any non-empty
     * origin means BROWSER, then any package name means APP. Example: a call with an origin counts
     * as BROWSER even though it also has a package name.
     */
    private fun getSourceType(callingAppInfo: CallingAppInfo): SourceType
    {
        var callingAppPackageName = callingAppInfo.packageName
        val callingAppOrigin = callingAppInfo.origin
        return when {
            callingAppPackageName == "com.google.android.gms" -> SourceType.REMOTE_QR
            callingAppOrigin.isNullOrEmpty().not() -> SourceType.BROWSER
            callingAppPackageName.isNotEmpty() -> SourceType.APP
            else -> SourceType.UNKNOWN
        }
    }

    fun getCallBacks() = callBacks

    /** The question asked before the passkey is saved into a chosen item. */
    fun provideApplyPasskeyMessage(): String = app.getString(com.evvitia.roboform.R.string.cm_Passkey_Save_Title)

    /**
     * Reflects the last showAllFileItem scan and is false until then.
     */
    fun getHavePasswordOption() = havePasswordOption

    fun getRecreateWithFullScreen() = recreateWithFullScreen

    /**
     * Sets each row's view holder type by position, so the first and last rows can be drawn as the
     * ends of a group, and appends the rows to list. The rows passed in are changed in place.
     * Example: four rows become TOP, MIDDLE, MIDDLE, BOTTOM; one row becomes SINGLE; no rows add a
     * TEXT placeholder.
     */
    private fun addItemsWithResources(list: MutableList<PasskeyItem>, resources: List<PasskeyItem>) {
        when (resources.size) {
            0 -> list.add(PasskeyItem(PasskeyViewHolderType.TEXT))
            1 -> {
                resources[0].viewHolderType = PasskeyViewHolderType.ITEM_SINGLE
                list.add(resources[0])
            }
            2 -> resources.forEachIndexed { index, passkeyItem ->
                passkeyItem.viewHolderType = if (index == 0) PasskeyViewHolderType.ITEM_TOP else PasskeyViewHolderType.ITEM_BOTTOM
                list.add(passkeyItem)
            }
            else -> resources.forEachIndexed { index, passkeyItem ->
                passkeyItem.viewHolderType =
                    if (index == 0) PasskeyViewHolderType.ITEM_TOP
                    else if (index + 1 == resources.size) PasskeyViewHolderType.ITEM_BOTTOM
                    else PasskeyViewHolderType.ITEM_MIDDLE
                list.add(passkeyItem)
            }
        }
    }

    /**
     * Expands each path's encoded field into one row per stored passkey. A path whose value does
     * not decode, or whose list is null, adds no rows.
     */
    private fun getPasskeyItemsList(passkeys: Map<String, String>): List<PasskeyItem> {
        val list = ArrayList<PasskeyItem>()
        for ((path, value) in passkeys) {
            val passkeysStoredData = PasskeyHelper.INSTANCE.decodePasskeysStoredData(value) ?: continue
            val passkeyStoredDataList = passkeysStoredData.passkeyStoredDataList ?: continue
            for (passkeyStoredData in passkeyStoredDataList) {
                list.add(
                    PasskeyItem(
                        path = path,
                        passkeyName = PasskeyStrings.INSTANCE.displayName(passkeyStoredData),
                        createdTime = passkeyStoredData.creationDateEpochSeconds,
                        passkeyData = passkeyStoredData
                    )
                )
            }
        }
        return list
    }

    // Returns an empty list when there is no item besides titles and placeholders
    private fun normalizeItemsForOutput(list: List<PasskeyItem>): List<PasskeyItem> {
        // allItems is then empty as well, so a later empty query in onQueryChanged also shows
        // nothing.
        val hasItems = list.any {
            it.viewHolderType == PasskeyViewHolderType.ITEM_SINGLE
                || it.viewHolderType == PasskeyViewHolderType.ITEM_TOP
                || it.viewHolderType == PasskeyViewHolderType.ITEM_MIDDLE
                || it.viewHolderType == PasskeyViewHolderType.ITEM_BOTTOM
        }
        return if (hasItems) list else emptyList()
    }

    /**
     * Builds a WebAuthn assertion for the stored passkey. The stored JWK becomes a key, the
     * request's authenticator data is signed with it, and the result is wrapped as
     * PublicKeyCredential JSON. Parsing, decoding and signing errors are thrown to the caller;
     * only the analytics step catches its own errors.
     */
    private fun getPublicKeyCredential(
        requestJson: String,
        passkeyStoredData: PasskeyStoredData,
        origin: String,
        clientDataHash: ByteArray?,
        packageName: String?,
        url: String
    ): PublicKeyCredential {
        val requestOptions = PublicKeyCredentialRequestOptions(requestJson)
        // The stored key object is serialized to JSON with Gson and parsed back by Nimbus, so its
        // type (OKP or EC) and its private parts can be read.
        val jwk = JWK.parse(JSONObjectUtils.parse(Gson().toJson(passkeyStoredData.jsonWebKey)))
        // Credential id and user handle are stored base64-encoded and are decoded to raw bytes
        // here.
        val credentialId = PasskeyHelper.INSTANCE.b64Decode(passkeyStoredData.credentialId)
        val userHandle = PasskeyHelper.INSTANCE.b64Decode(passkeyStoredData.handler)
        // For REMOTE_QR the response is built without a client data hash, and the bytes to sign
        // are then assembled by hand just below.
        val response = AuthenticatorAssertionResponse(
            requestOptions, credentialId, origin, true, true, true, true, userHandle,
            clientDataHash = if (sourceType == SourceType.REMOTE_QR) null else clientDataHash
        )
        // For hybrid (QR) requests the client data hash is appended to the authenticator data
        val dataToSign = if (sourceType == SourceType.REMOTE_QR) {
            // A null hash adds nothing, so only the authenticator data is signed.
            response.authenticatorData + (clientDataHash ?: ByteArray(0))
        } else {
            // Other sources use the bytes the response derives from its authenticator data and the
            // given client data hash.
            response.dataToSign()
        }
        var signature: ByteArray
        if (jwk.keyType == KeyType.OKP) {
            // OKP keys are signed with Ed25519 from the private part d (Tink's signer; a signer
            // made from the raw key has no message suffix and no output prefix).
            signature = Ed25519Sign((jwk as OctetKeyPair).decodedD).sign(dataToSign)
        } else {
            // Any key type other than OKP is cast to ECKey, so a key of another type makes the
            // cast throw. The JCA signer hashes with SHA-256 and returns a DER-encoded ECDSA
            // signature.
            val privateKey = (jwk as ECKey).toECPrivateKey()
            val instance = Signature.getInstance("SHA256withECDSA")
            instance.initSign(privateKey)
            instance.update(dataToSign)
            signature = instance.sign()
        }
        // The signature is set on the response before it is serialized, so the JSON carries it.
        response.signature = signature
        // REMOTE_QR assertions are reported as cross-platform; all others are reported as
        // platform.
        val attachment = if (sourceType == SourceType.REMOTE_QR) "cross-platform" else "platform"
        val credential = PublicKeyCredential(FidoPublicKeyCredential(credentialId, response, attachment).json())
        try {
            val endpointType = when (sourceType) {
                SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                else -> AnalyticsSender.PasskeyEndpointType.APP
            }
            if (AnalyticsSender.instance == null) {
                synchronized(AnalyticsSender::class.java) {
                    if (AnalyticsSender.instance == null) {
                        AnalyticsSender.instance =
                            AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                    }
                }
            }
            val analyticsSender = AnalyticsSender.instance!!
            // A blank or malformed url makes URL throw. The catch logs it, and the credential is
            // still returned.
            val host = URL(url).host
            val bundle = Bundle()
            bundle.putString("endpoint", endpointType.value)
            bundle.putString("type", "PubKey")
            bundle.putString("host", host)
            if (packageName != null) {
                bundle.putString("pkg", packageName)
            }
            analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_used))
        } catch (e: Throwable) {
            AppLog.error(TAG, e.message, e)
        }
        return credential
    }

    fun setRecreateWithFullScreen(recreateWithFullScreen: Boolean) {
        this.recreateWithFullScreen = recreateWithFullScreen
    }

    /**
     * Entry point for create requests. Progress is shown before the request is handed to
     * createPasskeyRequest.
     */
    fun createPasskey(providerRequest: ProviderCreateCredentialRequest) {
        mView.showProgress.postValue(true)
        // On the main thread: a failed request reaches the screen as its error (createPasskeyRequest).
        viewModelScope.launch { createPasskeyRequest(providerRequest) }
    }

    /**
     * Answers a get request chosen from the credential list. It reads the platform request and
     * this app's own CREDENTIAL_DATA extras, then posts a password or a signed passkey to
     * passkeyCredential.
     */
    fun validatePasskey(intent: Intent) {
        mView.showProgress.postValue(true)

        // From API 34 the request is read directly. On older versions it is read only when the
        // platform's request bundle extra is present, and any exception there yields null.
        val getCredentialRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            PendingIntentHandler.retrieveProviderGetCredentialRequest(intent) else {
            try {
                val bundle = intent.getBundleExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST")
                bundle?.let { PendingIntentHandler.retrieveProviderGetCredentialRequest(intent) }
            } catch (e: Exception) {
                null
            }
        }
        val bundle = intent.getBundleExtra("com.evvitia.roboform.CREDENTIAL_DATA")

        if (getCredentialRequest == null) {
            mView.passkeyCredential.postValue(Result.failure<Credential>(Exception("ProviderGetCredentialRequest can not be null")))
            return
        }
        // The source is recorded before the CREDENTIAL_DATA check, so signing and analytics later
        // use the caller of this request.
        sourceType = getSourceType(getCredentialRequest.callingAppInfo)

        if (bundle == null) {
            mView.passkeyCredential.postValue(Result.failure<Credential>(Exception("CREDENTIAL_DATA can not be null")))
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first option decides the path. A public key option signs an assertion;
            // anything else, including no option, takes the password path.
            val option = getCredentialRequest.credentialOptions.firstOrNull()
            val packageName = getCredentialRequest.callingAppInfo.packageName
            val result = if (option is GetPublicKeyCredentialOption) {
                validatePublicKeyOption(bundle, option, packageName)
            } else {
                validatePasswordOption(bundle, packageName)
            }
            // Progress is cleared before the result is posted, whichever branch produced it.
            mView.showProgress.postValue(false)
            mView.passkeyCredential.postValue(result)
        }
    }

    /**
     * Reads the login and password of the passcard named by FILE_ITEM_PATH and returns them as a
     * PasswordCredential. A missing path becomes an empty one. A failed lookup returns errorInfo
     * as the failure, which requires it to be a Throwable.
     */
    private suspend fun validatePasswordOption(credentialBundle: Bundle, packageName: String?): Result<Credential> =
        withContext(Dispatchers.IO) {
            passkeyAction = PasskeyAction.VALIDATE_PASSWORD
            val errorInfo = SibErrorInfo()
            val path = credentialBundle.getString("com.evvitia.roboform.FILE_ITEM_PATH") ?: ""
            val fileItem = FileItem.getFileItem(path, errorInfo)
                ?: return@withContext Result.failure(errorInfo)
            val (login, password) = CredentialExtractor.getCredentialPair(fileItem)
            // Either part being empty is an error, so a login without a password is never
            // returned.
            if (login.isEmpty() || password.isEmpty()) {
                Result.failure(Exception(getApplication<Application>().getString(StringIds.copy_dialog_password_empty)))
            } else {
                val credential = PasswordCredential(login, password)
                try {
                    val endpointType = when (sourceType) {
                        SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                        SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                        else -> AnalyticsSender.PasskeyEndpointType.APP
                    }
                    if (AnalyticsSender.instance == null) {
                        synchronized(AnalyticsSender::class.java) {
                            if (AnalyticsSender.instance == null) {
                                AnalyticsSender.instance =
                                    AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                            }
                        }
                    }
                    val analyticsSender = AnalyticsSender.instance!!
                    val matchUrl = fileItem.matchUrl
                    val host = URL(if (matchUrl.isNullOrEmpty()) fileItem.gotoUrl else matchUrl).host
                    val bundle = Bundle()
                    bundle.putString("endpoint", endpointType.value)
                    bundle.putString("type", "Password")
                    bundle.putString("host", host)
                    if (packageName != null) {
                        bundle.putString("pkg", packageName)
                    }
                    analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_used))
                } catch (e: Throwable) {
                    AppLog.error(TAG, e.message, e)
                }
                Result.success(credential)
            }
        }

    /**
     * Finds the stored passkey whose credential id matches CRED_ID in the passcard at
     * FILE_ITEM_PATH and signs the request with it, using the ORIGIN extra as the origin.
     */
    private suspend fun validatePublicKeyOption(
        credentialData: Bundle,
        option: GetPublicKeyCredentialOption,
        packageName: String?
    ): Result<Credential> =
        withContext(Dispatchers.IO) {
            passkeyAction = PasskeyAction.VALIDATE_PUBLIC_KEY
            val errorInfo = SibErrorInfo()
            val credentialId = credentialData.getString("com.evvitia.roboform.CRED_ID") ?: ""
            val origin = credentialData.getString("com.evvitia.roboform.ORIGIN") ?: ""
            val path = credentialData.getString("com.evvitia.roboform.FILE_ITEM_PATH") ?: ""
            val fileItem = FileItem.getFileItem(path, errorInfo)
                ?: return@withContext Result.failure(errorInfo)
            val passcardData = PasscardDataCommon.fromFileItem(fileItem) as PasscardData
            // The passcard must be decoded before its fields can be read.
            passcardData.decode(passcardData.path, "")
            var passkeyStoredData: PasskeyStoredData? = null
            // Every field named Pass Keys$ is tried. The labeled break leaves both loops at the
            // first credential id match, so with duplicates the first one found wins.
            search@ for (field in passcardData.fields) {
                val passkeysStoredData = (if (field.name == "Pass Keys$") PasskeyHelper.INSTANCE.decodePasskeysStoredData(field.value) else null) ?: continue
                for (storedData in passkeysStoredData.passkeyStoredDataList) {
                    if (credentialId == storedData.credentialId) {
                        passkeyStoredData = storedData
                        break@search
                    }
                }
            }
            // No match, including a passcard that has no passkeys field, returns the no-results
            // message.
            if (passkeyStoredData == null) {
                return@withContext Result.failure(Exception(app.getString(StringIds.cm_PassAud_NoResults_All)))
            }
            // Signing errors are logged and returned as a failure instead of escaping the
            // coroutine.
            try {
                val matchUrl = fileItem.matchUrl
                Result.success(
                    getPublicKeyCredential(
                        option.requestJson, passkeyStoredData, origin, option.clientDataHash, packageName,
                        (if (matchUrl.isNullOrEmpty()) fileItem.gotoUrl else matchUrl) ?: ""
                    )
                )
            } catch (e: Throwable) {
                AppLog.error(TAG, e.message, e)
                Result.failure(e)
            }
        }

    /**
     * Prepares the picker list for a begin-get request and returns the launched job. It stores the
     * request, resets state and detaches old observers so repeated calls do not stack them,
     * records the option types, finds matched items and starts the fitting observer.
     */
    fun showAllFileItem(intent: Intent): Job = viewModelScope.launch {
        mView.showProgress.postValue(true)
        val request = PendingIntentHandler.retrieveBeginGetCredentialRequest(intent)
        if (request == null) {
            mView.showProgress.postValue(false)
            mView.passkeyCredential.postValue(Result.failure<Credential>(Exception("ProviderGetCredentialRequest can not be null")))
            return@launch
        }
        // Kept for validateWithFileItem, which answers the same request after the user picks an
        // item.
        credentialRequest = request
        val callingAppInfo = credentialRequest.callingAppInfo
        if (callingAppInfo != null) {
            sourceType = getSourceType(callingAppInfo)
        }
        // Reset and detach before scanning, since the flags below are only ever set to true.
        resetShowAllState()
        clearListObservers()
        for (option in request.beginGetCredentialOptions) {
            when (option) {
                is BeginGetPublicKeyCredentialOption -> havePublicKeyOption = true
                is BeginGetPasswordOption -> havePasswordOption = true
                is BeginGetCustomCredentialOption -> mView.showError.postValue("BeginGetCustomCredentialOption not implemented")
            }
        }
        // Matching runs on IO with the link derived from the calling app, or with an empty string
        // when there is no calling app info; the result keeps only the paths.
        matchedItems = withContext(Dispatchers.IO) {
            val appInfo = credentialRequest.callingAppInfo
            fileSystemProvider.findMatchingItems(
                (if (appInfo != null) PasskeyServiceHelper.INSTANCE.getLinkForMatching(appInfo) else null) ?: ""
            ).map { it.path }.toMutableList()
        }
        // A public key option takes precedence over a password option. With neither, an empty list
        // is shown at once.
        if (havePublicKeyOption) {
            observePasskeyItemsWithRefresh()
        } else if (!getHavePasswordOption()) {
            mView.showProgress.postValue(false)
            mView.showAllItems.postValue(emptyList<PasskeyItem>())
        } else {
            observeAllItems()
        }
    }

    /**
     * Answers credentialRequest with the picked item, on IO, using only the first begin-get
     * option. Failures go to showErrorForAll and successes to passkeyCredential.
     */
    fun validateWithFileItem(item: FileItem): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            mView.showProgress.postValue(true)
            val appInfo = credentialRequest.callingAppInfo
            if (appInfo != null) {
                sourceType = getSourceType(appInfo)
            }
            val option = credentialRequest.beginGetCredentialOptions.firstOrNull()
            val result: Result<Credential> = when (option) {
                is BeginGetPublicKeyCredentialOption -> {
                    val passcardData = PasscardDataCommon.fromFileItem(item) as PasscardData
                    passcardData.decode(passcardData.path, "")
                    // Unlike validatePublicKeyOption, no credential id is compared: the first
                    // passkey in the first decodable Pass Keys$ field is used.
                    val passkeyStoredData = passcardData.fields
                        .firstNotNullOfOrNull { if (it.name == "Pass Keys$") PasskeyHelper.INSTANCE.decodePasskeysStoredData(it.value) else null }
                        ?.passkeyStoredDataList
                        ?.firstOrNull()
                    val callingAppInfo = credentialRequest.callingAppInfo
                    if (callingAppInfo != null) {
                        // The origin is derived here from the calling app info rather than taken
                        // from intent extras.
                        val origin = PasskeyStrings.INSTANCE.appInfoToOrigin(callingAppInfo)
                        if (passkeyStoredData == null) {
                            Result.failure(Exception(app.getString(StringIds.cm_PassAud_NoResults_All)))
                        } else {
                            val matchUrl = passcardData.matchUrl
                            Result.success(
                                getPublicKeyCredential(
                                    option.requestJson, passkeyStoredData, origin, option.clientDataHash,
                                    callingAppInfo.packageName,
                                    if (matchUrl.isEmpty()) passcardData.gotoUrl else matchUrl
                                )
                            )
                        }
                    } else {
                        // Without calling app info no origin can be derived, so this is a failure
                        // even when the item has a passkey.
                        Result.failure(Exception("callingAppInfo is null"))
                    }
                }
                is BeginGetPasswordOption -> {
                    // Same rule as validatePasswordOption: both login and password must be
                    // non-empty.
                    val (login, password) = CredentialExtractor.getCredentialPair(item)
                    if (login.isEmpty() || password.isEmpty()) {
                        Result.failure(Exception(app.getString(StringIds.copy_dialog_password_empty)))
                    } else {
                        val credential = PasswordCredential(login, password)
                        try {
                            val endpointType = when (sourceType) {
                                SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                                SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                                else -> AnalyticsSender.PasskeyEndpointType.APP
                            }
                            if (AnalyticsSender.instance == null) {
                                synchronized(AnalyticsSender::class.java) {
                                    if (AnalyticsSender.instance == null) {
                                        AnalyticsSender.instance =
                                            AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                                    }
                                }
                            }
                            val analyticsSender = AnalyticsSender.instance!!
                            val matchUrl = item.matchUrl
                            val host = URL(if (matchUrl.isNullOrEmpty()) item.gotoUrl else matchUrl).host
                            // The package comes from the stored request, not from currentPackage.
                            val packageName = credentialRequest.callingAppInfo?.packageName
                            val bundle = Bundle()
                            bundle.putString("endpoint", endpointType.value)
                            bundle.putString("type", "Password")
                            bundle.putString("host", host)
                            if (packageName != null) {
                                bundle.putString("pkg", packageName)
                            }
                            analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_used))
                        } catch (e: Throwable) {
                            AppLog.error(TAG, e.message, e)
                        }
                        Result.success(credential)
                    }
                }
                is BeginGetCustomCredentialOption -> Result.failure(Exception("GetCustomCredentialOption is not implemented"))
                else -> Result.failure(Exception("unknown credential option or option is null"))
            }
            // Progress is cleared for both outcomes before the result is posted.
            mView.showProgress.postValue(false)
            if (result.isFailure) {
                mView.showErrorForAll.postValue(result.exceptionOrNull()?.message)
            } else {
                mView.passkeyCredential.postValue(result)
            }
        }
    }

    /**
     * Filters the last shown list on IO and posts the matches. Each call launches its own job, so
     * the caller decides whether to cancel earlier ones.
     */
    fun onQueryChanged(query: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            mView.showSearchProgress.postValue(true)
            // The copy is taken on the main thread, where the list observers rebuild allItems, so
            // a rebuild is never read halfway.
            val items = withContext(Dispatchers.Main) { ArrayList(allItems) }
            // An empty query restores the full list.
            if (query.isEmpty()) {
                mView.showAllItems.postValue(ArrayList(items))
                mView.showSearchProgress.postValue(false)
                return@launch
            }
            // Titles are always kept and placeholders always dropped. Other rows match, ignoring
            // case, on the path without its extension, the login read from the file item, or the
            // passkey name.
            var foundItems = items.filter { item ->
                when (item.viewHolderType) {
                    PasskeyViewHolderType.MATCHING_TITLE, PasskeyViewHolderType.ALL_TITLE -> true
                    PasskeyViewHolderType.TEXT -> false
                    else -> FileUtils.getPathWithoutExtension(item.path).contains(query, true)
                        || FileItem.getFileItem(item.path, SibErrorInfo())?.getCredentials()?.login?.contains(query, true) == true
                        || item.passkeyName.contains(query, true)
                }
            }
            // Only titles are left, so they are not shown either
            if (foundItems.size == 2) {
                // Example: a query of "bank" with no hits leaves [MATCHING_TITLE, ALL_TITLE],
                // which becomes an empty list here.
                foundItems = foundItems.filter {
                    it.viewHolderType != PasskeyViewHolderType.MATCHING_TITLE
                        && it.viewHolderType != PasskeyViewHolderType.ALL_TITLE
                        && it.viewHolderType != PasskeyViewHolderType.TEXT
                }
            }
            mView.showAllItems.postValue(foundItems)
            mView.showSearchProgress.postValue(false)
        }
    }

    /**
     * Starts a password save. It records the caller and the requested id and password, then lets
     * showMatching offer matched logins or create a new one. callingRequest must be a
     * CreatePasswordRequest, or the cast throws.
     */
    suspend fun createPasskeyPassword(createPasswordRequest: ProviderCreateCredentialRequest): Unit =
        withContext(Dispatchers.IO) {
            mView.showProgress.postValue(true)
            passkeyAction = PasskeyAction.CREATE_PASSWORD
            val passwordRequest = createPasswordRequest.callingRequest as CreatePasswordRequest
            sourceType = getSourceType(createPasswordRequest.callingAppInfo)
            // A missing package or link is stored as an empty string.
            currentPackage = createPasswordRequest.callingAppInfo.packageName ?: ""
            currentLink = PasskeyServiceHelper.INSTANCE.getLinkForMatching(createPasswordRequest.callingAppInfo) ?: ""
            currentUserId = passwordRequest.id
            currentPassword = passwordRequest.password
            showMatching(currentLink, currentUserId)
        }

    /**
     * Detaches every list observer from the LiveData it was registered on and drops the
     * references. Each step checks for null, so a second call does nothing.
     */
    private fun clearListObservers() {
        passkeyTempObserver?.let { passkeyItemsLiveData?.removeObserver(it) }
        passkeyTempObserver = null
        passkeyItemsLiveData?.removeObserver(passkeysObserver)
        passkeyItemsLiveData = null
        allItemsLiveData?.removeObserver(allItemsObserver)
        allItemsLiveData = null
    }

    /**
     * Also detaches the new-passkey observer, so no further posted passkey is applied.
     */
    private fun removeObserver() {
        currentPasskeyLiveData.removeObserver(newPasskeysStoredDataObserver)
        clearListObservers()
    }

    /**
     * matchedItems is cleared in place before showAllFileItem assigns it a new list.
     */
    private fun resetShowAllState() {
        havePublicKeyOption = false
        havePasswordOption = false
        matchedItems.clear()
        allItems.clear()
    }

    /**
     * observeForever has to be called on the main thread, so only the registration switches to
     * Main. The LiveData reference is kept for clearListObservers.
     */
    private suspend fun observeAllItems() {
        val liveData = fileSystemProvider.getAllItemsLiveData()
        allItemsLiveData = liveData
        withContext(Dispatchers.Main) {
            liveData.observeForever(allItemsObserver)
        }
    }

    // Skips the cached value and starts listening after the passkeys are reloaded
    private suspend fun observePasskeyItemsWithRefresh() {
        val liveData = fileSystemProvider.getPasskeyItemsLiveData()
        passkeyItemsLiveData = liveData
        // The temporary observer ignores anything delivered while this flag is true.
        // observeForever delivers the cached value at once, so that value is skipped; the flag is
        // cleared only after registration returns.
        var isInitialValue = true
        val tempObserver = object : DataObserver<Map<String, String>> {
            override fun onChanged(value: Map<String, String>) {
                if (isInitialValue) return
                // On the first value after the reload, the temporary observer steps aside and
                // registers passkeysObserver, which then receives that same value at once as the
                // current one.
                liveData.removeObserver(this)
                liveData.observeForever(passkeysObserver)
            }
        }
        passkeyTempObserver = tempObserver
        withContext(Dispatchers.Main) {
            liveData.observeForever(tempObserver)
        }
        isInitialValue = false
        withContext(Dispatchers.IO) {
            // The reload produces the value that ends the wait; without it the list would stay
            // empty until the passkeys changed for some other reason.
            fileSystemProvider.reload(listOf(ReloadData.PASSKEYS))
        }
    }

    /** The logins the passkey may go to (PasskeyMatchFragment), or, with none, a new login. */
    private suspend fun showMatching(link: String?, userId: String, handler: String = ""): Unit =
        withContext(Dispatchers.IO) {
            mView.showProgress.postValue(true)
            val job = CreateCredentialsController.getGetMatchedItemsJob()
            // A finished job is not rerun; its stored matches are read as they are. A running one
            // is waited for so the shared list is complete before it is read.
            var matchedItems: List<FileItem> = if (job != null) {
                job.join()
                ArrayList(CreateCredentialsController.getMatchedItems())
            } else {
                MatcherForNativeAutofill.findMatches(link ?: "")
            }
            // With a user id, an item is kept when its login equals that id, or when its login is
            // empty and its first stored passkey has the same user id and handler. Example: userId
            // "ann" keeps a login "ann" and drops a login "bob". With an empty user id, nothing is
            // filtered.
            if (userId.isNotEmpty()) {
                matchedItems = matchedItems.filter { item ->
                    val itemUserId = CredentialExtractor.getCredentialPair(item).first
                    itemUserId == userId || itemUserId.isEmpty() && run {
                        val filledCard = PasscardDataCommon.fromFileItem(item) as PasscardData
                        filledCard.decode(filledCard.path, "")
                        val passkeyStoredData = filledCard.fields
                            .firstNotNullOfOrNull { if (it.name == "Pass Keys$") PasskeyHelper.INSTANCE.decodePasskeysStoredData(it.value) else null }
                            ?.passkeyStoredDataList?.firstOrNull()
                        passkeyStoredData != null && passkeyStoredData.userID == userId && passkeyStoredData.handler == handler
                    }
                }
            }
            // Matches go to the screen for the user to pick from; with none, a new login is
            // created at once.
            if (matchedItems.isNotEmpty()) {
                mView.showProgress.postValue(false)
                mView.showMatchedItems.postValue(matchedItems.map { it.path })
            } else {
                savePasskeyToNewLogin()
            }
            // The controller's shared results are cleared and its job is cancelled and dropped, so
            // the next request matches afresh.
            CreateCredentialsController.getMatchedItems().clear()
            CreateCredentialsController.getGetMatchedItemsJob()?.cancel()
            CreateCredentialsController.setGetMatchedItemsJob(null)
        }

    /**
     * Starts a passkey save. It builds the key pair and stored passkey from the request JSON and
     * the caller's origin, runs showMatching, builds the response, and posts the passkey last. The
     * posted value waits in currentPasskeyLiveData until the observer is registered. If the
     * new-login path already registered it, the value applies as soon as it is delivered.
     */
    suspend fun createPasskeyPublicKey(createPublicKeyRequest: ProviderCreateCredentialRequest): Unit =
        withContext(Dispatchers.IO) {
            mView.showProgress.postValue(true)
            passkeyAction = PasskeyAction.CREATE_PUBLIC_KEY
            sourceType = getSourceType(createPublicKeyRequest.callingAppInfo)
            currentPackage = createPublicKeyRequest.callingAppInfo.packageName
            currentLink = PasskeyServiceHelper.INSTANCE.getLinkForMatching(createPublicKeyRequest.callingAppInfo)
            val requestJson = (createPublicKeyRequest.callingRequest as CreatePublicKeyCredentialRequest).requestJson
            val options = CreateCredentialsController.parseCreationOptions(
                requestJson, PasskeyStrings.INSTANCE.appInfoToOrigin(createPublicKeyRequest.callingAppInfo))
            val (keyPair, passkeyStoredData) = CreateCredentialsController.createKeyPairAndPasskeyStoredData(options)
            currentUserId = passkeyStoredData.userID
            showMatching(currentLink, currentUserId, passkeyStoredData.handler)
            // The response is assigned before the passkey is posted, so it is set by the time the
            // observer's save completes.
            createPublicKeyResponse = CreateCredentialsController.getCreatePublicKeyCredentialResponse(
                options, passkeyStoredData.credentialId, keyPair, createPublicKeyRequest.callingAppInfo, "platform")
            currentPasskeyMutableLiveData.postValue(passkeyStoredData)
        }

    /**
     * Writes currentPassword into every password-type field of the chosen passcard, saves and
     * reloads it, and posts a CreatePasswordResponse. A null item throws.
     */
    suspend fun savePasskeyPasswordTo(item: FileItem?): Unit = withContext(Dispatchers.IO) {
        mView.showProgress.postValue(true)
        val passcardData = PasscardDataCommon.fromFileItem(item!!) as PasscardData
        passcardData.decode(passcardData.path, "")
        val fields = EditLoginFieldsParser(getApplication<Application>(), item!!, null, null)
            .parseFields(passcardData, false, null, false)
        for (field in fields) {
            if (field.type is PasswordEditFieldType) {
                field.updateValue(currentPassword)
            }
        }
        // The edited fields are applied back onto the passcard data before saving; otherwise the
        // new password would not be written.
        PasskeyServiceHelper.INSTANCE.applyFieldChanges(fields, passcardData)
        fileSystemProvider.savePasscard(passcardData, "", false)
        fileSystemProvider.reloadItem(item.path, false, true, "")
        mView.savePasskeyCorrect.postValue(CreatePasswordResponse())
        mView.showProgress.postValue(false)
        // The event is sent after the success is posted, so its failures cannot change the result.
        try {
            val endpointType = when (sourceType) {
                SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                else -> AnalyticsSender.PasskeyEndpointType.APP
            }
            if (AnalyticsSender.instance == null) {
                synchronized(AnalyticsSender::class.java) {
                    if (AnalyticsSender.instance == null) {
                        AnalyticsSender.instance =
                            AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                    }
                }
            }
            val analyticsSender = AnalyticsSender.instance!!
            val matchUrl = passcardData.matchUrl
            val host = URL(if (matchUrl.isEmpty()) passcardData.gotoUrl else matchUrl).host
            val packageName = currentPackage
            val bundle = Bundle()
            bundle.putString("endpoint", endpointType.value)
            bundle.putString("type", "Password")
            bundle.putString("host", host)
            if (packageName != null) {
                bundle.putString("pkg", packageName)
            }
            analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_created))
        } catch (e: Throwable) {
            AppLog.error(TAG, e.message, e)
        }
    }

    /**
     * Prepares a passkey save into a passcard, decoding it from item when value is not given. The
     * save itself happens in newPasskeysStoredDataObserver, which is registered here on the main
     * thread.
     */
    suspend fun savePasskeyPublicKeyTo(
        item: FileItem?,
        value: PasscardData? = null
    ): Unit = withContext(Dispatchers.IO) {
        mView.showProgress.postValue(true)
        var passcardData = value
        if (passcardData == null) {
            passcardData = PasscardDataCommon.fromFileItem(item!!) as PasscardData
            passcardData.decode(passcardData.path, "")
        }
        // data must be set before the observer is registered, because registration delivers an
        // already posted passkey right away.
        data = passcardData
        withContext(Dispatchers.Main) {
            currentPasskeyLiveData.observeForever(newPasskeysStoredDataObserver)
        }
    }

    /**
     * Creates a new passcard from the current link, the package's domains and the current
     * credentials. A password is saved here, while a passkey is handed on to
     * savePasskeyPublicKeyTo.
     */
    suspend fun savePasskeyToNewLogin(): Unit = withContext(Dispatchers.IO) {
        mView.showProgress.postValue(true)
        val link = currentLink
        // Non-app callers use the link as their only domain, and apps use the domains linked to
        // their package. The first domain, or the link when there is none, is passed to
        // CreateLoginData after the link.
        val domains: Set<String?> = if (sourceType != SourceType.APP) {
            setOf(currentLink)
        } else {
            AppLinkMatcher.getDomainsForPackage(currentPackage)
        }
        val createLoginData = CreateLoginData(
            FileType.PASSCARD, link.orEmpty(), domains.firstOrNull() ?: link.orEmpty(),
            currentUserId, currentPassword, PassCardType.GENERAL_ACCOUNT, "", false)
        val passcardData = PasscardDataCreator().createPasscard(getApplication<Application>(), createLoginData, "")
        val fields = EditLoginFieldsParser(getApplication<Application>(), passcardData.toFileItem(), null, null)
            .parseFields(passcardData, false, null, false)
        PasskeyServiceHelper.INSTANCE.applyFieldChanges(fields, passcardData)
        // For public key creation nothing is saved here; the observer saves the new passcard
        // together with its passkey.
        if (passkeyAction != PasskeyAction.CREATE_PASSWORD) {
            savePasskeyPublicKeyTo(passcardData.toFileItem(), passcardData)
            return@withContext
        }
        fileSystemProvider.savePasscard(passcardData, "", false)
        fileSystemProvider.reloadItem(passcardData.toFileItem().path, false, true, "")
        mView.savePasskeyCorrect.postValue(CreatePasswordResponse())
        mView.showProgress.postValue(false)
        try {
            val endpointType = when (sourceType) {
                SourceType.BROWSER -> AnalyticsSender.PasskeyEndpointType.EXTERNALBROWSER
                SourceType.REMOTE_QR -> AnalyticsSender.PasskeyEndpointType.REMOTE
                else -> AnalyticsSender.PasskeyEndpointType.APP
            }
            if (AnalyticsSender.instance == null) {
                synchronized(AnalyticsSender::class.java) {
                    if (AnalyticsSender.instance == null) {
                        AnalyticsSender.instance =
                            AnalyticsSender(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                    }
                }
            }
            val analyticsSender = AnalyticsSender.instance!!
            val matchUrl = passcardData.matchUrl
            val host = URL(if (matchUrl.isEmpty()) passcardData.gotoUrl else matchUrl).host
            val packageName = currentPackage
            val bundle = Bundle()
            bundle.putString("endpoint", endpointType.value)
            bundle.putString("type", "Password")
            bundle.putString("host", host)
            if (packageName != null) {
                bundle.putString("pkg", packageName)
            }
            analyticsSender.sendEvent(bundle, analyticsSender.context.getString(StringIds.event_passkey_created))
        } catch (e: Throwable) {
            AppLog.error(TAG, e.message, e)
        }
    }

    /**
     * Observers registered with observeForever are not tied to a lifecycle, so they are removed
     * here when the view model is cleared.
     */
    public override fun onCleared() {
        removeObserver()
    }

    /**
     * Source of a request, as classified by getSourceType from the caller's package and origin.
     */
    enum class SourceType(val typeName: String) {
        BROWSER("Browser"),
        APP("Application"),
        REMOTE_QR("Remote QR"),
        UNKNOWN("Unknown")
    }
}

/*
 * Receives Wearable Data Layer callbacks from a paired watch and answers them. Play services binds
 * through onBind and gets the binder built in initService. Incoming messages go through
 * handleMessageReceived, which parses them into RequestData and hands them to handleEvent.
 * handleEvent picks a handler by request path on the IO dispatcher, and the handlers reply through
 * sendData or sendDataHandshakeResponse. The companion holds shared state: one coroutine scope, a
 * mutex that blocks messages while an unlock is pending, and the last message and event jobs, each
 * cancelled when a newer one starts. initService must run before shutdownHandler, and onCreate
 * ensures this.
 */
package com.evvitia.roboform.wear

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log

import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.MessageEvent
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.wearcommon.HandshakeResponse
import com.evvitia.lib_util.wearcommon.RequestData
import com.evvitia.lib_util.wearcommon.WearDataLayerAvailability
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filesystem.checkuptodate.CheckUptodateResultHolder
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.engine.SearchStrategy
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.telemetry.TelemetryMonitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import unnamed.AppComponentHolder
import com.google.android.gms.wearable.CapabilityApi.CapabilityListener as CapabilityChangeListener
import unnamed.ChannelEventListener
import com.google.android.gms.common.internal.Preconditions as Checks
import unnamed.ClientSettings
import com.google.android.gms.common.data.DataBufferIterator as DataEventIterator
import com.google.android.gms.wearable.DataEvent as DataEventRowRef
import unnamed.dataHolder
import unnamed.dataRow
import com.google.android.gms.wearable.DataEventBuffer as DataEvents
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ListenerCallbacks
import unnamed.ListenerDispatcher
import unnamed.LocalLogger
import com.google.android.gms.wearable.CapabilityInfo as NodeCapability
import unnamed.PasswordEncryptor
import unnamed.RequestDataParser
import com.evvitia.roboform.search.SearchSettings
import unnamed.SessionManager
import com.google.android.gms.wearable.Wearable as WearApiHolder
import unnamed.WearClientOptions
import unnamed.WearMessageClient
import unnamed.WearSettings
import unnamed.TotpUtil
import unnamed.WearableListenerBinder
import unnamed.WearableServiceHandler
import unnamed.hashForPrefs

/**
 * Handles wear communication
 */
class DataLayerListenerService : Service(), CapabilityChangeListener, ChannelEventListener {

    /**
     * Returned by onBind for every allowed wearable action. It is created in initService, so
     * onBind returns null if it runs before initialization.
     */
    private var binder: WearableListenerBinder? = null
    private var bindIntent: Intent? = null
    private var handlerThread: HandlerThread? = null
    private var componentName: ComponentName? = null
    /**
     * Set to true under lock when shutdownHandler runs.
     */
    private var destroyed = false

    /**
     * Set in onCreate and ended in onDestroy; the null check there skips telemetry if onCreate
     * never assigned it.
     */
    private var telemetrySessionId: String? = null

    /**
     * Runs on handlerThread's looper. shutdownHandler throws if this is still null, which is what
     * enforces that initService ran first.
     */
    private var serviceHandler: WearableServiceHandler? = null
    internal var wearState: WearState? = null
    internal var wearSettings: WearSettings? = null
    /**
     * Guards the destroyed flag and the handler quit in shutdownHandler.
     */
    private val lock = Object()
    private val listenerDispatcher = ListenerDispatcher(ListenerCallbacks(this))

    internal val identityTabController: IdentityTabController
    internal val fileImageService: FileImageService
    /**
     * Although lateinit, it is assigned in init together with the other two dependencies, so it is
     * always set before any callback arrives.
     */
    internal lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Pulls dependencies from the application component at construction time, which is before
     * onCreate runs.
     */
    init {
        val component = AppComponentHolder.get()
        identityTabController = component.identityTabControllerProvider.get()
        fileImageService = component.fileImageServiceProvider.get()
        fileSystemProvider = component.fileSystemProviderProvider.get()
    }

    /**
     * A search API with a single engine, SearchStrategy(1), enabled from the start.
     */
    @JvmField
    internal val searchController = SearchApi(
        SearchSettings().apply {
            engines.add(SearchStrategy(1))
            isEnabled = true
        }
    )

    /**
     * Play services availability check used by isWearAvailable and createMessageSender.
     */
    internal val wearClient: WearDataLayerAvailability = WearDataLayerAvailability()
    /**
     * The five file types exposed to the watch.
     */
    internal val supportedFileTypes = listOf(
        FileType.PASSCARD,
        FileType.BOOKMARK,
        FileType.SAFENOTE,
        FileType.IDENTITY,
        FileType.CONTACT
    )

    // The search request's observer; the search handlers set it and SyncResultObserver removes it.
    @JvmField
    internal var wearListener: SyncResultObserver? = null

    /**
     * Instance wrapper that forwards to the companion version, passing this service.
     */
    internal suspend fun sendData(requestData: RequestData, event: String, requestDataId: String) =
        sendData(this, requestData, event, requestDataId)

    /**
     * Instance wrapper for the companion handshake sender.
     */
    internal suspend fun sendDataHandshakeResponse(requestData: RequestData) =
        sendDataHandshakeResponse(this, requestData)

    /**
     * Waits until the user has unlocked the app (StarterActivity is on screen by then), runs
     * callback, and frees the message lock that was taken while the unlock was pending.
     */
    internal fun initiateUnlock(callback: Function0<*>) {
        coroutineScope.launch {
            // Polls every 250 ms with no timeout, so the loop ends only when the session unlocks
            // or the scope is cancelled.
            while (!SessionManager.get().isUnlocked) kotlinx.coroutines.delay(250)
            callback.invoke()
            // Mutex.unlock throws when the mutex is not locked, so the state is checked first.
            if (stateMutex.isLocked) stateMutex.unlock()
        }
    }

    /**
     * The channel and capability callbacks are required by the two listener interfaces but do
     * nothing here.
     */
    override fun onChannelOpened(channel: Channel) {}

    override fun onChannelClosed(channel: Channel) {}

    override fun onInputClosed(channel: Channel) {}

    override fun onOutputClosed(channel: Channel) {}

    override fun onCapabilityChanged(nodes: NodeCapability) {}

    /**
     * Guards dispatchDataChanged and handleMessageReceived: without Play services, those callbacks
     * are logged and dropped.
     */
    private fun isWearAvailable(): Boolean {
        if (!wearClient.isPlayServicesAvailable(this)) {
            LocalLogger.logLocalInfo(TAG, "Wear Data Layer is unavailable; ignoring the service callback.")
            return false
        }
        return true
    }

    /**
     * Calls initService before starting telemetry; initService is the code that calls
     * super.onCreate.
     */
    override fun onCreate() {
        initService()
        telemetrySessionId = TelemetryMonitor.beginComponent(TAG, "service")
    }

    /**
     * Builds the component name, handler thread, service handler, bind intent and binder, in that
     * order, because the handler needs the thread's looper.
     */
    fun initService() {
        super.onCreate()
        componentName = ComponentName(
            this,
            DataLayerListenerService::class.java.name
        )

        // 3 is Log.DEBUG, so these messages appear only when debug logging is enabled for the tag.
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onCreate: $componentName")
        }
        // The thread is created only once; a second initService call reuses it but replaces the
        // handler and binder.
        if (handlerThread == null) {
            val handlerThread = HandlerThread(
                "WearableListenerService")
            handlerThread.start()
            this.handlerThread = handlerThread
        }
        serviceHandler =
            WearableServiceHandler(this, handlerThread!!.looper)

        // Bind intent with the BIND_LISTENER action, aimed at this component.
        bindIntent = Intent("com.google.android.gms.wearable.BIND_LISTENER")
            .setComponent(componentName)
        binder = WearableListenerBinder(this)
    }

    /**
     * Returns the binder only for the seven wearable actions listed below. A null intent, a null
     * action or any other action gets null, which refuses the bind.
     */
    override fun onBind(intent: Intent?): IBinder? {
        if (intent != null) {
            val action = intent.action
            if (action != null) when (action) {
                "com.google.android.gms.wearable.CAPABILITY_CHANGED",
                "com.google.android.gms.wearable.REQUEST_RECEIVED", "com.google.android.gms.wearable.MESSAGE_RECEIVED", "com.google.android.gms.wearable.NODE_MIGRATED", "com.google.android.gms.wearable.DATA_CHANGED", "com.google.android.gms.wearable.CHANNEL_EVENT", "com.google.android.gms.wearable.BIND_LISTENER" -> return binder
                else -> if (Log.isLoggable("WearableLS", 3)) {
                    // Only logged at debug level. The builder is presized to the fixed text length
                    // plus the intent string.
                    val str2 = intent.toString()
                    Log.d(
                        "WearableLS",
                        StringBuilder(46 + str2.length)
                            .append("onBind: Provided bind intent (")
                            .append(str2)
                            .append(") is not allowed").toString()
                    )
                }
            }
        }
        return null
    }

    /**
     * Ends telemetry first, then shuts down the handler; shutdownHandler is the code that calls
     * super.onDestroy.
     */
    override fun onDestroy() {
        telemetrySessionId?.let {
            TelemetryMonitor.endComponent(it, null)
        }
        shutdownHandler()
    }

    /**
     * Marks the service destroyed and quits the handler under lock, so it cannot race other code
     * that holds the same lock.
     */
    fun shutdownHandler() {
        if (Log.isLoggable("WearableLS", 3)) {
            Log.d("WearableLS", "onDestroy: $componentName")
        }
        synchronized(lock) {
            destroyed = true
            if (serviceHandler == null) {
                throw IllegalStateException("onDestroy: mServiceHandler not set, did you override onCreate() but forget to call super.onCreate()? component="
                        + componentName)
            }
            serviceHandler!!.quit()
        }
        super.onDestroy()
    }

    /**
     * Reads the "path" column of each data event row and acts only on "/count". For example, an
     * item at "/count" launches handleCountChanged with its URI on the main-thread scope, while
     * any other path is ignored.
     */
    fun dispatchDataChanged(dataEventBuffer: DataEvents?) {
        if (!isWearAvailable()) return
        for (dataEvent in DataEventIterator<com.google.android.gms.wearable.DataEvent>(dataEventBuffer!!)) {
            val event = dataEvent as DataEventRowRef
            val dataHolder = event.dataHolder
            val row = event.dataRow
            Checks.checkNotNull(dataHolder)
            // The row index must lie in 0 until the holder's count, or checkArgument throws.
            Checks.checkArgument(row >= 0 && row < dataHolder.count)
            // Reads the item's "path" column straight from the data holder window.
            val windowIndex = dataHolder.getWindowIndex(row)
            Checks.checkArgument(dataHolder.hasColumn("path"))
            val uri = Uri.parse(dataHolder.getString("path", row, windowIndex))
            // A URI without a path becomes an empty string, which matches no branch and is
            // ignored.
            val path = uri.path ?: ""
            when (path) {
                "/count" -> {
                    coroutineScope.launch {
                        handleCountChanged(uri)
                    }
                }

                else -> {}
            }

        }
    }

    /**
     * Drops every message while stateMutex is held by a pending unlock. Icon requests go straight
     * to handleEvent, while other messages replace the previous message job. Any throwable is
     * logged and not rethrown.
     */
    fun handleMessageReceived(messageEvent: MessageEvent) {
        if (!isWearAvailable()) return
        try {
            val requester: String = messageEvent.sourceNodeId
            if (stateMutex.isLocked) {
                LocalLogger.logLocalInfo(TAG, "unlock in progress")
            } else {
                val requestData = RequestDataParser.parse(messageEvent.data)
                if ("/request_data/icon_request_by_url" == requestData.path) {
                    handleEvent(requestData, false)
                } else {
                    // Cancelling the previous message job means only the newest message is
                    // processed; cancelling an already finished job has no effect.
                    lastMessageJob.cancel()
                    lastMessageJob = coroutineScope.launch(Dispatchers.Main.immediate) {
                        onMessageReceivedCoroutine(requestData, this@DataLayerListenerService, messageEvent.path)
                    }
                }
            }
        } catch (th: Throwable) {
            RfLogger.logErrorDetail(TAG, th)
        }
    }

    /**
     * Cancels the previous event job, then runs the handler chosen by requestData.path on
     * Dispatchers.IO. requestData.data is passed as the "path" argument to handlers that need an
     * item reference or text.
     */
    internal fun handleEvent(requestData: RequestData, logLaunch: Boolean) {
        LocalLogger.logLocalInfo(TAG, "handleEvent $requestData")
        lastEventJob.cancel()
        val path = requestData.data
        val requestPath = requestData.path
        lastEventJob = coroutineScope.launch(Dispatchers.IO) {
            when (requestPath) {
                "/request_data/bookmark_list_request" -> sendBookmarkList(requestData)
                "/request_data/safenotes_list_request" -> handleEvent5(this@DataLayerListenerService, requestData)
                "/request_data/create_safenote_request" -> handleEventSafenoteData(requestData, path)
                "/request_data/credit_card_list_request" -> sendCreditCardList(requestData)
                "/request_data/login_list_request" -> handleEvent3(this@DataLayerListenerService, requestData)
                "/request_data/totp_list_request" -> handleEvent6(this@DataLayerListenerService, requestData)
                "/request_data/identity_list_request" -> handleEvent4(this@DataLayerListenerService, requestData)
                "/request_data/all_items_list_request" -> sendAllItemsList(requestData)
                "/request_data/pinned_list_request" -> handleEvent2(this@DataLayerListenerService, requestData)
                "/request_data/last_identity_data_request" -> sendLastIdentity(requestData)
                "/request_data/file_item_data_request" -> sendFileItemData(requestData, path)
                "/request_data/credit_card_data_request" -> handleEvent14(this@DataLayerListenerService, requestData, path)

                // Notes creation
                "/request_data/create_safenote_start_request" -> handleEventSafenoteCreation(requestData)

                // Search
                "/request_data/search_items_start_request" -> handleEventSearchReady(requestData)
                "/request_data/search_items_request" -> handleEventSearch(requestData, path)
                "/request_data/icon_request_by_url" -> handleEventIcon(requestData, path)
                else -> handleEvent15(this@DataLayerListenerService, requestData)

            }
        }
        // The job was just launched onto IO threads, so it has normally not completed yet, and
        // RequestErrorHandler runs when it finishes. Only an already completed job refreshes the
        // lock timer here (never for icon requests) and, if logLaunch is set, opens
        // StarterActivity. A job that is cancelling matches neither branch.
        if (lastEventJob.isCompleted) {
            if (requestData.path != "/request_data/icon_request_by_url") {
                LockTimer.updateLockTimer()
            }
            if (logLaunch) {
                coroutineScope.launch {
                    launchStarterActivity(this@DataLayerListenerService)
                }
            }
        } else if (lastEventJob.isActive) {
            lastEventJob.invokeOnCompletion(RequestErrorHandler(requestData, logLaunch, this))
        }
    }

    /**
     * Shared across instances, so jobs and the mutex outlive any single service object.
     */
    companion object {

        /**
         * SupervisorJob keeps one failing child from cancelling the others. Main.immediate runs a
         * launch in place when already on the main thread.
         */
        @JvmField
        internal val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // Held while an unlock is in progress; incoming messages are ignored meanwhile.
        internal val stateMutex = Mutex()

        /**
         * Both jobs start out completed, so the first cancel call is a no-op.
         */
        private var lastMessageJob: Job = Job().apply { complete() }
        private var lastEventJob: Job = Job().apply { complete() }

        /**
         * Returns as soon as the work is launched, without waiting. For every preference key
         * starting with "encrypted_password_pref_key-", it stores the current master password
         * encrypted again under the same hash suffix, and skips keys whose encryption returns
         * null.
         */
        suspend fun changePasswordsForWears(context: Context) {
            coroutineScope.launch {
                val masterPassword = WearPasswordHelper.getPassword(context)
                val preferences = Preferences.sharedPreferences
                preferences.all.keys.forEach {
                    if (it.startsWith("encrypted_password_pref_key-")) {
                        // For a key "encrypted_password_pref_key-abc", splitting on "-" gives the
                        // hash "abc" at index 1.
                        val splitIt = it.split("-")
                        val hash = splitIt[1]
                        val encryptor = PasswordEncryptor.getSharedInstance(context)
                            .encrypt(masterPassword, AndroidKeyStoreException())
                        if (encryptor != null) {
                            preferences.edit().putString("encrypted_password_pref_key-$hash", encryptor).apply()
                        }
                    }
                }
            }
        }

        /**
         * Encrypts the master password and stores it under the email's hash key. When encryption
         * returns null, nothing is written and any older value stays.
         */
        internal fun storeCachedPassword(service: DataLayerListenerService, email: String, masterPassword: String) {
            val encryptor = PasswordEncryptor.getSharedInstance(service.application)
                .encrypt(masterPassword, AndroidKeyStoreException()) ?: return
            val preferences = Preferences.sharedPreferences
            val hash = email.hashForPrefs()
            preferences.edit().putString("encrypted_password_pref_key-$hash", encryptor).apply()
        }

        /**
         * Returns an empty response if the app is not connected or if id or token is empty.
         * Otherwise the response carries the id, whether the token is valid, the needFullUpdate
         * flag, whether the session is unlocked, and the data generation number. Failed checks are
         * logged as WearAuthException.
         */
        internal fun buildHandshakeResponse(
            service: DataLayerListenerService,
            requestData: RequestData
        ): HandshakeResponse {
            val request = requestData.handshakeRequest

            if (Preferences.isNotConnected()) {
                RfLogger.logErrorDetail(TAG, WearAuthException("Not connected to RFO"))
                return HandshakeResponse.from()
            }
            if (request.id.isEmpty() || request.token.isEmpty()) {
                RfLogger.logErrorDetail(TAG, WearAuthException("Empty id or token"))
                return HandshakeResponse.from()
            }

            val isPasswordCached = hasStoredCachedPassword(request.id)
            if (!isPasswordCached){
                RfLogger.logErrorDetail(TAG, WearAuthException("Could not verify cached MP"))
            }
            // The && short-circuits, so the TOTP code is checked only when a cached password
            // exists, and without one the token is always reported invalid.
            val isTokenValid = isPasswordCached &&
                isHandshakeTokenValid(id = request.id, token = request.token)
            if (isPasswordCached && !isTokenValid) {
                RfLogger.logErrorDetail(TAG, WearAuthException("Tokens mismatch"))
            }

            // Refresh the check-uptodate cache for the stamp the watch reported.
            val lastSyncStamp = request.existStamp
            // This runs whether or not the token is valid, so the cache follows the watch's stamp
            // even on a failed handshake.
            val cachedResult = CheckUptodateResultHolder(lastSyncStamp)
            RFlib.updateCache(lastSyncStamp, cachedResult)

            return HandshakeResponse.from(
                request.id,
                isTokenValid,
                cachedResult.needFullUpdate,
                !SessionManager.get().isLocked(),
                cachedResult.dataGenerationNumber
            )
        }

        /**
         * True only for a non-empty stored string; a missing key yields the empty default, and
         * orEmpty also turns null into "".
         */
        private fun hasStoredCachedPassword(id: String): Boolean {
            val identityHash = id.hashForPrefs()
            val hasCachedPassword =
                Preferences.sharedPreferences.getString(
                    "encrypted_password_pref_key-$identityHash", ""
                ).orEmpty().isNotEmpty()
            return hasCachedPassword
        }

        /**
         * Delegates to TotpUtil, with the token as the code and the id as the second argument.
         */
        private fun isHandshakeTokenValid(
            id: String,
            token: String
        ): Boolean {
            val isTokenValid = TotpUtil.verifyCode(token, id)
            return isTokenValid
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
         */
        internal fun launchStarterActivity(service: DataLayerListenerService) {
            LocalLogger.logLocalInfo(TAG, "launchStarterActivity")
            service.startActivity(
                StarterActivity.getStartIntent(service).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
        }

        internal suspend fun sendData(
            service: DataLayerListenerService,
            requestData: RequestData,
            event: String,
            requestDataId: String
        ) {
            // The answer goes to the watch as a data item: its path (event) and its JSON (requestDataId).
            withContext(Dispatchers.IO) {
                // Runs the send on an IO thread and suspends the caller until it finishes.
                service.sendDataCoroutine(requestData, event, requestDataId)
            }
        }

        /**
         * On IO, builds and sends the handshake response. With no client it returns silently, and
         * a send failure is logged instead of thrown.
         */
        internal suspend fun sendDataHandshakeResponse(
            service: DataLayerListenerService,
            requestData: RequestData
        ) {
            withContext(Dispatchers.IO) {
                val client = createMessageSender(service) ?: return@withContext

                val response = buildHandshakeResponse(service, requestData)
                runCatching {
                    client.sendHandshakeResponse(requestData, response)
                }.onFailure {
                    RfLogger.logErrorDetail(TAG, it)
                }
            }
        }

        /**
         * Returns null, after logging, when Play services is unavailable or the client constructor
         * throws; callers must skip sending on null.
         */
        private fun createMessageSender(service: DataLayerListenerService): WearMessageClient? {
            val wearClient = service.wearClient
            val messageSender = if (wearClient.isPlayServicesAvailable(service)) {
                runCatching {
                    WearMessageClient(
                        service,
                        null,
                        WearApiHolder.API,
                        WearClientOptions.DEFAULT,
                        ClientSettings.DEFAULT
                    )
                }.getOrNull()
            } else null

            if (messageSender == null) {
                LocalLogger.logLocalInfo(TAG, "Wear message client is unavailable; skipping the response.")
            }
            return messageSender
        }
    }
}

/**
 * Log tag shared by the service and its companion.
 */
private const val TAG = "wearTag DataLayerService"

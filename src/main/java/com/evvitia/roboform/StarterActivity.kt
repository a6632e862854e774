package com.evvitia.roboform

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.coroutineScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.IncomeIntentHandler.IncomingIntentType
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.RFlibSettings
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.rf_access.RFAccessActivity
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.securewizard.SecureWizardActivity
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.setup.fragments.BlockedFragment
import com.evvitia.roboform.setup.fragments.OnboardingFragment
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.CrashDumpsSendDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.SetupEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import unnamed.ActivityChecks
import unnamed.AppComponentHolder
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import unnamed.BlockState
import unnamed.CallerInfo
import com.evvitia.lib_util.FileUtils
import com.evvitia.lib_util.util.logs.RfLogger as LocalLogger
import unnamed.MainIntents
import unnamed.NativeAccountRecovery
import unnamed.SessionManager
import unnamed.StarterViewModel
import com.evvitia.roboform.settings.TimeoutLockOnExitAction
import unnamed.ToastHelper
import com.evvitia.roboform.web.UrlUtils
import kotlinx.coroutines.Dispatchers

open class StarterActivity : ProtectedFragmentsActivity() {
    @Inject
    lateinit var settingsProvider: SettingsProvider

    final override fun getLogTag(): String = "StarterActivity"
    var mNewVersion = ""
    var mReinstalled = false
    var pendingIntent: Intent? = null
    var isNewInstall = false
    var mNewAccount = false

    var isSyncStarted = false
    var secureWizardLaunched = false
    var mStartJob: Job? = null
    var mLoading = false

    @Inject
    lateinit var fileImageService: FileImageService
    val viewModel: StarterViewModel by viewModels()

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSecureProtectionDone()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        val shouldFinish = (intent.hasCategory(Intent.CATEGORY_LAUNCHER) || intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)) &&
                !isTaskRoot &&
                LockActivity.isActivityStarted

        if (shouldFinish) {
            finish()
            return
        }
        LocalLogger.log("StarterActivity", "Start StartedActivity")
        if (handleRedirectIntent(intent)) return
        setContentView(R.layout.a_starter)

        AppComponentHolder.get(this).apply {
            inject(this@StarterActivity)
            statistics().setDeviceTypeProperty(AppPreferences.getDeviceType(this@StarterActivity))
        }
        pendingIntent = intent
        mLoading = false
        val isReinstalled = intent.getBooleanExtra("RQ_SETUP_ACTIVITY", false)
        if (isReinstalled) {
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                HomeDir.init(this@StarterActivity)
                isSyncStarted = false
                RFlibSettings.syncSettings()
                mNewAccount = intent.getBooleanExtra("SyncDebug: SyncActivity.bundle_new_account", false)
            }
        }
        viewModel.state.observe(this) { isBlocked -> if (isBlocked == true) showBlockedFragment() }
    }

    final override fun onDestroy() {
        LocalLogger.log("StarterActivity", "onDestroy")

        try {
            resultLauncher.unregister()
        } catch (e: Exception) {
            //skip
        } finally {
            secureWizardLaunched = false
        }

        super.onDestroy()
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (handleRedirectIntent(intent)) {
            return
        }
        pendingIntent = intent
    }

    final override fun createDialog(dialogId: Int): BaseDialog? {
        var dialog: BaseDialog? = null
        when (dialogId) {
            7 -> dialog = CrashDumpsSendDialog()
            3 -> {
                dialog = ErrorDialog()
                dialog.setMessage(getString(R.string.permissions_error))
                dialog.setTitle(getString(R.string.permissions_error_title))
            }
        }

        val fragment = supportFragmentManager.findFragmentByTag(dialog?.getDialogName())
        return if (fragment != null) {
            null
        } else {
            dialog
        }
    }

    fun handleBackPressed(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }

    final override fun handleSecureProtectionDone() {
        AppLogger.log(12, "StarterActivity", "onSecureProtectionDone $this")
        super.handleSecureProtectionDone()
        unprotectedStart()
    }

    fun unprotectedStart() {
        if (!ActivityChecks.isClosing(this)) {
            LocalLogger.log("StarterActivity", "unprotectedStart")
            if (!AppPreferences.isNotConnected()) {
                finalizeUpdate()
                return
            }
            if (mStartJob?.isActive != true) {
                val sessionActive = SessionManager.getInstance().isUnlocked
                mStartJob = lifecycle.coroutineScope.launch {

                    val recovered = withContext(Dispatchers.IO) {
                        NativeAccountRecovery.tryRecover(this@StarterActivity, "StarterActivity", true, sessionActive)
                    }

                    if (!ActivityChecks.isClosing(this@StarterActivity)) {
                        if (recovered) {
                            finalizeUpdate()
                        } else {
                            LocalLogger.log("StarterActivity", "runWizard()")
                            isNewInstall = true

                            settingsProvider.setLockOnExitAction(TimeoutLockOnExitAction(60000L, R.string.cm_Mobile_Prefs_1_minute))

                            if (!isSyncStarted) {
                                val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
                                val hasCaller = CallerInfo.get(this@StarterActivity) != null

                                val task = am.appTasks.firstOrNull()
                                if (task != null) {
                                    val baseActivityClassName = task.taskInfo?.baseActivity?.className
                                    if (!hasCaller && baseActivityClassName == "com.evvitia.roboform.sync.SyncActivity") {
                                        task.moveToFront()
                                        finish()
                                        return@launch
                                    }
                                }

                                RFlibSync.startSync(SibErrorInfo())
                                isSyncStarted = true
                                if (pendingIntent?.action == Intent.ACTION_VIEW) {
                                    ToastHelper.showShortRes(this@StarterActivity, R.string.not_logged_in_toast)
                                }
                                if (BlockState.isBlocked()) {
                                    showBlockedFragment()
                                } else {
                                    try {
                                        var fragment = supportFragmentManager.findFragmentByTag("OnBoarding")
                                        if (fragment == null) {
                                            fragment = OnboardingFragment()
                                        }
                                        supportFragmentManager.beginTransaction().apply {
                                            replace(R.id.container, fragment, "LockPasswordFragment")
                                            commit()
                                        }
                                    } catch (ise: IllegalStateException) {
                                        AppLogger.log(12, "StarterActivity", "StarterActivity::openOnboardingFragment err:" + ise)
                                    }
                                }
                                lifecycle.coroutineScope.launch {
                                    SetupEvents.events().collect { unprotectedStart() }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun finalizeUpdate() {
        try {
            mNewVersion = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.e(javaClass.name, "Package name not found", e)
        }

        val prefs = AppPreferences.preferences
        val version = prefs.getString("pref_last_app_version", "-1") ?: "-1"
        AppLogger.d("StarterActivity", "--> mNewVersion $mNewVersion lastVersion $version")
        if ((prefs.getString("pref_last_app_version", "-1") ?: "-1") != "-1") {
            if (compareVersions(mNewVersion, version) > 0) {
                AppLogger.d("StarterActivity", "Go version update")
                if (prefs.getBoolean("clear_image_cache_for_new_design_2_pref", true)) {
                    App.appScope.launch {
                        fileImageService.reloadIcons()
                        AppPreferences.preferences.edit().putBoolean("clear_image_cache_for_new_design_2_pref", false).apply()
                    }
                }

                if (compareVersions(version, "4.39") < 0) {
                    // Upgrades from before 4.39: biometric or PIN unlock whose key the store can no
                    // longer reach is switched off and the security wizard is flagged.
                    val instance = SecureDataStore.getInstance(this)
                    if (SecurePreferences.isBiometricLock()) {
                        val info = AndroidKeyStoreException()
                        if (!instance.isAvailable(info)) {
                            SecurePreferences.setBiometricEnabled(false)
                            SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", true).apply()
                        }
                    }

                    if (SecurePreferences.isPinLock()) {
                        val info = AndroidKeyStoreException()
                        if (!instance.isAvailable(info) || instance.mode != SecureDataStore.Mode.KEYSTORE) {
                            SecurePreferences.prefs.edit().putBoolean("pref_need_security_wizard", true).apply()
                        }
                    }
                }

                AppLogger.d("StarterActivity", "b is version update")
                mReinstalled = true
            }
        }

        LocalLogger.log("StarterActivity", "a_starter activity finalizeUpdate  " + Calendar.getInstance().timeInMillis / 1000L)

        // remember the installed version and reset the statistic result
        if (mNewVersion == "") {
            try {
                val pInfo = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
                mNewVersion = pInfo.versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.e(javaClass.name, "Package name not found", e)
            }
        }
        val sharedPref = AppPreferences.preferences
        sharedPref.edit().putString("pref_last_app_version", mNewVersion).apply()
        sharedPref.edit().putBoolean("pref_last_statistic_result", false).apply()
        LocalLogger.log("StarterActivity", "a_starter activity run app from finalizeUpdate  " + Calendar.getInstance().timeInMillis / 1000L)
        LocalLogger.log("StarterActivity", "runApplication $this")
        if (SecurePreferences.prefs.getBoolean("pref_need_security_wizard", true)) {
            if (!secureWizardLaunched) {
                secureWizardLaunched = true
                val wizard = Intent(this@StarterActivity, SecureWizardActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                resultLauncher.launch(wizard)
            }
            return
        }

        try {
            if (!AppPreferences.isNotConnected()) {
                AppComponentHolder.get(this).statistics().sendStorageTypeEvent(AppPreferences.isAccountOneFile())
            }
        } catch (e: SibErrorInfo) {
            AppLogger.report("StarterActivity", e)
        }

        var intent = pendingIntent
        var resultIntent = Intent()
        MainIntents.setTarget(this@StarterActivity, resultIntent)
        if (intent != null) {
            if (intent.hasExtra("SPECIAL_OFFER")) {
                MainIntents.setTarget(this@StarterActivity, intent)
            } else {
                //open otp url
                val data = intent.data
                if (data != null) {
                    val scheme = data.scheme
                    if (scheme != null && scheme.startsWith("otpauth")) {
                        intent.putExtra("com.evvitia.roboform.starter_authenticator_extra", true)
                        intent.putExtra("add_totp_code", intent.data.toString())
                        MainIntents.setTarget(this, intent)
                        resultIntent = intent
                    }
                }

                if (intent.hasExtra("com.roboform.extra.extra_incoming_intent_type")) {
                    val extra = intent.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0)
                    if (extra == 4) {
                        intent.setClass(this@StarterActivity, RFAccessActivity::class.java)
                    } else {
                        MainIntents.setTarget(this@StarterActivity, intent)
                    }
                } else {
                    val action = intent.action
                    val type: IncomingIntentType = when {
                        action == Intent.ACTION_SYNC -> IncomingIntentType.SYNC
                        intent.hasExtra("extra_open_password_audit") -> IncomingIntentType.PASSWORD_AUDIT
                        action == "com.evvitia.roboform.RFAccessActivity" -> IncomingIntentType.RF_ACCESS
                        intent.hasCategory(Intent.CATEGORY_LAUNCHER) -> IncomingIntentType.LAUNCHER
                        action != null && intent.hasExtra("com.evvitia.roboform.starter_file_name_extra") -> IncomingIntentType.SHORTCUT
                        action == Intent.ACTION_VIEW && IncomeIntentHandler(this@StarterActivity).isRoboFormFileIntent(intent) -> IncomingIntentType.EXTERNAL_FILE
                        action != null && intent.hasExtra("com.evvitia.roboform.starter_authenticator_extra") -> IncomingIntentType.AUTHENTICATOR
                        action == Intent.ACTION_VIEW && UrlUtils.isWebUrl(intent.data?.toString()) -> IncomingIntentType.EXTERNAL_LINK
                        action == Intent.ACTION_SEND -> {
                            val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                            if (UrlUtils.isWebUrl(sharedText)) {
                                IncomingIntentType.OPEN_LINK
                            } else {
                                IncomingIntentType.LAUNCHER
                            }
                        }
                        else -> IncomingIntentType.LAUNCHER
                    }
                    resultIntent.putExtra("com.roboform.extra.extra_incoming_intent_type", type.code)
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    when (type) {
                        IncomingIntentType.LAUNCHER -> {
                            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                        }
                        IncomingIntentType.EXTERNAL_LINK -> {
                            resultIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                            resultIntent.data = intent.data
                        }
                        IncomingIntentType.EXTERNAL_FILE -> {
                            val fileData = intent.data
                            var url: String = if (fileData != null) Uri.decode(fileData.toString()) else ""
                            val extension = FileUtils.getFileExtension(url)
                            var fileIntent: Intent? = intent
                            if (url.isNotEmpty() && PasscardDataCommon.isSupportedExtension(extension)) {
                                if (url.startsWith("content://")) {
                                    val dwnFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                    url = url.replace(
                                        "content://com.evvitia.roboform.file_provider/external_files/Download",
                                        "file://" + dwnFolder.absolutePath
                                    )
                                }
                                if (url.startsWith("file://")) {
                                    val info = SibErrorInfo()
                                    val item = RFlib.CreateFileItemFromPath(url, false, info)
                                    if (item != null) {
                                        fileIntent = Intent()
                                        fileIntent.putExtra("com.evvitia.roboform.filefragments.bundle_file_type", item.fileType)
                                        val fileType = item.fileType
                                        if (fileType == FileType.BOOKMARK) {
                                            fileIntent.putExtra("com.roboform.extra.URL_DATA", item.gotoUrl)
                                        } else if (fileType == FileType.IDENTITY) {
                                            fileIntent.putExtra("com.evvitia.roboform.dialog.saveFile.identity_data", PasscardDataCommon.fromFileItem(item))
                                        } else {
                                            fileIntent.putExtra("com.roboform.extra.passcard_data", PasscardDataCommon.fromFileItem(item))
                                        }
                                        fileIntent.putExtra("MainActivity.BUNDLE_FILE_ITEM", item)
                                        fileIntent.putExtra("MainActivity.BUNDLE_EDIT_MODE", true)
                                        fileIntent.putExtra("com.evvitia.roboform.filefragments.bundle_open_in_activity", true)
                                        fileIntent.putExtra("com.evvitia.roboform.filefragments.bundle_external_opening", true)
                                        fileIntent.putExtra("com.evvitia.roboform.filefragments.bundle_new_file_mode", true)
                                        fileIntent.putExtra("com.roboform.extra.FILENAME", url)
                                        fileIntent.putExtra(
                                            "com.roboform.extra.external_opening_activity",
                                            "com.evvitia.roboform.files_activities.FileActivity"
                                        )
                                    } else {
                                        AppLogger.d("IncomeIntentHandler", info.message)
                                        AppLogger.report("IncomeIntentHandler", Exception("Can not create fileItem by URI $url"))
                                        fileIntent = null
                                    }
                                } else if (!URLUtil.isNetworkUrl(url)) {
                                    fileIntent = null
                                }
                            } else {
                                fileIntent = null
                            }
                            if (fileIntent != null) {
                                resultIntent.putExtras(fileIntent)
                            } else {
                                resultIntent.putExtra("com.roboform.extra.external_path_wrong", true)
                            }
                            resultIntent.putExtra("com.roboform.extra.external_path_open", true)
                        }
                        IncomingIntentType.SHORTCUT -> {
                            resultIntent.action = intent.action
                            resultIntent.putExtra(
                                "com.evvitia.roboform.starter_file_name_extra",
                                intent.getStringExtra("com.evvitia.roboform.starter_file_name_extra")
                            )
                        }
                        IncomingIntentType.RF_ACCESS -> {
                            resultIntent.setClass(this@StarterActivity, RFAccessActivity::class.java)
                            resultIntent.action = intent.action
                            if (intent.hasExtra("RFAccessActivity.incoming_package_name")) {
                                resultIntent.putExtra(
                                    "RFAccessActivity.incoming_package_name",
                                    intent.getStringExtra("RFAccessActivity.incoming_package_name")
                                )
                            }
                            if (intent.hasExtra("RFAccessActivity.incoming_url_string")) {
                                resultIntent.putExtra(
                                    "RFAccessActivity.incoming_url_string",
                                    intent.getStringExtra("RFAccessActivity.incoming_url_string")
                                )
                            }
                        }
                        IncomingIntentType.SYNC -> {
                            resultIntent.setClass(this, SyncActivity::class.java)
                        }
                        IncomingIntentType.PASSWORD_AUDIT -> {
                            resultIntent.setClass(this@StarterActivity, MainActivity::class.java)
                            resultIntent.putExtra("extra_open_password_audit", true)
                        }
                        IncomingIntentType.AUTHENTICATOR -> {
                            resultIntent.action = intent.action
                            resultIntent.putExtra(
                                "com.evvitia.roboform.starter_authenticator_extra",
                                intent.getBooleanExtra("com.evvitia.roboform.starter_authenticator_extra", true)
                            )
                        }
                        IncomingIntentType.OPEN_LINK -> {
                            resultIntent.action = intent.action
                            val extras = intent.extras
                            if (extras != null) {
                                resultIntent.putExtras(extras)
                            }
                        }
                    }
                    intent = resultIntent
                }
            }
        } else {
            intent = resultIntent
        }

        if (mReinstalled) {
            LocalLogger.log("StarterActivity", "Add bundle")
            intent.putExtra("MainActivity.version_updated", true)
        }
        intent.putExtra("MainActivity.new_install", isNewInstall)
        intent.putExtra("MainActivity.new_account", mNewAccount)
        startActivity(intent)
        finish()
    }

    fun showBlockedFragment() {
        var fragment = supportFragmentManager.findFragmentByTag("BlockedFragment")
        if (fragment == null) {
            fragment = BlockedFragment()
        }
        if (supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, fragment, "BlockedFragment")
                commitAllowingStateLoss()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, fragment, "BlockedFragment")
                commit()
            }
        }
    }

    /**
     * @return true if no further starter activity processing is needed
     */
    fun handleRedirectIntent(intent: Intent?): Boolean {
        val redirectUrl = intent?.dataString ?: ""
        if (SsoExternalAuthForegroundService.isSsoAuthUrl(redirectUrl)) {
            SsoExternalAuthForegroundService.stopSsoForegroundProtection(applicationContext)

            val topActivity = AppPreferences.preferences.getString("PREF_CALLED_URL_ACTIVITY", "") ?: ""
            if (topActivity == RecryptDataActivity::class.java.name) {
                RFlib.RedirectUrl(redirectUrl)
            }

            val targetActivityClass = if (topActivity == RecryptDataActivity::class.java.name) {
                // restore RecryptDataActivity
                RecryptDataActivity::class.java
            } else {
                // or restore LockActivity
                LockActivity::class.java
            }
            val lockActivity = Intent(this, targetActivityClass).apply {
                putExtra("PROCESS_REDIRECT_DONE", true)
                putExtra("PROGRESS_SSO", true)
                putExtra("", redirectUrl)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(lockActivity)
            finish()
            return true
        }
        return false
    }

    companion object {
        const val defaultCode = 0

        /** Opens the app from outside a screen (the wear service): the launcher, as Android starts it. */
        @JvmStatic
        fun getStartIntent(context: android.content.Context): Intent = Intent(context, StarterActivity::class.java)

        @JvmStatic
        fun compareVersions(current: String, previous: String): Int {
            LocalLogger.log("StarterActivity", "Comparator $current $previous")
            val arr1 = current.split(*charArrayOf('.')).map { s: String -> s.filter { it.isDigit() } }.filter { it.isNotEmpty() }.map { d -> d.toInt() }
            val arr2 = previous.split(*charArrayOf('.')).map { s: String -> s.filter { it.isDigit() } }.filter { it.isNotEmpty() }.map { d -> d.toInt() }
            val maxLength = max(arr1.size, arr2.size)
            var i = 0
            while (i < maxLength) {
                val v1 = if (i in arr1.indices) arr1[i] else 0
                val v2 = if (i in arr2.indices) arr2[i] else 0
                if (v1 != v2) {
                    return v1.compareTo(v2)
                }
                i++
            }
            return 0
        }
    }
}

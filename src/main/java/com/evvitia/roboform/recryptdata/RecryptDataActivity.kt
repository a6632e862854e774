/*
 * Runs the screen that re-encrypts account data or changes how the account logs in, choosing one
 * path from the intent extras. A login-method extra either re-encrypts with stored credentials on
 * a background coroutine or shows a password-creation fragment. Without it, a restore flag, a
 * one-file account or the view model's background recrypt decides what starts. The view model's
 * error and loading LiveData drive the dialogs and the screen lock, and a result from the shared
 * ResultViewModel wipes the local data and restarts the app. Fragments call back into
 * showFragment, handleBack, updateProgress and showUpdateCacheFragment, and forcedChange makes the
 * Back paths do nothing.
 */
package com.evvitia.roboform.recryptdata

import androidx.fragment.app.FragmentManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.main.ui.LockModel
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.recryptdata.fragment.onefile.SetAccountPasswordFragment
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.CreateAccountBaseFragment
import unnamed.R
import unnamed.ResultViewModel
import unnamed.StartRestorePasswordFragment

class RecryptDataActivity : ProtectedFragmentsActivity() {

    companion object {
        /**
         * The only dialog id that createDialog builds a dialog for; any other id gets null.
         */
        const val DIALOG_CONFIRM_EXIT = 0
    }

    /**
     * Set in onCreate before any observer or fragment can use it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RecryptDataViewModel
    /**
     * True only when the PASSWORD_AGE extra is exactly 0; a missing extra reads as -1 and leaves
     * it false.
     */
    var passwordAgeZero = false
    /**
     * Set when either FORCE_PASSWORD_CHANGE or PASSWORD_EXPIRED is true; the Back key,
     * onBackPressed and handleBack all check it and then do nothing.
     */
    var forcedChange = false
    /**
     * From the HANDLE_SECURE_STRING extra (true when missing).
     */
    var handleSecureString = true

    /**
     * Scoped to this activity, so a fragment that takes it from its activity gets the same
     * instance and its result LiveData.
     */
    private val resultViewModel: ResultViewModel by viewModels()

    override fun getLogTag(): String = "RecryptDataActivity"

    /**
     * Builds a cancelable yes/no dialog for DIALOG_CONFIRM_EXIT, titled with the generic error
     * string; the request key identifies this dialog's answer to whoever listens for it.
     */
    override fun createDialog(id: Int): BaseDialog? {
        if (id == DIALOG_CONFIRM_EXIT) {
            val dialog = BaseDialog.BuilderDialog()
            val params = dialog.params
            params.isCancelable = true
            params.requestKey = "confirmExitDialog"
            params.positiveButtonText = resources.getString(R.string.yes)
            params.negativeButtonText = resources.getString(R.string.no)
            params.title = resources.getString(R.string.error)
            params.message = getString(R.string.stop_upgrade_account_message)
            return dialog
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RfLogger.logDebug(
            "RecryptDataActivity",
            "onCreate",
            RfLogger.Type.LOCAL_ONLY
        )
        // Fragments are restored during super.onCreate, which is why the branches below check
        // fragments.isEmpty() before adding one.
        super.onCreate(savedInstanceState)

        handleSecureString = intent.getBooleanExtra("RecryptDataActivity.HANDLE_SECURE_STRING", true)

        setContentView(R.layout.a_fragment_container_with_toolbar_and_error)

        // ViewModelProvider keeps the same instance across configuration changes, and the
        // observers are tied to this activity's lifecycle.
        viewModel =
            ViewModelProvider(this).get(RecryptDataViewModel::class.java)
        viewModel.error.observe(this) {
            showInformationDialog(it)
        }
        viewModel.isLoading.observe(this) {
            setLockState(it)
        }
        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbar(mToolbar)
        invalidateActionBar()

        val extras = intent.extras
        if (extras != null) {
            if (extras.getBoolean("RecryptDataActivity.FORCE_PASSWORD_CHANGE", false)
                || extras.getBoolean("RecryptDataActivity.PASSWORD_EXPIRED", false)
            ) {
                forcedChange = true
            }
            // The -1 default keeps a missing extra from counting as age zero.
            if (extras.getInt("RecryptDataActivity.PASSWORD_AGE", -1) == 0) {
                passwordAgeZero = true
            }
            // Written only when extras exist; otherwise the view model keeps its own default.
            viewModel.onePointOneBundle =
                extras.getBoolean("RecryptDataActivity.BUNDLE_CONVERT_DATA", false)
        }

        // Used only by the isPasswordDaysLeft check in the one-file branch.
        val err = SibErrorInfo()

        // On API 33 and later the typed getSerializable is used; on older versions the as? cast
        // turns a missing or wrong-typed value into null, which falls through to the branches
        // below.
        val loginMethod = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras?.getSerializable("RecryptDataActivity.BUNDLE_LOGIN_METHOD", LoginMethod::class.java)
        } else {
            extras?.getSerializable("RecryptDataActivity.BUNDLE_LOGIN_METHOD") as? LoginMethod
        }
        // A login method, when present, takes priority over the restore and one-file branches.
        if (loginMethod != null) {
            when (loginMethod) {
                // The extra is the login method the account switches to: single sign-on
                // re-encrypts the data with the credentials the server hands over, the master
                // password has the user create one.
                LoginMethod.ACCOUNT_LOGIN_METHOD_SSO -> {

                    // The screen stays locked for the whole background job; the success path and
                    // showErrorOrFinish both unlock it on the main thread.
                    setLockState(true)
                    lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        // The switch-in-progress flag goes back to false both on success and in
                        // showErrorOrFinish.
                        Preferences.setStartSwitchLoginMethod(true)

                        val errorInfo = SibErrorInfo()
                        val credentialData = CredentialData()
                        var invalidKeystore = false
                        // Lazily create the shared secure store instance
                        if (SecureDataStore.instance == null) {
                            synchronized(SecureDataStore::class.java) {
                                if (SecureDataStore.instance == null) {
                                    SecureDataStore.instance = SecureDataStore(this@RecryptDataActivity)
                                }
                            }
                        }
                        // The !! holds because the block above always leaves an instance in place.
                        val secureDataStore = SecureDataStore.instance!!
                        secureDataStore.warmUpKeystore()

                        val bundle = Bundle()
                        val keyStoreException = AndroidKeyStoreException()
                        // In TIX mode the PIN goes into the bundle under the key that getPassword
                        // is handed along with it.
                        if (secureDataStore.mode == SecureDataStore.Mode.TIX) {
                            bundle.putString(
                                "com.evvitia.roboform.secure.bundle_pin",
                                secureDataStore.getPin(keyStoreException)
                            )
                        }
                        // Falls back to the decoded stored password when getPassword gives null or
                        // empty; when both fail the password is "".
                        var password = secureDataStore.getPassword(bundle, keyStoreException) ?: ""
                        if (password.isEmpty()) {
                            password = secureDataStore.decodeStoredPassword(keyStoreException) ?: ""
                        }

                        // collectData gets lambdas that supply the credentialData object, whose
                        // newPassword is read next, and the password paired with errorInfo, where
                        // errors are recorded.
                        val dataResult = viewModel.collectData({ credentialData }, { password to errorInfo })
                        // An ID-only credential counts as an invalid keystore,
                        // which later forces the error path.
                        invalidKeystore = dataResult.onlyIdCredential
                        // A failed collect switches to the main thread to unlock, maybe show the
                        // error as the title, and finish, skipping the recrypt.
                        if (!dataResult.result) {
                            withContext(Dispatchers.Main) {
                                showErrorOrFinish(invalidKeystore, errorInfo)
                            }
                            return@launch
                        }

                        // The recrypt runs only after a successful collect; a failed recrypt or an
                        // ID-only credential takes the same error exit.
                        val pResult = viewModel.recryptData(
                            credentialData.newPassword,
                            errorInfo
                        )
                        if (!pResult || invalidKeystore) {
                            withContext(Dispatchers.Main) {
                                showErrorOrFinish(invalidKeystore, errorInfo)
                            }
                            return@launch
                        }

                        // A separate error holder for the online calls, so they do not touch
                        // errorInfo, which alone decides the success toast below.
                        val err = SibErrorInfo()
                        val onlinePwd = RFlib.getOnlinePassword(err)
                        val method = RFlib.getLoginMethodToSwitch(
                            authToken = onlinePwd,
                            info = err
                        )
                        // A null login method from the server is passed on as "" before being
                        // stored as the method to switch to.
                        val loginMethodOut = RFlib.loginMethod(method.loginMethod ?: "")
                        Preferences.setLoginMethodToSwitch(loginMethodOut)

                        withContext(Dispatchers.Main) {
                            setLockState(false)
                            // The toast appears only when nothing was written to errorInfo during
                            // collect or recrypt.
                            if (errorInfo.errorMessage.isEmpty()) {
                                Toast.makeText(
                                    this@RecryptDataActivity,
                                    getString(R.string.success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            Preferences.setStartSwitchLoginMethod(false)
                            RFlib.SetLockAutoSync(false)
                            finish()
                        }
                    }
                }

                // Switching to a master password needs a new password from the user, so the
                // creation fragment is shown instead of background work.
                LoginMethod.ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD -> {
                    runCreateAccount()
                }
            }
        } else if (extras != null && extras.getBoolean(
                "RecryptDataActivity.START_RESTORE_MP",
                false
            )
        ) {
            // Skipped after recreation, when a fragment was already restored into the container.
            if (supportFragmentManager.fragments.isEmpty()) {
                // Unlike the other branches, a missing HANDLE_SECURE_STRING extra defaults to
                // false here.
                val handleSecure = intent.getBooleanExtra(
                    "RecryptDataActivity.HANDLE_SECURE_STRING",
                    false
                )
                val currentFragment = StartRestorePasswordFragment()
                val args = Bundle()
                args.putBoolean(
                    "StartRestorePasswordFragment.HANDLE_SECURE_STRING",
                    handleSecure
                )
                currentFragment.arguments = args
                replaceFragment(currentFragment)
            }
        } else if (Preferences.accountOneFile) {
            if (supportFragmentManager.fragments.isEmpty()) {
                val currentFragment: BaseFragment

                // When the password has expired and isPasswordDaysLeft reports no days left, the
                // creation fragment opens in expired mode; in every other case the set-password
                // fragment is used.
                if (extras != null
                    && extras.getBoolean("RecryptDataActivity.PASSWORD_EXPIRED", false)
                    && !RFlib.isPasswordDaysLeft(err)
                ) {
                    val handleSecure = intent.getBooleanExtra(
                        "RecryptDataActivity.HANDLE_SECURE_STRING",
                        true
                    )
                    currentFragment = CreateAccountPasswordFragment()
                    val args = Bundle()
                    args.putBoolean("CreateAccountPasswordFragment.Bundle.Expired", true)
                    args.putBoolean("CreateAccountPasswordFragment.Bundle.AccountRecovery", false)
                    args.putBoolean(
                        "CreateAccountPasswordFragment.HANDLE_SECURE_STRING",
                        handleSecure
                    )
                    currentFragment.arguments = args
                } else {
                    // Example: PASSWORD_AGE 0 makes passwordAgeZero true, so the
                    // check-current-password flag below is false; any other age or a missing extra
                    // gives true.
                    val currentPasswordMode = passwordAgeZero
                    // May be null when the extra is absent; putString stores the null as it is.
                    val errorMessage =
                        intent.extras?.getString("RecryptDataActivity.PASSWORD_EXPIRED_ERROR_MESSAGE")
                    val handleSecure = intent.getBooleanExtra(
                        "RecryptDataActivity.HANDLE_SECURE_STRING",
                        true
                    )
                    currentFragment = SetAccountPasswordFragment().apply {
                        val args = Bundle()
                        args.putBoolean(
                            "SetAccountPasswordFragment.check_current_password_mode_bundle",
                            !currentPasswordMode
                        )
                        args.putString(
                            "SetAccountPasswordFragment.reencrypt_by_termination",
                            errorMessage
                        )
                        args.putBoolean(
                            "SetAccountPasswordFragment.HANDLE_SECURE_STRING",
                            handleSecure
                        )
                        arguments = args
                    }
                }
                replaceFragment(currentFragment)
            }
        } else {
            // With no login method, no restore flag and no one-file account, the view model's
            // background recrypt starts; it reports progress through updateProgress.
            viewModel.startAsyncDataRecrypt()
        }

        // Once a result arrives, the local data is removed and the app restarts into its locked
        // start. If removal fails, the message is shown and the screen closes without restarting.
        resultViewModel.result.observe(this) {
            // lifecycle.coroutineScope runs on the main thread and is cancelled when the activity
            // is destroyed, so the Toast and finish below run on the UI thread.
            lifecycle.coroutineScope.launch {
                LockModel.removeAllData(this@RecryptDataActivity)
                    .onSuccess { LockModel.restartApp() }
                    .onFailure {
                        Toast.makeText(
                            this@RecryptDataActivity,
                            it.message ?: "removed data error",
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
            }
        }
    }

    /**
     * Builds the same arguments as the expired branch of the one-file path: expired true, account
     * recovery false, plus the HANDLE_SECURE_STRING extra, which defaults to true.
     */
    private fun runCreateAccount() {
        val handleSecure =
            intent.getBooleanExtra("RecryptDataActivity.HANDLE_SECURE_STRING", true)
        val currentFragment = CreateAccountPasswordFragment()
        val args = Bundle()
        args.putBoolean("CreateAccountPasswordFragment.Bundle.Expired", true)
        args.putBoolean("CreateAccountPasswordFragment.Bundle.AccountRecovery", false)
        args.putBoolean("CreateAccountPasswordFragment.HANDLE_SECURE_STRING", handleSecure)
        currentFragment.arguments = args
        replaceFragment(currentFragment)
    }

    /**
     * Ends the login-switch job after a failure: clears the switch flag and unlocks the screen.
     * Unless the keystore was marked invalid, it sets the error message as the title, or the
     * generic error string when the message is empty, and then it finishes.
     */
    private fun showErrorOrFinish(invalidKeystore: Boolean, errorInfo: SibErrorInfo) {
        Preferences.setStartSwitchLoginMethod(false)
        setLockState(false)
        if (!invalidKeystore) {
            var errorText = errorInfo.errorMessage
            if (errorText.isEmpty()) {
                errorText = getString(R.string.error)
            }
            setTitleText(errorText)
        }
        finish()

    }

    /**
     * Back is always reported as handled, so when forcedChange is set, Back does nothing.
     * Otherwise a CreateAccountBaseFragment steps back within itself, any other fragment gets
     * onBackPressed, and an empty container does nothing. Other keys return false.
     */
    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        when(keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (!forcedChange) {
                    val fragment =
                        supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?
                    when(fragment){
                        is CreateAccountBaseFragment -> fragment.onBackStep()
                        else -> fragment?.onBackPressed()
                    }
                }
            }
            else -> return false
        }

        return true
    }

    /**
     * super.onBackPressed is never called, so the activity never closes here by default; closing
     * depends on the fragment, for example through handleBack.
     */
    override fun onBackPressed() {
        if (!forcedChange) {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?
            when(fragment){
                is CreateAccountBaseFragment -> {
                    fragment.onBackStep()
                    return
                }
                else -> fragment?.onBackPressed()
            }
        }
    }

    /**
     * Home goes to onHomePressed for a CreateAccountBaseFragment and to onBackPressed for any
     * other fragment, and is always consumed here. Unlike Back, it does not check forcedChange.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {

            if (supportFragmentManager.findFragmentById(R.id.container) is CreateAccountBaseFragment) {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?
                fragment?.onHomePressed()
            } else {
                val fragment =
                    supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?
                fragment?.onBackPressed()
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Logs locally only; pausing changes no state here.
        RfLogger.logDebug(
            "RecryptDataActivity",
            "onPause",
            RfLogger.Type.LOCAL_ONLY
        )
        super.onPause()
    }

    /** A collect, convert or recrypt task's progress (AsyncDataCollect and its siblings), handed to the view model. */
    fun updateProgress(progress: Int) {
        viewModel.onProgress(progress)
    }

    /**
     * The update-cache step after the account password was set (SetAccountPasswordFragment): the
     * data is reloaded under the new credentials while the screen is locked, then the screen
     * closes with RESULT_OK.
     */
    fun showUpdateCacheFragment() {
        // The lock stays on until notifyDataSetChanged returns, and the coroutine is tied to this
        // activity's lifecycle.
        setLockState(true)
        lifecycle.coroutineScope.launch {
            AppComponentHolder.get().fileSystemProviderProvider.get().notifyDataSetChanged(true)
            setLockState(false)
            setResult(RESULT_OK)
            finish()
        }
    }

    fun showFragment(fragment: BaseFragment) {
        // Each fragment is pushed onto the back stack under its log tag, and handleBack counts and
        // pops those entries.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment, fragment.getLogTag())
        transaction.addToBackStack(fragment.getLogTag())
        transaction.commit()
    }

    /**
     * Goes back one step for a fragment that leaves by itself: pops the back stack down to [depth]
     * entries below the top (0: just the top one), and closes the activity once nothing is left.
     * A forced change ignores it, as it ignores Back.
     */
    fun handleBack(depth: Int) {
        if (forcedChange) return
        val count = supportFragmentManager.backStackEntryCount
        // Example: with 3 entries and depth 1, the index is 3-1-1 = 1, so entries 1 and 2 are
        // popped inclusively and one is left. With 2 entries and depth 1, the index is 0, so the
        // activity finishes instead.
        if (count - 1 - depth <= 0) {
            finish()
        } else {
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(count - 1 - depth).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }
}

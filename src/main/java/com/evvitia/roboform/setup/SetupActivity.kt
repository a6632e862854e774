/*
 * Runs the account setup flow: it turns navigation events from the shared router view model into
 * screen changes, and hands off to the sync or starter screens at the end. Each screen change goes
 * through showFragment or showFragmentWithAnimation, which record the current fragment so the next
 * change can pick its animation from that fragment's tag. A coordinator built from the injector
 * fills the injected fields and also injects each attached fragment and bound view model. Dialog
 * button results come back through a DialogResultViewModel keyed by dialog tag. onCreate must
 * assign the credential repository and build the coordinator before the router is set up, because
 * later steps read both.
 */
package com.evvitia.roboform.setup

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.setup.fragments.AccountCreatedFragment
import com.evvitia.roboform.setup.fragments.ChooseServerLocationFragment
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.setup.fragments.CreateAccountEmailFragment
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment
import com.evvitia.roboform.setup.fragments.EncryptCredentialsFragment
import com.evvitia.roboform.setup.fragments.LoginFragment
import com.evvitia.roboform.setup.fragments.OTPFragment
import com.evvitia.roboform.setup.fragments.OnboardingFragment
import com.evvitia.roboform.setup.fragments.SetupBaseFragment
import com.evvitia.roboform.setup.registration.AccountCreator
import com.evvitia.roboform.setup.vm.RegistrationViewModel
import com.evvitia.roboform.setup.vm.SetupLoginViewModel
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.sync.fragments.ConfirmationFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.NativeWarningActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.updatecache.UpdateCacheFragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.statistics.AnalyticsSender
import coordinator.SetupCoordinator
import coordinator.SetupModule
import credentials.CredentialsProvider
import dialogs.BundleUtils
import dialogs.DialogResultViewModel
import factories.RegistrationViewModelFactory
import factories.SetupLoginViewModelFactory
import helpers.ToastHelper
import helpers.UiHelper
import injection.Injector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.CredentialRepository
import setupflow.SetupHost
import java.util.Calendar
import javax.inject.Inject

/**
 * Serves as the setup host, supplies login and password to collaborators from the shared
 * credential repository, and receives OTP success callbacks from the OTP screen.
 */
class SetupActivity : ProtectedFragmentsActivity(), SetupHost, CredentialsProvider, OTPFragment.OtpListener {
    /**
     * Stays null until initCoordinator runs in onCreate, so the injection calls made through it do
     * nothing before then.
     */
    private var coordinator: SetupCoordinator? = null

    /**
     * Filled by coordinator.inject(this) and null before that, which is why every use goes through
     * a safe call.
     */
    @Inject
    @JvmField
    var accountCreator: AccountCreator? = null

    @Inject
    @JvmField
    var analyticsSender: AnalyticsSender? = null

    @Inject
    @JvmField
    var restrictionManager: RestrictionManager? = null

    /**
     * Assigned as the first step of onCreate; getLogin and getPassword throw if called before
     * that.
     */
    private lateinit var setupActivityData: CredentialRepository

    override fun getLogin(): String = setupActivityData.login
    override fun getPassword(): String = setupActivityData.password
    /**
     * Set true when the account-created screen is shown, or read from the intent extras on a
     * successful initial sync. It decides which branch finishOpeningSync takes and what
     * openStarter passes on.
     */
    private var newAccount = false
    /**
     * Updated only by showFragment and showFragmentWithAnimation; pushFragment leaves it
     * unchanged, so the tag lookups see the last fragment shown through those two methods.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Passed into both factories below, so the registration and login view models drive the same
     * navigator this activity observes.
     */
    val routerViewModel by viewModels<SetupRouterViewModel>()
    /**
     * Created lazily on first access; the factory throws if application is null.
     */
    val registrationViewModel by viewModels<RegistrationViewModel> {
        RegistrationViewModelFactory(
            application ?: throw Exception("activity cannot be null"),
            routerViewModel
        )
    }
    val loginViewModel by viewModels<SetupLoginViewModel> {
        SetupLoginViewModelFactory(
            application ?: throw Exception("activity cannot be null"),
            routerViewModel
        )
    }
    /**
     * Receives positive and negative dialog clicks as the dialog's tag, which the observers in
     * onCreate match against the companion tags.
     */
    private val navigationModel by viewModels<DialogResultViewModel>()

    /**
     * Asks the router whether onboarding is needed, then subscribes to every navigator event with
     * this activity as lifecycle owner. Each event maps to one screen or action, so adding a
     * destination means adding an observer here.
     */
    fun setupRouter(openOnlineStorage: Boolean) {
        routerViewModel.checkOnboardingNeeded(openOnlineStorage)

        val navigator = routerViewModel.navigator
        navigator.openCreateAccountEmail.observe(this) {
            showAccountCreationFragment()
        }
        navigator.openLogin.observe(this) {
            showLoginFragment()
        }
        navigator.openAccountCreated.observe(this) {
            showAccountCreatedFragment()
        }
        navigator.openOnboarding.observe(this) {
            showOnboardingFragment()
        }
        navigator.saveCredentials.observe(this) {
            checkRootedAndStoreCredentials()
        }
        navigator.openOtp.observe(this) {
            // The OTP, server-choice and progress events must carry a non-null payload; a null
            // value throws at the !! operator.
            showOtpFragment(it!!)
        }
        navigator.openUpdateCache.observe(this) {
            showUpdateCacheFragment()
        }
        navigator.openChooseServer.observe(this) {
            showChooseServerLocation(it!!)
        }
        navigator.progress.observe(this) {
            showProgress(it!!)
        }
        navigator.finishSync.observe(this) {
            finishOpeningSync()
        }
        navigator.toast.observe(this) {
            ToastHelper.showText(App.getInstance(), it)
        }
        // The pair is split into an optional title string id and a message string id.
        navigator.createNewPasswordDialog.observe(this) { (title, message) ->
            showCreateNewPasswordDialog(title, message)
        }
    }

    /**
     * Returns true if the back should not be performed.
     */
    private fun handleBackPressed(): Boolean {
        // While an account is being created, back is consumed and only a wait message is shown.
        if (accountCreator?.isCreating == true) {
            ToastHelper.show(this, R.string.s_oreg_need_wait)

            return true
        }

        // Otherwise the fragment in the container decides. handleBack is tried first and
        // handleBackNavigation runs only if it returns false. With no fragment the result is false
        // and the back press goes ahead.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as BaseFragment?

        return fragment?.handleBack() == true || fragment?.handleBackNavigation() == true
    }

    /**
     * Only the back key is intercepted; true consumes it, false lets the base class handle it.
     */
    override fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> handleBackPressed()
            else -> false
        }
    }

    /**
     * Dialog id 5 builds the registration error dialog from the message in args, which falls back
     * to an empty string when absent. retainInstance keeps the dialog fragment across
     * configuration changes. Every other id goes to the default factory.
     */
    override fun createDialog(id: Int, args: Bundle?): BaseDialog {
        UiHelper.prepare()
        // registration error dialog
        return if (id == 5) {
            val errorMessage: String = BundleUtils.getValue(args, BUNDLE_REGISTRATION_ERROR, "")
            ErrorDialog.newInstance().apply {
                setMessage(errorMessage, false)
                retainInstance = true
            }
        } else {
            createDefaultDialog(id)
        }
    }

    /**
     * Animates only when coming from the email screen; otherwise it swaps without animation. It
     * also records the event for analytics and marks the session as a new account for the later
     * sync hand-off.
     */
    private fun showAccountCreatedFragment() {
        if (currentFragmentTag == "CreateAccountEmailFragment") {
            showFragmentWithAnimation(
                AccountCreatedFragment.newInstance(),
                R.anim.slide_in_from_right_fast,
                R.anim.slide_out_to_left_fast
            )
        } else {
            showFragment(AccountCreatedFragment.newInstance())
        }
        analyticsSender?.trackAccountCreated()
        newAccount = true
    }

    /**
     * Shows the same email screen each time, with the animation chosen by origin. From the login
     * screen it slides vertically from the top; from onboarding or the server chooser it slides in
     * from the right. From anywhere else it does not animate.
     */
    private fun showAccountCreationFragment() {
        analyticsSender?.trackSetupScreen(true)
        when (currentFragmentTag) {
            "OnBoarding" -> {
                showFragmentWithAnimation(
                    CreateAccountEmailFragment.newInstance(),
                    R.anim.slide_in_from_right_fast,
                    R.anim.slide_out_to_left_fast
                )
            }
            "LoginFragment" -> {
                showFragmentWithAnimation(
                    CreateAccountEmailFragment.newInstance(),
                    R.anim.slide_in_from_top_fast,
                    R.anim.slide_out_to_bot_fast
                )
            }
            "choose_server_fragment_tag" -> {
                showFragmentWithAnimation(
                    CreateAccountEmailFragment.newInstance(),
                    R.anim.slide_in_from_right_fast,
                    R.anim.slide_out_to_left_fast
                )
            }
            else -> {
                showFragment(CreateAccountEmailFragment.newInstance())
            }
        }
    }

    /**
     * Uses pushFragment, so currentFragment and its tag are not updated. The first factory
     * argument is always true here.
     */
    fun showCreateAccountPassword(
        isSkipRft: Boolean = false,
        isBackTwoFragments: Boolean = false
    ) {
        pushFragment(
                CreateAccountPasswordFragment.newInstance(
                true,
                isSkipRft,
                isBackTwoFragments
            )
        )
    }

    /**
     * Stores the URL in the login view model before showing the dialog, so the positive-click
     * handler in onCreate can open it. Both buttons report back through navigationModel under
     * TAG_WARNING_REDIRECT_DIALOG.
     */
    override fun onRedirectWarning(url: String) {
        loginViewModel.updateRedirectUrl(url)

        BaseDialog.Builder(resources).apply {
            setTag(TAG_WARNING_REDIRECT_DIALOG)

            setPositiveButton(R.string.cm_Install_Continue)
            setNegativeButton(R.string.menu_cancel_select_folder_title)
            setTitle(R.string.dialog_block_autosave_title)
            setMessage(R.string.cm_SwitchLoginMethod_ToSSO_Error)

            withPositiveResult()
            withNegativeResult()

            build().show(supportFragmentManager, TAG_WARNING_REDIRECT_DIALOG)
        }
    }

    /**
     * Records the fragment before setting it, so the next transition's tag check sees this screen.
     */
    fun showFragment(fragment: BaseFragment) {
        currentFragment = fragment
        setFragment(fragment)
    }

    fun showFragmentWithAnimation(fragment: BaseFragment, anim: Int, exit: Int) {
        currentFragment = fragment
        setFragment(fragment, anim, exit)
    }

    /**
     * If the login method has not been checked yet, it asks which method to switch to inside
     * lifecycleScope, so the work is dropped if the activity is destroyed. For SSO it returns to
     * the login screen and restarts login. Any other method hides the progress and continues, as
     * the already-checked branch does directly.
     */
    override fun onOtpSucceeded() {
        if (!loginViewModel.isLoginMethodChecked()) {
            lifecycleScope.launch {
                val switchLoginMethod =
                    RFlib.getLoginMethodToSwitch(
                        setupActivityData.login,
                        setupActivityData.password
                    )

                withContext(Dispatchers.Main) {
                    if (RFlib.loginMethod(switchLoginMethod.loginMethod) == LoginMethod.ACCOUNT_LOGIN_METHOD_SSO) {
                        showLoginFragment()
                        loginViewModel.startLogin()
                    } else {
                        // hide progress
                        setProgressVisible(false)
                        routerViewModel.proceedAfterLogin()
                    }
                }
            }
        } else {
            // hide progress
            setProgressVisible(false)
            routerViewModel.proceedAfterLogin()
        }
    }

    /**
     * Ignores args and continues the same way a finished login does.
     */
    override suspend fun onSync(args: Bundle?) {
        routerViewModel.proceedAfterLogin()
    }

    /**
     * Sets the listener on every OTP fragment that attaches, including ones the system recreates
     * after a configuration change, so callbacks reach this activity.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is OTPFragment) {
            fragment.setOtpListener(this)
        }
    }

    fun showLoginFragmentWithError(error: String) {
        showFragment(LoginFragment.newInstance(error))
    }

    /**
     * Chooses the coordinator's inject overload by tag and then by type. A fragment whose tag and
     * type do not match is not injected, and any other tag is injected only if it is a
     * SetupBaseFragment.
     */
    override fun onFragmentAttached(fragment: BaseFragment, tag: String) {
        val isConfirmationFragment: Boolean =
            tag == "confirmation_fragment_tag"
        if (isConfirmationFragment) {
            if (fragment is ConfirmationFragment) {
                coordinator?.inject(fragment)
            }
        } else if (tag == "OTPFragment") {
            if (fragment is OTPFragment) {
                coordinator?.inject(fragment)
            }
        } else if (tag == "UpdateCacheFragment") {
            if (fragment is UpdateCacheFragment) {
                coordinator?.inject(fragment)
            }
        } else {
            if (fragment is SetupBaseFragment) {
                coordinator?.inject(fragment)
            }
        }
    }

    /**
     * The observer is attached before authorize is called so the resulting status is caught. On
     * SUCCESS with data true, it saves the encrypted credentials, clears the needs-setup flag and
     * opens the starter as a new account, but only when the user is logged in and encryption
     * succeeds. Otherwise it shows the encrypt-credentials screen. SUCCESS with other data does
     * nothing, and ERROR only logs.
     */
    override fun onUpdateCacheDone() {
        LoginHolder.getInstance().apply {
            loginStatus.observe(this@SetupActivity) {
                if (it != null) {
                    when (it.status) {
                        Status.SUCCESS -> {
                            if (it.data == true) {
                                if (RFlib.isLoggedIn(SibErrorInfo()) &&
                                    RFlib.EncryptRFOnlineCredentials("", SibErrorInfo())
                                ) {
                                    SecurePreferences.saveEncryptedCredentials()
                                    Preferences.setNeedsSetup(false)
                                    openStarter(true)
                                } else {
                                    showEncryptCredentialsFragment()
                                }
                            }
                        }
                        Status.ERROR -> {
                            it.error?.let { throwable ->
                                RfLogger.error("SetupActivity", throwable)
                            }
                        }
                        else -> {}
                    }
                }
            }
            authorize(
                RFlib.getOnlinePassword(
                    SibErrorInfo()
                )
            )
        }
    }

    /**
     * The title is optional and skipped when null. A positive click reaches the observer in
     * onCreate, which calls createNewPassword; a negative click only clears the result.
     */
    private fun showCreateNewPasswordDialog(title: Int?, message: Int) {
        BaseDialog.Builder(resources).apply {
            setTag(TAG_CREATE_NEW_PASSWORD_DIALOG)

            setPositiveButton(R.string.next)
            setNegativeButton(R.string.cancel)
            title?.let { setTitle(it) }
            setMessage(message)

            withPositiveResult()
            withNegativeResult()

            build().show(supportFragmentManager, TAG_CREATE_NEW_PASSWORD_DIALOG)
        }
    }

    /**
     * Records a non-creation setup screen for analytics. From the email screen it slides in from
     * the left, reversing the email screen's own entry; from login it slides vertically; from
     * onboarding it slides in from the right.
     */
    fun showChooseServerLocation(bundle: Bundle) {
        analyticsSender?.trackSetupScreen(false)

        val fragmentToPush = ChooseServerLocationFragment.newInstance(bundle)
        when (currentFragmentTag) {
            "CreateAccountEmailFragment" -> {
                showFragmentWithAnimation(
                    fragmentToPush,
                    R.anim.slide_in_from_left_fast,
                    R.anim.slide_out_to_right_fast
                )
            }
            "LoginFragment" -> {
                showFragmentWithAnimation(
                    fragmentToPush,
                    R.anim.slide_in_from_top_fast,
                    R.anim.slide_out_to_bot_fast
                )
            }
            "OnBoarding" -> {
                showFragmentWithAnimation(
                    fragmentToPush,
                    R.anim.slide_in_from_right_fast,
                    R.anim.slide_out_to_left_fast
                )
            }
            else -> showFragment(fragmentToPush)
        }
    }

    /**
     * From the email screen or the server chooser, login slides up from the bottom; from
     * onboarding it slides in from the right; otherwise it does not animate.
     */
    private fun showLoginFragment() {
        when (currentFragmentTag) {
            "CreateAccountEmailFragment" -> {
                showFragmentWithAnimation(
                    LoginFragment.newInstance(),
                    R.anim.slide_in_from_bot_fast,
                    R.anim.slide_out_to_top_fast
                )
            }
            "choose_server_fragment_tag" -> {
                showFragmentWithAnimation(
                    LoginFragment.newInstance(),
                    R.anim.slide_in_from_bot_fast,
                    R.anim.slide_out_to_top_fast
                )
            }
            "OnBoarding" -> {
                showFragmentWithAnimation(
                    LoginFragment.newInstance(),
                    R.anim.slide_in_from_right_fast,
                    R.anim.slide_out_to_left_fast
                )
            }
            else -> showFragment(LoginFragment.newInstance())
        }
    }

    /**
     * Coming back from the email, login or server-chooser screens slides onboarding in from the
     * left; any other origin does not animate.
     */
    fun showOnboardingFragment() {
        when (currentFragmentTag) {
            "CreateAccountEmailFragment", "LoginFragment", "choose_server_fragment_tag" -> {
                showFragmentWithAnimation(
                    OnboardingFragment.newInstance(),
                    R.anim.slide_in_from_left_fast,
                    R.anim.slide_out_to_right_fast
                )
            }
            else -> showFragment(OnboardingFragment.newInstance())
        }
    }

    /**
     * Shows the progress first; the credentials are stored only inside the block passed to
     * checkRootAndRun, using the repository's current login and password.
     */
    fun checkRootedAndStoreCredentials() {
        showProgress(true)
        checkRootAndRun {
            routerViewModel.storeCredentials(
                setupActivityData.login,
                setupActivityData.password
            )
        }
    }

    /**
     * Stores the credentials with withRoboPass set to false, then opens the password screen with
     * both flags set to true, all inside the root-check block.
     */
    private fun createNewPassword() {
        showProgress(true)
        checkRootAndRun {
            routerViewModel.storeCredentials(
                setupActivityData.login,
                setupActivityData.password,
                withRoboPass = false
            )
            showCreateAccountPassword(isSkipRft = true, isBackTwoFragments = true)
        }
    }

    fun showEncryptCredentialsFragment() {
        showFragment(EncryptCredentialsFragment.newInstance())
    }

    private fun showOtpFragment(codeType: CodeType) {
        showFragment(OTPFragment.newInstance(codeType))
    }

    private fun showUpdateCacheFragment() {
        showFragment(UpdateCacheFragment.newInstance(true))
    }

    /**
     * For a new account it launches preparation and then the initial sync one after the other in a
     * coroutine. It calls onUpdateCacheDone right away without waiting for them. Otherwise it
     * brings SyncActivity to the front, passing a false new-account flag since this branch runs
     * only when newAccount is false, and finishes this activity.
     */
    private fun finishOpeningSync() {
        if (newAccount) {
            lifecycleScope.launch {
                SyncDelegate.getInstance().prepareInitialSync()
                SyncDelegate.getInstance().runInitialSync()
            }

            onUpdateCacheDone()
        } else {
            startActivity(
                    SyncActivity.newIntent(
                    this,
                    isNewAccount = newAccount
                ).also { intent ->
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
            )
            finish()
        }
    }

    /**
     * Sets needs-setup to the opposite of the argument. For example, true stores false and adds
     * the RQ_SETUP_ACTIVITY extra. The new-account extra comes from the newAccount field, not the
     * argument. This activity is not finished here.
     */
    fun openStarter(isNewAccount: Boolean) {
        Preferences.setNeedsSetup(!isNewAccount)

        Intent(this, StarterActivity::class.java).also {
            it.putExtra(BUNDLE_NEW_ACCOUNT, newAccount)

            if (isNewAccount) {
                it.putExtra("RQ_SETUP_ACTIVITY", true)
            }

            startActivity(it)
        }
    }

    /**
     * A NullPointerException from the action bar is logged instead of crashing the screen.
     */
    override fun setToolbarTitle(titleId: Int) {
        try {
            supportActionBar?.setTitle(titleId)
        } catch (e: NullPointerException) {
            RfLogger.error("SetupActivity", e)
        }
    }

    /**
     * Only the login and registration view models are injected; any other type is ignored.
     */
    fun bindViewModel(viewModel: ViewModel) {
        when (viewModel) {
            is SetupLoginViewModel -> {
                coordinator?.inject(viewModel)
            }
            is RegistrationViewModel -> {
                coordinator?.inject(viewModel)
            }
        }
    }

    override fun getActivityTag(): String = "SetupActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupActivityData = CredentialRepository.getInstance()

        setContentView(R.layout.a_fragment_container_with_toolbar_and_error)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        setToolbarTitle(R.string.app_name)

        // Built before setupRouter and the restriction checks below, so the injected fields are in
        // place when those steps use them.
        initCoordinator()

        val intent = intent
        // The same flag tells the router whether to open online storage when checking for
        // onboarding.
        val initialSync = intent.getBooleanExtra(INITIAL_SYNC_REQUEST, false)

        setupRouter(initialSync)

        if (initialSync) {
            val resultCode = getIntent().getIntExtra(INITIAL_SYNC_RESULT_CODE, 0)
            // Result code -1 restores newAccount from the extras and goes straight to the start
            // destination. The early return skips the dialog observers below.
            if (resultCode == -1) {
                val bundle = getIntent()
                newAccount = bundle?.getBooleanExtra(BUNDLE_NEW_ACCOUNT, false)
                    ?: false
                routerViewModel.navigateToStart()
                return
            }

            // For result code 652, enterprise accounts first see a warning activity started with
            // request code 2, whose result onActivityResult turns into navigateToStart; other
            // accounts go to start at once. Any other code clears the stored credentials and
            // initializes the home directory.
            if (resultCode == 652) {
                if (restrictionManager?.isEnterpriseAccount == true) {
                    val intent = Intent(this, NativeWarningActivity::class.java)
                    intent.putExtra("native_warning_message", getString(R.string.expired_roboform_for_business_subscription))
                    startActivityForResult(intent, 2)
                } else {
                    routerViewModel.navigateToStart()
                }
            } else {
                setupActivityData.clear()
                HomeDir.initialize(App.getInstance(), getErrorView(), getSessionController())
            }
            // Every initial-sync path returns here, so the dialog-result observers are registered
            // only when this is not an initial sync.
            return
        } else {
            getSessionController().start()
        }

        // Each handler clears the stored result first so the same click is not handled again. For
        // the redirect dialog it opens the saved URL, resets it, and shows a dimmed progress that
        // stays until onNewIntent reports the redirect.
        navigationModel.positiveClicks.observe(this) {
            when (it) {
                TAG_WARNING_REDIRECT_DIALOG -> {
                    navigationModel.clear()

                    openUrl(loginViewModel.redirectUrl)

                    loginViewModel.updateRedirectUrl("")
                    showProgress(show = true, dim = true)
                }
                TAG_CREATE_NEW_PASSWORD_DIALOG -> {
                    navigationModel.clear()

                    createNewPassword()
                }
            }
        }

        // Cancelling the redirect dialog resets the URL and cancels the running login job;
        // cancelling the new-password dialog only clears the result.
        navigationModel.negativeClicks.observe(this) {
            when (it) {
                TAG_WARNING_REDIRECT_DIALOG -> {
                    navigationModel.clear()

                    loginViewModel.updateRedirectUrl("")

                    // cancel current process
                    loginViewModel.loginJob?.cancel()
                }
                TAG_CREATE_NEW_PASSWORD_DIALOG -> {
                    navigationModel.clear()
                }
            }
        }

    }

    /**
     * When the redirect-done flag is present, it watches the progress dialog's view lifecycle and
     * cancels the login job once that view owner becomes null. The progress is hidden in either
     * case.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra(PROCESS_REDIRECT_DONE, false)) {
            val progress =
                supportFragmentManager.findFragmentByTag(
                    "com.evvitia.roboform.dialog.base_progress_dialog_tag"
                )

            progress?.let { progressDialog ->
                progressDialog.viewLifecycleOwnerLiveData?.observe(this) { owner ->
                    if (owner == null) {
                        loginViewModel.loginJob?.cancel()
                    }
                }
            }
        }
        // hide progress
        showProgress(false)
    }

    /**
     * The home button always returns true. On the password screen it runs the normal back press
     * and then tells registration it left the password step. On the email screen it runs the back
     * handling, ignores its result, and then reports leaving the email step.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val createPasswordFragment =
            supportFragmentManager.findFragmentByTag("CreateAccountPasswordFragment")
        val createEmailFragment =
            supportFragmentManager.findFragmentByTag("CreateAccountEmailFragment")

        return if (item.itemId == android.R.id.home) {
            if (createPasswordFragment != null) {
                onBackPressed()
                registrationViewModel.onBackFromPassword()
            } else if (createEmailFragment != null) {
                handleBackPressed()
                registrationViewModel.onBackFromEmail()
            } else {
                handleBackPressed()
            }
            return true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Shows the progress again if a registration job is still running when the user returns to the
     * screen.
     */
    override fun onResume() {
        super.onResume()

        if (registrationViewModel.registrationJob?.isActive == true) {
            setProgressVisible(true)
        }
    }

    /**
     * Request code 2 is the enterprise warning activity started in onCreate; its result code is
     * not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 2) {
            routerViewModel.navigateToStart()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    fun continueSetup() {
        routerViewModel.navigateToStart()
    }

    /**
     * Calls the base class's onNewIntent with the current intent, so this class's override, with
     * its redirect check and progress hiding, does not run here. It then records the setup start
     * and stores the current time in milliseconds as the last setup time.
     */
    override fun onStartSession() {
        super.onStartSession()
        super.onNewIntent(intent)

        analyticsSender?.trackSetupStarted()
        restrictionManager?.initCanBuy()

        Preferences.setLastSetupTime(Calendar.getInstance().timeInMillis)
    }

    /**
     * Extends the app-level injector with a SetupModule bound to this activity.
     */
    fun createSetupCoordinator(): SetupCoordinator {
        return Injector
            .get(this)
            .plus(SetupModule(this))
    }

    // region private methods
    private fun initCoordinator() {
        // The activity itself is injected right after the coordinator is built, which fills the
        // three injected fields.
        coordinator = createSetupCoordinator()
        coordinator?.inject(this)
    }

    /**
     * Get current fragment’s tag or empty string.
     */
    private val currentFragmentTag: String
        get() = currentFragment?.getFragmentTag() ?: ""
    // endregion

    companion object {
        /**
         * Intent extra keys and dialog tags; the dialog tags double as the values navigationModel
         * reports for button clicks.
         */
        const val INITIAL_SYNC_REQUEST = "INITIAL_SYNC_REQUEST"
        const val INITIAL_SYNC_RESULT_CODE = "INITIAL_SYNC_RESULT_CODE"
        const val BUNDLE_NEW_ACCOUNT = "SetupActivity.bundle_new_account"
        const val BUNDLE_REGISTRATION_ERROR = "SetupActivity.bundle_registration_error"
        const val PROCESS_REDIRECT_DONE = "SetupActivity.PROCESS_REDIRECT_DONE"
        const val TAG_WARNING_REDIRECT_DIALOG = "SetupActivity.WARNING_REDIRECT_DIALOG"
        const val TAG_CREATE_NEW_PASSWORD_DIALOG = "SetupActivity.CREATE_NEW_PASSWORD_DIALOG"
    }
}

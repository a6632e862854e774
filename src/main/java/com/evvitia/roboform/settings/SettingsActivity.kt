/*
 * Hosts the settings screen, in either a single container or a two-pane layout with a section list
 * beside a detail area. The pane mode comes from window size and a test-build preference. It is
 * re-checked after every layout, and a change recreates the activity so onCreate rebuilds the
 * fragments for the new mode. Intent extras pick the first fragment shown: security, new ticket,
 * Chrome autofill or the default category list. The activity also runs the recrypt-or-sync chain,
 * whose pending state survives recreation through the saved bundle and receives activity results,
 * and it offers data removal and login-method refresh for its fragments.
 */
package com.evvitia.roboform.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.license.ExpiredAccountDialog
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.LockModel
import com.evvitia.roboform.permission.OverlayPermission
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.settings.data.Category
import com.evvitia.roboform.settings.fragment.AccountSettingsFragment
import com.evvitia.roboform.settings.fragment.ChromeAutofillFragment
import com.evvitia.roboform.settings.fragment.NewTicketFragment
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.AutofillSettingsUtils
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.RecryptScenario
import unnamed.SettingsSectionsParser
import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.settings.data.Section
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.LayoutIds
import unnamed.LazyProvider
import unnamed.PreferencesSerializer
import unnamed.SettingsDualPaneBinding
import unnamed.StartPageSettings
import unnamed.StringResourceIds2
import unnamed.ViewIds2
import unnamed.ViewLayoutWatcher

/**
 * Fragment placement depends on dualPaneMode: the single-pane container is used only when it is
 * false, and the section and detail containers only when it is true.
 */
class SettingsActivity : ProtectedFragmentsActivity() {
    private lateinit var binding: SettingsDualPaneBinding

    /** True when the activity currently uses settings two-pane layout. */
    private var dualPaneMode = false
    /**
     * Started in onCreate with recreateOnPaneModeChange as its callback and stopped in onDestroy.
     */
    private var layoutListener2: ViewLayoutWatcher? = null

    /**
     * Assigned in onCreate from the injected component; get() is cast to RestrictionManager before
     * policies are loaded.
     */
    lateinit var restrictionManagerProvider: LazyProvider<*>

    /**
     * The recrypt or sync chain in progress; null until launchSyncOrRecrypt runs or a saved bundle
     * restores it, and then fed every activity result.
     */
    private var pendingLoginData: RecryptScenario? = null

    override fun getLogTag(): String {
        return "SettingsActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataBinding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            LayoutIds.a_settings
        ) as SettingsDualPaneBinding
        binding = dataBinding
        // The screen's members come from the app component: purchase service, licence state,
        // restrictions, tabs, settings and the file system (AppComponent.inject).
        val components = AppComponents2.getComponent()
        components.inject(this)
        restrictionManagerProvider = LazyProvider.of(components.restrictionManagerProvider)
        val settingsToolbar = dataBinding.toolbarBinding.toolbar
        setSupportActionBar(settingsToolbar)
        dualPaneMode = isTwoPaneMode()
        // Exactly one of the two layouts is visible: the plain container when single-pane, the
        // dual-pane view when two-pane.
        val z = dualPaneMode
        val container = dataBinding.container
        val j = if (z) {
            View.GONE
        } else {
            View.VISIBLE
        }
        container.setVisibility(j)
        val binding2 = dataBinding.settingsDualPane
        val j1 = if (dualPaneMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding2.setVisibility(j1)
        val rootView = dataBinding.root
        // The watcher calls this after layouts, so a window resize that crosses the size
        // thresholds triggers recreate().
        val task = { recreateOnPaneModeChange() }
        val task2 = ViewLayoutWatcher(rootView, task)
        task2.start()
        layoutListener2 = task2
        // True only when restoring and the saved pane mode differs from the current one; for
        // example, saved true on a tablet and now false after a resize.
        val remembered = savedInstanceState != null && savedInstanceState.getBoolean(
            "SettingsActivity.BUNDLE_DUAL_PANE_SETTINGS"
        ) != dualPaneMode
        if (remembered) {
            // After a mode change the old back stack and the fragments in all three containers
            // belong to the other layout, so they are popped and removed before new ones are
            // added.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val fragmentIds = setOf(
                ViewIds2.container,
                ViewIds2.settingsSectionContainer,
                ViewIds2.settingsDetailContainer
            )
            val allFragments = supportFragmentManager.fragments
            val stale = allFragments.filter { fragmentIds.contains(it.id) }
            if (stale.isNotEmpty()) {
                val host2 = supportFragmentManager
                val transaction = host2.beginTransaction()
                stale.forEach { transaction.remove(it) }
                transaction.commit()
            }
        }
        supportActionBar?.setTitle(StringResourceIds2.settings_activity_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val restrictionManager2 = restrictionManagerProvider.get() as RestrictionManager
        val adminCheck = SettingsAdminCheck(this)
        restrictionManager2.loadPoliciesWithLicense(adminCheck)
        // Fragments are built on a first start, after a mode change, or when a container needed by
        // the current mode is empty; otherwise the restored fragments are kept.
        val container2 = savedInstanceState == null || remembered || if (this.dualPaneMode) {
            supportFragmentManager.findFragmentById(ViewIds2.settingsSectionContainer) == null ||
                supportFragmentManager.findFragmentById(ViewIds2.settingsDetailContainer) == null
        } else {
            supportFragmentManager.findFragmentById(ViewIds2.container) == null
        }
        if (container2) {
            if (this.dualPaneMode) {
                // The section list gets the security title id when the security extra is set, and
                // null otherwise.
                val section = PreferencesSerializer.newCategoryFragment(
                    if (intent.getBooleanExtra(
                            "SettingsActivity.securityIntent",
                            false
                        )
                    ) StringResourceIds2.cm_Options_Security_Title else null
                )
                // No back stack entry and commitAllowingStateLoss are used for both initial panes.
                commitFragment(ViewIds2.settingsSectionContainer, section, false, true)
                val detail: BaseFragment = when {
                    intent.getBooleanExtra("SettingsActivity.securityIntent", false) -> {
                        val security = StringResourceIds2.cm_Options_Security_Title
                        // Sections are flattened into their categories, and the first category
                        // whose id equals the security title id is shown; if none matches, the
                        // account settings appear instead.
                        val categoryList = SettingsSectionsParser(29, resources).parseSettingsXml()
                        val categories = categoryList.asSequence().flatMap { (it as Section).entries.asSequence() }
                        val securityCategory = categories
                            .map { it as Category }
                            .firstOrNull { it.categoryId == security }
                        securityCategory?.let { SettingItemsFragment.newInstance(it) } ?: AccountSettingsFragment()
                    }
                    // The fill-subject extra is copied from the activity intent into the
                    // fragment's own argument key.
                    intent.getBooleanExtra("SettingsActivity.newTicketIntent", false) -> {
                        val extra = intent.getBooleanExtra(
                            "SettingsActivity.EXTRA_FILL_SUBJECT",
                            false
                        )
                        val testIdentifierCached = NewTicketFragment()
                        val bundle2 = Bundle()
                        bundle2.putBoolean("NewTicketFragment.EXTRA_FILL_SUBJECT", extra)
                        testIdentifierCached.setArguments(bundle2)
                        testIdentifierCached
                    }
                    intent.getBooleanExtra("SettingsActivity.AUTOFILL_CHROME", false) -> ChromeAutofillFragment()
                    else -> AccountSettingsFragment()
                }
                commitFragment(ViewIds2.settingsDetailContainer, detail, false, true)
            } else {
                // Single pane checks the extras in the same order as two-pane (security, then new
                // ticket, then Chrome autofill) and falls back to the root category list.
                val primary: BaseFragment = when {
                    intent.getBooleanExtra("SettingsActivity.securityIntent", false) ->
                        PreferencesSerializer.newCategoryFragment(StringResourceIds2.cm_Options_Security_Title)
                    intent.getBooleanExtra("SettingsActivity.newTicketIntent", false) -> {
                        val extra = intent.getBooleanExtra(
                            "SettingsActivity.EXTRA_FILL_SUBJECT",
                            false
                        )
                        val testIdentifierCached = NewTicketFragment()
                        val bundle2 = Bundle()
                        bundle2.putBoolean("NewTicketFragment.EXTRA_FILL_SUBJECT", extra)
                        testIdentifierCached.setArguments(bundle2)
                        testIdentifierCached
                    }
                    intent.getBooleanExtra("SettingsActivity.AUTOFILL_CHROME", false) -> ChromeAutofillFragment()
                    else -> PreferencesSerializer.newCategoryFragment(null)
                }
                replaceFragment(primary)
            }
        }
        val intent2 = intent
        // A null intent counts as no recrypt request.
        val shouldRecrypt = if (intent2 != null) {
            intent2.getBooleanExtra(
                "SettingsActivity.EXTRA_REENCRYPT_DATA",
                false
            )
        } else {
            false
        }
        // A recreated screen carries on with the chain it started instead of starting it again.
        if (savedInstanceState != null && savedInstanceState.containsKey("SettingsActivity.BUNDLE_RECRYPT_FLAG")) {
            // The pending chain is rebuilt from the keys onSaveInstanceState writes, which exist
            // only when a chain was pending.
            pendingLoginData = RecryptScenario().apply {
                this.flag = savedInstanceState.getBoolean("SettingsActivity.BUNDLE_RECRYPT_FLAG")
                this.target = savedInstanceState.getSerializable("SettingsActivity.BUNDLE_RECRYPT_METHOD")
            }
        }
        // The chain starts only on the first creation, so recreating the screen does not launch it
        // a second time.
        if (shouldRecrypt && savedInstanceState == null) {
            launchSyncOrRecrypt(false, intent.extras, null)
        }
    }

    /**
     * Run after each layout of the content: when the window's size now calls for the other pane
     * mode, the screen is recreated, and onCreate rebuilds the fragments for the new mode.
     */
    private fun recreateOnPaneModeChange() {
        if (isTwoPaneMode() != dualPaneMode) {
            recreate()
        }
    }

    override fun onDestroy() {
        // The watcher is stopped here so it no longer calls recreate on this destroyed activity.
        val listener2Local = layoutListener2
        listener2Local?.stop()
        layoutListener2 = null
        super.onDestroy()
    }

    fun replaceMainFragment(fragment: BaseFragment) {
        // Adds a back stack entry with a normal commit, so back returns to the previous fragment
        // in that container.
        val container = if (dualPaneMode) {
            ViewIds2.settingsDetailContainer
        } else {
            ViewIds2.container
        }
        commitFragment(container, fragment, true, false)
    }

    fun showDetailOrPrimaryFragment(fragment: BaseFragment) {
        // In two-pane mode the detail container is replaced without a back stack entry, so back
        // does not step through earlier details; in single pane it goes through
        // replaceMainFragment and is stacked.
        val destination = if (dualPaneMode) {
            SettingsDualPanePolicy.CategoryDestination.DETAIL
        } else {
            SettingsDualPanePolicy.CategoryDestination.PRIMARY
        }
        if (destination == SettingsDualPanePolicy.CategoryDestination.DETAIL) {
            commitFragment(ViewIds2.settingsDetailContainer, fragment, false, false)
        } else {
            replaceMainFragment(fragment)
        }
    }

    override fun dismissOverlays() {
        // Without a valid licence the screen closes, but the base overlay handling still runs.
        if (!accountLicenseInfoHelper.isLicenseOk()) {
            finish()
        }
        super.dismissOverlays()
    }

    override fun handleKeyEvent(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Key code 4 is consumed and routed to the same handling as back; every other key returns
        // false so it is not handled here.
        if (keyCode == 4) {
            navigateBackOrFinish()
            return true
        }
        return false
    }

    /**
     * Opens the system accessibility settings in a new task (the accessibility row, once consent
     * was given), as the result of request 1100 does.
     */
    fun openAccessibilitySettings() {
        val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
        AutofillSettingsUtils.openSettings(this, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 1100 reopens accessibility settings in a new task only while the overlay
        // permission is still needed.
        if (requestCode == 1100 && OverlayPermission.isOverlayPermissionNeeded()) {
            val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
            val addFlags = intent.addFlags(268435456)
            AutofillSettingsUtils.openSettings(this, addFlags)
        }
        val pendingLoginData2 = pendingLoginData
        // Every result is passed to the pending chain, if any, before the base class sees it.
        pendingLoginData2?.handleActivityResult(this, requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        navigateBackOrFinish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The up arrow behaves exactly like back.
        return if (itemId == android.R.id.home) {
            navigateBackOrFinish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can tell whether the pane mode changed across recreation.
        outState.putBoolean("SettingsActivity.BUNDLE_DUAL_PANE_SETTINGS", dualPaneMode)
        pendingLoginData?.let {
            outState.putBoolean("SettingsActivity.BUNDLE_RECRYPT_FLAG", it.flag)
            // The target is cast to LoginMethod? so it can be stored as a Serializable.
            outState.putSerializable("SettingsActivity.BUNDLE_RECRYPT_METHOD", it.target as LoginMethod?)
        }
        super.onSaveInstanceState(outState)
    }

    fun launchSyncOrRecrypt(
        convertData: Boolean,
        extraBundle: Bundle?,
        method: LoginMethod?
    ) {
        val flags = 603979776
        // The scenario is stored before any launch so the result and saved state handlers can find
        // it.
        pendingLoginData = RecryptScenario().apply {
            this.flag = convertData
            this.target = method
        }
        // An expired or forced password change goes to RecryptDataActivity with the caller's
        // extras, which first get the convert-data flag added, under request code 1.
        if (extraBundle != null && (extraBundle.getBoolean("RecryptDataActivity.PASSWORD_EXPIRED", false) ||
                extraBundle.getBoolean("RecryptDataActivity.FORCE_PASSWORD_CHANGE", false))
        ) {
            val intent = Intent(this, RecryptDataActivity::class.java)
            val flags2 = intent.addFlags(flags)
            val k = pendingLoginData
            if (k != null) {
                extraBundle.putBoolean("RecryptDataActivity.BUNDLE_CONVERT_DATA", k.flag)
            }
            flags2.putExtras(extraBundle)
            startActivityForResult(flags2, 1)
            return
        }
        // An invalid licence also opens RecryptDataActivity under request 1, but with no extras.
        if (!accountLicenseInfoHelper.isLicenseOk()) {
            val intent = Intent(this, RecryptDataActivity::class.java)
            val flags2 = intent.addFlags(flags)
            startActivityForResult(flags2, 1)
            return
        }
        // Otherwise sync runs under request code 0.
        val syncIntent = Intent(this, SyncActivity::class.java)
        val launchIntent = syncIntent.addFlags(flags)
        startActivityForResult(launchIntent, 0)
    }

    fun navigateBackOrFinish() {
        try {
            val fragments = supportFragmentManager.fragments
            // An open ExpiredAccountDialog takes back first: it gets its own onBackPressed and
            // then one back stack entry is popped.
            for (fragment in fragments) {
                if (fragment is ExpiredAccountDialog) {
                    fragment.onBackPressed()
                    supportFragmentManager.popBackStackImmediate()
                    return
                }
            }

            // With nothing on the back stack the loop falls through to finish().
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStackImmediate()
                return
            }
        } catch (unused: IllegalStateException) {
            // Back stack can't be changed in this state; just close the screen.
        }
        finish()
    }

    fun isTwoPaneMode(): Boolean {
        // The result is true only when all of these hold: a test build, the two-pane preference
        // enabled, and a size of at least 600 by 480 as reported by getScreenSizeDp. For example,
        // 800x1280 gives true, while 360x640 fails on width; outside test builds it is always
        // false.
        val windowSize = WindowSizeUtils.getScreenSizeDp(this)
        val preferences = StartPageSettings.preferences
        val useTwoPane = if (AppCompanion.isTestBuild()) {
            preferences.getBoolean("key_pref_use_two_pane_settings_on_tablets", false)
        } else {
            false
        }
        val a = windowSize.width
        val b = windowSize.height
        return useTwoPane && a > 0 && b > 0 && a >= 600 && b >= 480
    }

    fun commitFragment(
        containerId: Int,
        fragment: BaseFragment,
        addToBackStack: Boolean,
        skipImmediate: Boolean
    ) {
        // The fragment's log tag is reused as both the fragment tag and the back stack entry name.
        currentFragmentTag = fragment.getLogTag()
        val host = supportFragmentManager
        val transaction = host.beginTransaction()
        transaction.replace(containerId, fragment, currentFragmentTag)
        if (addToBackStack) {
            transaction.addToBackStack(currentFragmentTag)
        }
        // When the last flag is true, commitAllowingStateLoss is used; otherwise the commit is a
        // plain commit.
        if (skipImmediate) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
    }

    fun dropAllData() {
        // The lock state is set before removal begins, and the coroutine is tied to this
        // activity's lifecycle.
        setLockState(true)
        lifecycleScope.launch(Dispatchers.Main) {
            val result = LockModel.removeAllData(this@SettingsActivity)
            // Success restarts the app; a failure shows its message, or a fixed fallback text, and
            // closes the screen.
            if (result.isSuccess) {
                LockModel.restartApp()
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                Toast.makeText(
                    this@SettingsActivity,
                    error.message ?: "removed data error",
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        }
    }

    suspend fun switchLoginMethod() {
        // One error info object is shared by both library calls.
        val result = SibErrorInfo()
        val onlineMethod = RFlib.getOnlinePassword(result)
        val loginMethodToSwitch = RFlib.getLoginMethodToSwitch(authToken = onlineMethod, info = result)
        val loginMethod = loginMethodToSwitch.loginMethod
        // No method to switch to stores none (Preferences removes the key).
        val loginMethod2 = loginMethod?.let { RFlib.loginMethod(it) }
        Preferences.setLoginMethodToSwitch(loginMethod2)
        // The preference is written on the caller's dispatcher; only the fragment reload switches
        // to the main thread, and only if a SettingItemsFragment is registered under that tag.
        withContext(Dispatchers.Main) {
            val fragment = supportFragmentManager
                .findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag") as? SettingItemsFragment
            fragment?.reloadItems()
        }
    }

    /**
     * The coroutine SettingsAdminCheck starts for company admins once the policies are loaded:
     * the login method they can switch to is read again ([switchLoginMethod]).
     */
    fun switchLoginMethodTask(): suspend CoroutineScope.() -> Unit = {
        switchLoginMethod()
    }

    companion object {
        const val REQUEST_CODE_NONE = 0

        /**
         * The intent carries no extras, so onCreate shows the default fragments.
         */
        fun newInstance(context: Context?): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}

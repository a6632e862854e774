/*
 * Shows one group of settings as a list and carries out each change the user makes to it.
 * reloadItems walks the group's items and lets invalidateItem refresh each one's flags and texts
 * from preferences, restrictions and the integration-service state. It then keeps the visible
 * items and hands them to the adapter, and nearly every observer, coroutine and change handler
 * here ends by calling it again. A click reaches onSettingItemChanged through itemClickListener
 * with the item's resId; that method writes a preference, opens a screen, or asks showDialogById
 * for a dialog built by createDialog from a request code. onCreate must run before the view
 * exists, because it fills the services and the adapter that every reload uses.
 */
package com.evvitia.roboform.settings.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillManager
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.IntegrationServiceStateRepository
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachNotificationLevel
import com.evvitia.roboform.dialog.MasterPasswordDialog
import com.evvitia.roboform.dialog.secure.setup.RegisterBiometricDialog
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.dialog.secure.setup.SetupBiometricDialog
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog
import com.evvitia.roboform.dialog.settings.BlockedListDialog
import com.evvitia.roboform.dialog.settings.ChooseDefaultActionDialog
import com.evvitia.roboform.dialog.settings.ChooseLockAppTimeoutDialog
import com.evvitia.roboform.dialog.settings.ChooseSearchEngineDialog
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog
import com.evvitia.roboform.dialog.settings.EditLogoutTimeDialog
import com.evvitia.roboform.dialog.settings.ExternalAppFillingDialog
import com.evvitia.roboform.dialog.settings.LastStateTimeoutDialog
import com.evvitia.roboform.dialog.license.LicenseViewModel
import unnamed.SettingItemsAdapter
import com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog
import com.evvitia.roboform.dialog.settings.RadioButtonDialog
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.gridpage.ReorderHomeIconsActivity
import com.evvitia.roboform.permission.PermissionChecker
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.securewizard.SecureWizardActivity
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.adblock.WhitelistFragment
import com.evvitia.roboform.settings.data.SettingItem
import com.evvitia.roboform.settings.data.SettingsGroup
import com.evvitia.roboform.settings.domainequive.DomainEquivFragment
import com.evvitia.roboform.settings.logs.LogListActivity
import com.evvitia.roboform.settings.viewmodel.BreachNotificationLevelViewModel
import com.evvitia.roboform.settings.web.DesktopSiteModeExceptionsFragment
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.ParentalControlSchedule
import com.evvitia.roboform.util.telemetry.TelemetryChartsFragment
import com.evvitia.roboform.web.TabControl
import dev.tornelor.biometric.compat.BiometricApi
import dev.tornelor.biometric.compat.BiometricAuthRequest
import dev.tornelor.biometric.compat.BiometricConfirmation
import dev.tornelor.biometric.compat.BiometricProviderType
import dev.tornelor.biometric.compat.BiometricType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModelLazy
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.perf.FirebasePerformance
import unnamed.AppLocaleInfo
import unnamed.AppLocalePreferences
import unnamed.BindingInflater
import com.evvitia.roboform.secure.BiometricHelper
import unnamed.LogConfig
import unnamed.BrowserSettingsViewModel
import unnamed.CommonStrings
import unnamed.DialogFactory
import unnamed.AppComponents2
import unnamed.DebugLog
import unnamed.DesktopSiteOverrides
import com.evvitia.roboform.preferences.Preferences
import unnamed.Drawables
import unnamed.FItemListBinding
import unnamed.ImportFragment
import unnamed.Integers
import unnamed.Layouts
import unnamed.MessageQueue
import unnamed.MiscHelpers
import unnamed.NotificationUtil
import com.evvitia.lib_util.util.logs.RfLogger as RfLog
import unnamed.ScreenProtector
import unnamed.SecurityViewModel
import com.evvitia.roboform.settings.SettingsProvider
import unnamed.SettingsRefreshViewModel
import unnamed.SettingsViewModel
import unnamed.SnackbarMessage
import unnamed.StarterIntents
import unnamed.StringArrays
import unnamed.Strings
import unnamed.ToastHelper
import com.evvitia.roboform.util.setVisible

class SettingItemsFragment : BaseFragment() {

    /**
     * Warms the cached disabled-authentication value on IO in onViewCreated; kept so that a
     * recreated view cancels the earlier run before starting another.
     */
    var disabledAuthenticationJob: Job? = null
    /**
     * Reads the autofill-offer policy on IO into autoFillOfferPolicy and then reloads; cancelled
     * and restarted each time the view is created.
     */
    var autoFillOfferJob: Job? = null
    /**
     * Null until autoFillOfferJob finishes; invalidateItem treats null the same as false, so the
     * autofill-offer switch stays unlocked until the policy is known.
     */
    var autoFillOfferPolicy: Boolean? = null
    /**
     * Background load of DesktopSiteOverrides started by invalidateItem; a new load starts only
     * when this one is null or no longer active, so repeated reloads do not pile up loads.
     */
    var desktopSiteJob: Job? = null
    /**
     * The latest integration-state refresh; refreshIntegrationServiceState cancels it before
     * starting the next one.
     */
    var integrationServiceJob: Job? = null
    /**
     * True while a changeIntegrationService block runs; it greys out the accessibility and native
     * autofill switches, and further changeIntegrationService calls return at once while it is
     * set.
     */
    var integrationServiceChanging = false
    /**
     * Set in onCreateView; the isInitialized checks in the parental control branch and in onResume
     * cover calls that come before the view exists.
     */
    lateinit var binding: FItemListBinding

    /**
     * Read from the arguments in onCreate; while null, reloadItems produces an empty list and
     * refreshIntegrationServiceState does nothing.
     */
    var settingsGroup: SettingsGroup? = null
    /**
     * Created in onCreate and replaced by a fresh instance in every onResume that finds a view.
     */
    lateinit var adapter: SettingItemsAdapter
    /**
     * This and the services below are taken from the app component in onCreate, only inside its
     * activity block; reloads and handlers read them without further checks.
     */
    lateinit var restrictionManager: RestrictionManager
    lateinit var tabControl: TabControl
    lateinit var settingsProvider: SettingsProvider
    lateinit var fileImageService: FileImageService
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var parentalControlSchedule: ParentalControlSchedule

    /**
     * Icon-cache reload started by the clear-icon-cache item; a second tap cancels the running job
     * before launching a new one.
     */
    var reloadIconsJob: Job? = null

    /**
     * Collects the snackbar messages that the parental control branch of invalidateItem creates.
     */
    val disposables = MessageQueue()

    /**
     * Every ViewModelLazy here uses the activity's store, factory and extras, so each view model
     * is shared with the activity and anything else asking for the same class there, and is
     * created on first value access.
     */
    val viewModelLazy1 = ViewModelLazy(
        SettingsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    val viewModelLazy2 = ViewModelLazy(
        SecurityViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Its updated signal, like those of the other view models, only triggers a full reload in
     * onViewCreated.
     */
    val viewModelLazy3 = ViewModelLazy(
        SettingsRefreshViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    val viewModelLazy5 = ViewModelLazy(
        BrowserSettingsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    val viewModelLazy4 = ViewModelLazy(
        LicenseViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Supplies the breach notification level LiveData behind breachLevelObserver, and receives the
     * level chosen by the two breach-monitoring items.
     */
    val viewModelLazy6 = ViewModelLazy(
        BreachNotificationLevelViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /** The activity's dialog presses, radio-button picks and biometric setup answers, read by SettingItemsCallback. */
    @JvmField
    val recoveryViewModel = ViewModelLazy(
        unnamed.CompromisedDialog::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    @JvmField
    val wizardViewModel = ViewModelLazy(
        unnamed.RadioButtonDialogState::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    @JvmField
    val authViewModel = ViewModelLazy(
        unnamed.ViewModelWithLiveData::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory },
        { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Kept as a field so that one observer instance is registered on the breach level; the value
     * is ignored and the whole list is rebuilt.
     */
    val breachLevelObserver = Observer<Any?> {
        reloadItems()
    }

    /**
     * Forwards the item's current resId, so a resId rewritten in invalidateItem changes
     * which branch handles the click.
     */
    val itemClickListener: (SettingItem, Boolean) -> Unit = { item, checked ->
        onSettingItemChanged(item.resId, checked)
    }

    /**
     * Rebuilds the visible list from scratch. It reads the license and integration-service state
     * once, refreshes every item of the group, keeps those whose isVisible is true in group order,
     * swaps them into the adapter and calls the lock timer's restart. An IllegalStateException,
     * such as requireContext or requireActivity on a detached fragment, ends the reload with the
     * adapter left as it was.
     */
    fun reloadItems() {
        try {
            val list = ArrayList<SettingItem>()

            // Computed once per reload and passed to every item, so all branches see the same
            // license answer.
            val isNotEnterprise = !accountLicenseInfoHelper.isLicenseActive()
            // The current value of the state flow, null before the repository has published one;
            // null makes all three flags below false.
            val activationPolicy = IntegrationServiceStateRepository.getInstance(requireContext()).stateFlow.value
            // True when the state reports the autofill service enabled or selected; it decides
            // visibility of the Chrome filling and inline items and the checked state of the
            // native autofill switch.
            val adBlockDisabled = activationPolicy != null &&
                    (activationPolicy.autofillServiceEnabled || activationPolicy.autofillSelected)
            // Gates visibility of the accessibility item.
            val integrationAvailable = activationPolicy != null && activationPolicy.accessibilityServiceConfigured
            // Becomes the checked state of the accessibility item.
            val androidAutofillDisabled = activationPolicy != null && activationPolicy.accessibilityServiceEnabled

            // Items are changed in place, so flags written here stay on the group's SettingItem
            // objects between reloads; a branch that sets isVisible only in some cases leaves the
            // old value in the others.
            settingsGroup?.items?.forEach { settingItem ->
                invalidateItem(
                    settingItem,
                    isNotEnterprise,
                    adBlockDisabled,
                    integrationAvailable,
                    androidAutofillDisabled
                )

                if (settingItem.isVisible) {
                    list.add(settingItem)
                }
            }

            // notifyDataSetChanged redraws every row, since no per-item change is reported.
            adapter.items.clear()
            adapter.items = list
            adapter.notifyDataSetChanged()

            // Runs after every completed reload, including those set off by observers rather than
            // by the user.
            LockTimer.restartInactivityTimer()
        } catch (e: IllegalStateException) {
            // The reload is dropped without notice; the next trigger rebuilds the list.
            return
        }
    }

    /**
     * Updates visibility, checked state, description, lock and enabled flags of one item, keyed by
     * its resId. Items without a branch of their own are visible only when isNotEnterprise is
     * false, which means only when the license is active. This runs on every reload, so each
     * branch must be cheap or must push its slow work into a coroutine.
     */
    fun invalidateItem(
        item: SettingItem,
        isNotEnterprise: Boolean,
        adBlockDisabled: Boolean,
        integrationAvailable: Boolean,
        androidAutofillDisabled: Boolean
    ) {
        // Throws IllegalStateException once the fragment is detached, which reloadItems catches.
        val context = requireActivity()
        when (item.resId) {
            Strings.disableAnalyticsAndCrashlytics -> {
                item.description = context.getString(Strings.disableAnalyticsAndCrashlyticsDescription)
                // The stored flag means tracking enabled and defaults to true, so the switch shows
                // its inverse and is unchecked until tracking is turned off.
                item.isChecked = !AppPreferences.preferences.getBoolean("pref_firebase_tracking", true)
            }

            Strings.cm_Mobile_Prefs_NewTabStartupMode -> {
                item.isVisible = !isNotEnterprise
                // The description is filled in a coroutine that starts at once when already on the
                // main thread; it may finish after reloadItems has pushed the list, hence its own
                // notifyDataSetChanged.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    item.description = context.getString(settingsProvider.getOpenNewTabOn().stringResId)
                    adapter.notifyDataSetChanged()
                }
            }

            Strings.pref_theme_title -> {
                val currentTheme = AppPreferences.getThemeIndex()
                // The stored index is compared with the dark and system index resources; any other
                // value, light included, shows the light scheme name.
                val themeName = when (currentTheme) {
                    context.resources.getInteger(Integers.theme_dark_idx) -> {
                        context.getString(Strings.pref_dark_scheme)
                    }

                    context.resources.getInteger(Integers.theme_system_idx) -> {
                        context.getString(Strings.pref_system_scheme)
                    }

                    else -> {
                        context.getString(Strings.pref_light_scheme)
                    }
                }

                item.description = themeName
            }

            Strings.pref_action_by_tap_on_passcard_title -> {
                // Shown only when isNotEnterprise is false and the passcard action is not hidden.
                item.isVisible = (!isNotEnterprise && !AppPreferences.isPasscardActionHidden())
                val textArray = arrayOf(
                    context.getString(Strings.view_action),
                    context.getString(Strings.action_log_in)
                )

                // Index 1 (log in) is shown when the browser loads by tap, otherwise index 0
                // (view).
                item.description = if (Preferences.isLoadBrowserByTap) textArray[1] else textArray[0]
            }

            Strings.pref_lock_on_exit -> {
                item.isVisible = !isNotEnterprise
                item.description = context.getString(settingsProvider.getLockOnExitAction().titleRes)
            }

            Strings.pref_lock_app_timeout_title -> {
                item.isVisible = !isNotEnterprise
                val selectionLockTimesStrings =
                    context.resources.getStringArray(StringArrays.pref_lock_string_times)
                // Index 0 of the lock time titles is a template filled with a custom duration; any
                // other index is shown as written.
                val currenIndex = SecurePreferences.getLockTime(context)

                item.description = if (currenIndex == 0) {
                    // The custom duration is shown in whole minutes from 60000 ms up, else in
                    // whole seconds; for example 90000 ms gives 1 min by integer division and
                    // 45000 ms gives 45 sec.
                    val currentLockTime = if (SecurePreferences.getLockTimeMillis(context, 0) >= 60000L) {
                        val time = SecurePreferences.getLockTimeMillis(context, 0) / 60000L
                        String.format(context.getString(CommonStrings.time_min), time.toString())
                    } else {
                        val time = SecurePreferences.getLockTimeMillis(context, 0) / 1000L
                        String.format(context.getString(CommonStrings.time_sec), time.toString())
                    }

                    String.format(selectionLockTimesStrings[currenIndex], currentLockTime)
                } else {
                    selectionLockTimesStrings[currenIndex]
                }
            }

            Strings.pref_unlock_app_method_title -> {
                // An SSO account on the master password lock type shows the SSO label; any other
                // case shows the lock type's own name.
                item.description = if (SecurePreferences.lockType == SecurePreferences.LockType.MASTER_PASSWORD &&
                    restrictionManager.loginMethodIsSSO
                ) {
                    context.getString(Strings.cm_Iphone_Prefs_SSO)
                } else {
                    context.getString(SecurePreferences.lockType.nameRes)
                }
            }

            Strings.pref_lock_roboform_biometric -> {
                val authenticationType = SecurePreferences.getCachedDisabledAuthentication()
                // Hidden when biometric or all authentication is disabled; otherwise visible only
                // if the combined request detects biometric hardware, which is checked again on
                // every reload.
                item.isVisible = if (authenticationType != SecurePreferences.DisabledAuthenticationType.DISABLED_BIOMETRIC &&
                    authenticationType != SecurePreferences.DisabledAuthenticationType.DISABLED_ALL
                ) {
                    val request = BiometricAuthRequest(
                        BiometricApi.AUTO,
                        BiometricType.BIOMETRIC_ANY,
                        BiometricConfirmation.ANY,
                        BiometricProviderType.COMBINED
                    )
                    val hardwareDetected = BiometricHelper.checkAvailability(request, true).hardware.isDetected
                    if (LogConfig.enabled) {
                        DebugLog.log(
                            1,
                            "BiometricLogging",
                            arrayOf<Any>("BiometricManagerCompat.isHardwareDetected for $request return $hardwareDetected")
                        )
                    }
                    hardwareDetected
                } else {
                    false
                }
                // Checked state follows whether biometric lock is on, set even when the item is
                // hidden.
                item.isChecked = SecurePreferences.isBiometricLock()
            }

            Strings.pref_pincode_title -> {
                // Appears only while the PIN lock is active.
                item.isVisible = SecurePreferences.isPinLock()
            }

            Strings.cm_Iphone_Mandatory_MP_Entry -> {
                val timeoutEntries = context.resources.getStringArray(StringArrays.pref_logoff_time_titles)

                // The expiry timer id is read from DataStore in a coroutine; a null id falls back
                // to the last title in the array, and the coroutine redraws the list itself.
                lifecycleScope.launch(Dispatchers.Main.immediate) {
                    val currentLogoffIndex = DataStoreHelper.getPasswordExpireTimerId(context) ?: timeoutEntries.lastIndex
                    item.description = timeoutEntries[currentLogoffIndex]
                    adapter.notifyDataSetChanged()
                }

                // Hidden for the master password lock type and whenever isNotEnterprise is true.
                item.isVisible = !(SecurePreferences.lockType == SecurePreferences.LockType.MASTER_PASSWORD ||
                        isNotEnterprise)
            }

            Strings.pref_allow_make_screenshots_title -> {
                item.isChecked = AppPreferences.getAllowScreenshots()
            }

            Strings.prefAutoclearClipboard -> {
                item.description = context.getString(Strings.prefAutoclearClipboardDescription)
                // Shown as on only if the preference is on and both notifications and the
                // clipboard channel are enabled; turning notifications off later makes it show off
                // without changing the preference.
                item.isChecked = AppPreferences.preferences.getBoolean("pref_auto_clear_clipboard", false) &&
                        NotificationUtil.areNotificationsEnabled() &&
                        NotificationUtil.isChannelEnabled("CLIPBOARD_NOTIFICATION_CHANNEL_ID")
            }

            Strings.parental_control_title -> {
                val preferences = AppPreferences.preferences
                // Visible only while parental control mode is on for the device.
                item.isVisible = preferences.getBoolean("pref_parental_control_mode_on_device", false)
                item.description = context.getString(Strings.parental_control_description)
                item.isChecked = preferences.getBoolean("pref_parental_control_support_allowed", false)

                // When support is not allowed but the schedule still reports an active state, the
                // schedule is reset and a snackbar is queued whose callback calls
                // onSettingItemChanged with the parental control id, which opens the master
                // password dialog. The binding check skips all this before onCreateView.
                if (::binding.isInitialized &&
                    !preferences.getBoolean("pref_parental_control_support_allowed", false) &&
                    parentalControlSchedule.parentalControlState.value == true
                ) {
                    parentalControlSchedule.reset()
                    val message = SnackbarMessage(
                        binding.coordinatorLayout,
                        getString(Strings.parental_control_message),
                        null
                    ) {
                        onSettingItemChanged(Strings.parental_control_title, true)
                    }
                    disposables.add(message)
                }
            }

            Strings.cm_Mobile_Prefs_Compromised_Passwords -> {
                // Hidden for enterprise accounts and whenever isNotEnterprise is true.
                item.isVisible = !(restrictionManager.isEnterpriseAccount || isNotEnterprise)
            }

            Strings.cm_Options_ShowCompromisedPasswordsIndicator -> {
                item.isVisible = !isNotEnterprise
                // The enterprise check overrides the license-based visibility set just above.
                if (restrictionManager.isEnterpriseAccount) {
                    item.isVisible = false
                }
                // The preference is stored negatively, so the switch shows its inverse.
                item.isChecked = !Preferences.dontShowCompromisedPasswordsIndicator
                item.description = context.resources.getString(Strings.cm_Options_ShowCompromisedPasswordsIndicator_Tip)
            }

            Strings.cm_Mobile_WipeDataOnExceedingFailedLogInAttempts -> {
                item.isVisible = !isNotEnterprise
                // A policy requiring the wipe locks the switch and forces it on; without it the
                // switch shows the user's own preference, default off.
                val wipeOnEx = restrictionManager.deleteLocalDataOnIncorrectMP()
                item.isLocked = wipeOnEx
                item.isChecked = wipeOnEx ||
                        AppPreferences.preferences.getBoolean("pref_wipe_dataV2", false)
            }

            Strings.cm_Mobile_Prefs_Account_Recovery_Title -> {
                // Only enterprise non-admins are bound by the restore-disable value from RFlib;
                // admins and non-enterprise accounts always get false here.
                val isDisabled = if (restrictionManager.isEnterpriseAccount &&
                    !restrictionManager.isCompanyAdmin
                ) {
                    RFlib.GetDisableMPRestore()
                } else {
                    false
                }

                // Usable only with biometric lock on and no policy block.
                item.isEnabled = SecurePreferences.isBiometricLock() && !isDisabled
                val authenticationType = SecurePreferences.getCachedDisabledAuthentication()
                // Hidden when biometrics are disabled by authentication settings, unsupported, or
                // the login method is SSO.
                item.isVisible = authenticationType != SecurePreferences.DisabledAuthenticationType.DISABLED_BIOMETRIC &&
                        authenticationType != SecurePreferences.DisabledAuthenticationType.DISABLED_ALL &&
                        BiometricHelper.isBiometricSupported() &&
                        !restrictionManager.loginMethodIsSSO

                item.isChecked = Preferences.shouldRestorePasswordWithBiometrics() && !isDisabled

                // With biometric lock off, the description names the biometric setting by its
                // title, the one the user has to turn on first.
                item.description = if (SecurePreferences.isBiometricLock()) {
                    context.resources.getString(Strings.cm_Mobile_master_password_restore_settings_description_on)
                } else {
                    context.resources.getString(
                        Strings.cm_Mobile_Prefs_Account_Recovery_Tip_Disabled_Biometrics,
                        getString(Strings.pref_lock_roboform_biometric)
                    )
                }

                item.isLocked = isDisabled
            }

            Strings.cm_Mobile_Prefs_Account_Recovery_Action -> {
                // Same policy check as the recovery switch above.
                val isDisabled = if (restrictionManager.isEnterpriseAccount &&
                    !restrictionManager.isCompanyAdmin
                ) {
                    RFlib.GetDisableMPRestore()
                } else {
                    false
                }

                // Enabled only when restore with biometrics is on and policy does not block it;
                // SSO accounts do not see it at all.
                item.isEnabled = Preferences.shouldRestorePasswordWithBiometrics() && !isDisabled

                item.isLocked = isDisabled
                item.isVisible = !restrictionManager.loginMethodIsSSO
            }

            Strings.pref_set_master_password_title -> {
                // Hidden when policy forbids changing the master password or the login method is
                // SSO.
                item.isVisible = !(restrictionManager.disableMasterPasswordChangeState ||
                        restrictionManager.loginMethodIsSSO)
            }

            // Both login-method buttons share this branch. resId is rewritten to match the
            // pending method, and itemClickListener passes resId on, so the rewrite also
            // decides which click branch runs. Non-admins are hidden here, and nothing in this
            // branch sets isVisible back to true.
            Strings.cm_Options_ChangeLoginMethod_Button_SSO,
            Strings.cm_Options_ChangeLoginMethod_Button_MP -> {
                if (!restrictionManager.isCompanyAdmin) {
                    item.isVisible = false
                }

                // An empty or missing stored method means no switch is pending, and the null
                // branch below hides the button.
                val loginMethod = AppPreferences.preferences
                    .getString("pref_login_method_to_switch", "")
                    ?: ""

                val loginMethodType = if (loginMethod.isNotEmpty()) {
                    RFlib.loginMethod(loginMethod)
                } else {
                    null
                }

                when (loginMethodType) {
                    null -> {
                        item.isVisible = false
                    }

                    LoginMethod.ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD -> {
                        item.resId = Strings.cm_Options_ChangeLoginMethod_Button_MP
                    }

                    LoginMethod.ACCOUNT_LOGIN_METHOD_SSO -> {
                        item.resId = Strings.cm_Options_ChangeLoginMethod_Button_SSO
                    }
                }
            }

            Strings.enable_autofill_notification_dialog_accessility_title -> {
                // Visible when accessibility is configured, checked when it is enabled, and greyed
                // out while a service change runs.
                item.isVisible = integrationAvailable
                item.isChecked = androidAutofillDisabled
                item.isEnabled = !integrationServiceChanging
                item.description = context.resources.getString(Strings.accessibility_settings_description)
            }

            Strings.pref_apply_chrome_filling -> {
                // Locked unless the account uses one-file storage; visible only when the autofill
                // service is on or selected.
                item.isLocked = !AppPreferences.isAccountOneFile()
                item.isVisible = adBlockDisabled
                item.description = context.resources.getString(Strings.pref_apply_chrome_filling_description)
            }

            Strings.pref_native_autofill -> {
                item.isLocked = !AppPreferences.isAccountOneFile()
                item.isChecked = adBlockDisabled
                // Disabled while a change runs or before the integration state has loaded.
                item.isEnabled = !integrationServiceChanging &&
                        IntegrationServiceStateRepository.getInstance(context).stateFlow.value != null
                item.description = context.resources.getString(Strings.autofill_settings_description)
            }

            Strings.pref_inline_suggestion_enabled -> {
                item.isChecked = AppPreferences.preferences.getBoolean("enable_inline_suggestion_pref", false)
                // Shown only on API 30 (Android 11) and newer, and only with the autofill service
                // on or selected.
                item.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && adBlockDisabled
                item.description = context.resources.getString(Strings.inline_suggestion_warning)
            }

            Strings.pref_bypass_autofill_inline_bug_with_clipboard -> {
                val preferences = AppPreferences.preferences
                item.isChecked = preferences.getBoolean("bypass_autofill_inline_bug_with_clipboard", false)
                // Shown only where the inline suggestion item itself is shown and that option is
                // turned on.
                item.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        preferences.getBoolean("enable_inline_suggestion_pref", false) &&
                        adBlockDisabled
                item.description =
                    context.resources.getString(Strings.pref_bypass_autofill_inline_bug_with_clipboard_description)
            }

            Strings.cm_Mobile_TOTP_AutoCopyTotpTitle -> {
                val preferences = AppPreferences.preferences
                // Auto copy of TOTP counts as on when never set.
                item.isChecked = preferences.getBoolean("key_pref_autoCopyTotp", true)
                item.description = context.resources.getString(Strings.cm_Mobile_TOTP_AutoCopyTotpHint)
            }

            Strings.cm_AdminCenter_PoliciesTabView_DomainsAndWebsControls -> {
                item.description = context.resources.getString(Strings.cm_Mobile_blockedListDescription)
            }

            Strings.pref_browser_search_agent_title -> {
                item.description = Preferences.defaultSearchEngineTitle
            }

            Strings.browser_site_view -> {
                // Maps the global mode's ordinal to its label: 0 default view, 1 mobile site, 2
                // desktop site; any other ordinal throws.
                val currentSiteView = when (Preferences.desktopSiteGlobalMode.ordinal) {
                    0 -> Strings.browser_default_view
                    1 -> Strings.browser_mobile_site
                    2 -> Strings.browser_desktop_site
                    else -> throw NoWhenBranchMatchedException()
                }

                item.description = getString(currentSiteView)
            }

            Strings.browser_desktop_mode_exceptions -> {
                val list = DesktopSiteOverrides.instance
                // Visible only once the overrides are loaded and contain at least one entry.
                item.isVisible = list != null && list.getOverrides().isNotEmpty()

                // While the overrides are not loaded, a load runs on IO under the view lifecycle
                // and then rebuilds the list on Main so this branch runs again. Before the view
                // exists nothing starts; the reloads from onViewCreated come back here.
                if (list == null) {
                    val applicationContext = context.applicationContext
                    if (view != null) {
                        val job = desktopSiteJob
                        if (job == null || !job.isActive) {
                            desktopSiteJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                DesktopSiteOverrides.load(applicationContext)
                                withContext(Dispatchers.Main) {
                                    reloadItems()
                                }
                            }
                        }
                    }
                }
            }

            Strings.pref_action_browser_adblock -> {
                // The allowlist item below follows the same flag, so turning ad blocking off hides
                // the allowlist.
                item.isChecked = AppPreferences.isAdBlockEnabled()
                item.description = getString(Strings.browser_adblock_description)
            }

            Strings.pref_action_browser_adblock_allowlist -> {
                item.isVisible = AppPreferences.isAdBlockEnabled()
                item.description = getString(Strings.pref_action_browser_adblock_allowlist_description)
            }

            Strings.cm_Mobile_Prefs_LastStateTimeout -> {
                item.isVisible = !isNotEnterprise

                val timeoutNamesArray = resources.getStringArray(StringArrays.pref_last_state_timeout_titles)
                val timeoutValuesArray = resources.getIntArray(StringArrays.pref_last_state_timeout_values)

                // The stored value, default 15, is looked up in the values array and its position
                // picks the title; a value missing from the array gives indexOf -1 and an empty
                // description.
                val currentTimeout = AppPreferences.preferences
                    .getInt("pref_last_state_timeout", 15)

                val timeoutIndex = timeoutValuesArray.indexOf(currentTimeout)
                val timeoutText = if (timeoutIndex in 0..timeoutNamesArray.size - 1) {
                    timeoutNamesArray[timeoutIndex]
                } else {
                    ""
                }

                item.description = timeoutText
            }

            Strings.pref_fill_empty_fields_only_title -> {
                item.isChecked = AppPreferences.preferences.getBoolean("pref_fill_empty_fields_only", false)
            }

            Strings.cm_Options_AutoFill_Offer_Text -> {
                // Locked only when the policy read in onViewCreated returned true; null or false
                // leaves it unlocked.
                item.isLocked = if (autoFillOfferPolicy != null) autoFillOfferPolicy!! else false
                item.isChecked = RFlib.getShowInplaceAutoFillUI()
            }

            Strings.pref_forms_autosave_boolean_title -> {
                // When the restriction manager's autosave flag is set, the switch is locked and
                // shows the library's value; otherwise it shows the preference, default on.
                if (restrictionManager.isAutoSaveEnable) {
                    item.isLocked = true
                    item.isChecked = RFlib.GetAutoSaveEnable()
                } else {
                    item.isChecked = AppPreferences.preferences.getBoolean("pref_forms_autosave", true)
                }
            }

            Strings.show_start_page_by_tap_on_home -> {
                // These developer switches show their stored value only in test builds; in any
                // other build they always show off.
                item.isChecked = if (AppCompanion.isTestBuild()) {
                    Preferences.sharedPreferences.getBoolean("key_pref_use_start_roboform_com", false)
                } else {
                    false
                }
            }

            Strings.developer_two_pane_settings_on_tablets -> {
                item.isChecked = if (AppCompanion.isTestBuild()) {
                    Preferences.sharedPreferences.getBoolean("key_pref_use_two_pane_settings_on_tablets", false)
                } else {
                    false
                }
            }

            Strings.setting_category_tools_title -> {
                item.isChecked = if (AppCompanion.isTestBuild()) {
                    Preferences.sharedPreferences.getBoolean("key_pref_use_tools", false)
                } else {
                    false
                }
            }

            Strings.pref_logs_title -> {
                // Hidden on self-hosted servers.
                item.isVisible = !restrictionManager.isSelfHostedServer
            }

            Strings.cm_Options_Language_Title -> {
                // Visible only where per-app locales are supported; the description is the current
                // locale's title.
                item.isVisible = AppLocalePreferences.INSTANCE.isPerAppLocaleSupported()
                item.description = AppLocalePreferences.getCurrentAppLocale(context).title
            }

            Strings.cm_Mobile_BreachMon_NonCriticalAlerts -> {
                // The description follows the item's own checked state, which this branch never
                // sets: all alerts when checked, critical only otherwise.
                item.description = if (item.isChecked) {
                    getString(Strings.cm_Options_EmailBreachesNotification_OptionAll)
                } else {
                    getString(Strings.cm_Options_EmailBreachesNotification_OptionCritical)
                }
            }

            else -> {
                // For example the import and clear browsing data items land here.
                item.isVisible = !isNotEnterprise
            }
        }
    }

    /**
     * The same tag string is used for the log calls in createDialog and onSettingItemChanged.
     */
    override fun getLogTag(): String = "com.evvitia.roboform.settings.category_fragment_tag"

    /**
     * Reads the group and fetches the services before onCreateView, whose first reload needs all
     * of them.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = arguments
        // A missing key leaves settingsGroup null and the screen empty.
        if (args != null && args.containsKey("com.evvitia.roboform.settings.fragment.bundle_settings_group")) {
            settingsGroup = arguments
                ?.getSerializable("com.evvitia.roboform.settings.fragment.bundle_settings_group") as SettingsGroup?
        }

        // Every lateinit service, the schedule and the adapter are set only inside this block, so
        // the observer below and each reload depend on an activity being attached here.
        activity?.let {
            val component = AppComponents2.getComponent()
            restrictionManager = component.restrictionManagerProvider.get()
            fileImageService = component.fileImageServiceProvider.get()
            settingsProvider = component.settingsProvider.get()
            tabControl = component.tabControlProvider.get()
            fileSystemProvider = component.fileSystemProviderProvider.get()
            accountLicenseInfoHelper = component.accountLicenseInfoHelperProvider.get()
            // A new schedule per screen, as the schedule's factory (ContextProviderFactory kind 0) makes one.
            parentalControlSchedule = ParentalControlSchedule(it.applicationContext)
            adapter = SettingItemsAdapter(itemClickListener)
        }

        // Observed with the fragment as owner, so it survives view recreation and lasts until the
        // fragment is destroyed.
        parentalControlSchedule.parentalControlState.observe(this) {
            reloadItems()
        }
    }

    /**
     * Inflates the list, titles the action bar after the group, attaches the adapter and fills it
     * once before returning the root.
     */
    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = BindingInflater.inflate(layoutInflater, Layouts.f_item_list, viewGroup, false) as FItemListBinding

        settingsGroup?.apply {
            // The group's id is used as a string resource for the action bar title.
            val textRes = id
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(getString(textRes))
        }

        binding.recyclerView.adapter = adapter

        reloadItems()

        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Starts one collector on the integration state if the group holds any autofill or
        // accessibility item; break stops at the first match, so only one collector runs per view.
        settingsGroup?.items?.let {
            for (settingsItem in it) {
                val titleRes = settingsItem.resId
                if (titleRes != AUTOFILL_NOTIFICATION_TITLE_ID && titleRes !in AUTOFILL_ITEM_IDS) {
                    continue
                }
                val activationPolicy = IntegrationServiceStateRepository.getInstance(requireContext())
                // Collection is tied to the view lifecycle and ends with the view; the current
                // state and each new one rebuild the list.
                viewLifecycleOwner.lifecycleScope.launch {
                    activationPolicy.stateFlow.collect {
                        reloadItems()
                    }
                }
                break
            }
        }

        // Asks the repository to refresh; the new state reaches the collector above.
        refreshIntegrationServiceState()

        // Calls getCachedDisabledAuthentication on IO and discards the result, then rebuilds;
        // invalidateItem calls the same method on the main thread during each reload.
        disabledAuthenticationJob?.cancel()
        disabledAuthenticationJob = viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                SecurePreferences.getCachedDisabledAuthentication()
            }
            reloadItems()
        }

        autoFillOfferJob?.cancel()
        // Once the policy arrives, the rebuild lets the autofill-offer switch pick up its lock.
        autoFillOfferJob = viewLifecycleOwner.lifecycleScope.launch {
            autoFillOfferPolicy = withContext(Dispatchers.IO) {
                isAutoFillOfferDisabledByPolicy()
            }
            reloadItems()
        }

        // Each of the following signals, whatever its value, only rebuilds the whole list; all
        // stop with the view lifecycle.
        viewModelLazy4.value.updated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        viewModelLazy5.value.updated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        AppLocalePreferences.localeChanges.observe(viewLifecycleOwner) {
            reloadItems()
        }

        viewModelLazy2.value.updated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        viewModelLazy1.value.itemsUpdated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        viewModelLazy1.value.updated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        viewModelLazy3.value.updated.observe(viewLifecycleOwner) {
            reloadItems()
        }

        // Registered with the view as owner, so it ends with the view and is attached again when
        // the view is recreated.
        viewModelLazy6.value.getBreachMonitoringNotificationLevel().observe(viewLifecycleOwner, breachLevelObserver)

        // The settings' dialog results: a dialog button pressed (by its tag), a radio-button pick,
        // the biometric setup's answer.
        val buttonPressed = unnamed.SettingItemsCallback(this, 2)
        // Null values are skipped, so a state cleared to null never reaches the callback.
        recoveryViewModel.value.primaryRef.observe(viewLifecycleOwner) { if (it != null) buttonPressed.invoke(it) }
        val radioPicked = unnamed.SettingItemsCallback(this, 4)
        wizardViewModel.value.state.observe(viewLifecycleOwner) { if (it != null) radioPicked.invoke(it) }
        val biometricAnswered = unnamed.SettingItemsCallback(this, 6)
        authViewModel.value.mutableState.observe(viewLifecycleOwner) { if (it != null) biometricAnswered.invoke(it) }
    }

    /**
     * Builds a new dialog for a request code. Unknown codes, and any failure while building the
     * language list, give null, which showDialogById treats as nothing shown.
     */
    override fun createDialog(requestCode: Int): androidx.fragment.app.DialogFragment? {
        return when (requestCode) {
            DIALOG_CLEAR_DATA_CODE -> {
                ClearBrowserDataDialog()
            }

            DIALOG_LAST_STATE_TIMEOUT_CODE -> {
                LastStateTimeoutDialog()
            }

            DIALOG_PREFERENCES_LOCK_TIMEOUT_CODE -> {
                ChooseLockAppTimeoutDialog()
            }

            DIALOG_PREFERENCES_ON_EXIT_CODE -> {
                SelectLockOnExitActionDialog()
            }

            DIALOG_SEARCH_ENGINE_CODE -> {
                ChooseSearchEngineDialog()
            }

            DIALOG_TOOL_BAR_CODE -> {
                ChooseDefaultActionDialog()
            }

            DIALOG_ENABLE_ACCESSIBILITY -> {
                ExternalAppFillingDialog()
            }

            DIALOG_LOGOFF_TIME_CODE -> {
                EditLogoutTimeDialog()
            }

            DIALOG_PINCODE_CODE -> {
                // Marks the PIN dialog as opened from settings, using the same extra as the
                // unlock-method intent.
                SetPinCodeDialog().apply {
                    val bundle = Bundle()
                    bundle.putBoolean(
                        "com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS",
                        true
                    )
                    arguments = bundle
                }
            }

            DIALOG_START_SCREEN_CODE -> {
                ChooseStartingTabDialog()
            }

            DIALOG_COLOR_THEME_CODE -> {
                // Light and dark are always offered; the system scheme is added on API 29 (Android
                // 10) and up, and the stored theme index is used as the position in this list.
                val items = ArrayList<String>()
                items.add(getString(Strings.pref_light_scheme))
                items.add(getString(Strings.pref_dark_scheme))

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    items.add(getString(Strings.pref_system_scheme))
                }

                val titleRes = Strings.pref_theme_title
                val selectionItems = items.toTypedArray()
                val selectedItem = AppPreferences.getThemeIndex()
                val positiveTextRes = Strings.ok

                // Arguments carry the title, the names, the current index, the caller tag
                // ChooseColorThemeDialog, closeOnPositionSelected false so a pick alone does not
                // close it, and the OK button title.
                RadioButtonDialog().apply {
                    val bundle = Bundle()
                    bundle.putInt("dialogTitleRes", titleRes)
                    bundle.putStringArray("radioButtonTitles", selectionItems)
                    bundle.putInt("selectedIndex", selectedItem)
                    bundle.putString("callerTAG", "ChooseColorThemeDialog")
                    bundle.putBoolean("closeOnPositionSelected", false)
                    bundle.putInt("positiveButtonTitleRes", positiveTextRes)
                    arguments = bundle
                }
            }

            DIALOG_INSTALL_APP_LANG_CODE -> {
                try {
                    // Falls back from the activity to the application context and then the
                    // contextprovider call, so the list can be built while detached.
                    val context: Context = activity
                        ?: App.appContext
                        ?: dev.tornelor.common.contextprovider.a.b()

                    // Each entry is cast to AppLocaleInfo; the titles become the radio labels in
                    // the same order.
                    val languages = AppLocalePreferences.getAppLocales(context).map { it as AppLocaleInfo }
                    val languageStrings = languages.map { it.title }

                    val activity: Context = this.activity
                        ?: App.appContext
                        ?: dev.tornelor.common.contextprovider.a.b()

                    val currentLocale = AppLocalePreferences.getCurrentAppLocale(activity).locale
                    // The current locale is found by equality; if no entry matches, the first is
                    // preselected.
                    val selectedLanguage = languages.firstOrNull { it.locale == currentLocale }
                    val currentSelection = if (selectedLanguage == null) 0 else languages.indexOf(selectedLanguage)

                    RadioButtonDialog.create(
                        Strings.cm_Options_Language_Title,
                        languageStrings.toTypedArray(),
                        currentSelection,
                        "ChooseAppLanguageDialog"
                    )
                } catch (e: Throwable) {
                    // The failure is logged and its message shown as a toast, and no dialog is
                    // returned.
                    RfLog.logException("com.evvitia.roboform.settings.category_fragment_tag", e)
                    ToastHelper.show(activity, e.message)
                    null
                }
            }

            DIALOG_AUTOSAVE_EXCEPTION_CODE -> {
                BlockedListDialog()
            }

            else -> null
        }
    }

    /**
     * Carries out a click or toggle by resId. For toggles, state is the switch's new checked
     * value; plain actions ignore it. Many branches first send read-only clients to the read-only
     * dialog. Preference writes use apply, so they are written in the background, and unless a
     * branch rebuilds the list itself the next trigger shows the change.
     */
    fun onSettingItemChanged(settingsItemId: Int, state: Boolean) {
        if (settingsItemId == Strings.disableAnalyticsAndCrashlytics) {
            // The switch means disabled, so checking it stores tracking false and turns off
            // performance, crash, data and analytics collection together.
            val trackingEnabled = !state
            AppPreferences.preferences.edit().putBoolean("pref_firebase_tracking", trackingEnabled).apply()
            try {
                val context = this.context
                if (context != null) {
                    FirebasePerformance.getInstance()
                        .setPerformanceCollectionEnabled(trackingEnabled)
                    FirebaseCrashlytics.getInstance()
                        .setCrashlyticsCollectionEnabled(trackingEnabled)
                    FirebaseApp.getInstance().setDataCollectionDefaultEnabled(trackingEnabled)
                    FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(trackingEnabled)
                    // Logs the data collection default read back from FirebaseApp after the
                    // change.
                    val debugInfo = "getFirebaseTrackingEnabled=" +
                        FirebaseApp.getInstance().isDataCollectionDefaultEnabled()
                    RfLog.info("com.evvitia.roboform.settings.category_fragment_tag", debugInfo)
                }
            } catch (e: Throwable) {
                // Failures of the analytics libraries must not break the setting change
            }
        } else if (settingsItemId == Strings.pref_theme_title) {
            showDialogById(DIALOG_COLOR_THEME_CODE)
        } else if (settingsItemId == Strings.pref_action_by_tap_on_passcard_title) {
            showDialogById(DIALOG_TOOL_BAR_CODE)
        } else if (settingsItemId == Strings.pref_import) {
            // Returns when no activity is attached; read-only clients get the read-only dialog
            // instead of the import screen.
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            (this.activity as SettingsActivity).replaceMainFragment(ImportFragment())
        } else if (settingsItemId == Strings.pref_lock_on_exit) {
            showDialogById(DIALOG_PREFERENCES_ON_EXIT_CODE)
        } else if (settingsItemId == Strings.pref_lock_app_timeout_title) {
            showDialogById(DIALOG_PREFERENCES_LOCK_TIMEOUT_CODE)
        } else if (settingsItemId == Strings.pref_unlock_app_method_title) {
            // Changing the unlock method goes through SecureWizardActivity, marked as coming from
            // settings.
            val activity = requireContext()
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            val startIntent = Intent(
                activity,
                SecureWizardActivity::class.java
            )
                .addFlags(603979776)

            startIntent.putExtra(
                "com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS",
                true
            )

            startActivity(startIntent)
        } else if (settingsItemId == Strings.pref_lock_roboform_biometric) {
            // Lock types with ordinals other than 4 and 5 go to biometric setup, run in a
            // coroutine on the fragment lifecycle; those two get the turn-off confirmation below.
            val ordinal = SecurePreferences.lockType.ordinal
            if (ordinal != 4 && ordinal != 5) {
                lifecycleScope.launch {
                    showBiometricSetup(this@SettingItemsFragment)
                }
                return
            }

            val res = resources
            val dialog = DialogFactory.createMessageDialog(res)
            val options = dialog.params
            options.isCancelable = true
            // The answer comes back under request key turnOffBiometricsDialog; nothing in this
            // method waits for it.
            options.requestKey = "turnOffBiometricsDialog"
            options.positiveButtonText = res.getString(
                Strings.cm_Options_AutoRenew_SwitchConfirmation_TurnOff_Text
            )
            options.negativeButtonText =
                res.getString(Strings.menu_cancel_select_folder_title)
            options.title =
                res.getString(Strings.cm_Mobile_turn_off_biometrics_title)
            // The warning embeds the biometric setting's title.
            options.message = requireContext().getString(
                Strings.cm_Mobile_Prefs_TurnOFF_Biometry_Warning_Text,
                requireContext().getString(Strings.pref_lock_roboform_biometric)
            )
            // Both buttons show, as both texts are set.
            (this.activity as ProtectedFragmentsActivity).showDialogInFragmentManager(parentFragmentManager, dialog)
        } else if (settingsItemId == Strings.pref_pincode_title) {
            showDialogById(DIALOG_PINCODE_CODE)
        } else if (settingsItemId == Strings.cm_Iphone_Mandatory_MP_Entry) {
            showDialogById(DIALOG_LOGOFF_TIME_CODE)
        } else if (settingsItemId == Strings.pref_allow_make_screenshots_title) {
            // Stores the choice, then sets window protection from the stored value read back, so
            // the window follows the preference.
            AppPreferences.preferences.edit().putBoolean("pref_allow_screenshots", state).apply()

            val activityWindow = this.activity?.window

            // A failure to change the window protection is only logged; the preference keeps the
            // new value.
            try {
                ScreenProtector.setProtection(
                    activityWindow,
                    !AppPreferences.getAllowScreenshots(),
                    true
                )
            } catch (e: Exception) {
                RfLog.logError(
                    "ScreenProtection",
                    e.message,
                    e
                )
            }
        } else if (settingsItemId == Strings.prefAutoclearClipboard) {
            // With notifications and the clipboard channel on, the choice is saved at once.
            // Otherwise a permission request is made: its first callback saves the choice, its
            // second rebuilds the list so the switch shows what invalidateItem computes.
            if (NotificationUtil.areNotificationsEnabled() &&
                NotificationUtil.isChannelEnabled("CLIPBOARD_NOTIFICATION_CHANNEL_ID")
            ) {
                AppPreferences.preferences.edit().putBoolean("pref_auto_clear_clipboard", state).apply()
            } else {
                MiscHelpers.requestNotificationsPermission(
                    this.activity,
                    "CLIPBOARD_NOTIFICATION_CHANNEL_ID",
                    {
                        AppPreferences.preferences.edit().putBoolean("pref_auto_clear_clipboard", state).apply()
                    },
                    {
                        reloadItems()
                    }
                )
            }
        } else if (settingsItemId == Strings.parental_control_title) {
            // Opens the master password dialog with read_only false; the switch state passed in is
            // not used here.
            val bundle = Bundle()
            bundle.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", false)
            val dialog = MasterPasswordDialog()
            dialog.arguments = bundle
            (this.activity as ProtectedFragmentsActivity).showDialogInFragmentManager(parentFragmentManager, dialog)
        } else if (settingsItemId == Strings.cm_Options_ShowCompromisedPasswordsIndicator) {
            // Stored negatively; the reload runs in a coroutine that starts at once on the main
            // thread.
            Preferences.setDontShowCompromisedPasswordsIndicator(!state)
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                reloadItems()
            }
        } else if (settingsItemId == Strings.cm_Mobile_WipeDataOnExceedingFailedLogInAttempts) {
            // Only the user preference is written; when policy requires the wipe, invalidateItem
            // still shows the switch on.
            AppPreferences.preferences.edit().putBoolean("pref_wipe_dataV2", state).apply()
        } else if (settingsItemId == Strings.cm_Mobile_Prefs_Account_Recovery_Title) {
            // With restore by biometrics on, tapping asks to turn it off, with the answer under
            // request key turnOffRestorePasswordDialog.
            if (Preferences.shouldRestorePasswordWithBiometrics()) {
                val res = resources
                val dialog = DialogFactory.createMessageDialog(res)
                val options = dialog.params
                options.isCancelable = true
                options.requestKey = "turnOffRestorePasswordDialog"
                options.positiveButtonText = res.getString(Strings.cm_Options_AutoRenew_SwitchConfirmation_TurnOff_Text)
                options.negativeButtonText = res.getString(Strings.menu_cancel_select_folder_title)
                options.title = res.getString(Strings.cm_Mobile_Prefs_Account_Recovery_Warning_Title)
                options.message = res.getString(Strings.cm_Mobile_Prefs_Account_Recovery_Warning_Text)
                // Both buttons show, as both texts are set.
                (this.activity as ProtectedFragmentsActivity).showDialogInFragmentManager(parentFragmentManager, dialog)
                return
            }

            // With restore off, lock types other than ordinals 4 and 5 start biometric setup; the
            // rest get SetupBiometricDialog with request key bundleKeyRestorePassword.
            val ordinal = SecurePreferences.lockType.ordinal
            if (ordinal != 4 && ordinal != 5) {
                lifecycleScope.launch {
                    showBiometricSetup(this@SettingItemsFragment)
                }
                return
            }

            val dialog = SetupBiometricDialog()
            val bundle = Bundle()
            bundle.putString("request_key_dialog", "bundleKeyRestorePassword")
            dialog.arguments = bundle
            (this.activity as ProtectedFragmentsActivity?)?.showDialogInFragmentManager(parentFragmentManager, dialog)
        } else if (settingsItemId == Strings.cm_Mobile_Prefs_Account_Recovery_Action) {
            // Same policy check as in invalidateItem. Allowed and on shows the start dialog;
            // blocked shows a toast; allowed but off does nothing.
            val isDisabled = if (restrictionManager.isEnterpriseAccount &&
                !restrictionManager.isCompanyAdmin
            ) {
                RFlib.GetDisableMPRestore()
            } else {
                false
            }

            if (Preferences.shouldRestorePasswordWithBiometrics() && !isDisabled) {
                val res = resources
                val dialog = DialogFactory.createMessageDialog(res)
                val options = dialog.params
                options.isCancelable = true
                options.requestKey = "startRestoreDialog"
                options.positiveButtonText = res.getString(Strings.cm_Mobile_Prefs_Account_Recovery_Action)
                options.negativeButtonText = res.getString(Strings.menu_cancel_select_folder_title)
                options.title = res.getString(Strings.cm_Mobile_Prefs_Account_Recovery)
                // The message joins the procedure description and the hint with a newline.
                options.message = (requireContext()
                    .getString(Strings.cm_Account_Recovery_ProcedureDescription) + "\n" +
                        requireContext().getString(Strings.cm_Account_Recovery_Hint))
                // Both buttons show, as both texts are set.
                (this.activity as ProtectedFragmentsActivity).showDialogInFragmentManager(parentFragmentManager, dialog)
            } else if (isDisabled) {
                val activity = this.context
                ToastHelper.show(
                    activity,
                    this.context?.getString(Strings.cm_Setup_Legal_Part4)
                )
            }
        } else if (settingsItemId == Strings.pref_set_master_password_title) {
            (this.activity as SettingsActivity)
                .launchSyncOrRecrypt(
                    false,
                    null,
                    null
                )
        } else if (settingsItemId == Strings.cm_Options_ChangeLoginMethod_Button_SSO
            || settingsItemId == Strings.cm_Options_ChangeLoginMethod_Button_MP
        ) {
            val activity = this.activity as SettingsActivity

            // Passes the pending method to the sync or recrypt launch, or null when none is
            // stored.
            val loginMethod = AppPreferences.preferences
                .getString("pref_login_method_to_switch", "")
                ?: ""

            val loginMethodType = if (loginMethod.isNotEmpty()) {
                RFlib.loginMethod(loginMethod)
            } else {
                null
            }

            activity.launchSyncOrRecrypt(false, null, loginMethodType)
        } else if (settingsItemId == Strings.enable_autofill_notification_dialog_accessility_title) {
            // Returns when no activity is attached; read-only clients get the read-only dialog.
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            // Turning off goes through changeIntegrationService and opens the system accessibility
            // settings on Main. Turning on first shows the consent dialog when consent is missing,
            // else opens the accessibility settings through the activity.
            if (!state) {
                changeIntegrationService {
                    withContext(Dispatchers.Main) {
                        activity.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                    }
                }
                return
            }

            if (!PermissionChecker.isAccessibilityConsentGiven()) {
                showDialogById(DIALOG_ENABLE_ACCESSIBILITY)
            } else {
                (this.activity as SettingsActivity)
                    .openAccessibilitySettings()
            }
        } else if (settingsItemId == Strings.pref_native_autofill) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            // Turning off calls disableAutofillServices on API 26 (Android 8) and up inside
            // changeIntegrationService; on older versions the block does nothing.
            if (!state) {
                changeIntegrationService {
                    withContext(Dispatchers.Main) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requireContext().getSystemService(AutofillManager::class.java)
                                ?.disableAutofillServices()
                        }
                    }
                }
                return
            }

            // Enabling the service opens the system picker for this package. Accounts not on
            // one-file storage get the warning toast instead.
            if (AppPreferences.isAccountOneFile()) {
                // Runs under the same one-change-at-a-time guard, and starts the picker only on
                // API 26 and up.
                changeIntegrationService {
                    withContext(Dispatchers.Main) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startActivity(
                                Intent(
                                    Settings.ACTION_REQUEST_SET_AUTOFILL_SERVICE,
                                    Uri.parse("package:" + requireContext().packageName)
                                )
                            )
                        }
                    }
                }
                return
            }

            // No toast is shown without an attached activity.
            val currentActivity = this.activity
            if (currentActivity != null) {
                // -256 is the yellow warning color
                ToastHelper.showMessageRes(
                    currentActivity,
                    Strings.error_autofill_roboform_version,
                    -256
                )
            }
        } else if (settingsItemId == Strings.pref_inline_suggestion_enabled) {
            // Below API 30 the toggle is ignored and nothing is stored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return

            AppPreferences.preferences.edit().run {
                putBoolean("enable_inline_suggestion_pref", state)
                apply()
            }
        } else if (settingsItemId == Strings.pref_bypass_autofill_inline_bug_with_clipboard) {
            AppPreferences.preferences.edit().putBoolean("bypass_autofill_inline_bug_with_clipboard", state).apply()
        } else if (settingsItemId == Strings.cm_Mobile_TOTP_AutoCopyTotpTitle) {
            AppPreferences.preferences.edit().putBoolean("key_pref_autoCopyTotp", state).apply()
        } else if (settingsItemId == Strings.pref_apply_chrome_filling) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            // Read-only clients stop above; others get the Chrome filling screen in the settings
            // container.
            val fragment = ChromeAutofillFragment()

            (this.activity as SettingsActivity).replaceMainFragment(fragment)
        } else if (settingsItemId == Strings.cm_AdminCenter_PoliciesTabView_DomainsAndWebsControls) {
            val fragment = BlockedListFragment()

            (this.activity as SettingsActivity).replaceMainFragment(fragment)
        } else if (settingsItemId == Strings.pref_browser_search_agent_title) {
            showDialogById(DIALOG_SEARCH_ENGINE_CODE)
        } else if (settingsItemId == Strings.browser_site_view) {
            // Returns when no activity is attached; the current global mode's ordinal is
            // preselected, in the same order invalidateItem uses, and the pick carries tag
            // ChooseDesktopSiteGlobalModeDialog.
            val activity = this.activity as ProtectedFragmentsActivity? ?: return
            activity.showDialogInFragmentManager(
                parentFragmentManager,
                RadioButtonDialog.create(
                    Strings.browser_site_view,
                    arrayOf(
                        getString(Strings.browser_default_view),
                        getString(Strings.browser_mobile_site),
                        getString(Strings.browser_desktop_site)
                    ),
                    Preferences.desktopSiteGlobalMode.ordinal,
                    "ChooseDesktopSiteGlobalModeDialog"
                )
            )
        } else if (settingsItemId == Strings.browser_desktop_mode_exceptions) {
            // Returns when no activity is attached.
            val activity = this.activity as SettingsActivity? ?: return

            val fragment = DesktopSiteModeExceptionsFragment()
            activity.replaceMainFragment(fragment)
        } else if (settingsItemId == Strings.pref_action_browser_adblock) {
            // Flips ad blocking from the stored value through the tab control, ignoring state,
            // then rebuilds so the allowlist item appears or disappears.
            val adblockState = AppPreferences.isAdBlockEnabled()
            tabControl.setAdBlockEnabled(adblockState.not())

            reloadItems()
        } else if (settingsItemId == Strings.pref_action_browser_adblock_allowlist) {
            val fragment = WhitelistFragment()
            val activity = this.activity as SettingsActivity
            activity.replaceMainFragment(fragment)
        } else if (settingsItemId == Strings.cm_Mobile_Prefs_LastStateTimeout) {
            showDialogById(DIALOG_LAST_STATE_TIMEOUT_CODE)
        } else if (settingsItemId == Strings.pref_fill_empty_fields_only_title) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            AppPreferences.preferences.edit().putBoolean("pref_fill_empty_fields_only", state).apply()
        } else if (settingsItemId == Strings.cm_Options_AutoFill_Offer_Text) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            // The library setting is written on IO and the list is not rebuilt here.
            lifecycleScope.launch(Dispatchers.IO) {
                RFlib.setShowInplaceAutoFillUI(state)
            }
        } else if (settingsItemId == Strings.pref_forms_autosave_boolean_title) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return
            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            AppPreferences.preferences.edit().putBoolean("pref_forms_autosave", state).apply()
        } else if (settingsItemId == Strings.pref_blocked_autosave_list_title) {
            showDialogById(DIALOG_AUTOSAVE_EXCEPTION_CODE)
        } else if (settingsItemId == Strings.pref_domain_equiv_title) {
            val activity = this.activity as SettingsActivity? ?: return
            activity.replaceMainFragment(
                DomainEquivFragment()
            )
        } else if (settingsItemId == Strings.clear_browsing_data) {
            showDialogById(DIALOG_CLEAR_DATA_CODE)
        } else if (settingsItemId == Strings.cm_Mobile_Prefs_NewTabStartupMode) {
            showDialogById(DIALOG_START_SCREEN_CODE)
        } else if (settingsItemId == Strings.cm_Mobile_TOTP_AddShortcutToHomeScreen) {
            val activity = this.activity as ProtectedFragmentsActivity? ?: return

            if (activity.accountLicenseInfoHelper.isClientReadonly()) {
                activity.showReadOnlyDialog()
                return
            }

            com.evvitia.roboform.util.ShortcutManager.getInstance()
            // Requests a pinned authenticator shortcut on the home screen. The intent is the app's
            // starter intent with an authenticator action and extra; the shortcut id and short
            // label are both the authenticator title. Nothing happens when pinning is unsupported.
            val context: Context? = this.activity
            RfLog.logDebug("ShortcutManager", "create AuthenticatorShortcut")
            if (context != null) {
                val applicationContext = context.applicationContext
                val intent = StarterIntents.createStarterIntent(applicationContext)
                intent.action = "com.evvitia.roboform.starter_authenticator_extra"
                intent.putExtra("com.evvitia.roboform.starter_authenticator_extra", true)
                RfLog.logDebug("ShortcutManager", "pinAuthenticatorShortcut O")
                try {
                    // Any exception while building or requesting the shortcut is logged and
                    // otherwise ignored.
                    val shortcutManger = context.getSystemService(ShortcutManager::class.java)
                    if (shortcutManger != null && shortcutManger.isRequestPinShortcutSupported) {
                        RfLog.logDebug("ShortcutManager", "isRequestPinShortcutSupported = true")
                        val shortcutId = context.getString(Strings.cm_Mobile_ToolsAuthenticatorTitle)
                        val shortcutInfo =
                            ShortcutInfo.Builder(context, shortcutId)
                                .setIcon(Icon.createWithResource(context, Drawables.authenticator_shortcut))
                                .setShortLabel(shortcutId)
                                .setIntent(intent)
                                .build()
                        // No callback is passed, so the outcome of the pin request is not
                        // observed.
                        shortcutManger.requestPinShortcut(shortcutInfo, null)
                    }
                } catch (t: Exception) {
                    RfLog.logError("ShortcutManager", "pinAuthenticatorShortcut", t)
                }
            }
        } else if (settingsItemId == Strings.cm_Options_Language_Title) {
            showDialogById(DIALOG_INSTALL_APP_LANG_CODE)
        } else if (settingsItemId == Strings.pref_reorder_items_2) {
            val activity = this.activity

            val reorderIntent = Intent(
                activity,
                ReorderHomeIconsActivity::class.java
            )

            // Passes tabControl's current tab id under the reorder screen's tab key.
            reorderIntent.putExtra(
                "ReorderHomeIconsFragment.TAG.Bundle.TAB_ID",
                tabControl.currentTabId
            )

            startActivity(reorderIntent)
        } else if (settingsItemId == Strings.clear_icon_cache) {
            // A second tap cancels the running reload before starting another; the activity's
            // loading flag is raised first and lowered on Main after the IO reload finishes.
            reloadIconsJob?.cancel()

            (this.activity as ProtectedFragmentsActivity?)?.loading?.value = true

            reloadIconsJob = lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    fileImageService.reloadIcons()
                }
                (activity as ProtectedFragmentsActivity?)?.loading?.value = false
            }
        } else if (settingsItemId == Strings.show_start_page_by_tap_on_home) {
            Preferences.sharedPreferences.edit().putBoolean("key_pref_use_start_roboform_com", state).apply()
        } else if (settingsItemId == Strings.developer_two_pane_settings_on_tablets) {
            Preferences.sharedPreferences.edit()
                .putBoolean("key_pref_use_two_pane_settings_on_tablets", state)
                .apply()
            // The activity is recreated so the two-pane choice takes effect; the safe cast skips
            // hosts that are not SettingsActivity.
            val activity = this.activity as? SettingsActivity
            activity?.recreate()
        } else if (settingsItemId == Strings.setting_category_tools_title) {
            Preferences.sharedPreferences.edit().putBoolean("key_pref_use_tools", state).apply()
            // The monitoring tools follow the switch when that object exists.
            App.appMonitoringDevTools?.setEnabled(state)
        } else if (settingsItemId == Strings.pref_logs_title) {
            val intent = Intent(this.activity, LogListActivity::class.java)
            startActivity(intent)
        } else if (settingsItemId == Strings.telemetry) {
            val activity = this.activity as SettingsActivity
            val fragment = TelemetryChartsFragment()
            activity.replaceMainFragment(fragment)
        } else if (settingsItemId == Strings.cm_Mobile_BreachMon_EmailAlerts) {
            // Turning email alerts on picks ENABLED or ONLY_CRITICAL from the stored non-critical
            // choice, and off picks DISABLED; for example state true with non-critical off gives
            // ONLY_CRITICAL.
            val viewModel = viewModelLazy6.value
            viewModel.setBreachMonitoringNotificationLevel(
                if (state) {
                    if (viewModel.nonCriticalAlertsEnabled) {
                        BreachNotificationLevel.ENABLED
                    } else {
                        BreachNotificationLevel.ONLY_CRITICAL
                    }
                } else {
                    BreachNotificationLevel.DISABLED
                }
            )
        } else if (settingsItemId == Strings.cm_Mobile_BreachMon_NonCriticalAlerts) {
            // Saves the non-critical choice before setting the level, so a later email alerts
            // toggle uses it.
            val viewModel = viewModelLazy6.value
            viewModel.nonCriticalAlertsEnabled = state

            viewModel.setBreachMonitoringNotificationLevel(
                if (state) {
                    BreachNotificationLevel.ENABLED
                } else {
                    BreachNotificationLevel.ONLY_CRITICAL
                }
            )
        }
    }

    /**
     * Returns true only when a dialog was built and the activity, as a ProtectedFragmentsActivity,
     * reports it shown; a null dialog or no activity gives false.
     */
    override fun showDialogById(requestCode: Int): Boolean {
        val dialog = createDialog(requestCode)
        if (dialog != null && activity != null) {
            val activity = activity as ProtectedFragmentsActivity?
            if (activity != null && activity.showDialogInFragmentManager(parentFragmentManager, dialog)) {
                return true
            }
        }

        return false
    }

    /**
     * With a view present, swaps in a new adapter, fills it, attaches it and refreshes the
     * integration state; the first resume after onCreateView does this as well. The toolbar is
     * shown in every case.
     */
    override fun onResume() {
        super.onResume()
        if (::binding.isInitialized) {
            adapter = SettingItemsAdapter(itemClickListener)
            reloadItems()
            binding.recyclerView.adapter = adapter
            refreshIntegrationServiceState()
        }
        val activity = activity as SettingsActivity
        activity.appToolbar?.let {
            it.setVisible(true)
        }
    }

    /**
     * Runs one integration-service change at a time. The flag is set and the list rebuilt so the
     * two switches grey out, the block runs under the view lifecycle, and finally clears the flag
     * and rebuilds even if the block throws or is cancelled. A call made while one is running is
     * dropped, not queued.
     */
    fun changeIntegrationService(block: suspend () -> Unit) {
        if (integrationServiceChanging) {
            return
        }
        integrationServiceChanging = true
        reloadItems()
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } finally {
                integrationServiceChanging = false
                reloadItems()
            }
        }
    }

    /**
     * Refreshes the integration state only for groups holding autofill or accessibility items,
     * replacing any refresh still running; it uses viewLifecycleOwner, so callers run it while a
     * view exists, as onViewCreated and onResume do.
     */
    fun refreshIntegrationServiceState() {
        val settingsGroup = settingsGroup ?: return

        val settingItems = settingsGroup.items ?: return

        val autoFillSettingsExist = settingItems.any {
            it.resId in AUTOFILL_ITEM_IDS
        }

        val androidAutofillExist = settingItems.any {
            it.resId == AUTOFILL_NOTIFICATION_TITLE_ID
        }

        if (autoFillSettingsExist || androidAutofillExist) {
            integrationServiceJob?.cancel()
            integrationServiceJob = viewLifecycleOwner.lifecycleScope.launch {
                IntegrationServiceStateRepository.getInstance(requireContext()).refresh()
            }
        }
    }

    companion object {

        /**
         * The settings screen of one group (a category of the settings list), handed over in the
         * arguments onCreate reads.
         */
        @JvmStatic
        fun newInstance(group: SettingsGroup): SettingItemsFragment {
            val fragment = SettingItemsFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.evvitia.roboform.settings.fragment.bundle_settings_group", group)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Request codes understood by createDialog; any other code gives null.
         */
        private const val DIALOG_LOGOFF_TIME_CODE = 38
        private const val DIALOG_LAST_STATE_TIMEOUT_CODE = 39
        private const val DIALOG_PINCODE_CODE = 40
        private const val DIALOG_SEARCH_ENGINE_CODE = 43
        private const val DIALOG_START_SCREEN_CODE = 45
        private const val DIALOG_TOOL_BAR_CODE = 46
        private const val DIALOG_COLOR_THEME_CODE = 47
        private const val DIALOG_INSTALL_APP_LANG_CODE = 48
        private const val DIALOG_AUTOSAVE_EXCEPTION_CODE = 51
        private const val DIALOG_ENABLE_ACCESSIBILITY = 65
        private const val DIALOG_PREFERENCES_ON_EXIT_CODE = 69
        private const val DIALOG_PREFERENCES_LOCK_TIMEOUT_CODE = 71
        private const val DIALOG_CLEAR_DATA_CODE = 78

        /**
         * Autofill items whose presence makes the screen follow and refresh the integration state.
         */
        @JvmField
        val AUTOFILL_ITEM_IDS = intArrayOf(
            Strings.pref_apply_chrome_filling,
            Strings.pref_native_autofill,
            Strings.pref_inline_suggestion_enabled,
            Strings.pref_bypass_autofill_inline_bug_with_clipboard
        )

        /**
         * The accessibility item, checked together with AUTOFILL_ITEM_IDS for the same purpose.
         */
        @JvmField
        val AUTOFILL_NOTIFICATION_TITLE_ID =
            Strings.enable_autofill_notification_dialog_accessility_title

        /**
         * Picks a biometric dialog. When biometrics are neither ready nor enrolled, a usable
         * sensor opens RegisterBiometricDialog marked as from settings, and no usable sensor shows
         * a not-available error. Otherwise SetupBiometricDialog opens with request key
         * bundleKeySetupBiometric. Called from coroutines in onSettingItemChanged.
         */
        @JvmStatic
        fun showBiometricSetup(fragment: SettingItemsFragment) {
            if (!BiometricHelper.isBiometricReady() && !BiometricHelper.isBiometricEnrolled()) {
                val authenticationRequest = BiometricAuthRequest(
                    BiometricApi.AUTO,
                    BiometricType.BIOMETRIC_ANY,
                    BiometricConfirmation.ANY,
                    BiometricProviderType.COMBINED
                )

                // Same combined request as the biometric item's visibility check, here asking
                // whether biometrics are available rather than whether hardware is detected.
                val canUseBiometric = BiometricHelper.checkAvailability(authenticationRequest, true).isAvailable()

                if (canUseBiometric) {
                    val dialog = RegisterBiometricDialog()
                    val bundle = Bundle()
                    bundle.putBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", true)
                    dialog.arguments = bundle
                    (fragment.activity as ProtectedFragmentsActivity?)
                        ?.showDialogInFragmentManager(fragment.parentFragmentManager, dialog)
                } else {
                    val dialog = ErrorDialog()
                    dialog.setTitleAndMessage(
                        fragment.getString(Strings.setup_biometric),
                        fragment.getString(Strings.cm_BackupAndRestore_FeatureNotAvailable_Text)
                    )
                    (fragment.activity as ProtectedFragmentsActivity?)
                        ?.showDialogFragment(dialog)
                }
            } else {
                val dialog = SetupBiometricDialog()
                val bundle = Bundle()
                bundle.putString("request_key_dialog", "bundleKeySetupBiometric")
                dialog.arguments = bundle
                (fragment.activity as ProtectedFragmentsActivity?)
                    ?.showDialogInFragmentManager(fragment.parentFragmentManager, dialog)
            }
        }
    }
}

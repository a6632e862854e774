package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.App
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity_MembersInjector
import com.evvitia.roboform.autosync.AutosyncController
import com.evvitia.roboform.autosync.AutosyncController_MembersInjector
import com.evvitia.roboform.license.pumsverification.PurchaseValidator
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter
import com.evvitia.roboform.main.mvp.StartPageHostPresenter
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.preferences.PreferenceChangeData
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.PreferencesBase
import rx.Observable
import rx.subjects.PublishSubject
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository_Factory
import com.evvitia.roboform.filefragments.identity.IdentityTabController
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import com.evvitia.roboform.dagger.FileImageModule
import com.evvitia.roboform.dagger.FileImageModule_ProvideFileImageCacheFactory
import com.evvitia.roboform.dagger.FileImageModule_ProvideFileImageDownloadServiceFactory
import com.evvitia.roboform.dagger.FileImageModule_ProvideFileImageServiceFactory
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.dagger.LicenseModule
import com.evvitia.roboform.license.dagger.LicenseModule_ProvideLicenseFactory
import com.evvitia.roboform.license.dagger.LicenseModule_ProvidePurchaseServiceFactory
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.emergencydata.api.EmergencyApi
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.restriction.RestrictionModule
import com.evvitia.roboform.restriction.RestrictionModule_ProvideRestrictionManagerFactory
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.settings.LockOnExitActionSetting_Factory
import com.evvitia.roboform.settings.SettingsProvider
import com.evvitia.roboform.settings.SettingsProvider_Factory
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.AppState
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's dependency graph, wired by hand from the modules' generated factories the way Dagger
 * wires a component. Application-wide bindings are created once (DoubleCheck) and shared by every
 * injection.
 */
class AppComponent(context: Context) {
    val contextProvider: Provider<Context> = Provider { context }

    /** This component, for Providers' static look-ups. */
    val dependencyProvider: Provider<AppComponent> = Provider { this }

    val licenseProvider: Provider<License> =
        DoubleCheck.provider(LicenseModule_ProvideLicenseFactory.create(LicenseModule()))

    // Java reads restrictionManagerProvider both as a field and through its getter.
    fun getRestrictionManagerProvider() = restrictionManagerProvider
    @JvmField
    val restrictionManagerProvider: Provider<RestrictionManager> =
        DoubleCheck.provider(
            RestrictionModule_ProvideRestrictionManagerFactory.create(RestrictionModule(), contextProvider, licenseProvider)
        )

    private val fileImageModule = FileImageModule()

    val appSettingsProvider: Provider<AppSettings> = Provider { AppSettings.getInstance() }

    // Java reads fileImageServiceProvider both as a field and through its getter.
    fun getFileImageServiceProvider() = fileImageServiceProvider
    @JvmField
    val fileImageServiceProvider: Provider<FileImageService> =
        DoubleCheck.provider(
            FileImageModule_ProvideFileImageServiceFactory.create(
                fileImageModule,
                contextProvider,
                DoubleCheck.provider(FileImageModule_ProvideFileImageCacheFactory.create(fileImageModule)),
                DoubleCheck.provider(FileImageModule_ProvideFileImageDownloadServiceFactory.create(fileImageModule,
                    contextProvider))
            )
        )

    val settingsProvider: Provider<SettingsProvider> =
        DoubleCheck.provider(SettingsProvider_Factory.create(contextProvider,
            LockOnExitActionSetting_Factory.create(contextProvider)))

    /** The stored lock-on-exit choice (LockOnExitController, the license screens). */
    // Java reads lockOnExitActionProviderProvider both as a field and through its getter.
    fun getLockOnExitActionProviderProvider() = lockOnExitActionProviderProvider
    @JvmField
    val lockOnExitActionProviderProvider: Provider<LockOnExitActionProvider> =
        DoubleCheck.provider(Provider { LockOnExitActionProvider(null) })

    val baseComponent = BaseComponent(context)

    /** The app's one billing/purchase service (it answers unpaid while no store can be reached). */
    val purchaseServiceProvider: Provider<PurchaseService> =
        DoubleCheck.provider(
            LicenseModule_ProvidePurchaseServiceFactory.create(LicenseModule(), contextProvider, restrictionManagerProvider)
        )

    /** The app's one holder of the account's licence state, read from the purchase service's licence source. */
    // Java reads accountLicenseInfoHelperProvider both as a field and through its getter.
    fun getAccountLicenseInfoHelperProvider() = accountLicenseInfoHelperProvider
    @JvmField
    val accountLicenseInfoHelperProvider: Provider<AccountLicenseInfoHelper> =
        DoubleCheck.provider(Provider { AccountLicenseInfoHelper(purchaseServiceProvider.get()) })

    /** The app's one schedule of the turn-on-notifications prompt (NotificationFeatureSource reads it). */
    @JvmField
    val notificationsScheduleProvider: Provider<com.evvitia.roboform.util.NotificationsSchedule> =
        DoubleCheck.provider(Provider { com.evvitia.roboform.util.NotificationsSchedule(context) })

    /** The app's own package information. */
    val appInfoProvider: Provider<android.content.pm.ApplicationInfo> = Provider { context.applicationInfo }

    /** The system download manager. */
    val downloadManagerProvider: Provider<android.app.DownloadManager> =
        Provider { context.getSystemService(android.app.DownloadManager::class.java) }

    /** Files pages hand over (blob and data URLs), one for the app. */
    val fileDownloadServiceProvider: Provider<com.evvitia.roboform.web.download.FileDownloadService> =
        DoubleCheck.provider(Provider { com.evvitia.roboform.web.download.FileDownloadService(context) })

    /** The browser's one tab control, the one WebComponent makes. */
    val tabControlProvider: Provider<TabControl>
        get() = WebComponent.get(contextProvider.get()).tabControlProvider

    /** The app's one file system provider over the vault, the one FileImageComponent makes. */
    val fileSystemProviderProvider: Provider<FileSystemProvider>
        get() = AppComponents2.a(contextProvider.get()).fileSystemModule.fileSystemProvider

    /** The breach checks over the vault's password audit, one for the app. */
    val passwordAuditProvider: Provider<com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl> =
        DoubleCheck.provider(Provider {
            com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl(fileSystemProviderProvider.get()) })

    // The names the pinned list and the TOTP rows read the breach checks by.
    fun passwordAudit(): com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl = passwordAuditProvider.get()
    fun passwordAuditApi(): com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl = passwordAuditProvider.get()

    /** The identity tab's controller: one for the app, it follows the priority identity in Preferences. */
    /** The default file icons and name avatars, one for the app. */
    val fileImageProvider: Provider<FileIconFactory> =
        DoubleCheck.provider(Provider { FileIconFactory(contextProvider.get()) })

    /** The breach monitor of the vault's emails, one for the app (identity screens, breach tools). */
    @JvmField
    val breachMonitoringServiceProvider: Provider<com.evvitia.roboform.breachmonitoring.BreachMonitoringService> =
        DoubleCheck.provider(Provider { com.evvitia.roboform.breachmonitoring.BreachMonitoringService() })

    // Java reads identityTabControllerProvider both as a field and through its getter.
    fun getIdentityTabControllerProvider() = identityTabControllerProvider
    @JvmField
    val identityTabControllerProvider: Provider<IdentityTabController> =
        DoubleCheck.provider(Provider { IdentityTabController() })

    /**
     * The one emergency-access repository: the emergency screens' view models share its contacts
     * and testators. First asked for on the main thread (it sets LiveData values as it is made).
     */
    @JvmField
    val emergencyRepositoryProvider: Provider<EmergencyRepository> =
        DoubleCheck.provider(Provider { EmergencyRepository(contextProvider.get(), emergencyApiProvider.get()) })

    /** A new emergency-access API over the restrictions for each caller, as EmergencyModule provides it. */
    val emergencyApiProvider: Provider<EmergencyApi>
        get() = Provider { EmergencyApi(restrictionManagerProvider.get()) }

    fun inject(presenter: com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter) {
        presenter.restrictionManager = restrictionManagerProvider.get()
        presenter.repository = emergencyRepositoryProvider.get()
    }

    fun inject(presenter: com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter) {
        com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter_MembersInjector
            .create(restrictionManagerProvider, emergencyApiProvider).injectMembers(presenter)
    }

    /** A new identity repository over the vault for each caller (a tab's host). */
    val identityRepositoryProvider: Provider<IdentityRepository>
        get() = IdentityRepository_Factory.create(fileSystemProviderProvider, contextProvider)

    /**
     * Bindings every other part of the graph stands on: the analytics event sender.
     */
    class BaseComponent(context: Context) {
        val eventSender: AnalyticsSender by lazy { AnalyticsSender(context) }
    }

    fun statistics(): AnalyticsSender = baseComponent.eventSender

    /** The app's one shared state object. */
    // Java reads appStateProvider both as a field and through its getter.
    fun getAppStateProvider() = appStateProvider
    @JvmField
    val appStateProvider: Provider<AppState> = DoubleCheck.provider(Provider { AppState() })

    /**
     * Creates the application-wide bindings the main screen uses at once (restrictions, settings,
     * purchase service), so their first use does not pay for building them.
     */
    fun warmUp() {
        restrictionManagerProvider.get()
        settingsProvider.get()
        purchaseServiceProvider.get()
    }

    /** The setup screen's graph over this one (SetupActivity builds it in onCreate). */
    fun plus(module: com.evvitia.roboform.setup.di.SetupActivityModule):
        com.evvitia.roboform.setup.di.SetupActivityComponent =
        com.evvitia.roboform.setup.di.SetupActivityComponentImpl(module, this)

    /**
     * App has no injected members.
     */
    fun inject(app: App) {}

    /** The security center tabs' shared view model: the password audit and the file system. */
    fun inject(viewModel: com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseViewModel) {
        viewModel.passwordAudit = passwordAuditProvider.get()
        viewModel.fileSystemProvider = fileSystemProviderProvider.get()
    }

    /** LoginHolder's collaborators: the file system, its password audit and the purchase notifier. */
    fun injectLoginHolder(holder: com.evvitia.roboform.secure.LoginHolder) {
        val provider = fileSystemProviderProvider.get()
        holder.fileSystemProvider = provider
        holder.passwordAuditViewModel = com.evvitia.roboform.passwordaudit.api.PasswordAuditViewModel(provider)
        holder.purchaseNotifier = com.evvitia.roboform.license.purchase.PurchaseNotifier(
            LicenseModule().createPurchaseNotificationSchedule(contextProvider.get(), restrictionManagerProvider.get())
        )
    }

    /**
     * What every screen holds: purchase service, licence state, restrictions, tabs, settings, the
     * file system. Subclasses with members of their own have their own inject.
     */
    fun inject(activity: ProtectedFragmentsActivity) {
        activity.purchaseService = purchaseServiceProvider
        activity.accountLicenseInfoHelper = accountLicenseInfoHelperProvider.get()
        activity.restrictionManagerInParent = restrictionManagerProvider.get()
        activity.webManager = tabControlProvider.get()
        activity.settingsProviderInParent = settingsProvider.get()
        activity.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(delegate: SyncDelegate) {
        delegate.restrictionManager = restrictionManagerProvider.get()
        delegate.fileSystemProvider = fileSystemProviderProvider.get()
        delegate.eventSender = FirebaseEventSender.getOrCreate(contextProvider.get())
    }

    fun inject(presenter: com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFilePresenter) {
        presenter.tabControl = tabControlProvider.get()
        presenter.restrictionManager = restrictionManagerProvider.get()
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
        presenter.appContext = contextProvider.get()
    }

    fun inject(presenter: com.evvitia.roboform.handleduplicate.presenter.DeleteDuplicatePresenter) {
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(presenter: com.evvitia.roboform.handleduplicate.presenter.RenameDuplicatePresenter) {
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(presenter: com.evvitia.roboform.handleduplicate.presenter.UpdateDuplicatePresenter) {
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(fragment: com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment) {
        fragment.tabControl = tabControlProvider.get()
    }

    fun inject(viewModel: com.evvitia.roboform.setup.vm.NewLoginViewModel) {
        viewModel.restrictionManager = restrictionManagerProvider.get()
    }

    fun inject(dialog: com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog) {
        com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog_MembersInjector.create(fileSystemProviderProvider,
            restrictionManagerProvider).injectMembers(dialog)
    }

    fun inject(fragment: com.evvitia.roboform.filefragments.PasscardFileFragment) {
        com.evvitia.roboform.filefragments.PasscardFileFragment_MembersInjector.create(
            passwordAuditProvider,
            Provider { FirebaseEventSender.getOrCreate(contextProvider.get()) }
        ).injectMembers(fragment)
    }

    fun inject(item: com.evvitia.roboform.listableitems.filelist.FileListItem) {
        com.evvitia.roboform.listableitems.filelist.FileListItem_MembersInjector.create(restrictionManagerProvider,
            fileSystemProviderProvider).injectMembers(item)
    }

    fun inject(activity: com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity) {
        com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity_MembersInjector.create(restrictionManagerProvider)
            .injectMembers(activity)
    }

    fun inject(service: com.evvitia.roboform.autofillservice.RoboFormAutofillService) {
        service.restrictionManager = restrictionManagerProvider.get()
        service.accountLicenseInfoHelper = accountLicenseInfoHelperProvider.get()
        service.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(holder: com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder) {
        com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder_MembersInjector
            .create(fileImageServiceProvider).injectMembers(holder)
    }

    fun inject(engine: com.evvitia.roboform.search.engine.RoboFormSearchEngine) {
        engine.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(activity: AutofillAuthActivity) {
        AutofillAuthActivity_MembersInjector.create(restrictionManagerProvider).injectMembers(activity)
    }

    fun injectAutosyncController(controller: AutosyncController) {
        AutosyncController_MembersInjector.create(restrictionManagerProvider).injectMembers(controller)
    }

    fun inject(adapter: com.evvitia.roboform.filefragments.identity.adapters.SelectIdentityAdapter) {
        adapter.restrictionManager = restrictionManagerProvider.get()
    }

    fun inject(validator: PurchaseValidator) {
        validator.restrictionManager = restrictionManagerProvider.get()
    }

    fun inject(sheet: com.evvitia.roboform.main.ui.dialog.SortBottomSheetDialogFragment) {
        com.evvitia.roboform.main.ui.dialog.SortBottomSheetDialogFragment_MembersInjector
            .create(navigatorPageParamsControllerProvider).injectMembers(sheet)
    }

    fun inject(sheet: com.evvitia.roboform.main.ui.dialog.StartPageViewBottomSheet) {
        com.evvitia.roboform.main.ui.dialog.StartPageViewBottomSheet_MembersInjector
            .create(navigatorPageParamsControllerProvider).injectMembers(sheet)
    }

    fun inject(service: com.evvitia.roboform.addons.dolphin.RFDolphinAddonService) {
        com.evvitia.roboform.addons.dolphin.RFDolphinAddonService_MembersInjector.create(restrictionManagerProvider)
            .injectMembers(service)
    }

    /** The add-on provider injects no members. */
    fun inject(provider: com.evvitia.roboform.dataproviders.RFAddonsDataProvider) {
    }

    fun inject(manager: com.evvitia.roboform.filenavigator.FileNavigatorStateManager) {
        manager.tabControl = tabControlProvider.get()
        manager.settingsProvider = settingsProvider.get()
        manager.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(dialog: com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment) {
        dialog.purchaseService = purchaseServiceProvider.get()
        dialog.restrictionManager = restrictionManagerProvider.get()
    }

    fun inject(presenter: ChoiceSaveFolderPresenter) {
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(fragment: com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment) {
        com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment_MembersInjector
            .create(AppComponents2.a(contextProvider.get()).defaultsProvider).injectMembers(fragment)
    }

    fun inject(presenter: com.evvitia.roboform.filefragments.identity.mvp.IdentityPresenter) {
        presenter.fileSystemProvider = fileSystemProviderProvider.get()
        presenter.identityRepository = identityRepositoryProvider.get()
    }

    // Kept here: SharedPreferences holds its change listeners only weakly.
    private var preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Changes of the default preferences, one listener for the app's life. A PublishSubject has no
     * replay, so subscribers only see changes made after they subscribe.
     */
    val preferenceChangeObservableProvider: Provider<Observable<PreferenceChangeData>> = DoubleCheck.provider(Provider {
        val subject = PublishSubject.create<PreferenceChangeData>()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            subject.onNext(PreferenceChangeData(Preferences, key))
        }
        preferenceChangeListener = listener
        PreferencesBase.getDefaultPreferences(contextProvider.get()).registerOnSharedPreferenceChangeListener(listener)
        subject as Observable<PreferenceChangeData>
    })

    val navigatorPageParamsControllerProvider: Provider<NavigatorPageParamsController> = DoubleCheck.provider(Provider {
        NavigatorPageParamsController(contextProvider.get(), preferenceChangeObservableProvider.get())
    })

    fun inject(presenter: StartPageHostPresenter) {
        presenter.tabControl = tabControlProvider.get()
        presenter.restrictionManager = restrictionManagerProvider.get()
        presenter.navigatorParamsController = navigatorPageParamsControllerProvider.get()
    }

    fun inject(activity: StarterActivity) {
        activity.settingsProvider = settingsProvider.get()
        activity.fileImageService = fileImageServiceProvider.get()
    }

    fun inject(dialog: com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog) {
        dialog.settingsProvider = settingsProvider.get()
    }

    fun inject(viewModel: com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel) {
        viewModel.identityTabController = identityTabControllerProvider.get()
        viewModel.restrictionManager = restrictionManagerProvider.get()
        viewModel.tabControl = tabControlProvider.get()
        viewModel.fileSystemProvider = fileSystemProviderProvider.get()
    }

    fun inject(viewModel: com.evvitia.roboform.dialog.license.LicenseViewModel) {
        viewModel.purchaseService = purchaseServiceProvider.get()
        viewModel.accountLicenseInfoHelper = accountLicenseInfoHelperProvider.get()
        viewModel.restrictionManager = restrictionManagerProvider.get()
        viewModel.license = licenseProvider.get()
    }

    fun inject(adapter: com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter) {
        adapter.imageService = fileImageServiceProvider.get()
    }

    fun inject(adapter: com.evvitia.roboform.passkeyservice.adapter.AllPasskeyAdapter) {
        adapter.fileImageService = fileImageServiceProvider.get()
    }
}

/*
 * Wires the app's object graph with Dagger: a root component, plus nested component classes that
 * each widen the graph of the instance enclosing them. A caller gets the root from Builder.build
 * and calls createContextComponents with a context and RoboForm module. From that instance it
 * creates activity-level components, and from the main-activity one, per-tab components. Inner
 * classes read their enclosing instance's provider fields, so anything wrapped in DoubleCheck is
 * built once per instance of the class owning the field and shared by everything that instance or
 * its nested components inject. Constructors assign all providers and injectors before returning;
 * each inject method only hands its target to an injector prepared then.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.App;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.StarterActivity_MembersInjector;
import com.evvitia.roboform.addons.AddonPasscardOpener;
import com.evvitia.roboform.addons.AddonPasscardOpener_MembersInjector;
import com.evvitia.roboform.addons.dolphin.RFDolphinAddonService;
import com.evvitia.roboform.addons.dolphin.RFDolphinAddonService_MembersInjector;
import com.evvitia.roboform.addons.fragments.AddonFileNavigatorFragment;
import com.evvitia.roboform.addons.fragments.AddonFileNavigatorFragment_MembersInjector;
import com.evvitia.roboform.addons.fragments.AddonFileSearchFragment;
import com.evvitia.roboform.addons.fragments.AddonFileSearchFragment_MembersInjector;
import com.evvitia.roboform.autofillservice.AutofillRepositoryImpl;
import com.evvitia.roboform.autofillservice.AutofillRepositoryImpl_MembersInjector;
import com.evvitia.roboform.autofillservice.AutofillServiceSystemSettingDispatcher;
import com.evvitia.roboform.autofillservice.AutofillServiceSystemSettingDispatcher_Factory;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService_MembersInjector;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity_MembersInjector;
import com.evvitia.roboform.autofillservice.adapter.AutofillAllFilesAdapter;
import com.evvitia.roboform.autofillservice.adapter.AutofillAllFilesAdapter_MembersInjector;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment_MembersInjector;
import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;
import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule_Factory;
import com.evvitia.roboform.dataproviders.MatchingAccessibilityAdapter;
import com.evvitia.roboform.dataproviders.MatchingAccessibilityAdapter_MembersInjector;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter_MembersInjector;
import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFileListItemViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFileListItemViewHolder_MembersInjector;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder_MembersInjector;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder_MembersInjector;
import com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder_MembersInjector;
import com.evvitia.roboform.dataproviders.viewholders.TabletHomePageItemViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.TabletHomePageItemViewHolder_MembersInjector;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.DeleteFileDialog_MembersInjector;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.dialog.FileRenameDialog_MembersInjector;
import com.evvitia.roboform.dialog.HttpAuthDialog;
import com.evvitia.roboform.dialog.HttpAuthDialog_MembersInjector;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog_MembersInjector;
import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.dialog.savefile.SaveFileDialog_MembersInjector;
import com.evvitia.roboform.dialog.secure.setup.RegisterFingerprintDialog;
import com.evvitia.roboform.dialog.secure.setup.RegisterFingerprintDialog_MembersInjector;
import com.evvitia.roboform.dialog.secure.unlock.MasterPasswordSecureDialog;
import com.evvitia.roboform.dialog.secure.unlock.presenter.SecurePresenter;
import com.evvitia.roboform.dialog.secure.unlock.presenter.SecurePresenter_MembersInjector;
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog;
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog_MembersInjector;
import com.evvitia.roboform.dialog.settings.ClearAllDialog;
import com.evvitia.roboform.dialog.settings.ClearAllDialog_MembersInjector;
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog_MembersInjector;
import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.emergency.api.EmergencyApi_Factory;
import com.evvitia.roboform.emergency.api.EmergencyRepository;
import com.evvitia.roboform.emergency.api.EmergencyRepository_Factory;
import com.evvitia.roboform.features.source.EnableAutofillFeatureSource;
import com.evvitia.roboform.features.source.EnableAutofillFeatureSource_MembersInjector;
import com.evvitia.roboform.features.source.filetype.FileTypeFeatureSource;
import com.evvitia.roboform.features.source.filetype.FileTypeFeatureSource_MembersInjector;
import com.evvitia.roboform.features.source.filetype.FileTypesAtLeastOneFeatureSource;
import com.evvitia.roboform.features.source.filetype.FileTypesAtLeastOneFeatureSource_MembersInjector;
import com.evvitia.roboform.filefragments.base.EditFileBasePresenter;
import com.evvitia.roboform.filefragments.base.EditFileBasePresenter_Helper_MembersInjector;
import com.evvitia.roboform.filefragments.identity.IdentityTabController;
import com.evvitia.roboform.filefragments.identity.data.IdentityTitleSpinnerItem;
import com.evvitia.roboform.filefragments.identity.data.IdentityTitleSpinnerItem_MembersInjector;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.CreateIdentityPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.CreateIdentityPresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityFlowPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityFlowPresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityInstancePresenter;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityInstancePresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityNotReadyPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityNotReadyPresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityPresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.mvp.SelectIdentityPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.SelectIdentityPresenter_MembersInjector;
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository;
import com.evvitia.roboform.filefragments.identity.repository.IdentityRepository_Factory;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filefragments.login.LoginFileFragment_MembersInjector;
import com.evvitia.roboform.filefragments.login.adapter.EditLoginFieldsAdapter;
import com.evvitia.roboform.filefragments.login.adapter.EditLoginFieldsAdapter_MembersInjector;
import com.evvitia.roboform.filefragments.login.mvp.EditLoginFilePresenter;
import com.evvitia.roboform.filefragments.login.mvp.EditLoginFilePresenter_MembersInjector;
import com.evvitia.roboform.filefragments.login.mvp.LoginFilePresenter;
import com.evvitia.roboform.filefragments.login.mvp.LoginFilePresenter_MembersInjector;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment;
import com.evvitia.roboform.filefragments.safenote.SafenoteFileFragment_MembersInjector;
import com.evvitia.roboform.filefragments.safenote.mvp.EditSafenoteFilePresenter;
import com.evvitia.roboform.filefragments.safenote.mvp.EditSafenoteFilePresenter_MembersInjector;
import com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFilePresenter;
import com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFilePresenter_MembersInjector;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager_MembersInjector;
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController;
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController_Factory;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.fillform.MatchingsRepository;
import com.evvitia.roboform.fillform.identity.IdentityFillFormController;
import com.evvitia.roboform.fillform.identity.IdentityTabFragment;
import com.evvitia.roboform.fillform.identity.IdentityTabFragment_MembersInjector;
import com.evvitia.roboform.fillform.identity.adapter.IdentityViewHolder;
import com.evvitia.roboform.fillform.identity.adapter.IdentityViewHolder_MembersInjector;
import com.evvitia.roboform.fillform.identity.mvp.FillFromIdentityPresenter;
import com.evvitia.roboform.fillform.identity.mvp.FillFromIdentityPresenter_MembersInjector;
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder;
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder_MembersInjector;
import com.evvitia.roboform.fillform.login.mvp.FillFormAllLoginsPresenter;
import com.evvitia.roboform.fillform.login.mvp.FillFormAllLoginsPresenter_MembersInjector;
import com.evvitia.roboform.fillform.login.mvp.FillFromLoginTabPresenter;
import com.evvitia.roboform.fillform.login.mvp.FillFromLoginTabPresenter_MembersInjector;
import com.evvitia.roboform.fingerprint.FingerprintController;
import com.evvitia.roboform.fingerprint.dagger.FingerprintModule;
import com.evvitia.roboform.fingerprint.dagger.FingerprintModule_ProvideFingerprintControllerFactory;
import com.evvitia.roboform.gridpage.ReorderHomeIconsFragment;
import com.evvitia.roboform.gridpage.ReorderHomeIconsFragment_MembersInjector;
import com.evvitia.roboform.license.License;
import com.evvitia.roboform.license.activity.AccountSuspendedActivity;
import com.evvitia.roboform.license.activity.AccountSuspendedActivity_MembersInjector;
import com.evvitia.roboform.license.dagger.LicenseModule;
import com.evvitia.roboform.license.dagger.LicenseModule_ProvideLicenseFactory;
import com.evvitia.roboform.license.dagger.LicenseModule_ProvidePurchaseNotificationScheduleFactory;
import com.evvitia.roboform.license.dagger.LicenseModule_ProvidePurchaseServiceErrorHandlerFactory;
import com.evvitia.roboform.license.dagger.LicenseModule_ProvidePurchaseServiceFactory;
import com.evvitia.roboform.license.dagger.LicenseModule_ProvidePurchaseValidatorFactory;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator_MembersInjector;
import com.evvitia.roboform.license.purchase.PurchaseNotificationSchedule;
import com.evvitia.roboform.license.purchase.PurchaseService;
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity_MembersInjector;
import com.evvitia.roboform.license.purchase.dialog.FamilyPlanPurchaseDialogFragment;
import com.evvitia.roboform.license.purchase.dialog.FamilyPlanPurchaseDialogFragment_MembersInjector;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment_MembersInjector;
import com.evvitia.roboform.license.purchase.fragment.PurchaseNotificationFragment;
import com.evvitia.roboform.license.purchase.fragment.PurchaseNotificationFragment_MembersInjector;
import com.evvitia.roboform.listableitems.HistoryCommonItem;
import com.evvitia.roboform.listableitems.HistoryCommonItem_ViewHolder_MembersInjector;
import com.evvitia.roboform.listableitems.IdentityItem;
import com.evvitia.roboform.listableitems.IdentityItem_MembersInjector;
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper;
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper_MembersInjector;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.listableitems.filelist.FileListItem_MembersInjector;
import com.evvitia.roboform.listableitems.passcardfields.EditableIconifiedCommonItem;
import com.evvitia.roboform.listableitems.passcardfields.EditableIconifiedCommonItem_MembersInjector;
import com.evvitia.roboform.listableitems.passcardfields.IconifiedCommonItem;
import com.evvitia.roboform.listableitems.passcardfields.IconifiedCommonItem_MembersInjector;
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.CondensedListFileViewHolder_MembersInjector;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder_MembersInjector;
import com.evvitia.roboform.main.dagger.MainActivityComponents;
import com.evvitia.roboform.main.dagger.MainActivityModule;
import com.evvitia.roboform.main.dagger.MainActivityModule_ProvideTabHostFragmentManagerFactory;
import com.evvitia.roboform.main.dagger.TabComponents;
import com.evvitia.roboform.main.dagger.TabModule;
import com.evvitia.roboform.main.dagger.TabModule_ProvideIdentityControllerFactory;
import com.evvitia.roboform.main.dagger.TabModule_ProvideIdentityFillFormControllerFactory;
import com.evvitia.roboform.main.dagger.TabModule_ProvideMatchingsRepositoryFactory;
import com.evvitia.roboform.main.dagger.TabModule_ProvideNavigationComponentsHolderFactory;
import com.evvitia.roboform.main.dagger.TabModule_ProvidePageStateRepositoryFactory;
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter;
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.IdentityTabPresenter;
import com.evvitia.roboform.main.mvp.IdentityTabPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.NavigatorTabPresenter;
import com.evvitia.roboform.main.mvp.NavigatorTabPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.PinnedPresenter;
import com.evvitia.roboform.main.mvp.PinnedPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.SearchPresenter;
import com.evvitia.roboform.main.mvp.SearchPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.StartPageHostPresenter;
import com.evvitia.roboform.main.mvp.StartPageHostPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.StartPagePresenter;
import com.evvitia.roboform.main.mvp.StartPagePresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.TabHostPresenter;
import com.evvitia.roboform.main.mvp.TabHostPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.TabSelectPresenter;
import com.evvitia.roboform.main.mvp.TabSelectPresenter_MembersInjector;
import com.evvitia.roboform.main.mvp.WebPagePresenter;
import com.evvitia.roboform.main.mvp.WebPagePresenter_MembersInjector;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity_MembersInjector;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainActivity_MembersInjector;
import com.evvitia.roboform.main.ui.StartPageFragment;
import com.evvitia.roboform.main.ui.StartPageFragment_MembersInjector;
import com.evvitia.roboform.main.ui.StartPageHostFragment;
import com.evvitia.roboform.main.ui.StartPageHostFragment_MembersInjector;
import com.evvitia.roboform.main.ui.TabHostFragment;
import com.evvitia.roboform.main.ui.TabHostFragmentManager;
import com.evvitia.roboform.main.ui.TabHostFragment_MembersInjector;
import com.evvitia.roboform.main.ui.WebPageFragment;
import com.evvitia.roboform.main.ui.WebPageFragment_MembersInjector;
import com.evvitia.roboform.main.ui.dialog.SortBottomSheetDialogFragment;
import com.evvitia.roboform.main.ui.dialog.SortBottomSheetDialogFragment_MembersInjector;
import com.evvitia.roboform.main.ui.dialog.StartPageViewBottomSheet;
import com.evvitia.roboform.main.ui.dialog.StartPageViewBottomSheet_MembersInjector;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.passwordaudit.dagger.PasswordAuditModule;
import com.evvitia.roboform.passwordaudit.dagger.PasswordAuditModule_ProvidePasswordAuditFactory;
import com.evvitia.roboform.preferences.PreferenceChangeData;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.dagger.PreferencesModule;
import com.evvitia.roboform.preferences.dagger.PreferencesModule_ProvidePreferenceChangeObservableFactory;
import com.evvitia.roboform.preferences.dagger.PreferencesModule_ProvidePreferencesFactory;
import com.evvitia.roboform.recryptdata.DataChecker;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.recryptdata.RecryptDataActivity_MembersInjector;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityComponent;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule_ProvideDataCheckerFactory;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule_ProvideRecryptDataActivityFactory;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule_ProvideUpdateCacheFragmentCallbacksFactory;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment;
import com.evvitia.roboform.recryptdata.fragment.BaseRecryptFragment_MembersInjector;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.restriction.RestrictionModule;
import com.evvitia.roboform.restriction.RestrictionModule_ProvideRestrictionManagerFactory;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsComponents;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsFromPlayMarketProvider;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsModule;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsModule_ProvideAccessibilityMatchingsProviderFactory;
import com.evvitia.roboform.rf_access.view.AllFileExternalView;
import com.evvitia.roboform.rf_access.view.AllFileExternalView_MembersInjector;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView_MembersInjector;
import com.evvitia.roboform.rf_access.view.FingerprintExternalView;
import com.evvitia.roboform.rf_access.view.FingerprintExternalView_MembersInjector;
import com.evvitia.roboform.rf_access.view.MatchingExternalView;
import com.evvitia.roboform.rf_access.view.MatchingExternalView_MembersInjector;
import com.evvitia.roboform.rf_access.view.PinCodeAndFingerprintExternalView;
import com.evvitia.roboform.rf_access.view.PinCodeAndFingerprintExternalView_MembersInjector;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine_MembersInjector;
import com.evvitia.roboform.secure.LockOnExitController;
import com.evvitia.roboform.secure.LockOnExitController_Helper_MembersInjector;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LoginHolder_MembersInjector;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.securewizard.SecureWizardActivity_MembersInjector;
import com.evvitia.roboform.securewizard.presenter.UnlockRoboFormByPresenter;
import com.evvitia.roboform.securewizard.presenter.UnlockRoboFormByPresenter_MembersInjector;
import com.evvitia.roboform.services.fileimage.FileImageDownloadService;
import com.evvitia.roboform.services.fileimage.FileImageLoader;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest_MembersInjector;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.services.fileimage.decorators.BigIconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.DrawableConverter;
import com.evvitia.roboform.services.fileimage.decorators.DrawableSharingDecorator;
import com.evvitia.roboform.services.fileimage.decorators.IconDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.decorators.LogoDecorateFunctionCreator;
import com.evvitia.roboform.services.fileimage.providers.AppIconsProvider;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;
import com.evvitia.roboform.settings.LockOnExitActionSetting;
import com.evvitia.roboform.settings.LockOnExitActionSetting_Factory;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.SettingsActivity_MembersInjector;
import com.evvitia.roboform.settings.SettingsProvider;
import com.evvitia.roboform.settings.SettingsProvider_Factory;
import com.evvitia.roboform.settings.adapter.SectionsAdapter;
import com.evvitia.roboform.settings.adapter.SectionsAdapter_MembersInjector;
import com.evvitia.roboform.settings.adapter.SettingItemsAdapter;
import com.evvitia.roboform.settings.adapter.SettingItemsAdapter_MembersInjector;
import com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog;
import com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog_MembersInjector;
import com.evvitia.roboform.settings.dialog.SelectSubscriptionDialog;
import com.evvitia.roboform.settings.dialog.SelectSubscriptionDialog_MembersInjector;
import com.evvitia.roboform.settings.fragment.SectionsFragment;
import com.evvitia.roboform.settings.fragment.SectionsFragment_MembersInjector;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment_MembersInjector;
import com.evvitia.roboform.settings.mvp.AccountSettingsPresenter;
import com.evvitia.roboform.settings.mvp.AccountSettingsPresenter_MembersInjector;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.SetupActivity_MembersInjector;
import com.evvitia.roboform.setup.SetupRouter;
import com.evvitia.roboform.setup.di.SetupActivityComponent;
import com.evvitia.roboform.setup.di.SetupActivityModule;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideAccountCreatorFactory;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideConfirmationFragmentCallbackFactory;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideOTPFragmentCallbackFactory;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideRouterFactory;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideSetupActivityFactory;
import com.evvitia.roboform.setup.di.SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.setup.fragments.EncryptCredentialsFragment;
import com.evvitia.roboform.setup.fragments.EncryptCredentialsFragment_MembersInjector;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.setup.fragments.OTPFragment_MembersInjector;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment;
import com.evvitia.roboform.setup.fragments.SetupBaseFragment_MembersInjector;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter;
import com.evvitia.roboform.setup.presenters.ChooseServerLocationPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.LoginPresenter;
import com.evvitia.roboform.setup.presenters.LoginPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationEmailPresenter_MembersInjector;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter;
import com.evvitia.roboform.setup.presenters.RegistrationPresenter_MembersInjector;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.adapter.GrantedListAdapter;
import com.evvitia.roboform.sharing.adapter.GrantedListAdapter_MembersInjector;
import com.evvitia.roboform.sharing.adapter.SharedAccountsListAdapter;
import com.evvitia.roboform.sharing.adapter.SharedAccountsListAdapter_MembersInjector;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.sharing.di.SharingActivityComponent;
import com.evvitia.roboform.sharing.di.SharingActivityModule;
import com.evvitia.roboform.sharing.di.SharingActivityModule_ProvideChipValidatorFactory;
import com.evvitia.roboform.sharing.di.SharingActivityModule_ProvideSharingActivityFactory;
import com.evvitia.roboform.sharing.di.SharingActivityModule_ProvideSharingInfoKeeperFactory;
import com.evvitia.roboform.sharing.dialog.ChangePermissionsDialog;
import com.evvitia.roboform.sharing.dialog.EnterValidEmailDialog;
import com.evvitia.roboform.sharing.dialog.EnterValidEmailDialog_MembersInjector;
import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog;
import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog_MembersInjector;
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog;
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog_MembersInjector;
import com.evvitia.roboform.sharing.presenter.SharingFilePresenter;
import com.evvitia.roboform.sharing.presenter.SharingFilePresenter_MembersInjector;
import com.evvitia.roboform.sharing.presenter.SharingFolderPresenter;
import com.evvitia.roboform.sharing.presenter.SharingFolderPresenter_MembersInjector;
import com.evvitia.roboform.snackbar.SnackbarManager;
import com.evvitia.roboform.snackbar.SnackbarManagerModule;
import com.evvitia.roboform.snackbar.SnackbarManagerModule_ProvideSnackbarManagerFactory;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncActivity_MembersInjector;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.SyncDelegate_MembersInjector;
import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.sync.adapter.SyncDiffAdapter;
import com.evvitia.roboform.sync.adapter.SyncDiffAdapter_MembersInjector;
import com.evvitia.roboform.sync.api.SyncDiffApi;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.SharedConfirmationViewHolder;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.SharedConfirmationViewHolder_MembersInjector;
import com.evvitia.roboform.sync.di.SyncActivityComponent;
import com.evvitia.roboform.sync.di.SyncActivityModule;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideConfirmationFragmentCallbackFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideOTPFragmentCallbackFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideSyncActivityFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideSyncDiffApiFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideSyncFragmentCallbacksFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideSyncRuterFactory;
import com.evvitia.roboform.sync.di.SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory;
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment;
import com.evvitia.roboform.sync.fragments.ConfirmationFragment_MembersInjector;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment_MembersInjector;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment_MembersInjector;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.sync.fragments.SyncFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyDownloadItemViewHolder;
import com.evvitia.roboform.tools.emergencyaccess.adapter.viewholder.EmergencyDownloadItemViewHolder_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddCompanyContactsPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddCompanyContactsPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddContactPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddContactPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyContactPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyContactPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyDownloadTestatorDataPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyDownloadTestatorDataPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyTestatorPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyTestatorPresenter_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment_MembersInjector;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment_MembersInjector;
import com.evvitia.roboform.tools.host.ui.ToolsHostFragment;
import com.evvitia.roboform.tools.host.ui.ToolsHostFragment_MembersInjector;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterDuplicateItemViewHolder;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterDuplicateItemViewHolder_MembersInjector;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterItemViewHolder;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterItemViewHolder_MembersInjector;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterReusedItemViewHolder;
import com.evvitia.roboform.tools.securecenter.adapter.viewholder.SecurityCenterReusedItemViewHolder_MembersInjector;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterAllTabPresenter;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterAllTabPresenter_MembersInjector;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterDuplicateTabPresenter;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterDuplicateTabPresenter_MembersInjector;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterPresenter;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterPresenter_MembersInjector;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterReusedTabPresenter;
import com.evvitia.roboform.tools.securecenter.mvp.SecurityCenterReusedTabPresenter_MembersInjector;
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterFilesAdapter;
import com.evvitia.roboform.tools.sharingcenter.adapter.SharingCenterFilesAdapter_SharedFilesViewHolder_MembersInjector;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment;
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment_MembersInjector;
import com.evvitia.roboform.tools.tools.ui.ToolsFragment;
import com.evvitia.roboform.tools.tools.ui.ToolsFragment_MembersInjector;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.BaseFragment_Helper_MembersInjector;
import com.evvitia.roboform.uielements.NativeWarningActivity;
import com.evvitia.roboform.uielements.NativeWarningActivity_MembersInjector;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity_StarterClass_MembersInjector;
import com.evvitia.roboform.uielements.TabsSelectButton;
import com.evvitia.roboform.uielements.TabsSelectButton_MembersInjector;
import com.evvitia.roboform.updatecache.UpdateCacheActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragment_MembersInjector;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityComponent;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityModule;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory;
import com.evvitia.roboform.util.FileListDefaultComparator_Factory;
import com.evvitia.roboform.util.roboform.MasterPasswordValidator;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabBar;
import com.evvitia.roboform.web.TabBar_MembersInjector;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.Tab_MembersInjector;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar_MembersInjector;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog;
import com.evvitia.roboform.web.dialog.ShowHistoryDialog_MembersInjector;
import com.evvitia.roboform.web.download.Downloads;
import com.evvitia.roboform.web.download.DownloadsActivity;
import com.evvitia.roboform.web.download.DownloadsActivity_MembersInjector;
import com.evvitia.roboform.web.download.WebDownloadModule;
import com.evvitia.roboform.web.download.WebDownloadModule_ProvideDownloadsFactory;
import com.evvitia.roboform.web.download.WebDownloadModule_ProvideWebDownloaderFactory;
import com.evvitia.roboform.web.download.WebDownloader;
import com.evvitia.roboform.web.matchings.MatchingItemViewHolder;
import com.evvitia.roboform.web.matchings.MatchingItemViewHolder_MembersInjector;
import com.evvitia.roboform.web.pagestate.PageStateRepository;
import com.evvitia.roboform.web.search.SearchItemComparator;
import com.evvitia.roboform.web.search.SearchItemComparator_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.Comparator;

import javax.inject.Provider;

import unnamed.FileImageCache;

import rx.Observable;

/**
 * Root of the graph. Its provider fields are the only ones every ContextComponents instance made
 * from this root reads in common. Two roots built separately therefore share no DoubleCheck cache,
 * even though they are built from the same kinds of modules.
 */
public final class DaggerVoidComponents implements VoidComponents {
  /**
   * Injector for the add-on search fragment. Like the next two, it is built in initialize from the
   * comparator factory directly rather than from fileListComparatorProvider.
   */
  private MembersInjector<AddonFileSearchFragment> addonFileSearchFragmentMembersInjector;

  private MembersInjector<SearchItemComparator> searchItemComparatorMembersInjector;

  private MembersInjector<AutofillRepositoryImpl> autofillRepositoryImplMembersInjector;

  private MembersInjector<TabBar> tabBarMembersInjector;

  /**
   * Root-scoped PasswordAudit. Dialogs, activities and security-center presenters reach it through
   * DaggerVoidComponents.this from any depth of nesting, so they all see one instance for the life
   * of this root, even across separate ContextComponents.
   */
  private Provider<PasswordAudit> passwordAuditProvider;

  /**
   * Root-scoped TabControl. The main activity, its tab components, several dialogs and the tab
   * buttons all read this field, so a change any of them makes to the TabControl is visible to the
   * rest.
   */
  private Provider<TabControl> tabControlProvider;

  /**
   * Cached file comparator. In this class its only reader is the injector for
   * EmergencyDownloadTestatorDataPresenter inside ContextComponentsImpl.
   */
  private Provider<Comparator<FileItem>> fileListComparatorProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing is cached here and each get() runs the module's provide
   * method again. Its only reader in this class is the MainActivity injector.
   */
  private Provider<SnackbarManager> snackbarManagerProvider;

  /**
   * Only Builder.build calls this. Because initialize runs inside the constructor, every field is
   * set before the instance can be used for inject or createContextComponents.
   */
  private DaggerVoidComponents(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new Builder. Two builder().build() chains yield two roots with separate
   * caches, so a second TabControl or PasswordAudit would appear if the app held both.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the field values passed to it at that moment, so
   * a provider must be assigned before any injector that takes it, or the injector would hold
   * null. For that reason tabBarMembersInjector comes after tabControlProvider. The builder's
   * module fields are already non-null, because build fills any that were null before calling the
   * constructor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Calls FileListDefaultComparator_Factory.create() itself instead of reading
    // fileListComparatorProvider. No DoubleCheck in this class caches what this factory yields for
    // the fragment.
    this.addonFileSearchFragmentMembersInjector =
        AddonFileSearchFragment_MembersInjector.create(
            FileListDefaultComparator_Factory.create());

    // The comparator being injected is itself given a comparator, again straight from the factory.
    // The root-scoped fileListComparatorProvider plays no part here.
    this.searchItemComparatorMembersInjector =
        SearchItemComparator_MembersInjector.create(FileListDefaultComparator_Factory.create());

    // Same comparator source as the two injectors above. Each of the three calls create() on its
    // own, and no wrapper here joins them to one cache.
    this.autofillRepositoryImplMembersInjector =
        AutofillRepositoryImpl_MembersInjector.create(FileListDefaultComparator_Factory.create());

    // DoubleCheck keeps the first object the module returns and hands it back on every later
    // get(), with locking so concurrent first calls still see one instance. If the module throws,
    // nothing is stored and the next get() tries again.
    this.passwordAuditProvider =
        DoubleCheck.provider(
            PasswordAuditModule_ProvidePasswordAuditFactory.create(builder.passwordAuditModule));

    // The first get() from any component below fixes the TabControl instance for the life of this
    // root. The factory reads the builder's tabControlModule, which build has already made
    // non-null.
    this.tabControlProvider =
        DoubleCheck.provider(TabControlModule_GetTabControlFactory.create(builder.tabControlModule));

    // Scoped at the root. Every later get() returns the first comparator that ComparatorModule
    // produced.
    this.fileListComparatorProvider =
        DoubleCheck.provider(
            ComparatorModule_ProvideFileListDefaultComparatorFactory.create(
                builder.comparatorModule));

    // Left unscoped, unlike the three providers above it. Whether MainActivity instances share a
    // SnackbarManager therefore depends on what the module method returns, not on any caching
    // here.
    this.snackbarManagerProvider =
        SnackbarManagerModule_ProvideSnackbarManagerFactory.create(
            builder.snackbarManagerModule);

    // The tab bar reads the one TabControl of this root.
    this.tabBarMembersInjector = TabBar_MembersInjector.create(tabControlProvider);
  }

  /**
   * Hands the fragment to its injector, which pulls values from the providers captured in
   * initialize. Calling this again on the same fragment sets its members again; values from the
   * comparator factory are not cached here.
   */
  @Override
  public void inject(AddonFileSearchFragment addonFileSearchFragment) {
    addonFileSearchFragmentMembersInjector.injectMembers(addonFileSearchFragment);
  }

  /**
   * Injects a SearchItemComparator with a comparator from the default comparator factory.
   */
  @Override
  public void inject(SearchItemComparator searchItemComparator) {
    searchItemComparatorMembersInjector.injectMembers(searchItemComparator);
  }

  /**
   * Injects AutofillRepositoryImpl with a comparator from the same factory path as the two inject
   * methods above.
   */
  @Override
  public void inject(AutofillRepositoryImpl autofillRepositoryImpl) {
    autofillRepositoryImplMembersInjector.injectMembers(autofillRepositoryImpl);
  }

  /**
   * Gives the tab bar the root's TabControl. Because that provider is a DoubleCheck, a tab bar
   * injected now and MainActivity injected later read the same object.
   */
  @Override
  public void inject(TabBar tabBar) {
    tabBarMembersInjector.injectMembers(tabBar);
  }

  /**
   * Each call builds a new ContextComponentsImpl with its own caches for license, restrictions,
   * file system, images and the rest. All of them still read this root's four providers. A null
   * argument makes Preconditions.checkNotNull in the constructor throw NullPointerException, and
   * no component is returned.
   */
  @Override
  public ContextComponents createContextComponents(
      AndroidContextModule androidContextModule, RoboFormModule roboFormModule) {
    return new ContextComponentsImpl(androidContextModule, roboFormModule);
  }

  /**
   * Context-level component. Being a non-static inner class, it reaches the root's providers
   * through DaggerVoidComponents.this. Its own DoubleCheck providers are shared by the
   * activity-level and tab-level components it creates. Objects scoped here live as long as the
   * caller keeps this instance.
   */
  private final class ContextComponentsImpl implements ContextComponents {
    /**
     * Source of both contextProvider and firebaseEventSenderProvider. It is checked for null in
     * the constructor before being stored.
     */
    private final AndroidContextModule androidContextModule;

    private final RoboFormModule roboFormModule;

    /**
     * Unscoped. Each get() asks AndroidContextModule again, and almost every factory below takes
     * this provider to obtain a Context.
     */
    private Provider<Context> contextProvider;

    /**
     * Cached per ContextComponentsImpl. Its readers here are the restriction manager, the purchase
     * service and LoginHolder's injector.
     */
    private Provider<License> licenseProvider;

    /**
     * Created in the constructor rather than passed in, like every module field here except
     * androidContextModule and roboFormModule. A caller therefore cannot substitute it.
     */
    private final LicenseModule licenseModule;

    private final RestrictionModule restrictionModule;

    private final FileImageModule fileImageModule;

    private final FileSystemModule fileSystemModule;

    private final WebDownloadModule webDownloadModule;

    /**
     * The most widely read provider in this class. Activity-level and tab-level components also
     * use it, so one RestrictionManager serves the whole context graph once it is built.
     */
    private Provider<RestrictionManager> restrictionManagerProvider;

    private MembersInjector<ProtectedFragmentsActivity.StarterClass> starterClassMembersInjector;

    /**
     * Scoped image cache. Its only reader is fileImageServiceProvider, so the cache is reached
     * through that service and not injected directly.
     */
    private Provider<FileImageCache> fileImageCacheProvider;

    /**
     * Scoped. It is shared by fileImageServiceProvider and fileImageLoaderProvider, so both image
     * paths use one download service object.
     */
    private Provider<FileImageDownloadService> fileImageDownloadServiceProvider;

    /**
     * Scoped FileImageService. List, grid, search, settings and sharing views all read it, so they
     * share whatever state it keeps.
     */
    private Provider<FileImageService> fileImageServiceProvider;

    /**
     * Unscoped. Its only reader is settingsProvider.
     */
    private Provider<LockOnExitActionSetting> lockOnExitActionSettingProvider;

    /**
     * Scoped SettingsProvider. StarterActivity, the settings adapters and dialogs, the
     * lock-on-exit helper, MainActivity and TabSelectPresenter all read it.
     */
    private Provider<SettingsProvider> settingsProvider;

    /**
     * Unscoped dispatcher, read only by StarterActivity's injector.
     */
    private Provider<AutofillServiceSystemSettingDispatcher>
        autofillServiceSystemSettingDispatcherProvider;

    private MembersInjector<StarterActivity> starterActivityMembersInjector;

    /**
     * Scoped FileSystemProvider. It is also read by the UpdateCacheFragment injectors of the
     * recrypt, setup, sync and update-cache components, and by tab-level presenters, so they all
     * see one file system object.
     */
    private Provider<FileSystemProvider> fileSystemProvider;

    private MembersInjector<SyncDelegate> syncDelegateMembersInjector;

    private MembersInjector<ListViewHolder> listViewHolderMembersInjector;

    private MembersInjector<MatchingAccessibilityAdapter> matchingAccessibilityAdapterMembersInjector;

    private MembersInjector<GridViewHolder> gridViewHolderMembersInjector;

    private MembersInjector<SaveFileFoldersAdapter> saveFileFoldersAdapterMembersInjector;

    private MembersInjector<IdentityViewHolder> identityViewHolderMembersInjector;

    /**
     * Scoped. It is read by FileImageRequest, IdentityFragment and IdentityItem, which take
     * default images from it rather than from fileImageServiceProvider.
     */
    private Provider<DefaultFileImageProvider> defaultFileImageProvider;

    /**
     * Scoped converter shared by the icon, big-icon and logo decorate creators.
     */
    private Provider<DrawableConverter> drawableConverterProvider;

    /**
     * Unscoped. Each creator below that is built calls this provider again, so the creators do not
     * share a decorator through any cache in this class.
     */
    private Provider<DrawableSharingDecorator> drawableSharingDecoratorProvider;

    /**
     * Unscoped, like the big-icon and logo creators that follow. FileImageRequest and
     * HistoryCommonItem.ViewHolder can get distinct objects.
     */
    private Provider<IconDecorateFunctionCreator> iconDecorateFunctionCreatorProvider;

    private Provider<BigIconDecorateFunctionCreator> bigIconDecorateFunctionCreatorProvider;

    private Provider<LogoDecorateFunctionCreator> logoDecorateFunctionCreatorProvider;

    private Provider<AppIconsProvider> appIconsProvider;

    /**
     * Scoped loader built on the same download service as fileImageServiceProvider.
     */
    private Provider<FileImageLoader> fileImageLoaderProvider;

    private MembersInjector<FileImageRequest> fileImageRequestMembersInjector;

    /**
     * Injector for HistoryCommonItem.ViewHolder, despite its generic name.
     */
    private MembersInjector<HistoryCommonItem.ViewHolder> viewHolderMembersInjector;

    private MembersInjector<TabletHomePageItemViewHolder> tabletHomePageItemViewHolderMembersInjector;

    private MembersInjector<SearchItemViewHolder> searchItemViewHolderMembersInjector;

    private MembersInjector<AccessibilityFileListItemViewHolder> accessibilityFileListItemViewHolderMembersInjector;

    private MembersInjector<MatchingItemViewHolder> matchingItemViewHolderMembersInjector;

    private MembersInjector<SharedConfirmationViewHolder> sharedConfirmationViewHolderMembersInjector;

    private MembersInjector<FilePreviewExternalView> filePreviewExternalViewMembersInjector;

    private MembersInjector<IdentityFragment> identityFragmentMembersInjector;

    /**
     * Unscoped. Several secure and fingerprint screens read it, and none of them share an instance
     * through a cache in this class.
     */
    private Provider<FingerprintController> fingerprintControllerProvider;

    private MembersInjector<FingerprintExternalView> fingerprintExternalViewMembersInjector;

    private final FingerprintModule fingerprintModule;

    private MembersInjector<RegisterFingerprintDialog> registerFingerprintDialogMembersInjector;

    private MembersInjector<SyncDiffAdapter> syncDiffAdapterMembersInjector;

    private MembersInjector<SaveFileDialog> saveFileDialogMembersInjector;

    private MembersInjector<ClearAllDialog> clearAllDialogMembersInjector;

    private MembersInjector<FileListItem> fileListItemMembersInjector;

    private MembersInjector<DeleteFileDialog> deleteFileDialogMembersInjector;

    private MembersInjector<SharedFolderCreateDialog> sharedFolderCreateDialogMembersInjector;

    private MembersInjector<StopSharedFolderDialog> stopSharedFolderDialogMembersInjector;

    private MembersInjector<FileRenameDialog> fileRenameDialogMembersInjector;

    /**
     * Unscoped. Its only reader is LoginHolder's injector.
     */
    private Provider<PurchaseNotificationSchedule> purchaseNotificationScheduleProvider;

    private MembersInjector<LoginHolder> loginHolderMembersInjector;

    /**
     * Scoped PurchaseService. The purchase dialogs, the account settings presenter,
     * purchaseValidatorProvider and TabHostPresenter all read it, so they act on one service.
     */
    private Provider<PurchaseService> purchaseServiceProvider;

    /**
     * Scoped error handler. It is always passed alongside purchaseServiceProvider to the
     * purchase-related injectors.
     */
    private Provider<PurchaseServiceErrorHandler> purchaseServiceErrorHandlerProvider;

    private MembersInjector<PurchaseDialogFragment> purchaseDialogFragmentMembersInjector;

    private MembersInjector<PurchaseNotificationFragment> purchaseNotificationFragmentMembersInjector;

    private MembersInjector<FamilyPlanPurchaseDialogFragment> familyPlanPurchaseDialogFragmentMembersInjector;

    private MembersInjector<CreateNewFolderDialog> createNewFolderDialogMembersInjector;

    private MembersInjector<HttpAuthDialog> httpAuthDialogMembersInjector;

    private MembersInjector<AddonFileNavigatorFragment> addonFileNavigatorFragmentMembersInjector;

    private MembersInjector<AddonPasscardOpener> addonPasscardOpenerMembersInjector;

    private MembersInjector<ReorderHomeIconsFragment> reorderHomeIconsFragmentMembersInjector;

    private MembersInjector<ChoiceSaveFolderActivity> choiceSaveFolderActivityMembersInjector;

    private MembersInjector<AllFileExternalView> allFileExternalViewMembersInjector;

    private MembersInjector<SectionsAdapter> sectionsAdapterMembersInjector;

    private MembersInjector<SettingItemsAdapter> settingItemsAdapterMembersInjector;

    private MembersInjector<SectionsFragment> sectionsFragmentMembersInjector;

    private MembersInjector<SettingItemsFragment> settingItemsFragmentMembersInjector;

    /**
     * Unscoped, obtained from androidContextModule. It is read by injectors across the context,
     * setup and tab components.
     */
    private Provider<FirebaseEventSender> firebaseEventSenderProvider;

    private MembersInjector<AutosaveSnackbar> autosaveSnackbarMembersInjector;

    private MembersInjector<AutofillAllFilesAdapter> autofillAllFilesAdapterMembersInjector;

    /**
     * Scoped Downloads. webDownloaderProvider and DownloadsActivity's injector both read it, so
     * the downloader and the downloads screen see the same list object.
     */
    private Provider<Downloads> downloadsProvider;

    private Provider<WebDownloader> webDownloaderProvider;

    private MembersInjector<DownloadsActivity> downloadsActivityMembersInjector;

    private MembersInjector<ClearBrowserDataDialog> clearBrowserDataDialogMembersInjector;

    /**
     * Used only by inject(PurchaseValidator). The validator that purchaseValidatorProvider
     * supplies comes from LicenseModule and does not pass through this injector anywhere in this
     * class.
     */
    private MembersInjector<PurchaseValidator> purchaseValidatorMembersInjector;

    /**
     * Scoped validator read by PurchaseNotificationActivity, SettingsActivity, MainActivity and
     * TabHostPresenter.
     */
    private Provider<PurchaseValidator> purchaseValidatorProvider;

    private MembersInjector<AccountSettingsPresenter> accountSettingsPresenterMembersInjector;

    private MembersInjector<SelectSubscriptionDialog> selectSubscriptionDialogMembersInjector;

    private MembersInjector<AccountSuspendedActivity> accountSuspendedActivityMembersInjector;

    private MembersInjector<NativeWarningActivity> nativeWarningActivityMembersInjector;

    private MembersInjector<SecureWizardActivity> secureWizardActivityMembersInjector;

    private MembersInjector<SecurePresenter> securePresenterMembersInjector;

    private MembersInjector<UnlockRoboFormByPresenter> unlockRoboFormByPresenterMembersInjector;

    private MembersInjector<PurchaseNotificationActivity> purchaseNotificationActivityMembersInjector;

    private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

    private MembersInjector<PinCodeAndFingerprintExternalView> pinCodeAndFingerprintExternalViewMembersInjector;

    private MembersInjector<EditableIconifiedCommonItem> editableIconifiedCommonItemMembersInjector;

    private MembersInjector<IconifiedCommonItem> iconifiedCommonItemMembersInjector;

    private MembersInjector<IdentityItem> identityItemMembersInjector;

    private MembersInjector<MatchingViewHolder> matchingViewHolderMembersInjector;

    private MembersInjector<IdentityTitleSpinnerItem> identityTitleSpinnerItemMembersInjector;

    private MembersInjector<TabsSelectButton> tabsSelectButtonMembersInjector;

    private MembersInjector<TabletViewHolder> tabletViewHolderMembersInjector;

    private MembersInjector<FileTypeFeatureSource> fileTypeFeatureSourceMembersInjector;

    private MembersInjector<FileTypesAtLeastOneFeatureSource> fileTypesAtLeastOneFeatureSourceMembersInjector;

    private MembersInjector<RoboFormSearchEngine> roboFormSearchEngineMembersInjector;

    private MembersInjector<LoginFilePresenter> loginFilePresenterMembersInjector;

    private MembersInjector<SafenoteFilePresenter> safenoteFilePresenterMembersInjector;

    private MembersInjector<EditLoginFieldsAdapter> editLoginFieldsAdapterMembersInjector;

    private MembersInjector<EditLoginFilePresenter> editLoginFilePresenterMembersInjector;

    private MembersInjector<EditSafenoteFilePresenter> editSafenoteFilePresenterMembersInjector;

    private MembersInjector<EditFileBasePresenter.Helper> helperMembersInjector;

    /**
     * Scoped Preferences. Its only reader is preferenceChangeObservableProvider, which
     * initializeSecond builds.
     */
    private Provider<Preferences> preferencesProvider;

    private final PreferencesModule preferencesModule;

    /**
     * Scoped Observable; its only reader is navigatorPageParamsControllerProvider.
     */
    private Provider<Observable<PreferenceChangeData>> preferenceChangeObservableProvider;

    /**
     * Scoped controller read by the sort and start-page bottom sheets, StartPageHostPresenter and
     * NavigatorTabPresenter.
     */
    private Provider<NavigatorPageParamsController> navigatorPageParamsControllerProvider;

    private MembersInjector<SortBottomSheetDialogFragment> sortBottomSheetDialogFragmentMembersInjector;

    private MembersInjector<StartPageViewBottomSheet> startPageViewBottomSheetMembersInjector;

    private MembersInjector<AutofillAllFilesFragment> autofillAllFilesFragmentMembersInjector;

    private MembersInjector<RoboFormAutofillService> roboFormAutofillServiceMembersInjector;

    private final MasterPasswordUtilModule masterPasswordUtilModule;

    private MembersInjector<AutofillAuthActivity> autofillAuthActivityMembersInjector;

    private MembersInjector<RFDolphinAddonService> rfDolphinAddonServiceMembersInjector;

    /**
     * Scoped repository. Tab components read it to build their per-tab identity controllers, so
     * every tab shares one IdentityRepository.
     */
    private Provider<IdentityRepository> identityRepositoryProvider;

    private MembersInjector<IdentityPresenter> identityPresenterMembersInjector;

    private MembersInjector<ChoiceSaveFolderPresenter> choiceSaveFolderPresenterMembersInjector;

    private MembersInjector<IdentityTabFragment> identityTabFragmentMembersInjector;

    private MembersInjector<FileItemContextMenuHelper> fileItemContextMenuHelperMembersInjector;

    private MembersInjector<ChooseStartingTabDialog> chooseStartingTabDialogMembersInjector;

    private MembersInjector<FileNavigatorStateManager> fileNavigatorStateManagerMembersInjector;

    private MembersInjector<SelectLockOnExitActionDialog> selectLockOnExitActionDialogMembersInjector;

    private MembersInjector<LockOnExitController.Helper> lockOnExitControllerHelperMembersInjector;

    private MembersInjector<LoginFileFragment> loginFileFragmentMembersInjector;

    private MembersInjector<FillFormAllLoginsPresenter> fillFormAllLoginsPresenterMembersInjector;

    private MembersInjector<BaseFragment.Helper> baseFragmentHelperMembersInjector;

    private MembersInjector<EmergencyAccessHostPresenter> emergencyAccessHostPresenterMembersInjector;

    /**
     * Unscoped. The emergency repository, the host presenter and the company-contacts presenter
     * each call it, so no cache in this class makes them share one EmergencyApi.
     */
    private Provider<EmergencyApi> emergencyApiProvider;

    /**
     * Scoped repository read by the emergency presenters other than the host and company-contacts
     * ones.
     */
    private Provider<EmergencyRepository> emergencyRepositoryProvider;

    private MembersInjector<EmergencyCenterPresenter> emergencyCenterPresenterMembersInjector;

    private MembersInjector<EmergencyAddContactPresenter> emergencyAddContactPresenterMembersInjector;

    private MembersInjector<EmergencyContactPresenter> emergencyContactPresenterMembersInjector;

    private MembersInjector<EmergencyTestatorPresenter> emergencyTestatorPresenterMembersInjector;

    private MembersInjector<EmergencyDownloadTestatorDataPresenter> emergencyDownloadTestatorDataPresenterMembersInjector;

    private MembersInjector<EmergencyAddCompanyContactsPresenter> emergencyAddCompanyContactsPresenterMembersInjector;

    /**
     * Unscoped. Its readers are all in the setup component: the base fragment, the
     * encrypt-credentials fragment and the registration presenter.
     */
    private Provider<MasterPasswordValidator> masterPasswordValidatorProvider;

    /**
     * Scoped schedule read by EnableAutofillFeatureSource, PinnedPresenter and
     * NavigatorTabPresenter.
     */
    private Provider<EnableAutofillNotificationSchedule> enableAutofillNotificationScheduleProvider;

    /**
     * The order of steps matters. The two parameters are checked and stored first, then the
     * internal modules are created, and only then do the initialize methods run. Factories capture
     * module references when they are created, so a module assigned after initializeFirst would be
     * captured as null.
     */
    @SuppressWarnings("unchecked")
    private ContextComponentsImpl(
        AndroidContextModule androidContextModule, RoboFormModule roboFormModule) {
      // Throws NullPointerException on a null module before any field is assigned, so no partly
      // built component escapes.
      Preconditions.checkNotNull(androidContextModule);
      this.androidContextModule = androidContextModule;
      Preconditions.checkNotNull(roboFormModule);
      this.roboFormModule = roboFormModule;
      // Each ContextComponentsImpl gets its own module objects. Two context components therefore
      // never share a LicenseModule instance.
      this.licenseModule = new LicenseModule();
      this.restrictionModule = new RestrictionModule();
      this.fileImageModule = new FileImageModule();
      this.fileSystemModule = new FileSystemModule();
      this.fingerprintModule = new FingerprintModule();
      this.webDownloadModule = new WebDownloadModule();
      this.preferencesModule = new PreferencesModule();
      this.masterPasswordUtilModule = new MasterPasswordUtilModule();
      // initializeFirst must run before initializeSecond. initializeSecond reads
      // preferencesProvider, fileSystemProvider and other fields that initializeFirst assigns.
      initializeFirst();
      initializeSecond();
    }

    /**
     * Assigns providers in dependency order: context, then license, then restrictions, images,
     * settings, file system, purchases and preferences. Each injector follows the providers it
     * captures.
     */
    @SuppressWarnings("unchecked")
    private void initializeFirst() {

      // Assigned first because nearly every factory in this method receives it.
      this.contextProvider =
          AndroidContextModule_ProvideContextFactory.create(androidContextModule);

      // The first get(), usually through restrictionManagerProvider, builds the License. Later
      // calls, such as from LoginHolder's injector or the purchase service, return that same
      // object.
      this.licenseProvider =
          DoubleCheck.provider(LicenseModule_ProvideLicenseFactory.create(licenseModule));

      // Example: inject(NewLoginViewModel) triggers the first get(), which resolves context and
      // license and stores the manager. A later inject(SyncDelegate) receives that same
      // RestrictionManager without building another.
      this.restrictionManagerProvider =
          DoubleCheck.provider(
              RestrictionModule_ProvideRestrictionManagerFactory.create(
                  restrictionModule, contextProvider, licenseProvider));

      // Restriction manager for ProtectedFragmentsActivity.StarterClass.
      this.starterClassMembersInjector =
          ProtectedFragmentsActivity_StarterClass_MembersInjector.create(
              restrictionManagerProvider);

      // Must be assigned before fileImageServiceProvider, which captures it.
      this.fileImageCacheProvider =
          DoubleCheck.provider(FileImageModule_ProvideFileImageCacheFactory.create(fileImageModule));

      // Assigned before both the image service and the image loader, which each capture it.
      this.fileImageDownloadServiceProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideFileImageDownloadServiceFactory.create(
                  fileImageModule, contextProvider));

      // Example: the first get() of FileImageService, say from a ListViewHolder, builds the cache
      // and the download service once through their DoubleChecks. A later get() on
      // fileImageLoaderProvider then reuses that same download service instead of making a new
      // one.
      this.fileImageServiceProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideFileImageServiceFactory.create(
                  fileImageModule,
                  contextProvider,
                  fileImageCacheProvider,
                  fileImageDownloadServiceProvider));

      // Assigned before settingsProvider, the only factory that takes it.
      this.lockOnExitActionSettingProvider = LockOnExitActionSetting_Factory.create(contextProvider);

      // Caches the first SettingsProvider. Its lock-on-exit setting is resolved through the
      // unscoped provider above whenever the settings factory asks for it.
      this.settingsProvider =
          DoubleCheck.provider(SettingsProvider_Factory.create(contextProvider, lockOnExitActionSettingProvider));

      this.autofillServiceSystemSettingDispatcherProvider =
          AutofillServiceSystemSettingDispatcher_Factory.create(contextProvider);

      // StarterActivity is injected with the cached image service and settings, and with the
      // unscoped autofill dispatcher.
      this.starterActivityMembersInjector =
          StarterActivity_MembersInjector.create(
              fileImageServiceProvider,
              settingsProvider,
              autofillServiceSystemSettingDispatcherProvider);

      // Scoped at context level. Activity and tab components read this same field instead of
      // building their own FileSystemProvider.
      this.fileSystemProvider =
          DoubleCheck.provider(
              FileSystemModule_ProvideFileSystemProviderFactory.create(
                  fileSystemModule, contextProvider));

      // SyncDelegate is injected with the shared restriction manager and file system, which later
      // activity components also read.
      this.syncDelegateMembersInjector =
          SyncDelegate_MembersInjector.create(restrictionManagerProvider, fileSystemProvider);

      // This view holder and the ones below share the cached FileImageService. An image state it
      // holds is common to all of them.
      this.listViewHolderMembersInjector = ListViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.matchingAccessibilityAdapterMembersInjector =
          MatchingAccessibilityAdapter_MembersInjector.create(fileImageServiceProvider);

      this.gridViewHolderMembersInjector =
          GridViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.saveFileFoldersAdapterMembersInjector =
          SaveFileFoldersAdapter_MembersInjector.create(fileImageServiceProvider);

      this.identityViewHolderMembersInjector =
          IdentityViewHolder_MembersInjector.create(fileImageServiceProvider);

      // Scoped. Assigned before the FileImageRequest, IdentityFragment and IdentityItem injectors
      // that read it.
      this.defaultFileImageProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideDefaultFileImageProviderFactory.create(
                  fileImageModule, contextProvider));

      // One converter is shared by all three decorate creators that follow.
      this.drawableConverterProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideDrawableConverterFactory.create(fileImageModule));

      // Unscoped. Each creator built from it asks again, so the decorator is not shared through
      // this provider.
      this.drawableSharingDecoratorProvider =
          FileImageModule_ProvideDrawableSharingDecoratorFactory.create(
              fileImageModule, contextProvider);

      // Unscoped creator. Each get() runs the module method again, with arguments resolved from
      // the converter and decorator providers at that moment.
      this.iconDecorateFunctionCreatorProvider =
          FileImageModule_ProvideIconDecorateFunctionCreatorFactory.create(
              fileImageModule,
              contextProvider,
              drawableConverterProvider,
              drawableSharingDecoratorProvider);

      // Same shape as the icon creator above; its only reader is FileImageRequest's injector.
      this.bigIconDecorateFunctionCreatorProvider =
          FileImageModule_ProvideBigIconDecorateFunctionCreatorFactory.create(
              fileImageModule,
              contextProvider,
              drawableConverterProvider,
              drawableSharingDecoratorProvider);

      // Same shape again; its only reader is FileImageRequest's injector.
      this.logoDecorateFunctionCreatorProvider =
          FileImageModule_ProvideLogoDecorateFunctionCreatorFactory.create(
              fileImageModule,
              contextProvider,
              drawableConverterProvider,
              drawableSharingDecoratorProvider);

      // Scoped app icons provider; its only reader is FileImageRequest's injector.
      this.appIconsProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideAppIconsProviderFactory.create(
                  fileImageModule, contextProvider));

      // Built on fileImageDownloadServiceProvider, so the loader and FileImageService use one
      // download service.
      this.fileImageLoaderProvider =
          DoubleCheck.provider(
              FileImageModule_ProvideFileImageLoaderFactory.create(
                  fileImageModule, contextProvider, fileImageDownloadServiceProvider));

      // FileImageRequest takes the parts of the image pipeline directly: default images, three
      // decorate creators, app icons and the loader. It does not take FileImageService.
      this.fileImageRequestMembersInjector =
          FileImageRequest_MembersInjector.create(
              defaultFileImageProvider,
              iconDecorateFunctionCreatorProvider,
              bigIconDecorateFunctionCreatorProvider,
              logoDecorateFunctionCreatorProvider,
              appIconsProvider,
              fileImageLoaderProvider);

      // HistoryCommonItem.ViewHolder loads images through the loader and the icon creator rather
      // than through FileImageService, unlike the other view holders here.
      this.viewHolderMembersInjector =
          HistoryCommonItem_ViewHolder_MembersInjector.create(
              fileImageLoaderProvider, iconDecorateFunctionCreatorProvider);

      // Like the holders after it, it receives the cached FileImageService.
      this.tabletHomePageItemViewHolderMembersInjector =
          TabletHomePageItemViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.searchItemViewHolderMembersInjector =
          SearchItemViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.accessibilityFileListItemViewHolderMembersInjector =
          AccessibilityFileListItemViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.matchingItemViewHolderMembersInjector =
          MatchingItemViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.sharedConfirmationViewHolderMembersInjector =
          SharedConfirmationViewHolder_MembersInjector.create(fileImageServiceProvider);

      this.filePreviewExternalViewMembersInjector =
          FilePreviewExternalView_MembersInjector.create(fileImageServiceProvider);

      // IdentityFragment receives only the default image provider.
      this.identityFragmentMembersInjector =
          IdentityFragment_MembersInjector.create(defaultFileImageProvider);

      // Unscoped. Each fingerprint-related screen that asks gets whatever the module method
      // returns at that call.
      this.fingerprintControllerProvider =
          FingerprintModule_ProvideFingerprintControllerFactory.create(
              fingerprintModule, contextProvider);

      // FingerprintExternalView gets a fingerprint controller from the unscoped provider.
      this.fingerprintExternalViewMembersInjector =
          FingerprintExternalView_MembersInjector.create(fingerprintControllerProvider);

      // RegisterFingerprintDialog gets a fingerprint controller from the unscoped provider.
      this.registerFingerprintDialogMembersInjector =
          RegisterFingerprintDialog_MembersInjector.create(fingerprintControllerProvider);

      // SyncDiffAdapter gets the shared image service.
      this.syncDiffAdapterMembersInjector = SyncDiffAdapter_MembersInjector.create(fileImageServiceProvider);

      // Mixes scopes. PasswordAudit and TabControl come from the root through
      // DaggerVoidComponents.this, while the file system and restriction manager come from this
      // context component.
      this.saveFileDialogMembersInjector =
          SaveFileDialog_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider,
              fileSystemProvider,
              restrictionManagerProvider,
              DaggerVoidComponents.this.tabControlProvider);

      // Takes the root's PasswordAudit and TabControl only, so a clear-all dialog shares them with
      // every context component.
      this.clearAllDialogMembersInjector =
          ClearAllDialog_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider,
              DaggerVoidComponents.this.tabControlProvider);

      // FileListItem takes the same restriction manager and file system as SyncDelegate.
      this.fileListItemMembersInjector =
          FileListItem_MembersInjector.create(restrictionManagerProvider, fileSystemProvider);

      // Delete dialog: root PasswordAudit plus this component's file system.
      this.deleteFileDialogMembersInjector =
          DeleteFileDialog_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider, fileSystemProvider);

      // The shared-folder create and stop dialogs and the rename dialog below all take only the
      // file system.
      this.sharedFolderCreateDialogMembersInjector =
          SharedFolderCreateDialog_MembersInjector.create(fileSystemProvider);

      this.stopSharedFolderDialogMembersInjector =
          StopSharedFolderDialog_MembersInjector.create(fileSystemProvider);

      this.fileRenameDialogMembersInjector =
          FileRenameDialog_MembersInjector.create(fileSystemProvider);

      // Unscoped schedule built from the context and restriction providers when LoginHolder is
      // injected.
      this.purchaseNotificationScheduleProvider =
          LicenseModule_ProvidePurchaseNotificationScheduleFactory.create(
              licenseModule, contextProvider, restrictionManagerProvider);

      // Assigned after purchaseNotificationScheduleProvider and licenseProvider because it
      // captures both.
      this.loginHolderMembersInjector =
          LoginHolder_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider,
              purchaseNotificationScheduleProvider,
              licenseProvider,
              fileSystemProvider);

      // Must precede purchaseValidatorProvider, which takes this provider. It reuses the cached
      // License.
      this.purchaseServiceProvider =
          DoubleCheck.provider(
              LicenseModule_ProvidePurchaseServiceFactory.create(
                  licenseModule, contextProvider, licenseProvider));

      // Scoped error handler, assigned before the purchase dialogs that take it.
      this.purchaseServiceErrorHandlerProvider =
          DoubleCheck.provider(
              LicenseModule_ProvidePurchaseServiceErrorHandlerFactory.create(
                  licenseModule, contextProvider));

      // The purchase dialogs here and below all receive one PurchaseService and one error handler.
      this.purchaseDialogFragmentMembersInjector =
          PurchaseDialogFragment_MembersInjector.create(
              purchaseServiceProvider, purchaseServiceErrorHandlerProvider);

      this.purchaseNotificationFragmentMembersInjector =
          PurchaseNotificationFragment_MembersInjector.create(
              purchaseServiceProvider, purchaseServiceErrorHandlerProvider);

      this.familyPlanPurchaseDialogFragmentMembersInjector =
          FamilyPlanPurchaseDialogFragment_MembersInjector.create(
              purchaseServiceProvider, purchaseServiceErrorHandlerProvider);

      // Create-folder dialog with file system and restriction manager.
      this.createNewFolderDialogMembersInjector =
          CreateNewFolderDialog_MembersInjector.create(fileSystemProvider, restrictionManagerProvider);

      this.httpAuthDialogMembersInjector =
          HttpAuthDialog_MembersInjector.create(fileSystemProvider);

      // The add-on navigator fragment and the passcard opener below each take only the file
      // system.
      this.addonFileNavigatorFragmentMembersInjector =
          AddonFileNavigatorFragment_MembersInjector.create(fileSystemProvider);

      this.addonPasscardOpenerMembersInjector =
          AddonPasscardOpener_MembersInjector.create(fileSystemProvider);

      this.reorderHomeIconsFragmentMembersInjector =
          ReorderHomeIconsFragment_MembersInjector.create(fileSystemProvider);

      // ChoiceSaveFolderActivity takes only the restriction manager.
      this.choiceSaveFolderActivityMembersInjector =
          ChoiceSaveFolderActivity_MembersInjector.create(restrictionManagerProvider);

      this.allFileExternalViewMembersInjector =
          AllFileExternalView_MembersInjector.create(restrictionManagerProvider);

      this.sectionsAdapterMembersInjector =
          SectionsAdapter_MembersInjector.create(restrictionManagerProvider);

      // The settings adapter also takes the cached SettingsProvider, unlike SectionsAdapter above
      // it.
      this.settingItemsAdapterMembersInjector =
          SettingItemsAdapter_MembersInjector.create(restrictionManagerProvider, settingsProvider);

      this.sectionsFragmentMembersInjector =
          SectionsFragment_MembersInjector.create(restrictionManagerProvider);

      // SettingItemsFragment takes the restriction manager and image service.
      this.settingItemsFragmentMembersInjector =
          SettingItemsFragment_MembersInjector.create(restrictionManagerProvider, fileImageServiceProvider);

      // Unscoped. Each get() asks androidContextModule again for a FirebaseEventSender.
      this.firebaseEventSenderProvider =
          AndroidContextModule_ProvideFirebaseEventSenderFactory.create(androidContextModule);

      // AutosaveSnackbar mixes this component's restriction manager, file system and event sender
      // with the root's PasswordAudit.
      this.autosaveSnackbarMembersInjector =
          AutosaveSnackbar_MembersInjector.create(
              restrictionManagerProvider,
              fileSystemProvider,
              DaggerVoidComponents.this.passwordAuditProvider,
              firebaseEventSenderProvider);

      this.autofillAllFilesAdapterMembersInjector =
          AutofillAllFilesAdapter_MembersInjector.create(fileImageServiceProvider);

      // Assigned before webDownloaderProvider, which captures it.
      this.downloadsProvider =
          DoubleCheck.provider(
              WebDownloadModule_ProvideDownloadsFactory.create(
                  webDownloadModule, contextProvider));

      // The cached downloader holds the same Downloads object that DownloadsActivity receives.
      this.webDownloaderProvider =
          DoubleCheck.provider(
              WebDownloadModule_ProvideWebDownloaderFactory.create(
                  webDownloadModule, contextProvider, downloadsProvider));

      // DownloadsActivity receives both the Downloads list and the downloader.
      this.downloadsActivityMembersInjector =
          DownloadsActivity_MembersInjector.create(downloadsProvider, webDownloaderProvider);

      // Clear-browser-data dialog: root TabControl only.
      this.clearBrowserDataDialogMembersInjector =
          ClearBrowserDataDialog_MembersInjector.create(DaggerVoidComponents.this.tabControlProvider);

      // Restriction manager for a PurchaseValidator passed to inject(PurchaseValidator).
      this.purchaseValidatorMembersInjector =
          PurchaseValidator_MembersInjector.create(restrictionManagerProvider);

      // Must come after purchaseServiceProvider. The cached validator holds the same
      // PurchaseService the purchase dialogs use.
      this.purchaseValidatorProvider =
          DoubleCheck.provider(
              LicenseModule_ProvidePurchaseValidatorFactory.create(
                  licenseModule, contextProvider, purchaseServiceProvider));

      // Account settings presenter takes the restriction manager and the shared purchase service
      // and error handler.
      this.accountSettingsPresenterMembersInjector =
          AccountSettingsPresenter_MembersInjector.create(
              restrictionManagerProvider, purchaseServiceErrorHandlerProvider, purchaseServiceProvider);

      this.selectSubscriptionDialogMembersInjector =
          SelectSubscriptionDialog_MembersInjector.create(
              purchaseServiceProvider, purchaseServiceErrorHandlerProvider);

      // AccountSuspendedActivity and NativeWarningActivity below take only root-level providers.
      this.accountSuspendedActivityMembersInjector =
          AccountSuspendedActivity_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider, DaggerVoidComponents.this.tabControlProvider);

      this.nativeWarningActivityMembersInjector =
          NativeWarningActivity_MembersInjector.create(
              DaggerVoidComponents.this.passwordAuditProvider, DaggerVoidComponents.this.tabControlProvider);

      // SecureWizardActivity takes the fingerprint controller, restriction manager and event
      // sender.
      this.secureWizardActivityMembersInjector =
          SecureWizardActivity_MembersInjector.create(
              fingerprintControllerProvider, restrictionManagerProvider, firebaseEventSenderProvider);

      this.securePresenterMembersInjector = SecurePresenter_MembersInjector.create(fingerprintControllerProvider);

      // UnlockRoboFormByPresenter takes the restriction manager and the unscoped fingerprint
      // controller.
      this.unlockRoboFormByPresenterMembersInjector =
          UnlockRoboFormByPresenter_MembersInjector.create(
              restrictionManagerProvider, fingerprintControllerProvider);

      // PurchaseNotificationActivity and SettingsActivity below read the one cached
      // PurchaseValidator.
      this.purchaseNotificationActivityMembersInjector =
          PurchaseNotificationActivity_MembersInjector.create(purchaseValidatorProvider);

      this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(purchaseValidatorProvider);

      this.pinCodeAndFingerprintExternalViewMembersInjector =
          PinCodeAndFingerprintExternalView_MembersInjector.create(fingerprintControllerProvider);

      this.editableIconifiedCommonItemMembersInjector =
          EditableIconifiedCommonItem_MembersInjector.create(fileImageServiceProvider);

      this.iconifiedCommonItemMembersInjector =
          IconifiedCommonItem_MembersInjector.create(fileImageServiceProvider);

      // IdentityItem takes default images, like IdentityFragment.
      this.identityItemMembersInjector = IdentityItem_MembersInjector.create(defaultFileImageProvider);

      this.matchingViewHolderMembersInjector =
          MatchingViewHolder_MembersInjector.create(fileImageServiceProvider);

      // IdentityTitleSpinnerItem takes only the context provider.
      this.identityTitleSpinnerItemMembersInjector = IdentityTitleSpinnerItem_MembersInjector.create(contextProvider);

      // TabsSelectButton takes the root TabControl.
      this.tabsSelectButtonMembersInjector =
          TabsSelectButton_MembersInjector.create(DaggerVoidComponents.this.tabControlProvider);

      this.tabletViewHolderMembersInjector =
          TabletViewHolder_MembersInjector.create(fileImageServiceProvider);

      // The two file-type feature sources and the search engine below take only the file system.
      this.fileTypeFeatureSourceMembersInjector =
          FileTypeFeatureSource_MembersInjector.create(fileSystemProvider);

      this.fileTypesAtLeastOneFeatureSourceMembersInjector =
          FileTypesAtLeastOneFeatureSource_MembersInjector.create(fileSystemProvider);

      this.roboFormSearchEngineMembersInjector =
          RoboFormSearchEngine_MembersInjector.create(fileSystemProvider);

      // Only the login presenter of the four file presenters here also takes the event sender.
      this.loginFilePresenterMembersInjector =
          LoginFilePresenter_MembersInjector.create(
              contextProvider, firebaseEventSenderProvider, fileSystemProvider, restrictionManagerProvider);

      this.safenoteFilePresenterMembersInjector =
          SafenoteFilePresenter_MembersInjector.create(
              contextProvider, fileSystemProvider, restrictionManagerProvider);

      this.editLoginFieldsAdapterMembersInjector =
          EditLoginFieldsAdapter_MembersInjector.create(fileImageServiceProvider, restrictionManagerProvider);

      this.editLoginFilePresenterMembersInjector =
          EditLoginFilePresenter_MembersInjector.create(
              contextProvider, fileSystemProvider, restrictionManagerProvider);

      this.editSafenoteFilePresenterMembersInjector =
          EditSafenoteFilePresenter_MembersInjector.create(
              contextProvider, fileSystemProvider, restrictionManagerProvider);

      // EditFileBasePresenter.Helper gets the same three providers as the edit presenters above.
      this.helperMembersInjector =
          EditFileBasePresenter_Helper_MembersInjector.create(
              contextProvider, fileSystemProvider, restrictionManagerProvider);

      // Assigned last in initializeFirst because initializeSecond's first step captures it.
      this.preferencesProvider =
          DoubleCheck.provider(
              PreferencesModule_ProvidePreferencesFactory.create(preferencesModule, contextProvider));
    }

    /**
     * Runs after initializeFirst and depends on fields that method assigned, such as
     * preferencesProvider, fileSystemProvider, settingsProvider and contextProvider.
     */
    @SuppressWarnings("unchecked")
    private void initializeSecond() {

      // One Observable object is cached per context component. Whether its subscribers share
      // emissions depends on that Observable itself.
      this.preferenceChangeObservableProvider =
          DoubleCheck.provider(
              PreferencesModule_ProvidePreferenceChangeObservableFactory.create(
                  preferencesModule, preferencesProvider));

      // Cached controller. It receives the preference-change Observable when first built, so it
      // must follow that provider.
      this.navigatorPageParamsControllerProvider =
          DoubleCheck.provider(
              NavigatorPageParamsController_Factory.create(
                  contextProvider, preferenceChangeObservableProvider));

      // The sort sheet and start-page view sheet below share one page-params controller.
      this.sortBottomSheetDialogFragmentMembersInjector =
          SortBottomSheetDialogFragment_MembersInjector.create(navigatorPageParamsControllerProvider);

      this.startPageViewBottomSheetMembersInjector =
          StartPageViewBottomSheet_MembersInjector.create(navigatorPageParamsControllerProvider);

      // The autofill fragment, autofill service, auth activity and Dolphin add-on service below
      // each take only the restriction manager.
      this.autofillAllFilesFragmentMembersInjector =
          AutofillAllFilesFragment_MembersInjector.create(restrictionManagerProvider);

      this.roboFormAutofillServiceMembersInjector =
          RoboFormAutofillService_MembersInjector.create(restrictionManagerProvider);

      this.autofillAuthActivityMembersInjector =
          AutofillAuthActivity_MembersInjector.create(restrictionManagerProvider);

      this.rfDolphinAddonServiceMembersInjector =
          RFDolphinAddonService_MembersInjector.create(restrictionManagerProvider);

      // Scoped repository built from the file system and context. Tab components later build on
      // it.
      this.identityRepositoryProvider =
          DoubleCheck.provider(
              IdentityRepository_Factory.create(fileSystemProvider, contextProvider));

      // IdentityPresenter receives the cached repository that TabComponentsImpl also passes into
      // each tab's identity controller.
      this.identityPresenterMembersInjector =
          IdentityPresenter_MembersInjector.create(
              contextProvider,
              fileSystemProvider,
              identityRepositoryProvider);

      this.choiceSaveFolderPresenterMembersInjector =
          ChoiceSaveFolderPresenter_MembersInjector.create(fileSystemProvider);

      // This is the fillform IdentityTabFragment. The main.ui class of the same simple name is
      // injected by TabComponentsImpl.
      this.identityTabFragmentMembersInjector =
          IdentityTabFragment_MembersInjector.create(fileImageServiceProvider);

      this.fileItemContextMenuHelperMembersInjector =
          FileItemContextMenuHelper_MembersInjector.create(restrictionManagerProvider, fileSystemProvider);

      // The starting-tab dialog, navigator state manager, lock-on-exit dialog and lock-on-exit
      // helper below all read the one cached SettingsProvider.
      this.chooseStartingTabDialogMembersInjector =
          ChooseStartingTabDialog_MembersInjector.create(settingsProvider);

      this.fileNavigatorStateManagerMembersInjector =
          FileNavigatorStateManager_MembersInjector.create(settingsProvider);

      this.selectLockOnExitActionDialogMembersInjector =
          SelectLockOnExitActionDialog_MembersInjector.create(settingsProvider);

      this.lockOnExitControllerHelperMembersInjector = LockOnExitController_Helper_MembersInjector.create(settingsProvider);

      this.loginFileFragmentMembersInjector =
          LoginFileFragment_MembersInjector.create(fileImageServiceProvider);

      // FillFormAllLoginsPresenter takes the event sender and file system.
      this.fillFormAllLoginsPresenterMembersInjector =
          FillFormAllLoginsPresenter_MembersInjector.create(firebaseEventSenderProvider, fileSystemProvider);

      // BaseFragment.Helper takes only the event sender.
      this.baseFragmentHelperMembersInjector = BaseFragment_Helper_MembersInjector.create(firebaseEventSenderProvider);

      // Unscoped API provider built on the restriction manager. Its readers are the host
      // presenter, the repository and the company-contacts presenter.
      this.emergencyApiProvider = EmergencyApi_Factory.create(restrictionManagerProvider);

      // Gets an EmergencyApi directly, not through the repository, so it may not hold the same
      // object as the one inside emergencyRepositoryProvider.
      this.emergencyAccessHostPresenterMembersInjector =
          EmergencyAccessHostPresenter_MembersInjector.create(restrictionManagerProvider, emergencyApiProvider);

      // Cached once per context component. The EmergencyApi it received on first build stays
      // inside it.
      this.emergencyRepositoryProvider =
          DoubleCheck.provider(
              EmergencyRepository_Factory.create(contextProvider, emergencyApiProvider));

      // The emergency presenters here and below share one repository.
      this.emergencyCenterPresenterMembersInjector =
          EmergencyCenterPresenter_MembersInjector.create(
              restrictionManagerProvider, emergencyRepositoryProvider);

      this.emergencyAddContactPresenterMembersInjector =
          EmergencyAddContactPresenter_MembersInjector.create(emergencyRepositoryProvider);

      this.emergencyContactPresenterMembersInjector =
          EmergencyContactPresenter_MembersInjector.create(emergencyRepositoryProvider);

      this.emergencyTestatorPresenterMembersInjector =
          EmergencyTestatorPresenter_MembersInjector.create(emergencyRepositoryProvider);

      // Reads the root-level comparator through DaggerVoidComponents.this, the only injector in
      // this class that does.
      this.emergencyDownloadTestatorDataPresenterMembersInjector =
          EmergencyDownloadTestatorDataPresenter_MembersInjector.create(
              DaggerVoidComponents.this.fileListComparatorProvider,
              emergencyRepositoryProvider,
              fileSystemProvider);

      // The company-contacts presenter takes the unscoped API directly, like the host presenter.
      this.emergencyAddCompanyContactsPresenterMembersInjector =
          EmergencyAddCompanyContactsPresenter_MembersInjector.create(emergencyApiProvider);

      // Unscoped validator. Setup-component injectors call it, so each may receive the module
      // method's return value separately.
      this.masterPasswordValidatorProvider =
          MasterPasswordUtilModule_ProvideMasterPasswordValidatorFactory.create(
              masterPasswordUtilModule, contextProvider);

      // Assigned last. Subcomponents are only created after the constructor returns, so
      // MainActivity and tab injectors find it already set.
      this.enableAutofillNotificationScheduleProvider =
          DoubleCheck.provider(EnableAutofillNotificationSchedule_Factory.create(contextProvider));
    }

    /**
     * App uses a no-op injector: the call does nothing, and App gets none of this component's
     * objects through it.
     */
    @Override
    public void inject(App app) {
      MembersInjectors.<App>noOp().injectMembers(app);
    }

    /**
     * StarterClass gets the shared restriction manager when injected.
     */
    @Override
    public void inject(ProtectedFragmentsActivity.StarterClass starterClass) {
      starterClassMembersInjector.injectMembers(starterClass);
    }

    @Override
    public void inject(StarterActivity starterActivity) {
      starterActivityMembersInjector.injectMembers(starterActivity);
    }

    /**
     * Sets the restriction manager by a direct setter call instead of a MembersInjector. The value
     * is taken at the moment of this call, and it is the one cached manager.
     */
    @Override
    public void inject(com.evvitia.roboform.setup.vm.NewLoginViewModel newLoginViewModel) {
      newLoginViewModel.setRestrictionManager(restrictionManagerProvider.get());
    }

    @Override
    public void inject(SyncDelegate syncDelegate) {
      syncDelegateMembersInjector.injectMembers(syncDelegate);
    }

    @Override
    public void inject(ListViewHolder listViewHolder) {
      listViewHolderMembersInjector.injectMembers(listViewHolder);
    }

    @Override
    public void inject(GridViewHolder gridViewHolder) {
      gridViewHolderMembersInjector.injectMembers(gridViewHolder);
    }

    @Override
    public void inject(SaveFileFoldersAdapter saveFileFoldersAdapter) {
      saveFileFoldersAdapterMembersInjector.injectMembers(saveFileFoldersAdapter);
    }

    @Override
    public void inject(IdentityViewHolder identityViewHolder) {
      identityViewHolderMembersInjector.injectMembers(identityViewHolder);
    }

    @Override
    public void inject(FileImageRequest fileImageRequest) {
      fileImageRequestMembersInjector.injectMembers(fileImageRequest);
    }

    /**
     * Uses viewHolderMembersInjector, which serves HistoryCommonItem.ViewHolder.
     */
    @Override
    public void inject(HistoryCommonItem.ViewHolder viewHistoryCommonItemHolder) {
      viewHolderMembersInjector.injectMembers(viewHistoryCommonItemHolder);
    }

    @Override
    public void inject(TabletHomePageItemViewHolder viewHolder) {
      tabletHomePageItemViewHolderMembersInjector.injectMembers(viewHolder);
    }

    @Override
    public void inject(SearchItemViewHolder searchItemViewHolder) {
      searchItemViewHolderMembersInjector.injectMembers(searchItemViewHolder);
    }

    @Override
    public void inject(AccessibilityFileListItemViewHolder viewHolder) {
      accessibilityFileListItemViewHolderMembersInjector.injectMembers(viewHolder);
    }

    @Override
    public void inject(MatchingItemViewHolder matchingViewHolder) {
      matchingItemViewHolderMembersInjector.injectMembers(matchingViewHolder);
    }

    @Override
    public void inject(SharedConfirmationViewHolder sharedConfirmationViewHolder) {
      sharedConfirmationViewHolderMembersInjector.injectMembers(sharedConfirmationViewHolder);
    }

    @Override
    public void inject(FilePreviewExternalView filePreviewExternalView) {
      filePreviewExternalViewMembersInjector.injectMembers(filePreviewExternalView);
    }

    @Override
    public void inject(IdentityFragment identityFragment) {
      identityFragmentMembersInjector.injectMembers(identityFragment);
    }

    @Override
    public void inject(FingerprintExternalView fingerprintExternalView) {
      fingerprintExternalViewMembersInjector.injectMembers(fingerprintExternalView);
    }

    @Override
    public void inject(RegisterFingerprintDialog registerFingerprintDialog) {
      registerFingerprintDialogMembersInjector.injectMembers(registerFingerprintDialog);
    }

    @Override
    public void inject(SyncDiffAdapter syncDiffAdapter) {
      syncDiffAdapterMembersInjector.injectMembers(syncDiffAdapter);
    }

    @Override
    public void inject(SaveFileDialog saveFileDialog) {
      // A dialog injected here gets the root's PasswordAudit and TabControl, the same objects
      // every other context component hands out.
      saveFileDialogMembersInjector.injectMembers(saveFileDialog);
    }

    @Override
    public void inject(ClearAllDialog clearAllDialog) {
      clearAllDialogMembersInjector.injectMembers(clearAllDialog);
    }

    @Override
    public void inject(FileListItem fileListItem) {
      fileListItemMembersInjector.injectMembers(fileListItem);
    }

    @Override
    public void inject(DeleteFileDialog deleteFileDialog) {
      deleteFileDialogMembersInjector.injectMembers(deleteFileDialog);
    }

    @Override
    public void inject(SharedFolderCreateDialog sharedFolderCreateDialog) {
      sharedFolderCreateDialogMembersInjector.injectMembers(sharedFolderCreateDialog);
    }

    @Override
    public void inject(StopSharedFolderDialog stopSharedFolderDialog) {
      stopSharedFolderDialogMembersInjector.injectMembers(stopSharedFolderDialog);
    }

    @Override
    public void inject(FileRenameDialog fileRenameDialog) {
      fileRenameDialogMembersInjector.injectMembers(fileRenameDialog);
    }

    @Override
    public void inject(LoginHolder loginHolder) {
      loginHolderMembersInjector.injectMembers(loginHolder);
    }

    @Override
    public void inject(PurchaseDialogFragment purchaseDialogFragment) {
      purchaseDialogFragmentMembersInjector.injectMembers(purchaseDialogFragment);
    }

    @Override
    public void inject(PurchaseNotificationFragment purchaseNotificationFragment) {
      purchaseNotificationFragmentMembersInjector.injectMembers(purchaseNotificationFragment);
    }

    @Override
    public void inject(
        FamilyPlanPurchaseDialogFragment familyPlanPurchaseDialogFragment) {
      familyPlanPurchaseDialogFragmentMembersInjector.injectMembers(familyPlanPurchaseDialogFragment);
    }

    @Override
    public void inject(CreateNewFolderDialog createNewFolderDialog) {
      createNewFolderDialogMembersInjector.injectMembers(createNewFolderDialog);
    }

    @Override
    public void inject(HttpAuthDialog httpAuthDialog) {
      httpAuthDialogMembersInjector.injectMembers(httpAuthDialog);
    }

    @Override
    public void inject(AddonFileNavigatorFragment addonFileNavigatorFragment) {
      addonFileNavigatorFragmentMembersInjector.injectMembers(addonFileNavigatorFragment);
    }

    @Override
    public void inject(AddonPasscardOpener addonPasscardOpener) {
      addonPasscardOpenerMembersInjector.injectMembers(addonPasscardOpener);
    }

    @Override
    public void inject(ReorderHomeIconsFragment reorderHomeIconsFragment) {
      reorderHomeIconsFragmentMembersInjector.injectMembers(reorderHomeIconsFragment);
    }

    @Override
    public void inject(ChoiceSaveFolderActivity choiceSaveFolderActivity) {
      choiceSaveFolderActivityMembersInjector.injectMembers(choiceSaveFolderActivity);
    }

    @Override
    public void inject(AllFileExternalView allFileExternalView) {
      allFileExternalViewMembersInjector.injectMembers(allFileExternalView);
    }

    @Override
    public void inject(SectionsAdapter sectionsAdapter) {
      sectionsAdapterMembersInjector.injectMembers(sectionsAdapter);
    }

    @Override
    public void inject(SettingItemsAdapter settingItemsAdapter) {
      settingItemsAdapterMembersInjector.injectMembers(settingItemsAdapter);
    }

    @Override
    public void inject(SectionsFragment sectionsFragment) {
      sectionsFragmentMembersInjector.injectMembers(sectionsFragment);
    }

    @Override
    public void inject(SettingItemsFragment settingItemsFragment) {
      settingItemsFragmentMembersInjector.injectMembers(settingItemsFragment);
    }

    @Override
    public void inject(AutosaveSnackbar autosaveSnackbar) {
      autosaveSnackbarMembersInjector.injectMembers(autosaveSnackbar);
    }

    @Override
    public void inject(AutofillAllFilesAdapter autofillAllFilesAdapter) {
      autofillAllFilesAdapterMembersInjector.injectMembers(autofillAllFilesAdapter);
    }

    @Override
    public void inject(DownloadsActivity downloadsActivity) {
      downloadsActivityMembersInjector.injectMembers(downloadsActivity);
    }

    @Override
    public void inject(ClearBrowserDataDialog clearBrowserDataDialog) {
      clearBrowserDataDialogMembersInjector.injectMembers(clearBrowserDataDialog);
    }

    @Override
    public void inject(PurchaseValidator purchaseValidator) {
      // Only this method uses purchaseValidatorMembersInjector; the validator from
      // purchaseValidatorProvider is not passed through it here.
      purchaseValidatorMembersInjector.injectMembers(purchaseValidator);
    }

    @Override
    public void inject(AccountSettingsPresenter accountSettingsPresenter) {
      accountSettingsPresenterMembersInjector.injectMembers(accountSettingsPresenter);
    }

    @Override
    public void inject(SelectSubscriptionDialog selectSubscriptionDialog) {
      selectSubscriptionDialogMembersInjector.injectMembers(selectSubscriptionDialog);
    }

    @Override
    public void inject(AccountSuspendedActivity accountSuspendedActivity) {
      accountSuspendedActivityMembersInjector.injectMembers(accountSuspendedActivity);
    }

    @Override
    public void inject(NativeWarningActivity nativeWarningActivity) {
      nativeWarningActivityMembersInjector.injectMembers(nativeWarningActivity);
    }

    @Override
    public void inject(SecureWizardActivity secureWizardActivity) {
      secureWizardActivityMembersInjector.injectMembers(secureWizardActivity);
    }

    @Override
    public void inject(MasterPasswordSecureDialog masterPasswordSecureDialog) {
      // No-op: the dialog receives nothing from this component.
      MembersInjectors.<MasterPasswordSecureDialog>noOp().injectMembers(masterPasswordSecureDialog);
    }

    @Override
    public void inject(SecurePresenter securePresenter) {
      securePresenterMembersInjector.injectMembers(securePresenter);
    }

    @Override
    public void inject(UnlockRoboFormByPresenter unlockRoboFormByPresenter) {
      unlockRoboFormByPresenterMembersInjector.injectMembers(unlockRoboFormByPresenter);
    }

    @Override
    public void inject(
        PurchaseNotificationActivity purchaseNotificationActivity) {
      purchaseNotificationActivityMembersInjector.injectMembers(purchaseNotificationActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      settingsActivityMembersInjector.injectMembers(settingsActivity);
    }

    @Override
    public void inject(PinCodeAndFingerprintExternalView pinCodeAndFingerprintExternalView) {
      pinCodeAndFingerprintExternalViewMembersInjector.injectMembers(pinCodeAndFingerprintExternalView);
    }

    @Override
    public void inject(MatchingViewHolder matchingViewHolder) {
      matchingViewHolderMembersInjector.injectMembers(matchingViewHolder);
    }

    @Override
    public void inject(TabsSelectButton tabsSelectButton) {
      tabsSelectButtonMembersInjector.injectMembers(tabsSelectButton);
    }

    @Override
    public void inject(TabletViewHolder tabletViewHolder) {
      tabletViewHolderMembersInjector.injectMembers(tabletViewHolder);
    }

    @Override
    public void inject(RoboFormSearchEngine roboFormSearchEngine) {
      roboFormSearchEngineMembersInjector.injectMembers(roboFormSearchEngine);
    }

    @Override
    public void inject(LoginFilePresenter loginFilePresenter) {
      loginFilePresenterMembersInjector.injectMembers(loginFilePresenter);
    }

    @Override
    public void inject(SafenoteFilePresenter safenoteFilePresenter) {
      safenoteFilePresenterMembersInjector.injectMembers(safenoteFilePresenter);
    }

    @Override
    public void inject(EditLoginFieldsAdapter editLoginFieldsAdapter) {
      editLoginFieldsAdapterMembersInjector.injectMembers(editLoginFieldsAdapter);
    }

    @Override
    public void inject(EditLoginFilePresenter editLoginFilePresenter) {
      editLoginFilePresenterMembersInjector.injectMembers(editLoginFilePresenter);
    }

    @Override
    public void inject(EditSafenoteFilePresenter editSafenoteFilePresenter) {
      editSafenoteFilePresenterMembersInjector.injectMembers(editSafenoteFilePresenter);
    }

    /**
     * Injects the helper nested in EditFileBasePresenter, sharing context, file system and
     * restrictions with the file presenters.
     */
    @Override
    public void inject(EditFileBasePresenter.Helper helper) {
      helperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(SortBottomSheetDialogFragment sortBottomSheetDialogFragment) {
      sortBottomSheetDialogFragmentMembersInjector.injectMembers(sortBottomSheetDialogFragment);
    }

    @Override
    public void inject(StartPageViewBottomSheet startPageViewBottomSheet) {
      startPageViewBottomSheetMembersInjector.injectMembers(startPageViewBottomSheet);
    }

    @Override
    public void inject(AutofillAllFilesFragment autofillAllFilesFragment) {
      autofillAllFilesFragmentMembersInjector.injectMembers(autofillAllFilesFragment);
    }

    @Override
    public void inject(RoboFormAutofillService roboFormAutofillService) {
      roboFormAutofillServiceMembersInjector.injectMembers(roboFormAutofillService);
    }

    @Override
    public void inject(AutofillAuthActivity autofillAuthActivity) {
      autofillAuthActivityMembersInjector.injectMembers(autofillAuthActivity);
    }

    @Override
    public void inject(RFDolphinAddonService rfDolphinAddonService) {
      rfDolphinAddonServiceMembersInjector.injectMembers(rfDolphinAddonService);
    }

    @Override
    public void inject(IdentityPresenter identityPresenter) {
      identityPresenterMembersInjector.injectMembers(identityPresenter);
    }

    @Override
    public void inject(ChoiceSaveFolderPresenter choiceSaveFolderPresenter) {
      choiceSaveFolderPresenterMembersInjector.injectMembers(choiceSaveFolderPresenter);
    }

    @Override
    public void inject(IdentityTabFragment identityTabFragment) {
      identityTabFragmentMembersInjector.injectMembers(identityTabFragment);
    }

    @Override
    public void inject(FileItemContextMenuHelper fileItemContextMenuHelper) {
      fileItemContextMenuHelperMembersInjector.injectMembers(fileItemContextMenuHelper);
    }

    @Override
    public void inject(ChooseStartingTabDialog chooseStartingTabDialog) {
      chooseStartingTabDialogMembersInjector.injectMembers(chooseStartingTabDialog);
    }

    @Override
    public void inject(FileNavigatorStateManager fileNavigatorStateManager) {
      fileNavigatorStateManagerMembersInjector.injectMembers(fileNavigatorStateManager);
    }

    @Override
    public void inject(SelectLockOnExitActionDialog selectLockOnExitActionDialog) {
      selectLockOnExitActionDialogMembersInjector.injectMembers(selectLockOnExitActionDialog);
    }

    @Override
    public void inject(
        com.evvitia.roboform.secure.LockOnExitController.Helper helper) {
      // Injects the lock-on-exit helper with the cached SettingsProvider.
      lockOnExitControllerHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(LoginFileFragment loginFileFragment) {
      loginFileFragmentMembersInjector.injectMembers(loginFileFragment);
    }

    @Override
    public void inject(FillFormAllLoginsPresenter fillFormAllLoginsPresenter) {
      fillFormAllLoginsPresenterMembersInjector.injectMembers(fillFormAllLoginsPresenter);
    }

    @Override
    public void inject(
        com.evvitia.roboform.uielements.BaseFragment.Helper helper) {
      // Injects BaseFragment.Helper with the event sender.
      baseFragmentHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(EmergencyAccessHostPresenter emergencyAccessHostPresenter) {
      emergencyAccessHostPresenterMembersInjector.injectMembers(emergencyAccessHostPresenter);
    }

    @Override
    public void inject(EmergencyCenterPresenter emergencyCenterPresenter) {
      emergencyCenterPresenterMembersInjector.injectMembers(emergencyCenterPresenter);
    }

    @Override
    public void inject(EmergencyAddContactPresenter emergencyAddContactPresenter) {
      emergencyAddContactPresenterMembersInjector.injectMembers(emergencyAddContactPresenter);
    }

    @Override
    public void inject(EmergencyContactPresenter emergencyContactPresenter) {
      emergencyContactPresenterMembersInjector.injectMembers(emergencyContactPresenter);
    }

    @Override
    public void inject(EmergencyTestatorPresenter emergencyTestatorPresenter) {
      emergencyTestatorPresenterMembersInjector.injectMembers(emergencyTestatorPresenter);
    }

    @Override
    public void inject(
        EmergencyDownloadTestatorDataPresenter emergencyDownloadTestatorDataPresenter) {
      emergencyDownloadTestatorDataPresenterMembersInjector.injectMembers(emergencyDownloadTestatorDataPresenter);
    }

    @Override
    public void inject(
        EmergencyAddCompanyContactsPresenter emergencyAddCompanyContactsPresenter) {
      emergencyAddCompanyContactsPresenterMembersInjector.injectMembers(
          emergencyAddCompanyContactsPresenter);
    }

    /**
     * Each call makes a new component with its own cached matchings provider, built on this
     * component's restriction manager.
     */
    @Override
    public AccessibilityMatchingsComponents createAccessibilityMatchingsComponents(
        AccessibilityMatchingsModule accessibilityMatchingsModule) {
      return new AccessibilityMatchingsComponentsImpl(accessibilityMatchingsModule);
    }

    /**
     * New sharing component per call. Its SharedInfoKeeper, ChipValidator and SharingActivity
     * caches live only as long as the returned object.
     */
    @Override
    public SharingActivityComponent createSharingActivityComponent(
        SharingActivityModule sharingActivityModule) {
      return new SharingActivityComponentImpl(sharingActivityModule);
    }

    /**
     * New recrypt component per call. Its callbacks and data checker are separate from any other
     * component's.
     */
    @Override
    public RecryptDataActivityComponent createRecryptDataActivityComponent(
        RecryptDataActivityModule recryptDataActivityModule) {
      return new RecryptDataActivityComponentImpl(recryptDataActivityModule);
    }

    /**
     * New setup component per call, sharing this context component's restriction manager, file
     * system and validators.
     */
    @Override
    public SetupActivityComponent createSetupActivityComponent(
        SetupActivityModule setupActivityModule) {
      return new SetupActivityComponentImpl(setupActivityModule);
    }

    /**
     * New sync component per call. Its UpdateCacheFragment, OTPFragment and ConfirmationFragment
     * callbacks come from the given sync module.
     */
    @Override
    public SyncActivityComponent createSyncActivityComponent(
        SyncActivityModule syncActivityModule) {
      return new SyncActivityComponentImpl(syncActivityModule);
    }

    /**
     * New update-cache component whose fragment callbacks come from the given module.
     */
    @Override
    public UpdateCacheActivityComponent createUpdateCacheActivityComponent(
        UpdateCacheActivityModule updateCacheActivityModule) {
      return new UpdateCacheActivityComponentImpl(updateCacheActivityModule);
    }

    /**
     * New main-activity component. Tab components are created from it.
     */
    @Override
    public MainActivityComponents createMainActivityComponents(
        MainActivityModule mainActivityModule) {
      return new MainActivityComponentsImpl(mainActivityModule);
    }

    /**
     * Per-call component adding accessibility matchings. It reads restrictionManagerProvider from
     * the enclosing context component.
     */
    private final class AccessibilityMatchingsComponentsImpl
        implements AccessibilityMatchingsComponents {
      private final AccessibilityMatchingsModule accessibilityMatchingsModule;

      private Provider<AccessibilityMatchingsFromPlayMarketProvider> accessibilityMatchingsProvider;

      private MembersInjector<MatchingExternalView> matchingExternalViewMembersInjector;

      private AccessibilityMatchingsComponentsImpl(
          AccessibilityMatchingsModule accessibilityMatchingsModule) {
        Preconditions.checkNotNull(accessibilityMatchingsModule);
        this.accessibilityMatchingsModule = accessibilityMatchingsModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // The matchings provider is cached per AccessibilityMatchingsComponentsImpl, so a second
        // created component builds its own.
        this.accessibilityMatchingsProvider =
            DoubleCheck.provider(
                AccessibilityMatchingsModule_ProvideAccessibilityMatchingsProviderFactory.create(
                    accessibilityMatchingsModule));

        // MatchingExternalView combines the context-level restriction manager with this
        // component's cached matchings.
        this.matchingExternalViewMembersInjector =
            MatchingExternalView_MembersInjector.create(
                restrictionManagerProvider, accessibilityMatchingsProvider);
      }

      @Override
      public void inject(MatchingExternalView matchingExternalView) {
        matchingExternalViewMembersInjector.injectMembers(matchingExternalView);
      }
    }

    /**
     * Sharing-screen component. Presenters, adapters and the email dialog injected by one instance
     * share one SharedInfoKeeper and one ChipValidator.
     */
    private final class SharingActivityComponentImpl implements SharingActivityComponent {
      private final SharingActivityModule sharingActivityModule;

      private Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

      private Provider<ChipsView.ChipValidator> chipValidatorProvider;

      private MembersInjector<SharingFilePresenter> sharingFilePresenterMembersInjector;

      private MembersInjector<SharingFolderPresenter> sharingFolderPresenterMembersInjector;

      private MembersInjector<GrantedListAdapter> grantedListAdapterMembersInjector;

      private Provider<SharingActivity> sharingActivityProvider;

      private MembersInjector<SharedAccountsListAdapter> sharedAccountsListAdapterMembersInjector;

      private MembersInjector<EnterValidEmailDialog> enterValidEmailDialogMembersInjector;

      private SharingActivityComponentImpl(SharingActivityModule sharingActivityModule) {
        Preconditions.checkNotNull(sharingActivityModule);
        this.sharingActivityModule = sharingActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Assigned first because the chip validator and every injector below capture it.
        this.sharedInfoKeeperProvider =
            DoubleCheck.provider(
                SharingActivityModule_ProvideSharingInfoKeeperFactory.create(sharingActivityModule));

        // The cached validator is built from the same SharedInfoKeeper the presenters receive, so
        // both read the same sharing state.
        this.chipValidatorProvider =
            DoubleCheck.provider(
                SharingActivityModule_ProvideChipValidatorFactory.create(
                    sharingActivityModule, sharedInfoKeeperProvider));

        // The file and folder presenters get the context-level image service plus this component's
        // keeper and validator. Only the folder presenter also takes restrictions.
        this.sharingFilePresenterMembersInjector =
            SharingFilePresenter_MembersInjector.create(
                fileImageServiceProvider, sharedInfoKeeperProvider, chipValidatorProvider);

        this.sharingFolderPresenterMembersInjector =
            SharingFolderPresenter_MembersInjector.create(
                fileImageServiceProvider,
                sharedInfoKeeperProvider,
                chipValidatorProvider,
                restrictionManagerProvider);

        this.grantedListAdapterMembersInjector =
            GrantedListAdapter_MembersInjector.create(fileImageServiceProvider, sharedInfoKeeperProvider);

        // Cached SharingActivity from the module. Its only reader is the shared accounts adapter;
        // inject(SharingActivity) does not use it.
        this.sharingActivityProvider =
            DoubleCheck.provider(
                SharingActivityModule_ProvideSharingActivityFactory.create(sharingActivityModule));

        this.sharedAccountsListAdapterMembersInjector =
            SharedAccountsListAdapter_MembersInjector.create(
                fileImageServiceProvider, sharedInfoKeeperProvider, sharingActivityProvider);

        // The email dialog gets the same chip validator as the sharing presenters.
        this.enterValidEmailDialogMembersInjector =
            EnterValidEmailDialog_MembersInjector.create(chipValidatorProvider);
      }

      @Override
      public void inject(SharingActivity sharingActivity) {
        // No-op: the activity itself receives no members from this component.
        MembersInjectors.<SharingActivity>noOp().injectMembers(sharingActivity);
      }

      @Override
      public void inject(SharingFilePresenter sharingFilePresenter) {
        sharingFilePresenterMembersInjector.injectMembers(sharingFilePresenter);
      }

      @Override
      public void inject(SharingFolderPresenter sharingFolderPresenter) {
        sharingFolderPresenterMembersInjector.injectMembers(sharingFolderPresenter);
      }

      @Override
      public void inject(GrantedListAdapter grantedListAdapter) {
        grantedListAdapterMembersInjector.injectMembers(grantedListAdapter);
      }

      @Override
      public void inject(SharedAccountsListAdapter sharedAccountsListAdapter) {
        sharedAccountsListAdapterMembersInjector.injectMembers(sharedAccountsListAdapter);
      }

      @Override
      public void inject(ChangePermissionsDialog changePermissionsDialog) {
        // No-op: the permissions dialog receives nothing.
        MembersInjectors.<ChangePermissionsDialog>noOp().injectMembers(changePermissionsDialog);
      }

      @Override
      public void inject(EnterValidEmailDialog enterValidEmailDialog) {
        enterValidEmailDialogMembersInjector.injectMembers(enterValidEmailDialog);
      }
    }

    /**
     * Recrypt component. Its activity and fragments share one DataChecker per instance.
     */
    private final class RecryptDataActivityComponentImpl
        implements RecryptDataActivityComponent {
      private final RecryptDataActivityModule recryptDataActivityModule;

      private Provider<DataChecker> dataCheckerProvider;

      private MembersInjector<RecryptDataActivity> recryptDataActivityMembersInjector;

      private Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider;

      private MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

      private Provider<RecryptDataActivity> recryptDataActivityProvider;

      private MembersInjector<BaseRecryptFragment> baseRecryptFragmentMembersInjector;

      private RecryptDataActivityComponentImpl(
          RecryptDataActivityModule recryptDataActivityModule) {
        Preconditions.checkNotNull(recryptDataActivityModule);
        this.recryptDataActivityModule = recryptDataActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Cached DataChecker read by both the activity and BaseRecryptFragment injectors.
        this.dataCheckerProvider =
            DoubleCheck.provider(
                RecryptDataActivityModule_ProvideDataCheckerFactory.create(recryptDataActivityModule));

        this.recryptDataActivityMembersInjector =
            RecryptDataActivity_MembersInjector.create(dataCheckerProvider);

        // Callbacks cached for this component. UpdateCacheFragment injected here reports to these
        // callbacks rather than to setup's or sync's.
        this.updateCacheFragmentCallbacksProvider =
            DoubleCheck.provider(
                RecryptDataActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(
                    recryptDataActivityModule));

        // The fragment pairs this component's callbacks with the context-level file system.
        this.updateCacheFragmentMembersInjector =
            UpdateCacheFragment_MembersInjector.create(
                updateCacheFragmentCallbacksProvider, fileSystemProvider);

        this.recryptDataActivityProvider =
            DoubleCheck.provider(
                RecryptDataActivityModule_ProvideRecryptDataActivityFactory.create(
                    recryptDataActivityModule));

        // BaseRecryptFragment gets the module's activity, the shared image service and the same
        // DataChecker as the activity.
        this.baseRecryptFragmentMembersInjector =
            BaseRecryptFragment_MembersInjector.create(
                recryptDataActivityProvider, fileImageServiceProvider, dataCheckerProvider);
      }

      @Override
      public void inject(RecryptDataActivity recryptDataActivity) {
        recryptDataActivityMembersInjector.injectMembers(recryptDataActivity);
      }

      @Override
      public void inject(UpdateCacheFragment updateCacheFragment) {
        updateCacheFragmentMembersInjector.injectMembers(updateCacheFragment);
      }

      @Override
      public void inject(BaseRecryptFragment baseRecryptFragment) {
        baseRecryptFragmentMembersInjector.injectMembers(baseRecryptFragment);
      }
    }

    /**
     * Setup flow component. Its fragments and presenters share one AccountCreator, SetupRouter and
     * SetupActivity per instance.
     */
    private final class SetupActivityComponentImpl implements SetupActivityComponent {
      private final SetupActivityModule setupActivityModule;

      private Provider<AccountCreator> accountCreatorProvider;

      private Provider<SetupRouter> setupRouterProvider;

      private MembersInjector<SetupActivity> setupActivityMembersInjector;

      private Provider<SetupActivity> setupActivityProvider;

      private MembersInjector<SetupBaseFragment> setupBaseFragmentMembersInjector;

      private Provider<OTPFragmentCallback> oTPFragmentCallbackProvider;

      private MembersInjector<OTPFragment> oTPFragmentMembersInjector;

      private MembersInjector<EncryptCredentialsFragment> encryptCredentialsFragmentMembersInjector;

      private Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider;

      private MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

      private Provider<ConfirmationFragmentCallback> confirmationFragmentCallbackProvider;

      private MembersInjector<ConfirmationFragment> confirmationFragmentMembersInjector;

      private MembersInjector<RegistrationEmailPresenter> registrationEmailPresenterMembersInjector;

      private MembersInjector<RegistrationPresenter> registrationPresenterMembersInjector;

      private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

      private MembersInjector<ChooseServerLocationPresenter> chooseServerLocationPresenterMembersInjector;

      private SetupActivityComponentImpl(SetupActivityModule setupActivityModule) {
        Preconditions.checkNotNull(setupActivityModule);
        this.setupActivityModule = setupActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Cached so SetupActivity, the base fragment, the encrypt-credentials fragment and the
        // registration presenter all work on one AccountCreator.
        this.accountCreatorProvider =
            DoubleCheck.provider(
                SetupActivityModule_ProvideAccountCreatorFactory.create(setupActivityModule));

        // One router is shared by the activity, fragments and presenters of this component.
        this.setupRouterProvider =
            DoubleCheck.provider(SetupActivityModule_ProvideRouterFactory.create(setupActivityModule));

        // SetupActivity takes its creator and router from here and restrictions from the context
        // component. It does not take setupActivityProvider.
        this.setupActivityMembersInjector =
            SetupActivity_MembersInjector.create(
                accountCreatorProvider, firebaseEventSenderProvider, setupRouterProvider, restrictionManagerProvider);

        this.setupActivityProvider =
            DoubleCheck.provider(
                SetupActivityModule_ProvideSetupActivityFactory.create(setupActivityModule));

        // Base fragment takes the same four providers as EncryptCredentialsFragment below,
        // including the unscoped password validator.
        this.setupBaseFragmentMembersInjector =
            SetupBaseFragment_MembersInjector.create(
                setupActivityProvider,
                accountCreatorProvider,
                setupRouterProvider,
                masterPasswordValidatorProvider);

        // OTP callbacks from the setup module. An OTPFragment injected by the sync component gets
        // sync's callbacks instead.
        this.oTPFragmentCallbackProvider =
            DoubleCheck.provider(
                SetupActivityModule_ProvideOTPFragmentCallbackFactory.create(setupActivityModule));

        this.oTPFragmentMembersInjector =
            OTPFragment_MembersInjector.create(oTPFragmentCallbackProvider, restrictionManagerProvider);

        this.encryptCredentialsFragmentMembersInjector =
            EncryptCredentialsFragment_MembersInjector.create(
                setupActivityProvider,
                accountCreatorProvider,
                setupRouterProvider,
                masterPasswordValidatorProvider);

        // Setup's own UpdateCacheFragment callbacks, separate from recrypt's, sync's and
        // update-cache's.
        this.updateCacheFragmentCallbacksProvider =
            DoubleCheck.provider(
                SetupActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(
                    setupActivityModule));

        this.updateCacheFragmentMembersInjector =
            UpdateCacheFragment_MembersInjector.create(
                updateCacheFragmentCallbacksProvider, fileSystemProvider);

        // Confirmation callbacks from the setup module, used only by ConfirmationFragment's
        // injector here.
        this.confirmationFragmentCallbackProvider =
            DoubleCheck.provider(
                SetupActivityModule_ProvideConfirmationFragmentCallbackFactory.create(
                    setupActivityModule));

        this.confirmationFragmentMembersInjector =
            ConfirmationFragment_MembersInjector.create(confirmationFragmentCallbackProvider);

        this.registrationEmailPresenterMembersInjector =
            RegistrationEmailPresenter_MembersInjector.create(setupActivityProvider, setupRouterProvider);

        // The registration presenter takes the most providers here, including the unscoped
        // password validator and the event sender.
        this.registrationPresenterMembersInjector =
            RegistrationPresenter_MembersInjector.create(
                setupActivityProvider,
                accountCreatorProvider,
                setupRouterProvider,
                masterPasswordValidatorProvider,
                firebaseEventSenderProvider);

        // The login presenter shares the activity and router with the other presenters and adds
        // the event sender and restrictions.
        this.loginPresenterMembersInjector =
            LoginPresenter_MembersInjector.create(
                setupActivityProvider,
                setupRouterProvider,
                firebaseEventSenderProvider,
                restrictionManagerProvider);

        // The server-location presenter takes only the router and activity.
        this.chooseServerLocationPresenterMembersInjector =
            ChooseServerLocationPresenter_MembersInjector.create(
                setupRouterProvider, setupActivityProvider);
      }

      @Override
      public void inject(SetupActivity setupActivity) {
        setupActivityMembersInjector.injectMembers(setupActivity);
      }

      @Override
      public void inject(SetupBaseFragment setupBaseFragment) {
        setupBaseFragmentMembersInjector.injectMembers(setupBaseFragment);
      }

      @Override
      public void inject(OTPFragment oTPFragment) {
        oTPFragmentMembersInjector.injectMembers(oTPFragment);
      }

      @Override
      public void inject(UpdateCacheFragment updateCacheFragment) {
        updateCacheFragmentMembersInjector.injectMembers(updateCacheFragment);
      }

      @Override
      public void inject(ConfirmationFragment confirmationFragment) {
        confirmationFragmentMembersInjector.injectMembers(confirmationFragment);
      }

      @Override
      public void inject(RegistrationEmailPresenter registrationEmailPresenter) {
        registrationEmailPresenterMembersInjector.injectMembers(registrationEmailPresenter);
      }

      @Override
      public void inject(RegistrationPresenter registrationPresenter) {
        registrationPresenterMembersInjector.injectMembers(registrationPresenter);
      }

      @Override
      public void inject(LoginPresenter loginPresenter) {
        loginPresenterMembersInjector.injectMembers(loginPresenter);
      }

      @Override
      public void inject(ChooseServerLocationPresenter chooseServerLocationPresenter) {
        chooseServerLocationPresenterMembersInjector.injectMembers(chooseServerLocationPresenter);
      }
    }

    /**
     * Sync flow component. It supplies its own callbacks to the same fragment types that setup
     * also injects.
     */
    private final class SyncActivityComponentImpl implements SyncActivityComponent {
      private final SyncActivityModule syncActivityModule;

      private Provider<SyncRouter> syncRouterProvider;

      private MembersInjector<SyncActivity> syncActivityMembersInjector;

      private Provider<SyncDiffApi> syncDiffApiProvider;

      private MembersInjector<SyncDiffFragment> syncDiffFragmentMembersInjector;

      private Provider<SyncFragmentCallbacks> syncFragmentCallbacksProvider;

      private MembersInjector<SyncFragment> syncFragmentMembersInjector;

      private Provider<SyncActivity> syncActivityProvider;

      private MembersInjector<EnterPasswordForCredentialFragment> enterPasswordForCredentialFragmentMembersInjector;

      private Provider<OTPFragmentCallback> oTPFragmentCallbackProvider;

      private MembersInjector<OTPFragment> oTPFragmentMembersInjector;

      private Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider;

      private MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

      private Provider<ConfirmationFragmentCallback> confirmationFragmentCallbackProvider;

      private MembersInjector<ConfirmationFragment> confirmationFragmentMembersInjector;

      private SyncActivityComponentImpl(SyncActivityModule syncActivityModule) {
        Preconditions.checkNotNull(syncActivityModule);
        this.syncActivityModule = syncActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Cached router read by SyncActivity, SyncDiffFragment and SyncFragment.
        this.syncRouterProvider =
            DoubleCheck.provider(SyncActivityModule_ProvideSyncRuterFactory.create(syncActivityModule));

        this.syncActivityMembersInjector = SyncActivity_MembersInjector.create(syncRouterProvider);

        // Cached diff API; its only reader is SyncDiffFragment.
        this.syncDiffApiProvider =
            DoubleCheck.provider(SyncActivityModule_ProvideSyncDiffApiFactory.create(syncActivityModule));

        this.syncDiffFragmentMembersInjector =
            SyncDiffFragment_MembersInjector.create(syncRouterProvider, syncDiffApiProvider);

        // Cached callbacks read only by SyncFragment.
        this.syncFragmentCallbacksProvider =
            DoubleCheck.provider(
                SyncActivityModule_ProvideSyncFragmentCallbacksFactory.create(syncActivityModule));

        this.syncFragmentMembersInjector =
            SyncFragment_MembersInjector.create(syncFragmentCallbacksProvider, syncRouterProvider);

        // Cached activity from the module, read only by EnterPasswordForCredentialFragment.
        this.syncActivityProvider =
            DoubleCheck.provider(
                SyncActivityModule_ProvideSyncActivityFactory.create(syncActivityModule));

        this.enterPasswordForCredentialFragmentMembersInjector =
            EnterPasswordForCredentialFragment_MembersInjector.create(syncActivityProvider);

        this.oTPFragmentCallbackProvider =
            DoubleCheck.provider(
                SyncActivityModule_ProvideOTPFragmentCallbackFactory.create(syncActivityModule));

        // Same injector type as in setup, but built with sync's callback provider. Which component
        // injects an OTPFragment decides where its callbacks go.
        this.oTPFragmentMembersInjector =
            OTPFragment_MembersInjector.create(oTPFragmentCallbackProvider, restrictionManagerProvider);

        this.updateCacheFragmentCallbacksProvider =
            DoubleCheck.provider(
                SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(
                    syncActivityModule));

        // Sync's UpdateCacheFragment injector, pairing sync callbacks with the shared file system.
        this.updateCacheFragmentMembersInjector =
            UpdateCacheFragment_MembersInjector.create(
                updateCacheFragmentCallbacksProvider, fileSystemProvider);

        this.confirmationFragmentCallbackProvider =
            DoubleCheck.provider(
                SyncActivityModule_ProvideConfirmationFragmentCallbackFactory.create(
                    syncActivityModule));

        // ConfirmationFragment injected here reports through sync's callbacks.
        this.confirmationFragmentMembersInjector =
            ConfirmationFragment_MembersInjector.create(confirmationFragmentCallbackProvider);
      }

      @Override
      public void inject(SyncActivity syncActivity) {
        syncActivityMembersInjector.injectMembers(syncActivity);
      }

      @Override
      public void inject(SyncDiffFragment syncDiffFragment) {
        syncDiffFragmentMembersInjector.injectMembers(syncDiffFragment);
      }

      @Override
      public void inject(SyncFragment syncFragment) {
        syncFragmentMembersInjector.injectMembers(syncFragment);
      }

      @Override
      public void inject(
          EnterPasswordForCredentialFragment enterPasswordForCredentialFragment) {
        enterPasswordForCredentialFragmentMembersInjector.injectMembers(enterPasswordForCredentialFragment);
      }

      @Override
      public void inject(OTPFragment oTPFragment) {
        oTPFragmentMembersInjector.injectMembers(oTPFragment);
      }

      @Override
      public void inject(UpdateCacheFragment updateCacheFragment) {
        updateCacheFragmentMembersInjector.injectMembers(updateCacheFragment);
      }

      @Override
      public void inject(ConfirmationFragment confirmationFragment) {
        confirmationFragmentMembersInjector.injectMembers(confirmationFragment);
      }
    }

    /**
     * Smallest activity component: only UpdateCacheFragment gets members from it.
     */
    private final class UpdateCacheActivityComponentImpl
        implements UpdateCacheActivityComponent {
      private final UpdateCacheActivityModule updateCacheActivityModule;

      private Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider;

      private MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

      private UpdateCacheActivityComponentImpl(
          UpdateCacheActivityModule updateCacheActivityModule) {
        Preconditions.checkNotNull(updateCacheActivityModule);
        this.updateCacheActivityModule = updateCacheActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Callbacks cached for this component only.
        this.updateCacheFragmentCallbacksProvider =
            DoubleCheck.provider(
                UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(
                    updateCacheActivityModule));

        this.updateCacheFragmentMembersInjector =
            UpdateCacheFragment_MembersInjector.create(
                updateCacheFragmentCallbacksProvider, fileSystemProvider);
      }

      @Override
      public void inject(UpdateCacheActivity updateCacheActivity) {
        // No-op: the activity receives nothing.
        MembersInjectors.<UpdateCacheActivity>noOp().injectMembers(updateCacheActivity);
      }

      @Override
      public void inject(UpdateCacheFragment updateCacheFragment) {
        updateCacheFragmentMembersInjector.injectMembers(updateCacheFragment);
      }
    }

    /**
     * Main activity component. It adds a tab host fragment manager and per-screen injectors, and
     * creates one TabComponentsImpl per tab module.
     */
    private final class MainActivityComponentsImpl implements MainActivityComponents {
      private final MainActivityModule mainActivityModule;

      private Provider<TabHostFragmentManager> tabHostFragmentManagerProvider;

      private MembersInjector<MainActivity> mainActivityMembersInjector;

      private MembersInjector<TabSelectPresenter> tabSelectPresenterMembersInjector;

      private MembersInjector<ShowHistoryDialog> showHistoryDialogMembersInjector;

      private MembersInjector<StartPageHostPresenter> startPageHostPresenterMembersInjector;

      private MembersInjector<SharingCenterTabFragment> sharingCenterTabFragmentMembersInjector;

      private MembersInjector<SharingCenterFilesAdapter.SharedFilesViewHolder> sharedFilesViewHolderMembersInjector;

      private MembersInjector<SecurityCenterPresenter> securityCenterPresenterMembersInjector;

      private MembersInjector<SecurityCenterAllTabPresenter> securityCenterAllTabPresenterMembersInjector;

      private MembersInjector<SecurityCenterItemViewHolder> securityCenterItemViewHolderMembersInjector;

      private MembersInjector<SecurityCenterReusedTabPresenter> securityCenterReusedTabPresenterMembersInjector;

      private MembersInjector<SecurityCenterReusedItemViewHolder> securityCenterReusedItemViewHolderMembersInjector;

      private MembersInjector<SecurityCenterDuplicateTabPresenter> securityCenterDuplicateTabPresenterMembersInjector;

      private MembersInjector<SecurityCenterDuplicateItemViewHolder> securityCenterDuplicateItemViewHolderMembersInjector;

      private MembersInjector<EmergencyDownloadItemViewHolder> emergencyDownloadItemViewHolderMembersInjector;

      private MembersInjector<EnableAutofillFeatureSource> enableAutofillFeatureSourceMembersInjector;

      private MembersInjector<CondensedListFileViewHolder> condensedListFileViewHolderMembersInjector;

      private MainActivityComponentsImpl(MainActivityModule mainActivityModule) {
        Preconditions.checkNotNull(mainActivityModule);
        this.mainActivityModule = mainActivityModule;
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Unscoped. MainActivity and each tab's WebPageFragment call it separately, so they share
        // a TabHostFragmentManager only if the module method returns one. The unqualified
        // tabControlProvider resolves to the root's field.
        this.tabHostFragmentManagerProvider =
            MainActivityModule_ProvideTabHostFragmentManagerFactory.create(
                mainActivityModule, tabControlProvider);

        // MainActivity draws from three levels: the root's TabControl and SnackbarManager,
        // context-level restrictions, downloader, validator and settings, and this component's
        // fragment manager.
        this.mainActivityMembersInjector =
            MainActivity_MembersInjector.create(
                tabControlProvider,
                restrictionManagerProvider,
                webDownloaderProvider,
                purchaseValidatorProvider,
                snackbarManagerProvider,
                tabHostFragmentManagerProvider,
                settingsProvider);

        // TabSelectPresenter gets the root TabControl and the cached settings.
        this.tabSelectPresenterMembersInjector =
            TabSelectPresenter_MembersInjector.create(tabControlProvider, settingsProvider);

        this.showHistoryDialogMembersInjector = ShowHistoryDialog_MembersInjector.create(tabControlProvider);

        // StartPageHostPresenter gets the same page-params controller as the bottom sheets.
        this.startPageHostPresenterMembersInjector =
            StartPageHostPresenter_MembersInjector.create(
                tabControlProvider, restrictionManagerProvider, navigatorPageParamsControllerProvider);

        this.sharingCenterTabFragmentMembersInjector =
            SharingCenterTabFragment_MembersInjector.create(
                fileSystemProvider, restrictionManagerProvider);

        this.sharedFilesViewHolderMembersInjector =
            SharingCenterFilesAdapter_SharedFilesViewHolder_MembersInjector.create(
                fileImageServiceProvider, fileSystemProvider);

        // The security-center presenters here and below read the root's PasswordAudit through
        // DaggerVoidComponents.this.
        this.securityCenterPresenterMembersInjector =
            SecurityCenterPresenter_MembersInjector.create(
                DaggerVoidComponents.this.passwordAuditProvider);

        this.securityCenterAllTabPresenterMembersInjector =
            SecurityCenterAllTabPresenter_MembersInjector.create(
                contextProvider,
                DaggerVoidComponents.this.passwordAuditProvider,
                tabControlProvider);

        this.securityCenterItemViewHolderMembersInjector =
            SecurityCenterItemViewHolder_MembersInjector.create(fileImageServiceProvider);

        this.securityCenterReusedTabPresenterMembersInjector =
            SecurityCenterReusedTabPresenter_MembersInjector.create(
                DaggerVoidComponents.this.passwordAuditProvider, tabControlProvider);

        this.securityCenterReusedItemViewHolderMembersInjector =
            SecurityCenterReusedItemViewHolder_MembersInjector.create(fileImageServiceProvider);

        this.securityCenterDuplicateTabPresenterMembersInjector =
            SecurityCenterDuplicateTabPresenter_MembersInjector.create(
                DaggerVoidComponents.this.passwordAuditProvider, fileSystemProvider);

        this.securityCenterDuplicateItemViewHolderMembersInjector =
            SecurityCenterDuplicateItemViewHolder_MembersInjector.create(fileImageServiceProvider);

        this.emergencyDownloadItemViewHolderMembersInjector =
            EmergencyDownloadItemViewHolder_MembersInjector.create(fileImageServiceProvider);

        // EnableAutofillFeatureSource gets the cached schedule that PinnedPresenter and
        // NavigatorTabPresenter also read.
        this.enableAutofillFeatureSourceMembersInjector =
            EnableAutofillFeatureSource_MembersInjector.create(
                enableAutofillNotificationScheduleProvider);

        this.condensedListFileViewHolderMembersInjector =
            CondensedListFileViewHolder_MembersInjector.create(fileImageServiceProvider);
      }

      @Override
      public void inject(MainActivity mainActivity) {
        mainActivityMembersInjector.injectMembers(mainActivity);
      }

      @Override
      public void inject(TabSelectPresenter tabSelectPresenter) {
        tabSelectPresenterMembersInjector.injectMembers(tabSelectPresenter);
      }

      @Override
      public void inject(ShowHistoryDialog showHistoryDialog) {
        showHistoryDialogMembersInjector.injectMembers(showHistoryDialog);
      }

      @Override
      public void inject(StartPageHostPresenter startPageHostPresenter) {
        startPageHostPresenterMembersInjector.injectMembers(startPageHostPresenter);
      }

      @Override
      public void inject(SharingCenterTabFragment sharingCenterTabFragment) {
        sharingCenterTabFragmentMembersInjector.injectMembers(sharingCenterTabFragment);
      }

      @Override
      public void inject(SharingCenterFilesAdapter.SharedFilesViewHolder sharedFilesViewHolder) {
        sharedFilesViewHolderMembersInjector.injectMembers(sharedFilesViewHolder);
      }

      @Override
      public void inject(SecurityCenterPresenter securityCenterPresenter) {
        securityCenterPresenterMembersInjector.injectMembers(securityCenterPresenter);
      }

      @Override
      public void inject(SecurityCenterAllTabPresenter securityCenterAllTabPresenter) {
        securityCenterAllTabPresenterMembersInjector.injectMembers(securityCenterAllTabPresenter);
      }

      @Override
      public void inject(SecurityCenterItemViewHolder securityCenterItemViewHolder) {
        securityCenterItemViewHolderMembersInjector.injectMembers(securityCenterItemViewHolder);
      }

      @Override
      public void inject(
          SecurityCenterReusedTabPresenter securityCenterReusedTabPresenter) {
        securityCenterReusedTabPresenterMembersInjector.injectMembers(securityCenterReusedTabPresenter);
      }

      @Override
      public void inject(
          SecurityCenterReusedItemViewHolder securityCenterReusedItemViewHolder) {
        securityCenterReusedItemViewHolderMembersInjector.injectMembers(securityCenterReusedItemViewHolder);
      }

      @Override
      public void inject(
          SecurityCenterDuplicateTabPresenter securityCenterDuplicateTabPresenter) {
        securityCenterDuplicateTabPresenterMembersInjector.injectMembers(securityCenterDuplicateTabPresenter);
      }

      @Override
      public void inject(
          SecurityCenterDuplicateItemViewHolder securityCenterDuplicateItemViewHolder) {
        securityCenterDuplicateItemViewHolderMembersInjector.injectMembers(securityCenterDuplicateItemViewHolder);
      }

      @Override
      public void inject(
          EmergencyDownloadItemViewHolder emergencyDownloadItemViewHolder) {
        emergencyDownloadItemViewHolderMembersInjector.injectMembers(emergencyDownloadItemViewHolder);
      }

      @Override
      public void inject(EnableAutofillFeatureSource enableAutofillFeatureSource) {
        enableAutofillFeatureSourceMembersInjector.injectMembers(enableAutofillFeatureSource);
      }

      @Override
      public void inject(CondensedListFileViewHolder condensedListFileViewHolder) {
        condensedListFileViewHolderMembersInjector.injectMembers(condensedListFileViewHolder);
      }

      @Override
      public TabComponents createTabComponents(TabModule tabModule) {
        // Each call makes a separate tab component. Every tab then has its own identity
        // controller, navigation holder, page state, matchings and fill-form controller, while
        // sharing everything from the enclosing levels.
        return new TabComponentsImpl(tabModule);
      }

      /**
       * Per-tab component. It reaches up three levels: this main-activity component, the context
       * component and the root.
       */
      private final class TabComponentsImpl implements TabComponents {
        private final TabModule tabModule;

        private Provider<IdentityTabController> identityTabControllerProvider;

        private MembersInjector<IdentityTabPresenter> identityTabPresenterMembersInjector;

        private Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

        private MembersInjector<SelectIdentityPresenter> selectIdentityPresenterMembersInjector;

        private MembersInjector<IdentityInstancePresenter> identityInstancePresenterMembersInjector;

        private MembersInjector<CreateIdentityPresenter> createIdentityPresenterMembersInjector;

        private MembersInjector<TabHostPresenter> tabHostPresenterMembersInjector;

        private MembersInjector<IdentityNotReadyPresenter> identityNotReadyPresenterMembersInjector;

        private MembersInjector<TabHostFragment> tabHostFragmentMembersInjector;

        private MembersInjector<StartPagePresenter> startPagePresenterMembersInjector;

        private MembersInjector<WebPageFragment> webPageFragmentMembersInjector;

        private MembersInjector<ToolsHostFragment> toolsHostFragmentMembersInjector;

        private MembersInjector<StartPageHostFragment> startPageHostFragmentMembersInjector;

        private MembersInjector<ToolsFragment> toolsFragmentMembersInjector;

        private MembersInjector<com.evvitia.roboform.main.ui.IdentityTabFragment> identityTabFragmentMembersInjector;

        private MembersInjector<IdentityFlowPresenter> identityFlowPresenterMembersInjector;

        private MembersInjector<StartPageFragment> startPageFragmentMembersInjector;

        private MembersInjector<EmergencyAccessHostFragment> emergencyAccessHostFragmentMembersInjector;

        private MembersInjector<PinnedPresenter> pinnedPresenterMembersInjector;

        private MembersInjector<NavigatorTabPresenter> navigatorTabPresenterMembersInjector;

        private MembersInjector<SearchPresenter> searchPresenterMembersInjector;

        private MembersInjector<SafenoteFileFragment> safenoteFileFragmentMembersInjector;

        private Provider<PageStateRepository> pageStateRepositoryProvider;

        private MembersInjector<Tab> tabMembersInjector;

        private Provider<MatchingsRepository> matchingsRepositoryProvider;

        private MembersInjector<WebPagePresenter> webPagePresenterMembersInjector;

        private Provider<IdentityFillFormController> identityFillFormControllerProvider;

        private MembersInjector<FillFromIdentityPresenter> fillFromIdentityPresenterMembersInjector;

        private MembersInjector<FillFromLoginTabPresenter> fillFromLoginTabPresenterMembersInjector;

        private MembersInjector<EmergencyContactFragment> emergencyContactFragmentMembersInjector;

        private MembersInjector<EmergencyTestatorFragment> emergencyTestatorFragmentMembersInjector;

        private MembersInjector<EmergencyDownloadTestatorDataFragment> emergencyDownloadTestatorDataFragmentMembersInjector;

        private MembersInjector<EmergencyCenterFragment> emergencyCenterFragmentMembersInjector;

        private MembersInjector<EmergencyAddContactFragment> emergencyAddContactFragmentMembersInjector;

        private MembersInjector<EmergencyAddCompanyContactsFragment> emergencyAddCompanyContactsFragmentMembersInjector;

        private TabComponentsImpl(TabModule tabModule) {
          Preconditions.checkNotNull(tabModule);
          this.tabModule = tabModule;
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {

          // Cached per tab. Example: two tabs each get their own IdentityTabController, but both
          // are built on the one IdentityRepository of the context component.
          this.identityTabControllerProvider =
              DoubleCheck.provider(
                  TabModule_ProvideIdentityControllerFactory.create(
                      tabModule, identityRepositoryProvider));

          this.identityTabPresenterMembersInjector =
              IdentityTabPresenter_MembersInjector.create(identityTabControllerProvider);

          // Cached per tab. Every fragment and presenter injected by this tab component reads the
          // same NavigationComponentsHolder.
          this.navigationComponentsHolderProvider =
              DoubleCheck.provider(
                  TabModule_ProvideNavigationComponentsHolderFactory.create(tabModule));

          this.selectIdentityPresenterMembersInjector =
              SelectIdentityPresenter_MembersInjector.create(
                  fileSystemProvider, navigationComponentsHolderProvider);

          this.identityInstancePresenterMembersInjector =
              IdentityInstancePresenter_MembersInjector.create(identityTabControllerProvider);

          this.createIdentityPresenterMembersInjector =
              CreateIdentityPresenter_MembersInjector.create(
                  contextProvider, fileSystemProvider, identityTabControllerProvider);

          // TabHostPresenter takes the most providers in the file, mixing this tab's identity
          // controller with context-level purchase objects and the root TabControl.
          this.tabHostPresenterMembersInjector =
              TabHostPresenter_MembersInjector.create(
                  tabControlProvider,
                  identityTabControllerProvider,
                  fileSystemProvider,
                  restrictionManagerProvider,
                  purchaseServiceProvider,
                  purchaseValidatorProvider,
                  purchaseServiceErrorHandlerProvider);

          this.identityNotReadyPresenterMembersInjector =
              IdentityNotReadyPresenter_MembersInjector.create(
                  identityTabControllerProvider, tabControlProvider);

          // TabHostFragment shares the tab's navigation holder with the other tab fragments.
          this.tabHostFragmentMembersInjector =
              TabHostFragment_MembersInjector.create(
                  tabControlProvider,
                  fileSystemProvider,
                  navigationComponentsHolderProvider,
                  restrictionManagerProvider);

          this.startPagePresenterMembersInjector =
              StartPagePresenter_MembersInjector.create(
                  restrictionManagerProvider, tabControlProvider);

          // The only tab-level reader of the main-activity fragment manager, which is unscoped.
          this.webPageFragmentMembersInjector =
              WebPageFragment_MembersInjector.create(
                  tabHostFragmentManagerProvider,
                  navigationComponentsHolderProvider,
                  restrictionManagerProvider,
                  tabControlProvider);

          this.toolsHostFragmentMembersInjector =
              ToolsHostFragment_MembersInjector.create(
                  navigationComponentsHolderProvider, tabControlProvider, restrictionManagerProvider);

          this.startPageHostFragmentMembersInjector =
              StartPageHostFragment_MembersInjector.create(
                  navigationComponentsHolderProvider, tabControlProvider);

          this.toolsFragmentMembersInjector =
              ToolsFragment_MembersInjector.create(tabControlProvider);

          // Injects the main.ui IdentityTabFragment, a different class from the fillform one the
          // context component injects.
          this.identityTabFragmentMembersInjector =
              com.evvitia.roboform.main.ui.IdentityTabFragment_MembersInjector.create(
                  tabControlProvider, navigationComponentsHolderProvider);

          // IdentityFlowPresenter shares the tab's identity controller with the other identity
          // presenters.
          this.identityFlowPresenterMembersInjector =
              IdentityFlowPresenter_MembersInjector.create(
                  fileSystemProvider, tabControlProvider, identityTabControllerProvider);

          this.startPageFragmentMembersInjector =
              StartPageFragment_MembersInjector.create(tabControlProvider);

          this.emergencyAccessHostFragmentMembersInjector =
              EmergencyAccessHostFragment_MembersInjector.create(
                  navigationComponentsHolderProvider);

          // PinnedPresenter and NavigatorTabPresenter both read the context-level autofill
          // schedule.
          this.pinnedPresenterMembersInjector =
              PinnedPresenter_MembersInjector.create(
                  fileSystemProvider,
                  tabControlProvider,
                  navigationComponentsHolderProvider,
                  enableAutofillNotificationScheduleProvider);

          // NavigatorTabPresenter also reads the context-level page-params controller.
          this.navigatorTabPresenterMembersInjector =
              NavigatorTabPresenter_MembersInjector.create(
                  fileSystemProvider,
                  tabControlProvider,
                  navigatorPageParamsControllerProvider,
                  navigationComponentsHolderProvider,
                  enableAutofillNotificationScheduleProvider);

          this.searchPresenterMembersInjector =
              SearchPresenter_MembersInjector.create(
                  tabControlProvider, fileSystemProvider, navigationComponentsHolderProvider);

          this.safenoteFileFragmentMembersInjector =
              SafenoteFileFragment_MembersInjector.create(tabControlProvider);

          // Cached per tab. Tab and WebPagePresenter below share one PageStateRepository.
          this.pageStateRepositoryProvider = DoubleCheck.provider(
              TabModule_ProvidePageStateRepositoryFactory.create(tabModule));

          this.tabMembersInjector = Tab_MembersInjector.create(tabControlProvider,
              pageStateRepositoryProvider);

          // Cached per tab and built on the shared file system. WebPagePresenter and
          // FillFromLoginTabPresenter read the same matchings.
          this.matchingsRepositoryProvider = DoubleCheck.provider(
              TabModule_ProvideMatchingsRepositoryFactory.create(tabModule,
                  fileSystemProvider));

          // WebPagePresenter reads this tab's page state and matchings alongside the shared
          // restrictions and file system.
          this.webPagePresenterMembersInjector =
              WebPagePresenter_MembersInjector.create(tabControlProvider, contextProvider,
                  fileSystemProvider, pageStateRepositoryProvider,
                  restrictionManagerProvider, matchingsRepositoryProvider);

          // Per-tab fill-form controller, built on the shared IdentityRepository.
          this.identityFillFormControllerProvider = DoubleCheck.provider(
              TabModule_ProvideIdentityFillFormControllerFactory.create(tabModule,
                  contextProvider, identityRepositoryProvider));

          // The only reader of the tab's fill-form controller.
          this.fillFromIdentityPresenterMembersInjector =
              FillFromIdentityPresenter_MembersInjector.create(
                  identityFillFormControllerProvider, contextProvider,
                  navigationComponentsHolderProvider, tabControlProvider);

          this.fillFromLoginTabPresenterMembersInjector =
              FillFromLoginTabPresenter_MembersInjector.create(
                  firebaseEventSenderProvider, matchingsRepositoryProvider);

          // This emergency fragment and the ones below take only the tab's navigation holder.
          this.emergencyContactFragmentMembersInjector =
              EmergencyContactFragment_MembersInjector.create(navigationComponentsHolderProvider);

          this.emergencyTestatorFragmentMembersInjector =
              EmergencyTestatorFragment_MembersInjector.create(navigationComponentsHolderProvider);

          this.emergencyDownloadTestatorDataFragmentMembersInjector =
            EmergencyDownloadTestatorDataFragment_MembersInjector
                  .create(navigationComponentsHolderProvider);

          this.emergencyCenterFragmentMembersInjector =
              EmergencyCenterFragment_MembersInjector.create(navigationComponentsHolderProvider);

          this.emergencyAddContactFragmentMembersInjector =
             EmergencyAddContactFragment_MembersInjector.create(
                  navigationComponentsHolderProvider);

          this.emergencyAddCompanyContactsFragmentMembersInjector =
              EmergencyAddCompanyContactsFragment_MembersInjector.create(
                  navigationComponentsHolderProvider);
        }

        @Override
        public void inject(IdentityTabPresenter identityTabPresenter) {
          identityTabPresenterMembersInjector.injectMembers(identityTabPresenter);
        }

        @Override
        public void inject(SelectIdentityPresenter selectIdentityPresenter) {
          selectIdentityPresenterMembersInjector.injectMembers(selectIdentityPresenter);
        }

        @Override
        public void inject(
            IdentityInstancePresenter identityInstancePresenter) {
          identityInstancePresenterMembersInjector.injectMembers(identityInstancePresenter);
        }

        @Override
        public void inject(CreateIdentityPresenter createIdentityPresenter) {
          createIdentityPresenterMembersInjector.injectMembers(createIdentityPresenter);
        }

        @Override
        public void inject(TabHostPresenter tabHostPresenter) {
          tabHostPresenterMembersInjector.injectMembers(tabHostPresenter);
        }

        @Override
        public void inject(
            IdentityNotReadyPresenter identityNotReadyPresenter) {
          identityNotReadyPresenterMembersInjector.injectMembers(identityNotReadyPresenter);
        }

        @Override
        public void inject(TabHostFragment tabHostFragment) {
          tabHostFragmentMembersInjector.injectMembers(tabHostFragment);
        }

        @Override
        public void inject(StartPagePresenter startPagePresenter) {
          startPagePresenterMembersInjector.injectMembers(startPagePresenter);
        }

        @Override
        public void inject(WebPageFragment webPageFragment) {
          webPageFragmentMembersInjector.injectMembers(webPageFragment);
        }

        @Override
        public void inject(ToolsHostFragment toolsHostFragment) {
          toolsHostFragmentMembersInjector.injectMembers(toolsHostFragment);
        }

        @Override
        public void inject(StartPageHostFragment startPageHostFragment) {
          startPageHostFragmentMembersInjector.injectMembers(startPageHostFragment);
        }

        @Override
        public void inject(ToolsFragment toolsFragment) {
          toolsFragmentMembersInjector.injectMembers(toolsFragment);
        }

        /**
         * Overloaded on the main.ui class. A call resolves here or to the context component's
         * fillform overload by the argument's static type.
         */
        @Override
        public void inject(com.evvitia.roboform.main.ui.IdentityTabFragment identityTabFragment) {
          identityTabFragmentMembersInjector.injectMembers(identityTabFragment);
        }

        @Override
        public void inject(IdentityFlowPresenter identityFlowPresenter) {
          identityFlowPresenterMembersInjector.injectMembers(identityFlowPresenter);
        }

        @Override
        public void inject(StartPageFragment startPageFragment) {
          startPageFragmentMembersInjector.injectMembers(startPageFragment);
        }

        @Override
        public void inject(
            EmergencyAccessHostFragment emergencyAccessHostFragment) {
          emergencyAccessHostFragmentMembersInjector.injectMembers(emergencyAccessHostFragment);
        }

        @Override
        public void inject(PinnedPresenter pinnedPresenter) {
          pinnedPresenterMembersInjector.injectMembers(pinnedPresenter);
        }

        @Override
        public void inject(NavigatorTabPresenter navigatorTabPresenter) {
          navigatorTabPresenterMembersInjector.injectMembers(navigatorTabPresenter);
        }

        @Override
        public void inject(SearchPresenter searchPresenter) {
          searchPresenterMembersInjector.injectMembers(searchPresenter);
        }

        @Override
        public void inject(SafenoteFileFragment safenoteFileFragment) {
          safenoteFileFragmentMembersInjector.injectMembers(safenoteFileFragment);
        }

        @Override
        public void inject(Tab tab) {
          // A Tab injected here gets the root TabControl and this tab component's page state.
          tabMembersInjector.injectMembers(tab);
        }

        @Override
        public void inject(WebPagePresenter webPagePresenter) {
          webPagePresenterMembersInjector.injectMembers(webPagePresenter);
        }

        @Override
        public void inject(FillFromIdentityPresenter fillFromIdentityPresenter) {
          fillFromIdentityPresenterMembersInjector.injectMembers(fillFromIdentityPresenter);
        }

        @Override
        public void inject(FillFromLoginTabPresenter fillFromLoginTabPresenter) {
          fillFromLoginTabPresenterMembersInjector.injectMembers(fillFromLoginTabPresenter);
        }

        @Override
        public void inject(EmergencyContactFragment emergencyContactFragment) {
          emergencyContactFragmentMembersInjector.injectMembers(emergencyContactFragment);
        }

        @Override
        public void inject(EmergencyTestatorFragment emergencyTestatorFragment) {
          emergencyTestatorFragmentMembersInjector.injectMembers(emergencyTestatorFragment);
        }

        @Override
        public void inject(EmergencyDownloadTestatorDataFragment emergencyDownloadTestatorDataFragment) {
          emergencyDownloadTestatorDataFragmentMembersInjector.injectMembers(
              emergencyDownloadTestatorDataFragment);
        }

        @Override
        public void inject(EmergencyCenterFragment emergencyCenterFragment) {
          emergencyCenterFragmentMembersInjector.injectMembers(emergencyCenterFragment);
        }

        @Override
        public void inject(EmergencyAddContactFragment emergencyAddContactFragment) {
          emergencyAddContactFragmentMembersInjector.injectMembers(emergencyAddContactFragment);
        }

        @Override
        public void inject(
            EmergencyAddCompanyContactsFragment emergencyAddCompanyContactsFragment) {
          emergencyAddCompanyContactsFragmentMembersInjector.injectMembers(
              emergencyAddCompanyContactsFragment);
        }
      }
    }
  }

  /**
   * Collects the root's four modules. Within this class only build assigns these fields, and it
   * fills each one still null with a default instance.
   */
  public static final class Builder {
    private PasswordAuditModule passwordAuditModule;

    private TabControlModule tabControlModule;

    private ComparatorModule comparatorModule;

    private SnackbarManagerModule snackbarManagerModule;

    /**
     * Private, so builder() is the way to get one.
     */
    private Builder() {}

    /**
     * Fills missing modules, then constructs the root. Calling build twice on one Builder reuses
     * the same module objects but yields two roots with separate DoubleCheck caches.
     */
    public VoidComponents build() {
      // Each null check leaves an already-set module in place and creates a default one otherwise.
      // The root's initialize therefore never reads a null module.
      if (passwordAuditModule == null) {
        this.passwordAuditModule = new PasswordAuditModule();
      }
      if (tabControlModule == null) {
        this.tabControlModule = new TabControlModule();
      }
      if (comparatorModule == null) {
        this.comparatorModule = new ComparatorModule();
      }
      if (snackbarManagerModule == null) {
        this.snackbarManagerModule = new SnackbarManagerModule();
      }
      // Module fields are all non-null here, as initialize requires.
      return new DaggerVoidComponents(this);
    }
  }
}

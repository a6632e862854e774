/*
 * Declares what the application's dependency graph can fill in after the objects are built
 * elsewhere, and the further components it can open for particular screens and flows. Each inject
 * overload takes one concrete type, from the application object and activities down to adapters,
 * view holders, dialogs and presenters, and the implementing class sets that object's injected
 * members from the shared bindings. Each create method takes a module object from the caller and
 * returns a further component built with it. The interface holds no state and no default methods,
 * so all behaviour sits in the implementation, and callers need an instance of that implementation
 * before making any of these calls.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.App;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.addons.AddonPasscardOpener;
import com.evvitia.roboform.addons.dolphin.RFDolphinAddonService;
import com.evvitia.roboform.addons.fragments.AddonFileNavigatorFragment;
import com.evvitia.roboform.autofillservice.RoboFormAutofillService;
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.autofillservice.adapter.AutofillAllFilesAdapter;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.dataproviders.SaveFileFoldersAdapter;
import com.evvitia.roboform.dataproviders.viewholders.AccessibilityFileListItemViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.GridViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.SearchItemViewHolder;
import com.evvitia.roboform.dataproviders.viewholders.TabletHomePageItemViewHolder;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.dialog.HttpAuthDialog;
import com.evvitia.roboform.dialog.savefile.CreateNewFolderDialog;
import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.dialog.secure.setup.RegisterFingerprintDialog;
import com.evvitia.roboform.dialog.secure.unlock.MasterPasswordSecureDialog;
import com.evvitia.roboform.dialog.secure.unlock.presenter.SecurePresenter;
import com.evvitia.roboform.dialog.settings.ChooseStartingTabDialog;
import com.evvitia.roboform.dialog.settings.ClearAllDialog;
import com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog;
import com.evvitia.roboform.filefragments.base.EditFileBasePresenter;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityPresenter;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filefragments.login.adapter.EditLoginFieldsAdapter;
import com.evvitia.roboform.filefragments.login.mvp.EditLoginFilePresenter;
import com.evvitia.roboform.filefragments.login.mvp.LoginFilePresenter;
import com.evvitia.roboform.filefragments.safenote.mvp.EditSafenoteFilePresenter;
import com.evvitia.roboform.filefragments.safenote.mvp.SafenoteFilePresenter;
import com.evvitia.roboform.filenavigator.FileNavigatorStateManager;
import com.evvitia.roboform.fillform.identity.IdentityTabFragment;
import com.evvitia.roboform.fillform.identity.adapter.IdentityViewHolder;
import com.evvitia.roboform.fillform.login.adapter.MatchingViewHolder;
import com.evvitia.roboform.fillform.login.mvp.FillFormAllLoginsPresenter;
import com.evvitia.roboform.gridpage.ReorderHomeIconsFragment;
import com.evvitia.roboform.license.activity.AccountSuspendedActivity;
import com.evvitia.roboform.license.pumsverification.PurchaseValidator;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity;
import com.evvitia.roboform.license.purchase.dialog.FamilyPlanPurchaseDialogFragment;
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment;
import com.evvitia.roboform.license.purchase.fragment.PurchaseNotificationFragment;
import com.evvitia.roboform.listableitems.HistoryCommonItem;
import com.evvitia.roboform.listableitems.contextmenu.FileItemContextMenuHelper;
import com.evvitia.roboform.listableitems.filelist.FileListItem;
import com.evvitia.roboform.main.adapter.viewholders.TabletViewHolder;
import com.evvitia.roboform.main.dagger.MainActivityComponents;
import com.evvitia.roboform.main.dagger.MainActivityModule;
import com.evvitia.roboform.main.mvp.ChoiceSaveFolderPresenter;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.dialog.SortBottomSheetDialogFragment;
import com.evvitia.roboform.main.ui.dialog.StartPageViewBottomSheet;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityComponent;
import com.evvitia.roboform.recryptdata.di.RecryptDataActivityModule;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsComponents;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsModule;
import com.evvitia.roboform.rf_access.view.AllFileExternalView;
import com.evvitia.roboform.rf_access.view.FilePreviewExternalView;
import com.evvitia.roboform.rf_access.view.FingerprintExternalView;
import com.evvitia.roboform.rf_access.view.PinCodeAndFingerprintExternalView;
import com.evvitia.roboform.search.engine.RoboFormSearchEngine;
import com.evvitia.roboform.secure.LockOnExitController;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.securewizard.SecureWizardActivity;
import com.evvitia.roboform.securewizard.presenter.UnlockRoboFormByPresenter;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.settings.adapter.SectionsAdapter;
import com.evvitia.roboform.settings.adapter.SettingItemsAdapter;
import com.evvitia.roboform.settings.dialog.SelectLockOnExitActionDialog;
import com.evvitia.roboform.settings.dialog.SelectSubscriptionDialog;
import com.evvitia.roboform.settings.fragment.SectionsFragment;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.settings.mvp.AccountSettingsPresenter;
import com.evvitia.roboform.setup.di.SetupActivityComponent;
import com.evvitia.roboform.setup.di.SetupActivityModule;
import com.evvitia.roboform.sharing.di.SharingActivityComponent;
import com.evvitia.roboform.sharing.di.SharingActivityModule;
import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog;
import com.evvitia.roboform.sharing.dialog.StopSharedFolderDialog;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.adapter.SyncDiffAdapter;
import com.evvitia.roboform.sync.confirmationrequest.viewholders.SharedConfirmationViewHolder;
import com.evvitia.roboform.sync.di.SyncActivityComponent;
import com.evvitia.roboform.sync.di.SyncActivityModule;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAccessHostPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddCompanyContactsPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyAddContactPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyCenterPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyContactPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyDownloadTestatorDataPresenter;
import com.evvitia.roboform.tools.emergencyaccess.mvp.EmergencyTestatorPresenter;
import com.evvitia.roboform.uielements.BaseFragment;
import com.evvitia.roboform.uielements.NativeWarningActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.TabsSelectButton;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityComponent;
import com.evvitia.roboform.updatecache.di.UpdateCacheActivityModule;
import com.evvitia.roboform.web.autosave.AutosaveSnackbar;
import com.evvitia.roboform.web.download.DownloadsActivity;
import com.evvitia.roboform.web.matchings.MatchingItemViewHolder;

/**
 * Java picks an inject overload by the argument's compile-time type, not its runtime class. An
 * object must therefore be passed as one of the listed types. A subclass reference with no
 * overload of its own selects the nearest listed supertype, and the implementation then works from
 * that supertype's overload alone. A reference whose type and supertypes are all absent from this
 * list does not compile.
 */
public interface ContextComponents {
    void inject(App app);

    void inject(StarterActivity starterActivity);

    /**
     * The type is written with its full package name instead of an import. That has the same
     * effect on overload resolution as an imported name, so this overload matches only that setup
     * view model class.
     */
    void inject(com.evvitia.roboform.setup.vm.NewLoginViewModel newLoginViewModel);

    void inject(AddonPasscardOpener addonPasscardOpener);

    void inject(RFDolphinAddonService rfDolphinAddonService);

    void inject(AddonFileNavigatorFragment addonFileNavigatorFragment);

    void inject(RoboFormAutofillService roboFormAutofillService);

    void inject(AutofillAuthActivity autofillAuthActivity);

    void inject(AutofillAllFilesAdapter autofillAllFilesAdapter);

    void inject(AutofillAllFilesFragment autofillAllFilesFragment);

    void inject(SaveFileFoldersAdapter saveFileFoldersAdapter);

    void inject(AccessibilityFileListItemViewHolder accessibilityFileListItemViewHolder);

    void inject(GridViewHolder gridViewHolder);

    void inject(ListViewHolder listViewHolder);

    void inject(SearchItemViewHolder searchItemViewHolder);

    void inject(TabletHomePageItemViewHolder tabletHomePageItemViewHolder);

    void inject(DeleteFileDialog deleteFileDialog);

    void inject(FileRenameDialog fileRenameDialog);

    void inject(HttpAuthDialog httpAuthDialog);

    void inject(CreateNewFolderDialog createNewFolderDialog);

    void inject(SaveFileDialog saveFileDialog);

    void inject(RegisterFingerprintDialog registerFingerprintDialog);

    void inject(MasterPasswordSecureDialog masterPasswordSecureDialog);

    void inject(SecurePresenter securePresenter);

    void inject(ChooseStartingTabDialog chooseStartingTabDialog);

    void inject(ClearAllDialog clearAllDialog);

    void inject(ClearBrowserDataDialog clearBrowserDataDialog);

    /**
     * Only the nested Helper is listed here, not EditFileBasePresenter itself, so passing the
     * enclosing presenter matches no overload for that type. The caller has to hand over the
     * Helper object to have its members set.
     */
    void inject(EditFileBasePresenter.Helper helper);

    void inject(IdentityFragment identityFragment);

    void inject(IdentityPresenter identityPresenter);

    void inject(LoginFileFragment loginFileFragment);

    /**
     * The parameter name differs from the pattern used elsewhere, but only the declared type
     * EditLoginFieldsAdapter decides which overload is chosen.
     */
    void inject(EditLoginFieldsAdapter adapter);

    void inject(EditLoginFilePresenter editLoginFilePresenter);

    void inject(LoginFilePresenter loginFilePresenter);

    void inject(EditSafenoteFilePresenter editSafenoteFilePresenter);

    void inject(SafenoteFilePresenter safenoteFilePresenter);

    void inject(FileNavigatorStateManager fileNavigatorStateManager);

    void inject(IdentityTabFragment identityTabFragment);

    void inject(IdentityViewHolder identityViewHolder);

    void inject(MatchingViewHolder matchingViewHolder);

    void inject(FillFormAllLoginsPresenter fillFormAllLoginsPresenter);

    void inject(ReorderHomeIconsFragment reorderHomeIconsFragment);

    void inject(AccountSuspendedActivity accountSuspendedActivity);

    void inject(PurchaseValidator purchaseValidator);

    void inject(PurchaseNotificationActivity purchaseNotificationActivity);

    void inject(FamilyPlanPurchaseDialogFragment familyPlanPurchaseDialogFragment);

    void inject(PurchaseDialogFragment purchaseDialogFragment);

    void inject(PurchaseNotificationFragment purchaseNotificationFragment);

    /**
     * The nested ViewHolder of HistoryCommonItem is the injected type. The enclosing item class
     * has no overload of its own, so a HistoryCommonItem reference does not match here.
     */
    void inject(HistoryCommonItem.ViewHolder viewHolder);

    void inject(FileItemContextMenuHelper fileItemContextMenuHelper);

    /**
     * FileListItem has an overload separate from the view holders listed earlier. Each object has
     * to go through its own call; passing one does not select another's overload.
     */
    void inject(FileListItem fileListItem);

    void inject(TabletViewHolder tabletViewHolder);

    void inject(ChoiceSaveFolderPresenter choiceSaveFolderPresenter);

    void inject(ChoiceSaveFolderActivity choiceSaveFolderActivity);

    void inject(SortBottomSheetDialogFragment sortBottomSheetDialogFragment);

    void inject(StartPageViewBottomSheet startPageViewBottomSheet);

    void inject(AllFileExternalView allFileExternalView);

    void inject(FilePreviewExternalView filePreviewExternalView);

    void inject(FingerprintExternalView fingerprintExternalView);

    void inject(PinCodeAndFingerprintExternalView pinCodeAndFingerprintExternalView);

    void inject(RoboFormSearchEngine roboFormSearchEngine);

    /**
     * As with the other nested Helper types, LockOnExitController is not listed itself. Only the
     * Helper nested in it can be passed.
     */
    void inject(LockOnExitController.Helper helper);

    void inject(LoginHolder loginHolder);

    void inject(SecureWizardActivity secureWizardActivity);

    void inject(UnlockRoboFormByPresenter unlockRoboFormByPresenter);

    void inject(FileImageRequest fileImageRequest);

    void inject(SettingsActivity settingsActivity);

    void inject(SectionsAdapter sectionsAdapter);

    void inject(SettingItemsAdapter settingItemsAdapter);

    void inject(SelectLockOnExitActionDialog selectLockOnExitActionDialog);

    void inject(SelectSubscriptionDialog selectSubscriptionDialog);

    void inject(SectionsFragment sectionsFragment);

    void inject(SettingItemsFragment settingItemsFragment);

    void inject(AccountSettingsPresenter accountSettingsPresenter);

    void inject(SharedFolderCreateDialog sharedFolderCreateDialog);

    void inject(StopSharedFolderDialog stopSharedFolderDialog);

    /**
     * SyncDelegate is filled at this level of the graph. The sync screen component comes
     * separately from createSyncActivityComponent further down, so the two are distinct entry
     * points.
     */
    void inject(SyncDelegate syncDelegate);

    void inject(SyncDiffAdapter syncDiffAdapter);

    void inject(SharedConfirmationViewHolder sharedConfirmationViewHolder);

    void inject(EmergencyAccessHostPresenter emergencyAccessHostPresenter);

    void inject(EmergencyAddCompanyContactsPresenter emergencyAddCompanyContactsPresenter);

    void inject(EmergencyAddContactPresenter emergencyAddContactPresenter);

    void inject(EmergencyCenterPresenter emergencyCenterPresenter);

    void inject(EmergencyContactPresenter emergencyContactPresenter);

    void inject(EmergencyDownloadTestatorDataPresenter emergencyDownloadTestatorDataPresenter);

    void inject(EmergencyTestatorPresenter emergencyTestatorPresenter);

    /**
     * BaseFragment itself is not listed, and neither is any supertype of it that could catch the
     * call. A reference typed as BaseFragment therefore matches no overload and does not compile;
     * only the nested Helper is accepted.
     */
    void inject(BaseFragment.Helper helper);

    void inject(NativeWarningActivity nativeWarningActivity);

    /**
     * The nested StarterClass is the injected type, not ProtectedFragmentsActivity. An instance of
     * that activity class cannot be passed to this overload.
     */
    void inject(ProtectedFragmentsActivity.StarterClass starterClass);

    void inject(TabsSelectButton tabsSelectButton);

    void inject(AutosaveSnackbar autosaveSnackbar);

    void inject(DownloadsActivity downloadsActivity);

    void inject(MatchingItemViewHolder matchingItemViewHolder);

    /**
     * The caller constructs the module and passes it in, so any values the module was given are
     * fixed when this is called. Whether repeated calls share one component depends on the
     * implementation, so code that needs a single instance has to keep the returned one.
     */
    MainActivityComponents createMainActivityComponents(MainActivityModule mainActivityModule);

    SetupActivityComponent createSetupActivityComponent(SetupActivityModule setupActivityModule);

    SharingActivityComponent createSharingActivityComponent(SharingActivityModule sharingActivityModule);

    SyncActivityComponent createSyncActivityComponent(SyncActivityModule syncActivityModule);

    UpdateCacheActivityComponent createUpdateCacheActivityComponent(UpdateCacheActivityModule updateCacheActivityModule);

    RecryptDataActivityComponent createRecryptDataActivityComponent(RecryptDataActivityModule recryptDataActivityModule);

    /**
     * Like every create method here, this takes exactly one module and nothing else. Any other
     * inputs the returned component needs must come from that module or from bindings it can reach
     * through this component.
     */
    AccessibilityMatchingsComponents createAccessibilityMatchingsComponents(AccessibilityMatchingsModule accessibilityMatchingsModule);
}

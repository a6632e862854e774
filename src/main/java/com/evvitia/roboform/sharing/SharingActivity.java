package com.evvitia.roboform.sharing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;
import com.evvitia.roboform.web.TabControl;

import unnamed.AppComponent;
import unnamed.ComponentHolder;
import unnamed.DataHolderRoles;
import unnamed.CoreComponent;
import unnamed.DebugLog;
import unnamed.ErrorBannerBinding;
import unnamed.LayoutIds;
import unnamed.LockOnExitActionProvider;
import unnamed.Logger5;
import unnamed.ServiceHub;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;
import unnamed.WebComponent;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import dagger.internal.DoubleCheck;
import androidx.appcompat.app.ActionBar;
import javax.inject.Provider;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity to host the sharing view
 */
public final class SharingActivity extends ProtectedFragmentsActivity {

    /**
     * File item that we want to manipulate with sharing api.
     */
    public FileItem fileItem;
    /**
     * Whether we obtained {@link #fileItem} through an enterprise sharing group.
     */
    public boolean enterpriseSharingGroup;
    public DataHolderRoles sharingComponent;

    @Override
    public String getLogTag() {
        return "SharingActivity";
    }

    @Override
    public void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        Fragment fragment;
        if (fileItem.isFolder()) {
            Bundle bundle = new Bundle();
            // These bundle keys must match the ones each fragment reads. Only the folder fragment
            // receives the enterprise flag.
            bundle.putParcelable("SharingActivity.file_item_extra", fileItem);
            bundle.putBoolean("SharingActivity.is_enterprise_sharing_group", enterpriseSharingGroup);
            fragment = new SharingFolderFragment();
            fragment.setArguments(bundle);
            // A fragment is added only when the lookup by its tag returns null, so a second copy
            // is not stacked on top.
            if (getSupportFragmentManager().findFragmentByTag("SharingFolderFragment") == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds2.container, fragment, "SharingFolderFragment");
                transaction.commitAllowingStateLoss();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("SharingFileFragment.file_item_bundle", fileItem);
            fragment = new SharingFileFragment();
            fragment.setArguments(bundle);
            if (getSupportFragmentManager().findFragmentByTag("SharingFileFragment") == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds2.container, fragment, "SharingFileFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DataHolderRoles component;
        // The sharing component is shared until the activity is destroyed
        synchronized (ComponentHolder.sharingLock) {
            // The component is built lazily under the lock, and later onCreate calls reuse it
            // until onDestroy clears it.
            if (ComponentHolder.sharingComponent == null) {
                AppComponent appComponent = ServiceHub.getAppComponent(this);
                new SharedInfoKeeper();
                ComponentHolder.sharingComponent = new DataHolderRoles(19, (WebComponent) appComponent.first,
                        (CoreComponent) appComponent.second);
            }
            component = ComponentHolder.sharingComponent;
        }
        this.sharingComponent = component;
        CoreComponent coreComponent = (CoreComponent) component.second;
        // These fields are filled before super.onCreate, so they are already set when the base
        // class runs its own onCreate.
        lazyDependency = DoubleCheck.lazy(coreComponent.lazyDependencySource);
        accountLicenseInfoHelper = (AccountLicenseInfoHelper) coreComponent.accountLicenseInfoHelperSource.get();
        restrictionManager = (RestrictionManager) coreComponent.restrictionManagerSource.get();
        coreComponent.ensureInitialized();
        WebComponent webComponent = (WebComponent) component.first;
        tabControl = (TabControl) ((Provider) webComponent.tabControlSource).get();
        lockOnExitActionProvider = (LockOnExitActionProvider) coreComponent.lockOnExitActionSource.get();
        fileSystemProvider = (FileSystemProvider) ((Provider) webComponent.fileSystemSource).get();
        // Dropping the saved fragment state stops the framework from restoring old fragments.
        // handleSecureProtectionDone then adds a fresh one.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        DebugLog.log(getLogTag(), "onCreate");

        ErrorBannerBinding binding = DataBindingUtil.setContentView(this, LayoutIds.a_fragment_container_with_toolbar_and_error);
        FileItem fileItemExtra = getIntent().getParcelableExtra("SharingActivity.file_item_extra");
        // A missing extra is reported through Logger5. The rest of setup runs only when the extra
        // is present.
        if (fileItemExtra == null) {
            Logger5.throwIllegalArgumentMessage("FILE_ITEM_EXTRA cannot be null");
        } else {
            fileItem = fileItemExtra;
            enterpriseSharingGroup = getIntent().getBooleanExtra("SharingActivity.is_enterprise_sharing_group", false);
            setSupportActionBar(binding.elevationToolbar.toolbar);

            titleView = binding.errorMessage;

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            // Large and medium windows show the title with the item's name, and compact windows
            // show the generic sharing title.
            setTitle((WindowSizeUtils.isLargeWindow(this) || WindowSizeUtils.isMediumWindow(this))
                    ? getString(StringResourceIds2.cm_SharedFolderSettings_SharedFolder_WindowTitle, fileItem.getName())
                    : getString(StringResourceIds2.sharing_title));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field under the same lock makes the next onCreate build a new component.
        synchronized (ComponentHolder.sharingLock) {
            ComponentHolder.sharingComponent = null;
        }
    }
}

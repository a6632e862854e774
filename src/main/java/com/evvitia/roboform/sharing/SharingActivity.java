/*
 * Hosts the sharing screen for one file item passed in the launch intent. onCreate reads the item
 * and the enterprise flag from the extras and sets up the toolbar, error banner and title. Once
 * the protection check finishes, handleSecureProtectionDone adds a folder or file sharing fragment
 * for that item into the container. handleSecureProtectionDone reads fileItem, so it needs
 * onCreate to have found the extra first.
 */
package com.evvitia.roboform.sharing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.WindowSizeUtils;

import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.DebugLog;
import unnamed.ErrorBannerBinding;
import unnamed.IndexChecksKt;
import unnamed.LayoutIds;
import unnamed.StringResourceIds2;
import unnamed.ViewIds2;
import androidx.fragment.app.FragmentManager;
import androidx.databinding.DataBindingUtil;
import androidx.appcompat.app.ActionBar;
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
    /**
     * Set in onCreate before the base class runs and cleared in onDestroy, so it is non-null only
     * while the activity is alive.
     */
    public AppComponent sharingComponent;

    @Override
    public String getLogTag() {
        return "SharingActivity";
    }

    @Override
    public void handleSecureProtectionDone() {
        super.handleSecureProtectionDone();
        Fragment fragment;
        // Folders and files go to different fragments with different argument keys, and only the
        // folder fragment receives the enterprise flag.
        if (fileItem.isFolder()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("SharingActivity.file_item_extra", fileItem);
            bundle.putBoolean("SharingActivity.is_enterprise_sharing_group", enterpriseSharingGroup);
            fragment = new SharingFolderFragment();
            fragment.setArguments(bundle);
            // Adds the fragment only when none with this tag is attached, so repeated calls never
            // put a second copy in the container.
            if (getSupportFragmentManager().findFragmentByTag("SharingFolderFragment") == null) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(ViewIds2.container, fragment, "SharingFolderFragment");
                // Allows the commit after the activity's state has been saved, at the cost that
                // the change may not survive a restore.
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
        // The sharing screens are served by the app's component: AppComponentHolder builds it once,
        // under its lock, and the base class's onCreate injects the licence state, restrictions,
        // tabs and file system from it (AppComponent.inject(ProtectedFragmentsActivity)).
        AppComponent component = AppComponentHolder.get(this);
        this.sharingComponent = component;
        if (savedInstanceState != null) {
            // Removing the saved fragment state stops the fragment manager from restoring old
            // fragments, so the fragment is built fresh from the current fileItem.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        DebugLog.log(getLogTag(), "onCreate");

        ErrorBannerBinding binding = DataBindingUtil.setContentView(this,
                LayoutIds.a_fragment_container_with_toolbar_and_error);
        FileItem fileItemExtra = getIntent().getParcelableExtra("SharingActivity.file_item_extra");
        // A missing extra is reported as an IllegalArgumentException. The rest of setup runs only when the extra
        // is present.
        if (fileItemExtra == null) {
            IndexChecksKt.throwIllegalArgumentMessage("FILE_ITEM_EXTRA cannot be null");
        } else {
            fileItem = fileItemExtra;
            // Defaults to false when the caller did not set the extra.
            enterpriseSharingGroup = getIntent().getBooleanExtra("SharingActivity.is_enterprise_sharing_group", false);
            setSupportActionBar(binding.elevationToolbar.toolbar);

            // The inherited titleView field is pointed at the banner's error-message view.
            titleView = binding.errorMessage;

            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }

            // Large and medium windows get a title naming the item, for example one that includes
            // its file name, while compact windows get the generic sharing title.
            setTitle((WindowSizeUtils.isLargeWindow(this) || WindowSizeUtils.isMediumWindow(this))
                    ? getString(StringResourceIds2.cm_SharedFolderSettings_SharedFolder_WindowTitle, fileItem.getName())
                    : getString(StringResourceIds2.sharing_title));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so the component is not held after the activity is destroyed.
        sharingComponent = null;
    }
}

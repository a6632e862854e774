/*
 * Obtains storage access for a ProtectedFragmentsActivity before running onGranted. On API 30 and
 * above it calls onGranted at once; below that it checks both legacy storage permissions and
 * either starts the access check and calls onGranted, or asks the activity's permission launcher,
 * with PermissionGrantedAction as the granted callback and onDenied as the denied one.
 */
package com.evvitia.roboform.util;

import kotlin.collections.ArraysKt;

import android.os.Build;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.LifecycleScope;
import unnamed.CoroutineDispatchers;
import unnamed.Callback;
import unnamed.BackgroundDispatcher;
import unnamed.FeatureFlags2;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LifecycleOwners;

/** Runs {@code onGranted} once broad storage access is available, otherwise requests the storage permissions. */
public final class StoragePermissionRequester {
    public final ProtectedFragmentsActivity activity;

    public StoragePermissionRequester(ProtectedFragmentsActivity protectedFragmentsActivity) {
        // A null activity throws NullPointerException here, at construction.
        protectedFragmentsActivity.getClass();
        this.activity = protectedFragmentsActivity;
    }

    public final void requestStoragePermission(Callback onGranted, Callback onDenied) {
        // On API 30 and above neither the permission check nor the access-check coroutine runs.
        if (Build.VERSION.SDK_INT >= 30) {
            onGranted.invoke();
            return;
        }
        String[] strArr = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        ProtectedFragmentsActivity protectedFragmentsActivity = this.activity;
        protectedFragmentsActivity.getClass();
        protectedFragmentsActivity.permissionLauncher.getClass();
        FeatureFlags2 featureFlags2 = FeatureFlags2.INSTANCE;
        // WRITE and READ are checked together; if they are not granted as a set, the request below
        // is made.
        boolean zB = FeatureFlags2.arePermissionsGranted(ArraysKt.asList(strArr));
        if (zB) {
            LifecycleScope lifecycleScope = LifecycleOwners.getLifecycleScope(protectedFragmentsActivity);
            BackgroundDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineLauncher.launch(lifecycleScope, CoroutineContexts.background, null, new FsAccessCheck$checkAccess$1(this, null), 2);
            onGranted.invoke();
            return;
        }
        String[] requestedPermissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        PermissionGrantedAction permissionGrantedAction = new PermissionGrantedAction(this, onGranted);
        // Request code 100; onDenied is passed through unchanged, and on grant
        // PermissionGrantedAction repeats the steps of the granted branch above.
        protectedFragmentsActivity.permissionLauncher.requestPermissions(100, requestedPermissions, permissionGrantedAction, onDenied, false);
    }
}

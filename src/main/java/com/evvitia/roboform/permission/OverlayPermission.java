/*
 * Decides whether the app's overlay permission applies and finds a settings screen where the user
 * can manage it. A stored preference flag, set by markOverlayPermissionSeemsRequired, switches
 * isOverlayPermissionNeeded from a plain true to a check whose result is kept in a static cache on
 * FeatureFlags. Setting that flag also launches a background coroutine that invalidates the
 * integration service state repository. getOverlaySettingsIntent goes from the most specific
 * settings screen to the most general, using canResolveIntent to keep only intents some activity
 * can handle.
 */
package com.evvitia.roboform.permission;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.evvitia.roboform.App;
import com.evvitia.roboform.IntegrationServiceStateRepository;

import java.util.List;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.FeatureFlags;
import unnamed.PreferencesHelper;
import unnamed.TaskRunnable;

/**
 * Provides simple info about overlay permission's state.
 */

public abstract class OverlayPermission {

    /**
     * Returns the first candidate that resolves: the overlay permission screen for the fixed
     * package, then this app's details page, then the list of all applications. It returns null
     * when none resolves, and also whenever host is null, since canResolveIntent rejects every
     * candidate then.
     */
    public static final Intent getOverlaySettingsIntent(androidx.fragment.app.FragmentActivity host) {

        Intent ovrl = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:com.evvitia.roboform"));
        if (canResolveIntent(host, ovrl)) {
            return ovrl;
        }
        Intent appIntent = new Intent();
        // Only the two fallback intents carry NEW_TASK and EXCLUDE_FROM_RECENTS, so those screens
        // open in their own task and stay out of recents.
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        appIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        appIntent.setData(Uri.fromParts("package", host != null ? host.getPackageName() : null, null));
        if (canResolveIntent(host, appIntent)) {
            return appIntent;
        }
        Intent listIntent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
        listIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        listIntent.addCategory("android.intent.category.DEFAULT");
        if (canResolveIntent(host, listIntent)) {
            return listIntent;
        }
        return null;
    }

    /**
     * Gives true only when at least one activity matches; a null context, a null package manager,
     * a null or empty result, or any Throwable from the query all give false.
     */
    public static boolean canResolveIntent(Context c, Intent i) {
        try {
            PackageManager pm;
            if (c != null && (pm = c.getPackageManager()) != null) {
                List<ResolveInfo> list = pm.queryIntentActivities(i, 0);
                return list == null ? false : !list.isEmpty();
            }
        } catch (Throwable e) {
            // ignore
        }
        return false;
    }

    /**
     * Returns true while the stored flag is unset or the preferences can't be read. Once the flag
     * is set, the result is that of FeatureFlags.checkOverlayGranted, taken from the static cache
     * when the cache holds true.
     */
    public static boolean isOverlayPermissionNeeded() {
        Context c = App.getAppContext();
        Boolean cached;
        SharedPreferences pref = c != null ? PreferencesHelper.getPreferences(c, "OverlayPermission") : null;
        boolean overlayPermissionSeemsLikeRequired = pref != null ? pref.getBoolean("overlayPermissionSeemsLikeRequired", false) : false;

        if (overlayPermissionSeemsLikeRequired) {
            // Use the cached check result, computing it once if it is missing
            FeatureFlags instance = FeatureFlags.INSTANCE;
            cached = FeatureFlags.overlayPermissionCache;
            if (cached != null) {
                // A cached false is not reused: the check runs again on every call, and the cache
                // keeps its false value.
                return cached.equals(true) || FeatureFlags.checkOverlayGranted();
            } else {

                // With no cache yet, the check runs once and its result is stored; the finally
                // block passes a TaskRunnable to FeatureFlags.runOnFinish even if the check
                // throws.
                try {
                    boolean granted = FeatureFlags.checkOverlayGranted();
                    FeatureFlags.overlayPermissionCache = granted;
                    return granted;
                } finally {
                    FeatureFlags.runOnFinish(new TaskRunnable(6, instance));
                }
            }
        } else {
            // Overlay permission was never marked as required
            return true;
        }
    }

    /**
     * updateAccessService: the app's view of its accessibility service (the integration service
     * state) is marked stale, so the next read picks up the service's state again now that
     * overlays seem to need the permission.
     */
    static final class UpdateAccessService extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final Context context;

        UpdateAccessService(Context context, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.context = context;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new UpdateAccessService(this.context, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((UpdateAccessService) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // A failed result is rethrown before any work, so the repository is invalidated only
            // on a normal resume.
            kotlin.ResultKt.throwOnFailure(result);
            IntegrationServiceStateRepository.Companion.getInstance(this.context).invalidate();
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Remembers that overlay permission seems to be required.
     */
    public static final void markOverlayPermissionSeemsRequired() {

        Context c = App.getAppContext();
        if (c != null) {
            // The invalidation runs on the app-wide scope with the background context, so this
            // method returns without waiting for it.
            CoroutineLauncher.launch(App.appScope,
                    CoroutineContexts.background, null,
                    new UpdateAccessService(c, null), 2);
        }

        Context p = App.getAppContext();
        SharedPreferences pref = p != null ? PreferencesHelper.getPreferences(p, "OverlayPermission") : null;
        SharedPreferences.Editor edit;
        SharedPreferences.Editor put;
        // The flag is written only if every step of the chain returns non-null; apply commits it
        // to memory and writes to disk asynchronously.
        if (pref != null && (edit = pref.edit()) != null && (put = edit.putBoolean("overlayPermissionSeemsLikeRequired", true)) != null) {
            put.apply();
        }
    }
}

/*
 * Supplies the sync screen's dependencies for one activity. The constructor creates a single
 * SyncRouter. That same router instance is returned as itself and as four callback interfaces, so
 * fragments using any of those callbacks reach one object tied to the activity. The SyncDiffApi
 * provider instead creates a new instance on every call.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncRouter;
import com.evvitia.roboform.sync.api.SyncDiffApi;
import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

public class SyncActivityModule {
    private SyncActivity activity;
    private SyncRouter router;

    public SyncActivityModule(SyncActivity activity) {
        this.activity = activity;
        // The router is built once here rather than per call, which is why every callback provider
        // below hands out the identical object.
        this.router = new SyncRouter(activity);
    }

    SyncRouter provideSyncRuter() {
        return router;
    }

    SyncFragmentCallbacks provideSyncFragmentCallbacks() {
        return router;
    }

    ConfirmationFragmentCallback provideConfirmationFragmentCallback() {
        return router;
    }

    OTPFragmentCallback provideOTPFragmentCallback() {
        return router;
    }

    SyncActivity provideSyncActivity() {
        return activity;
    }

    UpdateCacheFragmentCallbacks provideUpdateCacheFragmentCallbacks() {
        return router;
    }

    SyncDiffApi provideSyncDiffApi() {
        return new SyncDiffApi();
    }
}

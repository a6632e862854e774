/*
 * Supplies Dagger with the setup screen's dependencies: the given SetupActivity, the same activity
 * under its three fragment callback interfaces, and one AccountCreator built from it.
 */
package com.evvitia.roboform.setup.di;

import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.setup.registration.AccountCreator;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;

import dagger.Module;
import dagger.Provides;

@Module
public class SetupActivityModule {
    private SetupActivity activity;
    private AccountCreator accountCreator;

    public SetupActivityModule(SetupActivity activity) {
        this.activity = activity;
        // Created once here, so every injection through this module instance shares the same
        // AccountCreator.
        accountCreator = new AccountCreator(activity);
    }

    @Provides
    SetupActivity provideSetupActivity() {
        return activity;
    }

    @Provides
    AccountCreator provideAccountCreator() {
        return accountCreator;
    }

    /**
     * Returns the activity itself, as SetupActivity implements this callback interface; the next
     * two providers do likewise.
     */
    @Provides
    OTPFragmentCallback provideOTPFragmentCallback() {
        return activity;
    }

    @Provides
    SyncFragmentCallbacks provideSyncFragmentCallbacks() {
        return activity;
    }

    @Provides
    UpdateCacheFragmentCallbacks provideUpdateCacheFragmentCallbacks() {
        return activity;
    }
}

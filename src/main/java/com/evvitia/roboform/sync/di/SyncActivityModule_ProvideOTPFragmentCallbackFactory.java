/*
 * Exposes SyncActivityModule.provideOTPFragmentCallback as a Dagger Factory. get() delegates to
 * the module on every call, so it yields the module's one router typed as OTPFragmentCallback.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideOTPFragmentCallbackFactory implements Factory<OTPFragmentCallback> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideOTPFragmentCallbackFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public OTPFragmentCallback get() {
        OTPFragmentCallback provided = module.provideOTPFragmentCallback();
        // A null from the module throws NullPointerException here instead of being injected into
        // the fragment.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<OTPFragmentCallback> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideOTPFragmentCallbackFactory(module);
    }
}

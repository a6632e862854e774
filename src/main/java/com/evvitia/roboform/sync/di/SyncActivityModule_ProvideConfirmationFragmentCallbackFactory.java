/*
 * Adapts SyncActivityModule.provideConfirmationFragmentCallback to Dagger's Factory interface.
 * Each get() asks the module again, which returns the module's single router, and a null result is
 * rejected.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.sync.fragmentcallback.ConfirmationFragmentCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SyncActivityModule_ProvideConfirmationFragmentCallbackFactory implements Factory<ConfirmationFragmentCallback> {
    private final SyncActivityModule module;

    public SyncActivityModule_ProvideConfirmationFragmentCallbackFactory(SyncActivityModule module) {
        this.module = module;
    }

    @Override
    public ConfirmationFragmentCallback get() {
        ConfirmationFragmentCallback provided = module.provideConfirmationFragmentCallback();
        // If the module returns null, this throws NullPointerException with this message, so the
        // problem shows up at injection time rather than later inside the fragment.
        Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<ConfirmationFragmentCallback> create(SyncActivityModule module) {
        return new SyncActivityModule_ProvideConfirmationFragmentCallbackFactory(module);
    }
}

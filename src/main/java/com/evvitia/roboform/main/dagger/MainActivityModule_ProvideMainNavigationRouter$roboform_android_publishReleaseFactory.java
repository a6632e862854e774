/*
 * Dagger factory that yields the main navigation router by calling the module's provider method on
 * every get, with no caching here. create builds a factory around the given module.
 */
package com.evvitia.roboform.main.dagger;

import com.evvitia.roboform.main.router.MainNavigationRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideMainNavigationRouter$roboform_android_publishReleaseFactory
        implements Factory<MainNavigationRouter> {
    private static final boolean $assertionsDisabled;
    private final MainActivityModule module;

    static {
        $assertionsDisabled = true;
    }

    public MainActivityModule_ProvideMainNavigationRouter$roboform_android_publishReleaseFactory(MainActivityModule module) {
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        } else {
            this.module = module;
        }
    }

    @Override
    public MainNavigationRouter get() {
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching the caller.
        return Preconditions.checkNotNull(this.module.provideMainNavigationRouter$roboform_android_publishRelease(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainNavigationRouter> create(MainActivityModule module) {
        return new MainActivityModule_ProvideMainNavigationRouter$roboform_android_publishReleaseFactory(module);
    }
}

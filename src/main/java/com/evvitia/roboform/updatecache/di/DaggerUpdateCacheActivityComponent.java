/*
 * Builds a dependency graph that supplies UpdateCacheFragment with its callbacks and file system,
 * and injects nothing into UpdateCacheActivity. A caller gets a Builder, sets the required module
 * and the file system provider, then calls build, which wires both providers once in initialize.
 * The callbacks provider is memoized, so every fragment injected by one component shares a single
 * callbacks instance. Each fragment inject call goes through the members injector built from those
 * two providers.
 */
package com.evvitia.roboform.updatecache.di;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.updatecache.UpdateCacheActivity;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUpdateCacheActivityComponent implements UpdateCacheActivityComponent {
  private Provider<UpdateCacheFragmentCallbacks> callbacksProvider;

  private MembersInjector<UpdateCacheFragment> fragmentMembersInjector;

  private DaggerUpdateCacheActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.callbacksProvider = DoubleCheck.provider(UpdateCacheActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(builder.module));

    // Runs after the line above because the injector captures callbacksProvider as it stands at
    // creation.
    this.fragmentMembersInjector = UpdateCacheFragment_MembersInjector.create(callbacksProvider, builder.fileSystemProvider);
  }

  @Override
  public void inject(UpdateCacheActivity activity) {
    // The activity has no injected members, so this call does nothing.
    MembersInjectors.noOp().injectMembers(activity);
  }

  @Override
  public void inject(UpdateCacheFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UpdateCacheActivityModule module;

    private Provider<FileSystemProvider> fileSystemProvider;

    private Builder() {}

    public UpdateCacheActivityComponent build() {
      // Only the module is checked here, so a missing fileSystemProvider reaches the injector as
      // null.
      if (module == null) {
        throw new IllegalStateException(UpdateCacheActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateCacheActivityComponent(this);
    }

    public Builder module(UpdateCacheActivityModule module) {
      // A null module fails here at once, before build is ever called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /** The app graph's file system, which the fragment reads the vault through. */
    public Builder fileSystemProvider(Provider<FileSystemProvider> fileSystemProvider) {
      this.fileSystemProvider = Preconditions.checkNotNull(fileSystemProvider);
      return this;
    }
  }
}

/*
 * Wires the sync screen's dependencies from a SyncActivityModule supplied through a Builder.
 * Building the component runs one initialization pass that wraps each module factory with
 * DoubleCheck.a and hands those providers to per-fragment members injectors, which are kept in
 * fields. Each inject overload then passes its target to the injector built for that type. The
 * activity provider is shared by the SyncDiffFragment and EnterPasswordForCredentialFragment
 * injectors, so both draw from the same provider instance.
 */
package com.evvitia.roboform.sync.di;

import com.evvitia.roboform.setup.fragmentcallback.OTPFragmentCallback;
import com.evvitia.roboform.setup.fragments.OTPFragment;
import com.evvitia.roboform.setup.fragments.OTPFragment_MembersInjector;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.api.SyncDiffApi;
import com.evvitia.roboform.sync.fragmentcallback.SyncFragmentCallbacks;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment;
import com.evvitia.roboform.sync.fragments.EnterPasswordForCredentialFragment_MembersInjector;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment;
import com.evvitia.roboform.sync.fragments.SyncDiffFragment_MembersInjector;
import com.evvitia.roboform.sync.fragments.SyncFragment;
import com.evvitia.roboform.sync.fragments.SyncFragment_MembersInjector;
import com.evvitia.roboform.updatecache.UpdateCacheFragment;
import com.evvitia.roboform.updatecache.UpdateCacheFragmentCallbacks;
import com.evvitia.roboform.updatecache.UpdateCacheFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSyncActivityComponent implements SyncActivityComponent {
  private MembersInjector<SyncDiffFragment> syncDiffFragmentMembersInjector;

  private Provider<SyncDiffApi> syncDiffApiProvider;

  private Provider<SyncActivity> activityProvider;

  private Provider<SyncFragmentCallbacks> syncFragmentCallbacksProvider;

  private MembersInjector<SyncFragment> syncFragmentMembersInjector;

  private MembersInjector<EnterPasswordForCredentialFragment> enterPasswordForCredentialFragmentMembersInjector;

  private Provider<OTPFragmentCallback> otpFragmentCallbackProvider;

  private MembersInjector<OTPFragment> otpFragmentMembersInjector;

  private Provider<UpdateCacheFragmentCallbacks> updateCacheFragmentCallbacksProvider;

  private MembersInjector<UpdateCacheFragment> updateCacheFragmentMembersInjector;

  /**
   * Private so that the only path in is Builder.build, which has already rejected a missing module
   * before this runs.
   */
  private DaggerSyncActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of a provider field, so every
   * provider is assigned before the injector that takes it; moving an injector line above its
   * provider would pass null into it.
   */
  private void initialize(final Builder builder) {  

    this.activityProvider = DoubleCheck.a(SyncActivityModule_ProvideSyncActivityFactory.create(builder.syncActivityModule));

    this.syncDiffApiProvider = DoubleCheck.a(SyncActivityModule_ProvideSyncDiffApiFactory.create(builder.syncActivityModule));

    // SyncDiffFragment is the only target here that needs two providers, the activity and the sync
    // diff API.
    this.syncDiffFragmentMembersInjector =
        SyncDiffFragment_MembersInjector.create(activityProvider, syncDiffApiProvider);;

    this.syncFragmentCallbacksProvider = DoubleCheck.a(SyncActivityModule_ProvideSyncFragmentCallbacksFactory.create(builder.syncActivityModule));

    this.syncFragmentMembersInjector =
        SyncFragment_MembersInjector.create(syncFragmentCallbacksProvider);;

    // Reuses activityProvider rather than creating a second one from the module.
    this.enterPasswordForCredentialFragmentMembersInjector =
        EnterPasswordForCredentialFragment_MembersInjector.create(activityProvider);;

    this.otpFragmentCallbackProvider = DoubleCheck.a(SyncActivityModule_ProvideOTPFragmentCallbackFactory.create(builder.syncActivityModule));

    this.otpFragmentMembersInjector =
        OTPFragment_MembersInjector.create(otpFragmentCallbackProvider);;

    this.updateCacheFragmentCallbacksProvider = DoubleCheck.a(SyncActivityModule_ProvideUpdateCacheFragmentCallbacksFactory.create(builder.syncActivityModule));

    this.updateCacheFragmentMembersInjector =
        UpdateCacheFragment_MembersInjector.create(updateCacheFragmentCallbacksProvider);;
  }

  @Override
  public void inject(SyncActivity activity) {  
    // Unlike the fragment overloads, this does not use any field set in initialize; it goes
    // through MembersInjectors.a, so none of the providers built above reach the activity from
    // here.
    MembersInjectors.<SyncActivity>a().injectMembers(activity);
  }

  @Override
  public void inject(SyncDiffFragment fragment) {  
    syncDiffFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SyncFragment fragment) {  
    syncFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EnterPasswordForCredentialFragment fragment) {  
    enterPasswordForCredentialFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OTPFragment fragment) {  
    otpFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UpdateCacheFragment fragment) {  
    updateCacheFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Holds the single module the component needs; the setter may be called more than once, and the
   * last value wins.
   */
  public static final class Builder {
    private SyncActivityModule syncActivityModule;
  
    private Builder() {  
    }
  
    /**
     * Fails with IllegalStateException, naming the module class by its canonical name, when
     * setSyncActivityModule was never called.
     */
    public SyncActivityComponent build() {  
      if (syncActivityModule == null) {
        throw new IllegalStateException(SyncActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSyncActivityComponent(this);
    }
  
    public Builder setSyncActivityModule(SyncActivityModule syncActivityModule) {  
      // Null is rejected here at set time by Preconditions.checkNotNull, so a null module fails at
      // this call instead of later in build.
      this.syncActivityModule = Preconditions.checkNotNull(syncActivityModule);
      return this;
    }
  }
}

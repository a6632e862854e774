/*
 * Hands out the activity held by a SharingActivityModule, returning the instance the module was
 * built with on every get().
 */
package com.evvitia.roboform.sharing.di;

import com.evvitia.roboform.sharing.SharingActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharingActivityModule_ProvideSharingActivityFactory implements Factory<SharingActivity> {
  private final SharingActivityModule module;

  public SharingActivityModule_ProvideSharingActivityFactory(
      SharingActivityModule module) {  
    this.module = module;
  }

  @Override
  public SharingActivity get() {  
    // Throws NullPointerException with the message below if the module was built with a null
    // activity.
    return Preconditions.checkNotNull(
        module.getActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharingActivity> create(
      SharingActivityModule module) {
    return new SharingActivityModule_ProvideSharingActivityFactory(module);
  }
}

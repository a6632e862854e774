/*
 * Dagger factory that returns the module's stored Context on each get. It fails fast with a
 * NullPointerException if that Context is null, because the provide method is not marked
 * @Nullable.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidContextModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidContextModule module;
  
  public AndroidContextModule_ProvideContextFactory(AndroidContextModule module) {
    this.module = module;
  }
  
  public static Factory<Context> create(AndroidContextModule module) {
    return new AndroidContextModule_ProvideContextFactory(module);
  }
  
  @Override
  public Context get() {
    Context context = this.module.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}

/*
 * Dagger factory that returns the module's one FirebaseEventSender on every get. Every injection
 * therefore shares the instance the module obtained in its constructor.
 */
package com.evvitia.roboform.dagger;

import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidContextModule_ProvideFirebaseEventSenderFactory implements Factory<FirebaseEventSender> {
  private final AndroidContextModule module;
  
  public AndroidContextModule_ProvideFirebaseEventSenderFactory(AndroidContextModule module) {
    this.module = module;
  }
  
  public static Factory<FirebaseEventSender> create(AndroidContextModule module) {
    return new AndroidContextModule_ProvideFirebaseEventSenderFactory(module);
  }
  
  @Override
  public FirebaseEventSender get() {
    FirebaseEventSender firebaseEventSender = this.module.getFirebaseEventSender();
    // Throws NullPointerException if getOrCreate gave the module null, so the failure shows at
    // injection rather than at first use.
    Preconditions.checkNotNull(firebaseEventSender, "Cannot return null from a non-@Nullable @Provides method");
    return firebaseEventSender;
  }
}

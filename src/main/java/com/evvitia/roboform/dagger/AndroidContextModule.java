/*
 * Dagger module that holds the Context it was built with and a FirebaseEventSender obtained for
 * that context. Both are exposed through package-private getters that the provide factories call.
 */
package com.evvitia.roboform.dagger;

import android.content.Context;

import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class AndroidContextModule {
  private Context context;
  
  private FirebaseEventSender firebaseEventSender;
  
  public AndroidContextModule(Context context) {
    // The sender is obtained eagerly in the constructor, so it exists before any injection asks
    // for it.
    this.firebaseEventSender = FirebaseEventSender.Companion.getOrCreate(context);
    this.context = context;
  }
  
  Context getContext() {
    return this.context;
  }
  
  FirebaseEventSender getFirebaseEventSender() {
    return this.firebaseEventSender;
  }
}

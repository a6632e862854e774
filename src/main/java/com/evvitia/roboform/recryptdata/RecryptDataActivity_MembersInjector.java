/*
 * Dagger injector that fills RecryptDataActivity.dataChecker from its provider.
 */
package com.evvitia.roboform.recryptdata;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecryptDataActivity_MembersInjector implements MembersInjector<RecryptDataActivity> {
  private final Provider<DataChecker> checkerProvider;

  public RecryptDataActivity_MembersInjector(Provider<DataChecker> checkerProvider) {  
    this.checkerProvider = checkerProvider;
  }

  @Override 
  public void injectMembers(RecryptDataActivity instance) {  
    // A null activity fails here with a NullPointerException and no field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether the same checker comes back depends on
    // that provider.
    instance.dataChecker = checkerProvider.get();
  }

  public static MembersInjector<RecryptDataActivity> create(Provider<DataChecker> checkerProvider) {  
    return new RecryptDataActivity_MembersInjector(checkerProvider);
  }
}

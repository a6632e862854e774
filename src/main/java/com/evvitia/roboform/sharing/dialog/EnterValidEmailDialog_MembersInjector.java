/*
 * Fills the chipValidator field of an EnterValidEmailDialog from a provider. Each injectMembers
 * call fetches a value from the provider again, so whether two dialogs share one validator depends
 * on that provider.
 */
package com.evvitia.roboform.sharing.dialog;

import com.doodle.android.chips.ChipsView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterValidEmailDialog_MembersInjector implements MembersInjector<EnterValidEmailDialog> {
  private final Provider<ChipsView.ChipValidator> chipValidatorProvider;

  public EnterValidEmailDialog_MembersInjector(Provider<ChipsView.ChipValidator> chipValidatorProvider) {  
    this.chipValidatorProvider = chipValidatorProvider;
  }

  @Override
  public void injectMembers(EnterValidEmailDialog instance) {  
    // Rejects a null dialog up front with a NullPointerException that names the cause, before any
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any validator the dialog already holds.
    instance.chipValidator = chipValidatorProvider.get();
  }

  public static MembersInjector<EnterValidEmailDialog> create(Provider<ChipsView.ChipValidator> chipValidatorProvider) {
    return new EnterValidEmailDialog_MembersInjector(chipValidatorProvider);
  }
}

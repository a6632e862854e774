/*
 * Fills the three injectable fields of a SharingFilePresenter from Dagger providers. The
 * constructor or create stores one Provider per dependency, and injectMembers later asks each for
 * a value and writes it straight into the presenter's package-visible fields. The injector keeps
 * no other state, so one instance can serve many presenters; whether each call hands out a new
 * object or a shared one depends on the providers passed in.
 */
package com.evvitia.roboform.sharing.presenter;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingFilePresenter_MembersInjector implements MembersInjector<SharingFilePresenter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  private final Provider<ChipsView.ChipValidator> chipValidatorProvider;

  public SharingFilePresenter_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider,
      Provider<ChipsView.ChipValidator> chipValidatorProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
    this.chipValidatorProvider = chipValidatorProvider;
  }

  public static MembersInjector<SharingFilePresenter> create(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider,
      Provider<ChipsView.ChipValidator> chipValidatorProvider) {
    return new SharingFilePresenter_MembersInjector(
        fileImageServiceProvider, sharedInfoKeeperProvider, chipValidatorProvider);
  }

  @Override
  public void injectMembers(SharingFilePresenter instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageServiceProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
    instance.chipValidator = chipValidatorProvider.get();
  }
}

/*
 * Fills the four injectable fields of a SharingFolderPresenter from Dagger providers. It adds a
 * RestrictionManager to the three dependencies the file presenter also takes. The constructor or
 * create captures one Provider per dependency. injectMembers reads each Provider once per call and
 * assigns the result to the presenter's package-visible field. Beyond the stored providers it
 * holds no state, so the same injector can be reused for any number of presenters.
 */
package com.evvitia.roboform.sharing.presenter;

import com.doodle.android.chips.ChipsView;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharingFolderPresenter_MembersInjector implements MembersInjector<SharingFolderPresenter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  private final Provider<SharedInfoKeeper> sharedInfoKeeperProvider;

  private final Provider<ChipsView.ChipValidator> chipValidatorProvider;

  private final Provider<RestrictionManager> restrictionManagerProvider;

  public SharingFolderPresenter_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider,
      Provider<ChipsView.ChipValidator> chipValidatorProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.sharedInfoKeeperProvider = sharedInfoKeeperProvider;
    this.chipValidatorProvider = chipValidatorProvider;
    this.restrictionManagerProvider = restrictionManagerProvider;
  }

  public static MembersInjector<SharingFolderPresenter> create(
      Provider<FileImageService> fileImageServiceProvider,
      Provider<SharedInfoKeeper> sharedInfoKeeperProvider,
      Provider<ChipsView.ChipValidator> chipValidatorProvider,
      Provider<RestrictionManager> restrictionManagerProvider) {
    return new SharingFolderPresenter_MembersInjector(
        fileImageServiceProvider,
        sharedInfoKeeperProvider,
        chipValidatorProvider,
        restrictionManagerProvider);
  }

  @Override
  public void injectMembers(SharingFolderPresenter instance) {
    // A null presenter is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in a fixed order: file image service, shared info keeper, chip validator,
    // then restriction manager. If a provider throws, the fields before it are already assigned
    // and the ones after it stay as they were.
    instance.fileImageService = fileImageServiceProvider.get();
    instance.sharedInfoKeeper = sharedInfoKeeperProvider.get();
    instance.chipValidator = chipValidatorProvider.get();
    instance.restrictionManager = restrictionManagerProvider.get();
  }
}

/*
 * Fills three fields of an existing EmergencyDownloadTestatorDataPresenter: a comparator for
 * FileItem values, the repository and a file system provider. The constructor and the create
 * factory only store the three providers, which are taken in the same argument order.
 * injectMembers reads each provider once per call and writes the results straight into the
 * presenter's fields.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp;

import com.evvitia.roboform.emergency.api.EmergencyRepository;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import dagger.MembersInjector;

import java.util.Comparator;

import javax.inject.Provider;

public final class EmergencyDownloadTestatorDataPresenter_MembersInjector implements MembersInjector<EmergencyDownloadTestatorDataPresenter> {
  /**
   * This provider is keyed by the full generic type Comparator<FileItem>, not by a bare
   * Comparator.
   */
  private final Provider<Comparator<FileItem>> fileItemComparatorProvider;

  private final Provider<EmergencyRepository> emergencyRepositoryProvider;

  /**
   * This is a Provider of a FileSystemProvider, which explains the doubled name; get() yields the
   * FileSystemProvider itself.
   */
  private final Provider<FileSystemProvider> fileSystemProviderProvider;

  public EmergencyDownloadTestatorDataPresenter_MembersInjector(
      Provider<Comparator<FileItem>> fileItemComparatorProvider,
      Provider<EmergencyRepository> emergencyRepositoryProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    this.fileItemComparatorProvider = fileItemComparatorProvider;
    this.emergencyRepositoryProvider = emergencyRepositoryProvider;
    this.fileSystemProviderProvider = fileSystemProviderProvider;
  }

  public static MembersInjector<EmergencyDownloadTestatorDataPresenter> create(
      Provider<Comparator<FileItem>> fileItemComparatorProvider,
      Provider<EmergencyRepository> emergencyRepositoryProvider,
      Provider<FileSystemProvider> fileSystemProviderProvider) {
    return new EmergencyDownloadTestatorDataPresenter_MembersInjector(fileItemComparatorProvider, emergencyRepositoryProvider, fileSystemProviderProvider);
  }

  @Override
  public void injectMembers(EmergencyDownloadTestatorDataPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in this order, so if an earlier get() throws, the later fields stay
    // unset.
    instance.fileItemComparator = fileItemComparatorProvider.get();
    instance.repository = emergencyRepositoryProvider.get();
    instance.fileSystemProvider = fileSystemProviderProvider.get();
  }
}

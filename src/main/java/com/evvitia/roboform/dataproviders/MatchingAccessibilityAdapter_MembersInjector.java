/*
 * Dagger members injector that fills MatchingAccessibilityAdapter's package-visible
 * fileImageService field from a Provider; create is a static factory equivalent to the
 * constructor. Each injectMembers call asks the provider again, so whether adapters share one
 * service depends on that provider.
 */
package com.evvitia.roboform.dataproviders;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingAccessibilityAdapter_MembersInjector implements MembersInjector<MatchingAccessibilityAdapter> {
  private final Provider<FileImageService> fileImageServiceProvider;

  public MatchingAccessibilityAdapter_MembersInjector(
      Provider<FileImageService> fileImageServiceProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
  }

  public static MembersInjector<MatchingAccessibilityAdapter> create(
      Provider<FileImageService> fileImageServiceProvider) {
    return new MatchingAccessibilityAdapter_MembersInjector(fileImageServiceProvider);
  }

  @Override
  public void injectMembers(MatchingAccessibilityAdapter instance) {
    // A null target fails fast with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, which needs the field to be non-private and this class to sit in
    // the same package.
    instance.fileImageService = fileImageServiceProvider.get();
  }
}

/*
 * Fills a DownloadsActivity's downloads and webDownloader fields from two providers when
 * injectMembers is called. The static create method is equivalent to the constructor.
 */
package com.evvitia.roboform.web.download;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadsActivity_MembersInjector implements MembersInjector<DownloadsActivity> {
  private final Provider<Downloads> downloadsProvider;

  private final Provider<WebDownloader> webDownloaderProvider;

  public DownloadsActivity_MembersInjector(Provider<Downloads> downloadsProvider,
      Provider<WebDownloader> webDownloaderProvider) {
    this.downloadsProvider = downloadsProvider;
    this.webDownloaderProvider = webDownloaderProvider;
  }

  public static MembersInjector<DownloadsActivity> create(Provider<Downloads> downloadsProvider,
      Provider<WebDownloader> webDownloaderProvider) {
    return new DownloadsActivity_MembersInjector(downloadsProvider, webDownloaderProvider);
  }

  @Override
  public void injectMembers(DownloadsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in order, downloads first, then webDownloader, each from its own
    // provider's get call. A null instance throws before either provider is used.
    instance.downloads = downloadsProvider.get();
    instance.webDownloader = webDownloaderProvider.get();
  }
}

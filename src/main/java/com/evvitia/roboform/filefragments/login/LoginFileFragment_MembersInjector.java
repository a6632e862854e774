/*
 * Dagger members injector that fills the fileImageService field of a LoginFileFragment that
 * already exists. The constructor or create keeps the provider, and injectMembers pulls a
 * FileImageService from it on each call.
 */
package com.evvitia.roboform.filefragments.login;

import com.evvitia.roboform.services.fileimage.FileImageService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFileFragment_MembersInjector
    implements MembersInjector<LoginFileFragment> {
  private final Provider<FileImageService> fileImageProvider;

  public LoginFileFragment_MembersInjector(Provider<FileImageService> fileImageProvider) {  
    this.fileImageProvider = fileImageProvider;
  }

  public static MembersInjector<LoginFileFragment> create(
      Provider<FileImageService> fileImageProvider) {  
    return new LoginFileFragment_MembersInjector(fileImageProvider);
  }

  @Override
  public void injectMembers(LoginFileFragment instance) {  
    // A null instance fails here, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileImageService = fileImageProvider.get();
  }
}

/*
 * Dagger members injector that fills the default file image provider field of an identity view
 * holder. It takes a fresh value from the provider on every injectMembers call.
 */
package com.evvitia.roboform.dialog.fillform.adapter.viewholder;

import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityViewHolder_MembersInjector implements MembersInjector<IdentityViewHolder> {
  private final Provider<DefaultFileImageProvider> fileImageProvider;

  public IdentityViewHolder_MembersInjector(Provider<DefaultFileImageProvider> fileImageProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert fileImageProvider != null;
    this.fileImageProvider = fileImageProvider;
  }

  public static MembersInjector<IdentityViewHolder> create(Provider<DefaultFileImageProvider> fileImageProvider) {
      return new IdentityViewHolder_MembersInjector(fileImageProvider);
  }

  @Override
  public void injectMembers(IdentityViewHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must not be private in IdentityViewHolder.
    instance.defaultFileImageProvider = fileImageProvider.get();
  }

}

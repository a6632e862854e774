/*
 * Sets the defaultFileImageProvider field of an IdentityItem from a provider held since
 * construction; create builds the same injector as the constructor. Each injectMembers call asks
 * the provider again for the value it stores.
 */
package com.evvitia.roboform.listableitems;

import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityItem_MembersInjector implements MembersInjector<IdentityItem> {
  private final Provider<DefaultFileImageProvider> defaultFileImageProvider;

  public IdentityItem_MembersInjector(
      Provider<DefaultFileImageProvider> defaultFileImageProvider) {
    this.defaultFileImageProvider = defaultFileImageProvider;
  }

  public static MembersInjector<IdentityItem> create(
      Provider<DefaultFileImageProvider> defaultFileImageProvider) {
    return new IdentityItem_MembersInjector(defaultFileImageProvider);
  }

  @Override
  public void injectMembers(IdentityItem instance) {
    // A null item throws before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so it has to stay non-private and in this package.
    instance.defaultFileImageProvider = defaultFileImageProvider.get();
  }
}

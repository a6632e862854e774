package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills tabControl and navigationComponents on an existing IdentityTabFragment. The
 * providers are only held here and are queried when injection runs.
 */
public final class IdentityTabFragment_MembersInjector
    implements MembersInjector<IdentityTabFragment> {
  private final Provider<TabControl> tabControlProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  public IdentityTabFragment_MembersInjector(Provider<TabControl> tabControlProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    this.tabControlProvider = tabControlProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
  }

  public static MembersInjector<IdentityTabFragment> create(
      Provider<TabControl> tabControlProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider) {
    return new IdentityTabFragment_MembersInjector(tabControlProvider,
        navigationComponentsHolderProvider);
  }

  @Override
  public void injectMembers(IdentityTabFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order. If the second get() throws, tabControl is already assigned and
    // navigationComponents keeps its previous value.
    instance.tabControl = tabControlProvider.get();
    instance.navigationComponents = navigationComponentsHolderProvider.get();
  }
}

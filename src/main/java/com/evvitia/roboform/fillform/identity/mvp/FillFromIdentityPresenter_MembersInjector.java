/*
 * Fills a FillFromIdentityPresenter with four dependencies: its fill-form controller, a Context,
 * the navigation holder and the TabControl. The constructor, or the static create that calls it,
 * keeps the four providers in final fields. Every injectMembers call then takes a fresh value from
 * each provider and writes it straight into the presenter's fields, so those fields cannot be
 * private.
 */
package com.evvitia.roboform.fillform.identity.mvp;

import android.content.Context;

import com.evvitia.roboform.fillform.identity.IdentityFillFormController;
import com.evvitia.roboform.main.router.NavigationComponentsHolder;
import com.evvitia.roboform.web.TabControl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillFromIdentityPresenter_MembersInjector implements MembersInjector<FillFromIdentityPresenter> {
  private final Provider<IdentityFillFormController> identityFillFormControllerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NavigationComponentsHolder> navigationComponentsHolderProvider;

  private final Provider<TabControl> tabControlProvider;

  public FillFromIdentityPresenter_MembersInjector(
      Provider<IdentityFillFormController> identityFillFormControllerProvider,
      Provider<Context> contextProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider) {
    this.identityFillFormControllerProvider = identityFillFormControllerProvider;
    this.contextProvider = contextProvider;
    this.navigationComponentsHolderProvider = navigationComponentsHolderProvider;
    this.tabControlProvider = tabControlProvider;
  }

  public static MembersInjector<FillFromIdentityPresenter> create(
      Provider<IdentityFillFormController> identityFillFormControllerProvider,
      Provider<Context> contextProvider,
      Provider<NavigationComponentsHolder> navigationComponentsHolderProvider,
      Provider<TabControl> tabControlProvider) {
    return new FillFromIdentityPresenter_MembersInjector(
        identityFillFormControllerProvider,
        contextProvider,
        navigationComponentsHolderProvider,
        tabControlProvider);
  }

  @Override
  public void injectMembers(FillFromIdentityPresenter instance) {
    // A null presenter fails here, before any provider is asked, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order. If a later provider throws, the fields assigned before
    // it stay set and the rest keep their old values.
    instance.controller = identityFillFormControllerProvider.get();
    // The Context goes into the field named context.
    instance.context = contextProvider.get();
    instance.navigationComponentHolder = navigationComponentsHolderProvider.get();
    instance.tabControl = tabControlProvider.get();
  }
}

/*
 * Fills the restrictionManager and matchingsProvider fields of a MatchingExternalView through
 * Dagger's MembersInjector contract. The two providers are captured once, either through the
 * constructor or through create(). Each injectMembers call then asks both providers for a value
 * and stores it in the instance. Whether that is a shared or a fresh object depends on how the
 * providers are scoped, not on this class.
 */
package com.evvitia.roboform.rf_access.view;

import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.matchings.AccessibilityMatchingsFromPlayMarketProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingExternalView_MembersInjector implements MembersInjector<MatchingExternalView> {
  private final Provider<RestrictionManager> restrictionManagerProvider;

  private final Provider<AccessibilityMatchingsFromPlayMarketProvider> matchingsProviderProvider;

  public MatchingExternalView_MembersInjector(Provider<RestrictionManager> restrictionManagerProvider, Provider<AccessibilityMatchingsFromPlayMarketProvider> matchingsProviderProvider) {
    this.restrictionManagerProvider = restrictionManagerProvider;
    this.matchingsProviderProvider = matchingsProviderProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the interface type.
   */
  public static MembersInjector<MatchingExternalView> create(Provider<RestrictionManager> restrictionManagerProvider, Provider<AccessibilityMatchingsFromPlayMarketProvider> matchingsProviderProvider) {
    return new MatchingExternalView_MembersInjector(restrictionManagerProvider, matchingsProviderProvider);
  }

  @Override
  public void injectMembers(MatchingExternalView instance) {
    // A null instance is rejected before either provider is queried, so a failed call does not
    // consume any provided value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restrictionManager = restrictionManagerProvider.get();
    instance.matchingsProvider = matchingsProviderProvider.get();
  }
}

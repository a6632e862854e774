/*
 * Lets Dagger give a FillFromLoginTabPresenter its Firebase event sender and matchings repository
 * after the presenter has been built.
 */
package com.evvitia.roboform.fillform.login.mvp;

import com.evvitia.roboform.fillform.MatchingsRepository;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills mEventSender and matchingsRepository on FillFromLoginTabPresenter. Each injectMembers call
 * asks both providers again.
 */
public final class FillFromLoginTabPresenter_MembersInjector implements MembersInjector<FillFromLoginTabPresenter> {
  private final Provider<FirebaseEventSender> firebaseEventSenderProvider;

  private final Provider<MatchingsRepository> matchingsRepositoryProvider;

  /**
   * Only stores the two providers. Nothing is fetched from them until injectMembers runs.
   */
  public FillFromLoginTabPresenter_MembersInjector(
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<MatchingsRepository> matchingsRepositoryProvider) {
    this.firebaseEventSenderProvider = firebaseEventSenderProvider;
    this.matchingsRepositoryProvider = matchingsRepositoryProvider;
  }

  public static MembersInjector<FillFromLoginTabPresenter> create(
      Provider<FirebaseEventSender> firebaseEventSenderProvider,
      Provider<MatchingsRepository> matchingsRepositoryProvider) {
    return new FillFromLoginTabPresenter_MembersInjector(
        firebaseEventSenderProvider,
        matchingsRepositoryProvider);
  }

  @Override
  public void injectMembers(FillFromLoginTabPresenter instance) {
    // Rejects a null presenter before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event sender is assigned first. If the repository provider then throws, the presenter is
    // left with only mEventSender set.
    instance.mEventSender = firebaseEventSenderProvider.get();
    instance.matchingsRepository = matchingsRepositoryProvider.get();
  }
}

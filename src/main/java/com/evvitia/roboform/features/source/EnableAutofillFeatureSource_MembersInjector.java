/*
 * Dagger members injector that fills the autofill notification schedule field of an
 * EnableAutofillFeatureSource from its provider.
 */
package com.evvitia.roboform.features.source;

import com.evvitia.roboform.autofillservice.notification.EnableAutofillNotificationSchedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnableAutofillFeatureSource_MembersInjector implements MembersInjector<EnableAutofillFeatureSource> {
  private final Provider<EnableAutofillNotificationSchedule> notificationScheduleProvider;

  public EnableAutofillFeatureSource_MembersInjector(
      Provider<EnableAutofillNotificationSchedule> notificationScheduleProvider) {
    this.notificationScheduleProvider = notificationScheduleProvider;
  }

  @Override
  public void injectMembers(EnableAutofillFeatureSource instance) {
    // A null target is refused with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so it must stay visible to this package; each call takes a new
    // value from the provider.
    instance.autofillNotificationSchedule = notificationScheduleProvider.get();
  }

  public static MembersInjector<EnableAutofillFeatureSource> create(
      Provider<EnableAutofillNotificationSchedule> notificationScheduleProvider) {
    return new EnableAutofillFeatureSource_MembersInjector(notificationScheduleProvider);
  }
}

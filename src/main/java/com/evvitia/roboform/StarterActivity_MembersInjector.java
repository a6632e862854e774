/*
 * Injects three dependencies into a StarterActivity's fields: a file image service, a settings
 * provider and an autofill setting dispatcher. Each comes from its own Provider at injection time,
 * so which instance the activity gets depends on how that provider is scoped. The static create
 * method just builds the injector from the three providers.
 */
package com.evvitia.roboform;

import com.evvitia.roboform.autofillservice.AutofillServiceSystemSettingDispatcher;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.settings.SettingsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StarterActivity_MembersInjector implements MembersInjector<StarterActivity> {
  private final Provider<FileImageService> fileImageServiceProvider;
  private final Provider<SettingsProvider> settingsProvider;
  private final Provider<AutofillServiceSystemSettingDispatcher> autofillDispatcherProvider;

  public StarterActivity_MembersInjector(Provider<FileImageService> fileImageServiceProvider, Provider<SettingsProvider> settingsProvider, Provider<AutofillServiceSystemSettingDispatcher> autofillDispatcherProvider) {
    this.fileImageServiceProvider = fileImageServiceProvider;
    this.settingsProvider = settingsProvider;
    this.autofillDispatcherProvider = autofillDispatcherProvider;
  }

  public static MembersInjector<StarterActivity> create(Provider<FileImageService> fileImageServiceProvider, Provider<SettingsProvider> settingsProvider, Provider<AutofillServiceSystemSettingDispatcher> autofillDispatcherProvider) {
    return new StarterActivity_MembersInjector(fileImageServiceProvider, settingsProvider, autofillDispatcherProvider);
  }

  @Override
  public void injectMembers(StarterActivity instance) {
    // A null activity fails at once with a NullPointerException instead of injecting into nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly, so they must be visible from this package; get() runs on
    // each injection, so injecting twice can yield different instances from unscoped providers.
    instance.fileImageService = fileImageServiceProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.autofillDispatcher = autofillDispatcherProvider.get();
  }
}

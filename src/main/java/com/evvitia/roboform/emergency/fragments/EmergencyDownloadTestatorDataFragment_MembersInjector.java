/*
 * Sets a fragment's file comparator and emergency API fields from two providers. The constructor
 * or create only stores the providers, and nothing is fetched until injectMembers runs on a
 * non-null fragment. The fragment should not read either field before that call.
 */
package com.evvitia.roboform.emergency.fragments;

import com.evvitia.roboform.emergency.api.EmergencyApi;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import dagger.MembersInjector;

import java.util.Comparator;

import javax.inject.Provider;

public final class EmergencyDownloadTestatorDataFragment_MembersInjector implements MembersInjector<EmergencyDownloadTestatorDataFragment> {
  private final Provider<Comparator<FileItem>> fileComparatorProvider;

  private final Provider<EmergencyApi> apiProvider;

  public EmergencyDownloadTestatorDataFragment_MembersInjector(
      Provider<Comparator<FileItem>> fileComparatorProvider,
      Provider<EmergencyApi> apiProvider) {
    // These asserts check only when assertions are enabled. Otherwise a null provider is stored
    // and shows up as a NullPointerException inside injectMembers.
    assert fileComparatorProvider != null;
    this.fileComparatorProvider = fileComparatorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<EmergencyDownloadTestatorDataFragment> create(
      Provider<Comparator<FileItem>> fileComparatorProvider,
      Provider<EmergencyApi> apiProvider) {
    return new EmergencyDownloadTestatorDataFragment_MembersInjector(fileComparatorProvider, apiProvider);
  }

  @Override
  public void injectMembers(EmergencyDownloadTestatorDataFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again rather than reusing a value held here.
    instance.fileComparator = fileComparatorProvider.get();
    instance.api = apiProvider.get();
  }
}

/*
 * Implements Dagger's MembersInjector for AutofillRepositoryImpl. create wraps a
 * FileListDefaultComparator provider, and each injectMembers call writes provider.get() into the
 * comparator field. Whether instances share one comparator depends on the scope of that binding.
 */
package com.evvitia.roboform.autofillservice;

import com.evvitia.roboform.util.FileListDefaultComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutofillRepositoryImpl_MembersInjector implements MembersInjector<AutofillRepositoryImpl> {
  private final Provider<FileListDefaultComparator> comparatorProvider;

  public AutofillRepositoryImpl_MembersInjector(
      Provider<FileListDefaultComparator> comparatorProvider) {
    this.comparatorProvider = comparatorProvider;
  }

  public static MembersInjector<AutofillRepositoryImpl> create(
      Provider<FileListDefaultComparator> comparatorProvider) {
    return new AutofillRepositoryImpl_MembersInjector(comparatorProvider);
  }

  @Override
  public void injectMembers(AutofillRepositoryImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay visible to this package.
    instance.comparator = comparatorProvider.get();
  }
}

/*
 * Fills a SearchItemComparator's fileListComparator field from a Provider; create builds the
 * injector once, and injectMembers assigns a value to each instance it is given.
 */
package com.evvitia.roboform.web.search;

import com.evvitia.roboform.util.FileListDefaultComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchItemComparator_MembersInjector implements MembersInjector<SearchItemComparator> {
  private final Provider<FileListDefaultComparator> fileListComparatorProvider;

  public SearchItemComparator_MembersInjector(Provider<FileListDefaultComparator> fileListComparatorProvider) {  
    // This check runs only when the JVM has assertions enabled.
    assert fileListComparatorProvider != null;
    this.fileListComparatorProvider = fileListComparatorProvider;
  }

  public static MembersInjector<SearchItemComparator> create(Provider<FileListDefaultComparator> fileListComparatorProvider) {  
      return new SearchItemComparator_MembersInjector(fileListComparatorProvider); 
  }

  @Override
  public void injectMembers(SearchItemComparator instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider, so whether instances share one comparator depends on that
    // provider.
    instance.fileListComparator = fileListComparatorProvider.get();
  }

}

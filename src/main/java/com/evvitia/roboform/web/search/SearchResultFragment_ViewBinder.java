/*
 * Binds the views of a SearchResultFragment by creating a new SearchResultFragmentUnbinder from
 * the target, finder and source on each bind call.
 */
package com.evvitia.roboform.web.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultFragment_ViewBinder implements ViewBinder<SearchResultFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchResultFragment target, Object source) {
    return new SearchResultFragmentUnbinder<>(target, finder, source);
  }
}

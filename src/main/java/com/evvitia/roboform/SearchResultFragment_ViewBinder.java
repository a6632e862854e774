/*
 * Binds SearchResultFragment's views by returning a SearchResultFragment_ViewBinding for the
 * target, which later serves as its Unbinder.
 */
package com.evvitia.roboform;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultFragment_ViewBinder implements ViewBinder<SearchResultFragment> {
	@Override
	public Unbinder bind(Finder finder, SearchResultFragment target, Object source) {
		return new SearchResultFragment_ViewBinding<>(target, finder, source);
	}
}

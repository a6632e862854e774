/*
 * Binds MatchingItemViewHolder's views by returning a MatchingItemViewHolder_ViewBinding for the
 * target, which later serves as its Unbinder.
 */
package com.evvitia.roboform.dataproviders.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MatchingItemViewHolder_ViewBinder implements ViewBinder<MatchingItemViewHolder> {
	@Override
	public Unbinder bind(Finder finder, MatchingItemViewHolder target, Object source) {
		return new MatchingItemViewHolder_ViewBinding<>(target, finder, source);
	}
}

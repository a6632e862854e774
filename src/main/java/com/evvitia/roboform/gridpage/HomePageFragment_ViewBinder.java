/*
 * Routes Butter Knife binding of a HomePageFragment to its generated HomePageFragment_ViewBinding
 * class.
 */
package com.evvitia.roboform.gridpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageFragment_ViewBinder implements ViewBinder<HomePageFragment> {
  @Override
  public Unbinder bind(Finder finder, HomePageFragment target, Object source) {
    // The constructor takes the target first, unlike bind's finder-first parameter order.
    return new HomePageFragment_ViewBinding<>(target, finder, source);
  }
}

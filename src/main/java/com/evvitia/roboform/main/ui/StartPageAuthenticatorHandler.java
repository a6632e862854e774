/*
 * Receives a query string and routes it on the start page. When the tab list holds the
 * authenticator tab, the pager jumps there and a non-empty query is pushed to the search view
 * model's searchQueryEvents. Otherwise a non-empty query starts a job in the view lifecycle scope
 * with the entry list and the query, and an empty query posts a tab refresh to the pager.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.filenavigator.TabType;

import java.util.List;

import unnamed.CoroutineLauncher;
import unnamed.EntryList;
import unnamed.FragmentTabsBinding;
import unnamed.FragmentViewOwner;
import unnamed.MutableEntryList;
import unnamed.SingleArgFunction;
import unnamed.TabFragmentPagerAdapter;
import unnamed.TabRefreshRunnable;

public final class StartPageAuthenticatorHandler implements SingleArgFunction {
   public final StartPageFragment fragment;
   public final EntryList entries;

   public StartPageAuthenticatorHandler(StartPageFragment fragment, MutableEntryList entries) {
      this.fragment = fragment;
      this.entries = entries;
   }

   @Override
   public final Object invoke(Object value) {
      String query = (String) value;
      StartPageFragment fragment = this.fragment;
      TabFragmentPagerAdapter adapter = fragment.tabsAdapter;
      List tabTypes;
      int authenticatorIndex;
      if (adapter != null && (tabTypes = adapter.tabTypes) != null) {
         authenticatorIndex = tabTypes.indexOf(TabType.AUTHENTICATOR);
      } else {
         // With no adapter or tab list, index 0 is used, which counts as found, so the pager moves
         // to the first page.
         authenticatorIndex = 0;
      }
      // indexOf gives -1 only when the authenticator tab is absent from the list, and only that
      // case takes the else branch.
      if (authenticatorIndex >= 0) {
         FragmentTabsBinding binding = fragment.binding;
         binding.viewPager.d(authenticatorIndex, false);
         if (query.length() > 0) {
            // An empty query changes the page without pushing anything to searchQueryEvents.
            fragment.getSearchViewModel().searchQueryEvents.setValue(query);
         }
      } else {
         if (query.length() > 0) {
            FragmentViewOwner viewOwner = fragment.getViewLifecycleOwner();
            viewOwner.initialize();
            CoroutineLauncher.launchJobWithContext(androidx.lifecycle.LifecycleKt
                    .getCoroutineScope(viewOwner.lifecycleRegistry), null, null,
                  new StartPageFragment$onViewCreated$14$1(fragment, this.entries, query, null), 3);
         } else {
            FragmentTabsBinding binding = fragment.binding;
            // The refresh is posted rather than run directly, so it runs on a later pass of the
            // view's message queue.
            binding.viewPager.post(new TabRefreshRunnable(fragment, 2));
         }
      }
      return kotlin.Unit.INSTANCE;
   }
}

/*
 * Reacts to tab events on the start page. When a tab is unselected, each child fragment of that
 * tab's type that is a TabContentFragment with a pending view has its controller refreshed with
 * its content view. Selecting a tab launches a job in the fragment's lifecycle scope with that
 * tab, and reselecting does nothing.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.roboform.filenavigator.TabType;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoroutineLauncher;
import unnamed.ExtendedMarker;
import unnamed.PreferencesSerializerRoles;
import unnamed.TabContentFragment;
import unnamed.TabFragmentPagerAdapter;
import unnamed.TabItem;

public final class StartPageTabSelectListener implements ExtendedMarker {
   public final StartPageFragment fragment;

   public StartPageTabSelectListener(StartPageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onTabUnselected(TabItem tab) {
      if (tab != null) {
         StartPageFragment fragment = this.fragment;
         TabFragmentPagerAdapter adapter = fragment.tabsAdapter;
         if (adapter != null) {
            // The type is looked up by the tab's position. A null result means nothing is
            // refreshed for this tab.
            TabType type = adapter.getTabType(tab.position);
            if (type != null) {
               // Children are first collected by the tab type that tabForFragment reports for
               // them. They are filtered to TabContentFragment only in the second loop.
               List children = fragment.getChildFragmentManager().c.A();
               ArrayList<androidx.fragment.app.Fragment> matching = new ArrayList<>();
               for (Object item : (Iterable) children) {
                  androidx.fragment.app.Fragment child = (androidx.fragment.app.Fragment) item;
                  PreferencesSerializerRoles companion = TabType.Companion;
                  if (PreferencesSerializerRoles.tabForFragment(child) == type) {
                     matching.add(child);
                  }
               }

               // refresh every tab content fragment of the unselected tab that has a view
               for (androidx.fragment.app.Fragment child : matching) {
                  TabContentFragment content;
                  if (child instanceof TabContentFragment) {
                     content = (TabContentFragment) child;
                  } else {
                     content = null;
                  }
                  // refresh receives contentView, not pendingView. pendingView is only tested for
                  // null to decide whether this fragment is refreshed.
                  if (content != null && content.pendingView != null) {
                     content.getController().refresh(content.contentView);
                  }
               }
            }
         }
      }
   }

   @Override
   public final void onTabReselected(TabItem tab) {
   }

   @Override
   public final void onTabSelected(TabItem tab) {
      if (tab != null) {
         StartPageFragment fragment = this.fragment;
         // Each selection launches a separate job. It is tied to the fragment's lifecycle, so it
         // ends at the latest when the fragment is destroyed.
         CoroutineLauncher.launchJobWithContext(
            androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
            null,
            null,
            new StartPageFragment$tabSelectListener$1$onTabSelected$1$1(fragment, tab, null),
            3
         );
      }
   }
}

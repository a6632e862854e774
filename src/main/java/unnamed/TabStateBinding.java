/*
 * Connects two selection-state lists, one for identities and one for contacts, to a lifecycle
 * owner. It reports a tab's current path through onStateChanged only when the owner is resumed and
 * active and the tab is the selected one. bindTabObservers registers a TabSelectionAction on each
 * list and adds a lifecycle observer that carries the same inputs. updateTabState applies the
 * gating that decides whether a state is passed on.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import com.evvitia.roboform.filefragments.identity.EmptyState;
import com.evvitia.roboform.filefragments.identity.IdentityState;
import com.evvitia.roboform.filefragments.identity.TabState;
import com.evvitia.roboform.filenavigator.TabType;

public abstract class TabStateBinding {
   public static final void bindTabObservers(androidx.lifecycle.LifecycleOwner owner, kotlin.jvm.functions.Function0 isActive, kotlin.jvm.functions.Function0 selectedTab, kotlin.jvm.functions.Function0 contactsAvailable, kotlin.jvm.functions.Function2 onStateChanged, MutableEntryList identitiesSelectedState, MutableEntryList contactsSelectedState) {
      // The last argument, 0 here and 1 for contacts, is the only difference between the two
      // actions.
      TabSelectionAction identitiesAction = new TabSelectionAction(owner, contactsAvailable, isActive, selectedTab, onStateChanged, 0);
      identitiesSelectedState.observe(owner, new ObserverWrapper2(28, identitiesAction));
      TabSelectionAction contactsAction = new TabSelectionAction(owner, contactsAvailable, isActive, selectedTab, onStateChanged, 1);
      contactsSelectedState.observe(owner, new ObserverWrapper2(28, contactsAction));
      owner.c();
      owner.Z.a(new TabLifecycleObserver(owner, isActive, contactsAvailable, selectedTab, onStateChanged, identitiesSelectedState, contactsSelectedState));
   }

   public static final void updateTabState(androidx.lifecycle.LifecycleOwner owner, kotlin.jvm.functions.Function0 isActive, kotlin.jvm.functions.Function0 selectedTab, kotlin.jvm.functions.Function0 contactsAvailable, kotlin.jvm.functions.Function2 onStateChanged, TabType type, TabState state) {
      owner.c();
      // RESUMED is the highest Lifecycle.State, so this test passes only in RESUMED, and the
      // remaining checks run only then. isActive must return a non-null Boolean, since its result
      // is unboxed.
      if (owner.Z.d.compareTo(Lifecycle.State.RESUMED) >= 0 && (Boolean)isActive.invoke() && selectedTab.invoke() == type) {
         // Contacts states are passed on only while contactsAvailable returns true; other tab
         // types skip this check.
         if (type != TabType.CONTACTS || (Boolean)contactsAvailable.invoke()) {
            String path;
            if (state instanceof IdentityState) {
               path = ((IdentityState)state).fileItemPath;
            } else {
               // States other than IdentityState and EmptyState are dropped without calling
               // onStateChanged.
               if (!kotlin.jvm.internal.Intrinsics.areEqual(state, EmptyState.INSTANCE)) {
                  return;
               }

               // An empty state is reported with an empty path rather than skipped.
               path = "";
            }

            onStateChanged.invoke(type, path);
         }
      }

   }
}

/*
 * Pages six security center tab fragments in a ViewPager, following the state-saving pager
 * pattern. The tab fragments are created once: five in the constructor and the excluded tab
 * lazily, each given the same tab id in its arguments. instantiateItem, destroyItem and
 * setPrimaryItem queue their adds, removes and lifecycle caps into one shared currentTransaction,
 * and finishUpdate commits it. A destroyed page keeps its Fragment.SavedState in savedStates under
 * its position. saveState and restoreState carry both per-position lists through a Bundle. Only
 * the primary page is resumed and shows its menu; the other pages are capped at STARTED.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.all.SecurityCenterAllTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.excluded.SecurityCenterExcludedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.reused.SecurityCenterReusedTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.weak.SecurityCenterWeakTabFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.util.ArrayList;

public final class SecurityCenterTabsAdapter extends BasePagerAdapter {

    /**
     * Holds fragments by position, with null where a page is not currently instantiated.
     */
    public final ArrayList fragments;

    public final int behavior;

    public final ProtectedFragmentsActivity activity;

    public final SecurityCenterCompromisedTabFragment compromisedTab;

    public final SecurityCenterWeakTabFragment weakTab;

    public final SecurityCenterReusedTabFragment reusedTab;

    public final SecurityCenterAllTabFragment allTab;

    public final SecurityCenterDuplicateTabFragment duplicatesTab;

    public final kotlin.Lazy excludedTab;

    public final FragmentManager fragmentManager;

    public Fragment currentPrimaryItem;

    /**
     * Holds the position last given to setPrimaryItem.
     */
    public Integer savedPosition;

    /**
     * Opened lazily by the first add, remove or lifecycle change of an update, then committed and
     * cleared by finishUpdate.
     */
    public FragmentTransaction currentTransaction;
    /**
     * Holds a Fragment.SavedState per position, taken when a page is destroyed, or null where
     * there is none.
     */
    public final ArrayList savedStates;
    /**
     * Set only while finishUpdate commits, so a nested finishUpdate call skips the commit.
     */
    public boolean finishing;

    /**
     * Holds the fragment currently resumed as the primary page. It is cleared when that page is
     * destroyed.
     */
    public Fragment lastPrimaryItem;

    public SecurityCenterTabsAdapter(ProtectedFragmentsActivity activity, FragmentManager fragmentManager, long tabId) {
        currentTransaction = null;

        savedStates = new ArrayList();

        fragments = new ArrayList();

        lastPrimaryItem = null;

        this.fragmentManager = fragmentManager;

        behavior = 1;

        this.activity = activity;

        SecurityCenterCompromisedTabFragment fragment = new SecurityCenterCompromisedTabFragment();
        Bundle bundle = new Bundle();
        // Every tab gets the same tab id under the same key.
        bundle.putLong("tab_id_bundle", tabId);
        fragment.setArguments(bundle);
        compromisedTab = fragment;

        SecurityCenterWeakTabFragment fragment2 = new SecurityCenterWeakTabFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("tab_id_bundle", tabId);
        fragment2.setArguments(bundle2);
        weakTab = fragment2;

        SecurityCenterReusedTabFragment fragment3 = new SecurityCenterReusedTabFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putLong("tab_id_bundle", tabId);
        fragment3.setArguments(bundle3);
        reusedTab = fragment3;

        SecurityCenterAllTabFragment fragment4 = new SecurityCenterAllTabFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putLong("tab_id_bundle", tabId);
        fragment4.setArguments(bundle4);
        allTab = fragment4;

        SecurityCenterDuplicateTabFragment fragment5 = new SecurityCenterDuplicateTabFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putLong("tab_id_bundle", tabId);
        fragment5.setArguments(bundle5);
        duplicatesTab = fragment5;

        // The excluded tab is built by TabFragmentFactory only on the first getItem(5).
        excludedTab = kotlin.LazyKt.lazy(new TabFragmentFactory(tabId, 3));
    }

    @Override
    public final void destroyItem(int n, Object object) {
        Fragment fragment = (Fragment)object;
        if (this.currentTransaction == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        // The list is padded with nulls so that set(n) is in range. For example, with n = 3 and
        // size 1, three nulls are added, giving size 4.
        while (this.savedStates.size() <= n) {
            this.savedStates.add(null);
        }
        // State is saved only when fragment.isAdded() is true. Otherwise the slot holds null.
        this.savedStates.set(n, fragment.isAdded() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        this.fragments.set(n, null);
        this.currentTransaction.remove(fragment);
        // getItem hands back the same instance when the page returns, so clearing this makes
        // setPrimaryItem resume that fragment again.
        if (fragment == this.lastPrimaryItem) {
            this.lastPrimaryItem = null;
        }
    }

    @Override
    public final void finishUpdate() {
        FragmentTransaction fragmentTransaction = this.currentTransaction;
        if (fragmentTransaction != null) {
            // When finishing is already true, an outer call is committing, so this call only drops
            // the reference.
            if (!this.finishing) {
                try {
                    this.finishing = true;
                    // The commit runs at once and is allowed even after the state has been saved.
                    fragmentTransaction.commitNowAllowingStateLoss();
                }
                finally {
                    this.finishing = false;
                }
            }
            // Clearing the reference makes the next update open a fresh transaction.
            this.currentTransaction = null;
        }
    }

    @Override
    public final String getPageTitle(int n) {
        // Positions 0 to 5 map in order to COMPROMISED, WEAK, REUSED, ALL, DUPLICATES and
        // EXCLUDED, the same order as getItem. Any other position throws.
        SecurityCenterTabAdapter.TabTypes tab = SecurityCenterTabAdapter.TabTypes.COMPROMISED;
        Context context = this.activity;
        if(n == 0) {
            String string = context.getString(tab.getTitleResId());
            return string;
        }
        tab = SecurityCenterTabAdapter.TabTypes.WEAK;
        if(n == 1) {
            String string = context.getString(tab.getTitleResId());
            return string;
        }
        tab = SecurityCenterTabAdapter.TabTypes.REUSED;
        if(n == 2) {
            String string = context.getString(tab.getTitleResId());
            return string;
        }
        tab = SecurityCenterTabAdapter.TabTypes.ALL;
        if(n == 3) {
            String string = context.getString(tab.getTitleResId());
            return string;
        }
        tab = SecurityCenterTabAdapter.TabTypes.DUPLICATES;
        if(n == 4) {
            String string = context.getString(tab.getTitleResId());
            return string;
        }
        tab = SecurityCenterTabAdapter.TabTypes.EXCLUDED;
        if(n == 5) {
            String string = context.getString(tab.getTitleResId());
            return string;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        if (parcelable != null) {
            Bundle bundle = (Bundle)parcelable;
            // The class loader is set before any parcelable is read, so the saved fragment states
            // can be unmarshalled.
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableTypeParameter = bundle.getParcelableArray("states");
            // Both lists are rebuilt only from this bundle; a null parcelable leaves them
            // untouched.
            this.savedStates.clear();
            this.fragments.clear();
            if (parcelableTypeParameter != null) {
                for (int i = 0; i < parcelableTypeParameter.length; ++i) {
                    this.savedStates.add((Fragment.SavedState)parcelableTypeParameter[i]);
                }
            }
            for (String key : bundle.keySet()) {
                // Only keys starting with "f" are page entries, and the rest of the key is read as
                // the position, so "f2" is position 2.
                if (!key.startsWith("f")) {
                    continue;
                }
                int n2 = Integer.parseInt(key.substring(1));
                Fragment fragment = this.fragmentManager.getFragment(bundle, key);
                if (fragment != null) {
                    while (this.fragments.size() <= n2) {
                        this.fragments.add(null);
                    }
                    // The menu stays hidden until setPrimaryItem selects this page.
                    fragment.setMenuVisibility(false);
                    this.fragments.set(n2, fragment);
                    continue;
                }
                // When no fragment is found for a key, a warning is logged and the slot is left as
                // it is.
                Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(key));
            }
        }
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        // A view id is needed because instantiateItem adds fragments into the container by its id.
        if (viewPager.getId() != -1) {
            return;
        }
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
    }

    @Override
    public final int getCount() {
        // The count is fixed at six pages, matching positions 0 to 5 of getPageTitle and getItem.
        return 6;
    }

    /**
     * The page's fragment: the one already made for position, else getItem's tab given its saved
     * state and added to the pager in the pending transaction, resumed only once it is the primary
     * item.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int n) {
        // A page that is already instantiated is returned as it is, with no transaction.
        if (this.fragments.size() > n) {
            Fragment fragment = (Fragment) this.fragments.get(n);
            if (fragment != null) {
                return fragment;
            }
        }
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        // The same instance is returned for a position every time, so a page made again after
        // destroyItem is the same fragment object with its saved state applied.
        Fragment fragment = getItem(n);
        if (this.savedStates.size() > n) {
            Fragment.SavedState savedState = (Fragment.SavedState) this.savedStates.get(n);
            if (savedState != null) {
                fragment.setInitialSavedState(savedState);
            }
        }
        while (this.fragments.size() <= n) {
            this.fragments.add(null);
        }
        fragment.setMenuVisibility(false);
        this.fragments.set(n, fragment);
        this.currentTransaction.add(container.getId(), fragment);
        // The page stays at most STARTED until setPrimaryItem resumes it.
        this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        return fragment;
    }

    /**
     * Records the shown page (currentPrimaryItem, savedPosition) and resumes it, moving the page
     * shown before back to started.
     */
    @Override
    public final void setPrimaryItem(ViewGroup container, int n, Object object) {
        Fragment fragment = (Fragment) object;
        this.currentPrimaryItem = fragment;
        this.savedPosition = n;
        // When the same fragment is passed again, nothing new is queued.
        if (fragment != this.lastPrimaryItem) {
            if (this.currentTransaction == null) {
                this.currentTransaction = this.fragmentManager.beginTransaction();
            }
            if (this.lastPrimaryItem != null) {
                this.lastPrimaryItem.setMenuVisibility(false);
                this.currentTransaction.setMaxLifecycle(this.lastPrimaryItem, Lifecycle.State.STARTED);
            }
            fragment.setMenuVisibility(true);
            this.currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            this.lastPrimaryItem = fragment;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * The saved states under "states" and each added page under "f" + its position, as
     * restoreState reads them; null when there is nothing to keep.
     */
    @Override
    public final Parcelable saveState() {
        Bundle state = null;
        // The "states" entry is written only when there are saved slots, and the result is null
        // when there is also no added fragment.
        if (this.savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] states = new Fragment.SavedState[this.savedStates.size()];
            this.savedStates.toArray(states);
            state.putParcelableArray("states", states);
        }
        for (int i = 0; i < this.fragments.size(); i++) {
            Fragment fragment = (Fragment) this.fragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                this.fragmentManager.putFragment(state, "f" + i, fragment);
            }
        }
        return state;
    }

    /**
     * Returns the fragment kept for each position, 0 to 5, and throws for any other position.
     */
    public final SecurityCenterBaseTabFragment getItem(int n) {
        SecurityCenterTabAdapter.TabTypes tabTypes = SecurityCenterTabAdapter.TabTypes.COMPROMISED;
        if (n == 0) {
            return compromisedTab;
        }
        if (n == 1) {
            return weakTab;
        }
        if (n == 2) {
            return reusedTab;
        }
        if (n == 3) {
            return allTab;
        }
        if (n == 4) {
            return duplicatesTab;
        }
        if (n == 5) {
            return (SecurityCenterExcludedTabFragment)excludedTab.getValue();
        }
        throw new IndexOutOfBoundsException();
    }
}

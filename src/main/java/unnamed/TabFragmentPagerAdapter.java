/*
 * Supplies ViewPager2 pages, one per entry of tabTypes, building each fragment from its tab type's
 * ordinal with the tab id in its arguments. Built fragments are remembered in fragmentCache
 * through weak references keyed by a TabKey of type, item path, list mode and layout choice, so
 * createFragment returns a live cached fragment instead of building a new one. Identity and
 * contact pages take their path from Preferences, and the first cached entry of those types with
 * an outdated path or layout is dropped. removeAllFragments empties both the FragmentManager and
 * the cache.
 */
package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.main.ui.PinnedFragment;
import com.evvitia.roboform.main.ui.filesfragment.AllItemsFragment;
import com.evvitia.roboform.main.ui.filesfragment.BookmarksFragment;
import com.evvitia.roboform.main.ui.filesfragment.LoginsFragment;
import com.evvitia.roboform.main.ui.filesfragment.SafeNotesFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class TabFragmentPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter
{
    public final androidx.fragment.app.FragmentManager activity;
    public final long tabId;
    public final List<TabType> tabTypes;
    public final boolean isListMode;
    public final boolean useSimpleLayout;
    /**
     * Insertion-ordered map from TabKey to a WeakReference of the fragment; lookups depend on
     * TabKey's equals and hashCode.
     */
    public final LinkedHashMap fragmentCache;
    /** The start page's authenticator request (an otpauth link's code), handed to the next authenticator page once. */
    public final androidx.lifecycle.MutableLiveData<String> authenticatorData;

    public TabFragmentPagerAdapter(androidx.fragment.app.FragmentManager activity, long tabId, List<TabType> list, boolean isListMode, boolean useSimpleLayout, androidx.lifecycle.Lifecycle lifecycle, androidx.lifecycle.MutableLiveData<String> authenticatorData)
    {
        super(activity, lifecycle);
        this.authenticatorData = authenticatorData;
        this.activity = activity;
        this.tabId = tabId;
        tabTypes = list;
        this.isListMode = isListMode;
        this.useSimpleLayout = useSimpleLayout;
        fragmentCache = new LinkedHashMap();
    }

    @Override
    public final int getItemCount()
    {
        return tabTypes.size();
    }

    @Override
    public final androidx.fragment.app.Fragment createFragment(int i)
    {
        TabType type = getTabType(i);
        String path;
        // Ordinals 2 and 6 put a stored priority path from Preferences into the key; every other
        // type uses an empty path, so its key varies only with type, list mode and layout.
        switch (type.ordinal())
        {
        case 2:
            path = Preferences.getPriorityIdentityPath();
            break;

        case 6:
            path = Preferences.getPriorityContactPath();
            break;

        default:
            path = "";
            break;
        }
        boolean simpleLayout = useSimpleLayout;
        TabKey key = new TabKey(type, path, isListMode, simpleLayout);
        if (type == TabType.IDENTITIES || type == TabType.CONTACTS)
        {
            // Drops the first cached entry of this type whose path or layout no longer matches
            for (Iterator iterator = fragmentCache.keySet().iterator(); iterator.hasNext();)
            {
                TabKey cachedKey = (TabKey)iterator.next();
                if (cachedKey.type == type && (!cachedKey.path.equals(key.path) || cachedKey.useSimpleLayout != key.useSimpleLayout))
                {
                    // Removing through the map and then breaking at once means the keySet iterator
                    // is never advanced after the change, which would throw
                    // ConcurrentModificationException.
                    fragmentCache.remove(cachedKey);
                    break;
                }
            }
        }
        // A cleared weak reference counts as a miss, and the newly built fragment overwrites the
        // entry below.
        Reference reference = (WeakReference)fragmentCache.get(key);
        androidx.fragment.app.Fragment cachedFragment;
        if (reference != null)
        {
            cachedFragment = (androidx.fragment.app.Fragment)reference.get();
        } else
        {
            cachedFragment = null;
        }
        if (cachedFragment != null)
        {
            return cachedFragment;
        }
        long id = tabId;
        androidx.fragment.app.Fragment fragment;
        switch (type.ordinal())
        {
        case 0:
        {
            fragment = new PinnedFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("PinnedFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        case 1:
        {
            fragment = new LoginsFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("FileItemsFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        case 2:
            if (simpleLayout)
            {
                // simpleLayout selects TypeB over TypeA; both receive the tab id and path through
                // StringFormatter.bundleOf.
                fragment = new IdentityHostFragmentTypeB();
            } else
            {
                fragment = new IdentityHostFragmentTypeA();
            }
            fragment.setArguments(StringFormatter.bundleOf(id, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", path));
            break;

        case 3:
        {
            fragment = new TotpManagerFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("resetOnStart", true);
            bundle.putLong("TotpManagerFragment.BUNDLE_TAB_ID", id);
            // The code is cleared only when one was present; setValue must run on the main thread,
            // as LiveData requires.
            String code = authenticatorData.getValue();
            if (code != null) {
                bundle.putString("add_totp_code", code);
                authenticatorData.setValue(null);
            }
            fragment.setArguments(bundle);
            break;
        }

        case 4:
        {
            fragment = new SafeNotesFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("FileItemsFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        case 5:
        {
            fragment = new BookmarksFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("FileItemsFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        case 6:
        {
            // Only the TypeB contacts host receives the path; TypeA gets the tab id alone.
            if (simpleLayout)
            {
                fragment = new ContactsHostFragmentTypeB();
                fragment.setArguments(StringFormatter.bundleOf(id, "FileItemsFragment.Bundle.TAB_ID", "FILE_ITEM_PATH", path));
                break;
            }
            fragment = new ContactsHostFragmentTypeA();
            Bundle bundle = new Bundle();
            bundle.putLong("FileItemsFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        case 7:
        {
            fragment = new AllItemsFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("FileItemsFragment.Bundle.TAB_ID", id);
            fragment.setArguments(bundle);
            break;
        }

        // An unknown ordinal throws, and nothing is cached for it.
        default:
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // A weak reference lets the fragment be garbage collected once nothing else holds it; the
        // cache alone never keeps it alive.
        fragmentCache.put(key, new WeakReference(fragment));
        return fragment;
    }

    /**
     * Removes every fragment the manager holds in one transaction, then empties the cache so later
     * pages are built fresh. commitAllowingStateLoss lets this run after state is saved, but the
     * removal may then be missing from that saved state.
     */
    public final void removeAllFragments()
    {
        androidx.fragment.app.FragmentTransaction fragmentOperations = activity.beginTransaction();
        for (Iterator iterator = activity.getFragments().iterator(); iterator.hasNext(); fragmentOperations.remove((androidx.fragment.app.Fragment)iterator.next())) { }
        fragmentOperations.commitAllowingStateLoss();
        fragmentCache.clear();
    }

    /**
     * A position below 0 maps to the first tab, so -1 gives tabTypes.get(0); a position at or past
     * the size throws from List.get.
     */
    public final TabType getTabType(int i)
    {
        int j = i;
        if (i < 0)
        {
            j = 0;
        }
        return (TabType)tabTypes.get(j);
    }
}

/*
 * Supplies a view pager with one fragment per navigator page and keeps the fragments it has
 * created in an array indexed by page position. The parent can then refresh or reload them, or ask
 * them for context-menu listeners. getItem fills a slot and both destroyItem overloads clear it,
 * so a non-null slot means the pager still holds that fragment. Position 0 is always the home
 * fragment, position 1 is a passcard grid or a list depending on a preference, and later positions
 * are list fragments. The host drives onParentResume and onParentPause, which refresh or reload
 * the live fragments and set the resumed flag.
 */
package com.evvitia.roboform.dataproviders;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.filenavigator.ListableTabItem;
import com.evvitia.roboform.filenavigator.NavigatorPage;
import com.evvitia.roboform.files_activities.BaseFragment;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.gridpage.HomePageFragment;
import com.evvitia.roboform.gridpage.PasscardGridPage;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.Tab;

import java.util.List;

public class FileListTabsAdapter extends FragmentStatePagerAdapter
        implements OnAsyncTaskListener {
    /**
     * Hold the most recently created home and grid fragments; the create methods write them and
     * destroyItem does not clear them.
     */
    private BaseFragment homeFragment = null;
    private PasscardGridPage gridPage = null;
    private Activity activity = null;
    /**
     * The length is fixed in the constructor, and slot i is non-null only between getItem(i) and
     * the matching destroyItem.
     */
    private FileListTabFragment[] tabFragments = null;
    private List<NavigatorPage> navigatorPages = null;
    private Tab webTab;

    private boolean resumed;

    private FileSystemProvider fileSystemProvider;

    /**
     * The size of navigatorPages at this point sets the length of tabFragments.
     */
    public FileListTabsAdapter(BaseFragment fragment, List<NavigatorPage> navigatorPages, FileSystemProvider fileSystemProvider) {
        super(fragment.getChildFragmentManager());
        this.activity = fragment.getActivity();
        this.fileSystemProvider = fileSystemProvider;
        // The host's web tab is handed on to the home and grid fragments when they are created.
        webTab = fragment.getTab();
        this.navigatorPages = navigatorPages;
        tabFragments = new FileListTabFragment[this.navigatorPages.size()];
    }

    @Override
    public Fragment getItem(int position) {
        Tracer.logVerbose("file_list_navigator_debug", "Adapter getItem " + position);

        // For example, with the grid preference on, position 1 gives a PasscardGridPage; with it
        // off, position 1 gives a list fragment like positions 2 and up.
        switch (position) {
            case 0:
                tabFragments[position] = createHomeFragment();
                break;
            case 1:
                if (Preferences.isPasscardGridView(activity)) {
                    tabFragments[position] = createGridFragment(position);
                    break;
                } else {
                    tabFragments[position] = createListFragment(position);
                    break;
                }
            default:
                tabFragments[position] = createListFragment(position);
        }
        return tabFragments[position];
    }

    @Override
    public int getCount() {
        return navigatorPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the page's label, resolved through the activity.
        return navigatorPages.get(position).getLabel(activity);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);

        // Clearing the slot makes the pause and resume loops and getContextItemListener skip
        // fragments the pager has released.
        if (position < tabFragments.length) {
            if (tabFragments[position] != null) {
                tabFragments[position] = null;
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This overload does the same slot bookkeeping for pagers that pass a ViewGroup.
        super.destroyItem(container, position, object);

        if (position < tabFragments.length) {
            if (tabFragments[position] != null) {
                tabFragments[position] = null;
            }
        }
    }

    /**
     * Returns null when no fragment currently exists at the position, so callers must handle a
     * null listener.
     */
    public OnContextItemSelectListener getContextItemListener(int position, int menuId) {
        OnContextItemSelectListener l = null;
        if (tabFragments[position] != null) {
            l = tabFragments[position].getContextItemSelectListener(menuId);
        }
        return l;
    }

    @Override
    public int getItemPosition(Object object) {
        FileListTabFragment fragment = ((FileListTabFragment) object);

        // POSITION_NONE makes the pager drop and recreate the fragment when the data set changes.
        // The logins page always gets it, the home page only on tablets, and every other page
        // keeps its fragment.
        if (fragment.getNavigatorPage() == NavigatorPage.LOGINS
                || (Compatibility.getDeviceType(activity) == Compatibility.DEVICE_TYPES.TABLET
                && fragment.getNavigatorPage() == NavigatorPage.HOME)) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    private FileListTabFragment createHomeFragment() {
        Bundle fragmentArgs = new Bundle();
        // The home fragment always takes the label resource id of the first page as its page id
        // argument.
        fragmentArgs.putInt("args_navigator_page_id", navigatorPages.get(0).getLabelResId());
        homeFragment = HomePageFragment.newInstance();
        homeFragment.setTab(webTab);
        homeFragment.setArguments(fragmentArgs);
        return (FileListTabFragment) homeFragment;
    }

    private FileListTabFragment createListFragment(int position) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("args_navigator_page_id", navigatorPages.get(position).getLabelResId());
        ListableTabItem fragment = ListableTabItem.create();
        fragment.getHeadersTabItem().setDebugLevel(position);
        fragment.getHeadersTabItem().setArguments(fragmentArgs);
        // The list's header item gets the position as its debug level, and this adapter as its
        // task listener.
        fragment.getHeadersTabItem().setTaskListener(this);
        fragment.setFileSystemProvider(fileSystemProvider);
        return fragment;
    }

    private FileListTabFragment createGridFragment(int position) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putInt("args_navigator_page_id", navigatorPages.get(position).getLabelResId());
        gridPage = PasscardGridPage.newInstance();
        gridPage.setTab(webTab);
        gridPage.setArguments(fragmentArgs);
        // The grid page gets a reference to this adapter, alongside the same tab and provider the
        // other fragments receive.
        gridPage.setTabsAdapter(this);
        gridPage.setFileSystemProvider(fileSystemProvider);
        return gridPage;
    }

    /**
     * True between onParentResume and onParentPause, and false before the first resume.
     */
    public boolean isResumed() {
        return resumed;
    }

    @Override
    public void onParentResume() {
        // Each live fragment is refreshed before the flag is set, so isResumed stays false during
        // the refresh calls.
        for (int i = 0; i < tabFragments.length; ++i) {
            if (tabFragments[i] != null) {
                tabFragments[i].refresh();
            }
        }
        resumed = true;
    }

    @Override
    public void onParentPause() {
        for (int i = 0; i < tabFragments.length; ++i) {
            if (tabFragments[i] != null) {
                // Only fragments that report they are not paused are reloaded.
                if (!tabFragments[i].isPaused()) {
                    tabFragments[i].reload();
                }
            }
        }
        resumed = false;
    }
}

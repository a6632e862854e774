/*
 * Pager adapter with one tab per NavigatorPageInfo in the list it is given. Position 0 gets a
 * matchings search fragment, and every other position gets a plain file list fragment linked back
 * to this adapter. All fragments share the presenter. The fragments array records the live
 * fragment at each position: getItem fills a slot and destroyItem clears it. getItemPosition
 * decides which pages the pager rebuilds when the data changes.
 */
package com.evvitia.roboform.addons.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.addons.presenter.AddonNavigatorPresenterContract;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.listview.FileListTabFragment;

import java.util.List;

public class AddonNavigatorTabsAdapter extends FragmentStatePagerAdapter {
    private Activity activity = null;
    /**
     * One slot per page, sized when the adapter is built; a slot is null while the pager holds no
     * fragment for that position.
     */
    private AddonFileListFragment[] fragments = null;
    private List<NavigatorPageInfo> pages = null;

    private AddonNavigatorPresenterContract.Presenter presenter;

    public AddonNavigatorTabsAdapter(BaseTabFragment parentFragment, List<NavigatorPageInfo> pages,
                                     AddonNavigatorPresenterContract.Presenter presenter) {
        super(parentFragment.getChildFragmentManager());
        activity = parentFragment.getActivity();
        this.pages = pages;
        // The array length is fixed here from the page count at construction time.
        fragments = new AddonFileListFragment[this.pages.size()];
        this.presenter = presenter;
    }

    @Override
    public Fragment getItem(int index) {
        Tracer.debug("file_list_navigator_debug", "Adapter getItem " + index);
        // Always builds a new fragment, replacing whatever was stored at this index.
        fragments[index] = createPageFragment(index);
        return fragments[index];
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is resolved against the parent fragment's activity, which was captured in the
        // constructor.
        return pages.get(position).getTitle(activity);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The bounds check keeps positions beyond the array from throwing.
        if (position < fragments.length && fragments[position] != null) {
            fragments[position] = null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position < fragments.length && fragments[position] != null) {
            fragments[position] = null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy the page and call getItem again after
        // notifyDataSetChanged. Because && binds tighter than ||, the tablet check applies only to
        // HOME: LOGINS is rebuilt on every device, and HOME only on tablets.
        FileListTabFragment frag = (FileListTabFragment) object;
        // Logins page, and the home page on tablets, are always recreated
        if (frag.getPageInfo() == NavigatorPageInfo.LOGINS ||
                Compatibility.getDeviceType(activity) == Compatibility.DEVICE_TYPES.TABLET &&
                        frag.getPageInfo() == NavigatorPageInfo.HOME) {
            return POSITION_NONE;
        } else {
            return POSITION_UNCHANGED;
        }
    }

    private AddonFileListFragment createPageFragment(int pageId) {
        Bundle args = new Bundle();
        // The argument holds the page's own id, not its position in the pager.
        args.putInt("args_navigator_page_id", pages.get(pageId).getId());

        AddonFileListFragment fragment = newFragmentForPage(pageId);
        fragment.setArguments(args);
        return fragment;
    }

    private AddonFileListFragment newFragmentForPage(int pageId) {
        AddonFileListFragment fragment;
        // For example, index 0 gets a matchings fragment with no tabs adapter, and index 2 gets a
        // file list fragment that can reach this adapter.
        if (pageId == 0) {
            fragment = AddonMatchingsListFragment.newInstance();
        } else {
            fragment = AddonFileListFragment.newInstance();
            fragment.setTabsAdapter(this);
        }

        // Every page fragment, including the matchings one, gets the same presenter.
        fragment.setPresenter(presenter);

        return fragment;
    }
}

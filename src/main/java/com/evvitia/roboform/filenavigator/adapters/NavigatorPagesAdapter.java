/*
 * Supplies the pages of a pager as child fragments of the given tab fragment, one page per
 * NavigatorPageInfo in the list passed in. Position 0 is a home page. Position 1 is a passcard
 * grid when that preference is enabled and a navigator page otherwise, and later positions are
 * navigator pages. Each created fragment gets its page id in a Bundle under
 * "args_navigator_page_id" and the shared presenter. It is also remembered in pageFragments by
 * position, so getContextItemListener can reach that page's context menu listener. Page count and
 * titles come from the same list.
 */
package com.evvitia.roboform.filenavigator.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.filenavigator.NavigatorPageFragment;
import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.filenavigator.presenter.NavigatorPresenterContract;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.gridpage.HomePageFragment;
import com.evvitia.roboform.gridpage.PasscardGridPage;
import com.evvitia.roboform.listview.FileListTabFragment;
import com.evvitia.roboform.listview.OnContextItemSelectListener;
import com.evvitia.roboform.preferences.Preferences;

import java.util.List;

public class NavigatorPagesAdapter extends FragmentStatePagerAdapter
{
    /**
     * Sized to the page list in the constructor and filled by getItem; a slot stays null until its
     * position is created. The list must not grow afterwards, or getCount would report positions
     * beyond the array.
     */
    private FileListTabFragment[] pageFragments = null;
    private List<NavigatorPageInfo> pageInfos = null;
    private NavigatorPresenterContract.Presenter presenter;
    private Activity activity = null;

    public NavigatorPagesAdapter(BaseTabFragment fragment, List<NavigatorPageInfo> infos, NavigatorPresenterContract.Presenter presenter)
    {
        // The child fragment manager makes the pages belong to the tab fragment rather than to the
        // activity.
        super(fragment.getChildFragmentManager());

        activity = fragment.getActivity();
        this.presenter = presenter;
        pageInfos = infos;
        pageFragments = new FileListTabFragment[pageInfos.size()];
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentStatePagerAdapter calls getItem only when it needs a fresh fragment for a
        // position, so the slot is overwritten with the newly created page each time.
        Tracer.debug("file_list_navigator_debug", "Adapter getItem " + position);

        switch (position)
        {
            case 0:
            {
                pageFragments[position] = createHomePage();
            }
            break;
            case 1:
            {
                // The preference is read when the page is created, so toggling it changes page 1
                // only when the pager builds that page again.
                if (Preferences.isPasscardGridEnabled(activity))
                    pageFragments[position] = createPasscardPage(position);
                else pageFragments[position] = createNavigatorPage(position);
            }
            break;
            default:
            {
                pageFragments[position] = createNavigatorPage(position);
            }
            break;
        }

        return pageFragments[position];
    }

    @Override
    public int getCount()
    {
        return pageInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Each title comes from its page info, resolved against the activity.
        return pageInfos.get(position).getTitle(activity);
    }

    public OnContextItemSelectListener getContextItemListener(int pagePosition, int contextPosition)
    {
        // Returns null when the page at pagePosition has not been created yet; pagePosition must
        // still be below the page count.
        if (pageFragments[pagePosition] != null)
            return pageFragments[pagePosition].getContextItemSelectListener(contextPosition);
        else return null;
    }

    @Override
    public int getItemPosition(Object object)
    {
        FileListTabFragment fragment = (FileListTabFragment) object;
        // Reporting POSITION_UNCHANGED for every fragment tells the pager that existing pages
        // never move or disappear, so notifyDataSetChanged does not recreate them.
        return POSITION_UNCHANGED;
    }

    private FileListTabFragment createHomePage()
    {
        Bundle args = new Bundle();
        // The home page always takes the id of the first page info, which matches its fixed
        // position 0.
        args.putInt("args_navigator_page_id", pageInfos.get(0).getPageId());
        HomePageFragment fragment = HomePageFragment.newInstance();
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        return fragment;
    }

    private FileListTabFragment createNavigatorPage(int position)
    {
        Bundle args = new Bundle();
        args.putInt("args_navigator_page_id", pageInfos.get(position).getPageId());
        NavigatorPageFragment fragment = NavigatorPageFragment.newInstance();
        // Only navigator pages are also told their list position.
        fragment.setListPosition(position);
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        return fragment;
    }

    private FileListTabFragment createPasscardPage(int position)
    {
        Bundle args = new Bundle();
        args.putInt("args_navigator_page_id", pageInfos.get(position).getPageId());
        PasscardGridPage fragment = PasscardGridPage.createInstance();
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        return fragment;
    }
}

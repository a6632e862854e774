/*
 * Supplies the two sharing center tabs to a ViewPager: a shared-with-me list at position 0 and a
 * shared-by-me list at position 1, each with its own title.
 */
package com.evvitia.roboform.sharingcenter.adapters

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.evvitia.roboform.R
import com.evvitia.roboform.sharingcenter.fragments.SharingCenterListFragment

class SharingCenterFragmentPagerAdapter(private val context: Context, manager: FragmentManager) : FragmentPagerAdapter(manager) {

    private val pageCount = 2

    /**
     * Both list fragments are created once with the adapter and returned on every getItem call for
     * their position.
     */
    private val sharedWithMeFragment = SharingCenterListFragment.newInstance(SharingCenterListFragment.SharingCenterSlideFragmentType.SHARED_WITH_ME)
    private val sharedByMeFragment = SharingCenterListFragment.newInstance(SharingCenterListFragment.SharingCenterSlideFragmentType.SHARED_BY_ME)

    /**
     * A position beyond 1 gets a new fragment with a null type; since getCount reports 2, a pager
     * asks only for 0 and 1.
     */
    override fun getItem(position: Int): Fragment? {
        val fragment: Fragment
        when (position) {
            0 -> fragment = sharedWithMeFragment
            1 -> fragment = sharedByMeFragment
            else -> fragment = SharingCenterListFragment.newInstance(null)
        }
        return fragment
    }

    /**
     * Any position other than 0 gets the shared-by-me title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) context.resources.getString(R.string.menu_title_shared_with_me) else context.resources.getString(R.string.menu_title_shared_by_me)
    }

    override fun getCount(): Int {
        return pageCount
    }
}

/*
 * Supplies the two-tab pager for the sharing center: page 0 shows files shared with the user and
 * page 1 files shared by the user. Each page is a SharingCenterTabFragment created once, when the
 * adapter is built. The host should call setCurrentPosition before pages are instantiated, so that
 * only the current page gets menu visibility and the user-visible hint.
 */
package com.evvitia.roboform.tools.sharingcenter.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment.SharingCenterSlideFragmentType

class SharingCenterFragmentsAdapter(
    private val mContext: Context,
    fragmentManager: FragmentManager
) :
    FragmentStatePagerAdapter(
        fragmentManager
    ) {

    /**
     * Index of the page treated as visible. It starts at 0, so the first tab counts as visible
     * until setCurrentPosition changes it.
     */
    private var currentPosition: Int = 0
    private val pageCount = 2
    private val sharedWithMeFragment =
        SharingCenterTabFragment.newInstance(SharingCenterSlideFragmentType.SHARED_WITH_ME)
    private val sharedByMeFragment =
        SharingCenterTabFragment.newInstance(SharingCenterSlideFragmentType.SHARED_BY_ME)

    /**
     * The base class creates or restores the fragment, then it is marked visible only when its
     * position matches currentPosition. For example, with currentPosition 1, page 0 gets menu
     * visibility false and userVisibleHint false.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragment.setMenuVisibility(currentPosition == position)
        fragment.userVisibleHint = currentPosition == position
        return fragment
    }

    /**
     * Positions other than 0 and 1 fall through to a tab with a null type, but with getCount fixed
     * at 2 the pager only requests 0 and 1.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                sharedWithMeFragment
            }
            1 -> {
                sharedByMeFragment
            }
            else -> SharingCenterTabFragment.newInstance(null)
        }
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /**
     * Any position other than 0 gets the shared-by-me title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            mContext.resources.getString(R.string.cm_iphone_shared_with_me).capitalize()
        } else {
            mContext.resources.getString(R.string.cm_iphone_shared_by_me).capitalize()
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getCount() = pageCount
}

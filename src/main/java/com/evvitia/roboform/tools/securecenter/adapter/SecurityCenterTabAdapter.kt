/*
 * Builds three security center pages once, at construction, for the given id, and hands the same
 * instances to the pager whenever it asks for a page. Each TabsTypes id is also a pager position,
 * so getCount, getItem and getPageTitle agree only while the ids run 0, 1, 2. currentFragment
 * always holds the page the pager last made primary.
 */
package com.evvitia.roboform.tools.securecenter.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.securitycenter.ui.tabs.DeviceModel
import com.evvitia.roboform.securitycenter.ui.tabs.SecurityCenterAllFragment
import com.evvitia.roboform.securitycenter.ui.tabs.SecurityCenterDuplicatesFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the other pages
 * stop at started.
 */
class SecurityCenterTabAdapter(private val context: Context,
                               fragmentManager: FragmentManager,
                               id: Long)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    private val allFragment = SecurityCenterAllFragment.create(id)
    private val reusedFragment = DeviceModel.create(id)
    private val duplicatesFragment = SecurityCenterDuplicatesFragment.create(id)

    var currentFragment: Fragment? = null
        private set

    override fun getPageTitle(position: Int): CharSequence =
            when (position) {
                // Titles are trimmed. A position outside 0..2 throws instead of giving a blank
                // tab.
                TabsTypes.ALL.id -> context.getString(TabsTypes.ALL.titleResId).trim()
                TabsTypes.REUSED.id -> context.getString(TabsTypes.REUSED.titleResId).trim()
                TabsTypes.DUPLICATES.id -> context.getString(TabsTypes.DUPLICATES.titleResId).trim()
                else -> throw IndexOutOfBoundsException()
            }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the fragment that getItem returned for this position, and it is recorded before
        // the superclass call.
        if (currentFragment != obj) {
            currentFragment = obj as Fragment?
        }
        super.setPrimaryItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            TabsTypes.ALL.id -> allFragment
            TabsTypes.REUSED.id -> reusedFragment
            TabsTypes.DUPLICATES.id -> duplicatesFragment
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * The count comes from the enum, so a new entry also needs a branch in getItem and
     * getPageTitle, or that position throws.
     */
    override fun getCount(): Int = TabsTypes.values().size


    enum class TabsTypes(val id: Int, @StringRes val titleResId: Int) {
        ALL(0, R.string.security_center_all_title),
        REUSED(1, R.string.security_center_reused_title),
        DUPLICATES(2, R.string.security_center_duplicates_title)
    }
}

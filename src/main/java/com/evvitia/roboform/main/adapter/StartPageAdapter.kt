/*
 * Supplies the four start-page tabs to a ViewPager. Each position maps through a TabsTypes id to
 * one of four fragments, all created once from the same id, and to a title string and an icon
 * drawable. Titles are blank when the showStartPageTabTitles boolean resource is false. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
 */
package com.evvitia.roboform.main.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment
import com.evvitia.roboform.main.ui.PinnedFragment

class StartPageAdapter(private val context: Context, fragmentManager: FragmentManager, id: Long)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pinnedFragment: PinnedFragment = PinnedFragment.create(id)
    private val loginsFragment: FileItemsFragment = FileItemsFragment.createLogins(id)
    private val safeNotesFragment: FileItemsFragment = FileItemsFragment.createSafenotes(id)
    private val allItemsFragment: FileItemsFragment = FileItemsFragment.createAll(id)

    override fun getPageTitle(position: Int): CharSequence? {
        return if (context.resources.getBoolean(R.bool.showStartPageTabTitles)) {
            // Indexes TabsTypes by ordinal. This matches id because ids run 0 to 3 in declaration
            // order, so position 2 yields the SAFENOTES title.
            context.getString(TabsTypes.values()[position].titleRes)
        } else
            ""
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            TabsTypes.PINNED.id -> pinnedFragment
            TabsTypes.LOGINS.id -> loginsFragment
            TabsTypes.SAFENOTES.id -> safeNotesFragment
            TabsTypes.ALL_ITEMS.id -> allItemsFragment
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }

    fun getTabIcon(position: Int): Drawable? {
        return AppCompatResources.getDrawable(context, TabsTypes.values()[position].iconRes)
    }

    /**
     * Must equal the number of TabsTypes entries, because positions past 3 make getItem throw.
     */
    override fun getCount(): Int = 4

    fun onTabSelected(position: Int) {

    }

    enum class TabsTypes(val id: Int, val titleRes: Int, val iconRes: Int) {
        PINNED(0, R.string.tab_pinned, R.drawable.ic_pinned_black),
        LOGINS(1, R.string.cm_RoboformType_Logins, R.drawable.ic_login_black),
        SAFENOTES(2, R.string.cm_RoboformType_Safenotes, R.drawable.ic_safenote_black),
        ALL_ITEMS(3, R.string.tab_all_items, R.drawable.ic_all_black);

        companion object {
            /**
             * Unknown ids fall back to PINNED. For example, fromId(7) returns PINNED, whereas
             * getItem(7) throws.
             */
            fun fromId(id: Int): TabsTypes {
                for (tab in values()) {
                    if (tab.id == id) {
                        return tab
                    }
                }
                return PINNED
            }
        }
    }
}

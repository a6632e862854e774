package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterFragment
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment
import com.evvitia.roboform.tools.sharingcenter.ui.SharingCenterTabFragment.SharingCenterSlideFragmentType

/**
 * The sharing center's pages, one per SharingCenterSlideFragmentType in its order (the tab titles
 * follow the same order), as children of the sharing center fragment. A page hands the queries
 * submitted in its search to the sharing center until release.
 */
class TabAdapter(
    private val tabId: Long,
    fragment: SharingCenterFragment
) : FragmentStateAdapter(fragment) {

    private var host: SharingCenterFragment? = fragment

    override fun getItemCount(): Int = SharingCenterSlideFragmentType.values().size

    override fun createFragment(position: Int): Fragment {
        val page = SharingCenterTabFragment.create(SharingCenterSlideFragmentType.values()[position], tabId)
        host?.let { page.setSearchListener(it) }
        return page
    }

    /** Lets go of the sharing center, so pages made later no longer report to it. */
    fun release() {
        host = null
    }
}

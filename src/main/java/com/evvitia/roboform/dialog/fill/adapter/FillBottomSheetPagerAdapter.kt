/*
 * Supplies a two-page pager for a bottom sheet. Page 0 is a matching dialog built from the given
 * matching string and URL flag, and page 1 is a form-fill dialog. Both fragments are created once,
 * with the adapter, and the same instances are returned from every getItem call. Page titles are
 * read from string resources through the held context.
 */
package com.evvitia.roboform.dialog.fill.adapter

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.fillform.FillFormDialog
import com.evvitia.roboform.web.matchings.MatchingDialog

class FillBottomSheetPagerAdapter(private val mContext: Context, fragmentManager: FragmentManager, matchingString: String,
                                  isMatchByUrl: Boolean) : FragmentPagerAdapter(fragmentManager) {

    /**
     * Built eagerly, so position 0 always yields this one instance.
     */
    private var matchingDialog: MatchingDialog = MatchingDialog.newInstance(matchingString, isMatchByUrl)
    private var fillFormDialog: FillFormDialog = FillFormDialog()

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return matchingDialog
            1 -> return fillFormDialog
        }
        // Any position other than 0 or 1 gets a new empty fragment instead of an exception.
        return Fragment()
    }

    override fun getPageTitle(position: Int): CharSequence {
        when (position) {
            0 -> return mContext.resources.getString(R.string.matchings)
            1 -> return mContext.resources.getString(R.string.form)
        }
        // Unknown positions get an empty title.
        return ""
    }

    fun setFillFromItemClickedListener(listener: FillFromItemClickedListener) {
        // The listener is currently not used by this adapter
    }

    interface FillFromItemClickedListener

    companion object
}

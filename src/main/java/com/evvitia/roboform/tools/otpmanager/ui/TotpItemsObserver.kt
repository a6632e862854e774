package com.evvitia.roboform.tools.otpmanager.ui

import android.view.View
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import unnamed.PathUtils
import unnamed.TotpLoginAdapter
import unnamed.TotpManagerViewBinding

/**
 * The TOTP list's items: the list's adapter becomes the fragment's (its refresh loop walks it) and
 * gets them sorted by name, then redraws; an empty list shows the empty view in place of the list.
 * The pull-to-refresh spinner stops once items arrive.
 */
class TotpItemsObserver(
    private val fragment: TotpManagerFragment,
    private val binding: TotpManagerViewBinding
) : Function1<List<TotpLoginFiledItem>?, Unit> {
    override fun invoke(value: List<TotpLoginFiledItem>?) {
        val items = value ?: emptyList()
        (binding.recyclerView.adapter as? TotpLoginAdapter)?.let { adapter ->
            fragment.adapter = adapter
            adapter.items = items.sortedWith(
                compareBy(String.CASE_INSENSITIVE_ORDER) { PathUtils.getTopLevelName(it.path) })
            adapter.notifyDataSetChanged()
        }
        val empty = items.isEmpty()
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.swipeRefresh.isRefreshing = false
    }
}

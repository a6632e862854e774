package com.evvitia.roboform.tools.otpmanager.ui

import android.view.View
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import unnamed.TotpLoginAdapter
import unnamed.TotpManagerViewBinding

/**
 * The TOTP list's items: handed to the list's adapter; an empty list shows the empty view in
 * place of the list. The pull-to-refresh spinner stops once items arrive.
 */
class TotpItemsObserver(
    private val fragment: TotpManagerFragment,
    private val binding: TotpManagerViewBinding
) : Function1<List<TotpLoginFiledItem>?, Unit> {
    override fun invoke(value: List<TotpLoginFiledItem>?) {
        val items = value ?: emptyList()
        (binding.recyclerView.adapter as? TotpLoginAdapter)?.items = items
        val empty = items.isEmpty()
        binding.recyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        binding.emptyView.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.swipeRefresh.isRefreshing = false
    }
}

package com.evvitia.roboform.settings.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.license.purchase.PurchaseService
import unnamed.AppComponentHolder
import unnamed.ApplicationListViewModel
import com.evvitia.roboform.util.BaseDialog
import unnamed.ChangeCallback
import unnamed.Data
import unnamed.LayoutIds
import unnamed.MultiCallback
import unnamed.RemoteConfig
import unnamed.StringIds
import unnamed.SubscriptionsBinding
import unnamed.ViewUtil

class SelectSubscriptionDialog : BaseDialog() {

    private lateinit var binding: SubscriptionsBinding
    private val viewModel: ApplicationListViewModel by activityViewModels()

    private lateinit var adapter: Data
    private var subscriptionHolder: MultiCallback? = null

    /** Called with the subscription the user picks (ExpiredAccountDialog buys it). */
    var selectionCallback: ((com.evvitia.roboform.license.purchase.data.RFProductDetails) -> Unit)? = null

    override fun getDialogName(): String {
        return "SelectSubscriptionDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is what gets returned; the bound layout is handed to setContent instead.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, LayoutIds.d_select_subscription, container, false)
        setContent(binding.root)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager: PurchaseService = AppComponentHolder.getComponent().purchaseServiceProvider.get()

        // Runs only while an activity is attached; otherwise no adapter is created or set.
        activity?.let { hostActivity ->
            adapter = Data(ChangeCallback(10, this))
            binding.subscriptionsList.apply {
                layoutManager = LinearLayoutManager(hostActivity)
                adapter = this@SelectSubscriptionDialog.adapter
            }

            // A null list is treated as empty, so the trailing null entry is still added.
            val subscriptions = viewModel.getSubscriptions() ?: ArrayList()
            val items: MutableList<Any?> = mutableListOf()

            items.addAll(subscriptions)
            // Trailing empty entry shown after the subscriptions
            items.add(null)

            adapter.setItems(items)
            adapter.notifyDataSetChanged()

            binding.subscriptionsList.visibility = View.VISIBLE
            binding.titleView.visibility = View.VISIBLE
            // The subtitle shows only if the layout already gave it text.
            ViewUtil.setVisible(
                binding.subtitleView,
                binding.subtitleView.text.isNotEmpty()
            )

            // Any nonzero value switches to the sale texts, with the number formatted into the
            // subtitle (30 gives "30"), and forces the subtitle visible.
            val discountPercent = RemoteConfig.instance().getLong("black_friday_discount_percent")
            if (discountPercent != 0L) {
                binding.titleView.text = getString(StringIds.sale_title)
                binding.subtitleView.text = getString(StringIds.sale_subtitle, discountPercent.toString())
                if (binding.titleView.visibility == View.VISIBLE) {
                    ViewUtil.setVisible(binding.subtitleView, true)
                }
            }
        }
    }
}

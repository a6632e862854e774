/*
 * Shows the subscriptions held by the activity-scoped ApplicationListViewModel as a list, with one
 * extra null row at the end. A tapped row goes through onSubscriptionChosen, which forwards any
 * subscription to selectionCallback and then dismisses the dialog. onCreateView inflates the
 * lateinit binding into the base dialog's content, so onViewCreated, which fills the list and
 * headers, must run after it. A nonzero remote-config discount replaces the title and subtitle
 * with sale text.
 */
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
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.SubscriptionsBinding
import com.evvitia.roboform.util.setVisible
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evvitia.roboform.license.purchase.data.RFProductDetails

class SelectSubscriptionDialog : BaseDialog() {

    private lateinit var subscriptionsBinding: SubscriptionsBinding
    private val viewModel: ApplicationListViewModel by activityViewModels()

    private lateinit var adapter: SubscriptionsAdapter

    /** Called with the subscription the user picks (ExpiredAccountDialog buys it). */
    var selectionCallback: ((RFProductDetails) -> Unit)? = null

    override fun getDialogName(): String {
        return "SelectSubscriptionDialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        subscriptionsBinding = DataBindingUtil.inflate(inflater, LayoutIds.d_select_subscription, container, false)
        setContent(subscriptionsBinding.root)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager: PurchaseService = AppComponentHolder.getComponent().purchaseServiceProvider.get()

        // Without a host activity nothing below runs, so the list is never filled and the headers
        // keep their layout state.
        activity?.let { hostActivity ->
            adapter = SubscriptionsAdapter { choice -> onSubscriptionChosen(choice) }
            subscriptionsBinding.subscriptionsList.apply {
                layoutManager = LinearLayoutManager(hostActivity)
                // The qualifier is needed because inside apply a bare adapter would mean the
                // RecyclerView's own adapter property.
                adapter = this@SelectSubscriptionDialog.adapter
            }

            // A null items list from the view model becomes empty, so the list then holds only the
            // trailing null row.
            val subscriptions: List<Any?> = viewModel.items ?: ArrayList<Any?>()
            val items: MutableList<Any?> = mutableListOf()

            items.addAll(subscriptions)
            // Trailing empty entry shown after the subscriptions
            items.add(null)

            adapter.setItems(items)
            adapter.notifyDataSetChanged()

            subscriptionsBinding.subscriptionsList.visibility = View.VISIBLE
            subscriptionsBinding.titleView.visibility = View.VISIBLE
            // The subtitle shows only if the layout gave it text; the sale branch below may show
            // it anyway.
            subscriptionsBinding.subtitleView.setVisible(
                subscriptionsBinding.subtitleView.text.isNotEmpty()
            )

            // Remote Config returns 0 for a key with no value, so with no campaign configured the
            // normal headers stay.
            val discountPercent = FirebaseRemoteConfig.getInstance().getLong("black_friday_discount_percent")
            if (discountPercent != 0L) {
                subscriptionsBinding.titleView.text = getString(StringIds.sale_title)
                // The percent is passed as text, so a value of 30 fills the sale subtitle's format
                // argument with "30".
                subscriptionsBinding.subtitleView.text = getString(StringIds.sale_subtitle, discountPercent.toString())
                if (subscriptionsBinding.titleView.visibility == View.VISIBLE) {
                    subscriptionsBinding.subtitleView.setVisible(true)
                }
            }
        }
    }

    /**
     * A tapped row: a subscription goes to selectionCallback (ExpiredAccountDialog buys it); the
     * empty row chooses nothing. The dialog closes either way.
     */
    fun onSubscriptionChosen(choice: RFProductDetails?) {
        if (choice != null) {
            selectionCallback?.invoke(choice)
        }
        dismiss()
    }
}

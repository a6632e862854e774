/*
 * Shows a sale offer as a dialog that lists purchasable products from the purchase service as
 * rows, with one final close row. Once the activity exists, the dialog injects its service, fills
 * its texts from the discount percent in the arguments and starts observing sku details. Each
 * emission replaces the presenter's sku details, and showSkus turns a product list into rows.
 * Tapping any row passes that row's product, if it has one, to the listener from setSelectListener
 * and then dismisses the dialog.
 */
package com.evvitia.roboform.dialog.sale

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BaseMvpDialog
import com.evvitia.roboform.databinding.FragmentSaleBinding
import com.evvitia.roboform.di.AppComponentHolder
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFSkuDetails
import com.evvitia.roboform.settings.sale.SalePresenter
import com.evvitia.roboform.settings.sale.SaleView
import com.evvitia.roboform.util.ViewUtils

class SaleDialog : BaseMvpDialog<SaleView, SalePresenter>(), SaleView {

    companion object Factory {

        fun create(): SaleDialog {
            return SaleDialog()
        }

        /**
         * Stores the percent under the key that onActivityCreated reads; a dialog made with plain
         * create has no arguments, so its title and subtitle are not set there.
         */
        fun createWithSalePercent(salePercent: Long): SaleDialog =
            create().apply {
                arguments = Bundle().apply {
                    putLong("sale_percent_bundle", salePercent)
                }
            }
    }

    /**
     * Filled by the injection in onActivityCreated; reading it before then throws, because it is
     * lateinit.
     */
    lateinit var purchaseService: PurchaseService

    private lateinit var binding: FragmentSaleBinding
    private lateinit var adapter: BaseRecyclerAdapter<SaleItem>

    private var selectListener: ((RFSkuDetails) -> Unit)? = null

    override fun onPurchaseDismissed() {

    }

    override fun createPresenter(): SalePresenter {
        return SalePresenter()
    }

    override fun getScreenName(): String {
        return "SaleDialog"
    }

    fun setSelectListener(consume: (RFSkuDetails) -> Unit) {
        selectListener = consume
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class's view is what gets returned, while the inflated sale layout goes to
        // setDialogContent.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.d_sale, container, false)
        setDialogContent(binding.root)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come before the observe call below, which reads purchaseService.
        AppComponentHolder.getAppComponent().inject(this)
        activity?.let {
            setContentPadding(0, 0, 0, 0)
            arguments?.let {
                // Inside this let, it is the bundle; getLong gives 0 when the key is missing, and
                // a stored 30 becomes "30" in both strings.
                val percent = it.getLong("sale_percent_bundle")
                binding.title.text = getString(R.string.sale_dialog_header_title, percent.toString())
                binding.subtitle.text = getString(R.string.sale_subtitle, percent.toString())
            }
            // Here it is the activity again, used as the adapter's context.
            adapter = SaleAdapter(it, recyclerItemClickListener)
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(it)
                // Inside apply, a plain adapter would mean the RecyclerView's own property, so the
                // dialog's field is named explicitly.
                adapter = this@SaleDialog.adapter
            }
            // Tied to the view lifecycle, so observation stops when the dialog's view is
            // destroyed.
            purchaseService.getSkuDetailsLiveData().observe(viewLifecycleOwner) { updateSkus(it) }
        }
    }

    /**
     * Set at construction, so it is ready when onActivityCreated hands it to the adapter. The
     * close row has no sku, so tapping it only dismisses.
     */
    val recyclerItemClickListener: (SaleItem, Int) -> Unit = { item, _ ->
        item.skuDetails?.let {
            selectListener?.invoke(it)
        }
        dismiss()
    }

    /**
     * Two skus give three rows: two PURCHASE rows in input order, then one CLOSE row with no
     * product. An empty list still yields the close row.
     */
    override fun showSkus(skus: List<RFSkuDetails>) {
        val items = mutableListOf<SaleItem>()
        items.addAll(skus.map { SaleItem(SaleType.PURCHASE, it) })
        items.add(SaleItem(SaleType.CLOSE, null))
        adapter.setItems(items)

        binding.recyclerView.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.VISIBLE
        // The subtitle is shown only when it has text.
        ViewUtils.setVisible(binding.subtitle, !TextUtils.isEmpty(binding.subtitle.text))
    }

    /**
     * The presenter is cleared first and then given the full list from this emission.
     */
    private fun updateSkus(skuDetails: List<RFSkuDetails>) {
        presenter.clearSkuDetails()
        presenter.setSkuDetails(skuDetails)
    }

}

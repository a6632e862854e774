/*
 * Shows the app's subscription offers in a list. When the view is created it shows the progress
 * indicator and binds to the Play Store billing service. The connection callback then checks that
 * subscriptions are supported, queries product details and hands them to the adapter. The adapter
 * is built in onCreateView, before binding starts, because the callback's success path writes into
 * it. billingService is set on connect and cleared on disconnect, and querySkuDetails is called
 * from onServiceConnected after it is assigned. Each branch of the callback hides the progress
 * indicator, and the binding is released in onDestroyView.
 */
package com.evvitia.roboform.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.android.vending.billing.IInAppBillingService
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.billing.view.SkuDetailsAdapter
import com.evvitia.roboform.files_activities.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

class BillingFragment : BaseFragment(), RecyclerItemClickListener<SkuDetails> {

    @BindView(R.id.content_progress_view)
    lateinit var progressView: View
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    /**
     * Null until onServiceConnected assigns it, and reset to null by onServiceDisconnected.
     */
    private var billingService: IInAppBillingService? = null
    /**
     * Assigned only when onCreateView finds an attached activity; onServiceConnected reads it on
     * the success path.
     */
    private lateinit var adapter: SkuDetailsAdapter

    companion object {
        private val TAG = BillingFragment::class.java.simpleName
        /**
         * Subscription item type, passed to both isBillingSupported and getSkuDetails.
         */
        private const val itemType = "subs"
        private const val apiVersion = 3
        /**
         * Billing response code 0 means success; any other code is treated as a failure.
         */
        private const val resultOk = 0

        fun newInstance(): BillingFragment {
            val fragment = BillingFragment()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_billing, container, false)
        bindViews(root)

        // Without an activity neither the adapter nor the layout manager is set up.
        activity?.let {
            val listener: RecyclerItemClickListener<SkuDetails> = this
            adapter = SkuDetailsAdapter(it, listener)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has bound the views, because showProgress changes recyclerView
        // and progressView.
        bindBillingService()

        val activity: ProtectedFragmentsActivity = protectedActivity
        val supportActionBar = activity.supportActionBar
        supportActionBar?.setTitle(R.string.menu_item_pro_version);
    }

    private fun bindBillingService() {
        showProgress(true)
        val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        // Setting the package makes the intent explicit; Android 5.0 and later reject bindService
        // with an implicit service intent.
        serviceIntent.`package` = "com.android.vending"
        // BIND_AUTO_CREATE starts the service if needed and keeps it alive while this binding
        // exists.
        activity?.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            billingService = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            if (binder != null) {
                billingService = IInAppBillingService.Stub.asInterface(binder)
                // response is a nullable Int, so a null result fails the comparison below and
                // takes the not-supported branch.
                val response = billingService?.isBillingSupported(apiVersion, "com.evvitia.roboform", itemType)
                if (response == resultOk) {
                    val productDetails = querySkuDetails()
                    // A null list means the query failed and already showed an error toast; the
                    // progress view is still hidden below.
                    if (productDetails != null) {
                        adapter.setItems(productDetails)
                    }
                    showProgress(false)
                } else {
                    showMessage(getString(R.string.error_billing_not_supported))
                    showProgress(false)
                }
            } else {
                showMessage(getString(R.string.error_unable_to_connect_to_billing_service))
                showProgress(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding made in onViewCreated through the same connection object.
        activity?.unbindService(serviceConnection)
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Requests details for one product id and parses each returned JSON entry; returns null after
     * an error toast when the response has no details list.
     */
    fun querySkuDetails(): MutableList<SkuDetails>? {
        val skuDetails: MutableList<SkuDetails> = mutableListOf()
        val ids = ArrayList<String>()
        ids.add("com.evvitia.roboform.yearly")
        val query = Bundle()
        query.putStringArrayList("ITEM_ID_LIST", ids)

        // The !! throws if the service is not connected, so callers must wait for
        // onServiceConnected.
        val responseBundle = billingService!!.getSkuDetails(apiVersion,
                "com.evvitia.roboform", itemType, query);
        // A missing DETAILS_LIST marks a failed query, so the RESPONSE_CODE is shown instead.
        if (!responseBundle.containsKey("DETAILS_LIST")) {
            val response = getResponseCode(responseBundle)
            Toster.showErrorToast(context, response.toString())
            return null
        }
        val responseList: ArrayList<String> = responseBundle.getStringArrayList("DETAILS_LIST")
        Toster.showToast(context, "Found " + responseList.size + " subscriptions")

        responseList.forEach {
            // A malformed entry makes the SkuDetails constructor throw JSONException, which
            // propagates out of this method.
            skuDetails.add(SkuDetails(it))
        }
        return skuDetails
    }

    /**
     * The Bundle may store the code as Int or Long, so both are accepted. For example, a Long 5
     * becomes Int 5, while a String value throws.
     */
    private fun getResponseCode(skuDetails: Bundle): Int {
        val responseCode = skuDetails.get("RESPONSE_CODE")
        // A missing response code is treated as success
        if (responseCode == null) {
            return resultOk
        } else if (responseCode is Int) {
            return responseCode;
        } else if (responseCode is Long) {
            return (responseCode as Long).toInt()
        } else {
            throw RuntimeException("Unexpected type for bundle response code: " + responseCode.javaClass.getName())
        }
    }

    // Shows either the progress indicator or the list
    private fun showProgress(show: Boolean) {
        if (show) {
            recyclerView.visibility = View.GONE
            progressView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.VISIBLE
            progressView.visibility = View.GONE
        }
    }

    override fun onItemClick(item: SkuDetails, position: Int) {
    }

    private fun showMessage(message: String) {
        Toster.showToast(activity, message)
    }

}

package com.evvitia.roboform.license.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbw
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.license.pumsverification.VerifyPurchasePumsResonse
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.preferences.PreferenceManager
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.RffsCodec
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.statistics.StatisticsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.evvitia.lib_util.util.logs.RfLogger as AppLog
import unnamed.ConnectionCallback
import unnamed.LoadResult
import com.evvitia.lib_util.util.logs.RfLogger as LocalLog
import unnamed.PurchaseProduct
import com.android.billingclient.api.BillingResult
import unnamed.ds4
import com.google.gson.Gson
import unnamed.e74
import unnamed.hr4
import unnamed.hu3
import unnamed.ka9
import unnamed.li5
import unnamed.lu1
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import unnamed.va
import com.android.billingclient.api.PurchasesUpdatedListener
import unnamed.x80
import androidx.lifecycle.MutableLiveData
import unnamed.xn3
import com.android.billingclient.api.BillingClient
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class PurchaseService(
    private val appContext: Context,
    val restrictionManager: RestrictionManager
) : PurchasesUpdatedListener {

    companion object {
        /**
         * HTTP redirect status codes.
         */
        val REDIRECT_CODES = setOf(301, 302, 307, 308)
    }

    private var billingClient: BillingClient? = null

    // ──────────────────────────────────────────────
    // Coroutine infrastructure
    // ──────────────────────────────────────────────

    private val scope = CoroutineScope(Executors.newWorkStealingPool(1).asCoroutineDispatcher())

    // Individual job handles per operation type
    private var purchaseUpdateJob: Job? = null   // cancelled + replaced on each failed onPurchasesUpdated
    /**
     * Shared so that a new check from either path cancels the one still running.
     */
    private var checkJob: Job? = null   // shared by checkUnprocessed and successful onPurchasesUpdated
    private var subscriptionJob: Job? = null
    private var availabilityJob: Job? = null

    /**
     * Written by startPurchaseFlow and getPurchasesList, and read when a verified purchase is
     * reported.
     */
    private var selectedPurchase: PurchaseProduct? = null

    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    private val lazyClient by lazy(e74(28))

    // ──────────────────────────────────────────────
    // Data stores
    // ──────────────────────────────────────────────

    private val availablePurchases = MutableLiveData<LoadResult<List<PurchaseProduct>>>()

    private val productDetailsCache = ConcurrentHashMap<String, PurchaseProduct>()

    // 5 minutes
    private val timeoutMillis = 300000L

    private val lastUpdateTime = AtomicLong(0)
    private val refreshing = AtomicBoolean(false)

    // ──────────────────────────────────────────────
    // Suspend functions
    // ──────────────────────────────────────────────

    private fun encodedValue(value: String, suffix: String): String? {
        // Either part being empty yields null instead of an encoded value. Otherwise the two are
        // joined before encoding, so "ab" and "cd" encode "abcd".
        if (value.isEmpty() || suffix.isEmpty()) {
            return null
        }
        return RffsCodec.encode(value + suffix)
    }

    private suspend fun retrievePurchases(): List<Purchase> {
        return try {
            LocalLog.info("PurchaseService", "retrievePurchases")
            val list = mutableListOf<String>().apply {
                add("com.evvitia.roboform.everywhere.24")
                add("com.evvitia.roboform.subscription.family_plan.48")
            }
            val queryParams = hu3(va().apply { s = "subs" })

            val purchasesResult: PurchasesResult = withContext(Dispatchers.IO) { TODO() }
            // A non-zero response code is treated as failure. The catch below turns it into an
            // empty list, the same result as having no subscriptions.
            if (purchasesResult.a.a_2 != 0) {
                throw SibErrorInfo("Can not retrieve bought subscription info ${purchasesResult.a.c}")
            }

            LocalLog.info("PurchaseService", "RetrievePurchases: ${purchasesResult.b}")
            purchasesResult.b
        } catch (e: Exception) {
            AppLog.exception("PurchaseService", e)
            emptyList()
        }
    }

    private suspend fun startPurchaseFlow(activity: Activity, type: RFProductDetails.Type) {
        LocalLog.info("PurchaseService", "startPurchaseFlow")
        try {
            val purchases = getPurchasesList()
            // Picks the first product of the requested type that is not yet purchased. If none is
            // left, the no-product branch runs instead of a billing flow.
            val product = purchases.find { it.type == type && !it.isPurchased }
            if (product == null) {
                withContext(Dispatchers.Main) { TODO() }
            } else {
                // Stored before the flow starts so verification can later match the bought product
                // against it.
                selectedPurchase = product
                val billingResult: BillingResult = withContext(Dispatchers.Main) { TODO() }
                if (billingResult.a_2 != 0) {
                    throw SibErrorInfo("Can not start purchase flow: ${billingResult.c}")
                }
            }
        } catch (e: Exception) {
            (activity as? ProtectedFragmentsActivity)?.progressVisible?.j(false)
            // The progress indicator is hidden even on cancellation. Cancellation is then rethrown
            // before any error is shown.
            if (e is CancellationException) {
                throw e
            }

            activity.runOnUiThread(hr4(10, activity, e))
            AppLog.exception("PurchaseService", e)
        }
    }

    /**
     * Only containment is checked, so products that dropped out of the new list do not trigger an
     * update. An empty list counts as unchanged.
     */
    private suspend fun updateListOfPurchases(list: List<PurchaseProduct>) {
        // Keep the current list when every new product is already in it
        val unchanged = list.all { product ->
            val listCache = availablePurchases.d()?.data ?: emptyList()
            listCache.contains(product)
        }
        if (unchanged) {
            LocalLog.info("PurchaseService", "getAvailablePurchases: no changes; keeping current list")
            return
        }
        LocalLog.info("PurchaseService", "getAvailablePurchases: updateListOfPurchases")
        if (App.isDebugMode()) {
            availablePurchases.d()?.data?.forEach { LocalLog.info("PurchaseService", it.toString()) }
            list.forEach { LocalLog.info("PurchaseService", it.toString()) }
        }
        withContext(Dispatchers.Main) { TODO() }
    }

    // ──────────────────────────────────────────────
    // Non-suspend API
    // ──────────────────────────────────────────────

    fun checkUnprocessed() {
        if (PreferenceManager.isPurchaseDisabled() || !restrictionManager.isGooglePlayServicesAvailable) return

        LocalLog.info("PurchaseService", "checkUnprocessed")

        // If there is no usable client, a new connection is started and the job launches from its
        // callback. Each such call replaces billingClient with a new client.
        val cliConnected = billingClient?.let { it.y || it.x() } ?: false
        if (cliConnected) {
            // The previous check is cancelled so only the latest one runs. checkUnprocessed and j
            // share this handle, so either can cancel the other.
            checkJob?.cancel()
            checkJob = scope.launch { processPurchase(retrievePurchases()) }
        } else {
            startConnection(appContext) {
                checkJob?.cancel()
                checkJob = scope.launch { processPurchase(retrievePurchases()) }
            }
        }
    }

    fun getAvailablePurchases(): MutableLiveData<LoadResult<List<PurchaseProduct>>> {
        AppLog.log(8, "PurchaseService", "getAvailablePurchases")

        // Without Play Services the holder is returned without a reload. Unlike the other entry
        // points, the purchase-disabled preference is not checked here.
        if (!restrictionManager.isGooglePlayServicesAvailable) return availablePurchases

        val cliConnected = billingClient?.let { it.y || it.x() } ?: false
        if (cliConnected) {
            availabilityJob?.cancel()
            availabilityJob = scope.launch { updateListOfPurchases(getPurchasesList()) }
        } else {
            startConnection(appContext) {
                availabilityJob?.cancel()
                availabilityJob = scope.launch { updateListOfPurchases(getPurchasesList()) }
            }
        }

        return availablePurchases
    }

    fun getSubscriptionPurchaseIntentLive(activity: Activity, type: RFProductDetails.Type) {
        LocalLog.info("PurchaseService", "getSubscriptionPurchaseIntentLive")

        if (PreferenceManager.isPurchaseDisabled() || !restrictionManager.isGooglePlayServicesAvailable) return

        val cliConnected = billingClient?.let { it.y || it.x() } ?: false
        if (cliConnected) {
            subscriptionJob?.cancel()
            subscriptionJob = scope.launch { startPurchaseFlow(activity, type) }
        } else {
            startConnection(appContext) {
                subscriptionJob?.cancel()
                subscriptionJob = scope.launch { startPurchaseFlow(activity, type) }
            }
        }
    }

    override fun j(result: BillingResult, purchases: List<Purchase>?) {
        // Only a zero result code processes the purchases. Any other code replaces the pending
        // failure job.
        if (result.a_2 == 0) {
            LocalLog.info("PurchaseService", "onPurchasesUpdated")

            val cliConnected = billingClient?.let { it.y || it.x() } ?: false
            if (cliConnected) {
                checkJob?.cancel()
                checkJob = scope.launch { processPurchase(purchases) }
            } else {
                startConnection(appContext) {
                    checkJob?.cancel()
                    checkJob = scope.launch { processPurchase(purchases) }
                }
            }
        } else {
            purchaseUpdateJob?.cancel()
            purchaseUpdateJob = scope.launch(Dispatchers.Main) { TODO() }
        }
    }

    suspend fun processPurchaseInfoWithPUMS(purchase: Purchase) {
        val verificationResult = sendValidationRequestToPums(purchase)
        AppLog.debug("PurchaseService", "verificationResult = $verificationResult")

        val response: VerifyPurchasePumsResonse = Gson().fromJson(verificationResult, VerifyPurchasePumsResonse::class.java)
        AppLog.debug("PurchaseService", "VerifyPurchasePumsResonse = $response")

        // Status 0 and 105 both let processing continue. -1 raises an ignored exception rather
        // than an error, -2 falls back to a generic message, and any other status fails with the
        // server's message.
        when (response.status) {
            0  -> Unit
            -1 -> throw SibIgnoredException("Purchase belongs to another user")
            -2 -> throw SibErrorInfo(response.message ?: "Unexpected error")
            105 -> Unit
            else -> throw SibErrorInfo(response.message)
        }

        // Statistics are recorded only when the verified purchase contains the product that was
        // selected. isReported keeps it to one report per product object, and products already
        // owned are never tracked. A null or mismatched selection only logs.
        if (selectedPurchase?.takeIf { purchase.a().contains(it.productId) }?.also {
                if (!it.isReported) {
                    if (!it.isPurchased) {
                        StatisticsManager.getInstance(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
                            .trackPurchase(it)
                    }
                    it.isReported = true
                }
            } == null) {
            AppLog.log(12, "PurchaseService", "Skipping selectedPurchase is null or mismatch - $response")
        }
    }

    fun refreshPurchaseAvailability() {
        scope.launch(Dispatchers.IO) { TODO() }
    }

    // ──────────────────────────────────────────────
    // Private suspend implementations
    // ──────────────────────────────────────────────

    private suspend fun processPurchase(purchases: List<Purchase>?) {
        withContext(Dispatchers.IO) { TODO() }
    }

    suspend fun getPurchasesList(): List<PurchaseProduct> {
        LocalLog.info("PurchaseService", "getPurchasesList (PBL 8.0.0)")
        val productsById = mutableMapOf<String, PurchaseProduct>()

        try {
            // --- Query product details ---
            val products = listOf(
                lu1().apply {
                    b = "subs"
                    a = "com.evvitia.roboform.everywhere.24"
                }.a(),
                lu1().apply {
                    b = "subs"
                    a = "com.evvitia.roboform.subscription.family_plan.48"
                }.a()
            )
            val paramsBuilder = ds4(4, false)
            paramsBuilder.q(products)
            // An unset product list is rejected before any query is made.
            val productList = paramsBuilder.s as zzbw?
                ?: throw IllegalArgumentException("Product list must be set to a non empty list.")
            val productDetailsParams = li5()
            productDetailsParams.b_2 = productList

            val detailsResult: ProductDetailsResult = withContext(Dispatchers.IO) { TODO() }
            val productDetailsList = detailsResult.a
            val unfetched   = detailsResult.b
            LocalLog.info(
                "PurchaseService",
                "queryProductDetailsAsync: fetched=${productDetailsList.size}, unfetched=${unfetched.size}"
            )

            // Log each product the store did not return, with the reason
            unfetched.forEach { product ->
                val reason = when (product.d) {
                    0 -> "Unspecified"
                    1 -> "Not active"
                    2 -> "Not eligible"
                    3 -> "Already owned"
                    4 -> "Disallowed by backend"
                    else -> "Unspecified"
                }
                AppLog.log(12, "PurchaseService", "Unfetched productId=${product.b}, reason=$reason, type=${product.c}")
            }

            // Only logged. The subscription query still runs, but with no fetched products nothing
            // can be marked as purchased.
            if (productDetailsList.isEmpty()) {
                AppLog.log(12, "PurchaseService", "No productDetails returned. Check Play Console availability, country, account or active subscriptions.")
            }

            productDetailsList.forEach { productDetails ->
                val product = PurchaseProduct(productDetails)
                productsById[product.productId] = product
                LocalLog.info("PurchaseService", "Available product: ${product.productId}")
            }

            // --- Query existing subscriptions ---
            val subParams = hu3(va().apply { s = "subs" })

            val purchaseResult: PurchasesResult = withContext(Dispatchers.IO) { TODO() }

            if (purchaseResult.a.a_2 != 0) {
                throw SibErrorInfo("Cannot retrieve bought subscription info: ${purchaseResult.a.c}")
            }

            purchaseResult.b.forEach { p ->
                LocalLog.info("PurchaseService", "Bought Subscriptions: $p")
            }

            // Each product id in an active subscription marks the matching fetched product as
            // purchased and makes it the selected purchase. If several match, the last one wins.
            // Ids that were not fetched are skipped.
            purchaseResult.b.forEach { purchase ->
                purchase.a().forEach { planId ->
                    productsById[planId]?.let { product ->
                        LocalLog.info("PurchaseService", "Active purchase detected: $planId")
                        product.isPurchased = true
                        selectedPurchase = product
                    }
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled job actually stops. Other errors are logged,
            // and the products collected so far are still returned.
            if (e is CancellationException) {
                throw e
            }
            AppLog.error("PurchaseService", "getPurchasesList: ", e)
        }

        // After a failure this may be partial, or empty if the product details query failed.
        return productsById.values.toList()
    }

    // ──────────────────────────────────────────────
    // PUMS helpers
    // ──────────────────────────────────────────────

    private suspend fun sendValidationRequestToPums(purchase: Purchase): String {
        return withContext(Dispatchers.IO) { TODO() }
    }

    // ──────────────────────────────────────────────
    // Billing client lifecycle
    // ──────────────────────────────────────────────

    fun startConnection(context: Context, handler: ConnectionCallback) {
        // Throwable is caught so a failed client setup never propagates. The handler is then never
        // called, and billingClient keeps its previous value.
        try {
            val builder = x80(context)
            builder.a_2 = ka9(20)
            builder.d = true
            // This service is passed as the builder's PurchasesUpdatedListener, the interface that j overrides.
            builder.c = this
            billingClient = builder.a()
                .also { client ->
                    client.e(xn3(15, this, handler))
                }
        } catch (e: Throwable) {
            AppLog.exception("PurchaseService", e)
        }
    }
}

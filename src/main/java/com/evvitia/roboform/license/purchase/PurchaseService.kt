/*
 * Connects to Google Play Billing, lists the two subscription products on offer, marks the ones
 * the user already owns, starts the purchase flow and sends bought purchases to a server for
 * checking. checkUnprocessed, getAvailablePurchases and getSubscriptionPurchaseIntentLive return
 * early when Play services are unavailable, and the first and last also return early when
 * purchasing is disabled. Each entry point, onPurchasesUpdated included, launches its work at once
 * when the billing client is ready; otherwise it opens a new connection and launches the work from
 * the setup callback. Work runs on a scope backed by a work-stealing pool with a parallelism of
 * one, and each kind of operation keeps its own job handle, so a new request cancels the previous
 * one of that kind. getPurchasesList and startPurchaseFlow set selectedPurchase, which
 * processPurchaseInfoWithPUMS later reads, and product lists reach the UI through the
 * availablePurchases LiveData.
 */
package com.evvitia.roboform.license.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.license.pumsverification.VerifyPurchasePumsResonse
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.license.purchase.data.RFProductDetails as PurchaseProduct
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.model.Resource as LoadResult
import unnamed.OkHttpClientFactory
import unnamed.PurchaseInfo
import okhttp3.OkHttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import com.evvitia.lib_util.util.logs.RfLogger as AppLog
import com.evvitia.lib_util.util.logs.RfLogger as LocalLog
import com.android.billingclient.api.BillingResult
import com.google.gson.Gson
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Holds at most one billing client at a time; every reconnection builds a new client with
 * appContext and replaces the previous one.
 */
class PurchaseService(
    private val appContext: Context,
    val restrictionManager: RestrictionManager
) : PurchasesUpdatedListener {

    companion object {
        val REDIRECT_CODES = setOf(301, 302, 307, 308)
    }

    /**
     * Null until the first startConnection; entry points treat null the same as a client that is
     * not ready and reconnect.
     */
    private var billingClient: BillingClient? = null

    // ──────────────────────────────────────────────
    // Coroutine infrastructure
    // ──────────────────────────────────────────────

    private val scope = CoroutineScope(Executors.newWorkStealingPool(1).asCoroutineDispatcher())

    // Individual job handles per operation type
    private var purchaseUpdateJob: Job? = null   // cancelled + replaced on each failed onPurchasesUpdated
    private var checkJob: Job? = null   // shared by checkUnprocessed and successful onPurchasesUpdated
    /**
     * Cancelled and replaced on each getSubscriptionPurchaseIntentLive call, so only the latest
     * purchase-flow request proceeds; cancellation takes effect at the flow's next suspension
     * point.
     */
    private var subscriptionJob: Job? = null
    /**
     * Cancelled and replaced on each getAvailablePurchases call, so a newer refresh stops one
     * still running.
     */
    private var availabilityJob: Job? = null

    /**
     * Product being bought or already owned. startPurchaseFlow sets it to the chosen product, and
     * getPurchasesList sets it to any offered product found among active subscriptions, where the
     * last match scanned wins; processPurchaseInfoWithPUMS reads it to send the analytics event
     * once.
     */
    private var selectedPurchase: PurchaseProduct? = null

    private val jsonMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Built only on first access, so no HTTP client exists until something reads it.
     */
    private val lazyClient by lazy {
        OkHttpClientFactory.configure(OkHttpClient.Builder(), "PurchaseService").build()
    }

    // ──────────────────────────────────────────────
    // Data stores
    // ──────────────────────────────────────────────

    @JvmField
    val availablePurchases = MutableLiveData<LoadResult<List<PurchaseProduct>>>()

    private val productDetailsCache = ConcurrentHashMap<String, PurchaseProduct>()

    // 5 minutes
    private val timeoutMillis = 300000L

    /**
     * Set once a purchase's licence verification has finished; MainActivity then tells the user if
     * the validation timed out, and clears it.
     */
    val licenseVerificationDone = AtomicBoolean(false)

    private val lastUpdateTime = AtomicLong(0)
    private val refreshing = AtomicBoolean(false)

    // ──────────────────────────────────────────────
    // Suspend functions
    // ──────────────────────────────────────────────

    private fun encodedValue(value: String, suffix: String): String? {
        if (value.isEmpty() || suffix.isEmpty()) {
            return null
        }
        return HomeDir.md5Hex(value + suffix)
    }

    /**
     * Returns the user's subscription purchases, or an empty list when the store answers with a
     * non-zero code or anything throws; the error is only logged, so callers see failure the same
     * way as having no purchases.
     */
    private suspend fun retrievePurchases(): List<Purchase> {
        return try {
            LocalLog.info("PurchaseService", "retrievePurchases")
            val list = mutableListOf<String>().apply {
                add("com.evvitia.roboform.everywhere.24")
                add("com.evvitia.roboform.subscription.family_plan.48")
            }
            // Only subscriptions ("subs") are queried, matching the product type requested in
            // getPurchasesList.
            val queryParams = QueryPurchasesParams.newBuilder().setProductType("subs").build()

            val purchasesResult: PurchasesResult = withContext(Dispatchers.IO) { TODO() }
            // Zero is the billing library's OK response code; any other code becomes a
            // SibErrorInfo, which the catch below logs before returning an empty list.
            if (purchasesResult.billingResult.responseCode != 0) {
                throw SibErrorInfo("Can not retrieve bought subscription info ${purchasesResult.billingResult.debugMessage}")
            }

            LocalLog.info("PurchaseService", "RetrievePurchases: ${purchasesResult.purchasesList}")
            purchasesResult.purchasesList
        } catch (e: Exception) {
            AppLog.exception("PurchaseService", e)
            emptyList()
        }
    }

    /**
     * Reloads the full product list on every call instead of reusing availablePurchases, so
     * ownership flags are fresh before a flow starts.
     */
    private suspend fun startPurchaseFlow(activity: Activity, type: RFProductDetails.Type) {
        LocalLog.info("PurchaseService", "startPurchaseFlow")
        try {
            val purchases = getPurchasesList()
            // Picks the first product of the requested type that is not already purchased; for
            // example, if the user already holds that type, find returns null and the no-product
            // branch runs.
            val product = purchases.find { it.type == type && !it.isPurchased }
            if (product == null) {
                withContext(Dispatchers.Main) { TODO() }
            } else {
                // Stored before the flow starts so processPurchaseInfoWithPUMS can match the
                // returned purchase to this product and report it.
                selectedPurchase = product
                val billingResult: BillingResult = withContext(Dispatchers.Main) { TODO() }
                if (billingResult.responseCode != 0) {
                    throw SibErrorInfo("Can not start purchase flow: ${billingResult.debugMessage}")
                }
            }
        } catch (e: Exception) {
            (activity as? ProtectedFragmentsActivity)?.let { host -> host.runOnUiThread { host.setLockState(false) } }
            // The screen is unlocked first in every failure case; cancellation is then rethrown,
            // so a superseded request ends without an error toast or a log entry.
            if (e is CancellationException) {
                throw e
            }

            activity.runOnUiThread { Toster.showError(activity, e.message) }
            AppLog.exception("PurchaseService", e)
        }
    }

    /**
     * Publishes only when at least one new product is missing from the current LiveData value,
     * compared with equals. For example, current [A, B] and new [A] count as unchanged, so nothing
     * is published; an empty new list is always unchanged because all() on an empty list is true.
     */
    private suspend fun updateListOfPurchases(list: List<PurchaseProduct>) {
        // Keep the current list when every new product is already in it
        val unchanged = list.all { product ->
            val listCache = availablePurchases.value?.data ?: emptyList()
            listCache.contains(product)
        }
        if (unchanged) {
            LocalLog.info("PurchaseService", "getAvailablePurchases: no changes; keeping current list")
            return
        }
        LocalLog.info("PurchaseService", "getAvailablePurchases: updateListOfPurchases")
        // Debug builds log both the old list and the new list before publishing.
        if (App.isDebug()) {
            availablePurchases.value?.data?.forEach { LocalLog.info("PurchaseService", it.toString()) }
            list.forEach { LocalLog.info("PurchaseService", it.toString()) }
        }
        withContext(Dispatchers.Main) { TODO() }
    }

    // ──────────────────────────────────────────────
    // Non-suspend API
    // ──────────────────────────────────────────────

    fun checkUnprocessed() {
        // Looks up purchases the store still holds and passes them to processPurchase, giving up
        // at once when purchasing is disabled in preferences or Play services are absent.
        if (Preferences.isPurchaseDisabled() || !restrictionManager.isGooglePlayServicesAvailable()) return

        LocalLog.info("PurchaseService", "checkUnprocessed")

        // A null client counts as not ready. The same work then runs from the connection's setup
        // callback, but only when setup returns OK; otherwise nothing runs and nothing is retried.
        val cliConnected = billingClient?.isReady ?: false
        if (cliConnected) {
            // Cancelling first keeps at most one check running; checkJob is shared with
            // onPurchasesUpdated, so either path can cancel the other's pending processing.
            checkJob?.cancel()
            checkJob = scope.launch { processPurchase(retrievePurchases()) }
        } else {
            startConnection(appContext) {
                checkJob?.cancel()
                checkJob = scope.launch { processPurchase(retrievePurchases()) }
            }
        }
    }

    /**
     * Returns the LiveData at once, before any query finishes; observers receive the new list
     * later through updateListOfPurchases. Unlike the purchase entry points, it does not check the
     * purchase-disabled preference.
     */
    fun getAvailablePurchases(): MutableLiveData<LoadResult<List<PurchaseProduct>>> {
        AppLog.log(8, "PurchaseService", "getAvailablePurchases")

        // Without Play services the LiveData is returned as it stands and no query starts.
        if (!restrictionManager.isGooglePlayServicesAvailable()) return availablePurchases

        val cliConnected = billingClient?.isReady ?: false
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

    /**
     * Returns at once; the purchase flow runs later on the service scope, possibly after a
     * reconnection.
     */
    fun getSubscriptionPurchaseIntentLive(activity: Activity, type: RFProductDetails.Type) {
        LocalLog.info("PurchaseService", "getSubscriptionPurchaseIntentLive")

        if (Preferences.isPurchaseDisabled() || !restrictionManager.isGooglePlayServicesAvailable()) return

        val cliConnected = billingClient?.isReady ?: false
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

    /**
     * Called by the billing library when purchases change. Response code 0 passes the purchases,
     * which may be null, to processPurchase through checkJob; any other code cancels and replaces
     * purchaseUpdateJob on the main dispatcher.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == 0) {
            LocalLog.info("PurchaseService", "onPurchasesUpdated")

            // The purchases list is captured by the lambda, so it is still available when the work
            // runs after a reconnection.
            val cliConnected = billingClient?.isReady ?: false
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

    /**
     * Sends the purchase to the server, parses the JSON reply with Gson, and throws unless the
     * status is 0 or 105. Callers must handle SibIgnoredException for -1 and SibErrorInfo for
     * other failing statuses; after a passing status, it reports the analytics purchase event at
     * most once per product object.
     */
    suspend fun processPurchaseInfoWithPUMS(purchase: Purchase) {
        val verificationResult = sendValidationRequestToPums(purchase)
        AppLog.debug("PurchaseService", "verificationResult = $verificationResult")

        val response: VerifyPurchasePumsResonse = Gson().fromJson(verificationResult, VerifyPurchasePumsResonse::class.java)
        AppLog.debug("PurchaseService", "VerifyPurchasePumsResonse = $response")

        // For example, status -2 with a null message throws SibErrorInfo("Unexpected error"); any
        // other unlisted status passes the server's message through as it is, which may be null.
        when (response.status) {
            0  -> Unit
            -1 -> throw SibIgnoredException("Purchase belongs to another user")
            -2 -> throw SibErrorInfo(response.message ?: "Unexpected error")
            105 -> Unit
            else -> throw SibErrorInfo(response.message)
        }

        // The event is sent only when selectedPurchase is one of this purchase's products, is not
        // yet reported, and is not already marked purchased. isReported is set even when the event
        // is skipped for an owned product, so a later call never sends it; a null or mismatched
        // selectedPurchase only produces a log line.
        if (selectedPurchase?.takeIf { purchase.products.contains(it.productId) }?.also {
                if (!it.isReported) {
                    if (!it.isPurchased) {
                        AnalyticsSender.getInstance()
                            .sendPurchaseEvent(PurchaseInfo(it.productId, it.priceAmountMicros, it.priceCurrencyCode))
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

    /**
     * Builds the offer list in two queries: product details for the two subscription ids, then the
     * user's subscriptions, which mark owned products. Errors other than cancellation are logged
     * and the products collected so far are returned, so a failed details query yields an empty
     * list.
     */
    suspend fun getPurchasesList(): List<PurchaseProduct> {
        LocalLog.info("PurchaseService", "getPurchasesList (PBL 8.0.0)")
        val productsById = mutableMapOf<String, PurchaseProduct>()

        try {
            // --- Query product details ---
            val products = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("subs")
                    .setProductId("com.evvitia.roboform.everywhere.24")
                    .build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductType("subs")
                    .setProductId("com.evvitia.roboform.subscription.family_plan.48")
                    .build()
            )
            if (products.isEmpty()) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()

            val detailsResult: ProductDetailsResult = withContext(Dispatchers.IO) { TODO() }
            // A null details list is treated as empty, which leads to the no-products log line and
            // an empty result.
            val productDetailsList = detailsResult.productDetailsList ?: emptyList()
            // (productId, productType, statusCode) of each requested product the store did not
            // return. Billing 7.1.1, the version the build serves, reports no unfetched list or
            // status, so these are the requested ids missing from the result, status 0.
            val unfetched = listOf(RFProductDetails.Type.EVERYWHERE.sku, RFProductDetails.Type.FAMILY.sku)
                .filter { id -> productDetailsList.none { it.productId == id } }
                .map { Triple(it, "subs", 0) }
            LocalLog.info(
                "PurchaseService",
                "queryProductDetailsAsync: fetched=${productDetailsList.size}, unfetched=${unfetched.size}"
            )

            // Log each product the store did not return, with the reason
            unfetched.forEach { (productId, productType, statusCode) ->
                val reason = when (statusCode) {
                    // Codes outside 0 to 4 fall back to the same text as 0; the unfetched list
                    // built above always carries status 0.
                    0 -> "Unspecified"
                    1 -> "Not active"
                    2 -> "Not eligible"
                    3 -> "Already owned"
                    4 -> "Disallowed by backend"
                    else -> "Unspecified"
                }
                AppLog.log(12, "PurchaseService", "Unfetched productId=$productId, reason=$reason, type=$productType")
            }

            if (productDetailsList.isEmpty()) {
                AppLog.log(12, "PurchaseService", "No productDetails returned. Check Play Console availability, country, account or active subscriptions.")
            }

            // Keyed by productId, so if the store reply holds a duplicate id, the last product
            // wins.
            productDetailsList.forEach { productDetails ->
                val product = PurchaseProduct(productDetails)
                productsById[product.productId] = product
                LocalLog.info("PurchaseService", "Available product: ${product.productId}")
            }

            // --- Query existing subscriptions ---
            val subParams = QueryPurchasesParams.newBuilder().setProductType("subs").build()

            val purchaseResult: PurchasesResult = withContext(Dispatchers.IO) { TODO() }

            // Runs after products are collected, so throwing here returns the product list with no
            // isPurchased flags set.
            if (purchaseResult.billingResult.responseCode != 0) {
                throw SibErrorInfo("Cannot retrieve bought subscription info: ${purchaseResult.billingResult.debugMessage}")
            }

            purchaseResult.purchasesList.forEach { p ->
                LocalLog.info("PurchaseService", "Bought Subscriptions: $p")
            }

            // A purchase may hold several product ids, and each one matching an offered product is
            // marked purchased; ids not offered are ignored. If two owned ids match, the last one
            // processed stays in selectedPurchase.
            purchaseResult.purchasesList.forEach { purchase ->
                purchase.products.forEach { planId ->
                    productsById[planId]?.let { product ->
                        LocalLog.info("PurchaseService", "Active purchase detected: $planId")
                        product.isPurchased = true
                        selectedPurchase = product
                    }
                }
            }
        } catch (e: Exception) {
            // Rethrown so a cancelled caller job stops instead of returning a partial list.
            if (e is CancellationException) {
                throw e
            }
            AppLog.error("PurchaseService", "getPurchasesList: ", e)
        }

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

    fun startConnection(context: Context, handler: () -> Unit) {
        try {
            val builder = BillingClient.newBuilder(context)
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            // This service is passed as the builder's PurchasesUpdatedListener, the interface that onPurchasesUpdated overrides.
            builder.setListener(this)
            // isReady stays false until setup finishes, so calls arriving in between open yet
            // another connection and replace this client.
            billingClient = builder.build()
                .also { client ->
                    client.startConnection(object : BillingClientStateListener {
                        // The handler runs only once the client is connected.
                        override fun onBillingSetupFinished(result: BillingResult) {
                            LocalLog.info("PurchaseService", "onBillingSetupFinished: ${result.responseCode}")
                            // Any other setup code drops the handler silently; the requested work
                            // is lost until a later entry-point call reconnects.
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                handler()
                            }
                        }

                        // Disconnection is only logged; the next entry-point call sees isReady
                        // false and builds a new client.
                        override fun onBillingServiceDisconnected() {
                            LocalLog.info("PurchaseService", "onBillingServiceDisconnected")
                        }
                    })
                }
        } catch (e: Throwable) {
            // Errors while building or connecting are logged, and the handler never runs.
            AppLog.exception("PurchaseService", e)
        }
    }
}

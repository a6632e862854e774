package com.evvitia.roboform.license.purchase.data

import com.android.billingclient.api.ProductDetails

/**
 * One subscription the store offers (Play Billing ProductDetails), with what the app learns about
 * it: whether the account already holds it ([isPurchased], from the store's active purchases) and
 * whether its purchase was already reported to statistics ([isReported]). The billing-library
 * successor of RFSkuDetails.
 */
class RFProductDetails(val productDetails: ProductDetails) {

    val productId: String get() = productDetails.productId

    /** Matched against [Type.sku]; an unknown product id gives UNKNOWN. */
    val type: Type get() = Type.values().firstOrNull { it.sku == productId } ?: Type.UNKNOWN

    private val firstPhase: ProductDetails.PricingPhase?
        get() = productDetails.subscriptionOfferDetails?.firstOrNull()
            ?.pricingPhases?.pricingPhaseList?.firstOrNull()

    /** The store's formatted price of the first offer's first phase, or "" when none is given. */
    val price: String get() = firstPhase?.formattedPrice ?: ""

    val priceAmountMicros: Long get() = firstPhase?.priceAmountMicros ?: 0L

    val priceCurrencyCode: String get() = firstPhase?.priceCurrencyCode ?: ""

    /** The first offer's token, which a billing flow for this product needs; "" when none. */
    val offerToken: String get() = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: ""

    val title: String get() = productDetails.title

    @Volatile
    var isPurchased: Boolean = false

    @Volatile
    var isReported: Boolean = false

    /** Same product with the same purchase state; used to tell whether a refreshed list changed. */
    override fun equals(other: Any?): Boolean =
        other is RFProductDetails && other.productId == productId && other.price == price &&
            other.isPurchased == isPurchased

    override fun hashCode(): Int = productId.hashCode()

    override fun toString(): String = "RFProductDetails(productId=$productId, price=$price, isPurchased=$isPurchased)"

    enum class Type(val sku: String) {
        EVERYWHERE("com.evvitia.roboform.everywhere.24"),
        FAMILY("com.evvitia.roboform.subscription.family_plan.48"),
        UNKNOWN("")
    }
}

package unnamed

/**
 * Whether an action is restricted, and why: turned off by a policy, not available without one-file
 * storage, waiting for a purchase, or not offered on a self-hosted server. Any one of them restricts it.
 */
class Restriction(
    private val isDisabled: Boolean = false,
    private val isNotOneFileStorage: Boolean = false,
    private val purchaseRequired: Boolean = false,
    private val isSelfHostedServer: Boolean = false,
) {
    fun isRestricted(): Boolean = isDisabled || isNotOneFileStorage || purchaseRequired || isSelfHostedServer

    fun isPurchaseRequired(): Boolean = purchaseRequired

    /** The account must first be upgraded to one-file storage. */
    fun isUpgradeRequired(): Boolean = isNotOneFileStorage
}

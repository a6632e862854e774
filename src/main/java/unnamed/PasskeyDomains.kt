package unnamed

/**
 * The domains whose pages may use passkeys in the auth WebView: the auth page's own domain
 * (NewAuthBridgeManager.isAuthOrigin). NewLoginViewSetupBlock allows each one and its subdomains
 * to post to the passkey listener.
 */
object PasskeyDomains {
    val domains: List<String> = listOf("newauth.example")
}

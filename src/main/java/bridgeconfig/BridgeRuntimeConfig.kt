package bridgeconfig

/** How a web view's page bridges are set up: the origin rules of the pages that may talk to the app. */
class BridgeRuntimeConfig(val allowedOriginRules: Set<String> = setOf("*"))

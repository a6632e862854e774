package unnamed

/**
 * Where the web page's passkey request stands (WebPageViewModel.pageStateHolder, shown through
 * uiEvents.passkeyState): idle, waiting on the user for a site, or accepted/rejected for it.
 */
sealed class PasskeyUiState

object PasskeyIdleState : PasskeyUiState()

/** A request from the site at origin waits for the user's answer. */
class PasskeyPendingState(val origin: String) : PasskeyUiState()

/** The user's answer to the request from origin. */
sealed class PasskeyResultState(val origin: String) : PasskeyUiState()

class PasskeyAcceptedState(origin: String) : PasskeyResultState(origin)

class PasskeyRejectedState(origin: String) : PasskeyResultState(origin)

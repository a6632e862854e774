package unnamed

/**
 * The login editor's last URL check (EditLoginViewModel.urlMatchState): the URL looked up, null
 * before any, and whether a saved login or bookmark matches it.
 */
data class MatchState(val url: String?, val matched: Boolean)

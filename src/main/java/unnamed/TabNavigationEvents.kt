package unnamed

/** A tab asks its host to show a web page. */
data class ShowWebPage(val url: String) : UiEvent()

/** A tab asks its host to show an identity's instance. */
data class ShowIdentityInstance(val key: ShowIdentityInstanceKey) : UiEvent()

/** A tab has nothing to show: the host leaves its screen as it is. */
object EmptyUiEvent : UiEvent()

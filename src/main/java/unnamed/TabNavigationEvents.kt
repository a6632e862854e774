package unnamed

/** A tab asks its host to show a web page. */
data class ShowWebPage(val url: String) : UiEvent()

/** A tab asks its host to show an identity's instance. */
data class ShowIdentityInstance(val key: ShowIdentityInstanceKey) : UiEvent()

/** A tab has nothing to show: the host leaves its screen as it is. */
object EmptyUiEvent : UiEvent()

/** A tab asks for a new login in its current folder. */
object CreateLoginAction : UiEvent()

/** A tab asks for a new bookmark in its current folder. */
object CreateBookmarkAction : UiEvent()

/** A tab asks for a new identity. */
object CreateIdentityAction : UiEvent()

/** A tab asks for a new contact. */
object CreateContactAction : UiEvent()

/** A tab asks for a new safenote in its current folder. */
object CreateSafeNoteAction : UiEvent()

/** A tab asks for a new folder in its current folder. */
object CreateFolderAction : UiEvent()

/** A tab asks for a new group. */
object CreateGroupAction : UiEvent()

package unnamed

/**
 * Which item types the vault holds at least one of, for the start page.
 */
data class StartPageItemTypes(
    val hasBookmarks: Boolean,
    val hasIdentities: Boolean,
    val hasContacts: Boolean,
    val hasPasscards: Boolean
)

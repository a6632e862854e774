package unnamed

/**
 * The manifest components that need Google Play services; App turns them off where Play services
 * are missing and back to their manifest state where they are present.
 */
object GmsDependentComponents {
    @JvmField
    val classNames: List<String> = listOf("com.evvitia.roboform.util.statistics.RFFirebaseMessagingService")
}

/** The enabled state App gives the GMS-dependent components. */
enum class FirebaseGmsComponentState { DEFAULT, DISABLED }

package unnamed

/**
 * The media players tracked for notifications. entries maps each player's key to its info and
 * reverseEntries maps the info back to the key; holder is the same map as entries. Callers lock
 * the registry itself around every read and change of the maps.
 */
class MediaPlayerRegistry(initialCapacity: Int) {
    @JvmField
    val entries = LinkedHashMap<MediaPlayerKey, Any>(initialCapacity)

    @JvmField
    val reverseEntries = LinkedHashMap<Any, MediaPlayerKey>(initialCapacity)

    @JvmField
    val holder: LinkedHashMap<MediaPlayerKey, Any> = entries

    /** Stops tracking the player; an unknown key changes nothing. */
    fun remove(key: MediaPlayerKey) {
        synchronized(this) {
            val info = entries.remove(key)
            if (info != null) {
                reverseEntries.remove(info)
            }
        }
    }
}

package unnamed

import java.util.UUID

/**
 * Name-based UUIDs: the same name always gives the same UUID.
 */
object UuidHelper {
    /** The dashed text of the name-based (version 3) UUID of [name]'s UTF-8 bytes. */
    @JvmStatic
    fun uuidOf(name: String): String = UUID.nameUUIDFromBytes(name.toByteArray(Charsets.UTF_8)).toString()
}

package unnamed

/** Throws IndexOutOfBoundsException with the message followed by the size (or index). */
fun throwIndexOutOfBounds(size: Int, message: StringBuilder): Nothing {
    message.append(size)
    throw IndexOutOfBoundsException(message.toString())
}

fun throwIllegalArgumentMessage(message: String): Nothing = throw IllegalArgumentException(message)

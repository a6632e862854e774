package unnamed

/** Whether a value may be sent in an HTTP header: no CR/LF or other control characters but tab. */
object HeaderValueValidator {
    @JvmStatic
    fun isValid(value: String): Boolean = value.none { (it < ' ' && it != '\t') || it == '\u007F' }
}

package unnamed

/**
 * Hands each value on to a one-argument callback whose result is not needed (a list item's open
 * event to the fragment callback that posts it).
 */
class CallbackWrapper(private val callback: (Any?) -> Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback(value)
    }
}

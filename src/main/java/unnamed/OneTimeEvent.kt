package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * An event posted through LiveData that is acted on once: the first observer that flips handled
 * from false to true takes content; later deliveries (a re-subscribed observer, a recreated
 * activity) leave it alone.
 */
class OneTimeEvent<T>(@JvmField val content: T) {
    @JvmField
    val handled = AtomicBoolean(false)
}

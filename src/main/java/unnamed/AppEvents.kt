package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * App-wide events that views subscribe to for as long as they live. themeChanges fires after the
 * colour theme preference is stored.
 */
class AppEvents private constructor() {

    val themeChanges = Listeners()

    class Listeners {
        private val listeners = CopyOnWriteArrayList<() -> Unit>()

        fun addListener(listener: () -> Unit) {
            listeners.addIfAbsent(listener)
        }

        fun removeListener(listener: () -> Unit) {
            listeners.remove(listener)
        }

        fun dispatch() {
            listeners.forEach { it() }
        }
    }

    companion object {
        private val instance = AppEvents()

        @JvmStatic
        fun getInstance(): AppEvents = instance
    }
}

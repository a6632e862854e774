package unnamed

import androidx.lifecycle.Observer

/**
 * Observer that hands every value to function. kind tells the call sites apart (27 the downloads
 * screen, 24 the identity fill tab); every kind passes the value on the same way.
 */
class FunctionObserver(@JvmField val kind: Int, @JvmField val function: Function1<Any?, *>) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}

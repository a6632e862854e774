package unnamed

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to callback; kind tells the callers' uses apart. */
class CallbackObserver(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}

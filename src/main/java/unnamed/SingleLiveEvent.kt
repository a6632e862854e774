package unnamed

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for one-off events: a value set once reaches each observer that is there for it once,
 * and is not delivered again on re-subscription (after a configuration change, say); a value no
 * observer has taken yet reaches the next one that comes.
 */
open class SingleLiveEvent<T> : MutableLiveData<T> {

    constructor() : super()

    /** Starts out holding [value], which is not delivered as an event. */
    constructor(value: T) : super(value)

    /** How many values were set, and the last of them that an observer has taken. */
    private var version = 0
    private var taken = 0

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val guarded = guard(observer)
        foreverObservers[observer] = guarded
        super.observe(owner, guarded)
    }

    /** Hands [observer] each value set after it came, once. */
    private fun guard(observer: Observer<in T>): Observer<T> {
        var seen = taken
        return Observer { value ->
            if (seen < version) {
                seen = version
                taken = version
                observer.onChanged(value)
            }
        }
    }

    /** The guarded observers observe and observeForever registered, by the observer given (removeObserver takes it back). */
    private val foreverObservers = HashMap<Observer<in T>, Observer<in T>>()

    /** As [observe]: a value already delivered is not handed to an observer that comes later (a new host screen). */
    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val guarded = guard(observer)
        foreverObservers[observer] = guarded
        super.observeForever(guarded)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        val guarded = foreverObservers.remove(observer)
        if (guarded != null) super.removeObserver(guarded) else {
            foreverObservers.values.remove(observer)
            super.removeObserver(observer)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /** Fires the event with [value] from any thread (delivered on the main thread). */
    fun post(value: T) {
        postValue(value)
    }

    /** Fires the event with no value. */
    @MainThread
    fun call() {
        value = null
    }
}

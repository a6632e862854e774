/*
 * Closes a resource while keeping an earlier exception primary, and derives live values from other
 * live values. Each derived value is a new MyLiveData that subscribes to its source through
 * addSource and starts with the source's current value when one is already set.
 */
package unnamed

/**
 * With no pending cause a close failure propagates; otherwise it is attached to the cause as
 * suppressed, and a null receiver does nothing.
 */
fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        StackTraces.addSuppressed(cause, closeException)
    }
}

fun <T> MyLiveData<T>.distinctUntilChanged(): MyLiveData<T> {
    // The flag is true only when the source had no value yet, so the first delivered value always
    // passes; when the result starts from the source's value, it is false and equal values are
    // filtered at once.
    var isInitialized = true
    val result = if (storedValue === MutableEntryList.NOT_SET) MyLiveData<T>() else MyLiveData<T>(value()).also { isInitialized = false }
    result.addSource(this) { newValue ->
        if (isInitialized || result.value() != newValue) {
            isInitialized = false
            result.setValue(newValue)
        }
    }
    return result
}

fun <T, U> MutableEntryList<T>.map(
    sourceTransform: (inputValue: T) -> U
): MyLiveData<U> {
    val result = if (storedValue === MutableEntryList.NOT_SET) MyLiveData<U>()
    else MyLiveData(sourceTransform(value()))

    // Every source change is transformed and set; unlike distinctUntilChanged, equal results are
    // not filtered.
    result.addSource(this) {
        result.setValue(sourceTransform(it))
    }
    return result
}

fun <T, U> MutableLiveValue<T>.switchMap(sourceTransform: (inputValue: T) -> MutableEntryList<U>?
): MyLiveData<U> {
    // Tracks the inner source currently attached, so each outer change can detach the old one
    // before attaching the new.
    var liveData: MutableEntryList<U>? = null
    val result = if (storedValue !== MutableEntryList.NOT_SET) {
        val initial = sourceTransform(value())
        if (initial != null && initial.storedValue !== MutableEntryList.NOT_SET) MyLiveData<U>(initial.value())
        else MyLiveData<U>()
    } else {
        MyLiveData<U>()
    }
    result.addSource(this) { x ->
        val newLiveData = sourceTransform(x)
        // If the transform returns the same inner instance nothing is rewired; a null result
        // detaches the old source and leaves the last value in place.
        if (liveData !== newLiveData) {
            liveData?.let { result.removeSource(it) }
            liveData = newLiveData
            newLiveData?.let { source ->
                result.addSource(source) { y ->
                    result.setValue(y)
                }
            }
        }
    }
    return result
}

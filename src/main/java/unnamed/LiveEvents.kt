package unnamed

import androidx.lifecycle.MutableLiveData

/** Fires a value-less event; posted, so any thread may call it. */
object LiveEvents {
    @JvmStatic
    fun call(event: MutableLiveData<Unit>) {
        event.postValue(Unit)
    }
}

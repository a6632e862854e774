package livedata

import unnamed.SingleLiveEvent

/** LiveData for one-off events (see SingleLiveEvent): each value reaches an observer once. */
open class EventLiveData<T> : SingleLiveEvent<T>()

package unnamed

import androidx.lifecycle.MutableLiveData

/** A value a tab publishes (title, screenshot) for its screens to observe. */
class ObservableValue<T> : MutableLiveData<T>()

package unnamed

import androidx.lifecycle.MutableLiveData

/** A live value its owner sets or posts and observers follow (a plain MutableLiveData). */
open class LiveDataHolder<T> : MutableLiveData<T>()

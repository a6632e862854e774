package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A result a screen's fragments hand to their activity: the activity observes [result] and acts
 * once a fragment posts one through [setResult].
 */
class ResultViewModel : ViewModel() {

    private val resultLiveData = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> get() = resultLiveData

    fun setResult(value: Boolean = true) {
        resultLiveData.postValue(value)
    }
}

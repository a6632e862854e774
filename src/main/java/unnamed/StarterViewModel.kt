package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/** StarterActivity's state: whether the client is blocked, read from the native status once observed. */
class StarterViewModel : ViewModel() {
    val state: LiveData<Boolean> = liveData(Dispatchers.IO) { emit(BlockState.isBlocked()) }
}

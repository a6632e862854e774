package serverlocation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.setup.SetupRouterViewModel

/** Makes the server-location step's view model over the setup's router. */
class LocationViewModelFactory(
    private val application: Application,
    private val routerViewModel: SetupRouterViewModel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        LocationViewModel(application, routerViewModel) as T
}

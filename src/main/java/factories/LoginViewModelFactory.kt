package factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.vm.SetupLoginViewModel
import unnamed.AppComponentHolder

/** Makes the setup's login view model over the setup's router. */
class LoginViewModelFactory(
    private val application: Application,
    private val routerViewModel: SetupRouterViewModel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SetupLoginViewModel(application, routerViewModel).apply {
            // Its event sender and restrictions come from the app's graph.
            val appComponent = AppComponentHolder.get(application)
            mEventSender = appComponent.statistics()
            restrictionManager = appComponent.restrictionManagerProvider.get()
        } as T
}

package factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.vm.RegistrationViewModel

/** Makes the setup's e-mail view model over the setup's router. */
class RegistrationViewModelFactory(
    private val application: Application,
    private val routerViewModel: SetupRouterViewModel
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegistrationViewModel(application, routerViewModel) as T
}

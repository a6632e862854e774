package serverlocation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.util.EverywhereSpecifiedServer

/**
 * The server-location step of the setup: the chosen regional server is stored as the server the
 * account is made on, and the flow goes on to the new account's email; back returns to the start.
 */
class LocationViewModel(
    private val app: Application,
    private val routerViewModel: SetupRouterViewModel
) : AndroidViewModel(app) {

    fun onContinue(serverInfo: ServerInfo) {
        EverywhereSpecifiedServer.setServerName(app, serverInfo.address)
        routerViewModel.showCreateAccountEmail()
    }

    fun onBack() {
        routerViewModel.restartFlow()
    }

    fun onBackPressed() {
        onBack()
    }
}

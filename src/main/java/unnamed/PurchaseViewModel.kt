package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import javax.inject.Provider

/**
 * The licence notice's view of purchasing (ExpiredAccountDialog): the app's one purchase service,
 * handed out as the graph's provider, and the subscriptions the store offers, as that service
 * publishes them.
 */
class PurchaseViewModel : ViewModel() {

    val purchaseLicenseManager: Provider<PurchaseService> = AppComponentHolder.get().purchaseServiceProvider

    val purchases: LiveData<Resource<List<RFProductDetails>>>
        get() = purchaseLicenseManager.get().availablePurchases
}

package unnamed

import android.app.Application
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem

/**
 * The emergency access screen's shared state (activity-scoped): EmergencyAccessHostFragment shows
 * the child screen each channel asks for, and the children ask for the next one here. The contact
 * or testator picked last stays in itemState for the screen that shows it.
 */
class EmergencyAccessHostViewModel(application: Application) : AndroidViewModel(application) {

    /** One channel per child screen; EmergencyAccessHostObserver's kind is the channel's index. */
    class Channels {
        /** 0: the emergency center, the contacts and testators lists. */
        val signalA = ObservableLiveData<Any>()
        /** 1: adding a contact. */
        val signalB = ObservableLiveData<Any>()
        /** 2: adding company members as contacts. */
        val signalC = ObservableLiveData<Any>()
        /** 3: a contact's screen (the item in itemState). */
        val signalD = ObservableLiveData<Any>()
        /** 4: a testator's screen (the item in itemState). */
        val signalE = ObservableLiveData<Any>()
        /** 5: downloading a testator's data (the item in itemState). */
        val signalF = ObservableLiveData<Any>()
    }

    class ItemState {
        val selectedItem = MutableLiveData<EmergencyDataItem?>()
    }

    val channels = Channels()

    val itemState = ItemState()

    /** Shows the emergency center; the child screens come back here when they are left. */
    fun loadData() {
        channels.signalA.value = Unit
    }

    /** The child screens' up item: it goes back to the emergency center. */
    val upToCenter = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == android.R.id.home) {
                loadData()
                return true
            }
            return false
        }
    }

    fun openAddContact() {
        channels.signalB.value = Unit
    }

    fun openAddCompanyContacts() {
        channels.signalC.value = Unit
    }

    fun openContact(item: EmergencyDataItem) {
        itemState.selectedItem.value = item
        channels.signalD.value = item
    }

    fun openTestator(item: EmergencyDataItem) {
        itemState.selectedItem.value = item
        channels.signalE.value = item
    }

    fun openTestatorData(item: EmergencyDataItem) {
        itemState.selectedItem.value = item
        channels.signalF.value = item
    }
}

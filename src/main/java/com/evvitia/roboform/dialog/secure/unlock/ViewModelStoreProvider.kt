/*
 * Returns the host activity's view-model store, so the view models it holds live at activity
 * scope.
 */
package com.evvitia.roboform.dialog.secure.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Returns the host activity's default view-model factory. requireActivity throws if the fragment
 * is not attached.
 */
package com.evvitia.roboform.dialog.secure.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SecondViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Supplies the activity's default ViewModel factory, read fresh from the activity on each
 * invocation.
 */
package com.evvitia.roboform.tools.host.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

/*
 * Runs the state collector only while the fragment's view is at least STARTED, cancelling it when
 * stopped and starting a fresh one on each return.
 */
package com.evvitia.roboform.settings.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.evvitia.roboform.IntegrationServiceStateRepository

suspend fun IntegrationServiceStateRepository.`observeServiceStateLifecycle`(fragment: SettingItemsFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeServiceStateCollector(fragment, this)
    }
}

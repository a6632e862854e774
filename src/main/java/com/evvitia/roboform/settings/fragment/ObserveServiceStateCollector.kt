/*
 * Keeps the settings fragment in step with the integration service. A refresh coroutine is started
 * in the given scope, then each state event updates the fragment's integrationServiceChanging flag
 * and reloads items when the fragment is ready and pendingDialog is set.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.IntegrationServiceStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun IntegrationServiceStateRepository.`observeServiceStateCollector`(fragment: SettingItemsFragment, scope: kotlinx.coroutines.CoroutineScope) {
        // The refresh is launched first in its own coroutine so that it runs alongside the
        // collection below instead of waiting for it.
        scope.launch {
            observeServiceRefresh()
        }
        stateFlow.collect { event ->
            when (event) {
                is IntegrationServiceStateEvent.Error -> {
                    fragment.integrationServiceChanging = false
                    if (fragment.isReady() && fragment.pendingDialog != null) {
                        fragment.reloadItems()
                    }
                }
                is IntegrationServiceStateEvent.Available -> {
                    // Skipped while a change runs and is still applying; otherwise isApplying
                    // decides the new flag value.
                    if (!fragment.integrationServiceChanging || !event.isApplying) {
                        if (fragment.isReady() && fragment.pendingDialog != null) {
                            if (!event.isSettingsLoaded) {
                                SettingsList.init(fragment.hostActivity())
                            }
                            fragment.reloadItems()
                        }
                        // Example: an Available event with isApplying true while no change runs
                        // sets the flag true, and a later Available event with isApplying false
                        // clears it.
                        fragment.integrationServiceChanging = event.isApplying
                    }
                }
                is IntegrationServiceStateEvent.Loading -> {
                    // Only the first Loading event of a run sets the flag and reloads; repeated
                    // Loading events are ignored.
                    if (!fragment.integrationServiceChanging) {
                        fragment.integrationServiceChanging = true
                        if (fragment.isReady() && fragment.pendingDialog != null) {
                            fragment.reloadItems()
                        }
                    }
                }
            }
        }
    }

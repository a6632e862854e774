/*
 * Delegates to the repository's refreshWhileObserved, suspending until that call returns.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.IntegrationServiceStateRepository

suspend fun IntegrationServiceStateRepository.`observeServiceRefresh`() { refreshWhileObserved() }

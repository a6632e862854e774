package com.evvitia.roboform.main.startpage

// Hands the active tab's page step and the start page reload to
// ReloadCoordinator.
private suspend fun NewStartPageFragment.reloadStartPage() {
    // requireContext() runs inside the lambda, so it throws if invoked after detach.
    ReloadCoordinator.initialize(
        reject = { browserHost.activeTab.resolveInitialPage(requireContext()) },
        reload = { reloadContent() },
        complete = ::onReloadComplete,
    )
}

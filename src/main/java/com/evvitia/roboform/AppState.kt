package com.evvitia.roboform

/**
 * The app's shared state object: one per process (AppComponent.appStateProvider), handed to the
 * screens that hold it (MainActivity, DownloadsActivity, the identity view model's source feature).
 */
class AppState

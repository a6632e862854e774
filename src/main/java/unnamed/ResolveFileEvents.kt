package unnamed

// TabHostHandler's names for the in-screen viewer's answers: the events a started viewer's answers become
// (StartPageHostResultCallback), which TabHostActionObserver handles.

/** Posted to the tab's navigation when PasscardViewModel.fileToOpen is set (TabHostHandler). */
typealias ResolveOpenFromFilesEvent = GoToFileEvent

/** Posted to the tab's navigation when PasscardViewModel.fileToFill is set (TabHostHandler). */
typealias ResolveOpenLoginFilesEvent = GoFillFileEvent

/** Posted to the tab's navigation when PasscardViewModel.fileToLogIn is set (TabHostHandler). */
typealias ResolveShareLoginFilesEvent = WebLogin

/** Posted to the tab's navigation when PasscardViewModel.fileToChangePassword is set (TabHostHandler). */
typealias ResolveLoginSelectionEvent = ChangePasswordEvent

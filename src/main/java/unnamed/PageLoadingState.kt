package unnamed

/** Whether a tab's page is still loading. */
enum class PageLoadingState { LOADING, LOADED }

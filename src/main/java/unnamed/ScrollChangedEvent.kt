package unnamed

/** Tells the start page bridge that the page view scrolled (StartPageWebView.onScrollChanged). */
class ScrollChangedEvent

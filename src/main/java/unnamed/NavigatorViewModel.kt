package unnamed

import androidx.lifecycle.ViewModel

/** The activity-wide view model the start page's navigator screens share. */
class NavigatorViewModel : ViewModel()

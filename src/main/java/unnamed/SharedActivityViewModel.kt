package unnamed

import androidx.lifecycle.ViewModel

/** State the main screen's fragments share (activity-scoped); TabHostFragment holds it. */
class SharedActivityViewModel : ViewModel()

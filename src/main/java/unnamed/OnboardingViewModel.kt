package unnamed

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the onboarding pages: the dot shown active, kept when the fragment's
 * view is created again.
 */
class OnboardingViewModel : ViewModel() {
    var currentPage: Int = 0
}

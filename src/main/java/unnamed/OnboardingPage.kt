package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One onboarding page: its text and its picture.
 */
data class OnboardingPage(@StringRes val text: Int, @DrawableRes val image: Int)

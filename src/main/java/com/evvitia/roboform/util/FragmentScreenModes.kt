package com.evvitia.roboform.util

import androidx.fragment.app.Fragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * True when the fragment's screen is tablet-sized (WindowSizeUtils.isFragmentTablet).
 */
fun Fragment.isTabletMode(): Boolean = WindowSizeUtils.isFragmentTablet(this)

/**
 * Lays the activity out under the display cutout with a transparent status bar, or restores the
 * default (MediaNotificationHelper.setFullscreenCutoutMode).
 */
fun ProtectedFragmentsActivity.setFullscreenCutoutMode(fullscreen: Boolean) =
    setLayoutInCutout(fullscreen)

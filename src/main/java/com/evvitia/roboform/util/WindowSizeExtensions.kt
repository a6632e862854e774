package com.evvitia.roboform.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import unnamed.ContentRailPx
import unnamed.WindowSizeDp

/**
 * Receiver forms of the window-size helpers in WindowSizeUtils and AdaptiveWindowLayouts.
 */
fun Context.getScreenSizeDp(): WindowSizeDp = WindowSizeUtils.getScreenSizeDp(this)

fun Context.isLandscape(): Boolean = WindowSizeUtils.isLandscape(this)

fun View.getViewWidth(): Int = WindowSizeUtils.getViewWidth(this)

fun View.getViewHeight(): Int = WindowSizeUtils.getViewHeight(this)

fun View.getContentSizeDp(widthPx: Int, heightPx: Int): WindowSizeDp =
    WindowSizeUtils.getContentSizeDp(this, widthPx, heightPx)

fun View.getAdaptiveWindowLayout(widthPx: Int, heightPx: Int): ContentRailPx =
    AdaptiveWindowLayouts.getAdaptiveWindowLayout(this, widthPx, heightPx)

fun Fragment.isFragmentTablet(): Boolean = WindowSizeUtils.isFragmentTablet(this)

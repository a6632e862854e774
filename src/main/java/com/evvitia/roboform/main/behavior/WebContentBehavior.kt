/*
 * Lays out a scrolling view below an AppBarLayout and shifts it as the bar scrolls.
 */
package com.evvitia.roboform.main.behavior

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.AppBarLayout

/**
 * Overrides nothing, so all layout and scroll handling comes from ScrollingViewBehavior.
 */
class WebContentBehavior(private val context: Context, attrs: AttributeSet) : AppBarLayout.ScrollingViewBehavior(context, attrs)

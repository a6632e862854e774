package com.evvitia.roboform.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

/**
 * The colour of a password strength level's colour resource; transparent without a context or
 * for a level without colour (EMPTY has resource 0).
 */
fun getStrengthColor(context: Context?, colorRes: Int): Int =
    if (context == null || colorRes == 0) Color.TRANSPARENT else ContextCompat.getColor(context, colorRes)

/*
 * Defines two fixed AppColors palettes and a theme composable that provides one of them through
 * localAppColors and wraps content in MaterialTheme. One darkTheme flag picks the palette, the
 * Material color scheme and the bar icon style, so the three stay in step. dynamicColor changes
 * only the Material scheme.
 */
package com.evvitia.roboform.uielements

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import m3.g1_2
import m3.h1_2
import theme.AppColors

val lightColors = AppColors(
    h1_2.d(4283882239L),
    g1_2.b.g(),
    h1_2.d(4280908287L),
    h1_2.d(4294112247L),
    h1_2.d(4293613399L),
    h1_2.d(4294638330L),
    g1_2.b.c(),
    h1_2.b(871385151),
    h1_2.d(4293850367L),
    h1_2.b(858891817),
    h1_2.d(4281443881L),
    h1_2.d(4278190080L),
    h1_2.d(4294638330L),
    h1_2.d(4284718591L),
    h1_2.b(167772160)
)

/**
 * Arguments are positional and in the same slot order as lightColors, so each position feeds the
 * same AppColors parameter.
 */
val darkColors = AppColors(
    h1_2.d(4281626496L),
    h1_2.d(4282007109L),
    h1_2.d(4282682111L),
    h1_2.d(4280295976L),
    h1_2.d(4294603121L),
    h1_2.b(520093696),
    g1_2.b.a(),
    h1_2.b(871385151),
    h1_2.d(4283458180L),
    h1_2.b(858891817),
    h1_2.d(4284989280L),
    h1_2.d(4292467161L),
    h1_2.d(4280361249L),
    h1_2.d(4284718591L),
    h1_2.b(352321535)
)

/**
 * lightColors is what readers get when no AppTheme sits above them.
 */
val localAppColors = staticCompositionLocalOf { lightColors }

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val context = view.context
    // Null when the view's context is not an Activity, and then the bar styling is skipped.
    val window = (context as? Activity)?.window

    // Keyed on darkTheme, so bar styling reruns only when the theme flips; a light bar appearance
    // means dark icons, hence the negation.
    LaunchedEffect(darkTheme) {
        window?.let {
            WindowInsetsControllerCompat(it, view).apply {
                isAppearanceLightStatusBars = !darkTheme
                isAppearanceLightNavigationBars = !darkTheme
            }
        }
    }

    val colorScheme = when {
        // Dynamic schemes need API 31 (S); on older devices a dynamicColor request falls back to
        // the static Material schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> darkColorScheme()
        else -> lightColorScheme()
    }

    // This choice ignores dynamicColor, so with dynamic color on, the app palette and the Material
    // scheme can differ.
    CompositionLocalProvider(
        localAppColors provides if (darkTheme) darkColors else lightColors
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            content = content
        )
    }
}

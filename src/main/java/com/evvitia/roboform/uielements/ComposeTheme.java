/*
 * Wraps Compose content in the app theme. AppTheme uses the dark flag to pick a Material color
 * scheme and one of two custom color sets, then provides the custom set through the colorScheme
 * state factory while rendering content inside a ThemedContent lambda. It also launches a
 * remembered effect built from the host window, the view and the flag. The restart-group calls at
 * the start and end let the composer skip the body when inputs are unchanged, and let
 * recomposition call AppTheme again with the same arguments.
 */
package com.evvitia.roboform.uielements;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import unnamed.AppThemeRecomposer;
import unnamed.BaseColors;
import unnamed.ColorScheme;
import unnamed.ColorSchemes;
import unnamed.ComposableLambdas;
import unnamed.Composer;
import unnamed.ComposerValues;
import unnamed.CompositionLocalProviders;
import unnamed.CustomColors;
import unnamed.CustomColorsDefault;
import unnamed.EffectUtils;
import kotlin.jvm.functions.Function2;
import unnamed.PackedColor;
import unnamed.RecomposeScope;
import unnamed.StateFactory;
import unnamed.ThemedContent;

public abstract class ComposeTheme {

    /**
     * Custom palette used when the dark flag is false. Each entry is a packed ARGB value passed
     * positionally to CustomColors, so reordering the arguments changes which role gets which
     * color.
     */
    public static final CustomColors LightColors = new CustomColors(PackedColor.fromArgb(4283882239L),
            BaseColors.lightSchemeAccent, PackedColor.fromArgb(4280908287L), PackedColor.fromArgb(4294112247L),
            PackedColor.fromArgb(4293613399L), PackedColor.fromArgb(4294638330L), BaseColors.lightSchemeNeutral,
            PackedColor.fromArgb(871385151), PackedColor.fromArgb(4293850367L), PackedColor.fromArgb(858891817),
            PackedColor.fromArgb(4281443881L), PackedColor.fromArgb(4278190080L), PackedColor.fromArgb(4294638330L),
            PackedColor.fromArgb(4284718591L), PackedColor.fromArgb(167772160));
    /**
     * Composition local through which AppTheme supplies the active CustomColors; it is assigned in
     * the static block from a CustomColorsDefault.
     */
    public static final StateFactory colorScheme;
    /**
     * Dark counterpart of LightColors, selected when AppTheme's flag is true; it must keep the
     * same argument order.
     */
    public static final CustomColors DarkColors = new CustomColors(PackedColor.fromArgb(4281626496L),
            PackedColor.fromArgb(4282007109L), PackedColor.fromArgb(4282682111L), PackedColor.fromArgb(4280295976L),
            PackedColor.fromArgb(4294603121L), PackedColor.fromArgb(520093696), BaseColors.darkSchemeNeutral,
            PackedColor.fromArgb(871385151), PackedColor.fromArgb(4283458180L), PackedColor.fromArgb(858891817),
            PackedColor.fromArgb(4284989280L), PackedColor.fromArgb(4292467161L), PackedColor.fromArgb(4280361249L),
            PackedColor.fromArgb(4284718591L), PackedColor.fromArgb(352321535));

    static {
        CustomColorsDefault factory = new CustomColorsDefault(0);
        colorScheme = new StateFactory(factory);
    }

    // Applies the Material and custom color palettes; z selects the dark variant.
    public static final void AppTheme(boolean z, ComposableLambdaImpl content, Composer composer, int i) {
        composer.startRestartGroup(-646550094);
        // Builds the change mask: 4 if z differs from the last composition, otherwise 2, merged
        // with the caller's bits and a fixed 0x30. With i = 0 and z unchanged, i1 = 0x32 and i1 &
        // 0x93 = 0x12, which is not 146, so the next check's second argument is true.
        int i1 = (composer.changed(z) ? 4 : 2) | i | 0x30;
        if (composer.shouldExecute(i1 & 1, (i1 & 0x93) != 146)) {
            composer.startDefaults();
            // When the caller's lowest bit is set and defaults are still valid, the composer skips
            // the defaults group.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The window is found through the view's context and stays null when that context is
            // not an Activity, so the effect below receives a possibly null window.
            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            Context context = view.getContext();
            Activity activity;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            Window window;
            if (activity != null) {
                window = activity.getWindow();
            } else {
                window = null;
            }
            Boolean darkTheme = z;
            // The effect lambda is rebuilt when the window or view instance changed, or when the
            // mask or a fresh comparison shows that z changed; otherwise the remembered one is
            // reused.
            boolean z1 = composer.changedInstance(window) | composer.changedInstance(view);
            boolean z2 = ((i1 & 0xe ^ 6) > 4 && composer.changed(z) || (i1 & 6) == 4) | z1;
            Object o = composer.rememberedValue();
            // ComposerValues.empty marks the first composition, when nothing has been remembered
            // yet.
            if (z2 || o == ComposerValues.empty) {
                o = new ComposeResKt$AppTheme$1$1(window, view, z, null);
                composer.updateRememberedValue(o);
            }
            // darkTheme is passed as the effect's key alongside the remembered lambda.
            EffectUtils.launchedEffect(composer, (Function2) o, darkTheme);
            composer.startReplaceGroup(1555244542);
            composer.end(false);
            ColorScheme scheme = z
                    ? ColorSchemes.darkColorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535)
                    : ColorSchemes.lightColorScheme(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1, 65535);
            // The custom palette follows the same flag as the Material scheme, so the two always
            // match in light or dark.
            CustomColors colors = z ? DarkColors : LightColors;
            // Content reads the provided colors through colorScheme. The ThemedContent lambda is
            // remembered under a fixed key so it is not recreated on each pass.
            CompositionLocalProviders.provide(colorScheme.provides(colors),
                    ComposableLambdas.remember(-1231908622, new ThemedContent(1, scheme, content), composer), composer, 56);
        } else {
            // Skipping reuses the previous output when nothing changed.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this call can be restarted. Storing an AppThemeRecomposer with
        // the same z, content and i lets recomposition call AppTheme again.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new AppThemeRecomposer(z, content, i);
        }
    }
}

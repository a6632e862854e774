/*
 * Holds a shared NO_OWNER FoldingType, a factory for an unlocked coroutine mutex, and a Compose
 * function that draws an animated toggle. AnimatedSwitch tracks which arguments changed in a bit
 * mask and fills in defaults for the modifier and z2. It animates a size between 0 and 6 and a
 * colour chosen from toggleColors, and adds a toggle element when a callback is given. The
 * combined modifier and a remembered callback holding both animation states are passed to
 * WindowStyles.ComposeEffect. When the composer returns a scope, a RecomposeBlock keeps the same
 * arguments for recomposition.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.tokens.MotionSchemeKeyTokens;

public abstract class ToggleAnimationKt {
    public static final FoldingType NO_OWNER = new FoldingType("NO_OWNER", 6);

    /**
     * false makes the mutex start unlocked.
     */
    public static kotlinx.coroutines.sync.MutexImpl createMutex() {
        return new kotlinx.coroutines.sync.MutexImpl(false);
    }

    public static final void AnimatedSwitch(boolean z, Function0 function0, Modifier2 modifier2, boolean z2, ToggleColors toggleColors, Composer composer, int i) {
        composer.startRestartGroup(408580840);
        int i2;
        // z uses bits 4/2, function0 uses 32/16 and toggleColors uses 16384/8192; each pair is
        // filled from the composer only when the caller left it unset.
        if ((i & 6) == 0) {
            i2 = (composer.changed(z) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composer.changedInstance(function0) ? 32 : 16;
        }
        // 3456 fills the slots of modifier2 and z2, and 196608 fills a sixth slot, with fixed bits
        // instead of asking the composer.
        int i3 = i2 | 3456;
        if ((i & 24576) == 0) {
            i3 |= composer.changed(toggleColors) ? 16384 : 8192;
        }
        int i4 = i3 | 196608;
        Modifier2 modifier2Value;
        // 74898 is the "unchanged" bit of all six slots added together (2 + 16 + 128 + 1024 + 8192
        // + 65536). The body is skipped only when every slot reports unchanged and the composer
        // allows skipping.
        if (composer.shouldExecute(i4 & 1, (74899 & i4) != 74898)) {
            composer.startDefaults();
            Modifier2 baseModifier = ModifierDefaults.EMPTY;
            // The passed modifier and z2 are kept only when (i & 1) is set and the earlier
            // defaults are still valid. Otherwise z2 becomes true and the modifier becomes the
            // empty modifier.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2Value = modifier2;
            } else {
                z2 = true;
                modifier2Value = baseModifier;
            }
            composer.endDefaults();
            // The size animates towards 6 when z is true and towards 0 otherwise, with the
            // FastSpatial motion spec.
            AnimationState animatedSize = androidx.compose.animation.core.b.a(
                    z ? 6.0F : 0.0F,
                    MotionTokenResolver.resolveMotionSpec(
                            MotionSchemeKeyTokens.FastSpatial, composer
                    ), composer
            );

            long color;
            // Each of the four combinations of z2 and z picks its own colour field from
            // toggleColors.
            if (z2 && z) {
                color = toggleColors.enabledSelectedColor;
            } else if (z2 && !z) {
                color = toggleColors.enabledUnselectedColor;
            } else if (!z2 && z) {
                color = toggleColors.disabledSelectedColor;
            } else {
                color = toggleColors.disabledUnselectedColor;
            }

            AnimationState animatedColor;
            // Only z2 true uses the DefaultEffects colour animation. The two paths sit in replace
            // groups with different keys, so a change of z2 replaces the remembered state instead
            // of reusing it.
            if (z2) {
                composer.startReplaceGroup(1194696477);
                animatedColor = androidx.compose.animation.b.a(color, MotionTokenResolver.resolveMotionSpec(
                        MotionSchemeKeyTokens.DefaultEffects, composer
                ), composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1194874138);
                animatedColor = androidx.compose.runtime.f.j(new Color2(color), composer);
                composer.end(false);
            }
            Modifier2 modifier2Value1;
            // With a callback, the toggle gets a ToggleElement that carries z, z2, the callback
            // and a border built from half of ThumbDimens.rippleSize. Without a callback, the
            // empty modifier is used.
            if (function0 != null) {
                BorderStroke border = BorderDefaults.createBorder(ThumbDimens.rippleSize / 2.0F, 4, false);
                ToggleThumbCallback callback = new ToggleThumbCallback(3);

                if (border != null) {
                    modifier2Value1 = new ToggleElement(z, null, border, z2, callback, function0);
                } else if (border == null) {
                    modifier2Value1 = new ToggleElement(z, null, null, z2, callback, function0);
                } else {
                    modifier2Value1 = androidx.compose.ui.b.a(baseModifier, new ToggleLambdaElement(border, z, z2, callback, function0));
                }
            } else {
                modifier2Value1 = baseModifier;
            }
            // With a callback, the base modifier is switched to ToggleModifiers.DEFAULT before the
            // chain is combined.
            if (function0 != null) {
                InteractionSetting interactionSetting = androidx.compose.material3.c.a_2;
                baseModifier = ToggleModifiers.DEFAULT;
            }
            // The chain is the chosen modifier, then the base modifier, then the toggle element.
            // It then passes through paddingHorizontalDefault, PaddingFactory.pad with 2.0 and
            // paddingAll with ThumbDimens.iconSize.
            Modifier2 combinedModifier = PaddingModifiers.paddingAll(
                    PaddingFactory.pad(
                            PaddingModifiers.paddingHorizontalDefault(modifier2Value.then(baseModifier).then(modifier2Value1)),
                            2.0F
                    ), ThumbDimens.iconSize
            );
            // The draw callback is rebuilt only when either animation state object changes, or
            // when the slot is empty.
            boolean invalidateKey = composer.changed(animatedColor) | composer.changed(animatedSize);
            Object nextValue = composer.rememberedValue();
            if (invalidateKey || nextValue == SharedHolder.SHARED) {
                nextValue = new FileSelectCallback(
                        21,
                        animatedColor,
                        animatedSize
                );
                composer.updateRememberedValue(nextValue);
            }
            WindowStyles.ComposeEffect(combinedModifier, (Function1) nextValue, composer, 0);
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the passed modifier is kept so the recompose block
            // receives it.
            modifier2Value = modifier2;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            RecomposeBlock composerComposeBlock = new RecomposeBlock(z, function0, modifier2Value, z2, toggleColors, i, 1);
            scope.block = composerComposeBlock;
        }
    }
}

/*
 * Composable entry point for a dialog window that fills in default arguments and passes everything
 * to DialogBody.render. It opens a restart group, folds the change state of onDismissRequest into
 * the dirty bits and asks the composer whether the body must run. When defaults must be computed,
 * it builds the dialog colors from the current scheme once and caches them on that scheme. It also
 * takes padding and slot from fixed defaults and forces enabled to true. When the group ends, it
 * stores a restart block that captures the resolved values and the original changed bits, so the
 * same arguments are used on recomposition.
 */
package unnamed;

import androidx.compose.ui.window.SecureFlagPolicy;

public abstract class DialogWindowKt {
   static {
      SecureFlagPolicy policy = SecureFlagPolicy.Inherit;
      ComposableHolderT holder = androidx.compose.ui.window.b.a;
      SecureFlagPolicy secondPolicy = SecureFlagPolicy.Inherit;
      SecureFlagPolicy thirdPolicy = SecureFlagPolicy.Inherit;
   }

   public static final void DialogWindow(androidx.compose.runtime.internal.ComposableLambdaImpl content, DismissCallback onDismissRequest, ContentSlot slot, boolean enabled, DialogColors colors, ContentPadding padding, Composer composer, int changed) {
      composer.startRestartGroup(-532959117);
      // 32 marks onDismissRequest as changed and 16 as unchanged, following the Compose change-bit
      // convention; the other bits are fixed.
      int dirty = changed | (composer.changed(onDismissRequest) ? 32 : 16) | 0x6cb6d80;
      DialogColors resolvedColors;
      ContentPadding resolvedPadding;
      ContentSlot resolvedSlot;
      // A false result means nothing relevant changed, so the else branch skips the whole body.
      if (composer.shouldExecutePostDefaultValues(dirty & 1, (0x2492493 & dirty) != 38347922)) {
         composer.startDefaults();
         int dirtyWithDefaults;
         // Bit 1 of changed set with valid defaults means the caller's arguments are kept and
         // default computation is skipped.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            dirtyWithDefaults = dirty & ~0x380000;
            resolvedSlot = slot;
            resolvedColors = colors;
            resolvedPadding = padding;
         } else {
            float spacing = BreachDimens.spacing;
            SchemeColors scheme = (SchemeColors)composer.consume(ConfigDefaults.localScheme);
            // Read from the scheme so later compositions with the same scheme reuse one
            // DialogColors instance.
            resolvedColors = scheme.cachedDialogColors;
            // Build the default colors once and cache them on the scheme.
            if (resolvedColors == null) {
               long baseColor = ConfigDefaults.colorFor(scheme, DialogColorTokens.baseToken);
               long contentColor = ConfigDefaults.colorFor(scheme, DialogColorTokens.contentToken);
               long accentColor = ConfigDefaults.colorFor(scheme, DialogColorTokens.accentToken);
               long fadedBaseSource = ConfigDefaults.colorFor(scheme, DialogColorTokens.fadedBaseToken);
               long fadedBase = PackedColor.withAlpha(DialogColorTokens.fadedBaseAlpha, fadedBaseSource);
               long fadedContentSource = ConfigDefaults.colorFor(scheme, DialogColorTokens.fadedContentToken);
               long fadedContent = PackedColor.withAlpha(DialogColorTokens.fadedContentAlpha, fadedContentSource);
               long fadedAccentSource = ConfigDefaults.colorFor(scheme, DialogColorTokens.fadedAccentToken);
               long fadedAccent = PackedColor.withAlpha(DialogColorTokens.fadedAccentAlpha, fadedAccentSource);
               // Assigned to both the cache and the local, so this branch runs only the first time
               // for a given scheme.
               resolvedColors = scheme.cachedDialogColors = new DialogColors(baseColor, contentColor, accentColor, fadedBase, fadedContent, fadedAccent);
            }

            dirtyWithDefaults = dirty & ~0x380000;
            resolvedPadding = BreachDimens.contentPadding;
            // On this path the caller's slot, padding and enabled are replaced, so those arguments
            // take effect only on the branch that keeps defaults.
            resolvedSlot = DefaultContentSlot.INSTANCE;
            enabled = true;
         }

         composer.endDefaults();
         // The mask keeps bits 1 through 27 of the dirty value and clears bit 0 and the top four
         // bits before it reaches the body.
         DialogBody.render(content, onDismissRequest, resolvedSlot, enabled, resolvedColors, resolvedPadding, composer, 0xffffffe & dirtyWithDefaults);
      } else {
         // The body is skipped, and the arguments pass unchanged to the restart block below.
         composer.skipToGroupEnd();
         resolvedSlot = slot;
         resolvedColors = colors;
         resolvedPadding = padding;
      }

      ComposeScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Gets changed rather than dirty, so the restart recomputes change bits from scratch.
         scope.block = new DialogWindowRestart(content, onDismissRequest, resolvedSlot, enabled, resolvedColors, resolvedPadding, changed);
      }

   }
}

/*
 * Two composable icon functions. vectorIcon turns a text run style into a painter and delegates to
 * painterIcon, which draws that painter with an optional tint and content description. Each
 * function opens a restart group with a fixed key, folds per-parameter change bits into a mask and
 * skips its body when nothing changed. Each then registers a SwitchInvoker so it can be re-run
 * with the same arguments. Argument i carries the caller's change bits; in i2, bit 4 means the
 * modifier was omitted and bit 8 means the color was.
 */
package unnamed;

public abstract class ComposeTextKt {
    /**
     * Used by painterIcon as the sizing modifier for painters whose intrinsic size is unspecified
     * or infinite in both dimensions.
     */
    public static final Modifier2 DEFAULT_MODIFIER = PaddingModifiers.create(PaddingDefaults.DEFAULT);

    public static final void vectorIcon(TextRunStyle textStyle, String str, Modifier2 modifier, long j, ComposerHandle composer, int i, int i2) {
        composer.startRestartGroup(-126890956);
        // Each parameter gets its own bits in the mask: textStyle uses 4 for changed and 2 for
        // unchanged, str uses 32 and 16, the modifier 256 and 128, and the color 2048 and 1024.
        int i3 = (composer.changed(textStyle) ? 4 : 2) | i;
        if ((i & 48) == 0) {
            i3 |= composer.changed(str) ? 32 : 16;
        }
        int i4 = i2 & 4;
        if (i4 != 0) {
            // An omitted modifier is marked 384 and is never compared.
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composer.changed(modifier) ? 256 : 128;
        }
        // The color is compared only when it was supplied; an omitted color is marked 1024, the
        // same as unchanged.
        int i5 = i3 | ((i2 & 8) == 0 && composer.changedLong(j) ? 2048 : 1024);
        Modifier2 resolvedModifier;
        // The body runs unless every parameter reports unchanged and the lowest bit is clear.
        if (composer.shouldExecute(i5 & 1, (i5 & 1171) != 1170)) {
            composer.startDefaults();
            // If the caller's defaults are still valid, they are kept. Masking with -7169 clears
            // bits 1024 to 4096, dropping the change state of a color that was never supplied.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    i5 &= -7169;
                }
            } else {
                if (i4 != 0) {
                    modifier = ContentSlotDefaults.EMPTY;
                }
                if ((i2 & 8) != 0) {
                    // An omitted color falls back to the CONTENT color read from the composition.
                    j = ((PackedColor) composer.consume(LocalColors.CONTENT)).value;
                    i5 &= -7169;
                }
            }
            resolvedModifier = modifier;
            composer.endDefaults();
            // Passes on only the str, modifier and color bits from the mask.
            painterIcon(TextRunStyles.toPainter(textStyle, composer), str, resolvedModifier, j, composer, (i5 & 112) | 8 | (i5 & 896) | (i5 & 7168), 0);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Lets the runtime re-run this call with the resolved modifier; the final 0 differs
            // from the 1 used by painterIcon.
            scope.updateBlock = new SwitchInvoker(textStyle, str, resolvedModifier, j, i, i2, 0);
        }
    }

    public static final void painterIcon(ImagePainter painter, String str, Modifier2 modifierParam, long j, ComposerHandle composer, int i, int i2) {
        composer.startRestartGroup(-2142239481);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.changedInstance(painter) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composer.changed(str) ? 32 : 16;
        }
        int i4 = i2 & 4;
        Modifier2 modifier;
        if (i4 != 0) {
            i3 |= 384;
            modifier = modifierParam;
        } else if ((i & 384) == 0) {
            modifier = modifierParam;
            i3 |= composer.changed(modifier) ? 256 : 128;
        } else {
            modifier = modifierParam;
        }
        if ((i & 3072) == 0) {
            i3 |= composer.changedLong(j) ? 2048 : 1024;
        }
        int i5 = 1;
        if (composer.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            composer.startDefaults();
            Modifier2 base = ContentSlotDefaults.EMPTY;
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else if (i4 != 0) {
                modifier = base;
            }
            composer.endDefaults();
            // Decides whether the color changed, asking the composer only when the caller's bits
            // leave it open.
            int i6 = (((i3 & 7168) ^ 3072) > 2048 && composer.changedLong(j)) || (i3 & 3072) == 2048 ? 1 : 0;
            Object objL = composer.rememberedValue();
            EmptyValue empty = Composables.EMPTY;
            // The tint is remembered across recompositions and rebuilt only on the first run or a
            // color change. An UNSPECIFIED color gives no tint at all.
            if (i6 != 0 || objL == empty) {
                objL = PackedColor.isSame(j, PackedColor.UNSPECIFIED) ? null : new TintFilter(j, 5);
                composer.updateRememberedValue(objL);
            }
            TintFilter tint = (TintFilter) objL;
            Modifier2 semanticsModifier;
            // A description adds a semantics modifier built from a remembered StateQueryFunction.
            // Each case sits in its own replace group, so the slot layout differs between null and
            // non-null descriptions.
            if (str != null) {
                composer.startReplaceGroup(-536990979);
                int i7 = (i3 & 112) != 32 ? 0 : i5;
                Object objL2 = composer.rememberedValue();
                if (i7 != 0 || objL2 == empty) {
                    objL2 = new StateQueryFunction(str, 12);
                    composer.updateRememberedValue(objL2);
                }
                semanticsModifier = BrushModifiers.semantics(base, (Callback4) objL2);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-536832197);
                composer.endGroup(false);
                semanticsModifier = base;
            }
            // Painters without a finite intrinsic size get the default size modifier.
            if (!ObjectsUtil2.areEqual(painter.getIntrinsicSize(), 9205357640488583168L)) {
                long size = painter.getIntrinsicSize();
                // Reads the upper and lower 32 bits of the packed size as floats; only when both
                // are infinite is the default modifier used.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32))) && Float.isInfinite(Float.intBitsToFloat((int) (size & 4294967295L)))) {
                    base = DEFAULT_MODIFIER;
                }
            } else {
                base = DEFAULT_MODIFIER;
            }
            // The chain runs: the caller's modifier, then the sizing modifier, then the paint with
            // the remembered tint, then the semantics modifier.
            ContextMenuDefaults.render(DrawingHelper.paint(modifier.then(base), painter, SharedDefaults.DEFAULT_SCALE, 0.0f, tint, 22).then(semanticsModifier), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new SwitchInvoker(painter, str, modifier, j, i, i2, 1);
        }
    }
}

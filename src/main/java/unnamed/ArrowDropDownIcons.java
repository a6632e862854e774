/*
 * Composable that draws a filled drop-down arrow, turned 180 degrees when it should point up. The
 * vector path is built on first use and kept in IconCache for later calls. A composer restart
 * group lets the body be skipped when inputs are unchanged, and the registered update block lets
 * the composer rerun the call later.
 */
package unnamed;

import java.util.ArrayList;

public final class ArrowDropDownIcons {
    public static final ArrowDropDownIcons INSTANCE;

    public final void DropDownArrow(boolean isDropUp, Modifier2 modifier, UiComposer composer, final int changed) {
        composer.startRestartGroup(-1732824199);
        // The isDropUp bit is 4 when the composer reports it changed and 2 when not, then the
        // caller's flags and a fixed 0x30 are ORed in.
        int dirty = (composer.changed(isDropUp) ? 4 : 2) | changed | 0x30;
        Modifier2 usedModifier;

        // The body runs unless the composer says it may skip; a skip jumps to the group end and
        // keeps the caller's modifier.
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            VectorIcon icon = IconCache.arrowDropDown;
            // The icon is built only while the cache is empty, so every later call reuses the
            // stored instance.
            if (icon == null) {
                VectorIconBuilder builder = new VectorIconBuilder("Filled.ArrowDropDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 224);
                int fillType = VectorDefaults.defaultFillType;
                SolidFill backgroundColor = new SolidFill(Colors.BLACK);
                ArrayList path = new ArrayList<>(32);
                // Triangle: start at (7,10), move by (5,5) to (12,15), move by (5,-5) to (17,10),
                // then close back to the start.
                path.add(new PathMoveTo((float)7.0, (float)10.0));
                path.add(new PathRelativeLineTo((float)5.0, (float)5.0));
                path.add(new PathRelativeLineTo((float)5.0, (float)-5.0));
                path.add(PathNodeClose.INSTANCE);
                VectorIconBuilder.addPath(builder, path, backgroundColor);
                icon = builder.build();
                IconCache.arrowDropDown = icon;
            }

            float angle = isDropUp ? 180.0F : 0.0F;
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // A rotation layer is added only for a nonzero angle, so the pointing-down arrow draws
            // with the plain empty modifier.
            IconRenderer.drawIcon(icon, null, angle == 0.0F ? emptyModifier : androidx.compose.ui.graphics.d.c(emptyModifier, (float)0.0, angle, null, 524031), 0L, composer, 48, 8);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }

        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The update block captures this call's arguments so the composer can rerun it with
            // the same values.
            scope.updateBlock = new BiometricEnrollLambda(this, isDropUp, usedModifier, changed, 1);
        }
    }
    static {
        INSTANCE = new ArrowDropDownIcons();
        float[] padding = new float[]{16.0F, (float)0.0, (float)0.0, (float)0.0};
        // Fails if any of the four padding values is negative; here only the first is nonzero, at
        // 16.
        if (padding[0] < (float)0 || padding[1] < (float)0 || padding[2] < (float)0 || padding[3] < (float)0) {
            ArgumentChecks.fail("Padding must be non-negative");
        }

    }
}

/*
 * Composable body that gives the wrapped content a color picked by the dark flag, or skips when
 * the composer check fails.
 */
package unnamed;

public final class ThemedContent implements kotlin.jvm.functions.Function2 {
    public final ThemeColors colors;
    public final boolean dark;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public ThemedContent(final ThemeColors theme_colors,
                         final boolean z,
                         final androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        colors = theme_colors;
        dark = z;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object composer_obj,
                               final Object int_obj) {
        final w21 composer;
        composer = (w21) composer_obj;
        final int i2 = ((Number) int_obj).intValue();
        // Both arguments come from the int flags: 2 gives (0, false) and 3 gives (1, true). A
        // false result takes the composer.R() branch.
        if (composer.O(1 & i2, (i2 & 3) != 2)) {
            composer.W(-864293207);
            composer.p(false);
            ComposableHolderT composable_holder_t = ThemeLocals.a;
            // dark selects colors.a, otherwise colors.d, and the value is wrapped in a
            // PackedColor.
            long color = dark ? colors.a : colors.d;
            // The color goes through ThemeLocals.a to the content, which is wrapped as
            // ContentWrapper(1, content).
            LocalProvider.a(composable_holder_t.a(new PackedColor(color)),
                      ComposableLambdas.b(-893579015, new ContentWrapper(1, content), composer),
                      composer, 56);
            composer.W(-863072055);
            composer.p(false);
        }
        else {
            composer.R();
        }

        return kotlin.Unit.INSTANCE;
    }
}

/*
 * A composable Function2 that, given a composer and changed flags, emits one layout node whose
 * modifier is built from iconSize and fills it with content. The content runs under two provided
 * values: a color made from tint and a text style chosen from typography by the ordinal of t95.d.
 * The node's measure policy, the value from composer.l(), the composite key hash and the modifier
 * are set on it in that order before the content runs.
 */
package unnamed;

import androidx.compose.material3.tokens.TypographyKeyTokens;

public final class TypographyIconContent implements kotlin.jvm.functions.Function2 {
    public final float iconSize;
    public final long tint;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public TypographyIconContent(float iconSize, long tint, androidx.compose.runtime.internal.ComposableLambdaImpl content) {
        this.iconSize = iconSize;
        this.tint = tint;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        w21 composer = (w21) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // O gets bit 0 of the flags and whether the low two bits differ from 2. Changed 2 gives
        // O(0, false) and changed 3 gives O(1, true). When O returns false, only R is called.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            h15 paddingValues = gg7.a;
            float iconSize = this.iconSize;
            // op6.h receives 40, 24, iconSize and NaN as its four numbers, and it8.c then combines
            // the result with gg7.a.
            al4 modifier = it8.c(op6.h(xk4.a, 40.0F, 24.0F, iconSize, Float.NaN), gg7.a);

            dg4 measurePolicy = eh0.d(fx0.s, false);
            int compositeKeyHash = w4a.a(composer);
            y75 density = composer.l();
            al4 materializedModifier = androidx.compose.ui.b.c(composer, modifier);

            n21.k_2.getClass();
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.b.b;
            composer.Z();
            // When S is true, constructor is passed to k; otherwise i0 runs.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.i0();
            }

            px9.e(composer, androidx.compose.ui.node.b.e, measurePolicy);
            px9.e(composer, androidx.compose.ui.node.b.d, density);

            kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.b.f;
            // The key hash goes through gm0.t only when S is true or the value from L differs from
            // it, so an unchanged hash is not set again.
            if (composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), compositeKeyHash)) {
                gm0.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }

            px9.e(composer, androidx.compose.ui.node.b.c, materializedModifier);

            TypographyKeyTokens styleToken = t95.d;
            ym7 typography = (ym7) composer.j(zm7.a);

            xc7 textStyle;
            // Ordinals 0 to 29 map onto typography fields in a fixed, non-alphabetical order; for
            // example, 3 maps to a and 15 to y. Any other ordinal calls xa.k and returns null.
            switch (styleToken.ordinal()) {
                case 0: textStyle = typography.j; break;
                case 1: textStyle = typography.k; break;
                case 2: textStyle = typography.l; break;
                case 3: textStyle = typography.a; break;
                case 4: textStyle = typography.b; break;
                case 5: textStyle = typography.c; break;
                case 6: textStyle = typography.d; break;
                case 7: textStyle = typography.e; break;
                case 8: textStyle = typography.f; break;
                case 9: textStyle = typography.m; break;
                case 10: textStyle = typography.n; break;
                case 11: textStyle = typography.o; break;
                case 12: textStyle = typography.g; break;
                case 13: textStyle = typography.h; break;
                case 14: textStyle = typography.i; break;
                case 15: textStyle = typography.y; break;
                case 16: textStyle = typography.z; break;
                case 17: textStyle = typography.A; break;
                case 18: textStyle = typography.p; break;
                case 19: textStyle = typography.q; break;
                case 20: textStyle = typography.r; break;
                case 21: textStyle = typography.s; break;
                case 22: textStyle = typography.t; break;
                case 23: textStyle = typography.u; break;
                case 24: textStyle = typography.B; break;
                case 25: textStyle = typography.C; break;
                case 26: textStyle = typography.D; break;
                case 27: textStyle = typography.v; break;
                case 28: textStyle = typography.w; break;
                case 29: textStyle = typography.x; break;
                default: xa.k(); return null;
            }

            vk[] contentColorAndStyle = new vk[2];
            // tint is wrapped in ny0 before it is provided through o81.a, and the chosen style is
            // provided through ec7.a.
            contentColorAndStyle[0] = o81.a.a(new ny0(tint));
            contentColorAndStyle[1] = ec7.a.a(textStyle);

            // Both provided values, content and the flag 8 go to j5a.b, and p(true) follows only
            // after the content call returns.
            j5a.b(contentColorAndStyle, content, composer, 8);
            composer.p(true);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}

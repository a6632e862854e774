/*
 * Holds up to five captured arguments and a changed-flags value, so a composable call can be
 * replayed through Function2. invoke passes the stored flags, with bit 0 set, through
 * updateChangedFlags. Kind 0 calls wf4.a with the five fields in order. Any other kind calls
 * ri7.a, passing third and fourth uncast.
 */
package unnamed;

public final class ComposableContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Changed-flags from the original call; bit 0 is forced on at each replay.
     */
    public final int flags;

    public ComposableContentLambda(Object first, Object second, Object third, Object fourth, Object fifth, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                wy0 colors = (wy0) this.first;
                tl4 typography = (tl4) this.second;
                nl6 shapes = (nl6) this.third;
                ym7 shapeTokens = (ym7) this.fourth;
                androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.fifth;
                w21 composer2 = (w21) composer;
                ((Integer) flags).getClass();
                wf4.a(colors, typography, shapes, shapeTokens, content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                oi7 transitionHost = (oi7) this.first;
                ii7 navController = (ii7) this.second;
                wr2 windowSizeClass = (wr2) this.fifth;
                w21 composer3 = (w21) composer;
                ((Integer) flags).getClass();
                int i = this.flags;
                ri7.a(transitionHost, navController, this.third, this.fourth, windowSizeClass, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}

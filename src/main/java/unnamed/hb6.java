/*
 * Manages two child nodes: a scroll gesture node in D0 and an attached overscroll node in E0. B0
 * chooses G0 over C0 as the overscroll source. H0 caches O0(), which is false only in a
 * right-to-left layout with horizontal orientation. P0 and d0 send new settings to D0 through f1.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.LayoutDirection;

public final class hb6 extends as1
    implements j31, bv4
{

    public um4 A0;
    public boolean B0;
    public androidx.compose.foundation.c C0;
    public androidx.compose.foundation.gestures.n D0;
    public ur1 E0;
    public ye F0;
    public androidx.compose.foundation.c G0;
    public boolean H0;
    public mb6 w0;
    public Orientation x0;
    public boolean y0;
    public kp1 z0;

    @Override
    public final void C0()
    {
        // H0 must be set before the gesture node is built, because the node takes it as its last
        // argument.
        H0 = O0();
        N0();
        // D0 is created only once, and later settings reach it through f1.
        if (D0 == null)
        {
            androidx.compose.foundation.c overscroll;
            if (B0)
            {
                overscroll = G0;
            } else
            {
                overscroll = C0;
            }
            androidx.compose.foundation.gestures.n node = new androidx.compose.foundation.gestures.n(z0, A0, w0, overscroll, x0, y0, H0);
            K0(node);
            D0 = node;
        }
    }

    @Override
    public final void D0()
    {
        ur1 delegate = E0;
        if (delegate != null)
        {
            L0(delegate);
        }
    }

    @Override
    public final void L()
    {
        boolean ltrOrVertical = O0();
        // Only a change in O0(), such as a layout direction flip, triggers P0, which pushes every
        // setting again.
        if (H0 != ltrOrVertical)
        {
            H0 = ltrOrVertical;
            boolean useFactory = B0;
            androidx.compose.foundation.c overscroll = useFactory ? G0 : C0;
            P0(z0, A0, w0, overscroll, x0, useFactory, y0);
        }
    }

    public final void N0()
    {
        ur1 delegate = E0;
        if (delegate == null)
        {
            // When B0 is set, an s86 wrapping this node goes to androidx.compose.ui.node.f.b
            // before the source is read.
            if (B0)
            {
                androidx.compose.ui.node.f.b(this, new s86(3, this));
            }
            androidx.compose.foundation.c overscroll = B0 ? G0 : C0;
            if (overscroll != null)
            {
                zk4 node = overscroll.i;
                // A node whose b_2.t0 is already true is not delegated again, and E0 then stays
                // null.
                if (!node.b_2.t0)
                {
                    K0(node);
                    E0 = node;
                    return;
                }
            }
        } else
        if (!((zk4)delegate).b_2.t0)
        {
            K0(delegate);
        }
    }

    public final boolean O0()
    {
        // Before t0 is set, the direction defaults to Ltr, so O0() returns true.
        LayoutDirection direction = t0 ? oaa.f(this).F0 : LayoutDirection.Ltr;
        return direction != LayoutDirection.Rtl || x0 == Orientation.Vertical;
    }

    public final void P0(kp1 behavior, um4 interactions, mb6 state, androidx.compose.foundation.c overscroll, Orientation orientation, boolean useFactory, boolean reverse)
    {
        w0 = state;
        x0 = orientation;
        boolean factoryChanged;
        if (B0 != useFactory)
        {
            B0 = useFactory;
            factoryChanged = true;
        } else
        {
            factoryChanged = false;
        }
        boolean overscrollChanged;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(C0, overscroll))
        {
            C0 = overscroll;
            overscrollChanged = true;
        } else
        {
            overscrollChanged = false;
        }
        // A change in C0 alone forces re-delegation only while C0 is the active source, that is,
        // when useFactory is false.
        if (factoryChanged || overscrollChanged && !useFactory)
        {
            ur1 delegate = E0;
            if (delegate != null)
            {
                L0(delegate);
            }
            E0 = null;
            N0();
        }
        y0 = reverse;
        z0 = behavior;
        A0 = interactions;
        boolean ltrOrVertical = H0 = O0();
        androidx.compose.foundation.gestures.n node = D0;
        if (node != null)
        {
            node.f1(behavior, interactions, state, B0 ? G0 : C0, orientation, reverse, ltrOrVertical);
        }
    }

    @Override
    public final void d0()
    {
        ye factory = (ye)i5a.a(this, l05.a);
        // A new ye from i5a.a clears G0, detaches E0 and rebuilds it through N0, and only then
        // does D0 receive the new source.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(factory, F0))
        {
            F0 = factory;
            G0 = null;
            ur1 delegate = E0;
            if (delegate != null)
            {
                L0(delegate);
            }
            E0 = null;
            N0();
            androidx.compose.foundation.gestures.n node = D0;
            if (node != null)
            {
                androidx.compose.foundation.c overscroll = B0 ? G0 : C0;
                node.f1(z0, A0, w0, overscroll, x0, y0, H0);
            }
        }
    }

    @Override
    public final boolean z0()
    {
        return false;
    }
}

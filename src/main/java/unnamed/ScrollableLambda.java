/*
 * Bundles two three-argument callbacks, chosen by selector. Selector 0 measures one child using
 * widths and heights read from two cr6 states and clamped to the incoming constraints. Selector 1
 * runs in composition for a TextFieldState2: it keeps a scroll controller and a
 * WrappedScrollableState in the composer and builds a scrollable ContentSlot from the state's
 * orientation, the reverse flag, the layout direction and the EventEmitter.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.unit.LayoutDirection;

public final class ScrollableLambda implements o03 {
    /**
     * 0 is set by the constructor that takes two cr6 states and 1 by the text-field constructor;
     * first and second hold different types in each case.
     */
    public final int selector;

    public ScrollableLambda(TextFieldState2 textFieldState2, boolean z, EventEmitter eventEmitter) {
        this.selector = 1;
        this.first = textFieldState2;
        this.reverse = z;
        this.second = eventEmitter;
    }

    public ScrollableLambda(boolean z, cr6 widthState, cr6 heightState) {
        this.selector = 0;
        this.reverse = z;
        this.first = widthState;
        this.second = heightState;
    }

    /**
     * In measure mode it fixes the width; in composition mode it asks for reversed scrolling.
     */
    public final boolean reverse;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.selector) {
            case 0: {
                cr6 widthState = (cr6) this.first;
                cr6 heightState = (cr6) this.second;
                fg4 measureScope = (fg4) obj;
                FrameSource measurable = (FrameSource) obj2;
                r71 constraints = (r71) obj3;
                // Both sizes come from the states and are clamped to constraints.a.
                int width = SizeCalc.constrainWidth(widthState.f(), constraints.a);
                int height = SizeCalc.constrainHeight(heightState.f(), constraints.a);
                // With reverse set, the minimum and maximum width are both the clamped width, so
                // the child gets exactly that width. Without it, both bounds come from the
                // incoming constraints.
                int minWidth = this.reverse ? width : r71.j(constraints.a);
                int maxWidth = !this.reverse ? r71.h(constraints.a) : width;
                p95 placeable = measurable.measure(r71.a(constraints.a, minWidth, maxWidth, 0, height, 4));
                return fg4.i0(measureScope, placeable.b, placeable.s, new PlacementLambda(placeable, 0));
            }
            default: {
                TextFieldState2 textFieldState2 = (TextFieldState2) this.first;
                MutableState2 orientationState = textFieldState2.orientation;
                EventEmitter eventEmitter = (EventEmitter) this.second;
                w21 composer = (w21) obj2;
                ((Integer) obj3).intValue();
                composer.W(-2137546592);
                boolean isRtl = composer.j(androidx.compose.ui.platform.m.n) == LayoutDirection.Rtl;
                // True unless the orientation is horizontal and the layout is RTL. Example:
                // horizontal and RTL gives false, vertical and RTL gives true.
                final boolean z3 = ((Orientation) ((gr6) orientationState).getValue() == Orientation.Vertical) || !isRtl;
                boolean changed = composer.f(textFieldState2);
                Object obj4 = composer.L();
                AppHelperRoles gg4 = SharedHolder.SHARED;
                // A new ScrollerPositionLambda is built only when the state changed or the stored
                // value is SharedHolder.SHARED, and it is then handed back to the composer.
                if (changed || obj4 == gg4) {
                    obj4 = new ScrollerPositionLambda(1, textFieldState2);
                    composer.f0(obj4);
                }
                MutableState2 rememberUpdatedState = androidx.compose.runtime.f.j((Callback4) obj4, composer);
                Object obj5 = composer.L();
                // The controller is built only when nothing is stored yet, so it survives state
                // changes. Its DeltaCallback reads the current lambda through the MutableState2
                // returned by androidx.compose.runtime.f.j.
                if (obj5 == gg4) {
                    DeltaCallback deltaCallback = new DeltaCallback(rememberUpdatedState, 3);
                    androidx.compose.foundation.gestures.b bVar2 = new androidx.compose.foundation.gestures.b(deltaCallback);
                    composer.f0(bVar2);
                    obj5 = bVar2;
                }
                final ScrollableController scrollableState = (ScrollableController) obj5;
                // The wrapper is rebuilt when either the controller or the text-field state
                // changed; the bitwise | makes both checks run.
                boolean changed2 = composer.f(scrollableState) | composer.f(textFieldState2);
                Object obj6 = composer.L();
                if (changed2 || obj6 == gg4) {
                    obj6 = new WrappedScrollableState(scrollableState, textFieldState2);
                    composer.f0(obj6);
                }
                // Reversing applies only when maximum is not 0, so a state whose maximum is 0 is
                // never reversed, whatever the reverse flag says.
                final boolean z4 = this.reverse && textFieldState2.maximum.f() != 0.0f;
                ContentSlot scrollableElement = androidx.compose.foundation.gestures.k.b((WrappedScrollableState) obj6,
                        (Orientation) ((gr6) orientationState).getValue(), z4, z3, eventEmitter);
                composer.p(false);
                return scrollableElement;
            }
        }
    }
}
